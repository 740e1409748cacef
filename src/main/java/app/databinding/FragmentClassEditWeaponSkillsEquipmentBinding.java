/*
 * Keeps the class editor's weapon, skill and equipment views in step with a ClassModel in both
 * directions. Setters and observed model changes set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits and pushes spinner entries, selections, texts,
 * visibilities and row lists to the views. The nine listeners made in the constructor all call
 * back into this object with a source id, and the three handler methods route each id to a
 * ClassModel method. User input reaches the model only while a model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.ItemSelectedListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

import java.util.List;

/**
 * Binds the class editor's weapon, skills and equipment page
 * (fragment_class_edit_weapon_skills_equipment): whether the class has a weapon, its name, damage
 * dice, damage type and attack ability, the attacks per level, and the skill and equipment
 * choices, each list with its add button. Dirty bits: 0x1 model, 0x2 listener, 0x4 full rebind.
 */
public class FragmentClassEditWeaponSkillsEquipmentBinding extends AbstractFragmentClassEditWeaponSkillsEquipmentBinding
        implements ClickListener.ClickHandler, ItemSelectedListener.ItemSelectedHandler,
        TextChangeListener.TextChangeCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two navigation buttons are looked up by view id. mapBindings puts them at indices
     * 13 and 14, which the constructor hands to the base class as its two ImageViews.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNextFragment, 13);
        sViewsWithIds.put(R.id.btnPreviousFragment, 14);
    }

    private final LinearLayout mboundView0;
    private final Spinner hasWeaponSpinner;
    private final Spinner dieTypeSpinner;
    private final Spinner damageTypeSpinner;
    private final Spinner attackAbilitySpinner;
    private final LinearLayout attacksContainer;
    private final Button addAttackButton;
    private final LinearLayout skillsContainer;
    private final Button addSkillButton;
    private final LinearLayout equipmentContainer;
    private final Button addEquipmentButton;
    /**
     * Each of these listeners carries a fixed source id, set in the constructor, and the handler
     * methods below dispatch on that id.
     */
    private final AdapterViewBindingAdapter.OnItemSelected hasWeaponListener;
    private final AdapterViewBindingAdapter.OnItemSelected dieTypeListener;
    private final AdapterViewBindingAdapter.OnItemSelected damageTypeListener;
    private final AdapterViewBindingAdapter.OnItemSelected attackAbilityListener;
    private final TextViewBindingAdapter.OnTextChanged weaponNameWatcher;
    private final TextViewBindingAdapter.OnTextChanged diceAmountWatcher;
    private final View.OnClickListener addAttackListener;
    private final View.OnClickListener addSkillListener;
    private final View.OnClickListener addEquipmentListener;
    // the values last passed to setEntries, handed back as the old ones on the next call
    private ObservableList<LevelledAmountModel> oldAttacks;
    private ObservableList<ClassSkillModel> oldSkills;
    private ObservableList<BackgroundEquipmentsModel> oldEquipment;
    private ViewClickHandler oldListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4, so the first
     * executeBindings is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentClassEditWeaponSkillsEquipmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 15 slots: indices 0 to 12 are the bound views read by the private constructor,
        // and 13 and 14 are the views mapped through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentClassEditWeaponSkillsEquipmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, slot 0, which setModel registers for the ClassModel.
        // Indices 2 and 3 become the base class's nameInput and descriptionInput, and
        // descriptionInput holds the damage dice amount.
        super(bindingComponent, root, 1, (ImageView) bindings[13], (ImageView) bindings[14],
                (EditText) bindings[2], (EditText) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hasWeaponSpinner = (Spinner) bindings[1];
        this.hasWeaponSpinner.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.dieTypeSpinner = (Spinner) bindings[4];
        this.dieTypeSpinner.setTag(null);
        this.damageTypeSpinner = (Spinner) bindings[5];
        this.damageTypeSpinner.setTag(null);
        this.attackAbilitySpinner = (Spinner) bindings[6];
        this.attackAbilitySpinner.setTag(null);
        this.attacksContainer = (LinearLayout) bindings[7];
        this.attacksContainer.setTag(null);
        this.addAttackButton = (Button) bindings[8];
        this.addAttackButton.setTag(null);
        this.skillsContainer = (LinearLayout) bindings[9];
        this.skillsContainer.setTag(null);
        this.addSkillButton = (Button) bindings[10];
        this.addSkillButton.setTag(null);
        this.equipmentContainer = (LinearLayout) bindings[11];
        this.equipmentContainer.setTag(null);
        this.addEquipmentButton = (Button) bindings[12];
        this.addEquipmentButton.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 must match the branches in onItemSelected, 5 and 6 those in onTextChanged,
        // and 7 to 9 those in onClick. Renumbering one side without the other routes input to the
        // wrong model method.
        this.hasWeaponListener = new ItemSelectedListener(this, 1);
        this.dieTypeListener = new ItemSelectedListener(this, 2);
        this.damageTypeListener = new ItemSelectedListener(this, 3);
        this.attackAbilityListener = new ItemSelectedListener(this, 4);
        this.weaponNameWatcher = new TextChangeListener(this, 5);
        this.diceAmountWatcher = new TextChangeListener(this, 6);
        this.addAttackListener = new ClickListener(this, 7);
        this.addSkillListener = new ClickListener(this, 8);
        this.addEquipmentListener = new ClickListener(this, 9);
        // Requests the first rebind, a full one, which also attaches these listeners to their
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Pending model or listener bits are still covered, because
            // masks 0x5 and 0x7 both include 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4 and 8 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable was not taken.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((ClassModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ViewClickHandler listener) {
        // The listener is not registered for observation. Its bit 0x2 takes part only in mask 0x7,
        // so a new listener rebuilds the row lists but leaves spinners and texts alone.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setModel(ClassModel model) {
        // Registering under local field 0 routes the model's own change notifications to
        // onFieldChange. Passing a new model replaces the previous registration.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from the model counts, and it marks the whole model dirty; returning
        // true makes the base class request a rebind. Other ids are ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter called during this pass
        // leaves its bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassModel model = mModel;
        ViewClickHandler listener = mListener;
        // These are the values used with no model: the spinners get null entries and position 0,
        // the texts get null and the weapon fields are hidden.
        String[] noYes = null;
        List<String> dieTypes = null;
        List<String> damageTypes = null;
        List<String> abilityTypes = null;
        int hasWeaponPosition = 0;
        int dieTypePosition = 0;
        int damageTypePosition = 0;
        int attackAbilityPosition = 0;
        String weaponName = null;
        String diceAmount = null;
        int weaponVisibility = View.GONE;
        ObservableList<LevelledAmountModel> attacks = null;
        ObservableList<ClassSkillModel> skills = null;
        ObservableList<BackgroundEquipmentsModel> equipment = null;
        // Mask 0x5 means a model change or a full rebind. None of these values depend on the
        // listener.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            noYes = model.getNoYes();
            dieTypes = model.getDieTypes();
            damageTypes = model.getDamageTypes();
            abilityTypes = model.getAbilityTypes();
            hasWeaponPosition = model.selectedHasWeaponPosition();
            dieTypePosition = model.selectedDamageDieTypePosition();
            damageTypePosition = model.selectedDamageTypePosition();
            attackAbilityPosition = model.selectedAttackAbilityPosition();
            weaponName = model.getWeaponName();
            diceAmount = model.damageDiceAmount();
            // For example, when getSelectedHasWeapon() is false, the name, the dice amount and the
            // three weapon spinners are hidden. The has-weapon spinner itself is never hidden, so
            // the choice can be switched back.
            weaponVisibility = model.getSelectedHasWeapon() ? View.VISIBLE : View.GONE;
        }
        // Mask 0x7 adds the listener bit. The rows are built with the listener, so a new listener
        // rebuilds all three lists even when the model is unchanged.
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            attacks = model.getObservableAttacksByLevel();
            skills = model.getObservableClassSkills();
            equipment = model.getObservableClassEquipment();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Entries are set before each selected position, so the position refers to the list
            // just applied.
            AbsSpinnerBindingAdapter.setEntries(this.hasWeaponSpinner, noYes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.hasWeaponSpinner, hasWeaponPosition);
            AbsSpinnerBindingAdapter.setEntries(this.dieTypeSpinner, dieTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.dieTypeSpinner, dieTypePosition);
            AbsSpinnerBindingAdapter.setEntries(this.damageTypeSpinner, damageTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.damageTypeSpinner, damageTypePosition);
            AbsSpinnerBindingAdapter.setEntries(this.attackAbilitySpinner, abilityTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.attackAbilitySpinner, attackAbilityPosition);
            TextViewBindingAdapter.setText(this.nameInput, weaponName);
            TextViewBindingAdapter.setText(this.descriptionInput, diceAmount);
            this.nameInput.setVisibility(weaponVisibility);
            this.descriptionInput.setVisibility(weaponVisibility);
            this.dieTypeSpinner.setVisibility(weaponVisibility);
            this.damageTypeSpinner.setVisibility(weaponVisibility);
            this.attackAbilitySpinner.setVisibility(weaponVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each call receives the previous list, layout and listener together with the new
            // ones. The old fields are overwritten only after all three calls, so every call in
            // one pass compares against the same previous listener.
            BindingAdaptersKt.setEntries(this.attacksContainer, oldAttacks, R.layout.levelled_amount_row, oldListener,
                    attacks, R.layout.levelled_amount_row, listener);
            BindingAdaptersKt.setEntries(this.skillsContainer, oldSkills, R.layout.class_skill_row, oldListener,
                    skills, R.layout.class_skill_row, listener);
            BindingAdaptersKt.setEntries(this.equipmentContainer, oldEquipment, R.layout.background_equipment_row,
                    oldListener, equipment, R.layout.background_equipment_row, listener);
            oldAttacks = attacks;
            oldSkills = skills;
            oldEquipment = equipment;
            oldListener = listener;
        }
        // The listeners are attached only on a full rebind. They are final and read mModel when an
        // event fires, so a later model or listener change needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.hasWeaponSpinner, this.hasWeaponListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.dieTypeSpinner, this.dieTypeListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.damageTypeSpinner, this.damageTypeListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.attackAbilitySpinner, this.attackAbilityListener, null, null);
            // Only the on-text-changed slot is filled; the before, after and attribute-change
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, this.weaponNameWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, this.diceAmountWatcher, null, null);
            this.addAttackButton.setOnClickListener(this.addAttackListener);
            this.addSkillButton.setOnClickListener(this.addSkillListener);
            this.addEquipmentButton.setOnClickListener(this.addEquipmentListener);
        }
    }

    /**
     * Sources 1 to 4: the has-weapon, die type, damage type and attack ability spinners.
     */
    @Override
    public final void onItemSelected(int sourceId, AdapterView parent, View view, int position, long id) {
        // Input that arrives before a model is set is dropped.
        ClassModel model = mModel;
        if (model == null) {
            return;
        }
        // Each branch writes only when the position differs from the model's current one, so a
        // selection that the binding applied itself is not written back. For example, if the model
        // holds die type 2 and the spinner reports 2, nothing happens, while a report of 3 calls
        // selectDamageDieType(3).
        if (sourceId == 1 && position != model.selectedHasWeaponPosition()) {
            model.selectHasWeapon(position);
        } else if (sourceId == 2 && position != model.selectedDamageDieTypePosition()) {
            model.selectDamageDieType(position);
        } else if (sourceId == 3 && position != model.selectedDamageTypePosition()) {
            model.selectDamageType(position);
        } else if (sourceId == 4 && position != model.selectedAttackAbilityPosition()) {
            model.selectAttackAbility(position);
        }
    }

    /**
     * Source 5 is the weapon name, 6 the number of damage dice.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        ClassModel model = mModel;
        if (model == null) {
            return;
        }
        // Any source other than 5 is treated as the dice amount. There is no equality check here,
        // so every text change, including one made by the binding's own setText, reaches the
        // model.
        if (sourceId == 5) {
            model.setWeaponName(text);
        } else {
            model.setWeaponDamageDiceAmount(text);
        }
    }

    /**
     * Sources 7 to 9 add a row to the attacks, skills and equipment lists.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        ClassModel model = mModel;
        if (model == null) {
            return;
        }
        // Any source besides 7 and 8 adds equipment, which leaves 9 as the only other id wired to
        // this method.
        if (sourceId == 7) {
            model.addAttackByLevel();
        } else if (sourceId == 8) {
            model.addClassSkill();
        } else {
            model.addClassEquipment();
        }
    }
}
