/*
 * Binds a class model's five levelled proficiency lists (armor, weapons, tools, languages, skills)
 * and four multiclass flags to a layout of containers, add buttons and checkboxes, and sends
 * button clicks and checkbox toggles back to the model. Setters and change callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings later reads and clears those bits and refreshes
 * only the views whose masks they match. Each list is registered for change notifications, so
 * edits to it rebuild its own container, while a property change on the model refreshes every view
 * that reads from it. The click and checked listeners are built once in the constructor and
 * attached on the first full bind.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;

import ui.contract.ViewClickHandler;

/**
 * Data binding for the view laying out the proficiencies gained by class levels
 */
public class FragmentClassEditProficienciesBindingImpl extends FragmentClassEditProficienciesBinding implements showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler, showMagicEffectEditor.ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new SparseIntArray();
        // Maps the back button's id to slot 17, so mapBindings places that view at bindings[17],
        // which the base constructor receives as its second image view.
        sparseViewIds.put(R.id.btnPreviousFragment, 17);
    }
    // views
    private final LinearLayout containerLayout;
    private final com.google.android.material.appbar.AppBarLayout appBar;
    private final LinearLayout armorContainer;
    private final android.widget.Button addWeaponButton;
    private final android.widget.CheckBox multiclassWeaponsCheckBox;
    private final LinearLayout weaponContainer;
    private final android.widget.Button addToolButton;
    private final android.widget.CheckBox multiclassToolsCheckBox;
    private final LinearLayout toolContainer;
    private final android.widget.Button addLanguageButton;
    private final LinearLayout languageContainer;
    private final android.widget.Button addSkillButton;
    private final android.widget.CheckBox multiclassSkillsCheckBox;
    private final LinearLayout skillContainer;
    private final android.widget.Button addArmorButton;
    private final android.widget.CheckBox multiclassArmorCheckBox;
    // variables
    private ObservableList<LevelledProficiencyModel> armorItems;
    /**
     * Row layout passed on the last armor bind, handed back to setEntries as the previous layout
     * on the next call.
     */
    private int armorLayoutId;
    private ObservableList<LevelledProficiencyModel> weaponItems;
    private int weaponLayoutId;
    private ObservableList<LevelledProficiencyModel> toolItems;
    /**
     * Shared by the tool and language lists; both of their blocks write the same row layout here.
     */
    private int proficiencyLayoutId;
    private ObservableList<LevelledProficiencyModel> languageItems;
    private ObservableList<LevelledProficiencyModel> skillItems;
    private int skillLayoutId;
    /**
     * Handler passed to the most recent setEntries call; every list block writes the same listener
     * value, so all five lists agree on it.
     */
    private ViewClickHandler presenter;
    // OnCheckedChangeListeners
    private final android.widget.CompoundButton.OnCheckedChangeListener toolsCheckedListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener armorCheckedListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener weaponsCheckedListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener skillsCheckedListener;
    // OnClickListeners
    private final android.view.View.OnClickListener languageClickListener;
    private final android.view.View.OnClickListener addToolClickListener;
    private final android.view.View.OnClickListener addWeaponClickListener;
    private final android.view.View.OnClickListener addSkillClickListener;
    private final android.view.View.OnClickListener addArmorClickListener;

    /**
     * Bits: 0x1 tools, 0x2 languages, 0x4 weapons, 0x8 skills, 0x10 armor, 0x20 model, 0x40
     * listener, 0x80 full rebind. It starts at -1, with every bit set, so hasPendingBindings
     * reports true until the first pass. The constructor's invalidateAll then replaces this value
     * with 0x80.
     */
    private long dirtyFlags = -1;
    /**
     * mapBindings gathers the layout's 18 views into an array by index, finding the back button
     * through sparseViewIds and the others by their binding tags.
     */
    public FragmentClassEditProficienciesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, sparseViewIds));
    }

    private FragmentClassEditProficienciesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, ids 0 to 5, used by updateRegistration and
        // onFieldChange. bindings[2] becomes primaryIcon.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            );
        // Each located view has its binding tag cleared here, once mapBindings no longer needs it
        // to find the view.
        this.primaryIcon.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.armorContainer = (LinearLayout) bindings[10];
        this.armorContainer.setTag(null);
        this.addWeaponButton = (android.widget.Button) bindings[11];
        this.addWeaponButton.setTag(null);
        this.multiclassWeaponsCheckBox = (android.widget.CheckBox) bindings[12];
        this.multiclassWeaponsCheckBox.setTag(null);
        this.weaponContainer = (LinearLayout) bindings[13];
        this.weaponContainer.setTag(null);
        this.addToolButton = (android.widget.Button) bindings[14];
        this.addToolButton.setTag(null);
        this.multiclassToolsCheckBox = (android.widget.CheckBox) bindings[15];
        this.multiclassToolsCheckBox.setTag(null);
        this.toolContainer = (LinearLayout) bindings[16];
        this.toolContainer.setTag(null);
        this.addLanguageButton = (android.widget.Button) bindings[3];
        this.addLanguageButton.setTag(null);
        this.languageContainer = (LinearLayout) bindings[4];
        this.languageContainer.setTag(null);
        this.addSkillButton = (android.widget.Button) bindings[5];
        this.addSkillButton.setTag(null);
        this.multiclassSkillsCheckBox = (android.widget.CheckBox) bindings[6];
        this.multiclassSkillsCheckBox.setTag(null);
        this.skillContainer = (LinearLayout) bindings[7];
        this.skillContainer.setTag(null);
        this.addArmorButton = (android.widget.Button) bindings[8];
        this.addArmorButton.setTag(null);
        this.multiclassArmorCheckBox = (android.widget.CheckBox) bindings[9];
        this.multiclassArmorCheckBox.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from that view.
        setRootTag(root);
        // listeners
        toolsCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 9);
        armorCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 5);
        weaponsCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 7);
        languageClickListener = new showMagicEffectEditor.ClickListener(this, 1);
        skillsCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 3);
        addToolClickListener = new showMagicEffectEditor.ClickListener(this, 8);
        addWeaponClickListener = new showMagicEffectEditor.ClickListener(this, 6);
        addSkillClickListener = new showMagicEffectEditor.ClickListener(this, 2);
        addArmorClickListener = new showMagicEffectEditor.ClickListener(this, 4);
        // Runs after every listener field is set, because the 0x80 pass it schedules is the one
        // that attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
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
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ClassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable ClassModel Model) {
        // Observes the model in slot 5 so its property changes reach onModelChanged; passing a new
        // model moves the slot to the new object.
        updateRegistration(5, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolsChanged((ObservableList<LevelledProficiencyModel>) object
                    , fieldId);
            case 1 :
                return onLanguagesChanged((ObservableList<LevelledProficiencyModel>) object
                    , fieldId);
            case 2 :
                return onWeaponsChanged((ObservableList<LevelledProficiencyModel>) object
                    , fieldId);
            case 3 :
                return onSkillsChanged((ObservableList<LevelledProficiencyModel>) object
                    , fieldId);
            case 4 :
                return onArmorChanged((ObservableList<LevelledProficiencyModel>) object
                    , fieldId);
            case 5 :
                return onModelChanged((ClassModel) object
                    , fieldId);
        }
        return false;
    }
    private boolean onToolsChanged(ObservableList<LevelledProficiencyModel> Tools
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLanguagesChanged(ObservableList<LevelledProficiencyModel> Languages
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onWeaponsChanged(ObservableList<LevelledProficiencyModel> Weapons
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSkillsChanged(ObservableList<LevelledProficiencyModel> Skills
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onArmorChanged(ObservableList<LevelledProficiencyModel> Armor
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onModelChanged(ClassModel Model
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads listener and model once, so the whole pass works from one consistent pair even if
        // a setter runs meanwhile.
        ViewClickHandler listener = this.listener;
        ObservableList<LevelledProficiencyModel> toolsGet = null;
        boolean multiclassWeaponsModelValue = false;
        int modelSubtypesAllowedViewVISIBLEViewGONE = 0;
        boolean multiclassSkillsModelValue = false;
        boolean multiclassArmorModelValue = false;
        boolean multiclassToolsModelValue = false;
        ObservableList<LevelledProficiencyModel> languagesGet = null;
        ObservableList<LevelledProficiencyModel> armorGet = null;
        ObservableList<LevelledProficiencyModel> skillsGet = null;
        ColorDrawable modelHeaderColor = null;
        ObservableList<LevelledProficiencyModel> weaponsGet = null;
        ClassModel model = this.model;

        // 0xff covers every bit a setter or callback sets; with none set, nothing is read from the
        // model.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xe1 is tools plus model, listener and full rebind. The tools list is fetched again
            // and re-registered in slot 0, so a replaced list is observed instead of the old one;
            // a null model registers null.
            if ((dirtyFlags & 0xe1L) != 0) {
                toolsGet = model != null ? model.getObservableTools() : null;
                updateRegistration(0, toolsGet);
            }
            if ((dirtyFlags & 0xe2L) != 0) {
                languagesGet = model != null ? model.getObservableLanguages() : null;
                updateRegistration(1, languagesGet);
            }
            // 0xa0 is model plus full rebind only, so list edits and listener changes never touch
            // the checkbox values or the icon.
            if ((dirtyFlags & 0xa0L) != 0) {
                    boolean modelSubtypesAllowed = false;

                    if (model != null) {
                        // read model.multiclassWeapons
                        multiclassWeaponsModelValue = model.getMulticlassWeapons();
                        // read model.multiclassSkills
                        multiclassSkillsModelValue = model.getMulticlassSkills();
                        // read model.multiclassArmor
                        multiclassArmorModelValue = model.getMulticlassArmor();
                        // read model.multiclassTools
                        multiclassToolsModelValue = model.getMulticlassTools();
                        // read model.subtypesAllowed
                        modelSubtypesAllowed = model.getSubtypesAllowed();
                    }
                    if((dirtyFlags & 0xa0L) != 0) {
                        if(modelSubtypesAllowed) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // Example: subtypesAllowed true shows primaryIcon as VISIBLE; false, or a null
                    // model, gives GONE.
                    if (modelSubtypesAllowed) {
                        modelSubtypesAllowedViewVISIBLEViewGONE = View.VISIBLE;
                    } else {
                        modelSubtypesAllowedViewVISIBLEViewGONE = View.GONE;
                    }
            }
            if ((dirtyFlags & 0xe4L) != 0) {
                weaponsGet = model != null ? model.getObservableWeaponProficiencies() : null;
                updateRegistration(2, weaponsGet);
            }
            if ((dirtyFlags & 0xe8L) != 0) {
                skillsGet = model != null ? model.getObservableSkills() : null;
                updateRegistration(3, skillsGet);
            }
            // Example: adding an armor row sets 0x10. 0x10 & 0xe1 is 0, so tools are skipped,
            // while 0x10 & 0xf0 is 0x10, so only armor is fetched and rebuilt.
            if ((dirtyFlags & 0xf0L) != 0) {
                armorGet = model != null ? model.getObservableArmorProficiencies() : null;
                updateRegistration(4, armorGet);
            }

            // headerColor depends on the listener as well as the model, so 0xe0 includes 0x40.
            // With a null model the background is set to null.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (model != null) {
                    // read model.headerColor(listener)
                    modelHeaderColor = model.headerColor(listener);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa0L) != 0) {

            // setChecked in the androidx adapter skips the call when the box already has that
            // state, so writing the model's value back does not re-fire the checked listener.
            this.primaryIcon.setVisibility(modelSubtypesAllowedViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.multiclassWeaponsCheckBox, multiclassWeaponsModelValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.multiclassToolsCheckBox, multiclassToolsModelValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.multiclassSkillsCheckBox, multiclassSkillsModelValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.multiclassArmorCheckBox, multiclassArmorModelValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appBar, modelHeaderColor);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

                // setEntries receives the previous items, layout and presenter first and the new
                // ones after; the stored values are only updated in the block further down.
                BindingAdaptersKt.setEntries(this.armorContainer, armorItems, armorLayoutId, presenter, armorGet, R.layout.levelled_armor_proficiency_row, listener);
        }
        // Only a full pass sets 0x80, after construction or invalidateAll, so the listeners are
        // attached then and not on every change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addWeaponButton.setOnClickListener(addWeaponClickListener);
            // The null second argument means no two-way binding is set up; a toggle reaches the
            // model only through the checked listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.multiclassWeaponsCheckBox, weaponsCheckedListener, null);
            this.addToolButton.setOnClickListener(addToolClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.multiclassToolsCheckBox, toolsCheckedListener, null);
            this.addLanguageButton.setOnClickListener(languageClickListener);
            this.addSkillButton.setOnClickListener(addSkillClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.multiclassSkillsCheckBox, skillsCheckedListener, null);
            this.addArmorButton.setOnClickListener(addArmorClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.multiclassArmorCheckBox, armorCheckedListener, null);
        }
        if ((dirtyFlags & 0xe4L) != 0) {

                BindingAdaptersKt.setEntries(this.weaponContainer, weaponItems, weaponLayoutId, presenter, weaponsGet, R.layout.levelled_weapon_proficiency_row, listener);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

                BindingAdaptersKt.setEntries(this.toolContainer, toolItems, proficiencyLayoutId, presenter, toolsGet, R.layout.levelled_proficiency_row, listener);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

                BindingAdaptersKt.setEntries(this.languageContainer, languageItems, proficiencyLayoutId, presenter, languagesGet, R.layout.levelled_proficiency_row, listener);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

                BindingAdaptersKt.setEntries(this.skillContainer, skillItems, skillLayoutId, presenter, skillsGet, R.layout.levelled_skill_proficiency_row, listener);
        }


        // State
        if ((dirtyFlags & 0xf0L) != 0) {
            // Saved after all setEntries calls, so each call in this pass saw the values from the
            // pass before.
            armorItems = armorGet;
            armorLayoutId = R.layout.levelled_armor_proficiency_row;
            presenter = listener;
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            weaponItems = weaponsGet;
            weaponLayoutId = R.layout.levelled_weapon_proficiency_row;
            presenter = listener;
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            toolItems = toolsGet;
            proficiencyLayoutId = R.layout.levelled_proficiency_row;
            presenter = listener;
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            languageItems = languagesGet;
            proficiencyLayoutId = R.layout.levelled_proficiency_row;
            presenter = listener;
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            skillItems = skillsGet;
            skillLayoutId = R.layout.levelled_skill_proficiency_row;
            presenter = listener;
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onAddClick(int sourceId, android.view.View view) {
        // model
        ClassModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Switches on the click source ids set in the constructor. With no model bound, a click
        // does nothing.
        switch(sourceId) {
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.addSkillProficiency();
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.addArmorProficiency();
                }
                break;
            }
            case 6: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.addWeaponProficiency();
                }
                break;
            }
            case 8: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.addTool();
                }
                break;
            }
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.addLanguage();
                }
                break;
            }
        }
    }
    /**
     * Passes the new checked state to the matching model toggle, chosen by the source ids 3, 5, 7
     * and 9 from the constructor. With no model bound, the toggle is ignored.
     */
    @Override
    public final void onMulticlassCheckedChanged(int sourceId, android.widget.CompoundButton button, boolean isChecked) {
        // model
        ClassModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;



        switch(sourceId) {
            case 7: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toggleMulticlassWeapons(isChecked);
                }
                break;
            }
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toggleMulticlassArmor(isChecked);
                }
                break;
            }
            case 9: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toggleMulticlassTools(isChecked);
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toggleMulticlassSkills(isChecked);
                }
                break;
            }
        }
    }

}
