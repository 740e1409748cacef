/*
 * Binds a SubtypeModel to three views: the name text, a clickable icon and the view at binding
 * index 0, which is hidden when the model says to collapse. Setters and the model's change event
 * set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits and
 * updates only what they cover. Clicking the name asks the model to edit the subtype with the
 * current listener. Clicking the icon asks the model to delete itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SubtypeModel;

import ui.contract.ViewClickHandler;

public class SubtypeBindingImpl extends SubtypeBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    /**
     * Starts with all bits set, so a rebind is pending from construction; invalidateAll in the
     * constructor then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SubtypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three bound views, indices 0 to 2, are looked up inside root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubtypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, 0, for the model; index 2 is passed as the icon and index 1 as
        // the name text.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new showMagicEffectEditor.ClickHandler(this, 1);
        mCallback3 = new showMagicEffectEditor.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in mask 0x5 and alone enables attaching the click listeners, so it forces
                // a full rebind.
                mDirtyFlags = 4;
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
        // Ids 4 and 8 select the listener and the model; other ids return false. A value of the
        // wrong type throws ClassCastException.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((SubtypeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in neither mask of executeBindings, so no view changes; onClick reads the
     * listener when the name is clicked.
     */
    public void setListener(ViewClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(SubtypeModel Model) {
        // Registering before storing routes the model's change events to onFieldChange case 0 and
        // drops any earlier model from that slot.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSubtypeChanged((SubtypeModel) object, fieldId);
        }
        return false;
    }
    private boolean onSubtypeChanged(SubtypeModel Subtype, int fieldId) {
        // Only fieldId 0 marks the model dirty, using bit 0x1 as setModel does; other ids return
        // false.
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
            // Taking and clearing the bits under the lock lets a change during binding set new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSubtypeCollapseChateauAndroidViewVisibilityViewGONEViewVISIBLE = 0;

        boolean modelSubtypeShouldCollapse = false;
        java.lang.String modelSubtypeName = null;
        SubtypeModel model = mModel;

        // Mask 0x5 is model (0x1) or full invalidation (0x4). With a null model shouldCollapse
        // stays false and the name null, so the view stays visible and the text is set to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.shouldCollapse
                    modelSubtypeShouldCollapse = model.getShouldCollapse();
                    // read model.name
                    modelSubtypeName = model.getName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelSubtypeShouldCollapse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read model.shouldCollapse ? View.GONE : View.VISIBLE
            modelSubtypeCollapseChateauAndroidViewVisibilityViewGONEViewVISIBLE = ((modelSubtypeShouldCollapse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The two callbacks never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconView.setOnClickListener(mCallback3);
            this.nameText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(modelSubtypeCollapseChateauAndroidViewVisibilityViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelSubtypeName);
        }
    }
    // callback 1 edits the subtype, callback 2 deletes it
    @Override
    public final void onClick(int flag, android.view.View arg0) {
        switch(flag) {
                case 1: {
                    ViewClickHandler listener = mListener;
                    SubtypeModel model = mModel;
                    // A null listener is still passed to editSubtype; only a null model skips the
                    // call.
                    if (model != null) {
                        model.editSubtype(listener);
                    }
                    break;
                }
                case 2: {
                    SubtypeModel model = mModel;
                    // Deleting needs no listener; a null model skips it, and any flag other than 1
                    // or 2 does nothing.
                    if (model != null) {
                        model.delete();
                    }
                    break;
                }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): !model.shouldCollapse
        flag 4 (0x10L): model.shouldCollapse
    flag mapping end*/
}
