/*
 * Stores a homebrew race as a Realm object and keeps it in step with the editor's RaceModel. The
 * secondary constructor builds a fresh, unmanaged race from a model. updateFromModel rewrites a
 * managed race from an edited model inside a write transaction. deleteCascade removes the race
 * together with the owned child objects it references, children first and the race itself last.
 */
package app.character.homebrew

import app.levelled.model.LevelledFeat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledSpell
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.google.gson.annotations.Expose
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

/**
 * Defaults describe an empty race with a random id, AC 10 and empty lists; spellcasting ability is
 * kept as an abbreviation string and read back through ability.
 */
open class RaceRealm(
    @Expose var id: String = UUID.randomUUID().toString(),
    @Expose var name: String = "",
    @Expose var speed: RaceSpeed = RaceSpeed(),
    @Expose var ac: Int = 10,
    @Expose var racialWeapon: RacialWeapon? = null,
    @Expose var traits: RealmList<LevelledFeat> = RealmList(),
    @Expose var armorProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var weaponProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var skillProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var toolProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var languages: RealmList<LevelledProficiency> = RealmList(),
    @Expose private var spellcastingAbilityAbbreviated: String = Ability.Ability.STR.abbreviation,
    @Expose var spells: RealmList<LevelledSpell> = RealmList(),
    @Expose var abilityScores: AbilityScores = AbilityScores()
) : RealmObject() {

    /**
     * A racial weapon whose name is blank or whitespace-only becomes null, so a race with no
     * weapon stores no RacialWeapon object; every list is rebuilt element by element into new
     * Realm wrappers.
     */
    constructor(subrace: RaceModel): this(
        id = subrace.id,
        name = subrace.name,
        speed = RaceSpeed(subrace.speed),
        ac = subrace.ac,
        racialWeapon = if(subrace.racialWeapon.name.isNotBlank()) RacialWeapon(subrace.racialWeapon) else null,
        traits = RealmList<LevelledFeat>().apply { addAll(subrace.traits.map { LevelledFeat(it) }) },
        armorProficiencies = RealmList<LevelledProficiency>().apply { addAll(subrace.armorProficiencies.map { LevelledProficiency(it) }) },
        weaponProficiencies = RealmList<LevelledProficiency>().apply { addAll(subrace.weaponProficiencies.map { LevelledProficiency(it) }) },
        skillProficiencies = RealmList<LevelledProficiency>().apply { addAll(subrace.skillProficiencies.map { LevelledProficiency(it) }) },
        toolProficiencies = RealmList<LevelledProficiency>().apply { addAll(subrace.toolProficiencies.map { LevelledProficiency(it) }) },
        languages = RealmList<LevelledProficiency>().apply { addAll(subrace.languages.map { LevelledProficiency(it) }) },
        spellcastingAbilityAbbreviated = subrace.spellcastingAbility.abbreviation,
        spells = RealmList<LevelledSpell>().apply { addAll(subrace.spells.map { LevelledSpell(it) }) },
        abilityScores = AbilityScores(subrace.abilityScores),
    )

    val features get() = traits

    // Deletes this race together with all the realm objects it owns.
    fun deleteCascade() {
        speed.deleteFromRealm()
        racialWeapon?.deleteFromRealm()
        // Each list is copied before the loop because deleting a Realm object also removes it from
        // any RealmList holding it, which would shift the live list while it is being iterated.
        val traitsCopy = traits.toList()
        for (trait in traitsCopy) {
            // The trait's feat is deleted before the trait so it is not left behind once the trait
            // that points to it is gone.
            trait.feat?.delete()
            trait.deleteFromRealm()
        }
        val armorCopy = armorProficiencies.toList()
        for (proficiency in armorCopy) {
            proficiency.deleteFromRealm()
        }
        val weaponCopy = weaponProficiencies.toList()
        for (proficiency in weaponCopy) {
            proficiency.deleteFromRealm()
        }
        val skillCopy = skillProficiencies.toList()
        for (proficiency in skillCopy) {
            proficiency.deleteFromRealm()
        }
        val toolCopy = toolProficiencies.toList()
        for (proficiency in toolCopy) {
            proficiency.deleteFromRealm()
        }
        val languagesCopy = languages.toList()
        for (language in languagesCopy) {
            language.deleteFromRealm()
        }
        val spellsCopy = spells.toList()
        for (spell in spellsCopy) {
            spell.deleteFromRealm()
        }
        abilityScores.deleteFromRealm()
        // The race is deleted last, since its child fields must still be readable while they are
        // removed.
        this.deleteFromRealm()
    }

    /**
     * An abbreviation that does not resolve falls back to INT, even though a new race stores STR's
     * abbreviation.
     */
    val ability: Ability.Ability
        get() = Ability.Ability.fromAbbreviation(spellcastingAbilityAbbreviated) ?: Ability.Ability.INT

    /**
     * Expects realm to be in a write transaction, as it both edits this managed object and calls
     * copyToRealm.
     */
    fun updateFromModel(model: RaceModel, realm: Realm) {
        name = model.name
        speed = realm.copyToRealm(RaceSpeed(model.speed))
        ac = model.ac
        racialWeapon = if (model.racialWeapon.name.isNotBlank()) realm.copyToRealm(RacialWeapon(model.racialWeapon)) else null
        // Traits are matched by featId, so an edited trait is updated in place instead of being
        // replaced.
        model.traits.forEach { traitModel ->
            val existingTrait = traits.firstOrNull { it.featId == traitModel.featId }
            if (existingTrait != null) {
                existingTrait.updateFromModel(traitModel, realm)
            } else {
                // The feat is upserted by its id before the new trait is added, so a feat that is
                // already stored is overwritten rather than duplicated.
                realm.copyToRealmOrUpdate(FeatEntity(traitModel.feat))
                traits.add(LevelledFeat(traitModel).apply { updateFromModel(traitModel, realm) })
            }
        }
        // filter returns a separate list, so removing from traits inside forEach does not disturb
        // the iteration.
        traits.filter { trait -> model.traits.none { it.featId == trait.featId } }.forEach { trait ->
            traits.remove(trait)
            // The trait's stored feat is looked up by id and deleted when it exists; a missing
            // feat is skipped through the null-safe call.
            realm.where(FeatEntity::class.java).equalTo("id", trait.featId).findFirst()?.deleteFromRealm()
            trait.deleteFromRealm()
        }
        armorProficiencies.clear()
        // Entries whose proficiency is null or blank are dropped, so an empty editor row is never
        // stored; the same rule applies to the four lists below.
        armorProficiencies.addAll(model.armorProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        weaponProficiencies.clear()
        weaponProficiencies.addAll(model.weaponProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        skillProficiencies.clear()
        skillProficiencies.addAll(model.skillProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        toolProficiencies.clear()
        toolProficiencies.addAll(model.toolProficiencies.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        languages.clear()
        languages.addAll(model.languages.filter { !it.proficiency.isNullOrBlank() }.map { LevelledProficiency(it) })
        spellcastingAbilityAbbreviated = model.spellcastingAbility.abbreviation
        // Spells with a blank spellId are ignored; the rest are matched by spellId and updated in
        // place when already present.
        model.spells.filter { it.spellId.isNotBlank() }.forEach { spellModel ->
            val existing = spells.firstOrNull { it.spellId == spellModel.spellId }
            if (existing != null) {
                existing.updateFromModel(spellModel)
            } else {
                // The spell itself is upserted first, so a spell already in the realm is
                // overwritten rather than duplicated.
                realm.copyToRealmOrUpdate(spellModel.spell)
                spells.add(LevelledSpell(spellModel).apply { updateFromModel(spellModel) })
            }
        }
        // Keeps only the spells whose spellId still appears in the model; for example, if the
        // model now lists only spell A, an existing spell B is taken out of the list.
        spells.removeAll(spells.filter { spell -> model.spells.none { it.spellId == spell.spellId } })
        abilityScores = realm.copyToRealm(AbilityScores(model.abilityScores))
    }
}
