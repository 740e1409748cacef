/*
 * Abstract binding base that holds protected slots for a bottom-sheet dialog, a
 * SpecialAbilityModel and a ViewClickHandler, and exposes one LinearLayout as a public final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;

import ui.contract.SummaryRowListener;

public abstract class BottomSheetHomebrewClassSpecialAbilityEditBinding extends ViewDataBinding {
    public final LinearLayout layout;
    protected com.google.android.material.bottomsheet.BottomSheetDialog mDialog;
    protected SpecialAbilityModel mModel;
    protected ui.contract.ViewClickHandler mPresenter;

    protected BottomSheetHomebrewClassSpecialAbilityEditBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout2) {
        super(_bindingComponent, _root, _localFieldCount);
        // The layout2 argument is stored as layout and cannot be reassigned afterwards.
        this.layout = layout2;
    }
}
