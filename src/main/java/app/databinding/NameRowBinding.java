/*
 * Binds a single name row to a SpellDetailModel. The model's name fills the text view, and tapping
 * that text reports the model to the click handler. The dirty bits are 0x1 for the model, 0x2 for
 * the handler and 0x4 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import spell.detail.SpellDetailModel;

import ui.contract.ViewClickHandler;

public class NameRowBinding extends ListenerBinding implements showMagicEffectEditor.ClickListener.ClickHandler {

    @Nullable
    private final View.OnClickListener mCallbackNameClick;
    @NonNull
    private final LinearLayout rowLayout;
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public NameRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the row layout at 0 and the name text at 1. No views are mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NameRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, which setName uses.
        super(bindingComponent, root, 1);
        this.rowLayout = (LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.mCallbackNameClick = new showMagicEffectEditor.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only ids 4 and 8 are accepted. Any other id returns false, and a value of the wrong type
        // fails at the cast.
        if (4 == variableId) {
            setClickHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setName((SpellDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable ViewClickHandler ClickHandler) {
        // Bit 0x2 matches neither mask in executeBindings, so a new handler updates no view and is
        // simply picked up on the next click.
        this.mActionHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setName(@Nullable SpellDetailModel Name) {
        // Registers the model in observation slot 0 so that its change notifications reach
        // onFieldChange.
        updateRegistration(0, Name);
        this.mModelHandler = Name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeName((SpellDetailModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeName(SpellDetailModel Name, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Single-property notifications fall through here, so the name text refreshes only on an
        // all-properties change or when a new model is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameName = null;
        SpellDetailModel name = mModelHandler;

        if ((dirtyFlags & 0x5L) != 0) {


                if (name != null) {
                    // read name.name
                    nameName = name.getName();
                }
        }
        // Only the text view gets the listener, so taps on the rest of the row are not reported.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallbackNameClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null model writes null text into the view.
            TextViewBindingAdapter.setText(this.mboundView1, nameName);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        ViewClickHandler handler = mActionHandler;
        SpellDetailModel name = mModelHandler;
        // The model is passed even when it is null; the click is dropped only when no handler is
        // set.
        if (handler != null) {
            handler.onClick(view, name);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
