/*
 * Binds a summary row whose only data is the model's name, shown in a TextView inside a
 * LinearLayout. setModel registers the model for change notifications, marks it dirty and requests
 * a rebind. executeBindings then reads the name and writes it through TextBindingAdapter. The
 * event handler is stored without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;
import ui.contract.ViewClickHandler;

public class SpecialAbilitySummaryRowBindingImpl extends SpecialAbilitySummaryRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout specialAbilityContainer;
    private final TextView specialAbilityName;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SpecialAbilitySummaryRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the container and index 1 the name text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpecialAbilitySummaryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the model.
        super(bindingComponent, root, 1
            );
        this.specialAbilityContainer = (LinearLayout) bindings[0];
        this.specialAbilityContainer.setTag(null);
        this.specialAbilityName = (TextView) bindings[1];
        this.specialAbilityName.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setEventHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((SpecialAbilityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler without setting a dirty bit or requesting a rebind, because no binding in
     * executeBindings depends on it.
     */
    public void setEventHandler(ViewClickHandler eventHandler) {
        this.listener = eventHandler;
    }
    public void setModel(SpecialAbilityModel model) {
        // Registering in slot 0 makes the model's own notifications arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        super.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SpecialAbilityModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SpecialAbilityModel model, int fieldId) {
        // Only field id 0 marks the model dirty; any other id returns false and triggers no
        // rebind.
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
            // Takes the flags and zeroes them under the lock, so changes made during the refresh
            // schedule a new pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel model = this.model;

        // Either the model bit or the full-rebind bit re-reads the name. For example, after
        // invalidateAll dirtyFlags is 0x4, and 0x4 & 0x5 is nonzero. With no model the adapter
        // receives null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setTextValue(this.specialAbilityName, modelName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
