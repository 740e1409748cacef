/*
 * Abstract data binding base for a levelled proficiency layout. It exposes the proficiency icon
 * view and holds a ViewClickHandler presenter and a LevelledProficiencyModel for an implementing
 * class to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import ui.contract.ViewClickHandler;

public abstract class LevelledProficiencyViewBinding extends ViewDataBinding {
    public final ImageView proficiencyIcon;
    protected ViewClickHandler mPresenter;
    protected LevelledProficiencyModel mModel;

    protected LevelledProficiencyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView proficiencyIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // The icon is fixed by the constructor and cannot be replaced afterwards.
        this.proficiencyIcon = proficiencyIcon;
    }
}
