/*
 * Holds the editable definition of a homebrew class, archetype or subtype: its hit die, AC and HP
 * abilities, proficiencies, spells, attacks, features, weapon and nested archetypes or subtypes,
 * and exposes spinner positions, text setters and summaries for data-bound editor and detail
 * screens. It is built either from a stored Character or ArchetypeEntity through the secondary
 * constructors, or with defaults for a new entry. While editing, the UI changes the observable*
 * lists; applyEdit then filters them back into the persisted lists and returns the model with an
 * Action set. Many read-only vals are computed once at construction, so views see edits only on a
 * fresh instance such as the result of copy(). Archetypes and subtypes are nested ClassModels
 * linked back to their owner through parentClass.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.adapters.Converters.convertColorToDrawable
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.RacialWeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import abilities.Character
import abilities.ArchetypeEntity
import app.util.ParseUtils
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import java.util.UUID
import kotlin.math.max

data class ClassModel(
    @Expose var id: String = "Custom${UUID.randomUUID()}",

    @Expose
    var name: String = "",

    @Expose
    var hitDie: Die? = Die.D6,
    @Expose
    var baseAc: Int = 10,

    @Expose
    var hpModifier: Ability = Ability.CON,
    @Expose
    var additionalHpModifier: Ability? = null,

    @Expose
    var acModifier: Ability = Ability.DEX,
    @Expose
    var unarmoredDefense: Ability? = null,


    @Expose
    var savingThrows: SavingThrowAbilitiesModel? = SavingThrowAbilitiesModel(),


    @Expose
    var classWeapon: RacialWeaponModel? = null,


    @Expose
    var classSkills: ArrayList<ClassSkillModel>? = ArrayList(),


    @Expose
    var classEquipment: ArrayList<BackgroundEquipmentsModel>? = ArrayList(),

    @Expose
    var features: ArrayList<LevelledFeatModel> = ArrayList(),

    @Expose
    var armorProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose
    var multiclassArmor: Boolean = true,

    @Expose
    var weaponProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose
    var multiclassWeapons: Boolean = true,

    @Expose
    var toolProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose
    var multiclassTools: Boolean = true,

    @Expose
    var skillProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose
    var multiclassSkills: Boolean = true,

    @Expose
    var languages: ArrayList<LevelledProficiencyModel> = ArrayList(),

    @Expose
    var spellcastingAbility: Ability = Ability.INT,
    @Expose
    var spells: ArrayList<LevelledSpellModel> = ArrayList(),

    @Expose
    var attacksByLevel: ArrayList<LevelledAmountModel> = ArrayList(),

    @Expose
    var shouldShowCompanion: Boolean = false,

    @Expose
    var effectiveCasterLevel: Character.SpellcastingProgression? = null,
    @Expose
    var spellSlots: ArrayList<SpellSlotModel>? = null,

    @Expose
    var specialAbilities: ArrayList<SpecialAbilityModel> = ArrayList(),

    @Expose
    var selectableFeatures: ArrayList<SelectableFeaturesModel> = ArrayList(),

    @Expose
    var archetypeSelectionLevel: Int? = 1,
    @Expose
    var subtypeSelectionLevel: Int? = null,

    @Expose
    var archetypes: ArrayList<ClassModel>? = ArrayList(),
    @Expose
    var subtypes: ArrayList<ClassModel>? = ArrayList(),

    val isNew: Boolean = true,
    @Expose
    val modelType: String = TYPE_CLASS,

    @Expose
    val jsonType: String = "class"
) : BaseModel() {
    // Nested models are built before their owner, so the owner sets each back-link here and
    // notifies so that bound views pick up the parent's values.
    init {
        archetypes?.forEach {
            it.parentClass = this
            it.notifyChange()
        }

        subtypes?.forEach {
            it.parentClass = this
            it.notifyChange()
        }
    }

    // Arguments are positional, so their order must match the primary constructor's parameter
    // order exactly. If the entity has no weapon, an empty RacialWeaponModel is used, and
    // selectedHasWeapon then depends on whether its name is blank. Archetypes and subtypes are
    // converted recursively with their own model type.
    constructor(clss: Character, modelType: String) : this(
        clss.characterId,
        clss.characterName,

        clss.hitDiceType,
        clss.hitDie,

        Ability.fromName(clss.hpModifierFormattedValue) ?: Ability.CON,
        clss.hpModifierText?.let { Ability.fromName(it) },

        Ability.fromName(clss.acModifierFormattedValue) ?: Ability.DEX,
        clss.acModifierText?.let { Ability.fromName(it) },

        SavingThrowAbilitiesModel(clss.savingThrowsValue),
        clss.classWeapon?.let { RacialWeaponModel(it) } ?: RacialWeaponModel(),


        ArrayList(clss.classSkillsList.map { ClassSkillModel(it, isNew = false) }),


        ArrayList(clss.classEquipmentList.map { BackgroundEquipmentsModel(it, isNew = false) }),


        ArrayList(clss.featureList.map { LevelledFeatModel(it) }),


        ArrayList(clss.armorProficiencyList.map { LevelledProficiencyModel(it, "") }),
        clss.isArmorAllowed,

        ArrayList(clss.weaponProficiencyList.map { LevelledProficiencyModel(it, "") }),
        clss.isWeaponAllowed,

        ArrayList(clss.toolProficiencyList.map { LevelledProficiencyModel(it, "") }),
        clss.isToolAllowed,

        ArrayList(clss.skillProficiencyList.map { LevelledProficiencyModel(it, "") }),
        clss.isSkillAllowed,

        ArrayList(clss.languageList.map { LevelledProficiencyModel(it, "") }),

        clss.spellcastingAbilityEnum,
        ArrayList(clss.spellList.map { LevelledSpellModel(it) }),

        ArrayList(clss.attacksByLevelList.map { LevelledAmountModel(it) }),
        clss.isSpellcastingEnabledValue,

        clss.spellcastingProgressionText?.let { Character.SpellcastingProgression.fromFormatted(it) },

        clss.spellSlotList?.run {
            // A null slot list stays null, so observableSpellSlots later seeds the nine default
            // levels.
            ArrayList(map { SpellSlotModel(it) })
        },

        ArrayList(clss.specialAbilityList.map { SpecialAbilityModel(it) }),

        ArrayList(clss.selectableFeatures.map { SelectableFeaturesModel(it) }),
        clss.levelValue,
        clss.maxLevel,
        ArrayList(clss.archetypes.map { ClassModel(it, false, TYPE_ARCHETYPE) }),
        ArrayList(clss.subtypeList.map { ClassModel(it, false, TYPE_SUBTYPE) }),
        isNew = false,
        modelType = modelType
    )

    // Builds an archetype or subtype model. It has no hit die, saving throws, skills or equipment
    // of choice, and no archetypes of its own. Its subtypes are converted recursively as
    // TYPE_SUBTYPE, and a null subtype list from the entity becomes an empty list.
    constructor(archetype: ArchetypeEntity, isNew: Boolean, modelType: String) : this(
        archetype.id,
        archetype.name,

        hitDie = null,
        baseAc = archetype.baseAc,

        hpModifier = archetype.hpAbility,
        additionalHpModifier = archetype.additionalHpAbility,

        acModifier = archetype.acAbility,
        unarmoredDefense = archetype.unarmoredDefenseAbility,

        savingThrows = null,

        classWeapon = archetype.classWeapon?.let { RacialWeaponModel(it) } ?: RacialWeaponModel(),

        classSkills = null,
        classEquipment = null,

        features = ArrayList(archetype.features.map { LevelledFeatModel(it) }),


        armorProficiencies = ArrayList(archetype.armorProficiencies.map { LevelledProficiencyModel(it, "") }),
        multiclassArmor = archetype.multiclassArmor,

        weaponProficiencies = ArrayList(archetype.weaponProficiencies.map { LevelledProficiencyModel(it, "") }),
        multiclassWeapons = archetype.multiclassWeapons,

        toolProficiencies = ArrayList(archetype.toolProficiencies.map { LevelledProficiencyModel(it, "") }),
        multiclassTools = archetype.multiclassTools,

        skillProficiencies = ArrayList(archetype.skillProficiencies.map { LevelledProficiencyModel(it, "") }),
        multiclassSkills = archetype.multiclassSkills,

        languages = ArrayList(archetype.languages.map { LevelledProficiencyModel(it, "") }),

        spellcastingAbility = archetype.spellcastingAbilityValue,
        spells = ArrayList(archetype.spells.map { LevelledSpellModel(it) }),

        attacksByLevel = ArrayList(archetype.attacksByLevel.map { LevelledAmountModel(it) }),

        shouldShowCompanion = archetype.shouldShowCompanion,

        effectiveCasterLevel = archetype.effectiveCasterLevel?.let { Character.SpellcastingProgression.fromFormatted(it) },
        spellSlots = archetype.spellSlots?.run {
            ArrayList(map { SpellSlotModel(it) })
        },

        specialAbilities = ArrayList(archetype.specialAbilities.map { SpecialAbilityModel(it) }),
        selectableFeatures = ArrayList(archetype.selectableFeatures.map { SelectableFeaturesModel(it) }),
        archetypeSelectionLevel = null,
        subtypeSelectionLevel = archetype.subtypeSelectionLevel,
        archetypes = null,
        subtypes = ArrayList(
            archetype.subtypes?.map {
                // Subtypes are always created as existing models (isNew false), whatever the flag
                // passed for the archetype itself.
                ClassModel(it, false, TYPE_SUBTYPE)
            } ?: emptyList()
        ),
        isNew = isNew,
        modelType = modelType
    )

    // Set on the original model when dismissAndEdit hands out an editing copy.
    var didEdit = false

    // Links an archetype or subtype to its owning class. It is not a constructor parameter, so
    // copy() resets it to null unless the caller restores it, as dismissAndEdit does.
    var parentClass: ClassModel? = null

    var isClassType = modelType == TYPE_CLASS
    // Only classes and archetypes can hold subtypes; a subtype cannot nest further.
    var subtypesAllowed = isClassType || modelType == TYPE_ARCHETYPE

    var shouldShowEdit = true

    var shouldShowCloneAndShare = isClassType

    // Filled only for subtypes shown under an archetype, by observableReadonlySubtypes, or carried
    // over by dismissAndEdit.
    var parentArchetypeId = ""

    // Commits the editor state: each observable list is filtered into its persisted list,
    // placeholder or incomplete rows are dropped, and bound views are notified. New models return
    // themselves with CREATE. Existing ones return a shallow copy() marked UPDATE, which shares
    // the same list instances with this object but rebuilds its own derived fields from them.
    fun applyEdit(): ClassModel {
        if (isNew) {
            action = Action.CREATE
        }

        // classSkills and classEquipment are null for archetypes and subtypes, so the safe calls
        // leave them null instead of creating lists.
        classSkills?.run { clear() }
        classSkills?.addAll(
            observableClassSkills.filter {
                it.skills.isNotEmpty()
            }
        )

        classEquipment?.run { clear() }
        classEquipment?.addAll(
            observableClassEquipment.filter {
                it.equipments.isNotEmpty()
            }
        )

        features.clear()
        features.addAll(
            observableFeatures.filter {
                // Collapsed rows and rows without a feat name are not saved.
                !it.shouldCollapse && it.featName.isNotBlank()
            }
        )

        armorProficiencies.clear()
        armorProficiencies.addAll(
            observableArmorProficiencies.filter {
                it.proficiency != null
            }
        )

        weaponProficiencies.clear()
        weaponProficiencies.addAll(
            observableWeaponProficiencies.filter {
                it.proficiency != null
            }
        )

        toolProficiencies.clear()
        toolProficiencies.addAll(
            observableTools.filter {
                it.proficiency != null
            }
        )

        skillProficiencies.clear()
        skillProficiencies.addAll(
            observableSkills.filter {
                it.proficiency != null
            }
        )

        languages.clear()
        languages.addAll(
            observableLanguages.filter {
                it.proficiency != null
            }
        )

        spells.clear()
        spells.addAll(
            observableSpells.filter {
                it.spellId.isNotBlank()
            }
        )

        // Explicit slots are kept only for the custom progression (null). Any named progression
        // discards them, so stale custom slots are not stored.
        if (effectiveCasterLevel == null) {
            spellSlots = ArrayList<SpellSlotModel>().apply {
                addAll(observableSpellSlots)
            }
        } else {
            spellSlots = null
        }

        specialAbilities.clear()
        specialAbilities.addAll(
            observableSpecialAbilities.filter {
                it.isValid()
            }
        )

        selectableFeatures.clear()
        selectableFeatures.addAll(
            observableSelectableFeatures.filter {
                it.name.isNotBlank() && it.amountsPerLevel.isNotEmpty()
            }
        )

        attacksByLevel.clear()
        attacksByLevel.addAll(
            observableAttacksByLevel.filter {
                it.amount >= 0
            }
        )
        // Guarantees a level-1 attack entry for classes, and for archetypes or subtypes that
        // define any attacks. Example: a class saved with only {level 5, amount 2} gains {level 1,
        // amount 1}; an archetype with no entries stays empty.
        if (attacksByLevel.firstOrNull { it.level == 1 } == null && (modelType == TYPE_CLASS || attacksByLevel.isNotEmpty())) {
            attacksByLevel.add(LevelledAmountModel(level = 1, amount = 1))
        }

        // Archetypes and subtypes whose name was cleared are dropped
        observableArchetypes.forEach { model ->
            if (model.name.isBlank()) {
                // Removal matches by id against the full models, because the observable list only
                // holds lightweight id/name rows.
                archetypes?.removeAll { it.id == model.id }
            }
        }

        observableSubtypes.forEach { model ->
            if (model.name.isBlank()) {
                subtypes?.removeAll { it.id == model.id }
            }
        }

        // Choosing "No" in the weapon spinner discards the weapon entirely on save.
        if (!selectedHasWeapon) {
            classWeapon = null
        }

        notifyChange()

        return if (isNew) {
            this
        } else {
            // The copy is built through the primary constructor, so every body-level field and
            // list is recomputed from the just-committed data.
            copy().apply {
                action = Action.UPDATE
            }
        }
    }

    // Notifies before dismissing so that bound views finish with current values. The returned copy
    // keeps this model's id and shares its lists, since data class copy() is shallow.
    fun cloneAndDismiss(sheet: BottomSheetDialog): ClassModel {
        notifyChange()
        sheet.dismiss()

        val copy = copy().apply {
            action = Action.COPY
        }

        return copy
    }

    // Editing works on a copy marked EDIT. Because copy() resets parentClass and
    // parentArchetypeId, both are set again here; a top-level class becomes its own copy's parent.
    fun dismissAndEdit(sheet: BottomSheetDialog): ClassModel {
        sheet.dismiss()

        didEdit = true

        val copy = copy().apply {
            action = Action.EDIT

            parentClass = this@ClassModel.parentClass ?: this@ClassModel

            parentArchetypeId = this@ClassModel.parentArchetypeId
        }

        return copy
    }

    // Same flow as cloneAndDismiss, but tags the copy with SHARE.
    fun shareAndDismiss(sheet: BottomSheetDialog): ClassModel {
        notifyChange()
        sheet.dismiss()

        val copy = copy().apply {
            action = Action.SHARE
        }

        return copy
    }

    // Unlike applyEdit, this returns the same instance and does not move editor lists into the
    // persisted ones.
    fun createAndDismiss(sheet: BottomSheetDialog): ClassModel {
        if (isNew) {
            action = Action.CREATE
        }

        notifyChange()
        sheet.dismiss()

        return this
    }

    fun title(sheet: BottomSheetDialog): String {
        return if (isNew) sheet.context.getString(R.string.new_class_title)
        else sheet.context.getString(R.string.edit_class_title)
    }

    // The saving-throw toggles do nothing when savingThrows is null, which is the case for
    // archetypes and subtypes.
    fun toggleSTRSavingThrow(save: Boolean) {
        savingThrows?.str = save
    }

    fun toggleDEXSavingThrow(save: Boolean) {
        savingThrows?.dex = save
    }

    fun toggleCONSavingThrow(save: Boolean) {
        savingThrows?.con = save
    }

    fun toggleINTSavingThrow(save: Boolean) {
        savingThrows?.intelligence = save
    }

    fun toggleWISSavingThrow(save: Boolean) {
        savingThrows?.wis = save
    }

    fun toggleCHASavingThrow(save: Boolean) {
        savingThrows?.cha = save
    }

    // The multiclass toggles only set the flag; they do not call notifyChange.
    fun toggleMulticlassArmor(multiclassArmor: Boolean) {
        this.multiclassArmor = multiclassArmor
    }

    fun toggleMulticlassWeapons(multiclassWeapons: Boolean) {
        this.multiclassWeapons = multiclassWeapons
    }

    fun toggleMulticlassTools(multiclassTools: Boolean) {
        this.multiclassTools = multiclassTools
    }

    fun toggleMulticlassSkills(multiclassSkills: Boolean) {
        this.multiclassSkills = multiclassSkills
    }

    val weaponName: String
        get() = classWeapon?.name ?: ""

    fun damageDiceAmount(): String = classWeapon?.diceAmount?.toString() ?: ""

    val damageTypes: List<String> = Weapon.DamageTypes.all()

    val abilityTypes: List<String> = Ability.values().map { it.abbreviation }

    // The trailing "Custom" entry stands for a null progression, which means explicit spell slots;
    // see selectedEffectiveCasterLevel.
    val casterLevels: ArrayList<String> = ArrayList<String>().apply {
        addAll(Character.SpellcastingProgression.values().map { it.formatted })
        add("Custom")
    }

    val noYes = arrayOf("No", "Yes")

    // "None" sits at index 0, so every ability index here is one higher than in abilityTypes.
    val abilityTypesWithNone: ArrayList<String> = arrayListOf("None").apply {
        addAll(Ability.values().map { it.abbreviation })
    }

    val dieTypes: List<String> = Die.values().map { it.formatted }

    // Starts from whether a weapon name exists; position 0 of noYes means no weapon.
    var selectedHasWeapon = weaponName.isNotBlank()

    fun selectHasWeapon(position: Int) {
        // Any position other than 0 counts as "Yes".
        selectedHasWeapon = position != 0

        notifyChange()
    }

    fun selectedHasWeaponPosition(): Int {
        val position = if (selectedHasWeapon) 1 else 0

        return if (position == -1) 0 else position
    }

    // An empty list is seeded with one blank row so that the editor always shows an input. A null
    // list, as archetypes have, yields an empty editor list. Existing rows are wrapped in new
    // models, so edits stay off the saved list until applyEdit.
    var observableClassSkills = ObservableArrayList<ClassSkillModel>().apply {
        if (classSkills?.isEmpty() == true) {
            add(ClassSkillModel())
        } else {
            classSkills?.forEach {
                add(ClassSkillModel(it))
            }
        }
    }

    // A new row is appended only when the last row has skills, so the user never gets a second
    // empty row. The same "append only when the last row is filled or collapsed" rule holds for
    // each add* method below.
    fun addClassSkill() {
        if (observableClassSkills.isEmpty()) {
            observableClassSkills.add(ClassSkillModel(isNew = true))
        } else {
            val last = observableClassSkills.last()

            if (last.skills.isNotEmpty()) {
                observableClassSkills.add(ClassSkillModel(isNew = true))
            }
        }
    }

    // Snapshot taken at construction; edits are reflected only after a new instance is built, for
    // example by applyEdit's copy.
    val shouldShowSkillsOfChoice: Boolean = isClassType && !classSkills.let { it == null || it.isEmpty() }

    var observableClassEquipment = ObservableArrayList<BackgroundEquipmentsModel>().apply {
        if (classEquipment?.isEmpty() == true) {
            add(BackgroundEquipmentsModel())
        } else {
            classEquipment?.forEach {
                add(BackgroundEquipmentsModel(it))
            }
        }
    }

    fun addClassEquipment() {
        if (observableClassEquipment.isEmpty()) {
            observableClassEquipment.add(BackgroundEquipmentsModel(isNew = true))
        } else {
            val last = observableClassEquipment.last()

            if (last.equipments.isNotEmpty()) {
                observableClassEquipment.add(BackgroundEquipmentsModel(isNew = true))
            }
        }
    }

    val shouldShowEquipmentOfChoice: Boolean = isClassType && !classEquipment.let { it == null || it.isEmpty() }

    var observableFeatures = ObservableArrayList<LevelledFeatModel>().apply {
        if (features.isEmpty()) {
            add(LevelledFeatModel())
        } else {
            features.forEach {
                add(LevelledFeatModel(it))
            }
        }
    }

    // Builds display-only copies of each feat. The copy's level is the highest description level,
    // or 999 when there are no descriptions.
    val observableReadonlyFeatures = ObservableArrayList<FeatModel>().apply {
        features.forEach {
            val maxLevel = it.feat.descriptions.map { it.level }.maxOrNull() ?: 999

            add(
                it.feat.copy(level = maxLevel).apply {
                    // Only the first five levels are listed
                    levelsToShow = it.feat.descriptions
                        .mapIndexedNotNull { index, description ->
                            description.level.takeIf { index < 5 }
                        }
                        .joinToString(", ")

                    // Example: description levels 1, 3, 5, 7, 9, 11 give "1, 3, 5, 7, 9...".
                    if (it.feat.descriptions.size > 5) {
                        levelsToShow += "..."
                    }
                }
            )
        }
    }

    val shouldShowFeatures: Boolean = !observableReadonlyFeatures.isEmpty()

    fun addFeature() {
        if (observableFeatures.isEmpty()) {
            observableFeatures.add(LevelledFeatModel())
        } else {
            val last = observableFeatures.last()

            // Checks the nested feat name, while applyEdit filters on featName.
            if (last.shouldCollapse || last.feat.name.isNotBlank()) {
                observableFeatures.add(LevelledFeatModel())
            }
        }
    }

    // Proficiency lists follow the same seeding as observableClassSkills; the hint is only
    // placeholder text for the row's field.
    var observableArmorProficiencies = ObservableArrayList<LevelledProficiencyModel>().apply {
        if (armorProficiencies.isEmpty()) {
            add(LevelledProficiencyModel(hint = "Armor name"))
        } else {
            armorProficiencies.forEach {
                add(LevelledProficiencyModel(it, hint = "Armor name"))
            }
        }
    }

    fun addArmorProficiency() {
        if (observableArmorProficiencies.isEmpty()) {
            observableArmorProficiencies.add(LevelledProficiencyModel(hint = ""))
        } else {
            val last = observableArmorProficiencies.last()

            if (last.shouldCollapse || last.proficiency != null) {
                observableArmorProficiencies.add(LevelledProficiencyModel(hint = ""))
            }
        }
    }

    var observableWeaponProficiencies = ObservableArrayList<LevelledProficiencyModel>().apply {
        if (weaponProficiencies.isEmpty()) {
            add(LevelledProficiencyModel(hint = "Weapon name"))
        } else {
            weaponProficiencies.forEach {
                add(LevelledProficiencyModel(it, hint = "Weapon name"))
            }
        }
    }

    fun addWeaponProficiency() {
        if (observableWeaponProficiencies.isEmpty()) {
            observableWeaponProficiencies.add(LevelledProficiencyModel(hint = ""))
        } else {
            val last = observableWeaponProficiencies.last()

            if (last.shouldCollapse || last.proficiency != null) {
                observableWeaponProficiencies.add(LevelledProficiencyModel(hint = ""))
            }
        }
    }

    var observableTools = ObservableArrayList<LevelledProficiencyModel>().apply {
        if (toolProficiencies.isEmpty()) {
            add(LevelledProficiencyModel(hint = "Tool name", type = "tool"))
        } else {
            toolProficiencies.forEach {
                // Existing tool rows are retagged with type "tool" after construction so they
                // match newly added tool rows.
                add(LevelledProficiencyModel(it, hint = "Tool name").apply { type = "tool" })
            }
        }
    }

    fun addTool() {
        if (observableTools.isEmpty()) {
            observableTools.add(LevelledProficiencyModel(hint = "Tool name", type = "tool"))
        } else {
            val last = observableTools.last()

            if (last.shouldCollapse || last.proficiency != null) {
                observableTools.add(LevelledProficiencyModel(hint = "Tool name", type = "tool"))
            }
        }
    }

    var observableSkills = ObservableArrayList<LevelledProficiencyModel>().apply {
        if (skillProficiencies.isEmpty()) {
            add(LevelledProficiencyModel(hint = ""))
        } else {
            skillProficiencies.forEach {
                add(LevelledProficiencyModel(it, hint = ""))
            }
        }
    }

    fun addSkillProficiency() {
        if (observableSkills.isEmpty()) {
            observableSkills.add(LevelledProficiencyModel(hint = ""))
        } else {
            val last = observableSkills.last()

            if (last.shouldCollapse || last.proficiency != null) {
                observableSkills.add(LevelledProficiencyModel(hint = ""))
            }
        }
    }

    var observableLanguages = ObservableArrayList<LevelledProficiencyModel>().apply {
        if (languages.isEmpty()) {
            add(LevelledProficiencyModel(hint = "Language name", type = "language"))
        } else {
            languages.forEach {
                // Existing language rows are likewise retagged with type "language".
                add(LevelledProficiencyModel(it, hint = "Language name").apply { type = "language" })
            }
        }
    }

    fun addLanguage() {
        if (observableLanguages.isEmpty()) {
            observableLanguages.add(LevelledProficiencyModel(hint = "Language name", type = "language"))
        } else {
            val last = observableLanguages.last()

            if (last.shouldCollapse || last.proficiency != null) {
                observableLanguages.add(LevelledProficiencyModel(hint = "Language name", type = "language"))
            }
        }
    }

    // A null die, as archetypes and subtypes have, and any die missing from dieTypes both map to
    // the first entry.
    fun selectedHitDiePosition(): Int {
        if (hitDie == null) {
            return 0
        }

        val i = dieTypes.indexOf(hitDie?.formatted)

        return if (i != -1) i else 0
    }

    fun selectHitDie(position: Int) {
        // Unknown entries fall back to D6.
        hitDie = Die.fromFormatted(dieTypes[position]) ?: Die.D6
        notifyChange()
    }

    // The default of 10 shows as empty text, so the field displays its hint instead.
    val acText: String
        get() = if (baseAc == 10) "" else baseAc.toString()

    fun setNewAc(text: CharSequence) {
        // Text that cannot be parsed falls back to 10. Example: "14" gives 14, and "" gives 10.
        baseAc = ParseUtils.parseLongOr(text.toString(), 10L).toInt()
    }

    val acString: String = baseAc.toString()

    fun selectedACModPosition(): Int {
        val i = abilityTypes.indexOf(acModifier.abbreviation)

        return if (i == -1) 0 else i
    }

    fun selectACMod(position: Int) {
        acModifier = Ability.fromAbbreviation(abilityTypes[position]) ?: Ability.DEX
        notifyChange()
    }

    var observableSpells = ObservableArrayList<LevelledSpellModel>().apply {
        if (spells.isEmpty()) {
            add(LevelledSpellModel())
        } else {
            spells.forEach {
                add(LevelledSpellModel(it))
            }
        }
    }

    // Only rows whose spell has been resolved are listed; built once from the initial rows.
    val observableSpellsReadonly = ObservableArrayList<LevelledSpellModel>().apply {
        addAll(observableSpells.filter { it.spell != null })
    }

    val shouldShowSpells: Boolean = observableSpellsReadonly.isNotEmpty()

    fun addSpell() {
        if (observableSpells.isEmpty()) {
            observableSpells.add(LevelledSpellModel())
        } else {
            val last = observableSpells.last()

            if (last.shouldCollapse || last.spell != null) {
                observableSpells.add(LevelledSpellModel())
            }
        }
    }

    // A null ability selects "None" at index 0. An ability that is not found also gives 0, because
    // indexOf returns -1.
    fun selectedUnarmoredDefenseModPosition(): Int {
        val modifier = unarmoredDefense ?: return 0

        val i = abilityTypesWithNone.indexOf(modifier.abbreviation)

        return if (i >= 0 && i < abilityTypesWithNone.size) i else 0
    }

    fun selectUnarmoredDefenseMod(position: Int) {
        // Position 0 ("None") clears the ability; other positions are looked up in the list offset
        // by one.
        unarmoredDefense = if (position == 0) {
            null
        } else {
            Ability.fromAbbreviation(abilityTypesWithNone[position])
        }
        notifyChange()
    }

    fun selectedHPModPosition(): Int {
        val i = abilityTypes.indexOf(hpModifier.abbreviation)

        return if (i == -1) 0 else i
    }

    fun selectHPMod(position: Int) {
        hpModifier = Ability.fromAbbreviation(abilityTypes[position]) ?: Ability.CON
        notifyChange()
    }

    fun selectedAdditionalHPModPosition(): Int {
        val modifier = additionalHpModifier ?: return 0

        val i = abilityTypesWithNone.indexOf(modifier.abbreviation)

        return if (i >= 0 && i < abilityTypesWithNone.size) i else 0
    }

    fun selectAdditionalHPMod(position: Int) {
        additionalHpModifier = if (position == 0) {
            null
        } else {
            Ability.fromAbbreviation(abilityTypesWithNone[position])
        }
        notifyChange()
    }

    fun selectSpellcastingAbility(position: Int) {
        spellcastingAbility = Ability.fromAbbreviation(abilityTypes[position]) ?: Ability.INT
        notifyChange()
    }

    fun selectedSpellcastingAbilityPosition(): Int {
        val i = abilityTypes.indexOf(spellcastingAbility.abbreviation)

        return if (i == -1) 0 else i
    }

    // Existing slots are added as the same instances, so editing a row changes the model's list
    // directly. A null or empty list is seeded with one empty slot for each spell level from 1 to
    // 9.
    var observableSpellSlots = ObservableArrayList<SpellSlotModel>().apply {
        spellSlots?.takeIf { it.isNotEmpty() }?.let {
            addAll(it)
        } ?: run {
            add(SpellSlotModel(level = 1))
            add(SpellSlotModel(level = 2))
            add(SpellSlotModel(level = 3))
            add(SpellSlotModel(level = 4))
            add(SpellSlotModel(level = 5))
            add(SpellSlotModel(level = 6))
            add(SpellSlotModel(level = 7))
            add(SpellSlotModel(level = 8))
            add(SpellSlotModel(level = 9))
        }
    }

    // Slots can only be edited for the custom progression, which is stored as null.
    fun shouldShowSpellSlots(): Boolean {
        return effectiveCasterLevel == null
    }

    // Hidden only for the ZERO progression; the custom (null) progression still shows the ability
    // picker.
    fun shouldShowSpellcastingAbility(): Boolean = effectiveCasterLevel != Character.SpellcastingProgression.ZERO

    // Unlike the other editor lists, this one starts empty for an empty model and shares row
    // instances with specialAbilities.
    var observableSpecialAbilities = ObservableArrayList<SpecialAbilityModel>().apply {
        addAll(specialAbilities)
    }

    val shouldShowSpecialAbilities: Boolean = observableSpecialAbilities.isNotEmpty()

    fun addSpecialAbility() {
        if (observableSpecialAbilities.isEmpty()) {
            observableSpecialAbilities.add(SpecialAbilityModel(isNew = true))
        } else {
            val last = observableSpecialAbilities.last()

            // A new row is added only once the last one has per-level amounts or calculators.
            if (last.amountsPerLevel.isNotEmpty() || last.abilityCalculators.isNotEmpty()) {
                observableSpecialAbilities.add(SpecialAbilityModel(isNew = true))
            }
        }
    }

    var observableSelectableFeatures = ObservableArrayList<SelectableFeaturesModel>().apply {
        addAll(selectableFeatures)
    }

    val shouldShowSelectableFeatures: Boolean = observableSelectableFeatures.isNotEmpty()

    fun addSelectableFeature() {
        if (observableSelectableFeatures.isEmpty()) {
            observableSelectableFeatures.add(SelectableFeaturesModel(isNew = true))
        } else {
            val last = observableSelectableFeatures.last()

            if (last.amountsPerLevel.isNotEmpty()) {
                observableSelectableFeatures.add(SelectableFeaturesModel(isNew = true))
            }
        }
    }

    // Example: an acModifier of DEX and an unarmored defense of WIS give the two abbreviations
    // joined by " + "; without unarmored defense only the first is shown. Computed once at
    // construction.
    val acModifiersString: String = StringBuilder().apply {
        append(acModifier.abbreviation)

        unarmoredDefense?.let {
            append(" + ")
            append(it.abbreviation)
        }
    }.toString()

    val hpModifiersString: String = StringBuilder().apply {
        append(hpModifier.abbreviation)

        additionalHpModifier?.let {
            append(" + ")
            append(it.abbreviation)
        }
    }.toString()

    fun selectAttackAbility(position: Int) {
        // Stores the ability's formatted name rather than its abbreviation, with STR as the
        // fallback. It has no effect when there is no weapon.
        classWeapon?.abilityName = (Ability.fromAbbreviation(abilityTypes[position])?.formatted ?: Ability.STR.formatted)

        notifyChange()
    }

    fun selectedAttackAbilityPosition(): Int =
        classWeapon?.let {
            val i = abilityTypes.indexOf(it.abilityType().abbreviation)

            if (i == -1) 0 else i
        } ?: 0

    fun selectDamageDieType(position: Int) {
        // Stores the enum name, which selectedDamageDieTypePosition reads back through
        // Die.fromName.
        classWeapon?.diceTypeName = (Die.fromFormatted(dieTypes[position])?.name ?: Die.D6.name)

        notifyChange()
    }

    fun selectedDamageDieTypePosition(): Int =
        classWeapon?.let {
            val i = dieTypes.indexOf(Die.fromName(it.diceTypeName).formatted)

            if (i == -1) 0 else i
        } ?: 0

    fun selectDamageType(position: Int) {
        classWeapon?.damageType = damageTypes[position]

        notifyChange()
    }

    fun selectedDamageTypePosition(): Int =
        classWeapon?.let {
            val i = damageTypes.indexOf(it.damageType)

            if (i == -1) 0 else i
        } ?: 0

    fun setWeaponName(text: CharSequence) {
        classWeapon?.name = text.toString()
    }

    fun setWeaponDamageDiceAmount(text: CharSequence) {
        // Text that cannot be parsed falls back to 1 die.
        classWeapon?.diceAmount = ParseUtils.parseLongOr(text.toString(), 1L).toInt()
    }

    // Summaries are snapshots from construction and list only entries that have a proficiency, one
    // per line.
    val languagesSummary: String = languages.filter { it.proficiency != null }
        .joinToString("\n") { it.proficiency.toString() }
    val skillProficienciesSummary: String = skillProficiencies.filter { it.proficiency != null }
        .joinToString("\n") { it.proficiency.toString() }
    val armorProficienciesSummary: String = armorProficiencies.filter { it.proficiency != null }
        .joinToString("\n") { it.proficiency.toString() }
    val weaponProficienciesSummary: String = weaponProficiencies.filter { it.proficiency != null }
        .joinToString("\n") { it.proficiency.toString() }
    val toolProficienciesSummary: String = toolProficiencies.filter { it.proficiency != null }
        .joinToString("\n") { it.proficiency.toString() }

    fun selectEffectiveCasterLevel(position: Int) {
        effectiveCasterLevel = Character.SpellcastingProgression.fromFormatted(casterLevels[position])

        notifyChange()
    }

    // A null progression maps to the last entry, "Custom". A named progression missing from the
    // list maps to 0.
    fun selectedEffectiveCasterLevel(): Int {
        val i: Int = effectiveCasterLevel?.formatted?.let {
            casterLevels.indexOf(it)
        } ?: casterLevels.size - 1

        return if (i == -1) 0 else i
    }

    // Only classes are seeded with a blank attack row; archetypes and subtypes may have none.
    var observableAttacksByLevel = ObservableArrayList<LevelledAmountModel>().apply {
        if (attacksByLevel.isEmpty() && modelType == TYPE_CLASS) {
            add(LevelledAmountModel())
        } else {
            attacksByLevel.forEach {
                add(LevelledAmountModel(it))
            }
        }
    }

    fun addAttackByLevel() {
        if (observableAttacksByLevel.isEmpty()) {
            observableAttacksByLevel.add(LevelledAmountModel())
        } else {
            val last = observableAttacksByLevel.last()

            // The new row's level follows the last one and is at least 1. Example: last level 4
            // gives 5; a last level of -1 (unset) gives 1, but only if that row is collapsed.
            if (last.shouldCollapse || (last.amount != -1 && last.level != -1)) {
                observableAttacksByLevel.add(LevelledAmountModel(level = max(last.level + 1, 1)))
            }
        }
    }

    fun attacksByLevelString(parent: ViewClickHandler): String {
        // The context only decides whether text is produced; it gives "" unless parent is a
        // Fragment with a context or an Activity. Example: entries {1, 1} and {5, 2} give "1:
        // 1\n5: 2".
        return ((((parent as? Fragment)?.context) ?: (parent as? Activity))?.let {
            attacksByLevel.joinToString("\n") { attack -> "${attack.level}: ${attack.amount}" }
        } ?: "")
    }

    fun skillsOfChoiceString(parent: ViewClickHandler): String {
        return (((parent as? Fragment)?.context) ?: (parent as? Activity))?.let {
            // One line per choice group, with its skills separated by commas.
            classSkills?.joinToString("\n") { skill -> skill.skills.joinToString(", ") }
        } ?: ""
    }

    fun equipmentOfChoiceString(parent: ViewClickHandler): String {
        return (((parent as? Fragment)?.context) ?: (parent as? Activity))?.let {
            classEquipment?.joinToString("\n") { equipment -> equipment.equipments.joinToString(", ") }
        } ?: ""
    }

    val hpString: String
        get() {
            // Archetypes and subtypes take the parent's hit die, because their own hitDie is null.
            // The result is "1" followed by the die's formatted text.
            return "1" + if (parentClass != null) {
                parentClass?.hitDie
            } else {
                hitDie
            }?.formatted
        }

    // Built once. Example: a weapon with diceAmount 2 gives "name, 2<die> (damage type, ability)";
    // a diceAmount of 0 leaves out the dice part.
    val weaponString: String = if (selectedHasWeapon) {
        classWeapon?.let {
            "${it.name}${
                if (it.diceAmount > 0) {
                    ", ${it.diceAmount}${it.diceType()?.formatted ?: ""}"
                } else {
                    ""
                }
            } (${it.damageType}, ${it.abilityType().formatted})"
        } ?: ""
    } else {
        ""
    }

    val shouldShowWeaponString: Boolean = weaponString.isNotEmpty()

    val actionButtonText: String
        get() = if (isNew) "Create" else "Edit"

    // The only check before saving is a non-blank name.
    fun validateInput(): Boolean {
        return name.isNotBlank()
    }

    // When parent is an Activity, its title follows the name and falls back to a new or edit title
    // for the model type while the name is blank.
    fun setClassName(text: CharSequence, parent: ViewClickHandler) {
        name = text.toString()

        (parent as? Activity)?.let { activity ->
            activity.title = if (name.isNotBlank()) {
                name
            } else if (isNew) {
                when (modelType) {
                    TYPE_ARCHETYPE -> activity.getString(R.string.new_archetype_title)
                    TYPE_SUBTYPE -> activity.getString(R.string.new_subtype_title)
                    else -> activity.getString(R.string.new_class_title)
                }
            } else {
                when (modelType) {
                    TYPE_ARCHETYPE -> activity.getString(R.string.edit_archetype_title)
                    TYPE_SUBTYPE -> activity.getString(R.string.edit_subtype_title)
                    else -> activity.getString(R.string.edit_class_title)
                }
            }
        }
    }

    val archetypeSelectionLevelText: String
        get() = archetypeSelectionLevel?.toString() ?: ""

    fun setNewArchetypeSelectionLevel(text: CharSequence) {
        // -1 marks empty or unparsable input, so those cases store null. Typing -1 literally also
        // clears the level.
        val level: Int? = ParseUtils.parseLongOr(text.toString(), -1L).toInt()
        archetypeSelectionLevel = level
        if (level != null && level == -1) {
            archetypeSelectionLevel = null
        }
    }

    // Lightweight id/name rows; applyEdit removes archetypes whose row name was blanked.
    var observableArchetypes = ObservableArrayList<ArchetypeModel>().apply {
        archetypes?.forEach {
            add(ArchetypeModel(it.id, it.name))
        }
    }

    // Built once at construction; it also sets each archetype's parent link.
    var observableReadonlyArchetypes = ObservableArrayList<ClassArchetypeSubtypeModel>().apply {
        archetypes?.forEach { archetype ->
            archetype.parentClass = this@ClassModel
            add(ClassArchetypeSubtypeModel(this@ClassModel, archetype, null))
        }
    }

    val shouldShowArchetypes: Boolean = observableReadonlyArchetypes.isNotEmpty()

    // Replaces the archetype models and their id/name rows from fresh entities.
    // observableReadonlyArchetypes and shouldShowArchetypes are not recomputed here.
    fun updateArchetypes(archetypes: List<ArchetypeEntity>) {
        this.archetypes = ArrayList(
            archetypes.map {
                ClassModel(it, false, TYPE_ARCHETYPE)
            }
        )

        observableArchetypes.clear()
        archetypes.forEach {
            observableArchetypes.add(ArchetypeModel(it))
        }
    }

    // parent must be an Activity; the cast throws otherwise.
    fun archetypeTabTitle(parent: ViewClickHandler): String {
        return if (isClassType) {
            (parent as Activity).getString(R.string.archetypes_and_subtypes)
        } else {
            (parent as Activity).getString(R.string.subtypes)
        }
    }

    val subtypeSelectionLevelText: String
        get() = subtypeSelectionLevel?.toString() ?: ""

    fun setNewSubtypeSelectionLevel(text: CharSequence) {
        val level: Int? = ParseUtils.parseLongOr(text.toString(), -1L).toInt()
        subtypeSelectionLevel = level
        if (level != null && level == -1) {
            subtypeSelectionLevel = null
        }
    }

    var observableSubtypes = ObservableArrayList<SubtypeModel>().apply {
        subtypes?.forEach {
            add(SubtypeModel(it.id, it.name))
        }
    }

    // Rebuilt on every access, unlike the archetype list. For a class, each entry is (class,
    // subtype, null). For an archetype, each entry is (parent class, this archetype, subtype), and
    // it also records this archetype's id on the subtype. An archetype without a parentClass
    // yields an empty list.
    val observableReadonlySubtypes: ObservableArrayList<ClassArchetypeSubtypeModel> get() = ObservableArrayList<ClassArchetypeSubtypeModel>().apply {
        subtypes?.forEach { subtype ->
            if (isClassType) {
                subtype.parentClass = this@ClassModel
                add(ClassArchetypeSubtypeModel(this@ClassModel, subtype, null))
            } else {
                parentClass?.let { parent ->
                    subtype.parentClass = parent
                    subtype.parentArchetypeId = id
                    add(ClassArchetypeSubtypeModel(parent, this@ClassModel, subtype))
                }
            }
        }
    }

    // Builds the whole subtype list again on each call.
    val shouldShowSubtypes: Boolean
        get() = observableReadonlySubtypes.isNotEmpty()

    // Replaces the subtype models and their id/name rows; the read-only subtype list reflects the
    // change on its next access.
    fun updateSubtypes(subtypes: List<ArchetypeEntity>) {
        this.subtypes = ArrayList(
            subtypes.map {
                ClassModel(it, false, TYPE_SUBTYPE)
            }
        )

        observableSubtypes.clear()
        subtypes.forEach {
            observableSubtypes.add(SubtypeModel(it))
        }
    }

    // The color depends on model type: class, archetype, and anything else (subtypes). parent must
    // be an Activity.
    fun headerColor(parent: ViewClickHandler): ColorDrawable {
        return when (modelType) {
            TYPE_CLASS -> convertColorToDrawable(ContextCompat.getColor(parent as Activity, R.color.blue_grey_600))
            TYPE_ARCHETYPE -> convertColorToDrawable(ContextCompat.getColor(parent as Activity, R.color.indigo_600))
            else -> convertColorToDrawable(ContextCompat.getColor(parent as Activity, R.color.teal_600))
        }
    }

    fun toggleShouldShowCompanion(shouldShowCompanion: Boolean) {
        this.shouldShowCompanion = shouldShowCompanion

        notifyChange()
    }

    // Identity is based on id only, so an edited copy matches its original.
    override fun isSameAs(model: BaseModel): Boolean {
        return if (model is ClassModel) {
            model.id == id
        } else {
            false
        }
    }

    // These values set modelType and drive isClassType, subtypesAllowed, titles, header colors and
    // attack-row seeding.
    companion object {
        const val TYPE_CLASS = "Class"
        const val TYPE_ARCHETYPE = "Archetype"
        const val TYPE_SUBTYPE = "Subtype"
    }
}
