package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.charactersheet.CharacterSheetFragment;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;

/**
 * Base class for the binding classes of Feats
 */
public abstract class FeatBindingBase extends ViewDataBinding {
    /**
     * These fields are filled by subclasses through their setters and read when bindings run.
     */
    protected FeatModel model;
    protected CharacterSheetFragment callback;
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    /**
     * Creates an instance of FeatBindingBase.
     *
     * @param bindingComponent The binding component.
     * @param root The root view.
     * @param localFieldCount The number of local fields.
     */
    protected FeatBindingBase(
            Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount sets how many observable slots updateRegistration can use.
        super(bindingComponent, root, localFieldCount);
    }
}
