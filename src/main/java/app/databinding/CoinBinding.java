/*
 * Binds a coin card to a CoinModel and a SummaryRowListener. The setters store a value, set a bit
 * in mDirtyFlags and request a rebind. executeBindings later copies the model's type label, amount
 * text and colours into the card and its two text views. The model is registered as observed slot
 * 0, so a field-0 change reported through onFieldChange marks it dirty again. onClick reads the
 * current handler and model when the click happens, not when the row was bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel;

import ui.contract.SummaryRowListener;

public class CoinBinding extends CoinBindingBase implements showMagicEffectEditor.ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the guideline's view id slot 3, so mapBindings puts it in the four-slot array that the
     * private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
    }

    @NonNull
    private final CardView mCoinCard;
    @NonNull
    private final View.OnClickListener mOnClickListener;
    @NonNull
    private final TextView mAmountText;
    /**
     * Pending-work bits, read and written only inside synchronized(this). It starts with every bit
     * set, but the constructor's invalidateAll replaces that with 0x4 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public CoinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots from mapBindings: 0 card, 1 label, 2 amount text, 3 guideline. Slots 3 and 1 are
        // handed to the base class as its guideline and label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Guideline) bindings[3], (TextView) bindings[1]
        );
        this.mCoinCard = (CardView) bindings[0];
        this.mCoinCard.setTag(null);
        this.mAmountText = (TextView) bindings[2];
        this.mAmountText.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 rather than OR-ing it drops any pending bits. This is enough because
            // both the 0x4 and 0x5 tests in executeBindings match 4, so one pass rebinds both the
            // listener and the model values.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ids 4 and 8 are handled. Any other id returns false, telling the caller
        // the variable is not part of this layout.
        if (4 == variableId) {
            setClickHandler((SummaryRowListener) variable);
        } else if (8 == variableId) {
            setModel((CoinModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable SummaryRowListener ClickHandler) {
        // The cast throws ClassCastException for a listener that is not a
        // ui.contract.ViewClickHandler; null passes through. No test in executeBindings reads bit
        // 0x2, so a new handler changes no view and takes effect at the next click.
        this.context = (ui.contract.ViewClickHandler) ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(@Nullable CoinModel Model) {
        // Re-registering slot 0 moves change observation from the previous model to this one.
        updateRegistration(0, Model);
        this.coinModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((CoinModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(CoinModel Model, int fieldId) {
        // Only field id 0 sets the model bit and requests a rebind. Any other property id returns
        // false and leaves the views unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelShowType = null;
        java.lang.String modelAmountText = null;
        int modelTextColor = 0;
        int modelCoinColor = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinModel Model = this.coinModel;


        // 0x5 matches a model change (0x1) or a full invalidation (0x4). With a null model the
        // locals keep null text and colour 0. Example: setModel(null) empties both texts and sets
        // text and card colours to 0.
        if ((dirtyFlags & 0x5L) != 0 && Model != null) {


            // read Model.showType()
            modelShowType = Model.showType();
            // read Model.textColor
            modelTextColor = Model.getTextColor();
            // read Model.showAmount()
            modelAmountText = Model.showAmount();
            // read Model.backgroundColor
            modelCoinColor = Model.getBackgroundColor();
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.mCoinCard.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The colour is applied twice: first as a ColorDrawable background, then through
            // setCardBackgroundColor.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mCoinCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelCoinColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.mCoinCard, modelCoinColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAmountText, modelAmountText);
            this.mAmountText.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelShowType);
            this.label.setTextColor(modelTextColor);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // ClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // ClickHandler
        SummaryRowListener clickHandler = this.context;
        // Model
        CoinModel model = this.coinModel;


        // A click with no handler is ignored. A null model is still passed to the handler.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick(callbackArg_0, model);
        }
    }

    /* flag mapping
        flag 0 (0x1L): coinModel
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}
