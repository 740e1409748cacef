/*
 * Binds a FeatModel to the feat edit bottom sheet. The setters for model, handler and bottom sheet
 * each set a bit in dirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. The model and its description list are
 * observed in registration slots 1 and 0, so their change notifications also set bits, through
 * onFieldChange. Clicks and text edits come back through handleClick and onTextChanged, routed by
 * the source id fixed in the constructor, to the model's delete, add, create, dismiss and rename
 * calls. Description rows are rebuilt in containerLayout by setEntries, which is handed both the
 * previous and the new list, layout and handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.TextChangeListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledDescriptionModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

/**
 * Acts as its own click and text-change callback, so the listener objects made in the constructor
 * only carry a source id back into this class.
 */
public class BottomSheetHomebrewFeatEditBindingImpl extends BottomSheetHomebrewFeatEditBinding implements TextChangeListener.TextChangeCallback, ClickListener.ClickHandler {

    /**
     * Both are null: there are no included layouts and no id-only views, so mapBindings fills just
     * the eight tagged view slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final EditText mboundView3;
    /**
     * Forwards edits of the name field, as source id 2, to onTextChanged.
     */
    private final TextViewBindingAdapter.OnTextChanged mboundView3androidTextAttrChanged;
    /**
     * Source ids for handleClick: mCallback4 carries 1 (delete icon), mCallback10 carries 3
     * (action button), mCallback7 carries 4 (create text) and mCallback8 carries 5 (dismiss text).
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback10;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // values last handed to the description list, so it can tell what changed
    private ObservableList<LevelledDescriptionModel> descriptions;
    private int descriptionLayoutId;
    private ViewClickHandler descriptionListener;
    private final NestedScrollView scrollView;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    private final TextView mboundView6;
    private final TextView mboundView7;
    // 0x1: descriptions, 0x2: model, 0x4: bottom sheet, 0x8: handler, 0x10: listeners still to be attached
    private long dirtyFlags = -1L;

    public BottomSheetHomebrewFeatEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7, one per bound view; the private constructor casts each slot
        // to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BottomSheetHomebrewFeatEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are passed up because the base class holds the action button and the
        // container layout as public fields.
        super(bindingComponent, root, 2, (Button) bindings[4], (LinearLayout) bindings[5]);
        this.actionButton.setTag(null);
        this.containerLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView3androidTextAttrChanged = new TextChangeListener(this, 2);
        this.mCallback4 = new ClickListener(this, 1);
        this.mCallback8 = new ClickListener(this, 5);
        this.mCallback7 = new ClickListener(this, 4);
        this.mCallback10 = new ClickListener(this, 3);
        // Sets only 0x10, which every mask in executeBindings includes (0x1f, 0x16, 0x12, 0x1b),
        // so the first pass fills all views and attaches the listeners.
        invalidateAll();
    }

    /**
     * Only field id 0 marks the model dirty (0x2); any other id returns false, so onFieldChange
     * reports no change and no rebind follows.
     */
    private boolean onChangeFeatModel(FeatModel featModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the observed description list, which sets 0x1 so that the rows are rebuilt.
     */
    private boolean onDescriptionsChange(ObservableList<LevelledDescriptionModel> descriptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass rather than having them wiped here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BottomSheetDialog bottomSheet = this.bottomSheet;
        ViewClickHandler handler = this.handler;
        FeatModel featModel = this.featModel;
        String featModelTitle;
        ObservableList<LevelledDescriptionModel> observableDescriptions;
        String featModelName;
        int deleteVisibility;
        String actionButtonText;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // The title also depends on the bottom sheet, hence mask 0x16 (listener pass, sheet,
            // model). Example: after setBottomSheet alone the flags are 0x4, so only the title is
            // recomputed; 0x12 and 0x1b are clear, and name, texts and rows are left alone.
            featModelTitle = (dirtyFlags & 0x16L) != 0L && featModel != null ? featModel.title(bottomSheet) : null;
            if ((dirtyFlags & 0x12L) != 0L) {
                boolean shouldHideDeleteOption;
                if (featModel != null) {
                    // Name, button text and delete visibility depend only on the model (0x12); a
                    // null model blanks the texts and leaves the delete icon visible.
                    actionButtonText = featModel.getActionButtonText();
                    shouldHideDeleteOption = featModel.getShouldHideDeleteOption();
                    featModelName = featModel.getName();
                } else {
                    actionButtonText = null;
                    featModelName = null;
                    shouldHideDeleteOption = false;
                }
                // Records the chosen branch in the local copy only; the field was already cleared
                // above.
                dirtyFlags |= shouldHideDeleteOption ? 0x40L : 0x20L;
                // View.GONE when the delete option is hidden
                deleteVisibility = shouldHideDeleteOption ? 8 : 0;
            } else {
                actionButtonText = null;
                featModelName = null;
                deleteVisibility = 0;
            }
            // Rows need the list and the handler, so mask 0x1b covers descriptions, model, handler
            // and the first pass. Example: setListener gives 0x8, which rebuilds the rows with the
            // new handler but skips the title.
            if ((dirtyFlags & 0x1bL) != 0L) {
                if (featModel != null) {
                    observableDescriptions = featModel.getObservableDescriptions();
                } else {
                    observableDescriptions = null;
                }
                // Moves observation in slot 0 to the current list, so later edits to it reach
                // onDescriptionsChange; a null model passes null and the old list is no longer
                // observed.
                updateRegistration(0, observableDescriptions);
            } else {
                observableDescriptions = null;
            }
        } else {
            featModelTitle = null;
            featModelName = null;
            actionButtonText = null;
            observableDescriptions = null;
            deleteVisibility = 0;
        }
        // Listeners are attached once, on the 0x10 pass; they read the current model, handler and
        // sheet when clicked, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.actionButton.setOnClickListener(this.mCallback10);
            this.mboundView2.setOnClickListener(this.mCallback4);
            // Only the on-text-changed slot is filled; the before, after and inverse-binding slots
            // stay null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, this.mboundView3androidTextAttrChanged, null, null);
            this.mboundView6.setOnClickListener(this.mCallback7);
            this.mboundView7.setOnClickListener(this.mCallback8);
        }
        long descriptionsDirty = dirtyFlags & 0x1bL;
        if (descriptionsDirty != 0L) {
            // Receives the previous list, layout id and handler along with the new ones so it can
            // compare them; the stored values are overwritten only at the end of this method.
            BindingAdaptersKt.setEntries(this.containerLayout, descriptions, descriptionLayoutId, descriptionListener, observableDescriptions,
                    com.alrero.ddencountergenerator.R.layout.levelled_description_row, handler);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, featModelTitle);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.mboundView2.setVisibility(deleteVisibility);
            // When the text differs, setting it fires the watcher attached above, which hands the
            // same name back to setFeatName.
            TextViewBindingAdapter.setText(this.mboundView3, featModelName);
            TextViewBindingAdapter.setText(this.mboundView6, actionButtonText);
        }
        if (descriptionsDirty != 0L) {
            // Stores what was just bound so the next setEntries call sees it as the old state.
            descriptions = observableDescriptions;
            descriptionLayoutId = com.alrero.ddencountergenerator.R.layout.levelled_description_row;
            descriptionListener = handler;
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler handler = this.handler;
                FeatModel featModel = this.featModel;
                if (handler != null && featModel != null) {
                    // The delete icon needs both handler and model; the handler receives whatever
                    // deleteAndDismiss returns for the current sheet.
                    handler.onClick(view, featModel.deleteAndDismiss(bottomSheet));
                }
                break;
            }
            case 3: {
                FeatModel featModel = this.featModel;
                if (featModel != null) {
                    // The action button only asks the model to add a description; the rows change
                    // only if that alters the observed list, which then sets 0x1.
                    featModel.addDescription();
                }
                break;
            }
            case 4: {
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler handler = this.handler;
                FeatModel featModel = this.featModel;
                // validateInput runs before the handler check, so it is called even without a
                // handler; createAndDismiss runs only when validation returns true and a handler
                // exists.
                if (featModel != null && featModel.validateInput() && handler != null) {
                    handler.onClick(view, featModel.createAndDismiss(bottomSheet));
                }
                break;
            }
            case 5: {
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler handler = this.handler;
                FeatModel featModel = this.featModel;
                if (featModel != null) {
                    // Dismiss is called whenever a model exists, passing the handler even if it is
                    // null.
                    featModel.dismiss(bottomSheet, handler);
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        FeatModel featModel = this.featModel;
        if (featModel != null) {
            featModel.setFeatName(text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including one set by a setter that has not been bound
            // yet.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are dropped; 0x10 alone still
            // reruns every block because all masks contain it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7, 4 and 8 select bottom sheet, handler and model; any other id returns false,
        // telling the caller this binding has no such variable.
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else {
            if (8 != variableId) {
                return false;
            }
            setModel((FeatModel) variable);
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // Slot 1 holds the model registered in setModel, slot 0 the description list
            // registered in executeBindings; any other slot returns false.
            return onChangeFeatModel((FeatModel) object, fieldId);
        }
        return onDescriptionsChange((ObservableList<LevelledDescriptionModel>) object, fieldId);
    }

    /**
     * Marks 0x8, which only rebuilds the description rows, because every row is given the handler;
     * title and texts stay as they are.
     */
    public void setListener(ViewClickHandler listener) {
        this.handler = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Marks 0x4, which only recomputes the title, since the title is the one value that is read
     * with the sheet.
     */
    public void setBottomSheet(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(FeatModel model) {
        // Registers the new model in slot 1 before storing it, so its change notifications set
        // 0x2; the previous model stops being observed.
        updateRegistration(1, model);
        this.featModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
