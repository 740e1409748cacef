/*
 * Binds a SelectableFeaturesModel to an editing bottom sheet that has a name field, a reselect
 * checkbox, add-amount and add-feature buttons, create, close and delete controls, and two
 * containers filled from the model's observable per-level lists. Setters and observer callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views whose masks they touch. User input flows the
 * other way: listener objects built with distinct source ids call back into the callback methods,
 * which read the current model, sheet and handler and forward to them. Nothing is forwarded while
 * no model is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel;

import binding.BindingAdaptersKt;
import callback.CheckedChangeListener;
import callback.ClickListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class BottomSheetHomebrewClassSelectableFeaturesEditBindingImpl extends SelectableFeaturesBinding implements TextChangeListener.TextChangeCallback, ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {


    /**
     * mapBindings gets neither included layouts nor an id map, and fills an eleven-slot array,
     * indices 0 to 10, which the private constructor casts to typed views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final NestedScrollView scrollView;
    private final TextView titleView;
    private final TextView closeView;
    private final ImageView deleteView;
    private final EditText nameEdit;
    private final AppCompatCheckBox reselectBox;
    private final Button addAmountButton;
    private final Button addFeatureButton;
    private final TextView createButton;
    private final TextViewBindingAdapter.OnTextChanged nameWatcher;
    private final View.OnClickListener addAmountListener;
    private final View.OnClickListener createListener;
    private final CompoundButton.OnCheckedChangeListener reselectListener;
    private final View.OnClickListener addFeatureListener;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener closeListener;
    // Last bound values, handed to the row adapter so it can compare with the new ones.
    private androidx.databinding.ObservableList<LevelledAmountModel> amountsPerLevel;
    private androidx.databinding.ObservableList<LevelledFeatModel> featuresPerLevel;
    /**
     * Row layout last passed for the features list; like amountsRowLayout, it is handed to
     * setEntries as the old value on the next pass.
     */
    private int featuresRowLayout;
    /**
     * Shared by both lists: each list-update block overwrites it, so it holds the handler from the
     * latest pass that refreshed either list.
     */
    private ViewClickHandler lastListener;
    // Bits: 1 amounts list, 2 features list, 4 model, 8 bottom sheet, 16 action callback, 32 full rebind.
    private long dirtyFlags;
    private int amountsRowLayout;

    public BottomSheetHomebrewClassSelectableFeaturesEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the eleven views of the inflated root, then delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    /**
     * Writes every edit of the name field into the model as the new name. The index and position
     * arguments are ignored, and typing while no model is bound changes nothing.
     */
    @Override
    public final void onNameChanged(int index, CharSequence sequence, int start, int before, int count) {
        SelectableFeaturesModel model = this.model;
        if (model != null ? true : false) {
            model.setNewName(sequence);
        }
    }

    /**
     * Passes the new checked state to toggleCanReselect; with no model bound, the tap is not
     * recorded.
     */
    @Override
    public final void onReselectChanged(int index, CompoundButton buttonView, boolean isChecked) {
        SelectableFeaturesModel model = this.model;
        if (model != null ? true : false) {
            model.toggleCanReselect(isChecked);
        }
    }


    /**
     * Reports pending work while any dirty bit, including the full-rebind bit, is still set;
     * executeBindings clears them all at the start of a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }


    /**
     * Sets only bit 32, which every mask in executeBindings includes, so the next pass re-reads
     * the model, refreshes every view and re-attaches the listeners. Assigning rather than ORing
     * drops bits already pending, which bit 32 covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }


    /**
     * Routes observer notifications by registration slot, matching the updateRegistration calls: 0
     * is the amounts list, 1 the features list and 2 the model. The boolean return says whether a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAmountsChanged((androidx.databinding.ObservableList<LevelledAmountModel>) object, fieldId);
            case 1:
                return onFeaturesChanged((androidx.databinding.ObservableList<LevelledFeatModel>) object, fieldId);
            case 2:
                return onModelChanged((SelectableFeaturesModel) object, fieldId);
            default:
                return false;
        }
    }


    /**
     * Ids 7, 4 and 8 select the sheet, the action callback and the model, the same ids each setter
     * passes to notifyPropertyChanged; any other id returns false, meaning this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setActionCallback((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((SelectableFeaturesModel) variable);
        } else variableSet = false;
        return variableSet;
    }

    /**
     * An amounts-list event sets bit 1, which only mask 53 tests, so only the footer rows are
     * rebuilt. Events with any fieldId other than 0 are ignored and cause no rebind.
     */
    private boolean onAmountsChanged(androidx.databinding.ObservableList<LevelledAmountModel> amounts, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return changed;
        }
        changed = false;
        return changed;
    }

    /**
     * Same pattern for the features list: bit 2 is tested only by mask 54, so only the features
     * container is rebuilt.
     */
    private boolean onFeaturesChanged(androidx.databinding.ObservableList<LevelledFeatModel> features, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return changed;
        }
        changed = false;
        return changed;
    }

    /**
     * A fieldId 0 notification sets bit 4, which masks 36, 53, 44 and 54 all include, so every
     * model-derived view refreshes; only the listener attachment (bit 32) is skipped.
     */
    private boolean onModelChanged(SelectableFeaturesModel model, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return changed;
        }
        changed = false;
        return changed;
    }


    /**
     * Dispatches the five click listeners by source id. Each case copies the sheet, handler and
     * model into locals once, so a setter running meanwhile cannot change them between the null
     * check and the call.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet0 = this.bottomSheet;
                ViewClickHandler handler = this.handler;
                SelectableFeaturesModel model = this.model;
                boolean handlerNotNull = handler != null;
                boolean modelNotNull = model != null;
                // deleteAndDismiss runs only when both a handler and a model exist; its result
                // goes straight to the handler together with the clicked view.
                if ((handlerNotNull) && (modelNotNull)) {
                    handler.onClick(view, model.deleteAndDismiss(bottomSheet0));
                }
                break;
            }
            case 4: {
                SelectableFeaturesModel model = this.model;
                if (model != null ? true : false) {
                    model.addLevelledAmount();
                }
                break;
            }
            case 5: {
                SelectableFeaturesModel model = this.model;
                if (model != null ? true : false) {
                    model.addFeature();
                }
                break;
            }
            case 6: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet0 = this.bottomSheet;
                ViewClickHandler handler = this.handler;
                SelectableFeaturesModel model = this.model;
                // Short-circuit order matters: validateInput runs only when there is a model, and
                // createAndDismiss runs only if validation passes and a handler exists. A failed
                // validation does nothing further here.
                if ((model != null) && model.validateInput() && (handler != null ? true : false)) {
                    handler.onClick(view, model.createAndDismiss(bottomSheet0));
                }
                break;
            }
            case 7: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet0 = this.bottomSheet;
                SelectableFeaturesModel model = this.model;
                // The current sheet, possibly null, is passed to the model's dismiss; with no
                // model bound, the click does nothing.
                if (model != null ? true : false) {
                    model.dismiss(bottomSheet0);
                }
                break;
            }
        }
    }

    /**
     * Masks combine the bit values: 36 is model or full rebind; 53 adds the amounts list and
     * callback; 44 adds the sheet; 54 adds the features list and callback. For example, a snapshot
     * of 8 (only the sheet changed) passes mask 44 alone, so only the title and action text are
     * recomputed.
     */
    @Override
    protected void executeBindings() {
        String actionButtonText = null;
        androidx.databinding.ObservableList<LevelledAmountModel> amountsPerLevel = null;
        String titleText = null;
        boolean canReselect = false;
        String changeName = null;
        androidx.databinding.ObservableList<LevelledFeatModel> featuresPerLevel = null;
        int reselectTextColor = 0;
        int deleteViewVisibility = 0;
        long dirtyFlags;
        // Reading and zeroing under the lock means a change arriving during this pass sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet0 = bottomSheet;
        ViewClickHandler handler = this.handler;
        SelectableFeaturesModel model = this.model;
        // 63 covers all six bits, so a clean snapshot skips every model read.
        if ((dirtyFlags & 63L) != 0) {
            if ((dirtyFlags & 36L) != 0) {
                boolean isNew = false;
                // With no model bound, the defaults stand: the checkbox is unchecked in tertiary
                // grey, the name is cleared, and delete stays visible because isNew remains false.
                if (model != null) {
                    canReselect = model.getChangeCanReselect();
                    isNew = model.isNew();
                    changeName = model.getChangeName();
                }
                if ((dirtyFlags & 36L) != 0) {
                    dirtyFlags |= canReselect ? 512L : 256L;
                }
                if ((dirtyFlags & 36L) != 0) {
                    dirtyFlags |= isNew ? 128L : 64L;
                }
                reselectTextColor = canReselect ?
                        getColorFromResource(reselectBox, R.color.color_character_sheet_secondary) :
                        getColorFromResource(reselectBox, android.R.color.tertiary_text_light);
                // 8 is View.GONE and 0 is View.VISIBLE, so a new model hides the delete icon and
                // an existing one shows it.
                deleteViewVisibility = isNew ? 8 : 0;
            }
            if ((dirtyFlags & 53L) != 0) {
                if (model != null) {
                    amountsPerLevel = model.getObservableAmountPerLevel();
                }
                // Moves slot 0's observer to the list the model now returns, so list events come
                // from the current list; with no model, null is passed and the observer is
                // dropped.
                updateRegistration(0, amountsPerLevel);
            }
            if ((dirtyFlags & 44L) != 0) {
                if (model != null) {
                    // Both texts depend on the sheet as well as the model, which is why bit 8 is
                    // part of this mask.
                    actionButtonText = model.getActionButtonText(bottomSheet0);
                    titleText = model.title(bottomSheet0);
                }
            }
            if ((dirtyFlags & 54L) != 0) {
                if (model != null) {
                    featuresPerLevel = model.getObservableFeaturesPerLevel();
                }
                updateRegistration(1, featuresPerLevel);
            }
        }
        if ((dirtyFlags & 54L) != 0) {
            // Receives the previous list, row layout and handler alongside the new ones, so it
            // must run before those fields are overwritten at the end of the pass.
            BindingAdaptersKt.setEntries(this.featuresContainer, this.featuresPerLevel, featuresRowLayout, lastListener,
                    featuresPerLevel, R.layout.levelled_feat_row, handler);
        }
        if ((dirtyFlags & 44L) != 0) {
            TextViewBindingAdapter.setText(titleView, titleText);
            TextViewBindingAdapter.setText(createButton, actionButtonText);
        }
        // The listeners are final and fixed at construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 32L) != 0) {
            this.closeView.setOnClickListener(closeListener);
            deleteView.setOnClickListener(deleteListener);
            // Only the on-text-changed slot is filled; the before-change and after-change slots
            // are null.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, nameWatcher, null, null);
            CompoundButtonBindingAdapter.setListeners(reselectBox, reselectListener, null);
            addAmountButton.setOnClickListener(addAmountListener);
            addFeatureButton.setOnClickListener(addFeatureListener);
            createButton.setOnClickListener(createListener);
        }
        if ((dirtyFlags & 36L) != 0) {
            deleteView.setVisibility(deleteViewVisibility);
            TextViewBindingAdapter.setText(this.nameEdit, changeName);
            CompoundButtonBindingAdapter.setChecked(this.reselectBox, canReselect);
            reselectBox.setTextColor(reselectTextColor);
        }
        if ((dirtyFlags & 53L) != 0) {
            // Amounts go to footerContainer with the amount row layout, while features go to
            // featuresContainer with the feat row layout.
            BindingAdaptersKt.setEntries(footerContainer, this.amountsPerLevel, amountsRowLayout, lastListener,
                    amountsPerLevel, R.layout.levelled_amount_row, handler);
        }
        // Stores this pass's values so the next setEntries call sees them as the old ones. When
        // both blocks run, lastListener ends up as handler either way.
        if ((dirtyFlags & 54L) != 0) {
            this.featuresPerLevel = featuresPerLevel;
            featuresRowLayout = R.layout.levelled_feat_row;
            lastListener = handler;
        }
        if ((dirtyFlags & 53L) != 0) {
            this.amountsPerLevel = amountsPerLevel;
            amountsRowLayout = R.layout.levelled_amount_row;
            lastListener = handler;
        }
    }

    /**
     * Bit 16 is tested by masks 53 and 54, so both lists are bound again to hand the new handler
     * to their rows. handleClick reads the field directly and does not need the pass.
     */
    public void setActionCallback(ViewClickHandler actionCallback) {
        handler = actionCallback;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 8 reaches only mask 44, so a new sheet refreshes just the title and action text; clicks
     * read the sheet field directly.
     */
    public void setBottomSheet(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * updateRegistration moves slot 2's observer from the old model to this one before it is
     * stored, so its notifications reach onModelChanged. Bit 4 then refreshes every model-derived
     * view.
     */
    public void setModel(SelectableFeaturesModel model) {
        updateRegistration(2, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private BottomSheetHomebrewClassSelectableFeaturesEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots (lists at 0 and 1, model at 2); views 8 and 6 go to
        // the superclass constructor.
        super(bindingComponent, root, 3,
                (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[6]);

        // -1 marks every bit dirty during construction; invalidateAll at the end replaces it with
        // bit 32.
        this.dirtyFlags = -1L;
        this.featuresContainer.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.closeView = (android.widget.TextView) bindings[10];
        this.closeView.setTag(null);
        this.deleteView = (android.widget.ImageView) bindings[2];
        this.deleteView.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[3];
        this.nameEdit.setTag(null);
        this.reselectBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.reselectBox.setTag(null);
        this.addAmountButton = (android.widget.Button) bindings[5];
        this.addAmountButton.setTag(null);
        this.addFeatureButton = (android.widget.Button) bindings[7];
        this.addFeatureButton.setTag(null);
        this.createButton = (android.widget.TextView) bindings[9];
        this.createButton.setTag(null);
        this.footerContainer.setTag(null);
        setRootTag(root);
        // Each listener captures this binding and a source id: 1, 4, 5, 6 and 7 match the
        // handleClick cases, 2 is the name watcher and 3 the checkbox.
        this.nameWatcher =
                new TextChangeListener(this, 2);
        this.addAmountListener =
                new ClickListener(this, 4);
        this.createListener =
                new ClickListener(this, 6);
        this.reselectListener =
                new CheckedChangeListener(this, 3);
        this.addFeatureListener =
                new ClickListener(this, 5);
        this.deleteListener =
                new ClickListener(this, 1);
        this.closeListener =
                new ClickListener(this, 7);
        // Schedules the first pass, which, through bit 32, fills every view and attaches all
        // listeners.
        invalidateAll();
    }

}
