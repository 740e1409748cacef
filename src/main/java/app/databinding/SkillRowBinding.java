/*
 * Binds a skill model to a row with a name text and an icon, and hides the row when the model says
 * it should collapse. The model is observed as local field 0. A whole-object change or setModel
 * sets bit 0x1, and executeBindings then refreshes the name and the visibility. A click on the
 * icon goes through dispatchClick to the model's delete method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SkillModel;

import charactersLazy.TextBindingAdapter;
import ui.contract.ViewClickHandler;

public class SkillRowBinding extends AbstractSkillRowBinding implements showMagicEffectEditor.ClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    private final LinearLayout skillContainer;
    /**
     * Bit 0x1 marks the model and 0x4 a full invalidation. Bits 0x8 and 0x10 record which collapse
     * branch executeBindings took.
     */
    private long dirtyFlags = -1;

    public SkillRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private SkillRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, the model, registered as index 0 in setModel.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.icon.setTag(null);
        this.skillContainer = (LinearLayout) bindings[0];
        this.skillContainer.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new showMagicEffectEditor.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which both masks in executeBindings include. One
            // pass then attaches the listener and refreshes the name and visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the handler and 8 the model. Other ids return false.
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((SkillModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ViewClickHandler Handler) {
        // Stores the handler in the inherited listener field without setting a dirty bit or
        // requesting a rebind. No binding expression in this class reads it.
        this.listener = Handler;
    }

    public void setModel(SkillModel Model) {
        // Registering the model as local field 0 routes its change notifications to onChangeModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModel((SkillModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(SkillModel Model, int fieldId) {
        // Only field id 0, a change to the whole object, marks the model dirty. Single-property
        // changes return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change made during binding triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelGetName = null;
        SkillModel Model = this.model;
        boolean modelGetShouldCollapse = false;
        int viewViewVISIBLEViewViewGONE3 = 0;

        // Mask 0x5 covers the model bit and the full-invalidation bit. Example: a model whose
        // shouldCollapse is true gives View.GONE for the row. A null model leaves the name null
        // and the row visible.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Model != null) {
                    // read model.name
                    modelGetName = Model.getName();
                    // read model.shouldCollapse
                    modelGetShouldCollapse = Model.getShouldCollapse();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelGetShouldCollapse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.shouldCollapse ? View.GONE : View.VISIBLE
                viewViewVISIBLEViewViewGONE3 = ((modelGetShouldCollapse) ? (View.GONE) : (View.VISIBLE));
        }
        // The listener is attached only on a full invalidation. It reads this.model at click time,
        // so a new model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.skillContainer.setVisibility(viewViewVISIBLEViewViewGONE3);
            TextBindingAdapter.setTextValue(this.nameText, modelGetName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void dispatchClick(int sourceId, View callbackArg_0) {
        SkillModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Deletes through the model bound at the moment of the click. With no model the click is
        // ignored.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.delete();
        }
    }

}
