/*
 * Binds a proficiency row whose EditText shows the text that
 * LevelledProficiencyModel.proficiencyText builds from the current presenter, and passes each edit
 * back through setNewProficiency. The setters set bits in dirtyFlags and request a rebind, and
 * executeBindings takes and clears them under the lock. Bit 1 is the model, bit 2 the presenter
 * and bit 4 a full rebind. The text is recomputed for any of these bits because it depends on both
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import ui.contract.ViewClickHandler;

public class RaceSkillSelectRowBindingImpl extends RaceSkillSelectRowBinding implements showMagicEffectEditor.TextChangeListener.TextChangeCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged proficiencyWatcher;
    // Dirty flag
    private  long dirtyFlags = -1;

    public RaceSkillSelectRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are 0 for the root LinearLayout and 1 for the EditText handed to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RaceSkillSelectRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // listeners
        proficiencyWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        // Replaces the initial -1 with 4 so the first bind writes the text and attaches the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setProficiencyModel((LevelledProficiencyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 falls inside the 0x7 mask in executeBindings, so a new presenter causes the
     * proficiency text to be computed again.
     */
    public void setPresenter(@Nullable ViewClickHandler Presenter) {
        this.listener = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setProficiencyModel(@Nullable LevelledProficiencyModel ProficiencyModel) {
        // Moves the slot-0 observer from the old model to the new one before the field is
        // replaced.
        updateRegistration(0, ProficiencyModel);
        this.model = ProficiencyModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((LevelledProficiencyModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any fieldId other than 0 returns false, so a single-property notification does not refresh
     * the text.
     */
    private boolean onModelChanged(LevelledProficiencyModel Model, int fieldId) {
        // 0 is the id for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onTextChanged(int viewId, CharSequence s, int start, int before, int count) {
        // localize variables for thread safety
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel LevelledProficiencyModel = model;



        
        // A null model drops the edit; otherwise the full current text goes to setNewProficiency.
        if (LevelledProficiencyModel != null) {
            LevelledProficiencyModel.setNewProficiency(s);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps a change that arrives during the
        // bind pending for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelProficiencyText = null;
        // localize variables for thread safety
        // listener
        ui.contract.SummaryRowListener listener = this.listener;
        // model
        LevelledProficiencyModel model = this.model;



        // Mask 0x7 matches any of the three bits. For example, flags 2 after setPresenter give 2 &
        // 7 = 2, so proficiencyText runs again with the new presenter.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null model the text stays null, and null is what gets written to the
                // field.
                if (model != null) {
                    // read model.proficiencyText(listener)
                    modelProficiencyText = model.proficiencyText((ui.contract.ViewClickHandler) listener);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelProficiencyText);
        }
        // On a full rebind the text above is written before this watcher is attached, so that
        // first write does not reach setNewProficiency.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, proficiencyWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
}
