/*
 * Setters and model change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * view parts they mark. The constructor ends with invalidateAll, so the first pass attaches the
 * click listener and writes the text. A click reads whatever model and handler are stored at the
 * moment it happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ClickListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassArchetypeSubtypeModel;
import ui.contract.ViewClickHandler;

/**
 * Binds a ClassArchetypeSubtypeModel's name to one clickable TextView. Its single ClickListener
 * forwards to onClick.
 */
public class ArchetypeSummaryRowBindingImpl extends ArchetypeSummaryRowBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout archetypeContainer;
    private final TextView archetypeName;
    private final android.view.View.OnClickListener archetypeClickListener;
    private long mDirtyFlags = -1L;

    public ArchetypeSummaryRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ArchetypeSummaryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.archetypeContainer = (LinearLayout) bindings[0];
        this.archetypeContainer.setTag(null);
        this.archetypeName = (TextView) bindings[1];
        this.archetypeName.setTag(null);
        setRootTag(root);
        // listeners
        this.archetypeClickListener = new ClickListener(this, 1);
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
                // Assigns rather than ORs, since 0x4 alone already passes every mask that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match the ones passed to notifyPropertyChanged below. Any other id returns
        // false, so the caller knows this binding did not take the variable.
        if (4 == variableId) {
            setEventHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ClassArchetypeSubtypeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(ViewClickHandler eventHandler) {
        this.listener = eventHandler;
        synchronized(this) {
            // No binding step tests 0x2, because the handler is only read inside onClick when a
            // click arrives.
            mDirtyFlags |= 0x2L;
        }

        super.notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(ClassArchetypeSubtypeModel model) {
        // Moves observation in slot 0 to the new model before storing it, so that model's later
        // changes reach onFieldChange.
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
                return onChangeModel((ClassArchetypeSubtypeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ClassArchetypeSubtypeModel model, int fieldId) {
        // Only field id 0 marks the model dirty, and returning true lets the base class schedule
        // the rebind. Other ids return false and change nothing.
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
        // Reading and clearing together means a change made during this pass sets fresh bits for a
        // later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameString = null;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassArchetypeSubtypeModel model = this.model;

        // 0x5 is the model bit or the full-rebind bit. After invalidateAll the flags are 0x4, and
        // 0x4 & 0x5 = 4, so the name is read. A lone setEventHandler gives 0x2 & 0x5 = 0, so this
        // is skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                // With no model the name stays null, and that null is still handed to the text
                // adapter below.
                if (model != null) {
                    // read model.nameString
                    modelNameString = model.getNameString();
                }
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.archetypeName.setOnClickListener(this.archetypeClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setTextValue(this.archetypeName, modelNameString);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
            ViewClickHandler
                    listener = this.listener;
            com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassArchetypeSubtypeModel
                    model = this.model;
            boolean modelJavaLangObjectNull = false;



            // A click with no model does nothing. A null handler is still passed on to
            // showArchetypeInfo.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {



                model.showArchetypeInfo(listener);
            }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
