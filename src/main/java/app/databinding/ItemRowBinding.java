/*
 * Binds a card row to a FeatEntity and a SummaryRowListener. executeBindings writes the entity's
 * levelLabel() and getName() into two text views and attaches click and long-click listeners to
 * the card. The entity is never registered for change observation, so the texts refresh only when
 * setModel or invalidateAll marks them dirty. Both click callbacks read the current listener and
 * entity when the event happens and forward them to the listener's onClick or onLongClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity;

import ui.contract.SummaryRowListener;

public class ItemRowBinding extends ItemModelBindingBase implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.LongClickListener.LongClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView mItemCard;
    @NonNull
    private final View.OnClickListener mOnClickListener;
    @NonNull
    private final TextView mNameText;
    @NonNull
    private final View.OnLongClickListener mOnLongClickListener;
    @NonNull
    private final TextView mLevelText;
    private long mDirtyFlags = -1L;

    public ItemRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no id-mapped views: 0 is the card and 1 and 2 are the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        );
        this.mItemCard = (CardView) bindings[0];
        this.mItemCard.setTag(null);
        this.mNameText = (TextView) bindings[1];
        this.mNameText.setTag(null);
        this.mLevelText = (TextView) bindings[2];
        this.mLevelText.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        // Ids 1 and 2 separate the click source from the long-click source.
        mOnLongClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone matches both the 0x6 and the 0x4 tests, so one pass sets the texts and
            // attaches both listeners.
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
        if (4 == variableId) {
            setClickHandler((SummaryRowListener) variable);
        } else if (8 == variableId) {
            setModel((FeatEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable SummaryRowListener ClickHandler) {
        // In this file bit 0x1 marks the handler, not the model. No test in executeBindings reads
        // it, so a new handler is seen only through the click callbacks.
        this.listener = (ui.contract.ViewClickHandler) ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(@Nullable FeatEntity Model) {
        // Without updateRegistration, later changes inside the entity are not observed; calling
        // setModel again is what refreshes the row.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelLevelLabel = null;
        java.lang.String modelName4 = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeatEntity Model = this.model;


        // 0x6 matches a new model (0x2) or a full invalidation (0x4). A handler change alone (0x1)
        // skips the text reads.
        if ((dirtyFlags & 0x6L) != 0) {


            if (Model  != null) {
                // read Model.levelLabel()
                modelLevelLabel = Model.levelLabel();
                // read Model.name4
                modelName4 = Model.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mItemCard.setOnClickListener(mOnClickListener);
            this.mItemCard.setOnLongClickListener(mOnLongClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The first text view receives the level label and the second receives the name. A
            // null model leaves both texts null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, modelLevelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLevelText, modelName4);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // ClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // ClickHandler
        SummaryRowListener clickHandler = this.listener;
        // Model
        FeatEntity model = this.model;


        // Returns the listener's onLongClick result, or false when no listener is set. A null
        // entity is still forwarded.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            return clickHandler.onLongClick(callbackArg_0, model);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // ClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // ClickHandler
        SummaryRowListener clickHandler = this.listener;
        // Model
        FeatEntity model = this.model;


        // With no listener the click does nothing. Otherwise the clicked view and the current
        // entity, possibly null, are passed on.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick(callbackArg_0, model);
        }
    }

    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
