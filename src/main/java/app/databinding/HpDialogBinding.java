/*
 * Binds an HpModel to a hit-point sheet: current and temporary HP in tickers, an out-of-max label,
 * a change input, and heal and damage buttons, all colored from values the model supplies. Setters
 * mark dirty bits and request a rebind. When the model changed or a full rebind is pending,
 * executeBindings reads every display value and color from the model and writes them in one pass.
 * Text typed in the input goes to setChange. The heal and damage buttons hand the results of
 * healAndDismiss or damageAndDismiss to the click handler, along with the clicked view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;

/**
 * Acts as its own click and text-change callback; the listener objects built in the constructor
 * call back here with the source id they were given.
 */
public class HpDialogBinding extends AbstractHpBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.TextChangeListener.TextChangeCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views; the eight tagged views fill bindings[0] to bindings[7].
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.TextView labelView;
    @NonNull
    private final com.robinhood.ticker.TickerView currentHpView;
    @NonNull
    private final android.widget.TextView outOfMaxView;
    @NonNull
    private final com.robinhood.ticker.TickerView tempHpView;
    @NonNull
    private final android.widget.EditText hpInput;
    @NonNull
    private final android.widget.TextView healButton;
    @NonNull
    private final android.widget.TextView damageButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener healListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged textWatcher;
    @Nullable
    private final android.view.View.OnClickListener damageListener;
    // dirty bits: 0x1 model, 0x2 bottomSheet, 0x4 listener, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public HpDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, one slot per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HpDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is tracked: the model at local id 0.
        super(bindingComponent, root, 1
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.currentHpView = (com.robinhood.ticker.TickerView) bindings[2];
        this.currentHpView.setTag(null);
        this.outOfMaxView = (android.widget.TextView) bindings[3];
        this.outOfMaxView.setTag(null);
        this.tempHpView = (com.robinhood.ticker.TickerView) bindings[4];
        this.tempHpView.setTag(null);
        this.hpInput = (android.widget.EditText) bindings[5];
        this.hpInput.setTag(null);
        this.healButton = (android.widget.TextView) bindings[6];
        this.healButton.setTag(null);
        this.damageButton = (android.widget.TextView) bindings[7];
        this.damageButton.setTag(null);
        setRootTag(root);
        // listeners
        this.healListener = new showMagicEffectEditor.ClickListener(this, 2);
        this.textWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        this.damageListener = new showMagicEffectEditor.ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing pending bits with 8 makes the 0x9 test true, so all views, colors and
                // listeners are written on the next pass.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass, since the field starts non-zero
            // and only executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 7, 4 and 8 route to the sheet, handler and model setters; any other id returns
        // false.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ui.contract.ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel Model) {
        // Marks 0x1, which with 0x8 forms the only mask that executeBindings tests for view
        // updates, so a new model rewrites every text, color and visibility. With a null model
        // every color becomes 0, which as ARGB is fully transparent, and every text becomes null.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * The handler bit 0x4 is in no mask, so this rewrites nothing; onClick reads mListener at
     * click time.
     */
    public void setListener(@Nullable ui.contract.ViewClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The sheet bit 0x2 is likewise in no mask; the dialog is only read in onClick, where it goes
     * to the model's dismiss calls.
     */
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.mBottomSheet = BottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel Model, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (field id 0) marks the model dirty; narrower property ids
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change made during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel model = mModel;
        java.lang.String modelShowTempHp = null;
        int colorPrimaryDark = 0;
        java.lang.String modelShowCurrent = null;
        java.lang.String modelShowOutOfMax = null;
        boolean modelShouldShowTempHp = false;
        int modelShouldShowTempHpViewVISIBLEViewGONE = 0;
        int colorAccent = 0;
        int colorLighterBackground = 0;
        int colorTextColor = 0;
        int colorTextColorHint = 0;
        // With a null model all values stay at their defaults: texts null, colors 0 and temp HP
        // hidden.
        if ((dirtyFlags & 0x9L) != 0) {


                if (model != null) {
                    // read model.showCurrent()
                    modelShowCurrent = model.showCurrent();
                    // read model.textColor
                    colorTextColor = model.getTextColor();
                    // read model.shouldShowTempHp()
                    modelShouldShowTempHp = model.shouldShowTempHp();
                    // read model.primaryColorDark
                    colorPrimaryDark = model.getPrimaryColorDark();
                    // read model.showTempHp()
                    modelShowTempHp = model.showTempHp();
                    // read model.accentColor
                    colorAccent = model.getAccentColor();
                    // read model.lighterBackgroundColor
                    colorLighterBackground = model.getLighterBackgroundColor();
                    // read model.showOutOfMax()
                    modelShowOutOfMax = model.showOutOfMax();
                    // read model.textColorHint
                    colorTextColorHint = model.getTextColorHint();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelShouldShowTempHp) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (model.shouldShowTempHp()) ? View.VISIBLE : View.GONE
                modelShouldShowTempHpViewVISIBLEViewGONE = (modelShouldShowTempHp) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The scroll view background becomes a plain color drawable from
            // lighterBackgroundColor. The label, current HP, out-of-max text and input share
            // textColor, temp HP uses the accent color and both buttons use the dark primary
            // color.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(colorLighterBackground));
            this.labelView.setTextColor(colorTextColor);
            BindingAdaptersKt.setTickerText(this.currentHpView, modelShowCurrent);
            this.currentHpView.setTextColor(colorTextColor);
            TextViewBindingAdapter.setText(this.outOfMaxView, modelShowOutOfMax);
            this.outOfMaxView.setTextColor(colorTextColor);
            BindingAdaptersKt.setTickerText(this.tempHpView, modelShowTempHp);
            this.tempHpView.setTextColor(colorAccent);
            // The temp HP ticker is GONE, taking no space, whenever shouldShowTempHp is false.
            this.tempHpView.setVisibility(modelShouldShowTempHpViewVISIBLEViewGONE);
            this.hpInput.setTextColor(colorTextColor);
            this.hpInput.setHintTextColor(colorTextColorHint);
            this.healButton.setTextColor(colorPrimaryDark);
            this.damageButton.setTextColor(colorPrimaryDark);
            // View.setBackgroundTintList exists only from API 21, so older builds keep the input's
            // default background tint.
            if(getBuildSdkInt() >= 21) {

                this.hpInput.setBackgroundTintList(Converters.convertColorToColorStateList(colorTextColorHint));
            }
        }
        // The watcher and click listeners are fixed objects attached once per full rebind; the
        // watcher's before-change and after-change slots are left null.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.hpInput, null, this.textWatcher, null, null);
            this.healButton.setOnClickListener(this.healListener);
            this.damageButton.setOnClickListener(this.damageListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both cases need a handler and a model; the sheet may be null and is passed to the model
        // as is. The model call runs first, as an argument, and its result goes to the handler
        // together with the clicked view.
        switch(sourceId) {
            case 2: {
                // bottomSheet
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet1 = this.mBottomSheet;
                // listener
                ui.contract.ViewClickHandler listener1 = this.mListener;
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel model1 = this.mModel;
                // model != null
                boolean modelJavaLangObjectNull1 = false;
                // listener != null
                boolean listenerJavaLangObjectNull1 = false;



                listenerJavaLangObjectNull1 = (listener1) != (null);
                modelJavaLangObjectNull1 = (model1) != (null);
                if ((listenerJavaLangObjectNull1) && (modelJavaLangObjectNull1)) {


                    listener1.onClick(callbackArg_0, model1.healAndDismiss(bottomSheet1));
                }
                break;
            }
            // Damage mirrors heal, using damageAndDismiss with the same handler and model checks.
            case 3: {
                // bottomSheet
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet2 = this.mBottomSheet;
                // listener
                ui.contract.ViewClickHandler listener2 = this.mListener;
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel model2 = this.mModel;
                // model != null
                boolean modelJavaLangObjectNull2 = false;
                // listener != null
                boolean listenerJavaLangObjectNull2 = false;



                listenerJavaLangObjectNull2 = (listener2) != (null);
                modelJavaLangObjectNull2 = (model2) != (null);
                if ((listenerJavaLangObjectNull2) && (modelJavaLangObjectNull2)) {


                    listener2.onClick(callbackArg_0, model2.damageAndDismiss(bottomSheet2));
                }
                break;
            }
        }
    }
    /**
     * Each text change passes the full current input text to setChange, ignoring the start, before
     * and count arguments; a null model makes it a no-op.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.setChange(callbackArg_0);
        }
    }
}
