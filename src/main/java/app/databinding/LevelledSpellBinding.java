/*
 * Abstract binding holder for a layout that uses a LevelledSpellModel and a ViewClickHandler. The
 * icon ImageView and the text EditText are handed in by the subclass constructor and exposed as
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;

import ui.contract.ViewClickHandler;

public abstract class LevelledSpellBinding extends ViewDataBinding {

    protected LevelledSpellModel levelledSpellModel;
    protected ViewClickHandler listener;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final EditText textInput;

    protected LevelledSpellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , EditText textInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textInput = textInput;
    }
}
