package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.BackgroundSkillSelectRowModel;

import ui.contract.ViewClickHandler;

/**
 * Base for a background skill selection row. It exposes the name input and holds the row model and
 * click listener.
 */
public abstract class BackgroundSkillSelectBinding extends ViewDataBinding {

    protected BackgroundSkillSelectRowModel skillModel;
    protected ViewClickHandler listener;

    @NonNull
    public final EditText nameInput;

    /**
     * nameInput is fixed at construction and is final for the life of the binding.
     */
    protected BackgroundSkillSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText nameInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
    }
}
