/*
 * Keeps a character class (archetype) as a Realm object whose stored fields are Gson-exposed,
 * built from a ClassModel and later synced back against it. The secondary constructor copies a
 * model into fresh lists and recurses into subtypes, while updateFromModel diffs a managed
 * instance in place, matching features, spells, selectable features and subtypes by id and
 * rebuilding the other lists. The query methods read the stored lists and keep only entries at or
 * below a given character level. updateFromModel and deleteCascade write to and delete from the
 * Realm, so they run inside a write transaction, and deleteCascade removes children before the
 * object itself.
 */
package abilities

import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity as Feat
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency.Kind
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.google.gson.annotations.Expose
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import app.levelled.model.LevelledAmount
import app.levelled.model.LevelledFeat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledSpell
import app.character.homebrew.RacialWeapon
import java.util.UUID

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The primary constructor only copies the arguments into the stored fields below.
 */
open class ArchetypeEntity(
    id: String = UUID.randomUUID().toString(),
    name: String = "",
    baseAc: Int = 10,
    hpModifierFormatted: String = Ability.CON.formatted,
    additionalHpModifier : String? = null,
    acModifierFormatted: String = Ability.DEX.formatted,
    unarmoredDefense: String? = null,

    classWeapon: RacialWeapon? = null,

    features: RealmList<LevelledFeat> = RealmList(),

    armorProficiencies: RealmList<LevelledProficiency> = RealmList(),
    multiclassArmor: Boolean = true,
    weaponProficiencies: RealmList<LevelledProficiency> = RealmList(),
    multiclassWeapons: Boolean = true,
    toolProficiencies: RealmList<LevelledProficiency> = RealmList(),
    multiclassTools: Boolean = true,
    skillProficiencies: RealmList<LevelledProficiency> = RealmList(),
    multiclassSkills: Boolean = true,
    languages: RealmList<LevelledProficiency> = RealmList(),

    shouldShowCompanion: Boolean = false,

    spellcastingAbilityAbbreviated: String = Ability.STR.abbreviation,
    spells: RealmList<LevelledSpell> = RealmList(),

    attacksByLevel: RealmList<LevelledAmount> = RealmList(),

    effectiveCasterLevel: String? = Character.SpellcastingProgression.PARENT.formatted,
    spellSlots: RealmList<SpellSlot>? = null,

    specialAbilities: RealmList<SpecialAbility> = RealmList(),
    selectableFeatures: RealmList<SelectableFeatures> = RealmList(),

    subtypeSelectionLevel: Int? = null,
    subtypes: RealmList<ArchetypeEntity>? = RealmList()
): RealmObject() {

    /**
     * Only these stored fields are persisted and exposed; the derived getters further down have no
     * backing field, so they are neither stored nor serialized.
     */
    @Expose var id: String = id
    @Expose var name: String = name
    @Expose var baseAc: Int = baseAc
    @Expose var hpModifierFormatted: String = hpModifierFormatted
    @Expose var additionalHpModifier: String? = additionalHpModifier
    @Expose var acModifierFormatted: String = acModifierFormatted
    @Expose var unarmoredDefense: String? = unarmoredDefense
    @Expose var classWeapon: RacialWeapon? = classWeapon

    @Expose var features: RealmList<LevelledFeat> = features

    @Expose var armorProficiencies: RealmList<LevelledProficiency> = armorProficiencies
    @Expose var multiclassArmor: Boolean = multiclassArmor
    @Expose var weaponProficiencies: RealmList<LevelledProficiency> = weaponProficiencies
    @Expose var multiclassWeapons: Boolean = multiclassWeapons
    @Expose var toolProficiencies: RealmList<LevelledProficiency> = toolProficiencies
    @Expose var multiclassTools: Boolean = multiclassTools
    @Expose var skillProficiencies: RealmList<LevelledProficiency> = skillProficiencies
    @Expose var multiclassSkills: Boolean = multiclassSkills
    @Expose var languages: RealmList<LevelledProficiency> = languages

    @Expose var shouldShowCompanion: Boolean = shouldShowCompanion

    /**
     * Unlike the other ability fields, which hold the formatted name, this holds the abbreviation
     * and is parsed with fromAbbreviation.
     */
    @Expose var spellcastingAbility: String = spellcastingAbilityAbbreviated
    @Expose var spells: RealmList<LevelledSpell> = spells

    @Expose var attacksByLevel: RealmList<LevelledAmount> = attacksByLevel

    /**
     * A null value means no caster progression, and casterLevelType then returns null.
     */
    @Expose var effectiveCasterLevel: String? = effectiveCasterLevel
    @Expose var spellSlots: RealmList<SpellSlot>? = spellSlots

    @Expose var specialAbilities: RealmList<SpecialAbility> = specialAbilities
    @Expose var selectableFeatures: RealmList<SelectableFeatures> = selectableFeatures

    /**
     * A null value means subtypes never unlock (see isSubtypeUnlocked).
     */
    @Expose var subtypeSelectionLevel: Int? = subtypeSelectionLevel
    /**
     * When this is null, updateFromModel never creates a list, so the entity keeps having no
     * subtypes.
     */
    @Expose var subtypes: RealmList<ArchetypeEntity>? = subtypes

    /**
     * Falls back to CON when the stored string does not parse to an ability.
     */
    val hpAbility: Ability
        get() = Ability.fromFormatted(hpModifierFormatted) ?: Ability.CON

    val acAbility: Ability
        get() = Ability.fromFormatted(acModifierFormatted) ?: Ability.DEX

    /**
     * The `!!` is needed because a mutable property cannot be smart-cast after the null check.
     */
    val additionalHpAbility: Ability?
        get() = if (additionalHpModifier != null) Ability.fromFormatted(additionalHpModifier!!) else null

    /**
     * Falls back to INT only when the stored abbreviation does not parse.
     */
    val spellcastingAbilityValue: Ability
        get() = Ability.fromAbbreviation(spellcastingAbility) ?: Ability.INT

    val unarmoredDefenseAbility: Ability?
        get() = if (unarmoredDefense != null) Ability.fromFormatted(unarmoredDefense!!) else null

    /**
     * This is an alias of id, so setting it changes the primary identifier.
     */
    var characterId: String
        get() = id
        set(value) { id = value }

    val spellcastingAbilityName get() = spellcastingAbility

    val casterLevelType: Character.SpellcastingProgression?
        get() = if (effectiveCasterLevel != null) Character.SpellcastingProgression.fromFormatted(effectiveCasterLevel!!) else null

    /**
     * Builds an entity from a ClassModel, wrapping each model entry in a new Levelled* or entity
     * object. Features and selectable features also get their own updateFromModel with the realm,
     * spells whose spell is null are dropped, and subtypes recurse through this same constructor.
     */
    constructor(
        archetype: ClassModel,
        realm: Realm
    ): this(
        id = archetype.id,
        name = archetype.name,
        baseAc = archetype.baseAc,
        hpModifierFormatted = archetype.hpModifier.formatted,
        additionalHpModifier = archetype.additionalHpModifier?.formatted,
        acModifierFormatted = archetype.acModifier.formatted,
        unarmoredDefense = archetype.unarmoredDefense?.formatted,

        classWeapon = archetype.classWeapon?.let { RacialWeapon(it) },

        features = RealmList(
                *archetype.features.map {
                    LevelledFeat(it).also { lf ->
                        lf.updateFromModel(it, realm)
                    }
                }.toTypedArray()
        ),

        armorProficiencies = RealmList(*archetype.armorProficiencies.map { LevelledProficiency(it) }.toTypedArray()),
        multiclassArmor = archetype.multiclassArmor,
        weaponProficiencies = RealmList(*archetype.weaponProficiencies.map { LevelledProficiency(it) }.toTypedArray()),
        multiclassWeapons = archetype.multiclassWeapons,
        toolProficiencies = RealmList(*archetype.toolProficiencies.map { LevelledProficiency(it) }.toTypedArray()),
        multiclassTools = archetype.multiclassTools,
        skillProficiencies = RealmList(*archetype.skillProficiencies.map { LevelledProficiency(it) }.toTypedArray()),
        multiclassSkills = archetype.multiclassSkills,
        languages = RealmList(*archetype.languages.map { LevelledProficiency(it) }.toTypedArray()),

        shouldShowCompanion = archetype.shouldShowCompanion,

        spellcastingAbilityAbbreviated = archetype.spellcastingAbility.abbreviation,
        spells = RealmList(*archetype.spells.filter { it.spell != null }.map { LevelledSpell(it) }.toTypedArray()),

        attacksByLevel = RealmList(*archetype.attacksByLevel.map { LevelledAmount(it) }.toTypedArray()),

        effectiveCasterLevel = archetype.effectiveCasterLevel?.formatted,
        spellSlots = archetype.spellSlots?.let { ss -> RealmList(*ss.map { SpellSlot(it) }.toTypedArray()) },

        specialAbilities = RealmList(*archetype.specialAbilities.map { SpecialAbility(it) }.toTypedArray()),
        selectableFeatures = RealmList(*archetype.selectableFeatures.map { sf ->
            SelectableFeatures(sf).also {
                it.updateFromModel(sf, realm)
            }
        }.toTypedArray()),

        subtypeSelectionLevel = archetype.subtypeSelectionLevel,
        subtypes = archetype.subtypes?.let { subtypes -> RealmList(*subtypes.map { ArchetypeEntity(it, realm) }.toTypedArray()) }
    )

    /**
     * The includeAll flag bypasses the multiclass flags, and languages are never gated by one.
     * After a Kind is chosen, entries above the level are dropped. Example: with "all_simple" at
     * level 1 and a martial weapon at level 3, asking for level 2 returns every simple weapon type
     * but not the martial one.
     */
    fun getProficiencyNames(level: Int, type: Kind, includeAll: Boolean): List<String> {
        return when(type) {
            Kind.LANGUAGE -> languages
            Kind.ARMOR -> if (!includeAll && !multiclassArmor) emptyList() else armorProficiencies
            Kind.WEAPON -> if (!includeAll && !multiclassWeapons) {
                emptyList()
            } else {
                val proficiencies: MutableList<LevelledProficiency> = mutableListOf()

                // Explicit entries go in first, so distinctBy, which keeps the first occurrence,
                // uses the explicit entry's level when a weapon is also covered by an "all_"
                // entry. A match needs the explicit string to equal wt.formatted exactly.
                proficiencies.addAll(weaponProficiencies.filter { it.proficiency != "all_simple" && it.proficiency != "all_martial" })

                // "all_simple" / "all_martial" expand into every matching weapon type at the same level
                weaponProficiencies.firstOrNull { it.proficiency == "all_simple" }?.let {
                    // Inside filter, `it` is the weapon type. In map, `it.level` is the outer
                    // "all_simple" entry's level. Only the first such entry is used.
                    proficiencies.addAll(Weapon.WeaponType.values().filter { it.isSimple }.map { wt -> LevelledProficiency(it.level, wt.formatted) })
                }
                weaponProficiencies.firstOrNull { it.proficiency == "all_martial" }?.let {
                    proficiencies.addAll(Weapon.WeaponType.values().filter { !it.isSimple }.map { wt -> LevelledProficiency(it.level, wt.formatted) })
                }

                proficiencies.distinctBy { it.proficiency }
            }
            Kind.TOOL -> if (!includeAll && !multiclassTools) emptyList() else toolProficiencies
            Kind.SKILL -> if (!includeAll && !multiclassSkills) emptyList() else skillProficiencies
        }.filter { it.level <= level }.map { it.proficiency }
    }

    /**
     * Sorts ascending and takes the last entry at or below the level. Example: entries 1→1, 5→2
     * and 11→3 at level 7 give 2. `last` throws NoSuchElementException when no entry qualifies,
     * including when the list is empty.
     */
    fun attacksForLevel(level: Int): Int {
        val sortedLevels = attacksByLevel.sortedBy { it.level }
        return sortedLevels.last { it.level <= level }.amount
    }

    /**
     * Skips entries with a null feat and any feat named exactly "Ability Score Increase", then
     * orders the result by unlock level, so the `!!` cannot fail.
     */
    fun getFeatsForLevel(level: Int): List<Feat> {
        return features.filter { it.level <= level && it.feat != null && it.feat?.name != "Ability Score Increase" }
                .sortedBy { it.level }.map { it.feat!! }
    }

    /**
     * A null selection level yields false.
     */
    fun isSubtypeUnlocked(level: Int): Boolean = subtypeSelectionLevel?.let { it <= level } ?: false

    /**
     * Overwrites the scalar fields from the model. Keyed lists are updated where ids match, new
     * items are appended, and items missing from the model are removed. The proficiency and attack
     * lists are cleared and rebuilt.
     */
    fun updateFromModel(model: ClassModel, realm: Realm) {
        name = model.name
        baseAc = model.baseAc
        hpModifierFormatted = model.hpModifier.formatted
        additionalHpModifier = model.additionalHpModifier?.formatted
        acModifierFormatted = model.acModifier.formatted
        unarmoredDefense = model.unarmoredDefense?.formatted

        // Each sync stores a new managed copy of the weapon.
        classWeapon = model.classWeapon?.let { realm.copyToRealm(RacialWeapon(it)) }

        model.features.forEach { featModel ->
            val existing = features.firstOrNull { it.featId == featModel.featId }
            if (existing != null) {
                existing.updateFromModel(featModel, realm)
            } else {
                // Upserts the Feat record first, so the new LevelledFeat can link to the stored
                // feat.
                realm.copyToRealmOrUpdate(Feat(featModel.feat))
                features.add(LevelledFeat(featModel).also { it.updateFromModel(featModel, realm) })
            }
        }
        // A feature missing from the model loses both its Feat record, found by featId, and its
        // LevelledFeat.
        features.filter { f -> model.features.none { it.featId == f.featId } }
            .forEach { f ->
                features.remove(f)
                realm.where(Feat::class.java).equalTo("id", f.featId).findFirst()?.deleteFromRealm()
                f.deleteFromRealm()
            }

        armorProficiencies.clear()
        // Model entries with a null or blank proficiency string are dropped.
        armorProficiencies.addAll(model.armorProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        multiclassArmor = model.multiclassArmor

        weaponProficiencies.clear()
        weaponProficiencies.addAll(model.weaponProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        multiclassWeapons = model.multiclassWeapons

        toolProficiencies.clear()
        toolProficiencies.addAll(model.toolProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        multiclassTools = model.multiclassTools

        skillProficiencies.clear()
        skillProficiencies.addAll(model.skillProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        multiclassSkills = model.multiclassSkills

        languages.clear()
        languages.addAll(model.languages.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })

        shouldShowCompanion = model.shouldShowCompanion

        spellcastingAbility = model.spellcastingAbility.abbreviation
        // Model spells with a blank spellId are skipped.
        model.spells.filter { it.spellId.isNotBlank() }.forEach { spellModel ->
            val existing = spells.firstOrNull { it.spellId == spellModel.spellId }
            if (existing != null) {
                existing.updateFromModel(spellModel)
            } else {
                spells.add(LevelledSpell(spellModel).also { it.updateFromModel(spellModel) })
            }
        }
        // Spells missing from the model are only unlinked from this list; they are not deleted
        // from the Realm.
        spells.removeAll(spells.filter { s -> model.spells.none { it.spellId == s.spellId } })

        attacksByLevel.clear()
        attacksByLevel.addAll(model.attacksByLevel.map { LevelledAmount(it) })

        effectiveCasterLevel = model.effectiveCasterLevel?.formatted

        // Old slots are deleted with their levels before the list is replaced. Iterating an
        // ArrayList copy keeps deletions from shifting the list being walked.
        spellSlots?.let { slots -> ArrayList(slots).forEach { it.deleteWithLevels() } }
        spellSlots = model.spellSlots?.let { ss ->
            RealmList(*ss.map { slotModel ->
                realm.copyToRealmOrUpdate(SpellSlot(slotModel).also { it.updateFromModel(slotModel) })
            }.toTypedArray())
        }

        // Special abilities are upserted and the list is replaced wholesale, without per-id
        // diffing.
        specialAbilities = RealmList(*model.specialAbilities.map { abilityModel ->
            realm.copyToRealmOrUpdate(SpecialAbility(abilityModel).also { it.updateFromModel(abilityModel) })
        }.toTypedArray())

        model.selectableFeatures.forEach { selectableModel ->
            val existing = selectableFeatures.firstOrNull { it.id == selectableModel.id }
            if (existing != null) {
                existing.updateFromModel(selectableModel, realm)
            } else {
                selectableFeatures.add(SelectableFeatures(selectableModel).also { it.updateFromModel(selectableModel, realm) })
            }
        }
        // Selectable features missing from the model are deleted with their children, not only
        // unlinked.
        selectableFeatures.filter { sf -> model.selectableFeatures.none { it.id == sf.id } }
            .forEach { sf ->
                selectableFeatures.remove(sf)
                sf.deleteWithChildren()
            }

        // Subtypes sync only when this entity already has a list. Otherwise the selection level is
        // cleared.
        if (subtypes != null) {
            subtypeSelectionLevel = model.subtypeSelectionLevel
            // Model subtypes whose archetypes are null are skipped. Matches are found by querying
            // the managed list by id.
            model.subtypes?.filter { it.archetypes != null }?.forEach { subtypeModel ->
                val existing = subtypes!!.where().equalTo("id", subtypeModel.id).findFirst()
                if (existing != null) {
                    existing.updateFromModel(subtypeModel, realm)
                } else {
                    subtypes!!.add(ArchetypeEntity(subtypeModel, realm))
                }
            }
            // A null model list leaves the existing subtypes untouched. Removed subtypes are only
            // unlinked, not cascaded.
            if (model.subtypes != null) {
                subtypes!!.removeAll(subtypes!!.filter { s -> model.subtypes!!.none { it.id == s.id } })
            }
        } else {
            subtypeSelectionLevel = null
        }
    }

    /**
     * Children are deleted first. After deleteFromRealm this object is invalid and its lists can
     * no longer be read.
     */
    fun deleteCascade() {
        classWeapon?.deleteFromRealm()
        // Iterate over copies, since deleting managed objects changes the lists
        ArrayList(features).forEach { lf ->
            lf.feat?.delete()
            lf.deleteFromRealm()
        }
        ArrayList(armorProficiencies).forEach { it.deleteFromRealm() }
        ArrayList(weaponProficiencies).forEach { it.deleteFromRealm() }
        ArrayList(toolProficiencies).forEach { it.deleteFromRealm() }
        ArrayList(skillProficiencies).forEach { it.deleteFromRealm() }
        ArrayList(languages).forEach { it.deleteFromRealm() }
        ArrayList(spells).forEach { it.deleteFromRealm() }
        ArrayList(attacksByLevel).forEach { it.deleteFromRealm() }
        spellSlots?.let { slots -> ArrayList(slots).forEach { it.deleteWithLevels() } }
        ArrayList(specialAbilities).forEach { it.deleteFromRealm() }
        ArrayList(selectableFeatures).forEach { it.deleteWithChildren() }
        // Subtypes recurse, so their own children are removed before each subtype.
        subtypes?.let { subs -> ArrayList(subs).forEach { it.deleteCascade() } }
        deleteFromRealm()
    }
}
