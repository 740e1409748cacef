/*
 * Colors a bottom sheet of two labels and two buttons from a status model, and handles the two
 * buttons. The first button passes the result of the model's longRestAndDismiss(sheet) to a click
 * handler; the second only dismisses the sheet. The setters for the model, sheet and listener each
 * store the value, set a bit in the dirtyFlags mask and request a rebind. executeBindings takes
 * and clears the mask under the lock and recolors the views only after a model change or a full
 * rebind. The sheet and the listener are read only at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import callback.ClickListener;
import ui.contract.ViewClickHandler;

/**
 * Implements ClickListener.Listener so both button listeners route into _internalCallbackOnClick,
 * each carrying its own source id.
 */
public class StatusLongRestBinding extends StatusBinding implements ClickListener.Listener {

    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final NestedScrollView scrollView;
    private final TextView firstLabel;
    private final TextView secondLabel;
    private final TextView firstButton;
    private final TextView secondButton;

    // bit 1: status model, 2: bottom sheet, 4: listener, 8: full rebind
    private long dirtyFlags = -1L;

    /**
     * Maps the 5 tagged views under root into an array for the private constructor.
     */
    public StatusLongRestBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only the whole-object notification, field id 0, sets bit 1 and asks for a rebind; a
     * notification for a single property is ignored.
     */
    private boolean onStatusModelChanged(final StatusModel statusModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a local copy of the mask and resets the field under the lock, so changes made
        // during the update trigger a further pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read through its ColorCustomizable type because only its three colors are
        // used here. With no model bound, all three stay 0.
        final ColorCustomizable statusModel = this.statusModel;
        int statusModelTextColor = 0;
        int statusModelPrimaryColorDark = 0;
        int statusModelLighterBackgroundColor = 0;

        // 9 is the model bit 1 plus the full-rebind bit 8. A change to only the sheet (2) or the
        // listener (4) skips all view work.
        if ((dirtyFlags & 9L) != 0) {

                if (statusModel != null) {
                    // read statusModel.textColor
                    statusModelTextColor = statusModel.getTextColor();
                    // read statusModel.primaryColorDark
                    statusModelPrimaryColorDark = statusModel.getPrimaryColorDark();
                    // read statusModel.lighterBackgroundColor
                    statusModelLighterBackgroundColor = statusModel.getLighterBackgroundColor();
                }
        }
        if ((dirtyFlags & 9L) != 0) {

            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(statusModelLighterBackgroundColor));
            this.firstLabel.setTextColor(statusModelTextColor);
            this.secondLabel.setTextColor(statusModelTextColor);
            // The buttons take the dark primary color, while the labels take the text color.
            this.firstButton.setTextColor(statusModelPrimaryColorDark);
            this.secondButton.setTextColor(statusModelPrimaryColorDark);
        }
        // Attached only on a full rebind. The first button gets source id 1 and the second gets
        // source id 2, which selects the branch in _internalCallbackOnClick.
        if ((dirtyFlags & 8L) != 0) {

            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                final BottomSheetDialog bottomSheet = this.bottomSheet;
                final ViewClickHandler listener = this.listener;
                final StatusModel statusModel = this.statusModel;
                // listener != null && statusModel != null
                if (listener != null && statusModel != null) {
                    // Requires both the listener and the model. If either is missing, the click
                    // does nothing, not even a dismiss. The sheet is passed even when it is null.
                    listener.onClick(callbackArg_0, statusModel.longRestAndDismiss(bottomSheet));
                }
                break;
            }
            case 2: {
                // Cancel path: the sheet is read through its AppCompatDialog supertype and
                // dismissed if set. No model or handler is involved.
                final AppCompatDialog bottomSheet = this.bottomSheet;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the mask to exactly 8, which passes both tests in executeBindings, so colors and
        // listeners are all reapplied.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusModelChanged((StatusModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Maps ids 7, 4 and 8 to the sheet, listener and model setters. An unknown id returns
        // false, and a value of the wrong type fails at its cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setStatusModel((StatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 4 & 9 and 4 & 8 are both 0, so setting the listener causes no view update. The handler is
     * used only when the first button is clicked.
     */
    public void setListener(@Nullable final ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 2 is outside both masks tested in executeBindings, so a new sheet changes no view and is
     * used only by the click branches.
     */
    public void setBottomSheet(@Nullable final BottomSheetDialog BottomSheet) {
        this.bottomSheet = BottomSheet;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setStatusModel(@Nullable final StatusModel StatusModel) {
        // Moves the observer from the old model to the new one before the field is replaced, so
        // notifications arrive with local id 0. Null only unregisters.
        updateRegistration(0, StatusModel);
        this.statusModel = StatusModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private StatusLongRestBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
            final Object[] bindings) {
        // One observable registration slot, used by the model.
        super(bindingComponent, root, 1
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstLabel = (TextView) bindings[1];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView) bindings[2];
        this.secondLabel.setTag(null);
        this.firstButton = (TextView) bindings[3];
        this.firstButton.setTag(null);
        this.secondButton = (TextView) bindings[4];
        this.secondButton.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 pick the long-rest branch and the dismiss branch in
        // _internalCallbackOnClick.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // Leaves the mask at 8 so the first pass colors the views and attaches both listeners.
        invalidateAll();
    }
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

}
