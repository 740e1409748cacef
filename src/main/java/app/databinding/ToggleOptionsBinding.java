/*
 * Binds a bottom sheet with two clickable rows and two checkboxes that mirror selections on the
 * customization model: one box shows whether dice are selected and the other whether a color is
 * selected. Taps on the rows are forwarded to purchase or shop methods on the model, which receive
 * the resolver as their argument. Setters mark bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears them, reloads checkbox state when the model bit 0x1 or the
 * full-refresh bit 0x4 is set, and attaches click listeners only on a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import callback.ClickListener;
import ui.contract.ViewClickHandler;
import customization.EditCustomizationModel;

public class ToggleOptionsBinding extends FragmentEditCharacterCustomizationsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView3;
    private final AppCompatCheckBox mboundView2;
    private final AppCompatCheckBox mboundView4;
    // listeners
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    // state
    private long mDirtyFlags = -1L;

    public ToggleOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: index 0 is the root coordinator layout, 1 and 3 are the clickable
        // rows, and 2 and 4 are the checkboxes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToggleOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[0]
            );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView2 = (AppCompatCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 2);
        mCallback6 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is a full refresh: it is the only bit that attaches the row listeners,
                // and it also passes the 0x5 test that reloads both checkboxes.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the resolver and id 8 the model; other ids return false.
        if (4 == variableId) {
            setResolver((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setBottomSheetState((EditCustomizationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((EditCustomizationModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(EditCustomizationModel model, int fieldId) {
        // Only field id 0, the notification that any property may have changed, marks the model
        // dirty; single-property notifications cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setResolver(ViewClickHandler Resolver) {
        this.mResolver = Resolver;
        synchronized(this) {
            // The resolver bit is never tested in executeBindings, since onClick reads mResolver
            // when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setBottomSheetState(EditCustomizationModel BottomSheetState) {
        // Slot 0 is switched to observe the new model, so its notifications reach onFieldChange.
        updateRegistration(0, BottomSheetState);
        this.mBottomSheetState = BottomSheetState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bottomSheetSelectedColor = false;
        boolean bottomSheetSelectedDice = false;

        EditCustomizationModel bottomSheetState = mBottomSheetState;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model both booleans stay false, so both checkboxes show unchecked.
                if (bottomSheetState != null) {
                    // read BottomSheetState.hasSelectedColor
                    bottomSheetSelectedColor = bottomSheetState.hasSelectedColor();
                    // read BottomSheetState.hasSelectedDice
                    bottomSheetSelectedDice = bottomSheetState.hasSelectedDice();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Checkbox 2 shows dice selection and checkbox 4 shows color selection.
                CompoundButtonBindingAdapter.setChecked(this.mboundView2, bottomSheetSelectedDice);
                CompoundButtonBindingAdapter.setChecked(this.mboundView4, bottomSheetSelectedColor);
        }
    }

    @Override
    public final void onClick(int id, View callbackArg) {
        // model
        EditCustomizationModel viewmodel = mBottomSheetState;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // resolver
        ViewClickHandler resolver = mResolver;

        switch(id) {
            // Id 1, from row 1, calls onPurchaseClick, and id 2, from row 3, calls onShopClick;
            // both are skipped while the model is null, and the resolver is passed even if it is
            // null.
            case 1: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);

                if (viewmodelJavaLangObjectNull) {
                    viewmodel.onPurchaseClick(resolver);
                }
                break;
            }
            case 2: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);

                if (viewmodelJavaLangObjectNull) {
                    viewmodel.onShopClick(resolver);
                }
                break;
            }
        }
    }
}
