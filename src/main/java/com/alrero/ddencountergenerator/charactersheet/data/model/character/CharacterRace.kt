/*
 * Links a character to a race and an optional subrace by ID, and combines their data for the
 * sheet. Race data is not stored here: findRace queries the app-wide Realm by ID on every call,
 * and findSubrace searches that race's subraces. The proficiency, skill-level and spell methods
 * add race entries first, then subrace entries, keeping only those whose level is at most the
 * character's. Tool and language proficiencies instead come from the lists stored on this object.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterRaceModel
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import io.realm.RealmList
import io.realm.RealmObject
import app.levelled.model.LevelledProficiency

open class CharacterRace(
    var raceId: String = "",
    var subraceId: String? = "",
    var toolProficiencies: RealmList<LevelledProficiency> = RealmList(),
    var languageProficiencies: RealmList<LevelledProficiency> = RealmList()
) : RealmObject() {

    /**
     * Wraps each model proficiency in a new LevelledProficiency inside fresh RealmLists, keeping
     * the model's order.
     */
    constructor(characterRaceModel: CharacterRaceModel) : this(
        characterRaceModel.raceId,
        characterRaceModel.subraceId,
        RealmList<LevelledProficiency>().apply {
            addAll(characterRaceModel.toolProficiencies.map { proficiency ->
                LevelledProficiency(proficiency)
            })
        },
        RealmList<LevelledProficiency>().apply {
            addAll(characterRaceModel.languageProficiencies.map { proficiency ->
                LevelledProficiency(
                    proficiency
                )
            })
        }
    )

    // The subrace's value takes precedence over the race's
    fun getArmorClass(): Int = if (findSubrace() != null) findSubrace()!!.ac
        else findRace()!!.initialLevel

    /**
     * JvmName avoids a clash with the getter that the languageProficiencies property generates;
     * the tool accessor below does the same.
     */
    @JvmName("readLanguageProficiencies") fun getLanguageProficiencies() = languageProficiencies

    /**
     * Each read of race or subrace runs a new Realm query.
     */
    val race get() = findRace()

    val subrace get() = findSubrace()

    /**
     * Returns null when no Race has this raceId. The methods below call it again for each use, so
     * a single method may run the query several times.
     */
    fun findRace(): Race? = MainApplication.instance.realm.where(Race::class.java)
        .equalTo("id", raceId)
        .findFirst()

    /**
     * A null subraceId returns null without a query. Otherwise the result is also null when the
     * race is missing or none of its subraces has a matching id.
     */
    fun findSubrace(): RaceRealm? =
        subraceId?.let {
            findRace()?.subraces?.firstOrNull { it.id == subraceId }
        }

    @JvmName("readToolProficiencies") fun getToolProficiencies() = toolProficiencies

    /**
     * Weapon, armor and skill names merge the race and subrace lists and keep duplicates. Entries
     * unlock by level: one with level 3 is left out at level 2 and included from level 3 on.
     */
    fun getProficiencyNames(type: Proficiency.Kind, level: Int): List<String> {
        val candidates: List<LevelledProficiency> = when (type) {
            Proficiency.Kind.WEAPON -> mutableListOf<LevelledProficiency>().apply {
                if (findRace() != null) addAll(findRace()!!.weaponProficiencies)
                if (findSubrace() != null) addAll(findSubrace()!!.weaponProficiencies)
            }
            Proficiency.Kind.ARMOR -> mutableListOf<LevelledProficiency>().apply {
                if (findRace() != null) addAll(findRace()!!.armorProficiencies)
                if (findSubrace() != null) addAll(findSubrace()!!.armorProficiencies)
            }
            Proficiency.Kind.TOOL -> toolProficiencies
            Proficiency.Kind.SKILL -> mutableListOf<LevelledProficiency>().apply {
                if (findRace() != null) addAll(findRace()!!.skillProficiencies)
                if (findSubrace() != null) addAll(findSubrace()!!.skillProficiencies)
            }
            Proficiency.Kind.LANGUAGE -> languageProficiencies
        }

        return candidates.filter { it.level <= level }
            .map { it.proficiency }
    }

    /**
     * Returns race pairs before subrace pairs, with no merging when both grant the same skill.
     */
    fun getProficiencyLevels(level: Int): List<Pair<CharacterSkill.Proficiency, String>> {
        val result = mutableListOf<Pair<CharacterSkill.Proficiency, String>>()

        // Each entry is "<level>,<skill>"; a leading "expert" marks expertise
        if (findRace() != null) {
            result.addAll(findRace()!!.skillProficiencies
                .filter { it.level <= level }
                .map {
                    // The entry "expert,stealth" gives (EXPERT, "stealth"). An entry without a
                    // comma, such as "athletics", splits to one part and gives (FULL,
                    // "athletics").
                    val splitted = it.proficiency.split(",")
                    val proficiencyLevel = if (splitted.first() == "expert")
                        CharacterSkill.Proficiency.EXPERT
                    else
                        CharacterSkill.Proficiency.FULL

                    return@map Pair(proficiencyLevel, splitted.last())
                }
            )
        }
        if (findSubrace() != null) {
            result.addAll(findSubrace()!!.skillProficiencies
                .filter { it.level <= level }
                .map {
                    val splitted = it.proficiency.split(",")
                    val proficiencyLevel = if (splitted.first() == "expert")
                        CharacterSkill.Proficiency.EXPERT
                    else
                        CharacterSkill.Proficiency.FULL

                    return@map Pair(proficiencyLevel, splitted.last())
                }
            )
        }

        return result
    }

    /**
     * Entries whose spell is null are skipped, so the !! below cannot fail. A spell granted by
     * both race and subrace appears twice.
     */
    fun getSpells(level: Int): ArrayList<SpellEntity> {
        val result = arrayListOf<SpellEntity>()
        if (findRace() != null) {
            result.addAll(findRace()!!.spells
                .filter { it.spell != null && it.level <= level }
                .map { it.spell!! }
            )
        }
        if (findSubrace() != null) {
            result.addAll(findSubrace()!!.spells
                .filter { it.spell != null && it.level <= level }
                .map { it.spell!! }
            )
        }
        return result
    }
}
