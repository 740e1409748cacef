/*
 * Binds one levelled feat row to a LevelledFeatModel and a ViewClickHandler: a label shows the
 * feat name, an EditText shows the level text, the row container collapses on request, and an icon
 * deletes the entry. setModel, setEventHandler and model field changes set dirty bits and request
 * a rebind. executeBindings copies and clears those bits, reads the model once and updates only
 * the views that each bit affects. Click and text listeners built in the constructor report back
 * with numeric ids, and onClick and onTextChanged forward them to the model, passing along the
 * event handler when the label is clicked for editing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ClickListener;
import app.TextChangeListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel;
import ui.contract.ViewClickHandler;

public class LevelledFeatRowBindingImpl extends LevelledFeatBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

    /**
     * Neither included layouts nor id-only views exist here, so mapBindings receives null for both
     * tables.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The row's root layout; its visibility follows the model's shouldCollapse.
     */
    private final LinearLayout levelContainer;
    /**
     * Attached to the label, reporting id 2 so that onClick calls model.edit.
     */
    private final android.view.View.OnClickListener editClickListener;
    /**
     * Attached to the icon, reporting id 3 so that onClick calls model.delete.
     */
    private final android.view.View.OnClickListener deleteClickListener;
    /**
     * Watches the input field and reports id 1 to onTextChanged.
     */
    private final TextBindingAdapter.OnTextChanged levelTextWatcher;
    private long mDirtyFlags = -1L;

    public LevelledFeatRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 4 views: index 0 is the container, 1 the input EditText, 2 the label
        // TextView, and 3 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LevelledFeatRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 is bound to the model in setModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (EditText) bindings[1]
            );
        this.icon.setTag(null);
        this.levelContainer = (LinearLayout) bindings[0];
        this.levelContainer.setTag(null);
        this.label.setTag(null);
        this.input.setTag(null);
        // The tags served only to locate views during mapBindings, so they are cleared after the
        // fields are assigned.
        setRootTag(root);
        // listeners
        this.deleteClickListener = new ClickListener(this, 3);
        this.editClickListener = new ClickListener(this, 2);
        // These ids match the switch cases in onClick and the single path in onTextChanged.
        this.levelTextWatcher = new TextChangeListener(this, 1);
        // This resets the -1 flags to just the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter, a model change or invalidateAll remains
            // unprocessed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit from the flag map below; the model's 0x5 test also
                // includes it, so the first pass both attaches listeners and loads the model
                // values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the event handler and id 8 the model; any other id returns false.
        if (4 == variableId) {
            setEventHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((LevelledFeatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(ViewClickHandler eventHandler) {
        this.listener = eventHandler;
        synchronized(this) {
            // executeBindings never tests bit 0x2, because the handler is read at click time in
            // onClick rather than bound to a view; this call only schedules a pass.
            mDirtyFlags |= 0x2L;
        }

        super.notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(LevelledFeatModel model) {
        // Moves observation to the new model so its change notifications reach onFieldChange
        // through slot 0.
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
                return onChangeModel((LevelledFeatModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(LevelledFeatModel model, int fieldId) {
        // Field id 0 means the whole model changed, so all model-derived views are marked dirty;
        // other field ids are ignored.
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
        // Copying and clearing under the lock lets changes made during binding set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelShouldCollapse = false;
        java.lang.String modelFeatName = null;
        java.lang.String modelLevelText = null;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel model = this.model;
        int modelShouldCollapseViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null model leaves the name and level text null and shouldCollapse false, so
                // the row stays visible with empty text.
                if (model != null) {
                    // read model.shouldCollapse
                    modelShouldCollapse = model.getShouldCollapse();
                    // read model.featName
                    modelFeatName = model.getFeatName();
                    // read model.levelText
                    modelLevelText = model.getLevelText();
                }
            // The collapse bits 0x8 and 0x10 are set only on the local copy, and this method does
            // not test them afterwards.
            if((dirtyFlags & 0x5L) != 0) {
                if(modelShouldCollapse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.shouldCollapse ? View.GONE : View.VISIBLE
                modelShouldCollapseViewGONEViewVISIBLE = modelShouldCollapse ? View.GONE : View.VISIBLE;
        }
        // Listeners never change after construction, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(this.deleteClickListener);
            this.label.setOnClickListener(this.editClickListener);
            TextBindingAdapter.setTextWatcher(this.input, null
                    , this.levelTextWatcher, null
                    , null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, shouldCollapse true hides the row with View.GONE, and false shows it
            // with View.VISIBLE.
            this.levelContainer.setVisibility(modelShouldCollapseViewGONEViewVISIBLE);
            TextBindingAdapter.setTextValue(this.label, modelFeatName);
            TextBindingAdapter.setTextValue(this.input, modelLevelText);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
            // Id 2 is the label's edit click, which passes the handler last given to
            // setEventHandler to model.edit; id 3 is the icon's delete click.
            switch(sourceId) {
                case 2: {
                    boolean modelJavaLangObjectNull = false;
                        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
                                model = this.model;
                        ViewClickHandler
                                listener = this.listener;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {



                            model.edit(listener);
                        }
                    break;
                }
                case 3: {

                    boolean modelJavaLangObjectNull = false;
                        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
                                model = this.model;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            model.delete();
                        }
                    break;
                }
            }
    }
    @Override
    public final void onTextChanged(int sourceId ,java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            boolean modelJavaLangObjectNull = false;
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
                        model = this.model;



                // Only one text watcher exists, so the source id is not checked; every edit to the
                // input goes to setNewLevel when a model is set.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setNewLevel(callbackArg_0);
                }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): model.shouldCollapse is false
        flag 4 (0x10L): model.shouldCollapse is true
    flag mapping end*/
}
