package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel;
import ui.contract.ViewClickHandler;

/**
 * Base class for the binding classes of Weapons
 */
public abstract class WeaponBindingBase extends ViewDataBinding {
    protected WeaponModel model;
    /**
     * The bottom sheet and handler are stored here for subclasses to read when binding or handling
     * clicks.
     */
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected ViewClickHandler handler;

    /**
     * The icon is set once in the constructor and never replaced.
     */
    public final ImageView icon;

    /**
     * Creates an instance of WeaponBindingBase.
     *
     * @param bindingComponent The binding component.
     * @param root The root view.
     * @param localFieldCount The number of local fields.
     */
    protected WeaponBindingBase(
            Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        // localFieldCount sets how many observable slots updateRegistration can use.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

}
