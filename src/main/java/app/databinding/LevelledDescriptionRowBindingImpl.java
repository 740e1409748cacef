/*
 * Binds one row of a levelled description list to a LevelledDescriptionModel: one EditText shows
 * the model's level text, another shows its description, the row container hides itself when the
 * model asks to collapse, and an image view calls the model's delete. Setting the model, or a
 * change reported by the observed model, sets a dirty bit and requests a rebind. executeBindings
 * then reads the model once and pushes the values into the views. Text edits and clicks come back
 * through the listener objects built in the constructor, each tagged with a numeric id, and are
 * forwarded to the model only when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import callback.TextChangeListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledDescriptionModel;

public class LevelledDescriptionRowBindingImpl extends LevelledDescriptionBinding implements TextChangeListener.TextChangeCallback, ClickListener.ClickHandler {

    /**
     * Both tables are null because this layout has no included layouts and no views known only by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mCallback12;
    /**
     * The click listener for the delete image; it is created once and attached during a full
     * rebind.
     */
    private final View.OnClickListener mCallback13;
    /**
     * The watcher for the level field, reporting id 1 to onTextChanged.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback11;
    // state
    private long mDirtyFlags = -1L;

    public LevelledDescriptionRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 4 bound views into an array: index 0 is the container, 1 the
        // level EditText, 2 the description EditText, and 3 the delete image, as the casts in the
        // private constructor show.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LevelledDescriptionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the model, registered in setModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            );
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // the fields hold the references.
        this.deleteButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new TextChangeListener(this, 2);
        // Each listener's id picks a branch in the callbacks: 2 is the description watcher, 3 the
        // delete click and 1 the level watcher.
        mCallback13 = new ClickListener(this, 3);
        mCallback11 = new TextChangeListener(this, 1);
        // This replaces the initial -1 flags with only the full-rebind bit and schedules the first
        // binding, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; executeBindings then attaches the listeners, and
                // because its 0x3 test includes this bit, it also reloads the model values.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by setModel, a model field change or invalidateAll counts as pending
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8, the model, is accepted; any other id returns false to tell the
        // caller this binding did not take it.
        if (8 == variableId) {
            setModel((LevelledDescriptionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel, and it is the only observed slot
        // here.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((LevelledDescriptionModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(LevelledDescriptionModel model, int fieldId) {
        // Field id 0 stands for a change to the whole observable model, so every view fed by the
        // model is marked dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setModel(LevelledDescriptionModel model) {
        // updateRegistration moves observation to the new model, so its later change notifications
        // reach onFieldChange through slot 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's property 8 are notified first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during binding
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelShouldCollapse = false;
        int modelShouldCollapseVisibility = 0;
        java.lang.String modelDescription = null;
        java.lang.String modelLevelText = null;

        LevelledDescriptionModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults stay in place: both texts are null and
                // shouldCollapse is false, so the row is VISIBLE.
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.shouldCollapse
                    modelShouldCollapse = model.getShouldCollapse();
                    // read model.levelText
                    modelLevelText = model.getLevelText();
                }
            // Bits 0x4 and 0x8 record the collapse branch only on the local copy; no later test in
            // this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShouldCollapse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read model.shouldCollapse ? View.GONE : View.VISIBLE
                modelShouldCollapseVisibility = modelShouldCollapse ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached only on a full rebind because the listener fields are fixed
            // at construction.
            this.deleteButton.setOnClickListener(mCallback13);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, mCallback12, (TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, mCallback11, (TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, shouldCollapse true gives View.GONE and hides the whole row, while
            // false gives View.VISIBLE.
            this.mboundView0.setVisibility(modelShouldCollapseVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, modelDescription);
            TextViewBindingAdapter.setText(this.mboundView1, modelLevelText);
        }
    }

    @Override
    public final void onTextChanged(int id, java.lang.CharSequence callbackArg, int start, int before, int count) {
        // model
        LevelledDescriptionModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Id 1 comes from the level field's watcher and id 2 from the description field's watcher;
        // the new text is passed to the model unchanged, and nothing happens when no model is set.
        switch(id) {
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setNewLevel(callbackArg);
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setNewDescription(callbackArg);
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int id, View callbackArg) {
        // model
        LevelledDescriptionModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // The id is not checked because the delete image's listener is the only click listener
        // this binding creates.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.delete();
        }
    }
}
