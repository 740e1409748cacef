/*
 * Binds a MagicEffectModel to an expandable row with a clickable header, an accent-tinted icon, a
 * name, a description and a delete icon. The setters store the model or presenter, set dirty bits
 * (0x1 model, 0x2 presenter, 0x4 full rebind) and request a rebind. executeBindings then reads
 * every model value in one batch and applies them to the views. The model is observed as local
 * field 0, so its change notifications set the model bit through onFieldChange. Clicks arrive in
 * handleClick with id 1 for the header, which calls edit with the presenter, or id 2 for the icon,
 * which calls delete.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import ui.contract.ViewClickHandler;

public class EffectRowBindingImpl extends EffectRowBinding implements showMagicEffectEditor.ClickListener.ClickHandler {
     private static final ViewDataBinding.IncludedLayouts sIncludes =
     null;
     private static final SparseIntArray sViewsWithIds;
     static {
     sViewsWithIds = null;
     }
     private final LinearLayout collapseContainer;
     private final LinearLayout clickableHeader;
     private final ImageView iconView;
     private final TextView nameView;
     private final TextView descriptionView;
     private long mDirtyFlags = -1L;
     private final View.OnClickListener expandClickListener;
     private final View.OnClickListener deleteClickListener;
     public EffectRowBindingImpl (androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings gathers 6 views: index 0 is the collapsible container, 1 the clickable
        // header, 2 the tinted icon, 3 the name, 4 the description and 5 the delete icon, which is
        // passed up as icon.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }
    private EffectRowBindingImpl (androidx.databinding.DataBindingComponent component, View root, Object[] handler) {
        // The 1 is the count of observed local fields; only the model is registered, at slot 0.
        super(component, root, 1
            , (ImageView) handler[5]
            );
        this.icon.setTag(null);
        this.collapseContainer = (LinearLayout) handler[0];
        this.collapseContainer.setTag(null);
        this.clickableHeader = (LinearLayout) handler[1];
        this.clickableHeader.setTag(null);
        this.iconView = (ImageView) handler[2];
        this.iconView.setTag(null);
        this.nameView = (TextView) handler[3];
        this.nameView.setTag(null);
        this.descriptionView = (TextView) handler[4];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Each listener carries the id that handleClick switches on: 1 for the header and 2 for
        // the delete icon.
        this.expandClickListener = new showMagicEffectEditor.ClickListener(this, 1);
        this.deleteClickListener = new showMagicEffectEditor.ClickListener(this, 2);
        // mDirtyFlags starts at -1 so pending bindings are reported at once; invalidateAll narrows
        // it to the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((MagicEffectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ViewClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(MagicEffectModel Model) {
        // Registering at slot 0 moves observation from the previous model to this one before the
        // field is replaced.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((MagicEffectModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(MagicEffectModel Model, int fieldId) {
        // Only field id 0 marks the model dirty; any other property id returns false and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int _internal_callback_OnClickListener1, android.view.View callbackArg_0) {
        switch(_internal_callback_OnClickListener1) {
            // Header click. The presenter is read now, not at bind time, so a presenter set after
            // binding still receives the edit call; a null presenter is passed on as is.
            case 1: {
                // presenter
                ViewClickHandler presenter = this.presenter;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                MagicEffectModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.edit(presenter);
                }
                break;
            }
            // Delete click. It ignores the presenter and only needs a non-null model.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                MagicEffectModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.delete();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means setters that run during this pass
            // queue a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MagicEffectModel model = this.model;
        java.lang.String modelName = null;
        int modelShouldCollapseInt8Int0 = 0;
        boolean modelShouldCollapse = false;
        int modelTextColor = 0;
        java.lang.String modelEffectDescription = null;
        int modelAccentColor = 0;
        int modelNameInt32Int0 = 0;
        boolean modelNameJavaLangStringNull = false;

        // 0x5 is the model bit or the full-rebind bit, so a presenter-only change (0x2) skips
        // every view update. With a null model the defaults stay: null name and description,
        // colors 0, and shouldCollapse false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.shouldCollapse
                    modelShouldCollapse = model.getShouldCollapse();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.effectDescription()
                    modelEffectDescription = model.effectDescription();
                    // read model.accentColor
                    modelAccentColor = model.getAccentColor();
                }


                if((dirtyFlags & 0x5L) != 0) {
                    if(modelShouldCollapse) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                                // 8 is View.GONE and 0 is View.VISIBLE. A model with
                                // shouldCollapse true therefore gives 8 and hides the whole
                                // container.
                                modelShouldCollapseInt8Int0 = ((modelShouldCollapse) ? (8) : (0));

                modelNameJavaLangStringNull = (modelName) != (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(modelNameJavaLangStringNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                                // A null name gives 8 and hides the name view instead of showing
                                // empty text; a non-null name gives 0 and keeps it visible.
                                modelNameInt32Int0 = ((modelNameJavaLangStringNull) ? (0) : (8));
            }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full rebind, because they are created once in the
            // constructor.
            this.icon.setOnClickListener(deleteClickListener);
            this.clickableHeader.setOnClickListener(expandClickListener);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.collapseContainer.setVisibility(modelShouldCollapseInt8Int0);
            // The icon tint and both text colors come from the model, so a single model update
            // recolors the whole row.
            BindingAdaptersKt.setImageColorFilter(this.iconView, modelAccentColor);
            this.nameView.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelName);
            this.nameView.setVisibility(modelNameInt32Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, modelEffectDescription);
            this.descriptionView.setTextColor(modelTextColor);
        }
    }
}
