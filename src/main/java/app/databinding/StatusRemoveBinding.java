/*
 * Fills a removal bottom sheet of two labels and two buttons from a status model and its sheet.
 * The colors come from the model, and the title and subtitle come from removeTitle and
 * removeSubtitle called with the current sheet. The first button passes the result of
 * removeAndDismiss(sheet) to a click handler; the second only dismisses the sheet. Each setter
 * stores its value, sets a bit in the shared dirtyFlags mask and requests a rebind.
 * executeBindings clears the mask under the lock, then recomputes the texts when the model or
 * sheet changed and the colors only when the model changed.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import callback.ClickListener;
import ui.contract.ViewClickHandler;

/**
 * Implements ClickListener.Listener so both button listeners route into _internalCallbackOnClick,
 * each carrying its own source id.
 */
public class StatusRemoveBinding extends StatusPanelBinding implements ClickListener.Listener {

    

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
    public StatusRemoveBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0, the whole-object notification, sets bit 1 and returns true; a notification
     * for a single property is ignored.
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
        // Snapshots and resets the mask under the lock, so a change that arrives during the update
        // is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The sheet is read here as well as the model, because both label texts are computed from
        // the sheet.
        final BottomSheetDialog bottomSheet = this.bottomSheet;
        final StatusModel statusModel = this.statusModel;
        int statusModelTextColor = 0;
        int statusModelPrimaryColorDark = 0;
        String statusModelRemoveTitleBottomSheet = null;
        String statusModelRemoveSubtitleBottomSheet = null;
        int statusModelLighterBackgroundColor = 0;

        // 11 is the model bit 1, the sheet bit 2 and the full-rebind bit 8. For example, after
        // only setBottomSheet the mask is 2: 2 & 11 is 2, so the texts are recomputed, while 2 & 9
        // is 0, so the colors are neither read nor applied.
        if ((dirtyFlags & 11L) != 0) {

                // The colors are read only when bit 1 or bit 8 is set, matching the guard on the
                // block below that applies them.
                if ((dirtyFlags & 9L) != 0 && statusModel != null) {
                    // read statusModel.textColor
                    statusModelTextColor = statusModel.getTextColor();
                    // read statusModel.primaryColorDark
                    statusModelPrimaryColorDark = statusModel.getPrimaryColorDark();
                    // read statusModel.lighterBackgroundColor
                    statusModelLighterBackgroundColor = statusModel.getLighterBackgroundColor();
                }
                // With no model bound, both texts stay null and the labels are cleared. The sheet
                // is passed to both calls even when it is null.
                if (statusModel != null) {
                    statusModelRemoveTitleBottomSheet = statusModel.removeTitle(bottomSheet);
                    statusModelRemoveSubtitleBottomSheet = statusModel.removeSubtitle(bottomSheet);
                }
        }
        if ((dirtyFlags & 9L) != 0) {

            // The background comes from the lighter color. The labels use the text color and the
            // buttons use the dark primary color.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(statusModelLighterBackgroundColor));
            this.firstLabel.setTextColor(statusModelTextColor);
            this.secondLabel.setTextColor(statusModelTextColor);
            this.firstButton.setTextColor(statusModelPrimaryColorDark);
            this.secondButton.setTextColor(statusModelPrimaryColorDark);
        }
        if ((dirtyFlags & 11L) != 0) {

            // Applied after the colors. These two setText calls are the only view updates that a
            // sheet change alone triggers.
            TextViewBindingAdapter.setText(this.firstLabel, statusModelRemoveTitleBottomSheet);
            TextViewBindingAdapter.setText(this.secondLabel, statusModelRemoveSubtitleBottomSheet);
        }
        if ((dirtyFlags & 8L) != 0) {

            // The pairing is crossed: secondClickListener (id 1) goes on the first button and
            // firstClickListener (id 2) on the second. So the first button runs the removal branch
            // and the second dismisses.
            this.firstButton.setOnClickListener(this.secondClickListener);
            this.secondButton.setOnClickListener(this.firstClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
        // Source id 1 is the removal branch and id 2 is the dismiss branch, whichever listener
        // field carries them.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                final BottomSheetDialog bottomSheet = this.bottomSheet;
                final ViewClickHandler listener = this.listener;
                final StatusModel statusModel = this.statusModel;
                // listener != null && statusModel != null
                if (listener != null && statusModel != null) {
                    // Requires both the listener and the model. If either is missing, the click
                    // does nothing, not even a dismiss. The sheet may be passed as null.
                    listener.onClick(callbackArg_0, statusModel.removeAndDismiss(bottomSheet));
                }
                break;
            }
            case 2: {
                // Cancel path: the sheet is read through its AppCompatDialog supertype and
                // dismissed if set.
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
        // A mask of exactly 8 passes all three tests in executeBindings, so colors, texts and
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
     * 4 is outside masks 9, 11 and 8, so a new listener causes no view update and is read only
     * when the first button is clicked.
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
     * Unlike a listener change, a new sheet (bit 2) makes the next pass recompute the title and
     * subtitle, since both take the sheet.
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
        // Moves the observer from the old model to the new one before the field is replaced. Null
        // only unregisters.
        updateRegistration(0, StatusModel);
        this.statusModel = StatusModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private StatusRemoveBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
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
        // The names and ids are crossed: firstClickListener carries id 2 (dismiss) and
        // secondClickListener carries id 1 (removal). executeBindings puts each on the
        // opposite-numbered button.
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 1);
        // Starts with mask 8, so the first pass applies colors, texts and listeners.
        invalidateAll();
    }
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

}
