/*
 * Binds a CoinModel to a coin bottom sheet made of seven views: a scroll container, a name label,
 * an animated amount ticker, an input field, an error label and two clickable labels. Setters for
 * the model, presenter and bottom sheet set bits in mDirtyFlags and request a rebind.
 * executeBindings then clears those bits and pushes the model's texts and colours into the views.
 * Typing in the input field calls setChange on the model. The two labels route clicks through
 * handleClick to either add a coin or spend change, and each click result is passed to the
 * presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ColorConverters;
import adapters.TextBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;

import callback.ClickListener;
import callback.TextChangeListener;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel;
import com.robinhood.ticker.TickerView;

import ui.contract.ViewClickHandler;

public class CoinSheetBinding extends BottomSheetCharacterCoinBinding implements TextChangeListener.TextChangeCallback, ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final NestedScrollView mboundView0;
    private final TextView mboundView1;
    private final TickerView mboundView2;
    private final EditText mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextBindingAdapter.OnTextChanged mCallback8;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    /**
     * Bits in use: 0x1 means the model changed, 0x2 the bottom sheet, 0x4 the presenter, and 0x8 a
     * full invalidation. The starting value of -1 is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CoinSheetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings locates seven views, numbered 0 to 6, and returns them in an array that the
        // private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CoinSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observable slot, local field 0, which setModel uses to
        // register the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Each view's tag is cleared once it has been found, so the binding tags do not stay on
        // the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TickerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new TextChangeListener(this, 1);
        mCallback10 = new ClickListener(this, 3);
        mCallback9 = new ClickListener(this, 2);
        // mark all bindings dirty
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which setters and model notifications can change from other
        // threads.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so any earlier bits are dropped. 0x8 alone is
                // enough because the 0x9 mask rebinds every view value and the 0x8 test attaches
                // the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    // Local field 0 is the model registered in setModel; changes from any other
                    // slot are ignored.
                    return onCoinModelChanged((CoinModel) object, fieldId);
            }
            return false;
        }
        private boolean onCoinModelChanged(CoinModel CoinModel, int fieldId) {
            // Only field id 0 marks the model dirty and returns true. Any other field id leaves
            // the flags alone and returns false.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false so the caller knows the value was not taken. Ids 7,
        // 4 and 8 map to the bottom sheet, the presenter and the model.
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((CoinModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ViewClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // executeBindings never tests 0x4, so a new presenter changes no view. It is read only
            // when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setBottomSheet(com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.bottomSheet = BottomSheet;
        synchronized(this) {
            // As with the presenter, no view depends on 0x2; the bottom sheet is used only in the
            // spend click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(CoinModel Model) {
        // Registration happens before the field is assigned, so the binding stops observing the
        // old model and starts observing the new one, or nothing if it is null.
        updateRegistration(0, Model);
        this.model = Model;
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
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // runs sets fresh bits and causes a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelShowName = null;
        java.lang.String modelShowAddCoin = null;
        boolean modelIsSpendingTooMuch = false;
        int modelLighterBackgroundColor = 0;
        java.lang.String modelShowAmount = null;
        int modelTextColor = 0;
        int modelPrimaryColorDark = 0;
        int modelAccentColor = 0;
        java.lang.String modelShowError = null;
        int modelVISIBLE = 0;
        int modelTextColorHint = 0;
        java.lang.String modelShowHint = null;
        CoinModel model = this.model;

        // This runs when the model changed (0x1) or after a full invalidation (0x8). If the model
        // is null, every value keeps its default: null strings, colour 0, and the error label
        // INVISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {


                if (model != null) {
                    // read model.showName()
                    modelShowName = model.showName();
                    // read model.getTextColor()
                    modelTextColor = model.getTextColor();
                    // read model.getPrimaryColorDark()
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                    // read model.showAmount()
                    modelShowAmount = model.showAmount();
                    // read model.getAccentColor()
                    modelAccentColor = model.getAccentColor();
                    // read model.getLighterBackgroundColor()
                    modelLighterBackgroundColor = model.getLighterBackgroundColor();
                    // read model.showError()
                    modelShowError = model.showError();
                    // read model.showHint()
                    modelShowHint = model.showHint();
                    // read model.isSpendingTooMuch()
                    modelIsSpendingTooMuch = model.isSpendingTooMuch();
                    // read model.getTextColorHint()
                    modelTextColorHint = model.getTextColorHint();
                    // read model.showAddCoin()
                    modelShowAddCoin = model.showAddCoin();
                }
            // The 0x20 and 0x10 bits go only into the local copy and are not tested afterwards.
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsSpendingTooMuch) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.isSpendingTooMuch() ? View.VISIBLE : View.INVISIBLE
                modelVISIBLE = ((modelIsSpendingTooMuch) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Every model-driven property is rewritten together, even if only one model value
            // changed.
            ViewBindingAdapter.setBackground(this.mboundView0, ColorConverters.backgroundDrawable(modelLighterBackgroundColor));
            TextBindingAdapter.setTextValue(this.mboundView1, modelShowName);
            this.mboundView1.setTextColor(modelTextColor);
            BindingAdaptersKt.setTickerText(this.mboundView2, modelShowAmount);
            this.mboundView3.setHint(modelShowHint);
            this.mboundView3.setTextColor(modelTextColor);
            this.mboundView3.setHintTextColor(modelTextColorHint);
            TextBindingAdapter.setTextValue(this.mboundView4, modelShowError);
            this.mboundView4.setTextColor(modelAccentColor);
            // The error label is hidden with INVISIBLE, not GONE, so it keeps its space in the
            // layout.
            this.mboundView4.setVisibility(modelVISIBLE);
            TextBindingAdapter.setTextValue(this.mboundView5, modelShowAddCoin);
            this.mboundView5.setTextColor(modelPrimaryColorDark);
            this.mboundView6.setTextColor(modelPrimaryColorDark);
            // Setting a background tint list needs API 21 or later, so older devices keep their
            // default underline tint.
            if (getBuildSdkInt() >= 21) {

                this.mboundView3.setBackgroundTintList(ColorConverters.tintStateList(modelTextColorHint));
            }
        }
        // Only invalidateAll sets 0x8, so the text watcher and click listeners are attached at
        // construction and after a full invalidation, not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextBindingAdapter.setTextWatcher(this.mboundView3, null, mCallback8, null, null);
            this.mboundView5.setOnClickListener(mCallback9);
            this.mboundView6.setOnClickListener(mCallback10);
        }
    }
    // callback impls
        @Override
        public final void handleClick(int sourceId , android.view.View callbackArg_0) {

            // localize variables for thread safety
            // model
            CoinModel model = this.model;
            // presenter
            ViewClickHandler presenter = this.presenter;

            // Source 2 comes from the label with mCallback9 and adds a coin. Source 3 comes from
            // the label with mCallback10 and spends change.
            switch(sourceId) {
                case 2: {
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    presenterJavaLangObjectNull = (presenter) != (null);
                    modelJavaLangObjectNull = (model) != (null);

                    // addCoin is called only when both presenter and model are present, so with no
                    // presenter the model is left untouched.
                    if (presenterJavaLangObjectNull) {
                        if (modelJavaLangObjectNull) {
                            presenter.onClick(callbackArg_0, model.addCoin());
                        }
                    }
                    break;
                }
                case 3: {
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    // bottomSheet
                    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
                    // model.getChange() > model.getAmount()
                    boolean modelChangeModelGetAmount = false;

                    // model != null
                    boolean modelJavaLangObjectNull = (model) != (null);

                    if (modelJavaLangObjectNull) {

                        // For example, change 12 and amount 10 calls notifyError and the presenter
                        // is not called, while change 10 and amount 10 takes the spend path.
                        modelChangeModelGetAmount = (model.getChange()) > (model.getAmount());
                        if (modelChangeModelGetAmount) {
                            model.notifyError();
                        }
                        else {

                            // presenter != null
                            presenterJavaLangObjectNull = (presenter) != (null);
                            // With no presenter, spendCoinAndDismissIfZero is never called, so
                            // nothing is spent and the sheet stays open.
                            if (presenterJavaLangObjectNull) {
                                // model.spendCoinAndDismissIfZero(bottomSheet)
                                presenter.onClick(callbackArg_0, model.spendCoinAndDismissIfZero(bottomSheet));
                            }
                        }
                    }
                    break;
                }
            }
        }
        @Override
        public final void onTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

            // localize variables for thread safety
            // model
            CoinModel model = this.model;

            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                // Only the new text is forwarded. The three int arguments from the text watcher
                // are ignored, and a null model drops the input.
                model.setChange(callbackArg_0);
            }
        }
}
