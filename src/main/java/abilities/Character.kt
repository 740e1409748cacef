/*
 * A Realm-stored character template holding hit die and HP/AC ability texts, saving throws,
 * proficiency lists with allow flags, spellcasting settings, levelled feats, attack tables,
 * spells, archetypes and subtypes, all marked @Expose for Gson. Private fields are read through
 * renamed getters and written by setters. Derived properties parse the stored strings into enums,
 * most with a fallback. The level queries merge this object's own data with an optional archetype
 * and subtype passed in by the caller. deleteCharacterData removes every child before the object
 * itself, and like any Realm delete it must run inside a write transaction.
 */
package abilities

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.google.gson.annotations.Expose
import app.character.homebrew.RacialWeapon
import io.realm.RealmList
import io.realm.RealmObject
import app.levelled.model.LevelledAmount
import app.levelled.model.LevelledFeat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledSpell
import app.sheet.model.BackgroundEquipments
import java.util.UUID

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * for Realm to call. The class is open so Realm can subclass it.
 */
open class Character(
    @Expose
    private var id: String = UUID.randomUUID().toString(),

    @Expose
    private var name: String = "",

    @Expose
    private var diceName: String = Die.D6.name,

    @Expose
    var hitDie: Int = 10,

    @Expose
    private var hpModifierFormatted: String = Ability.Ability.CON.formatted,

    @Expose
    private var hpModifier: String? = null,

    @Expose
    private var acModifierFormatted: String = Ability.Ability.DEX.formatted,

    @Expose
    private var acModifier: String? = null,

    @Expose
    private var savingThrows: SavingThrowAbilities = SavingThrowAbilities(),

    @Expose
    private var background: RacialWeapon? = null,

    @Expose
    private var classSkills: RealmList<SkillChoice> = RealmList(),

    @Expose
    private var classEquipment: RealmList<BackgroundEquipments> = RealmList(),

    @Expose
    var features: RealmList<LevelledFeat> = RealmList(),

    @Expose
    private var armorProficiencies: RealmList<LevelledProficiency> = RealmList(),

    @Expose
    private var armorAllowed: Boolean = true,

    @Expose
    private var weaponProficiencies: RealmList<LevelledProficiency> = RealmList(),

    @Expose
    private var weaponAllowed: Boolean = true,

    @Expose
    private var toolProficiencies: RealmList<LevelledProficiency> = RealmList(),

    @Expose
    private var toolAllowed: Boolean = true,

    @Expose
    private var skillProficiencies: RealmList<LevelledProficiency> = RealmList(),

    @Expose
    private var skillAllowed: Boolean = true,

    @Expose
    private var languages: RealmList<LevelledProficiency> = RealmList(),

    @Expose
    private var spellcastingEnabled: Boolean = false,

    @Expose
    private var spellcastingAbilityAbbreviated: String = Ability.Ability.STR.abbreviation,

    @Expose
    private var spells: RealmList<LevelledSpell> = RealmList(),

    @Expose
    private var attacksByLevel: RealmList<LevelledAmount> = RealmList(),

    @Expose
    private var spellcastingProgressionFormatted: String? = null,

    @Expose
    private var customFeatures: RealmList<SpellSlot>? = null,

    @Expose
    var specialAbilities: RealmList<SpecialAbility> = RealmList(),

    @Expose
    var selectableFeatures: RealmList<SelectableFeatures> = RealmList(),

    @Expose
    private var level: Int = 1,

    @Expose
    var maxLevel: Int? = 1,

    @Expose
    var archetypes: RealmList<ArchetypeEntity> = RealmList(),

    @Expose
    var subtypes: RealmList<ArchetypeEntity> = RealmList()
) : RealmObject() {

    // Getters

    val characterId: String get() = id

    val characterName: String get() = name

    // hitDie is a public var, so Kotlin already emits a JVM getHitDie for it; the JvmName gives
    // this function a different JVM name so the two signatures do not clash. The other read/write
    // JvmNames below follow the same pattern.
    @JvmName("readHitDie") fun getHitDie(): Int = hitDie

    val hpModifierFormattedValue: String get() = hpModifierFormatted
    val hpModifierText: String? get() = hpModifier

    val acModifierFormattedValue: String get() = acModifierFormatted
    val acModifierText: String? get() = acModifier

    val savingThrowsValue: SavingThrowAbilities get() = savingThrows

    // Reads the background field, which setClassWeapon writes.
    val classWeapon: RacialWeapon? get() = background

    val classSkillsList: RealmList<SkillChoice> get() = classSkills

    val classEquipmentList: RealmList<BackgroundEquipments> get() = classEquipment

    val featureList: RealmList<LevelledFeat> get() = features

    val armorProficiencyList: RealmList<LevelledProficiency> get() = armorProficiencies

    val isArmorAllowed: Boolean get() = armorAllowed

    val weaponProficiencyList: RealmList<LevelledProficiency> get() = weaponProficiencies

    val isWeaponAllowed: Boolean get() = weaponAllowed

    val toolProficiencyList: RealmList<LevelledProficiency> get() = toolProficiencies

    val isToolAllowed: Boolean get() = toolAllowed

    val skillProficiencyList: RealmList<LevelledProficiency> get() = skillProficiencies

    val isSkillAllowed: Boolean get() = skillAllowed

    val languageList: RealmList<LevelledProficiency> get() = languages

    val isSpellcastingEnabledValue: Boolean get() = spellcastingEnabled

    val spellcastingAbilityText: String get() = spellcastingAbilityAbbreviated

    val spellList: RealmList<LevelledSpell> get() = spells

    val attacksByLevelList: RealmList<LevelledAmount> get() = attacksByLevel

    val spellcastingProgressionText: String? get() = spellcastingProgressionFormatted

    // Reads customFeatures, which stays null until setSpellSlots gives it a list;
    // deleteCharacterData skips it while null.
    val spellSlotList: RealmList<SpellSlot>? get() = customFeatures

    val specialAbilityList: RealmList<SpecialAbility> get() = specialAbilities

    @JvmName("readSelectableFeatures") fun getSelectableFeatures(): RealmList<SelectableFeatures> = selectableFeatures

    val levelValue: Int get() = level

    @JvmName("readMaxLevel") fun getMaxLevel(): Int? = maxLevel

    @JvmName("readArchetypes") fun getArchetypes(): RealmList<ArchetypeEntity> = archetypes

    val subtypeList: RealmList<ArchetypeEntity> get() = subtypes

    // Setters
    fun setCharacterName(characterName: String) {
        this.name = characterName
    }

    // Writes diceName, which only hitDiceType reads; the hitDie integer is a separate field and is
    // not updated here.
    fun setHitDiceName(hitDiceName: String) {
        this.diceName = hitDiceName
    }

    @JvmName("writeHitDie") fun setHitDie(hitDie: Int) {
        this.hitDie = hitDie
    }

    fun setHpModifierFormatted(hpModifierFormatted: String) {
        this.hpModifierFormatted = hpModifierFormatted
    }

    fun setHpModifier(hpModifier: String?) {
        this.hpModifier = hpModifier
    }

    fun setAcModifierFormatted(acModifierFormatted: String) {
        this.acModifierFormatted = acModifierFormatted
    }

    fun setAcModifier(acModifier: String?) {
        this.acModifier = acModifier
    }

    fun setSavingThrows(savingThrows: SavingThrowAbilities) {
        this.savingThrows = savingThrows
    }

    fun setClassWeapon(background: RacialWeapon?) {
        this.background = background
    }

    fun setArmorAllowed(armorAllowed: Boolean) {
        this.armorAllowed = armorAllowed
    }

    fun setWeaponAllowed(weaponAllowed: Boolean) {
        this.weaponAllowed = weaponAllowed
    }

    fun setToolAllowed(toolAllowed: Boolean) {
        this.toolAllowed = toolAllowed
    }

    fun setSkillAllowed(skillAllowed: Boolean) {
        this.skillAllowed = skillAllowed
    }

    fun setSpellcastingEnabled(spellcastingEnabled: Boolean) {
        this.spellcastingEnabled = spellcastingEnabled
    }

    var spellcastingAbilityName: String
        get() = spellcastingAbilityAbbreviated
        set(value) { spellcastingAbilityAbbreviated = value }

    // The spellcastingAbilityName property setter already produces a JVM
    // setSpellcastingAbilityName, so this function is renamed. Both write the same field that
    // spellcastingAbilityText and spellcastingAbilityEnum read.
    @JvmName("writeSpellcastingAbilityName") fun setSpellcastingAbilityName(spellcastingAbilityName: String) {
        spellcastingAbilityAbbreviated = spellcastingAbilityName
    }

    fun setSpellcastingProgressionText(spellcastingProgressionFormatted: String?) {
        this.spellcastingProgressionFormatted = spellcastingProgressionFormatted
    }

    fun setSpellSlots(customFeatures: RealmList<SpellSlot>?) {
        this.customFeatures = customFeatures
    }

    @JvmName("writeSpecialAbilities") fun setSpecialAbilities(specialAbilities: RealmList<SpecialAbility>) {
        this.specialAbilities = specialAbilities
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    // With null, every maxLevel comparison in this class is false, so isAvailableAtLevel and
    // getAvailableSubtypes then depend only on the archetype.
    fun setMaxLevelValue(maxLevel: Int?) {
        this.maxLevel = maxLevel
    }

    // Compares against the current level, not maxLevel. With level 3, n = 3 or more gives true and
    // n = 2 gives false.
    fun isArchetypeUnlocked(n: Int): Boolean = n >= level

    // A null maxLevel never unlocks from this class. A null archetype, or one with the subtype
    // still locked, adds nothing.
    fun isAvailableAtLevel(n: Int, archetype: ArchetypeEntity?) =
        maxLevel?.let { n >= it } == true || archetype?.isSubtypeUnlocked(n) == true

    // Falls back to CON when fromModifierText finds no match for the stored text.
    val hpAbility: Ability.Ability get() = Ability.Ability.fromModifierText(hpModifierFormatted) ?: Ability.Ability.CON

    val hitDiceType: Die get() = Die.fromName(diceName)

    // Null when no hpModifier text is stored, with no fallback, unlike hpAbility.
    val hpModifierAbility: Ability.Ability? get() = hpModifier?.let { Ability.Ability.fromModifierText(it) }

    val acModifierAbility: Ability.Ability? get() = acModifier?.let { Ability.Ability.fromModifierText(it) }

    // Falls back to DEX when the stored text matches nothing.
    val acAbility: Ability.Ability get() = Ability.Ability.fromModifierText(acModifierFormatted) ?: Ability.Ability.DEX

    // Null both when no text is stored and when the text matches no entry exactly.
    val spellcastingProgression: SpellcastingProgression? get() = spellcastingProgressionFormatted?.let { SpellcastingProgression.fromFormatted(it) }

    // The field defaults to STR's abbreviation, but this fallback is INT, which applies only when
    // the abbreviation is not recognised.
    val spellcastingAbilityEnum: Ability.Ability get() = Ability.Ability.fromAbbreviation(spellcastingAbilityAbbreviated) ?: Ability.Ability.INT

    // Gives an empty string when there are no subtypes.
    val subtypeNames get() = subtypes.joinToString(", ") { it.name }

    // Order is own, archetype, then subtype. Duplicates are kept.
    fun getAllFeatures(archetype: ArchetypeEntity?, subtype: ArchetypeEntity?): ArrayList<SelectableFeatures> =
        ArrayList<SelectableFeatures>().apply {
            addAll(selectableFeatures)
            archetype?.selectableFeatures?.let { addAll(it) }
            subtype?.selectableFeatures?.let { addAll(it) }
        }

    // The archetype's feats for the level come first, then the subtype's, then this character's
    // own feats at or below the level. The name "Ability Score Increase" is left out of the own
    // feats only, not the archetype's or subtype's.
    fun getFeaturesForLevel(level: Int, archetype: ArchetypeEntity?, subtype: ArchetypeEntity?): ArrayList<FeatEntity> =
        ArrayList<FeatEntity>().apply {
            val customFeats = ArrayList<FeatEntity>().apply {
                archetype?.let { addAll(it.getFeatsForLevel(level)) }
                subtype?.let { addAll(it.getFeatsForLevel(level)) }
            }

            val characterFeats = ArrayList<LevelledFeat>().apply {
                // Because of the && short circuit, the feat!! is only reached for entries that
                // pass the level test. A passing entry with a null feat throws
                // NullPointerException.
                addAll(features.filter { it.level <= level && it.feat!!.name != "Ability Score Increase" })
            }

            // sortedBy is stable, so feats at the same level keep their stored order. Own feats at
            // levels 3, 1 and 5, asked for at level 4, come out as the level 1 feat, then the
            // level 3 feat.
            val sortedFeats = characterFeats.sortedBy { it.level }.map { it.feat!! }

            addAll(customFeats)
            addAll(sortedFeats)
        }

    // Both sources can contribute, and duplicates are kept. With maxLevel 3, n = 2 skips the own
    // subtypes and n = 3 includes them.
    fun getAvailableSubtypes(n: Int, archetype: ArchetypeEntity?): ArrayList<ArchetypeEntity> =
        ArrayList<ArchetypeEntity>().apply {
            if (maxLevel?.let { n >= it } == true) {
                addAll(subtypes)
            }

            // The archetype's subtypes are added only when its list is non-null and non-empty and
            // its isSubtypeUnlocked(n) is true.
            archetype?.subtypes?.takeIf { it.isNotEmpty() }?.takeIf { archetype.isSubtypeUnlocked(n) }?.let { addAll(it) }
        }

    // Picks the first source that has entries: the subtype's table, then the archetype's,
    // then this character's own table. The own table is sorted by level and the last entry at or
    // below the given level wins. With entries at levels 1, 5 and 11 holding 2, 3 and 4, level 7
    // gives 3. If the table is empty or every entry is above the level, last throws
    // NoSuchElementException.
    fun getAttacksForLevel(level: Int, archetype: ArchetypeEntity?, subtype: ArchetypeEntity?): Int {
        // orEmpty turns a null subtype or a null table into an empty list, so either case falls
        // through. The !! is reached only when isNotEmpty was true, which requires a non-null
        // subtype.
        return if (subtype?.attacksByLevel.orEmpty().isNotEmpty()) {
            subtype!!.attacksForLevel(level)
        } else if (archetype?.attacksByLevel.orEmpty().isNotEmpty()) {
            archetype!!.attacksForLevel(level)
        } else {
            // Sorting works on a new list, so the stored order of attacksByLevel is left
            // unchanged.
            attacksByLevel
                .sortedWith(Comparator { o1, o2 ->
                    compareValues(
                        o1.level,
                        o2.level
                    )
                })
                .last { it.level <= level }
                .amount
        }
    }

    // showAll bypasses the allow flags. Languages have no flag and are always returned. The result
    // keeps only names whose level is at or below the given level.
    fun getProficiencyNamesForLevel(level: Int, proficiencyType: Proficiency.Kind, showAll: Boolean): List<String> {
        val unfilteredProficiencies = when (proficiencyType) {
            Proficiency.Kind.TOOL -> if (showAll || toolAllowed) toolProficiencies else emptyList()
            Proficiency.Kind.ARMOR -> if (showAll || armorAllowed) armorProficiencies else emptyList()
            Proficiency.Kind.LANGUAGE -> languages
            Proficiency.Kind.SKILL ->  if (showAll || skillAllowed) skillProficiencies else emptyList()
            // The markers all_simple and all_martial expand into one entry for each simple or
            // non-simple WeaponType, each carrying the marker's level. Only the first marker of
            // each kind is used.
            Proficiency.Kind.WEAPON -> if (showAll || weaponAllowed) {
                val allWeaponProficiencies = ArrayList<LevelledProficiency>().apply {
                    // Add all specific weapon proficiencies
                    val specificWeapons = weaponProficiencies.filter { it.proficiency != "all_simple" && it.proficiency != "all_martial" }
                    addAll(specificWeapons)

                    // Add all simple proficiencies
                    weaponProficiencies.firstOrNull { it.proficiency == "all_simple" }?.let {
                        addAll(Weapon.WeaponType.values().filter { it.isSimple }.map { weaponType ->
                            LevelledProficiency(
                                level = it.level,
                                proficiency = weaponType.formatted
                            )
                        })
                    }

                    // All all martial proficiencies
                    weaponProficiencies.firstOrNull { it.proficiency == "all_martial" }?.let {
                        addAll(Weapon.WeaponType.values().filter { !it.isSimple }.map { weaponType ->
                            LevelledProficiency(
                                level = it.level,
                                proficiency = weaponType.formatted
                            )
                        })
                    }
                }

                // Get rid of duplicates
                val encounteredUniques = HashSet<String>()
                // HashSet.add returns false for a name already seen, so the first entry wins, and
                // specific weapons come before expanded ones. Duplicates are removed before the
                // level filter. So if a specific entry at level 5 has the same text as a martial
                // type whose marker is at level 1, only the level 5 entry survives, and that name
                // is missing at level 3.
                allWeaponProficiencies.filter { encounteredUniques.add(it.proficiency) }
            } else {
                emptyList()
            }
        }

        return unfilteredProficiencies.filter { it.level <= level }.map { it.proficiency }
    }

    // Each RealmList is copied to an ArrayList before iterating, because deleting a Realm object
    // also removes it from the managed lists that hold it, which would change the list during
    // iteration.
    fun deleteCharacterData() {
        savingThrows.deleteFromRealm()

        background?.deleteFromRealm()

        // Skills, equipment, spell slots, selectable features, archetypes and subtypes use their
        // own delete methods instead of deleteFromRealm.
        ArrayList(classSkills).forEach { it.deleteWithSkills() }
        ArrayList(classEquipment).forEach { it.deleteWithChildren() }

        // The feat is deleted before its wrapper, because the wrapper's feat reference cannot be
        // read once the wrapper is deleted.
        ArrayList(features).forEach { it.feat?.delete(); it.deleteFromRealm() }

        ArrayList(armorProficiencies).forEach { it.deleteFromRealm() }

        ArrayList(weaponProficiencies).forEach { it.deleteFromRealm() }

        ArrayList(toolProficiencies).forEach { it.deleteFromRealm() }

        ArrayList(skillProficiencies).forEach { it.deleteFromRealm() }

        ArrayList(languages).forEach { it.deleteFromRealm() }

        ArrayList(spells).forEach { it.deleteFromRealm() }

        ArrayList(attacksByLevel).forEach { it.deleteFromRealm() }

        customFeatures?.let { spellSlotList -> ArrayList(spellSlotList).forEach { it.deleteWithLevels() } }

        ArrayList(specialAbilities).forEach { it.deleteFromRealm() }

        ArrayList(selectableFeatures).forEach { it.deleteWithChildren() }

        ArrayList(archetypes).forEach { it.deleteCascade() }

        ArrayList(subtypes).forEach { it.deleteCascade() }

        // This must come last: once this object is deleted, its fields can no longer be read, so
        // the children above could not be reached.
        deleteFromRealm()
    }

    // modifier is 1, 2 or 3. ZERO and PARENT share 1 with FULL, so modifier alone does not tell
    // these three apart.
    enum class SpellcastingProgression(val formatted: String, val modifier: Int) {
        FULL("Full (1)", 1), HALF("Half (1/2)", 2), THIRD("Third (1/3)", 3), ZERO("Zero (0)", 1), PARENT("As Parent (Class)", 1);

        companion object {
            /**
             * Matches the exact formatted text, case included, and returns null when nothing
             * matches.
             */
            fun fromFormatted(formatted: String) = values().firstOrNull { it.formatted == formatted }
        }
    }

}
