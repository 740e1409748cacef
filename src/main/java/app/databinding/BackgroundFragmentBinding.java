/*
 * Binds a background-editing layout to a BackgroundModel: three buttons call the model's addSkill,
 * addTool and addLanguage, and three containers are filled from the model's observable skills,
 * tools and languages lists. Setters and list-change callbacks only OR bits into the shared
 * dirtyFlags mask under the object's lock and then request a rebind. executeBindings later takes
 * and clears that mask in one locked step and updates only the views whose bits were set. Each
 * list is re-registered for change events whenever it is re-read. The values bound on the last
 * pass are kept in fields and passed back to the list adapter together with the new ones.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import callback.ClickHandler;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundSkillModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel;
import ui.contract.ViewClickHandler;

public class BackgroundFragmentBinding extends BackgroundBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the previous-fragment button's id to slot 7 of the eight-slot bindings array; the
     * constructor passes that slot to the superclass as an ImageView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPreviousFragment, 7);
    }

    private final LinearLayout root;
    private final Button addToolButton;
    private final LinearLayout languagesContainer;
    private final Button addSkillButton;
    private final LinearLayout backgroundSkillsContainer;
    private final Button addLanguageButton;
    private final LinearLayout classSkillsContainer;
    private final View.OnClickListener addSkillListener;
    private final View.OnClickListener addLanguageListener;
    private final View.OnClickListener addToolListener;
    /**
     * Bit meanings used throughout: 0x1 tools list, 0x2 languages list, 0x4 class skills list, 0x8
     * model, 0x10 listener, 0x20 full rebind; the constructor's invalidateAll replaces the initial
     * -1 with 0x20 alone.
     */
    private long dirtyFlags = -1L;
    // previously bound values, handed to the list adapter on the next rebind
    private ObservableList<BackgroundSkillModel> backgroundSkills;
    /**
     * Shared by the tools and languages containers: both passes store the same background row
     * layout here, and the languages call also reads it as its previous layout id.
     */
    private int backgroundSkillsLayoutId;
    /**
     * Shared by all three containers; each list pass that runs overwrites it with the current
     * listener, so it holds the listener from the most recent pass of any list.
     */
    private ViewClickHandler lastListener;
    private ObservableList<BackgroundSkillModel> languages;
    private int classSkillsLayoutId;
    private ObservableList<ClassSkillModel> classSkills;

    public BackgroundFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 6 are the views cast below, and 7 is the mapped previous-fragment
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BackgroundFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots: three lists (0 to 2) and the model (3),
        // matching the ids given to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 4
                , (ImageView) bindings[7]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.addSkillButton = (Button) bindings[1];
        this.addSkillButton.setTag(null);
        this.classSkillsContainer = (LinearLayout) bindings[2];
        this.classSkillsContainer.setTag(null);
        this.addToolButton = (Button) bindings[3];
        this.addToolButton.setTag(null);
        this.backgroundSkillsContainer = (LinearLayout) bindings[4];
        this.backgroundSkillsContainer.setTag(null);
        this.addLanguageButton = (Button) bindings[5];
        this.addLanguageButton.setTag(null);
        this.languagesContainer = (LinearLayout) bindings[6];
        this.languagesContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.addSkillListener = new ClickHandler(this, 1);
        this.addLanguageListener = new ClickHandler(this, 3);
        this.addToolListener = new ClickHandler(this, 2);
        // Schedules the first pass; the button listeners and list contents are applied only from
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x20; every mask in
                // executeBindings includes 0x20, so this pass rebinds everything.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit until executeBindings clears the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 routes to setListener and 8 to setModel; any other id is reported back as
        // false.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((BackgroundModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(ViewClickHandler Listener) {
        // The listener is not observed and is read only at bind time, but its bit 0x10 is in all
        // three list masks, so a new listener re-reads and rebinds all three containers.
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setModel(BackgroundModel Model) {
        // Moves slot 3's observer to the new model, so its later notifications arrive at
        // onFieldChange as case 3; a null model leaves slot 3 unobserved.
        updateRegistration(3, Model);
        this.backgroundModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot id passed to updateRegistration; slots other than 0 to 3 return
        // false.
        switch (localFieldId) {
            case 0 :
                return onBackgroundSkillsChanged((ObservableList<BackgroundSkillModel>) object, fieldId);
            case 1 :
                return onLanguagesChanged((ObservableList<BackgroundSkillModel>) object, fieldId);
            case 2 :
                return onClassSkillsChanged((ObservableList<ClassSkillModel>) object, fieldId);
            case 3 :
                return onModelChanged((BackgroundModel) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundSkillsChanged(ObservableList<BackgroundSkillModel> observable, int fieldId) {
        // Only field id 0 counts as a change; any other field id returns false and sets no bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 is registered with the model's tools list, so this bit rebinds the tools
            // container.
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onLanguagesChanged(ObservableList<BackgroundSkillModel> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onClassSkillsChanged(ObservableList<ClassSkillModel> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onModelChanged(BackgroundModel object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // A model notification sets the same bit as setModel, so all three lists are re-read
            // from the model.
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private void _internalCallbackOnClickAddSkill(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BackgroundModel backgroundModel = this.backgroundModel;
        // True when a model is present; with no model bound, the click does nothing.
        boolean backgroundModelJavaLangObjectNull = (backgroundModel) != (null);
        if (backgroundModelJavaLangObjectNull) {
            backgroundModel.addSkill();
        }
    }
    private void _internalCallbackOnClickAddLanguage(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BackgroundModel backgroundModel = this.backgroundModel;
        boolean backgroundModelJavaLangObjectNull = (backgroundModel) != (null);
        if (backgroundModelJavaLangObjectNull) {
            backgroundModel.addLanguage();
        }
    }
    private void _internalCallbackOnClickAddTool(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BackgroundModel backgroundModel = this.backgroundModel;
        boolean backgroundModelJavaLangObjectNull = (backgroundModel) != (null);
        if (backgroundModelJavaLangObjectNull) {
            backgroundModel.addTool();
        }
    }

	@Override
	public final void onClick(int sourceId , View callbackArg_0) {
		// Ids 1, 3 and 2 are the ones given to ClickHandler in the constructor; any other id falls
		// through with no action.
		switch(sourceId) {
			case 1: {
				_internalCallbackOnClickAddSkill(sourceId , callbackArg_0);
				break;
			}
			case 3: {
				_internalCallbackOnClickAddLanguage(sourceId , callbackArg_0);
				break;
			}
			case 2: {
				_internalCallbackOnClickAddTool(sourceId , callbackArg_0);
				break;
			}
		}
	}
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ViewClickHandler listener = this.listener;
        BackgroundModel backgroundModel = this.backgroundModel;
        ObservableList<BackgroundSkillModel> backgroundModelTools = null;
        ObservableList<BackgroundSkillModel> backgroundModelLanguages = null;
        ObservableList<ClassSkillModel> backgroundModelSkills = null;

        // 0x3f is any bit; each list is re-fetched when its own bit, the model, the listener or
        // full rebind is set (0x39 tools, 0x3a languages, 0x3c class skills).
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                if (backgroundModel != null) {
                    backgroundModelTools = backgroundModel.getObservableTools();
                }
                // Re-points slot 0 at the current tools list, or at nothing when the model is
                // null, so later mutations of that list set 0x1.
                updateRegistration(0, backgroundModelTools);
            }
            if ((dirtyFlags & 0x3aL) != 0) {
                if (backgroundModel != null) {
                    backgroundModelLanguages = backgroundModel.getObservableLanguages();
                }
                updateRegistration(1, backgroundModelLanguages);
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                if (backgroundModel != null) {
                    backgroundModelSkills = backgroundModel.getObservableSkills();
                }
                updateRegistration(2, backgroundModelSkills);
            }
        }
        // Button listeners are attached only on a full rebind, because the final ClickHandler
        // objects read the current model at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.addSkillButton.setOnClickListener(addSkillListener);
            this.addToolButton.setOnClickListener(addToolListener);
            this.addLanguageButton.setOnClickListener(addLanguageListener);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // The previous list, layout and listener are passed ahead of the new ones; on the
            // first pass classSkills is null, classSkillsLayoutId 0 and lastListener null, paired
            // with the model's skills and the class skill row.
            BindingAdaptersKt.setEntries(this.classSkillsContainer, classSkills, classSkillsLayoutId, lastListener, backgroundModelSkills, R.layout.class_skill_row, listener);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            BindingAdaptersKt.setEntries(this.backgroundSkillsContainer, backgroundSkills, backgroundSkillsLayoutId, lastListener, backgroundModelTools, R.layout.background_skill_row, listener);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // Passes backgroundSkillsLayoutId as the previous layout here too, since the languages
            // pass stores its layout in that same field.
            BindingAdaptersKt.setEntries(this.languagesContainer, languages, backgroundSkillsLayoutId, lastListener, backgroundModelLanguages, R.layout.background_skill_row, listener);
        }
        // The remembered values are updated only after all three adapter calls, so each call above
        // saw the values from before this pass.
        if ((dirtyFlags & 0x3cL) != 0) {
            classSkills = backgroundModelSkills;
            classSkillsLayoutId = R.layout.class_skill_row;
            lastListener = listener;
        }
        if ((dirtyFlags & 0x39L) != 0) {
            backgroundSkills = backgroundModelTools;
            backgroundSkillsLayoutId = R.layout.background_skill_row;
            // Whichever of these blocks runs last leaves its listener in lastListener; all three
            // store the same local listener, so the result is the same either way.
            lastListener = listener;
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            languages = backgroundModelLanguages;
            backgroundSkillsLayoutId = R.layout.background_skill_row;
            lastListener = listener;
        }
    }
}
