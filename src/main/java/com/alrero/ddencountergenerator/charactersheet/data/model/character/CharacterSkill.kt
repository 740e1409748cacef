/*
 * Persists one character skill as two enum-name strings plus an integer bonus, and defines the
 * Skill and Proficiency enums those strings refer to. typeName and proficiencyName hold constant
 * names. The skill and proficiency properties have no backing field: they run valueOf on those
 * strings at each read, and setting proficiency writes back the constant's name. Skill gives each
 * constant a title-cased label, a lowercase key, an Ability and two ordering numbers. Its
 * companion turns any of those strings back into a constant.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterSkillModel
import io.realm.RealmObject

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Realm needs to create instances.
 */
open class CharacterSkill(
    typeName: String = Skill.ACROBATICS.name,
    proficiencyName: String = Proficiency.NONE.name,
    bonus: Int = 0
) : RealmObject() {
    /**
     * Copies only the two names from the model; bonus keeps its default of 0.
     */
    constructor(skillModel: CharacterSkillModel) : this(
        typeName = skillModel.typeName,
        proficiencyName = skillModel.proficiencyName
    )

    /**
     * Must hold a Skill constant's name, not its formatted or realm string, because skill calls
     * valueOf on it and any other value makes that getter throw IllegalArgumentException.
     */
    var typeName: String = typeName
        private set
    var proficiencyName: String = proficiencyName
        private set
    var bonus: Int = bonus
    /**
     * Since the setter of proficiencyName is private, this setter is the only way for other
     * classes to change the stored proficiency; a stored string that names no constant makes the
     * getter throw.
     */
    var proficiency: Proficiency
        get() = Proficiency.valueOf(proficiencyName)
        set(value) {
            proficiencyName = value.name
        }

    val skill: Skill
        get() = Skill.valueOf(typeName)

    enum class Proficiency {
        NONE, FULL, EXPERT
    }

    enum class Skill(val formatted: String, val realm: String, val ability: Ability) {
        ACROBATICS("Acrobatics", "acrobatics", Ability.DEX) {
            // The first nine constants, ACROBATICS to INVESTIGATION with ordinals 0 to 8, get the
            // even values 0, 2, …, 16. Both formulas depend on ordinal and values().size, so
            // adding, removing or reordering a constant shifts every value.
            override fun nameOrder() = ordinal * 2
            // Values run from 3 to 23 with no repeats. Within one ability they rise by 2 in
            // alphabetical order, for example WIS 4, 6, 8, 10, 12 and DEX 7, 9, 11. INT takes the
            // odd values 15 to 23 and CHA the even values 16 to 22, so sorting by abilityOrder
            // interleaves those groups.
            override fun abilityOrder() = 7
        },
        ANIMAL_HANDLING("Animal Handling", "animal_handling", Ability.WIS) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 4
        },
        ARCANA("Arcana", "arcana", Ability.INT) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 15
        },
        ATHLETICS("Athletics", "athletics", Ability.STR) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 3
        },
        DECEPTION("Deception", "deception", Ability.CHA) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 16
        },
        HISTORY("History", "history", Ability.INT) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 17
        },
        INSIGHT("Insight", "insight", Ability.WIS) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 6
        },
        INTIMIDATION("Intimidation", "intimidation", Ability.CHA) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 18
        },
        INVESTIGATION("Investigation", "investigation", Ability.INT) {
            override fun nameOrder() = ordinal * 2
            override fun abilityOrder() = 19
        },
        MEDICINE("Medicine", "medicine", Ability.WIS) {
            // From here on the constant count, 18, is subtracted and 1 added. MEDICINE is 9*2-18+1 = 1
            // and SURVIVAL is 17*2-18+1 = 17, so the odd values interleave with the first half.
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 8
        },
        NATURE("Nature", "nature", Ability.INT) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 21
        },
        PERCEPTION("Perception", "perception", Ability.WIS) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 10
        },
        PERFORMANCE("Performance", "performance", Ability.CHA) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 20
        },
        PERSUASION("Persuasion", "persuasion", Ability.CHA) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 22
        },
        RELIGION("Religion", "religion", Ability.INT) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 23
        },
        SLEIGHT_OF_HAND("Sleight of Hand", "sleight_of_hand", Ability.DEX) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 9
        },
        STEALTH("Stealth", "stealth", Ability.DEX) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 11
        },
        SURVIVAL("Survival", "survival", Ability.WIS) {
            override fun nameOrder() = ordinal * 2 - values().size + 1
            override fun abilityOrder() = 12
        };

        abstract fun nameOrder(): Int
        abstract fun abilityOrder(): Int

        companion object {
            /**
             * Scans in declaration order. A string that matches nothing returns ACROBATICS instead
             * of throwing, so a mistyped label silently becomes ACROBATICS.
             */
            fun findByFormatted(string: String): Skill {
                values().forEach {
                    if (it.formatted == string) return it
                }

                return ACROBATICS
            }

            fun findByRealm(string: String): Skill {
                values().forEach {
                    if (it.realm == string) return it
                }

                return ACROBATICS
            }

            /**
             * Tests label, key and enum name for each constant and returns the first hit; with no
             * hit it also falls back to ACROBATICS.
             */
            fun findByAnyName(string: String): Skill {
                values().forEach {
                    if (it.formatted == string || it.realm == string || it.name == string) return it
                }

                return ACROBATICS
            }
        }
    }
}
