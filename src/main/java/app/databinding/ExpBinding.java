/*
 * Binds a bottom-sheet form for an ExpModel: a ticker showing experience, a text field for the
 * change, and three buttons whose clicks become model actions. The model, dialog and listener
 * setters set bits 0x1, 0x2 and 0x4 in mDirtyFlags and request a rebind, while invalidateAll sets
 * 0x8. executeBindings copies and clears the bits, repaints colours, texts and visibility when the
 * model bit or a full invalidation is flagged, and attaches listeners only on a full invalidation.
 * Dialog and listener changes repaint nothing; onClick reads them from the fields when a click
 * arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ExpModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.robinhood.ticker.TickerView;

import adapters.BackgroundBindingAdapter;
import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;
import binding.BindingAdaptersKt;
import callback.ClickHandler;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class ExpBinding extends ExpBindingBase implements ClickHandler.ClickListener, TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    private final TextView addButton;
    private final TextView closeButton;
    private final EditText input;
    private final TextView levelUpButton;
    private final NestedScrollView root;
    private final TickerView ticker;
    private final TextView titleView;
    /**
     * Each handler carries a fixed source id: 2 for the add button, 3 for the close button, 4 for
     * the level-up button and 1 for text changes in the input.
     */
    private final View.OnClickListener setExpClick;
    private final TextBindingAdapter.OnTextChanged changeWatcher;
    private final View.OnClickListener addExpClick;
    private final View.OnClickListener unlockLevelUpClick;

    public ExpBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 mapped views are stored by index: 0 root, 1 title, 2 ticker, 3 input, 4 add, 5
        // close and 6 level-up button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ExpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local observable field is tracked: the model, under id 0.
        super(bindingComponent, root, 1
            );
        this.addButton = (TextView) bindings[4];
        this.addButton.setTag(null);
        this.closeButton = (TextView) bindings[5];
        this.closeButton.setTag(null);
        this.input = (EditText) bindings[3];
        this.input.setTag(null);
        this.levelUpButton = (TextView) bindings[6];
        this.levelUpButton.setTag(null);
        this.root = (NestedScrollView) bindings[0];
        this.root.setTag(null);
        this.ticker = (TickerView) bindings[2];
        this.ticker.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        setExpClick = new ClickHandler(this, 4);
        changeWatcher = new TextChangeListener(this, 1);
        addExpClick = new ClickHandler(this, 2);
        unlockLevelUpClick = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks that executeBindings checks, so one full invalidation
                // repaints every model value and attaches all listeners in a single pass.
                mDirtyFlags = 0x8L;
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
        if (7 == variableId) {
            setDialog((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ExpModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // After setListener alone the flags are 0x4, and both 0x4 & 0x9 and 0x4 & 0x8 are 0,
            // so the scheduled pass changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDialog(BottomSheetDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(ExpModel Model) {
        // Registering the model under local field id 0 routes its change notifications through
        // onFieldChange to onChangeModel, which sets the same 0x1 bit.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ExpModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ExpModel ExpModel, int fieldId) {
        // Only fieldId 0 triggers a repaint; any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        ExpModel model = this.model;
        // This starts at 0, so with a null model the background is built from colour 0.
        int modelLighterBackgroundColor = 0;
        long modelDirtyFlags = dirtyFlags & 0x9L;
        int modelTextColor;
        int modelAccentColor;
        String modelShowExp;
        int modelPrimaryColorDark;
        int unlockLevelUpVisibility;
        String modelHint;
        int modelTextColorHint;

        if (modelDirtyFlags != 0) {
            // This decides the close button's visibility: 0 (VISIBLE) when the model says the
            // unlock should show, and 8 (GONE) otherwise, including when the model is null.
            boolean modelShouldShowUnlockLevelUp;
            if (model != null) {
                modelTextColor = model.getTextColor();
                modelPrimaryColorDark = model.getPrimaryColorDark();
                modelAccentColor = model.getAccentColor();
                modelShouldShowUnlockLevelUp = model.getShouldShowUnlockLevelUp();
                modelLighterBackgroundColor = model.getLighterBackgroundColor();
                modelHint = model.hint();
                modelTextColorHint = model.getTextColorHint();
                modelShowExp = model.showExp();
            }
            else {
                modelShowExp = null;
                modelHint = null;
                modelTextColor = 0;
                modelPrimaryColorDark = 0;
                modelAccentColor = 0;
                modelShouldShowUnlockLevelUp = false;
                modelLighterBackgroundColor = 0;
                modelTextColorHint = 0;
            }
            if (modelDirtyFlags != 0) {
                dirtyFlags |= modelShouldShowUnlockLevelUp ? 0x20L : 0x10L;
            }
            // model.getShouldShowUnlockLevelUp() ? 0 : 8
            unlockLevelUpVisibility = modelShouldShowUnlockLevelUp ? 0 : 8;
        }
        else {
            modelShowExp = null;
            modelHint = null;
            modelTextColor = 0;
            modelTextColorHint = 0;
            modelPrimaryColorDark = 0;
            modelAccentColor = 0;
            unlockLevelUpVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            BackgroundBindingAdapter.setBackground(this.root, ColorBindingAdapter.createBackground(modelLighterBackgroundColor));
            this.titleView.setTextColor(modelTextColor);
            BindingAdaptersKt.setTickerText(this.ticker, modelShowExp);
            this.ticker.setTextColor(modelAccentColor);
            this.input.setTextColor(modelTextColor);
            this.input.setHintTextColor(modelTextColorHint);
            this.input.setHint(modelHint);
            this.addButton.setTextColor(modelPrimaryColorDark);
            // The close button carries the unlock-level-up click, so that action is reachable only
            // while the button is visible.
            this.closeButton.setVisibility(unlockLevelUpVisibility);
            this.closeButton.setTextColor(modelPrimaryColorDark);
            this.levelUpButton.setTextColor(modelPrimaryColorDark);
            // setBackgroundTintList exists on View from API level 21, so on older builds the input
            // keeps its default tint.
            if (getBuildSdkInt() >= 21) {
                // api target 21
                this.input.setBackgroundTintList(ColorBindingAdapter.createTintList(modelTextColorHint));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full invalidation; they stay valid because each
            // event reads the current fields.
            TextBindingAdapter.setTextChangeListener(this.input, null, changeWatcher, null, null);
            this.addButton.setOnClickListener(addExpClick);
            this.closeButton.setOnClickListener(unlockLevelUpClick);
            this.levelUpButton.setOnClickListener(setExpClick);
        }
    }
    @Override
    // callback impl
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                BottomSheetDialog dialog = this.dialog;
                ViewClickHandler listener = this.listener;
                ExpModel model = this.model;
                // Adding experience needs a model that is not waiting to dismiss and a listener;
                // the listener gets the clicked view and the result of addExpAndDismiss(dialog).
                if (model != null && !model.isWaitingToDismiss() && listener != null) {
                    listener.onClick(callbackArg_0, model.addExpAndDismiss(dialog));
                }
                break;
            }
            case 3: {
                BottomSheetDialog dialog = this.dialog;
                ViewClickHandler listener = this.listener;
                ExpModel model = this.model;
                // Unlocking the level-up needs only a listener and a model; unlike the other two
                // buttons, it does not check isWaitingToDismiss.
                if (listener != null && model != null) {
                    listener.onClick(callbackArg_0, model.unlockLevelUp(dialog));
                }
                break;
            }
            case 4: {
                BottomSheetDialog dialog = this.dialog;
                ViewClickHandler listener = this.listener;
                ExpModel model = this.model;
                // Setting experience also needs a non-zero getChange(), so with a change of 0 a
                // tap does nothing; the checks short-circuit from left to right.
                if (model != null
                   && model.getChange() != 0
                   && !model.isWaitingToDismiss()
                   && listener != null
                ) {
                    listener.onClick(callbackArg_0, model.setExpAndDismiss(dialog));
                }
                break;
            }
        }
    }
    @Override
    // callback impl
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ExpModel model = this.model;



        modelJavaLangObjectNull = (model) != (null);
        if(modelJavaLangObjectNull) {
            model.setChange(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
