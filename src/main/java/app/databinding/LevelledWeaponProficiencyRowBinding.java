/*
 * Declares the base of a levelled weapon proficiency row binding, holding its icon, value text and
 * input field views plus the proficiency model and click handler that a subclass stores.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import ui.contract.ViewClickHandler;

public abstract class LevelledWeaponProficiencyRowBinding extends ViewDataBinding {

    public final EditText inputField;
    public final ImageView iconView;
    public final TextView valueText;
    protected LevelledProficiencyModel mProficiency;
    protected ViewClickHandler mHandler;

    /**
     * The three views arrive already found in the inflated layout, and localFieldCount is passed
     * to ViewDataBinding as the number of observed slots.
     */
    protected LevelledWeaponProficiencyRowBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView valueText
            , EditText inputField
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.valueText = valueText;
        this.inputField = inputField;
    }
}
