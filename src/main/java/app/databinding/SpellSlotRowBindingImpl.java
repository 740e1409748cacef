/*
 * Binds a spell-slot row: a TextView inside a LinearLayout. The text is built by the model's
 * description method from the current listener, and a click calls the model's edit method with
 * that listener. Setters for the listener and model mark dirty bits and request a rebind. The
 * model is also observed in slot 0, so its notifications feed the same path. executeBindings
 * clears the flags under the lock and rebuilds the text whenever any of the three bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel;

import callback.ClickListener;
import ui.contract.ViewClickHandler;

public class SpellSlotRowBindingImpl extends AbstractSpellSlotBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rowLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // bit 0: model, bit 1: listener, bit 2: full rebind
    private long mDirtyFlags = -1;

    public SpellSlotRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's two views: index 0 is the row layout and index 1 the slot text handed
        // to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SpellSlotRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rowLayout = (LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.slotText.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which ignores it because only one view is
        // clickable.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 4 alone makes executeBindings reattach the click
                // listener and rebuild the text.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SpellSlotModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SpellSlotModel Model, int fieldId) {
        // Only field id 0 marks the model dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unrecognized ids return false, so the caller knows the variable belongs elsewhere.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((SpellSlotModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // The listener is an argument to the model's description, so setting it marks bit 0x2,
            // which the 0x7 mask in executeBindings picks up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(@Nullable SpellSlotModel Model) {
        // Registering in slot 0 before storing routes the model's notifications to onModelChanged.
        updateRegistration(0, Model);
        this.viewModel = Model;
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags atomically, so an update arriving mid-refresh sets new
            // bits rather than being cleared unseen.
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        ViewClickHandler listener = this.listener;
        SpellSlotModel viewModel = this.viewModel;

        // 0x7 covers model, listener and full rebind. For example, after setListener alone
        // dirtyFlags is 0x2. Since 0x2 & 0x7 is nonzero, the text is rebuilt; since 0x2 & 0x4 is
        // zero, the click listener is left as is. With no model the text is set from null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read model.description(listener)
                    modelDescription = viewModel.description(listener);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind, at construction or after invalidateAll, because the
            // listener object never changes.
            this.slotText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.slotText, modelDescription);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // listener
        ViewClickHandler listener = this.listener;
        // viewModel
        SpellSlotModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no model does nothing; the listener, possibly null, is passed to edit as
        // read at click time.
        if (viewModelJavaLangObjectNull) {

            viewModel.edit(listener);
        }
    }
}
