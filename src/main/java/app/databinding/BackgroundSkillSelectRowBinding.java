/*
 * Binds a BackgroundSkillSelectRowModel's description to an EditText in both directions. Model
 * changes push text into nameInput, and typed text flows back through descriptionWatcher to
 * setNewDescription. State lives in mDirtyFlags, where bit 1 marks the model dirty and bit 4 marks
 * everything dirty. Setters and model notifications set bits, and executeBindings snapshots and
 * clears them before touching views. Typed input reaches a model only after setModel has run,
 * because onTextChanged drops it while the model is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.BackgroundSkillSelectRowModel;
import ui.contract.ViewClickHandler;

public class BackgroundSkillSelectRowBinding extends BackgroundSkillSelectBinding implements showMagicEffectEditor.TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final charactersLazy.TextBindingAdapter.TextChangeListener descriptionWatcher;
    private long mDirtyFlags = -1L;

    public BackgroundSkillSelectRowBinding(DataBindingComponent bindingComponent, View root) {
        // The tree holds two bound views: index 0 is the root LinearLayout and index 1 is the
        // EditText handed to the superclass as nameInput.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BackgroundSkillSelectRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameInput.setTag(null);
        setRootTag(root);
        // Source id 1 is what the watcher reports back in onTextChanged; invalidateAll then sets
        // bit 4, so the first pass both fills the text and attaches this watcher.
        this.descriptionWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((BackgroundSkillSelectRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the handler; no dirty bit is set and no rebind is requested.
     */
    public void setHandler(ViewClickHandler Handler) {
        this.listener = Handler;
    }

    public void setModel(BackgroundSkillSelectRowModel Model) {
        // Slot 0 links the model, so its change notifications arrive in onFieldChange as
        // localFieldId 0.
        updateRegistration(0, Model);
        this.skillModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a setter running afterwards sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String skillModelDescription = null;
        BackgroundSkillSelectRowModel skillModel = this.skillModel;

        // Mask 5 covers the model bit and the full-invalidate bit. Example: construction plus
        // setModel leaves flags at 5, so the text is written and the watcher attached. A later
        // model notification sets only 1: 1 & 5 rewrites the text, while 1 & 4 leaves the watcher
        // alone.
        if ((dirtyFlags & 5L) != 0) {


            if (skillModel != null) {
                // read skillModel.description
                skillModelDescription = skillModel.getDescription();
            }
        }
        if ((dirtyFlags & 5L) != 0) {

            charactersLazy.TextBindingAdapter.setTextValue(this.nameInput, skillModelDescription);
        }
        if ((dirtyFlags & 4L) != 0) {

            charactersLazy.TextBindingAdapter.setTextWatcher(this.nameInput, null, descriptionWatcher, null, null);
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        BackgroundSkillSelectRowModel skillModel = this.skillModel;

        boolean modelAndModeljavalangObjectNull = false;
        modelAndModeljavalangObjectNull = (skillModel == null ? false : true);

        // With a null model the typed text is dropped.
        if (modelAndModeljavalangObjectNull) {


            skillModel.setNewDescription(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean variableSet = false;
        switch (localFieldId) {
            case 0:
                variableSet = onModelFieldChanged((BackgroundSkillSelectRowModel) object, fieldId);
        }
        return variableSet;
    }

    private boolean onModelFieldChanged(BackgroundSkillSelectRowModel skillModel, int fieldId) {
        boolean variableSet = true;
        // Only field id 0 marks the model dirty; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return variableSet;
        }
        return false;
    }
}
