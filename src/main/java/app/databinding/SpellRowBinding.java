/*
 * Binds a spell card to a SpellModel and a SummaryRowListener. executeBindings copies the name,
 * type text, requirements and range into text views and applies the text, accent and background
 * colours. It also turns three model booleans into visibilities: empty hides the details layout,
 * prepared shows the prepared icon, and addedByEffect shows the effect text. The model is observed
 * through registration slot 0, so its field-0 notifications cause a rebind just as setModel does.
 * A click forwards the current model; a long click on a non-empty model calls updatePrepared()
 * first and forwards that result.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel;

import ui.contract.SummaryRowListener;

public class SpellRowBinding extends SpellBindingBase implements showMagicEffectEditor.LongClickListener.LongClickHandler, showMagicEffectEditor.ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView mSpellCard;
    @NonNull
    private final TextView mNameText;
    @NonNull
    private final View.OnLongClickListener mLongClickListener;
    @NonNull
    private final View.OnClickListener mClickListener;
    @NonNull
    private final TextView mEffectText;
    @NonNull
    private final TextView mPreparedIcon;
    @NonNull
    private final TextView mTypeText;
    @NonNull
    private final LinearLayout mDetailsLayout;
    @NonNull
    private final TextView mRequirementsText;
    @NonNull
    private final TextView mRangeText;
    private long mDirtyFlags = -1L;

    public SpellRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots with no id-mapped views: 0 card, 1 name, 2 effect text, 3 prepared icon, 4
        // type text, 5 details layout, 6 requirements, 7 range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SpellRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, the one setModel fills through updateRegistration(0, ...).
        super(bindingComponent, root, 1
        );
        this.mSpellCard = (CardView) bindings[0];
        this.mSpellCard.setTag(null);
        this.mNameText = (TextView) bindings[1];
        this.mNameText.setTag(null);
        this.mEffectText = (TextView) bindings[2];
        this.mEffectText.setTag(null);
        this.mPreparedIcon = (TextView) bindings[3];
        this.mPreparedIcon.setTag(null);
        this.mTypeText = (TextView) bindings[4];
        this.mTypeText.setTag(null);
        this.mDetailsLayout = (LinearLayout) bindings[5];
        this.mDetailsLayout.setTag(null);
        this.mRequirementsText = (TextView) bindings[6];
        this.mRequirementsText.setTag(null);
        this.mRangeText = (TextView) bindings[7];
        this.mRangeText.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
        // Source id 1 is the click listener and id 2 is the long-click listener, created just
        // above.
        mClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone matches the 0x5 and 0x4 tests, so a single pass rebinds every model
            // value and attaches both listeners.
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
        // Id 4 sets the handler and id 8 sets the model. Any other id returns false.
        if (4 == variableId) {
            setClickHandler((SummaryRowListener) variable);
        } else if (8 == variableId) {
            setModel((SpellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable SummaryRowListener ClickHandler) {
        // The cast throws ClassCastException for a non-null listener that is not a
        // ui.contract.ViewClickHandler. Bit 0x2 drives no binding, because both callbacks read the
        // context field when the event happens.
        this.context = (ui.contract.ViewClickHandler) ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(@Nullable SpellModel Model) {
        // Slot 0 switches observation from the old model to this one before the field is replaced.
        updateRegistration(0, Model);
        this.spellModel = Model;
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
                return onChangeModel((SpellModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(SpellModel Model, int fieldId) {
        // A field-0 change from the observed model sets the model bit and returns true to request
        // a rebind. Any other field id is ignored.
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
        java.lang.String modelRange = null;
        java.lang.String modelName = null;
        java.lang.String modelRequirements = null;
        java.lang.String modelTypeTypeString = null;
        int modelTextColor = 0;
        int modelColor = 0;
        int modelBackgroundColor = 0;
        boolean modelEmpty = false;
        boolean modelPrepared = false;
        boolean modelAddedByEffect = false;
        int modelEmptyGONEVISIBLE = 0;
        int modelPreparedVISIBLEGONE = 0;
        int modelAddedByEffectVISIBLEGONE = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets setters that run during this pass
            // queue their bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpellModel Model = this.spellModel;


        // 0x5 matches a model change or a full invalidation. With a null model every string stays
        // null, every colour stays 0 and every boolean stays false.
        if ((dirtyFlags & 0x5L) != 0) {


                if (Model != null) {
                    // read Model.textColor
                    modelTextColor = Model.getTextColor();
                    // read Model.range
                    modelRange = Model.getRange();
                    // read Model.accentColor
                    modelColor = Model.getAccentColor();
                    // read Model.requirements
                    modelRequirements = Model.getRequirements();
                    // read Model.empty
                    modelEmpty = Model.isEmpty();
                    // read Model.typeForDisplay()
                    modelTypeTypeString = Model.typeForDisplay();
                    // read Model.prepared
                    modelPrepared = Model.getPrepared();
                    // read Model.name
                    modelName = Model.getName();
                    // read Model.addedByEffect
                    modelAddedByEffect = Model.getAddedByEffect();
                    // read Model.backgroundColor
                    modelBackgroundColor = Model.getBackgroundColor();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= modelEmpty ? 16L : 8L;
                }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= modelPrepared ? 256L : 128L;
                }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= modelAddedByEffect ? 64L : 32L;
                }


                // read Model.empty ? View.GONE : View.VISIBLE
                modelEmptyGONEVISIBLE = (modelEmpty ? View.GONE : View.VISIBLE);
                // read Model.prepared ? View.VISIBLE : View.GONE
                modelPreparedVISIBLEGONE = (modelPrepared ? View.VISIBLE : View.GONE);
                // read Model.addedByEffect ? View.VISIBLE : View.GONE
                modelAddedByEffectVISIBLEGONE = (modelAddedByEffect ? View.VISIBLE : View.GONE);
            }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on passes where bit 0x4 is set, which invalidateAll
            // provides; model updates leave them in place.
            this.mSpellCard.setOnClickListener(mClickListener);
            this.mSpellCard.setOnLongClickListener(mLongClickListener);
        }
        // The background colour is applied twice: as a ColorDrawable background, then through
        // setCardBackgroundColor.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mSpellCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.mSpellCard, modelBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, modelName);
            // The name, type, requirements and range texts all share the model's text colour. The
            // effect text alone uses the accent colour.
            this.mNameText.setTextColor(modelTextColor);
            this.mEffectText.setTextColor(modelColor);
            // The visibilities are computed outside the null check. A null model therefore shows
            // the details layout and hides both the prepared icon and the effect text. Example: a
            // non-null model that is empty and prepared hides the details layout and shows the
            // icon.
            this.mEffectText.setVisibility(modelAddedByEffectVISIBLEGONE);
            this.mPreparedIcon.setVisibility(modelPreparedVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTypeText, modelTypeTypeString);
            this.mTypeText.setTextColor(modelTextColor);
            this.mDetailsLayout.setVisibility(modelEmptyGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRequirementsText, modelRequirements);
            this.mRequirementsText.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRangeText, modelRange);
            this.mRangeText.setTextColor(modelTextColor);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // Model.empty
        boolean modelEmpty = false;
        // ClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // !Model.empty
        boolean modelEmpty1 = false;
        // Model
        SpellModel model = this.spellModel;
        // ClickHandler
        SummaryRowListener clickHandler = this.context;
        // Model != null
        boolean modelJavaLangObjectNull = false;
        // The value returned by onLongClick. It stays false when the model is null or empty, or
        // when no handler is set.
        boolean clickHandlerOnLongClickCallbackArg_0ModelEmpty = false;
        // Model.updatePrepared()
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel modelUpdatePrepared = null;


        modelJavaLangObjectNull = (model) != (null);


        if (modelJavaLangObjectNull) {




            modelEmpty = model.isEmpty();
        }
        modelEmpty1 = !modelEmpty;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // The model must be non-null and non-empty before anything else happens. Example: a long
        // click on an empty model returns false, calls neither updatePrepared() nor the handler,
        // and the event is not handled here.
        if (modelJavaLangObjectNull && modelEmpty1) {
            if (clickHandlerJavaLangObjectNull) {
                // updatePrepared() runs only when a handler exists. The handler receives the
                // SpellModel that call returns, not the spellModel field directly.
                modelUpdatePrepared = model.updatePrepared();



                clickHandlerOnLongClickCallbackArg_0ModelEmpty = clickHandler.onLongClick(callbackArg_0, modelUpdatePrepared);
            }
        }
        else {
            clickHandlerOnLongClickCallbackArg_0ModelEmpty = false;
        }
        return clickHandlerOnLongClickCallbackArg_0ModelEmpty;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // ClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // ClickHandler
        SummaryRowListener clickHandler = this.context;
        // Model
        SpellModel model = this.spellModel;


        // Unlike the long click, a click forwards the model even when it is empty or null,
        // provided a handler is set.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick(callbackArg_0, model);
        }
    }

    /* flag mapping
        flag 0 (0x1L): spellModel
        flag 1 (0x2L): context
        flag 2 (0x4L): null
        flag 3 (0x8L): spellModel.empty?View.GONE:View.VISIBLE
        flag 4 (0x10L): spellModel.empty?View.GONE:View.VISIBLE
        flag 5 (0x20L): spellModel.addedByEffect?View.VISIBLE:View.GONE
        flag 6 (0x40L): spellModel.addedByEffect?View.VISIBLE:View.GONE
        flag 7 (0x80L): spellModel.prepared?View.VISIBLE:View.GONE
        flag 8 (0x100L): spellModel.prepared?View.VISIBLE:View.GONE
    flag mapping end*/
}
