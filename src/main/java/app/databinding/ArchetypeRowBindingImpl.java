package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import ui.contract.ViewClickHandler;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ArchetypeModel;

/**
 * Shows an archetype name with an icon. Tapping the name edits the archetype, tapping the icon
 * deletes it, and the row hides when the model asks to collapse.
 */
public class ArchetypeRowBindingImpl extends ArchetypeBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    // state
    private long mDirtyFlags = -1L;

    public ArchetypeRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three view slots: the row at 0, the name at 1, and the icon at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ArchetypeRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new ClickListener(this, 1);
        mCallback18 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full rebind and also passes the 0x5 model test. Bit 0x2 only
                // records a handler change.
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
        if (4 == variableId) {
            setClickHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ArchetypeModel) variable);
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
                return onModelChanged((ArchetypeModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ArchetypeModel model, int fieldId) {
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(ArchetypeModel model) {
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
            mDirtyFlags = 0;
        }
        boolean modelShouldCollapse = false;
        int modelShouldCollapseVisibility = 0;
        java.lang.String modelName = null;

        ArchetypeModel model = this.model;

        if ((dirtyFlags & 0x5L) != 0) {

                // With no model, the name is cleared and the row stays VISIBLE.
                if (model != null) {
                    // read model.shouldCollapse
                    modelShouldCollapse = model.getShouldCollapse();
                    // read model.name
                    modelName = model.getName();
                }
            // Bits 0x10 and 0x8 mark collapsed and expanded for this pass only. Nothing after this
            // reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(modelShouldCollapse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read model.shouldCollapse ? View.GONE : View.VISIBLE
                modelShouldCollapseVisibility = modelShouldCollapse ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The icon uses id 2, which deletes, and the name uses id 1, which edits.
            this.iconView.setOnClickListener(mCallback18);
            this.name.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setVisibility(modelShouldCollapseVisibility);
            TextViewBindingAdapter.setText(this.name, modelName);
        }
    }

    @Override
    public final void onClick(int id, View callbackArg) {
        // model != null
        boolean modelJavaLangObjectNull = false;

        switch(id) {
            case 1: {
                // handler
                ViewClickHandler handler = this.handler;
                // model
                ArchetypeModel model = this.model;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // The handler is passed even when it is null. Only a missing model stops the
                    // edit.
                    model.editArchetype(handler);
                }
                break;
            }
            case 2: {
                // model
                ArchetypeModel model = this.model;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.delete();
                }
                break;
            }
        }
    }
}
