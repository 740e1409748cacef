/*
 * Binds a RaceModel to a bottom sheet with a title, a name input, an action button and a cancel
 * button. Setters and model notifications set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, refreshes the title and the name and action texts,
 * and attaches the listeners on a full rebind. Edits and clicks come back tagged with a source id:
 * typing forwards the name and current listener to the model, the action button validates and
 * creates, and cancel dismisses the dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import callback.ClickListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class BottomSheetHomebrewCreateRaceBindingImpl extends RaceBinding implements ClickListener.Listener, TextChangeListener.TextChangeCallback {

    

    /**
     * No included layouts or id-only views; mapBindings fills five slots, 0 to 4, which the
     * private constructor casts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final NestedScrollView scrollView;
    private final TextView titleView;
    private final EditText nameInput;
    private final TextView actionView;
    private final TextView cancelView;


    // bit 1: race model, 2: bottom sheet, 4: listener, 8: full rebind
    private long dirtyFlags = -1L;

    public BottomSheetHomebrewCreateRaceBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 sets bit 1, which is in both masks 11 and 9, so the title, name and action
     * text are all re-read.
     */
    private boolean onRaceModelChanged(final RaceModel raceModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Mask 11 (model, sheet or full rebind) drives the title, which depends on both objects; mask
     * 9 (model or full rebind) drives the name and action text; mask 8 alone attaches listeners.
     * For example, a new sheet sets bit 2, which passes 11 but not 9, so only the title is
     * recomputed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means bits set during this pass lead to another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BottomSheetDialog bottomSheet = this.bottomSheet;
        final RaceModel raceModel = this.raceModel;
        String raceModelTitleBottomSheet = null;
        String raceModelActionButtonText = null;
        String raceModelName = null;

        if ((dirtyFlags & 11L) != 0) {

                // With no model bound, the title stays null and the title view is cleared.
                if (raceModel != null) {
                    raceModelTitleBottomSheet = raceModel.title(bottomSheet);
                }
            if ((dirtyFlags & 9L) != 0) {

                if (raceModel != null) {
                    // read raceModel.actionButtonText
                    raceModelActionButtonText = raceModel.getActionButtonText();
                    // read raceModel.name
                    raceModelName = raceModel.getName();
                }
            }
        }
        if ((dirtyFlags & 11L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, raceModelTitleBottomSheet);
        }
        if ((dirtyFlags & 9L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, raceModelName);
            TextViewBindingAdapter.setText(this.actionView, raceModelActionButtonText);
        }
        // The listeners are final, so they are attached only on the full rebind that bit 8 marks.
        if ((dirtyFlags & 8L) != 0) {

            // Only the on-text-changed slot is used.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, this.nameChangeListener, null, null);
            this.actionView.setOnClickListener(this.firstClickListener);
            this.cancelView.setOnClickListener(this.secondClickListener);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, final CharSequence callbackArg, int param1, int param2, int param3) {
        // localize variables for thread safety
        final ViewClickHandler listener = this.listener;
        final RaceModel raceModel = this.raceModel;
        // The current listener is passed along even when it is null; with no model bound, the edit
        // is dropped.
        if (raceModel != null) {
            raceModel.setRaceName(callbackArg, listener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
        // Source 2 is the action button and 3 the cancel button, matching the ClickListener ids
        // given in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                final BottomSheetDialog bottomSheet = this.bottomSheet;
                final ViewClickHandler listener = this.listener;
                final RaceModel raceModel = this.raceModel;
                // raceModel != null && raceModel.validateInput() && listener != null
                if (raceModel != null && raceModel.validateInput() && listener != null) {
                    // The result of createAndDismiss is handed to the listener together with the
                    // clicked view.
                    listener.onClick(callbackArg_0, raceModel.createAndDismiss(bottomSheet));
                }
                break;
            }
            case 3: {
                // Cancel bypasses the model and dismisses the sheet directly through its
                // AppCompatDialog supertype; with no sheet set, the click does nothing.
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

    /**
     * Bit 8 is inside masks 11, 9 and 8, so the next pass refreshes every view and attaches the
     * listeners; assigning rather than ORing drops any pending bits, which it covers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only registration and holds the race model.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRaceModelChanged((RaceModel) object, fieldId);
        }
        return false;
    }

    /**
     * Ids 7, 4 and 8 select the sheet, listener and model, matching each setter's
     * notifyPropertyChanged id; any other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setRaceModel((RaceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 4 is in none of the masks, so the pass this requests updates no view; the listener only
     * matters when it is read at text-change or click time.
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
     * Bit 2 reaches only mask 11, so a new sheet refreshes just the title.
     */
    public void setBottomSheet(@Nullable final BottomSheetDialog BottomSheet) {
        this.bottomSheet = BottomSheet;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Registers slot 0 on the new model before storing it, so its notifications reach
     * onRaceModelChanged; bit 1 then refreshes the title, name and action text.
     */
    public void setRaceModel(@Nullable final RaceModel RaceModel) {
        updateRegistration(0, RaceModel);
        this.raceModel = RaceModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private BottomSheetHomebrewCreateRaceBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root,
            final Object[] bindings) {
        // One observer slot, used for the race model.
        super(bindingComponent, root, 1
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.nameInput = (EditText) bindings[2];
        this.nameInput.setTag(null);
        this.actionView = (TextView) bindings[3];
        this.actionView.setTag(null);
        this.cancelView = (TextView) bindings[4];
        this.cancelView.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll schedules the first pass that attaches
        // them; ids 2 and 3 match the click switch, and 1 tags the name watcher.
        this.firstClickListener = new ClickListener(this, 2);
        this.nameChangeListener = new TextChangeListener(this, 1);
        this.secondClickListener = new ClickListener(this, 3);
        // Replaces the initial -1 with only the full-rebind bit 8.
        invalidateAll();
    }
    private final View.OnClickListener firstClickListener;
    private final TextViewBindingAdapter.OnTextChanged nameChangeListener;
    private final View.OnClickListener secondClickListener;

}
