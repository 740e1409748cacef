/*
 * Binds a special-ability bottom sheet's seven views to a SpecialAbilityStatusModel. Colours, use
 * counts, the name hint and the title come from the model, while the add and remove labels and the
 * name field report back through click and text-change callbacks. Setters and model change
 * notifications OR bits into dirtyFlags under the instance lock and request a rebind;
 * executeBindings then takes and clears the flags and refreshes only the views whose bits are set.
 * The bottom sheet feeds both the title and the add/remove actions, and the action callback is
 * read only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel;
import com.robinhood.ticker.TickerView;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class BottomSheetCharacterSpecialAbilityBindingImpl extends SpecialAbilityStatusSheetBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final NestedScrollView scrollView;
    private final TextView titleView;
    private final TickerView usesTicker;
    private final TextView outOfMaxUsesView;
    private final EditText nameInput;
    private final TextView addView;
    private final TextView removeView;
    private final View.OnClickListener addListener;
    private final View.OnClickListener removeListener;
    private final TextViewBindingAdapter.OnTextChanged nameWatcher;
    // Bits: 1 model, 2 bottom sheet, 4 action callback, 8 full rebind.
    private long dirtyFlags;

    public BottomSheetCharacterSpecialAbilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the seven tagged views into an array whose indexes 0 to 6 the
        // private constructor casts in order; includes and viewsWithIds are both null, so no
        // included layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public final void onNameChanged(int index, CharSequence sequence, int start, int before, int count) {
        SpecialAbilityStatusModel model = this.model;
        if (model != null ? true : false) {
            model.setChange(sequence);
        }
    }

    static {
        includes = null;
        viewsWithIds = null;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing replaces any pending bits, but bit 8 alone passes all
            // three masks in executeBindings, so every view is refreshed and the listeners are
            // attached again.
            dirtyFlags = 8;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setModel, is observed; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onModelChanged((SpecialAbilityStatusModel) object, fieldId);
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7, 4 and 8 match the ids the three setters pass to notifyPropertyChanged; any other
        // id returns false so the caller can tell the variable does not belong to this layout.
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setActionCallback((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((SpecialAbilityStatusModel) variable);
        } else variableSet = false;
        return variableSet;
    }

    private boolean onModelChanged(SpecialAbilityStatusModel model, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            // Field id 0 stands for a change of the whole model, so all model-derived views are
            // marked dirty; specific property ids are not tracked and return false.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return changed;
        }
        changed = false;
        return changed;
    }


    public void setActionCallback(ViewClickHandler actionCallback) {
        handler = actionCallback;
        // Bit 4 is in none of the masks tested by executeBindings because the handler is not drawn
        // into any view; handleClick reads it at click time instead.
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public final void handleClick(int sourceId, View view) {
        // Source ids 2 and 3 are the ids given to addListener and removeListener in the
        // constructor. Fields are copied to locals before the null checks, and the model builds
        // the value passed to the handler from the current bottom sheet.
        switch (sourceId) {
            case 2: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet0 = bottomSheet;
                ViewClickHandler handler = this.handler;
                SpecialAbilityStatusModel model = this.model;
                boolean handlerNotNull = handler != null;
                boolean modelNotNull = model != null;
                if ((handlerNotNull) && (modelNotNull)) {
                    handler.onClick(view, model.addAndDismiss(bottomSheet0));
                }
                break;
            }
            case 3: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet0 = bottomSheet;
                ViewClickHandler handler = this.handler;
                SpecialAbilityStatusModel model = this.model;
                boolean handlerNotNull = handler != null;
                boolean modelNotNull = model != null;
                if ((handlerNotNull) && (modelNotNull)) {
                    handler.onClick(view, model.removeAndDismiss(bottomSheet0));
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        String titleText = null;
        String outOfMaxUses = null;
        int textColor = 0;
        int primaryColorDark = 0;
        int lighterBackgroundColor = 0;
        String uses = null;
        String nameName = null;
        int textColorHint = 0;
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during the bind sets
        // fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet0 = bottomSheet;
        SpecialAbilityStatusModel model = this.model;
        // Mask 11 is bits 1, 2 and 8, since the title depends on both the model and the bottom
        // sheet; mask 9 (model or full rebind) limits the other reads to model changes. For
        // example, setBottomSheet alone leaves flags at 2, so only the title is recomputed.
        if ((dirtyFlags & 11L) != 0) {
            if ((dirtyFlags & 9L) != 0) {
                // With a null model the defaults stay: colours 0 and null strings, which clear the
                // texts.
                if (model != null) {
                    outOfMaxUses = model.showOutOfMaxUses();
                    textColor = model.getTextColor();
                    primaryColorDark = model.getPrimaryColorDark();
                    lighterBackgroundColor = model.getLighterBackgroundColor();
                    uses = model.showUses();
                    nameName = model.getName();
                    textColorHint = model.getTextColorHint();
                }
            }
            if (model != null) {
                titleText = model.title(bottomSheet0);
            }
        }
        if ((dirtyFlags & 9L) != 0) {
            ViewBindingAdapter.setBackground(scrollView, Converters.convertColorToDrawable(lighterBackgroundColor));
            titleView.setTextColor(textColor);
            BindingAdaptersKt.setTickerText(usesTicker, uses);
            usesTicker.setTextColor(textColor);
            TextViewBindingAdapter.setText(outOfMaxUsesView, outOfMaxUses);
            outOfMaxUsesView.setTextColor(textColor);
            nameInput.setHint(nameName);
            nameInput.setTextColor(textColor);
            nameInput.setHintTextColor(textColorHint);
            addView.setTextColor(primaryColorDark);
            removeView.setTextColor(primaryColorDark);
            // setBackgroundTintList exists only from API 21, so older builds skip tinting the
            // field's background with the hint colour.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                nameInput.setBackgroundTintList(Converters.convertColorToColorStateList(textColorHint));
            }
        }
        if ((dirtyFlags & 11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // The listener objects are final, so attaching them once per full rebind is enough.
        if ((dirtyFlags & 8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, nameWatcher, null, null);
            addView.setOnClickListener(addListener);
            removeView.setOnClickListener(removeListener);
        }
    }

    public void setBottomSheet(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(SpecialAbilityStatusModel model) {
        // Registering under local field 0 routes the model's notifications to onFieldChange; a new
        // model replaces the previous observation.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private BottomSheetCharacterSpecialAbilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot in the base class, used for the model.
        super(bindingComponent, root, 1);

        // -1 marks everything dirty until invalidateAll below narrows the flags to the full-rebind
        // bit.
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        // Each tag was needed only by mapBindings to locate its view, so it is cleared once the
        // view is stored.
        this.scrollView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.usesTicker = (com.robinhood.ticker.TickerView) bindings[2];
        this.usesTicker.setTag(null);
        this.outOfMaxUsesView = (android.widget.TextView) bindings[3];
        this.outOfMaxUsesView.setTag(null);
        this.nameInput = (android.widget.EditText) bindings[4];
        this.nameInput.setTag(null);
        this.addView = (android.widget.TextView) bindings[5];
        this.addView.setTag(null);
        this.removeView = (android.widget.TextView) bindings[6];
        this.removeView.setTag(null);
        setRootTag(root);
        // Ids 2 and 3 route clicks through handleClick to the add or remove action; id 1
        // identifies the name watcher, which calls onNameChanged.
        this.addListener =
                new ClickListener(this, 2);
        this.removeListener =
                new ClickListener(this, 3);
        this.nameWatcher =
                new TextChangeListener(this, 1);
        invalidateAll();
    }

}
