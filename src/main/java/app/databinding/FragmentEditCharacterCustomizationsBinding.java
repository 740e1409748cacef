/*
 * Base binding for the edit-customizations screen. It exposes the root coordinator layout passed
 * in by the subclass. It also declares the two setters every concrete subclass must implement: one
 * for the click handler and one for the customization model held as the bottom sheet state.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import customization.EditCustomizationModel;

import ui.contract.SummaryRowListener;

public abstract class FragmentEditCharacterCustomizationsBinding extends ViewDataBinding {
    protected ui.contract.ViewClickHandler mResolver;
    public final CoordinatorLayout rootLayout;
    protected EditCustomizationModel mBottomSheetState;

    protected FragmentEditCharacterCustomizationsBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout2;
    }

    public abstract void setResolver(ui.contract.ViewClickHandler summaryRowListener);

    public abstract void setBottomSheetState(EditCustomizationModel editCustomizationModel);
}
