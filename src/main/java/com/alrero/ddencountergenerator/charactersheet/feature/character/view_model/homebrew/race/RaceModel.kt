/*
 * Holds a homebrew race or subrace as an editable, data-bound model. The constructor lists are the
 * stored data, and the init block derives observable editing lists, read-only display lists and
 * text summaries from them. Edits reach the observable lists through the text setters and the add
 * methods, and applyEdit writes the filled rows back into the stored lists before a copy is handed
 * on. The bottom-sheet actions dismiss the sheet and return this model or a copy tagged with a
 * BaseModel action, which tells the caller what to do with it. The speed index is shared by
 * cycleSpeed, the icon and color getters, and the init block that seeds it.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.adapters.Converters.convertColorToDrawable
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.RacialWeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import app.util.ParseUtils
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import ui.contract.BaseModel
import ui.contract.BaseModel.Action.COPY
import ui.contract.BaseModel.Action.CREATE
import ui.contract.BaseModel.Action.DELETE
import ui.contract.BaseModel.Action.EDIT
import ui.contract.BaseModel.Action.SHARE
import ui.contract.BaseModel.Action.UPDATE
import ui.contract.ViewClickHandler
import java.util.Locale
import java.util.UUID

/**
 * Because this is a data class, copy() passes the same list and nested model references to the new
 * instance and reruns its init block, while properties declared in the body (didEdit,
 * parentRaceId, the speed index) start from their defaults. This is why dismissAndEdit carries
 * parentRaceId across by hand. The two secondary constructors always pass isNew = false, so only a
 * directly built instance counts as new.
 */
data class RaceModel constructor(
    @Expose var id: String = "Custom${UUID.randomUUID()}",
    @Expose var name: String = "",
    @Expose var speed: SpeedModel = SpeedModel(),
    @Expose var ac: Int = 10,
    @Expose var racialWeapon: RacialWeaponModel = RacialWeaponModel("Unarmed Strike"),
    @Expose var traits: ArrayList<LevelledFeatModel> = ArrayList(),
    @Expose var armorProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose var weaponProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose var skillProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose var toolProficiencies: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose var languages: ArrayList<LevelledProficiencyModel> = ArrayList(),
    @Expose var spellcastingAbility: Ability = Ability.INT,
    @Expose var spells: ArrayList<LevelledSpellModel> = ArrayList(),
    @Expose var abilityScores: AbilityScoreIncreaseModel = AbilityScoreIncreaseModel(),
    @Expose var subraces: ArrayList<RaceModel>? = ArrayList(),
    val isNew: Boolean = true,
    val isSubrace: Boolean = false,
    @Expose val jsonType: String = "race"
) : BaseModel() {
    /**
     * Set on the original instance by dismissAndEdit, not on the copy it returns.
     */
    var didEdit: Boolean = false

    /** Edit **/
    val actionButtonText get() = if (isNew) "Create" else "Edit"
    /**
     * Both flags are plain vars read by the layout. shouldShowCloneAndShare is fixed from
     * isSubrace when the model is built, so subraces hide clone and share.
     */
    var shouldShowEdit = true
    var shouldShowCloneAndShare = !isSubrace
    /**
     * The observable lists below are editing buffers built in init, separate from the constructor
     * lists. Changes made to them only reach traits, spells and the proficiency lists when
     * applyEdit runs.
     */
    var observableTraits: ObservableArrayList<LevelledFeatModel>
    /**
     * Display-only projection of traits, built once in init.
     */
    val observableReadonlyTraits: ObservableArrayList<FeatModel>
    val shouldShowTraits: Boolean
    var observableSpells: ObservableArrayList<LevelledSpellModel>
    val observableSpellsReadonly: ObservableArrayList<LevelledSpellModel>
    val shouldShowSpells: Boolean
    var observableTools: ObservableArrayList<LevelledProficiencyModel>
    var observableLanguages: ObservableArrayList<LevelledProficiencyModel>
    var observableArmorProficiencies: ObservableArrayList<LevelledProficiencyModel>
    var observableWeaponProficiencies: ObservableArrayList<LevelledProficiencyModel>
    var observableSkills: ObservableArrayList<LevelledProficiencyModel>

    /**
     * Holds id and name pairs for the editing screen, while observableReadonlySubraces wraps each
     * full subrace together with this race for display.
     */
    var observableSubraces: ObservableArrayList<SubraceModel>

    /**
     * Assigned by the parent race's init block when this model is one of its subraces. It is blank
     * for a top-level race.
     */
    var parentRaceId: String = ""
    var observableReadonlySubraces: ObservableArrayList<RaceSubraceModel>
    val shouldShowSubraces: Boolean

    /**
     * The choice lists below back the spinners. The select and selected-position methods translate
     * between a spinner index and the value stored on racialWeapon or spellcastingAbility.
     */
    val damageTypes: List<String> = Weapon.DamageType.allNames()

    val attackAbilities: List<String> = Ability.values()
        .map { it.formatted }

    val dieTypes: List<String> = Die.values()
        .map { it.formatted }

    val acString = ac.toString()
    /**
     * Returns "" when ac equals the default of 10, so the field stays empty instead of showing 10.
     * acString above always holds the number and is fixed at construction.
     */
    val acText get() = if (ac == 10) "" else ac.toString()

    /**
     * Computed once at construction. A subrace with a blank weapon name yields "", which hides the
     * weapon line through shouldShowWeaponString.
     */
    val weaponString = if (isSubrace && racialWeapon.name.isBlank()) {
        ""
    } else {
        // The dice part is only added when diceAmount is above 0. For example, name Claws with 2
        // dice gives "Claws, 2" plus the die's formatted text, followed by the damage type and
        // ability in brackets. With 0 dice it is just "Claws (damage type, ability)".
        val amount = if (racialWeapon.diceAmount > 0) ", ${racialWeapon.diceAmount}${racialWeapon.diceType()?.formatted ?: ""}" else ""
        "${racialWeapon.name}$amount (${racialWeapon.damageType}, ${racialWeapon.abilityType().formatted})"
    }

    /**
     * Evaluated once, so later edits to racialWeapon do not change it on this instance.
     */
    val shouldShowWeaponString = weaponString.isNotEmpty()

    /**
     * Holds abbreviations, unlike attackAbilities, which holds the formatted names.
     * selectSpellcastingAbility relies on this when it looks the value up with
     * Ability.fromAbbreviation.
     */
    val abilityTypes = Ability.values()
        .map { it.abbreviation }

    /** Summary **/
    val languagesSummary: String = languages
        .filter { it.proficiency != null }
        .joinToString("\n") { "- ${it.proficiency}" }

    /**
     * The summaries are built from the constructor lists at construction and skip rows whose
     * proficiency is null. They only reflect edits on a new instance, such as the copy applyEdit
     * returns.
     */
    val skillProficienciesSummary: String = skillProficiencies
        .filter { it.proficiency != null }
        .joinToString("\n") {
            // Capitalizes the first letter and turns commas into spaces, for example
            // "animal,handling" becomes "- Animal handling".
            val proficiency = it.proficiency
                ?.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString() }
                ?.replace(",", " ")
            "- $proficiency"
        }

    /**
     * Prefixes each line with the row's level in brackets. Languages and skills above have no
     * level prefix.
     */
    val armorProficienciesSummary: String = armorProficiencies
        .filter { it.proficiency != null }
        .joinToString("\n") { "- [${it.level}] ${it.proficiency}" }

    val weaponProficienciesSummary: String = weaponProficiencies
        .filter { it.proficiency != null }
        .joinToString("\n") {
            // Underscores become spaces before the first letter is capitalized, so "simple_melee"
            // at level 1 becomes "- [1] Simple melee".
            val proficiency = it.proficiency
                ?.replace("_", " ")
                ?.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString() }
            "- [${it.level}] $proficiency"
        }

    val toolProficienciesSummary: String = toolProficiencies
        .filter { it.proficiency != null }
        .joinToString("\n") { "- [${it.level}] ${it.proficiency}" }

    /**
     * These two must stay declared above the init block. Initializers run in declaration order, so
     * if they came later they would overwrite the index and text that cycleSpeed sets during init.
     * Starting at -1 makes the first cycleSpeed call try index 0 first.
     */
    var currentSpeedIndex = -1
    var currentSpeedStr: String = ""

    init {
        // Each editable list gets one blank placeholder row when its source is empty, so the
        // editor always shows an input. applyEdit's filters drop such placeholders again.
        if (traits.isEmpty()) {
            observableTraits = ObservableArrayList<LevelledFeatModel>().apply { add(LevelledFeatModel()) }
        } else {
            observableTraits = ObservableArrayList<LevelledFeatModel>().apply {
                // Each stored trait is wrapped in a new LevelledFeatModel, so the observable list
                // holds separate row objects.
                addAll(traits.map { LevelledFeatModel(it) })
            }
        }
        observableReadonlyTraits = ObservableArrayList<FeatModel>().apply {
            // Ability Score Increase traits are left out of the read-only list by exact name
            // match.
            addAll(traits
                .filter { it.feat.name != "Ability Score Increase" }
                .map {
                    // The display level is the highest description level, or 999 when there are no
                    // descriptions.
                    val maxLevel = it.feat.descriptions.map { it.level }.maxOrNull() ?: 999
                    val out = it.feat.copy(level = maxLevel)
                    // Lists at most the first five description levels. Levels 1, 3, 5, 7, 9 and
                    // 11, for example, give "1, 3, 5, 7, 9...".
                    out.levelsToShow = it.feat.descriptions
                        .take(5)
                        .mapNotNull { it.level }
                        .joinToString(", ")
                    if (it.feat.descriptions.size > 5)
                        out.levelsToShow += "..."
                    out
                })
        }
        shouldShowTraits = observableReadonlyTraits.isNotEmpty()
        if (spells.isEmpty()) {
            observableSpells = ObservableArrayList<LevelledSpellModel>().apply { add(LevelledSpellModel()) }
        } else {
            observableSpells = ObservableArrayList<LevelledSpellModel>().apply {
                addAll(spells.map { LevelledSpellModel(it) })
            }
        }
        observableSpellsReadonly = ObservableArrayList<LevelledSpellModel>().apply {
            // Built from observableSpells rather than spells, keeping only rows whose spell is
            // set.
            addAll(observableSpells.filter { it.spell != null })
        }
        shouldShowSpells = observableSpellsReadonly.isNotEmpty()

        if (toolProficiencies.isEmpty()) {
            observableTools = ObservableArrayList<LevelledProficiencyModel>().apply {
                // Tool and language rows get a hint and a type. Armor, weapon and skill rows get
                // an empty hint and no type.
                add(LevelledProficiencyModel(hint = "Tool name", type = "tool"))
            }
        } else {
            observableTools = ObservableArrayList<LevelledProficiencyModel>().apply {
                addAll(toolProficiencies.map { LevelledProficiencyModel(it, "Tool name").apply { type = "tool" } })
            }
        }
        if (languages.isEmpty()) {
            observableLanguages = ObservableArrayList<LevelledProficiencyModel>().apply {
                add(LevelledProficiencyModel(hint = "Language name", type = "language"))
            }
        } else {
            observableLanguages = ObservableArrayList<LevelledProficiencyModel>().apply {
                addAll(languages.map { LevelledProficiencyModel(it, "Language name").apply { type = "language" } })
            }
        }
        if (armorProficiencies.isEmpty()) {
            observableArmorProficiencies = ObservableArrayList<LevelledProficiencyModel>().apply {
                add(LevelledProficiencyModel(hint = ""))
            }
        } else {
            observableArmorProficiencies = ObservableArrayList<LevelledProficiencyModel>().apply {
                addAll(armorProficiencies.map { LevelledProficiencyModel(it, "") })
            }
        }
        if (weaponProficiencies.isEmpty()) {
            observableWeaponProficiencies = ObservableArrayList<LevelledProficiencyModel>().apply {
                add(LevelledProficiencyModel(hint = ""))
            }
        } else {
            observableWeaponProficiencies = ObservableArrayList<LevelledProficiencyModel>().apply {
                addAll(weaponProficiencies.map { LevelledProficiencyModel(it, "") })
            }
        }
        if (skillProficiencies.isEmpty()) {
            observableSkills = ObservableArrayList<LevelledProficiencyModel>().apply {
                add(LevelledProficiencyModel(hint = ""))
            }
        } else {
            observableSkills = ObservableArrayList<LevelledProficiencyModel>().apply {
                addAll(skillProficiencies.map { LevelledProficiencyModel(it, "") })
            }
        }
        // subraces is null for models built from RaceRealm, so no subrace rows are built for them.
        observableSubraces = ObservableArrayList<SubraceModel>().apply {
            subraces?.forEach {
                add(SubraceModel(it.id, it.name))
            }
        }
        observableReadonlySubraces = ObservableArrayList<RaceSubraceModel>().apply {
            // This sets parentRaceId on the subrace objects themselves, which are the same objects
            // held in subraces.
            subraces?.forEach { subrace ->
                subrace.parentRaceId = this@RaceModel.id
                add(RaceSubraceModel(this@RaceModel, subrace))
            }
        }
        shouldShowSubraces = observableReadonlySubraces.isNotEmpty()
        // Seeds currentSpeedIndex and currentSpeedStr. This relies on speed having been assigned
        // by the constructor.
        cycleSpeed()
    }

    /**
     * Builds a model from a stored record with no nested subraces, which is also how each subrace
     * of a Race is converted. A missing racialWeapon falls back to a default RacialWeaponModel.
     */
    constructor(subrace: RaceRealm, isSubrace: Boolean) : this(
        subrace.id,
        subrace.name,
        SpeedModel(subrace.speed),
        subrace.ac,
        subrace.racialWeapon?.let { RacialWeaponModel(it) } ?: RacialWeaponModel(),
        ArrayList(subrace.traits.map { LevelledFeatModel(it) }),
        ArrayList(subrace.armorProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(subrace.weaponProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(subrace.skillProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(subrace.toolProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(subrace.languages.map { LevelledProficiencyModel(it, "") }),
        subrace.ability,
        ArrayList(subrace.spells.map { LevelledSpellModel(it) }),
        AbilityScoreIncreaseModel(subrace.abilityScores),
        null,
        false,
        isSubrace
    )

    /**
     * Converts every nested subrace through the RaceRealm constructor with isSubrace = true. Each
     * of those subraces therefore has a null subraces list.
     */
    constructor(race: Race, isSubrace: Boolean) : this(
        race.id,
        race.name,
        SpeedModel(race.speed),
        race.initialLevel,
        RacialWeaponModel(race.racialWeapon),
        ArrayList(race.traits.map { LevelledFeatModel(it) }),
        ArrayList(race.armorProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(race.weaponProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(race.skillProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(race.toolProficiencies.map { LevelledProficiencyModel(it, "") }),
        ArrayList(race.languages.map { LevelledProficiencyModel(it, "") }),
        race.getSpellcastingAbilityEnum(),
        ArrayList(race.spells.map { LevelledSpellModel(it) }),
        AbilityScoreIncreaseModel(race.abilityScores),
        ArrayList(race.subraces.map { RaceModel(it, true) }),
        false,
        isSubrace
    )

    /**
     * Writes the edited observable lists back into this model. Returns a copy marked as an update
     * when editing an existing race, otherwise returns this model.
     */
    fun applyEdit(): RaceModel {
        // isNew is read before any change, so a new race is tagged CREATE and returned as is,
        // while an existing one comes back as an UPDATE copy.
        val shouldReturnCopy = !isNew
        if (isNew) action = CREATE
        // Each stored list is cleared and refilled in place rather than replaced. A shallow copy
        // from copy() therefore sees the filled rows, and its init builds fresh observable lists
        // from them.
        traits.clear()
        // Collapsed rows and rows with a blank name are dropped, which removes the placeholder
        // rows added by init and addTrait.
        traits.addAll(observableTraits
            .filter { !it.shouldCollapse && it.featName.isNotBlank() }
        )
        armorProficiencies.clear()
        armorProficiencies.addAll(observableArmorProficiencies.filter { it.proficiency != null })
        weaponProficiencies.clear()
        weaponProficiencies.addAll(observableWeaponProficiencies.filter { it.proficiency != null })
        toolProficiencies.clear()
        toolProficiencies.addAll(observableTools.filter { it.proficiency != null })
        skillProficiencies.clear()
        skillProficiencies.addAll(observableSkills.filter { it.proficiency != null })
        languages.clear()
        languages.addAll(observableLanguages.filter { it.proficiency != null })
        spells.clear()
        // Spells are filtered on spellId, not on the spell field that addSpell and
        // observableSpellsReadonly check.
        spells.addAll(observableSpells.filter { it.spellId.isNotBlank() })
        // A subrace whose name was cleared in the editor is removed from subraces by id. Entries
        // with a non-blank name stay unchanged.
        observableSubraces.forEach { subrace ->
            if (subrace.name.isBlank()) {
                subraces?.removeAll { it.id == subrace.id }
            }
        }
        notifyChange()
        return if (shouldReturnCopy) {
            // The copy's action is set after copying, because action is not a constructor property
            // and would otherwise be left at its default on the copy.
            copy().apply { action = UPDATE }
        } else {
            this
        }
    }

    /**
     * Each add method appends a blank row only when the list is empty or its last row is filled or
     * collapsed, so repeated taps never stack several empty rows. In any other state the call does
     * nothing.
     */
    fun addArmorProficiency() {
        when {
            observableArmorProficiencies.isEmpty() -> observableArmorProficiencies.add(LevelledProficiencyModel(hint = ""))
            observableArmorProficiencies.lastOrNull()?.let { it.proficiency != null || it.shouldCollapse } == true -> {
                observableArmorProficiencies.add(LevelledProficiencyModel(hint = ""))
            }
        }
    }

    fun addLanguage() {
        when {
            observableLanguages.isEmpty() -> observableLanguages.add(LevelledProficiencyModel(hint = "Language name", type = "language"))
            observableLanguages.lastOrNull()?.let { it.proficiency != null || it.shouldCollapse } == true -> {
                observableLanguages.add(LevelledProficiencyModel(hint = "Language name", type = "language"))
            }
        }
    }

    fun addSkillProficiency() {
        when {
            observableSkills.isEmpty() -> observableSkills.add(LevelledProficiencyModel(hint = ""))
            observableSkills.lastOrNull()?.let { it.proficiency != null || it.shouldCollapse } == true -> {
                observableSkills.add(LevelledProficiencyModel(hint = ""))
            }
        }
    }

    fun addSpell() {
        when {
            observableSpells.isEmpty() -> observableSpells.add(LevelledSpellModel())
            observableSpells.lastOrNull()?.let { it.spell != null || it.shouldCollapse } == true -> {
                observableSpells.add(LevelledSpellModel())
            }
        }
    }

    fun addTool() {
        when {
            observableTools.isEmpty() -> observableTools.add(LevelledProficiencyModel(hint = "Tool name", type = "tool"))
            observableTools.lastOrNull()?.let { it.proficiency != null || it.shouldCollapse } == true -> {
                observableTools.add(LevelledProficiencyModel(hint = "Tool name", type = "tool"))
            }
        }
    }

    fun addTrait() {
        when {
            observableTraits.isEmpty() -> observableTraits.add(LevelledFeatModel())
            // Traits count as filled when the feat name is not blank, rather than when a
            // proficiency or spell is set.
            observableTraits.lastOrNull()?.let { it.feat.name.isNotBlank() || it.shouldCollapse } == true -> {
                observableTraits.add(LevelledFeatModel())
            }
        }
    }

    fun addWeaponProficiency() {
        when {
            observableWeaponProficiencies.isEmpty() -> observableWeaponProficiencies.add(LevelledProficiencyModel(hint = ""))
            observableWeaponProficiencies.lastOrNull()?.let { it.proficiency != null || it.shouldCollapse } == true -> {
                observableWeaponProficiencies.add(LevelledProficiencyModel(hint = ""))
            }
        }
    }

    fun burrowSpeed() = ParseUtils.formatLong(speed.burrow.toLong())

    fun climbSpeed() = ParseUtils.formatLong(speed.climb.toLong())

    /*** User interaction ***/

    fun cloneAndDismiss(sheet: BottomSheetDialog): RaceModel {
        // Notifies bindings before dismissing. The returned copy, tagged COPY, keeps this
        // instance's id and shares its lists.
        notifyChange()
        sheet.dismiss()

        return copy().apply { action = COPY }
    }

    /** @return race if main race, subrace if this model is a subrace **/
    fun createAndDismiss(sheet: BottomSheetDialog): RaceModel {
        // An existing model keeps whatever action it already had. The same instance is returned,
        // whether it is a race or a subrace.
        if (isNew) action = CREATE
        notifyChange()
        sheet.dismiss()
        return this
    }

    /**
     * Advances to the next speed whose formatted value is not blank, wrapping from 4 back to 0, so
     * a blank burrow or fly speed is skipped. When all five speeds are blank it stops on the next
     * index and returns "".
     */
    fun cycleSpeed(): String {
        // The loop stops on the first index with non-blank text. The any() check also ends it
        // after one step when all five speeds are blank, which prevents an endless loop; in that
        // case the index still moves on by one.
        do {
            currentSpeedIndex += 1
            if (currentSpeedIndex >= 5)
                currentSpeedIndex = 0
        } while (speedForIndex(currentSpeedIndex).isBlank() && (0..4).any { speedForIndex(it).isNotBlank() })

        // The result is stored so the bound view and getCurrentSpeedDrawable agree on the speed
        // being shown.
        currentSpeedStr = speedForIndex(currentSpeedIndex)
        notifyChange()
        return currentSpeedStr
    }

    fun damageDiceAmount() = racialWeapon.diceAmount.toString()

    /**
     * The returned copy is tagged DELETE. Its id lets the caller match it through isSameAs.
     */
    fun deleteAndDismiss(sheet: BottomSheetDialog): RaceModel {
        notifyChange()
        sheet.dismiss()

        return copy().apply { action = DELETE }
    }

    /**
     * The sheet is dismissed before the copy is made. The copy carries EDIT and the parent id,
     * which copy() would otherwise reset.
     */
    fun dismissAndEdit(sheet: BottomSheetDialog): RaceModel {
        sheet.dismiss()
        didEdit = true
        return copy().apply {
            action = EDIT
            parentRaceId = this@RaceModel.parentRaceId
        }
    }

    fun flySpeed() = ParseUtils.formatLong(speed.fly.toLong())

    /**
     * Index 0, and any index outside 1 to 4, shows the footprint icon. The mapping matches
     * speedForIndex.
     */
    fun getCurrentSpeedDrawable(sheet: BottomSheetDialog): Drawable? {
        return when (currentSpeedIndex) {
            1 -> ContextCompat.getDrawable(sheet.context, R.drawable.burrow)
            2 -> ContextCompat.getDrawable(sheet.context, R.drawable.climb)
            3 -> ContextCompat.getDrawable(sheet.context, R.drawable.fly)
            4 -> ContextCompat.getDrawable(sheet.context, R.drawable.swim)
            else -> ContextCompat.getDrawable(sheet.context, R.drawable.monster_footprint)
        }
    }

    /**
     * The text is white only for the normal speed at index 0, and black for every other index.
     */
    fun getCurrentSpeedTextColor(sheet: BottomSheetDialog): Int {
        return ContextCompat.getColor(sheet.context, if (currentSpeedIndex == 0) android.R.color.white else android.R.color.black)
    }

    /**
     * parent must be an Activity, because the cast throws otherwise. Subraces get deep orange
     * headers and races get amber.
     */
    fun headerColor(parent: ViewClickHandler): ColorDrawable =
        if (isSubrace) convertColorToDrawable(ContextCompat.getColor(parent as Activity, R.color.deep_orange_900))
        else convertColorToDrawable(ContextCompat.getColor(parent as Activity, R.color.amber_900))

    /**
     * Identity depends only on id, so copies tagged with different actions still match the
     * original.
     */
    override fun isSameAs(model: BaseModel): Boolean = model is RaceModel && model.id == id

    fun normalSpeed() = ParseUtils.formatLong(speed.normal.toLong())

    /**
     * newIndex must be within the list's range, or indexing throws. Each select method writes the
     * chosen value and calls notifyChange so bound views refresh.
     */
    fun selectAttackAbility(newIndex: Int) {
        racialWeapon.abilityName = attackAbilities[newIndex]
        notifyChange()
    }

    fun selectDamageType(newIndex: Int) {
        racialWeapon.damageType = damageTypes[newIndex]
        notifyChange()
    }

    fun selectDieType(newIndex: Int) {
        racialWeapon.diceTypeName = dieTypes[newIndex]
        notifyChange()
    }

    fun selectSpellcastingAbility(newIndex: Int) {
        // Falls back to INT when the abbreviation does not map to an Ability.
        spellcastingAbility = Ability.fromAbbreviation(abilityTypes[newIndex]) ?: Ability.INT
        notifyChange()
    }

    fun selectedAttackAbilityPosition(): Int {
        // An unknown stored value maps to position 0, so the spinner shows its first entry instead
        // of failing on -1.
        val index = attackAbilities.indexOf(racialWeapon.abilityName)
        return if (index == -1) 0 else index
    }

    fun selectedDamageTypePosition(): Int {
        val index = damageTypes.indexOf(racialWeapon.damageType)
        return if (index == -1) 0 else index
    }

    fun selectedDieTypePosition(): Int {
        val index = dieTypes.indexOf(racialWeapon.diceTypeName)
        return if (index == -1) 0 else index
    }

    fun selectedSpellcastingAbilityPosition(): Int {
        val index = abilityTypes.indexOf(spellcastingAbility.abbreviation)
        return if (index == -1) 0 else index
    }

    /**
     * The numeric setters parse with ParseUtils and narrow the Long with toInt(), which keeps only
     * the low 32 bits of an out-of-range value. They do not call notifyChange.
     */
    fun setBurrowSpeed(text: CharSequence) {
        speed.burrow = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setCha(text: CharSequence) {
        abilityScores.cha = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setClimbSpeed(text: CharSequence) {
        speed.climb = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setCon(text: CharSequence) {
        abilityScores.con = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setDex(text: CharSequence) {
        abilityScores.dex = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setFlySpeed(text: CharSequence) {
        speed.fly = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setInt(text: CharSequence) {
        abilityScores.intelligence = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setNewAc(text: CharSequence) {
        // Passes 10 as the fallback, matching the default AC that acText treats as empty.
        ac = ParseUtils.parseLongOr(text.toString(), 10L).toInt()
    }

    fun setNormalSpeed(text: CharSequence) {
        speed.normal = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    /**
     * Sets the Activity title when parent is an Activity. A blank name falls back to the new or
     * edit title for a race or subrace. If parent is not an Activity, only the name is updated.
     */
    fun setRaceName(text: CharSequence, parent: ViewClickHandler) {
        name = text.toString()
        (parent as? Activity)?.apply {
            title = when {
                name.isNotBlank() -> name
                isNew -> {
                    if (isSubrace) getString(R.string.new_subrace_title)
                    else getString(R.string.new_race_title)
                }
                else -> {
                    if (isSubrace) getString(R.string.edit_subrace_title)
                    else getString(R.string.edit_race_title)
                }
            }
        }
    }

    fun setSwimSpeed(text: CharSequence) {
        speed.swim = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setStr(text: CharSequence) {
        abilityScores.str = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun setWeaponDamageDiceAmount(text: CharSequence) {
        // Passes 1 as the fallback dice amount. Note that weaponString omits the amount only when
        // it is 0 or less.
        racialWeapon.diceAmount = ParseUtils.parseLongOr(text.toString(), 1L).toInt()
    }

    fun setWeaponName(text: CharSequence) {
        racialWeapon.name = text.toString()
    }

    fun setWis(text: CharSequence) {
        abilityScores.wis = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun shareAndDismiss(sheet: BottomSheetDialog): RaceModel {
        notifyChange()
        sheet.dismiss()

        return copy().apply {
            action = SHARE
        }
    }

    /**
     * Index order is normal, burrow, climb, fly, swim. Any other index falls back to the normal
     * speed.
     */
    private fun speedForIndex(index: Int) = when (index) {
        0 -> normalSpeed()
        1 -> burrowSpeed()
        2 -> climbSpeed()
        3 -> flySpeed()
        4 -> swimSpeed()
        else -> normalSpeed()
    }

    fun swimSpeed() = ParseUtils.formatLong(speed.swim.toLong())

    /**
     * Picks the title only from isNew, using the race strings.
     */
    fun title(sheet: BottomSheetDialog): String {
        return if (isNew) {
            sheet.context.getString(R.string.new_race_title)
        } else {
            sheet.context.getString(R.string.edit_race_title)
        }
    }

    /**
     * Replaces the stored subraces and the id and name rows. observableReadonlySubraces and
     * shouldShowSubraces keep the values built at construction, and the new subraces get no
     * parentRaceId here.
     */
    fun updateSubraces(subraces: List<RaceRealm>) {
        this.subraces = ArrayList(subraces.map { RaceModel(it, true) })
        observableSubraces.clear()
        subraces.forEach {
            observableSubraces.add(SubraceModel(it))
        }
    }

    /**
     * Only a non-blank name is required. Every other field can be left empty.
     */
    fun validateInput(): Boolean {
        return name.isNotBlank()
    }
}
