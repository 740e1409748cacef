/*
 * Binds a row made of a LinearLayout and a title TextView. The title shows the model's name, and a
 * click on it calls the model's edit method with the current click handler. Setters record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later clears the flags
 * under the lock and refreshes only the views those bits cover. The model is registered in
 * observable slot 0, so its own change notifications set the model bit and follow the same path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import ui.contract.ViewClickHandler;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;

public class SpecialAbilityRowBindingImpl extends SpecialAbilityTitleBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback21;
    // state
    private long mDirtyFlags = -1L;

    public SpecialAbilityRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the layout's two views, indexes 0 and 1, into the bindings array that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SpecialAbilityRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending model or handler bits are dropped; 0x4
                // alone already makes executeBindings refresh every view.
                mDirtyFlags = 4L;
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
        // Unrecognized ids return false, so the caller knows the variable does not belong to this
        // layout.
        if (4 == variableId) {
            setClickHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((SpecialAbilityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SpecialAbilityModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SpecialAbilityModel model, int fieldId) {
        // Only field id 0 marks the model dirty; notifications for any other id return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setClickHandler(ViewClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so a handler change alone refreshes
            // no view; onClick reads the field at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(SpecialAbilityModel model) {
        // Registers the new model in observable slot 0 before storing it, so its later
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.model = model;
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
            // Reads and clears the flags in one locked step, so a change that arrives during the
            // refresh sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;

        SpecialAbilityModel model = this.model;

        // Mask 0x5 covers the model bit and the full-rebind bit. For example, after setModel alone
        // dirtyFlags is 0x1, so the name is re-read and set but the click listener is not
        // reattached. A null model passes null to the text adapter.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind, which happens at construction, because the listener
            // object is final and never replaced.
            this.title.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.title, modelName);
        }
    }

    @Override
    public final void onClick(int id, View callbackArg) {
        // handler
        ViewClickHandler handler = this.handler;
        // model
        SpecialAbilityModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        // A click before any model is set does nothing; a null handler is passed to edit
        // unchanged.
        if (modelJavaLangObjectNull) {
            model.edit(handler);
        }
    }
}
