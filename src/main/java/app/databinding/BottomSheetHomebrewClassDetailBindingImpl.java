/*
 * Binds a ClassModel, a SummaryRowListener and a BottomSheetDialog onto a bottom-sheet view tree
 * that shows a class's details: name, saving-throw checkboxes, proficiency and spellcasting text,
 * the section visibilities and six row lists. Setters and observable callbacks only OR bits into
 * the shared dirtyFlags mask under the object's lock and request a rebind. executeBindings later
 * takes a snapshot of that mask, clears it, reads only the model values whose bits are set and
 * writes only the matching views. The saving throws object, the six observable lists and the model
 * itself are observed under local ids 0 to 7, so each change callback marks only its own bit. Row
 * lists go through BindingAdaptersKt.setEntries, which receives both the previous and the new
 * list, layout and listener, and the share, clone and edit buttons reach handleClick through
 * ClickHandler source ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassArchetypeSubtypeModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SavingThrowAbilitiesModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;

import binding.BindingAdaptersKt;
import showMagicEffectEditor.ClickHandler;
import abilities.Character.SpellcastingProgression;
import ui.contract.SummaryRowListener;

import java.util.ArrayList;

/**
 * Implements ClickHandler.ClickListener so that the three ClickHandler instances built in the
 * constructor can call back into handleClick with their own source id (1, 2 or 3).
 */
public class BottomSheetHomebrewClassDetailBindingImpl extends BottomSheetHomebrewClassDetailBinding implements ClickHandler.ClickListener {

    /**
     * Include table for mapBindings, sized for all 49 binding slots; it is filled once in the
     * static block and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts FEATURE_LAYOUT_INCLUDES;

    /**
     * Null, so mapBindings has no extra view ids to resolve; every view field is taken from its
     * slot in the bindings array.
     */
    private static final SparseIntArray NO_VIEW_IDS;

    static {
        FEATURE_LAYOUT_INCLUDES =
                new ViewDataBinding.IncludedLayouts(
                        49);
        // Declares that the view in slot 1 (rootLayout) holds one include of
        // layout_monster_summary and that the include's binding is stored in slot 48, which the
        // constructor casts to LayoutMonsterSummaryBinding.
        FEATURE_LAYOUT_INCLUDES.setIncludes(
                1,
                new String[]{
                        "layout_monster_summary"},
                new int[]{
                        48},
                new int[]{
                        com.alrero.ddencountergenerator.R.layout.layout_monster_summary});
        NO_VIEW_IDS = null;
    }
    /**
     * Pending-change bits: 0x1 to 0x40 are the observed saving throws and six lists, 0x80 the
     * model, 0x100 the dialog, 0x200 the listener and 0x400 a full invalidate. The starting value
     * of -1 sets every bit, but the constructor's invalidateAll replaces it with 0x400. Always
     * read and written under the object's lock.
     */
    private long dirtyFlags = -1;
    /**
     * View references taken from bindings slots 0 to 47 in the constructor; they are final, so
     * they are never re-pointed to other views.
     */
    private final androidx.core.widget.NestedScrollView scrollRoot;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.CheckBox conCheck;
    /**
     * Child binding for the included summary layout; it receives the model and the dialog and is
     * executed at the end of every pass of executeBindings.
     */
    private final LayoutMonsterSummaryBinding monsterSummary;
    private final android.widget.CheckBox intelligenceCheck;
    private final android.widget.CheckBox wisdomCheck;
    private final android.widget.CheckBox charismaCheck;
    private final android.widget.LinearLayout companionLayout;
    private final android.widget.TextView featuresHeader;
    private final android.widget.LinearLayout featuresContainer;
    private final android.widget.LinearLayout spellsContainer;
    private final android.widget.TextView spellcastingText;
    private final android.widget.TextView casterLevelText;
    private final android.widget.TextView nameText;
    private final android.widget.TextView spellsHeader;
    private final android.widget.LinearLayout spellsRows;
    private final android.widget.TextView specialAbilitiesHeader;
    private final android.widget.LinearLayout specialAbilitiesRows;
    private final android.widget.TextView selectableFeaturesHeader;
    private final android.widget.LinearLayout selectableFeaturesRows;
    private final android.widget.LinearLayout weaponStringLayout;
    private final android.widget.TextView weaponStringText;
    private final android.widget.TextView attacksHeader;
    private final android.widget.TextView attacksText;
    private final android.widget.ImageView shareButton;
    private final android.widget.TextView skillsOfChoiceHeader;
    private final android.widget.TextView skillsOfChoiceText;
    private final android.widget.TextView equipmentOfChoiceHeader;
    private final android.widget.TextView equipmentOfChoiceText;
    private final android.widget.TextView languagesHeader;
    private final android.widget.TextView languagesText;
    private final android.widget.TextView skillsHeader;
    private final android.widget.TextView skillsText;
    private final android.widget.TextView armorHeader;
    private final android.widget.TextView armorText;
    private final android.widget.ImageView cloneButton;
    private final android.widget.TextView weaponProficienciesHeader;
    private final android.widget.TextView weaponProficienciesText;
    private final android.widget.TextView toolProficienciesHeader;
    private final android.widget.TextView toolProficienciesText;
    private final android.widget.TextView archetypesHeader;
    private final android.widget.LinearLayout archetypesRows;
    private final android.widget.TextView subtypesHeader;
    private final android.widget.LinearLayout subtypesRows;
    private final android.widget.ImageView editButton;
    private final android.widget.TextView classTypeHeader;
    private final android.widget.LinearLayout classTypeLayout;
    private final android.widget.CheckBox strCheck;
    private final android.widget.CheckBox dexCheck;
    /**
     * Built once in the constructor with source ids 1 to 3 and attached to the buttons only on a
     * full-invalidate pass (bit 0x400), since they never change afterwards.
     */
    private final android.view.View.OnClickListener shareClickHandler;
    private final android.view.View.OnClickListener cloneClickHandler;
    private final android.view.View.OnClickListener editClickHandler;
    // values last handed to the row adapters, passed back to them as the old values
    private androidx.databinding.ObservableList<FeatModel> featsList;
    /**
     * Row layout last passed to setEntries for the features rows; it is written only after that
     * call, so on the next pass it is the old value.
     */
    private int featRowLayoutId;
    /**
     * One holder shared by all six row sections: whichever section updates last in a pass leaves
     * its listener here, and that value is handed to every section as the old listener on the next
     * pass.
     */
    private SummaryRowListener listenerHolder;
    /**
     * Spell list last handed to setEntries for spellsRows; it stays null until the first pass that
     * touches bit 0x4, 0x80, 0x200 or 0x400.
     */
    private androidx.databinding.ObservableList<LevelledSpellModel> spellsList;
    private int spellRowLayoutId;
    /**
     * Special ability list last handed to setEntries; it is updated only when a mask of 0x690
     * matches.
     */
    private androidx.databinding.ObservableList<SpecialAbilityModel> specialAbilitiesList;
    private int specialAbilityRowLayoutId;
    /**
     * Selectable feature list last handed to setEntries; it is updated only when a mask of 0x6c0
     * matches.
     */
    private androidx.databinding.ObservableList<SelectableFeaturesModel> selectableFeaturesList;
    private int selectableFeatureRowLayoutId;
    private androidx.databinding.ObservableList<ClassArchetypeSubtypeModel> archetypesList;
    /**
     * Old row layout for archetypes, also passed as the old layout for the subtypes section and
     * rewritten by both sections with the same archetype_summary_row value.
     */
    private int archetypeRowLayoutId;
    /**
     * Subtype list last handed to setEntries for subtypesRows; it pairs with archetypeRowLayoutId
     * because both sections use the same row layout.
     */
    private androidx.databinding.ObservableList<ClassArchetypeSubtypeModel> subtypesList;

    /**
     * Walks the root view into a 49-slot array with the include table, then hands the array to the
     * private constructor.
     */
    public BottomSheetHomebrewClassDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, FEATURE_LAYOUT_INCLUDES, NO_VIEW_IDS));
    }

    /**
     * The superclass gets 8 as the number of local observable slots, matching the ids 0 to 7 used
     * by updateRegistration and onFieldChange. Each view is cast from its slot and its tag
     * cleared, since the tag was only needed to locate the view during mapping.
     */
    private BottomSheetHomebrewClassDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.conCheck = (CheckBox) bindings[10];
        this.conCheck.setTag(null);
        this.monsterSummary = (LayoutMonsterSummaryBinding) bindings[48];
        // Registers the included summary binding as a child of this binding instead of clearing a
        // tag, since slot 48 holds a binding object rather than a view.
        setContainedBinding(this.monsterSummary);
        this.intelligenceCheck = (CheckBox) bindings[11];
        this.intelligenceCheck.setTag(null);
        this.wisdomCheck = (CheckBox) bindings[12];
        this.wisdomCheck.setTag(null);
        this.charismaCheck = (CheckBox) bindings[13];
        this.charismaCheck.setTag(null);
        this.companionLayout = (LinearLayout) bindings[14];
        this.companionLayout.setTag(null);
        this.featuresHeader = (TextView) bindings[15];
        this.featuresHeader.setTag(null);
        this.featuresContainer = (LinearLayout) bindings[16];
        this.featuresContainer.setTag(null);
        this.spellsContainer = (LinearLayout) bindings[17];
        this.spellsContainer.setTag(null);
        this.spellcastingText = (TextView) bindings[18];
        this.spellcastingText.setTag(null);
        this.casterLevelText = (TextView) bindings[19];
        this.casterLevelText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.spellsHeader = (TextView) bindings[20];
        this.spellsHeader.setTag(null);
        this.spellsRows = (LinearLayout) bindings[21];
        this.spellsRows.setTag(null);
        this.specialAbilitiesHeader = (TextView) bindings[22];
        this.specialAbilitiesHeader.setTag(null);
        this.specialAbilitiesRows = (LinearLayout) bindings[23];
        this.specialAbilitiesRows.setTag(null);
        this.selectableFeaturesHeader = (TextView) bindings[24];
        this.selectableFeaturesHeader.setTag(null);
        this.selectableFeaturesRows = (LinearLayout) bindings[25];
        this.selectableFeaturesRows.setTag(null);
        this.weaponStringLayout = (LinearLayout) bindings[26];
        this.weaponStringLayout.setTag(null);
        this.weaponStringText = (TextView) bindings[27];
        this.weaponStringText.setTag(null);
        this.attacksHeader = (TextView) bindings[28];
        this.attacksHeader.setTag(null);
        this.attacksText = (TextView) bindings[29];
        this.attacksText.setTag(null);
        this.shareButton = (ImageView) bindings[3];
        this.shareButton.setTag(null);
        this.skillsOfChoiceHeader = (TextView) bindings[30];
        this.skillsOfChoiceHeader.setTag(null);
        this.skillsOfChoiceText = (TextView) bindings[31];
        this.skillsOfChoiceText.setTag(null);
        this.equipmentOfChoiceHeader = (TextView) bindings[32];
        this.equipmentOfChoiceHeader.setTag(null);
        this.equipmentOfChoiceText = (TextView) bindings[33];
        this.equipmentOfChoiceText.setTag(null);
        this.languagesHeader = (TextView) bindings[34];
        this.languagesHeader.setTag(null);
        this.languagesText = (TextView) bindings[35];
        this.languagesText.setTag(null);
        this.skillsHeader = (TextView) bindings[36];
        this.skillsHeader.setTag(null);
        this.skillsText = (TextView) bindings[37];
        this.skillsText.setTag(null);
        this.armorHeader = (TextView) bindings[38];
        this.armorHeader.setTag(null);
        this.armorText = (TextView) bindings[39];
        this.armorText.setTag(null);
        this.cloneButton = (ImageView) bindings[4];
        this.cloneButton.setTag(null);
        this.weaponProficienciesHeader = (TextView) bindings[40];
        this.weaponProficienciesHeader.setTag(null);
        this.weaponProficienciesText = (TextView) bindings[41];
        this.weaponProficienciesText.setTag(null);
        this.toolProficienciesHeader = (TextView) bindings[42];
        this.toolProficienciesHeader.setTag(null);
        this.toolProficienciesText = (TextView) bindings[43];
        this.toolProficienciesText.setTag(null);
        this.archetypesHeader = (TextView) bindings[44];
        this.archetypesHeader.setTag(null);
        this.archetypesRows = (LinearLayout) bindings[45];
        this.archetypesRows.setTag(null);
        this.subtypesHeader = (TextView) bindings[46];
        this.subtypesHeader.setTag(null);
        this.subtypesRows = (LinearLayout) bindings[47];
        this.subtypesRows.setTag(null);
        this.editButton = (ImageView) bindings[5];
        this.editButton.setTag(null);
        this.classTypeHeader = (TextView) bindings[6];
        this.classTypeHeader.setTag(null);
        this.classTypeLayout = (LinearLayout) bindings[7];
        this.classTypeLayout.setTag(null);
        this.strCheck = (CheckBox) bindings[8];
        this.strCheck.setTag(null);
        this.dexCheck = (CheckBox) bindings[9];
        this.dexCheck.setTag(null);
        // Associates this binding object with the root view so the root can be used to find the
        // binding again.
        setRootTag(root);
        // The numbers given here are the sourceId values that handleClick switches on; changing
        // one means changing the matching branch there.
        this.shareClickHandler = new ClickHandler(this, 1);
        this.cloneClickHandler = new ClickHandler(this, 2);
        this.editClickHandler = new ClickHandler(this, 3);
        // Sets the full-invalidate bit and schedules the first pass, so every view is written once
        // even before any setter is called.
        invalidateAll();
    }

    @java.lang.Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask in one locked step, so a setter or callback that fires during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the three variables once into locals so the whole pass works from one consistent
        // set of values even if a setter runs meanwhile.
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
        SummaryRowListener listener = this.listener;
        ClassModel model = this.model;
        boolean dex;
        String skillsOfChoiceString;
        String weaponString;
        boolean cha;
        String languagesSummary;
        int editVisibility;
        String casterLevelFormatted;
        String toolProficienciesSummary;
        String armorProficienciesSummary;
        boolean intelligence;
        String skillProficienciesSummary;
        String weaponProficienciesSummary;
        boolean con;
        boolean str;
        String attacksByLevelString;
        String equipmentOfChoiceString;
        androidx.databinding.ObservableList<SelectableFeaturesModel> selectableFeatures;
        androidx.databinding.ObservableList<ClassArchetypeSubtypeModel> readonlySubtypes;
        androidx.databinding.ObservableList<LevelledSpellModel> spellsReadonly;
        androidx.databinding.ObservableList<ClassArchetypeSubtypeModel> readonlyArchetypes;
        int featuresVisibility;
        int weaponStringVisibility;
        int spellsVisibility;
        boolean wis;
        androidx.databinding.ObservableList<SpecialAbilityModel> specialAbilities;
        String spellcastingAbilityFormatted;
        androidx.databinding.ObservableList<FeatModel> readonlyFeatures;
        int companionVisibility;
        String name;
        int specialAbilitiesVisibility;
        int selectableFeaturesVisibility;
        int classTypeVisibility;
        int cloneAndShareVisibility;
        int skillsOfChoiceVisibility;
        int equipmentOfChoiceVisibility;
        int languagesVisibility;
        int skillProficienciesVisibility;
        int armorProficienciesVisibility;
        int weaponProficienciesVisibility;
        int toolProficienciesVisibility;
        int archetypesVisibility;
        int subtypesVisibility;

        // 0x6ff covers every bit except the dialog bit 0x100. When only setDialog was called (mask
        // 0x100) this whole block is skipped and the only view work is handing the dialog to the
        // summary child.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // Non-zero only for a model change (0x80) or a full invalidate (0x400); list or
            // saving-throw changes alone skip the scalar model reads below.
            long modelFlags = dirtyFlags & 0x480L;
            if (modelFlags != 0) {
                ArrayList<LevelledProficiencyModel> languages;
                boolean shouldShowSelectableFeatures;
                boolean shouldShowFeatures;
                boolean shouldShowWeaponString;
                boolean shouldShowCompanion;
                ArrayList<LevelledProficiencyModel> toolProficiencies;
                boolean shouldShowSpells;
                ArrayList<LevelledProficiencyModel> armorProficiencies;
                boolean shouldShowEdit;
                boolean classType;
                SpellcastingProgression effectiveCasterLevel;
                boolean shouldShowSpecialAbilities;
                Ability.Ability spellcastingAbility;
                boolean shouldShowSkillsOfChoice;
                boolean shouldShowCloneAndShare;
                boolean shouldShowEquipmentOfChoice;
                boolean shouldShowArchetypes;
                ArrayList<LevelledProficiencyModel> weaponProficiencies;
                ArrayList<LevelledProficiencyModel> skillProficiencies;
                boolean shouldShowSubtypes;
                // With a null model every text becomes null and every show-flag false, so each
                // flag-driven section below ends up GONE.
                if (model != null) {
                    languages = model.getLanguages();
                    weaponString = model.getWeaponString();
                    shouldShowSelectableFeatures = model.getShouldShowSelectableFeatures();
                    shouldShowFeatures = model.getShouldShowFeatures();
                    shouldShowWeaponString = model.getShouldShowWeaponString();
                    languagesSummary = model.getLanguagesSummary();
                    shouldShowCompanion = model.getShouldShowCompanion();
                    toolProficiencies = model.getToolProficiencies();
                    shouldShowSpells = model.getShouldShowSpells();
                    armorProficiencies = model.getArmorProficiencies();
                    shouldShowEdit = model.getShouldShowEdit();
                    classType = model.isClassType();
                    effectiveCasterLevel = model.getEffectiveCasterLevel();
                    shouldShowSpecialAbilities = model.getShouldShowSpecialAbilities();
                    spellcastingAbility = model.getSpellcastingAbility();
                    shouldShowSkillsOfChoice = model.getShouldShowSkillsOfChoice();
                    toolProficienciesSummary = model.getToolProficienciesSummary();
                    shouldShowCloneAndShare = model.getShouldShowCloneAndShare();
                    shouldShowEquipmentOfChoice = model.getShouldShowEquipmentOfChoice();
                    armorProficienciesSummary = model.getArmorProficienciesSummary();
                    shouldShowArchetypes = model.getShouldShowArchetypes();
                    weaponProficiencies = model.getWeaponProficiencies();
                    skillProficiencies = model.getSkillProficiencies();
                    skillProficienciesSummary = model.getSkillProficienciesSummary();
                    shouldShowSubtypes = model.getShouldShowSubtypes();
                    name = model.getName();
                    weaponProficienciesSummary = model.getWeaponProficienciesSummary();
                } else {
                    languages = null;
                    weaponString = null;
                    languagesSummary = null;
                    toolProficiencies = null;
                    armorProficiencies = null;
                    effectiveCasterLevel = null;
                    spellcastingAbility = null;
                    toolProficienciesSummary = null;
                    armorProficienciesSummary = null;
                    weaponProficiencies = null;
                    skillProficiencies = null;
                    skillProficienciesSummary = null;
                    name = null;
                    weaponProficienciesSummary = null;
                    shouldShowSelectableFeatures = false;
                    shouldShowFeatures = false;
                    shouldShowWeaponString = false;
                    shouldShowCompanion = false;
                    shouldShowSpells = false;
                    shouldShowEdit = false;
                    classType = false;
                    shouldShowSpecialAbilities = false;
                    shouldShowSkillsOfChoice = false;
                    shouldShowCloneAndShare = false;
                    shouldShowEquipmentOfChoice = false;
                    shouldShowArchetypes = false;
                    shouldShowSubtypes = false;
                }
                if (modelFlags != 0) {
                    // Each show-flag ORs one of two further bits into the local mask depending on
                    // its value. Inside this branch modelFlags is non-zero, so every following
                    // test against 0x480 is true as well.
                    dirtyFlags |= shouldShowSelectableFeatures ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowFeatures ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowWeaponString ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowCompanion ? 0x400000000L : 0x200000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowSpells ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowEdit ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= classType ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowSpecialAbilities ? 0x100000000000L : 0x80000000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowSkillsOfChoice ? 0x400000000000L : 0x200000000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowCloneAndShare ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowEquipmentOfChoice ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowArchetypes ? 0x40000000000L : 0x20000000000L;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= shouldShowSubtypes ? 0x1000L : 0x800L;
                }
                // A null list counts as not empty, so its section stays VISIBLE. For example, a
                // null model gives a null languages list, so the languages header and text are
                // shown with null text, while every flag-driven section is GONE.
                boolean languagesEmpty;
                if (languages != null) {
                    languagesEmpty = languages.isEmpty();
                } else {
                    languagesEmpty = false;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= languagesEmpty ? 0x1000000L : 0x800000L;
                }
                // Starts as GONE and switches to VISIBLE further down only when the skill list is
                // non-null and non-empty; the result matches the ternaries used for the other
                // proficiency sections.
                skillProficienciesVisibility = View.GONE;
                selectableFeaturesVisibility = shouldShowSelectableFeatures ? View.VISIBLE : View.GONE;
                featuresVisibility = shouldShowFeatures ? View.VISIBLE : View.GONE;
                weaponStringVisibility = shouldShowWeaponString ? View.VISIBLE : View.GONE;
                companionVisibility = shouldShowCompanion ? View.VISIBLE : View.GONE;
                spellsVisibility = shouldShowSpells ? View.VISIBLE : View.GONE;
                editVisibility = shouldShowEdit ? View.VISIBLE : View.GONE;
                // The class-type flag drives four views: the class type header and layout, plus
                // the attacks header and text.
                classTypeVisibility = classType ? View.VISIBLE : View.GONE;
                specialAbilitiesVisibility = shouldShowSpecialAbilities ? View.VISIBLE : View.GONE;
                skillsOfChoiceVisibility = shouldShowSkillsOfChoice ? View.VISIBLE : View.GONE;
                cloneAndShareVisibility = shouldShowCloneAndShare ? View.VISIBLE : View.GONE;
                equipmentOfChoiceVisibility = shouldShowEquipmentOfChoice ? View.VISIBLE : View.GONE;
                archetypesVisibility = shouldShowArchetypes ? View.VISIBLE : View.GONE;
                subtypesVisibility = shouldShowSubtypes ? View.VISIBLE : View.GONE;
                boolean toolProficienciesEmpty;
                if (toolProficiencies != null) {
                    toolProficienciesEmpty = toolProficiencies.isEmpty();
                } else {
                    toolProficienciesEmpty = false;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= toolProficienciesEmpty ? 0x1000000000L : 0x800000000L;
                }
                boolean armorProficienciesEmpty;
                if (armorProficiencies != null) {
                    armorProficienciesEmpty = armorProficiencies.isEmpty();
                } else {
                    armorProficienciesEmpty = false;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= armorProficienciesEmpty ? 0x100000000L : 0x80000000L;
                }
                // Turns the effective caster level and spellcasting ability into display strings;
                // either one being null gives null text.
                if (effectiveCasterLevel != null) {
                    casterLevelFormatted = effectiveCasterLevel.getFormatted();
                } else {
                    casterLevelFormatted = null;
                }
                spellcastingAbilityFormatted = spellcastingAbility != null ? spellcastingAbility.getFormatted() : null;
                boolean weaponProficienciesEmpty;
                if (weaponProficiencies != null) {
                    weaponProficienciesEmpty = weaponProficiencies.isEmpty();
                } else {
                    weaponProficienciesEmpty = false;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= weaponProficienciesEmpty ? 0x4000000L : 0x2000000L;
                }
                boolean skillProficienciesEmpty;
                if (skillProficiencies != null) {
                    skillProficienciesEmpty = skillProficiencies.isEmpty();
                } else {
                    skillProficienciesEmpty = false;
                }
                if ((dirtyFlags & 0x480L) != 0) {
                    dirtyFlags |= skillProficienciesEmpty ? 0x10000L : 0x8000L;
                }
                // Inverted compared with the flag-driven sections: an empty list hides its header
                // and text, and anything else shows them. For example, a model with an empty armor
                // list and one tool entry gives armorProficienciesVisibility GONE and
                // toolProficienciesVisibility VISIBLE.
                languagesVisibility = languagesEmpty ? View.GONE : View.VISIBLE;
                toolProficienciesVisibility = toolProficienciesEmpty ? View.GONE : View.VISIBLE;
                armorProficienciesVisibility = armorProficienciesEmpty ? View.GONE : View.VISIBLE;
                weaponProficienciesVisibility = weaponProficienciesEmpty ? View.GONE : View.VISIBLE;
                if (!skillProficienciesEmpty) {
                    skillProficienciesVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder values for passes without a model change. They are never applied,
                // because every view write that uses them is guarded by 0x480, which is zero on
                // this path.
                weaponString = null;
                languagesSummary = null;
                casterLevelFormatted = null;
                spellcastingAbilityFormatted = null;
                toolProficienciesSummary = null;
                armorProficienciesSummary = null;
                skillProficienciesSummary = null;
                name = null;
                weaponProficienciesSummary = null;
                languagesVisibility = 0;
                skillProficienciesVisibility = 0;
                selectableFeaturesVisibility = 0;
                featuresVisibility = 0;
                weaponStringVisibility = 0;
                companionVisibility = 0;
                toolProficienciesVisibility = 0;
                spellsVisibility = 0;
                armorProficienciesVisibility = 0;
                editVisibility = 0;
                classTypeVisibility = 0;
                specialAbilitiesVisibility = 0;
                skillsOfChoiceVisibility = 0;
                cloneAndShareVisibility = 0;
                equipmentOfChoiceVisibility = 0;
                archetypesVisibility = 0;
                weaponProficienciesVisibility = 0;
                subtypesVisibility = 0;
            }
            // 0x681 is the features bit plus model, listener and full invalidate.
            // updateRegistration(0, ...) replaces whatever list was observed under id 0, so later
            // changes to the new list call onChangeModelFeatures.
            if ((dirtyFlags & 0x681L) != 0) {
                if (model != null) {
                    readonlyFeatures = model.getObservableReadonlyFeatures();
                } else {
                    readonlyFeatures = null;
                }
                updateRegistration(0, readonlyFeatures);
            } else {
                readonlyFeatures = null;
            }
            // Labelled block so that one fallback assigns false to all six saving throws when the
            // bits are clear or the model has no saving throws object; the break skips that
            // fallback after a successful read.
            readSavingThrows: {
                if ((dirtyFlags & 0x482L) != 0) {
                    SavingThrowAbilitiesModel savingThrows;
                    if (model != null) {
                        savingThrows = model.getSavingThrows();
                    } else {
                        savingThrows = null;
                    }
                    // Observes the saving throws object under id 0x1's slot 1, so toggling a throw
                    // sets bit 0x2 and re-runs only the checkbox writes through the 0x482 mask.
                    updateRegistration(1, savingThrows);
                    if (savingThrows != null) {
                        cha = savingThrows.getCha();
                        intelligence = savingThrows.getIntelligence();
                        wis = savingThrows.getWis();
                        con = savingThrows.getCon();
                        str = savingThrows.getStr();
                        dex = savingThrows.getDex();
                        break readSavingThrows;
                    }
                }
                // Reached when the 0x482 bits are clear or the saving throws object is null; the
                // checkboxes are written with these false values only in the second case, because
                // their write shares the same 0x482 guard.
                dex = false;
                cha = false;
                intelligence = false;
                wis = false;
                con = false;
                str = false;
            }
            // Spell list under id 2, re-read for its own bit 0x4 or for a model, listener or
            // full-invalidate change.
            if ((dirtyFlags & 0x684L) != 0) {
                if (model != null) {
                    spellsReadonly = model.getObservableSpellsReadonly();
                } else {
                    spellsReadonly = null;
                }
                updateRegistration(2, spellsReadonly);
            } else {
                spellsReadonly = null;
            }
            // Archetype list under id 3, bit 0x8, mask 0x688.
            if ((dirtyFlags & 0x688L) != 0) {
                if (model != null) {
                    readonlyArchetypes = model.getObservableReadonlyArchetypes();
                } else {
                    readonlyArchetypes = null;
                }
                updateRegistration(3, readonlyArchetypes);
            } else {
                readonlyArchetypes = null;
            }
            // Special ability list under id 4, bit 0x10, mask 0x690.
            if ((dirtyFlags & 0x690L) != 0) {
                if (model != null) {
                    specialAbilities = model.getObservableSpecialAbilities();
                } else {
                    specialAbilities = null;
                }
                updateRegistration(4, specialAbilities);
            } else {
                specialAbilities = null;
            }
            // Subtype list under id 5, bit 0x20, mask 0x6a0.
            if ((dirtyFlags & 0x6a0L) != 0) {
                if (model != null) {
                    readonlySubtypes = model.getObservableReadonlySubtypes();
                } else {
                    readonlySubtypes = null;
                }
                updateRegistration(5, readonlySubtypes);
            } else {
                readonlySubtypes = null;
            }
            // These three strings are built from the listener as well as the model, so their mask
            // includes the listener bit 0x200. The cast requires any non-null listener set here to
            // also implement ViewClickHandler, while a null listener passes through the cast
            // unchanged.
            if ((dirtyFlags & 0x680L) != 0 && model != null) {
                skillsOfChoiceString = model.skillsOfChoiceString((ui.contract.ViewClickHandler) listener);
                attacksByLevelString = model.attacksByLevelString((ui.contract.ViewClickHandler) listener);
                equipmentOfChoiceString = model.equipmentOfChoiceString((ui.contract.ViewClickHandler) listener);
            } else {
                skillsOfChoiceString = null;
                attacksByLevelString = null;
                equipmentOfChoiceString = null;
            }
            // Selectable feature list under id 6, bit 0x40, mask 0x6c0.
            if ((dirtyFlags & 0x6c0L) != 0) {
                selectableFeatures = model != null ? model.getObservableSelectableFeatures() : null;
                updateRegistration(6, selectableFeatures);
            } else {
                selectableFeatures = null;
            }
        } else {
            // Reached only when the dialog bit alone is set; every value here is unused, because
            // each write below that reads them needs a bit other than 0x100.
            spellcastingAbilityFormatted = null;
            name = null;
            readonlyFeatures = null;
            spellsReadonly = null;
            specialAbilities = null;
            selectableFeatures = null;
            readonlyArchetypes = null;
            readonlySubtypes = null;
            weaponString = null;
            languagesSummary = null;
            skillProficienciesSummary = null;
            armorProficienciesSummary = null;
            weaponProficienciesSummary = null;
            toolProficienciesSummary = null;
            attacksByLevelString = null;
            skillsOfChoiceString = null;
            equipmentOfChoiceString = null;
            intelligence = false;
            wis = false;
            cha = false;
            str = false;
            companionVisibility = 0;
            dex = false;
            featuresVisibility = 0;
            spellsVisibility = 0;
            con = false;
            weaponStringVisibility = 0;
            selectableFeaturesVisibility = 0;
            specialAbilitiesVisibility = 0;
            classTypeVisibility = 0;
            cloneAndShareVisibility = 0;
            skillsOfChoiceVisibility = 0;
            equipmentOfChoiceVisibility = 0;
            languagesVisibility = 0;
            skillProficienciesVisibility = 0;
            armorProficienciesVisibility = 0;
            weaponProficienciesVisibility = 0;
            toolProficienciesVisibility = 0;
            archetypesVisibility = 0;
            subtypesVisibility = 0;
            editVisibility = 0;
            casterLevelFormatted = null;
        }
        // Writes all six checkboxes whenever the saving throws object or the model was replaced,
        // or on a full invalidate, using the values read above or the false fallback.
        if ((dirtyFlags & 0x482L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.conCheck, con);
            CompoundButtonBindingAdapter.setChecked(this.intelligenceCheck, intelligence);
            CompoundButtonBindingAdapter.setChecked(this.wisdomCheck, wis);
            CompoundButtonBindingAdapter.setChecked(this.charismaCheck, cha);
            CompoundButtonBindingAdapter.setChecked(this.strCheck, str);
            CompoundButtonBindingAdapter.setChecked(this.dexCheck, dex);
        }
        // Every scalar text and section visibility is written together on a model change or full
        // invalidate, and the model is also pushed to the included summary binding.
        if ((dirtyFlags & 0x480L) != 0) {
            this.monsterSummary.setClassModel(model);
            this.companionLayout.setVisibility(companionVisibility);
            this.featuresHeader.setVisibility(featuresVisibility);
            this.featuresContainer.setVisibility(featuresVisibility);
            this.spellsContainer.setVisibility(spellsVisibility);
            TextViewBindingAdapter.setText(this.spellcastingText, spellcastingAbilityFormatted);
            TextViewBindingAdapter.setText(this.casterLevelText, casterLevelFormatted);
            TextViewBindingAdapter.setText(this.nameText, name);
            this.spellsHeader.setVisibility(spellsVisibility);
            this.spellsRows.setVisibility(spellsVisibility);
            this.specialAbilitiesHeader.setVisibility(specialAbilitiesVisibility);
            this.specialAbilitiesRows.setVisibility(specialAbilitiesVisibility);
            this.selectableFeaturesHeader.setVisibility(selectableFeaturesVisibility);
            this.selectableFeaturesRows.setVisibility(selectableFeaturesVisibility);
            this.weaponStringLayout.setVisibility(weaponStringVisibility);
            TextViewBindingAdapter.setText(this.weaponStringText, weaponString);
            // The attacks header and text follow the class-type flag rather than a separate
            // show-flag.
            this.attacksHeader.setVisibility(classTypeVisibility);
            this.attacksText.setVisibility(classTypeVisibility);
            this.shareButton.setVisibility(cloneAndShareVisibility);
            this.skillsOfChoiceHeader.setVisibility(skillsOfChoiceVisibility);
            this.skillsOfChoiceText.setVisibility(skillsOfChoiceVisibility);
            this.equipmentOfChoiceHeader.setVisibility(equipmentOfChoiceVisibility);
            this.equipmentOfChoiceText.setVisibility(equipmentOfChoiceVisibility);
            this.languagesHeader.setVisibility(languagesVisibility);
            TextViewBindingAdapter.setText(this.languagesText, languagesSummary);
            this.languagesText.setVisibility(languagesVisibility);
            this.skillsHeader.setVisibility(skillProficienciesVisibility);
            TextViewBindingAdapter.setText(this.skillsText, skillProficienciesSummary);
            this.skillsText.setVisibility(skillProficienciesVisibility);
            this.armorHeader.setVisibility(armorProficienciesVisibility);
            TextViewBindingAdapter.setText(this.armorText, armorProficienciesSummary);
            this.armorText.setVisibility(armorProficienciesVisibility);
            this.cloneButton.setVisibility(cloneAndShareVisibility);
            this.weaponProficienciesHeader.setVisibility(weaponProficienciesVisibility);
            TextViewBindingAdapter.setText(this.weaponProficienciesText, weaponProficienciesSummary);
            this.weaponProficienciesText.setVisibility(weaponProficienciesVisibility);
            this.toolProficienciesHeader.setVisibility(toolProficienciesVisibility);
            TextViewBindingAdapter.setText(this.toolProficienciesText, toolProficienciesSummary);
            this.toolProficienciesText.setVisibility(toolProficienciesVisibility);
            this.archetypesHeader.setVisibility(archetypesVisibility);
            this.archetypesRows.setVisibility(archetypesVisibility);
            this.subtypesHeader.setVisibility(subtypesVisibility);
            this.subtypesRows.setVisibility(subtypesVisibility);
            this.editButton.setVisibility(editVisibility);
            this.classTypeHeader.setVisibility(classTypeVisibility);
            this.classTypeLayout.setVisibility(classTypeVisibility);
        }
        // 0x500 is the dialog bit plus full invalidate; the summary child needs the dialog
        // independently of any model change.
        if ((dirtyFlags & 0x500L) != 0) {
            this.monsterSummary.setBottomSheet(dialog);
        }
        // Features rows are rebuilt when the list itself changed or when the model, listener or a
        // full invalidate could have replaced it. setEntries receives the old list, layout and
        // listener from the fields and the new ones from this pass.
        long featuresFlags = dirtyFlags & 0x681L;
        if (featuresFlags != 0) {
            BindingAdaptersKt.setEntries(this.featuresContainer, this.featsList, this.featRowLayoutId, this.listenerHolder, readonlyFeatures, com.alrero.ddencountergenerator.R.layout.feat_summary_row, listener);
        }
        long spellsFlags = dirtyFlags & 0x684L;
        if (spellsFlags != 0) {
            BindingAdaptersKt.setEntries(this.spellsRows, this.spellsList, this.spellRowLayoutId, this.listenerHolder, spellsReadonly, com.alrero.ddencountergenerator.R.layout.spell_summary_row, listener);
        }
        long specialAbilitiesFlags = dirtyFlags & 0x690L;
        if (specialAbilitiesFlags != 0) {
            BindingAdaptersKt.setEntries(this.specialAbilitiesRows, this.specialAbilitiesList, this.specialAbilityRowLayoutId, this.listenerHolder, specialAbilities, com.alrero.ddencountergenerator.R.layout.special_ability_summary_row, listener);
        }
        long selectableFeaturesFlags = dirtyFlags & 0x6c0L;
        if (selectableFeaturesFlags != 0) {
            BindingAdaptersKt.setEntries(this.selectableFeaturesRows, this.selectableFeaturesList, this.selectableFeatureRowLayoutId, this.listenerHolder, selectableFeatures, com.alrero.ddencountergenerator.R.layout.selectable_feature_summary_row, listener);
        }
        // Same 0x680 guard as the computation of these strings, so the computed values and their
        // writes always happen together.
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.attacksText, attacksByLevelString);
            TextViewBindingAdapter.setText(this.skillsOfChoiceText, skillsOfChoiceString);
            TextViewBindingAdapter.setText(this.equipmentOfChoiceText, equipmentOfChoiceString);
        }
        // Only on a full invalidate: the handlers are final and never change, so attaching them
        // once is enough.
        if ((dirtyFlags & 0x400L) != 0) {
            this.shareButton.setOnClickListener(this.shareClickHandler);
            this.cloneButton.setOnClickListener(this.cloneClickHandler);
            this.editButton.setOnClickListener(this.editClickHandler);
        }
        long archetypesFlags = dirtyFlags & 0x688L;
        if (archetypesFlags != 0) {
            BindingAdaptersKt.setEntries(this.archetypesRows, this.archetypesList, this.archetypeRowLayoutId, this.listenerHolder, readonlyArchetypes, com.alrero.ddencountergenerator.R.layout.archetype_summary_row, listener);
        }
        long subtypesFlags = dirtyFlags & 0x6a0L;
        if (subtypesFlags != 0) {
            // The subtypes section passes archetypeRowLayoutId as its old layout, the field also
            // used by archetypes; both always hold archetype_summary_row once set.
            BindingAdaptersKt.setEntries(this.subtypesRows, this.subtypesList, this.archetypeRowLayoutId, this.listenerHolder, readonlySubtypes, com.alrero.ddencountergenerator.R.layout.archetype_summary_row, listener);
        }
        // The new values are stored only after every setEntries call above, so each call in this
        // pass still sees the previous list, layout and listener as its old values.
        if (featuresFlags != 0) {
            this.featsList = readonlyFeatures;
            this.featRowLayoutId = com.alrero.ddencountergenerator.R.layout.feat_summary_row;
            this.listenerHolder = listener;
        }
        if (spellsFlags != 0) {
            this.spellsList = spellsReadonly;
            this.spellRowLayoutId = com.alrero.ddencountergenerator.R.layout.spell_summary_row;
            this.listenerHolder = listener;
        }
        if (specialAbilitiesFlags != 0) {
            this.specialAbilitiesList = specialAbilities;
            this.specialAbilityRowLayoutId = com.alrero.ddencountergenerator.R.layout.special_ability_summary_row;
            this.listenerHolder = listener;
        }
        if (selectableFeaturesFlags != 0) {
            this.selectableFeaturesList = selectableFeatures;
            this.selectableFeatureRowLayoutId = com.alrero.ddencountergenerator.R.layout.selectable_feature_summary_row;
            this.listenerHolder = listener;
        }
        if (archetypesFlags != 0) {
            this.archetypesList = readonlyArchetypes;
            this.archetypeRowLayoutId = com.alrero.ddencountergenerator.R.layout.archetype_summary_row;
            this.listenerHolder = listener;
        }
        if (subtypesFlags != 0) {
            this.subtypesList = readonlySubtypes;
            this.archetypeRowLayoutId = com.alrero.ddencountergenerator.R.layout.archetype_summary_row;
            this.listenerHolder = listener;
        }
        // Runs the included summary binding last, after it has received the model and dialog in
        // this pass.
        executeBindingsOn(monsterSummary);
    }

    @java.lang.Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (monsterSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @java.lang.Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        monsterSummary.invalidateAll();
        requestRebind();
    }

    @java.lang.Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFeatures((androidx.databinding.ObservableList<FeatModel>) object, fieldId);
            case 1 :
                return onChangeModelSavingThrows((SavingThrowAbilitiesModel) object, fieldId);
            case 2 :
                return onChangeModelSpells((androidx.databinding.ObservableList<LevelledSpellModel>) object, fieldId);
            case 3 :
                return onChangeModelArchetypes((androidx.databinding.ObservableList<ClassArchetypeSubtypeModel>) object, fieldId);
            case 4 :
                return onChangeModelSpecialAbilities((androidx.databinding.ObservableList<SpecialAbilityModel>) object, fieldId);
            case 5 :
                return onChangeModelSubtypes((androidx.databinding.ObservableList<ClassArchetypeSubtypeModel>) object, fieldId);
            case 6 :
                return onChangeModelSelectableFeatures((androidx.databinding.ObservableList<SelectableFeaturesModel>) object, fieldId);
            case 7 :
                return onChangeModel((ClassModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the whole-object change notification, marks bit 0x10; returning true asks
     * for a rebind, which redraws just the special ability rows through mask 0x690.
     */
    private boolean onChangeModelSpecialAbilities(androidx.databinding.ObservableList<SpecialAbilityModel> modelSpecialAbilities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, picked up by the 0x6ff and 0x684 masks, so only the spell rows are re-read and
     * redrawn.
     */
    private boolean onChangeModelSpells(androidx.databinding.ObservableList<LevelledSpellModel> modelSpells, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x2, which matches only the 0x6ff and 0x482 masks, so a saving throw change rewrites
     * the six checkboxes and nothing else.
     */
    private boolean onChangeModelSavingThrows(SavingThrowAbilitiesModel modelSavingThrows, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x80, the same bit setModel sets, so a whole-model notification recomputes every
     * model-derived value and list.
     */
    private boolean onChangeModel(ClassModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x8, picked up by 0x688, so only archetype rows are redrawn.
     */
    private boolean onChangeModelArchetypes(androidx.databinding.ObservableList<ClassArchetypeSubtypeModel> modelArchetypes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x1, picked up by 0x681, so only feature rows are redrawn.
     */
    private boolean onChangeModelFeatures(androidx.databinding.ObservableList<FeatModel> modelFeatures, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x20, picked up by 0x6a0, so only subtype rows are redrawn.
     */
    private boolean onChangeModelSubtypes(androidx.databinding.ObservableList<ClassArchetypeSubtypeModel> modelSubtypes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x40, picked up by 0x6c0, so only selectable feature rows are redrawn.
     */
    private boolean onChangeModelSelectableFeatures(androidx.databinding.ObservableList<SelectableFeaturesModel> modelSelectableFeatures, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @java.lang.Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        if (7 == variableId) {
            setDialog((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setListener((SummaryRowListener) variable);
        } else {
            if (8 != variableId) {
                return false;
            }
            setModel((ClassModel) variable);
        }
        return true;
    }

    /**
     * The listener is not observed, so no registration is made; its bit 0x200 re-runs the three
     * listener-built strings and all six row sections, but not the checkboxes or scalar texts.
     */
    public void setListener(SummaryRowListener listener) {
            this.listener = listener;
            synchronized(this) {
                this.dirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
    }

    /**
     * Sets bit 0x100, which only the 0x500 guard reads, so a new dialog is just handed to the
     * summary child.
     */
    public void setDialog(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
            this.dialog = dialog;
            synchronized(this) {
                this.dirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
    }

    /**
     * Moves the observation under id 7 to the new model before storing it, so notifications from
     * the old model no longer mark this binding. Bit 0x80 then recomputes every model-dependent
     * value on the next pass.
     */
    public void setModel(ClassModel model) {
            this.updateRegistration(7, model);
            this.model = model;
            synchronized(this) {
                this.dirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
    }

    // 1: share, 2: clone, 3: edit
    @java.lang.Override
    public final void handleClick(int sourceId, View view) {
        // Fields are read at click time rather than from the last binding pass. Nothing happens
        // unless both listener and model are non-null, and the dialog is passed on even when null.
        // The listener gets the value returned by the model's share, clone or edit call.
        if (sourceId == 1) {
            com.google.android.material.bottomsheet.BottomSheetDialog currentDialog = this.dialog;
            SummaryRowListener currentListener = this.listener;
            ClassModel currentModel = this.model;
            if (currentListener != null && currentModel != null) {
                currentListener.onClick(view, currentModel.shareAndDismiss(currentDialog));
            }
        } else if (sourceId == 2) {
            com.google.android.material.bottomsheet.BottomSheetDialog currentDialog = this.dialog;
            SummaryRowListener currentListener = this.listener;
            ClassModel currentModel = this.model;
            if (currentListener != null && currentModel != null) {
                currentListener.onClick(view, currentModel.cloneAndDismiss(currentDialog));
            }
        } else if (sourceId == 3) {
            com.google.android.material.bottomsheet.BottomSheetDialog currentDialog = this.dialog;
            SummaryRowListener currentListener = this.listener;
            ClassModel currentModel = this.model;
            if (currentListener != null && currentModel != null) {
                currentListener.onClick(view, currentModel.dismissAndEdit(currentDialog));
            }
        }
    }
}
