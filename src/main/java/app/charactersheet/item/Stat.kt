/*
 * Maps each figure on a character sheet (ability scores and saves, combat numbers, spell numbers,
 * eighteen skills and special-ability uses) to a read path, value, and a write path, setOn, on
 * CharacterSheet. Ability scores, saves, current HP and ability uses are written directly. Most
 * derived figures are written indirectly: setOn shifts an editable base field by the gap between
 * the wanted value and the current computed figure. With pickMax set, every write keeps the larger
 * of the old and new stored number, so it can only raise a stat. parseFormatted turns a stored
 * display name back into a constant.
 */
package app.charactersheet.item

import app.character.homebrew.RaceSpeed
import app.charactersheet.spellcasting.spellAttackBonus
import app.charactersheet.spellcasting.spellSaveDc
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import kotlin.math.max

enum class Stat(val formatted: String) {
    STR("Str"),
    STR_SAVING_THROW("Str saving throw"),
    DEX("Dex"),
    DEX_SAVING_THROW("Dex saving throw"),
    CON("Con"),
    CON_SAVING_THROW("Con saving throw"),
    WIS("Wis"),
    WIS_SAVING_THROW("Wis saving throw"),
    INT("Int"),
    INT_SAVING_THROW("Int saving throw"),
    CHA("Cha"),
    CHA_SAVING_THROW("Cha saving throw"),
    AC("AC"),
    PP("PP"),
    HP("HP"),
    MAX_HP("Max. HP"),
    INITIATIVE("Initiative"),
    SPEED("Speed"),
    PB("PB"),
    LVL("Lvl"),
    SPELL_ATTACK_BONUS("Spell attack bonus"),
    SPELL_SAVE_DC("Spell save DC"),
    ACROBATICS("Acrobatics"),
    ANIMAL_HANDLING("Animal Handling"),
    ARCANA("Arcana"),
    ATHLETICS("Athletics"),
    DECEPTION("Deception"),
    HISTORY("History"),
    INSIGHT("Insight"),
    INTIMIDATION("Intimidation"),
    INVESTIGATION("Investigation"),
    MEDICINE("Medicine"),
    NATURE("Nature"),
    PERCEPTION("Perception"),
    PERFORMANCE("Performance"),
    PERSUASION("Persuasion"),
    RELIGION("Religion"),
    SLEIGHT_OF_HAND("Sleight of Hand"),
    STEALTH("Stealth"),
    SURVIVAL("Survival"),
    SPECIAL_ABILITY("Special Ability");

    /**
     * Whether this stat is one of the six ability scores.
     */
    fun isModifier() =
        this == STR
                || this == DEX
                || this == CON
                || this == INT
                || this == WIS
                || this == CHA

    /**
     * With pickMax false, second is returned unchanged; otherwise the larger one wins. For
     * example, first 14 and second 12 give 14, so a lower value never replaces a higher one.
     */
    private fun maxIfShouldPickMax(first: Int, second: Int, pickMax: Boolean) = if (pickMax) max(first, second) else second

    /**
     * Does nothing when the character has no entry for the skill. Otherwise the new bonus is value
     * minus the current calculated modifier plus the old bonus. For example, modifier 5, bonus 1
     * and target 7 give 7 - 5 + 1 = 3. The modifier is read before the bonus is changed.
     */
    private fun setValueForSkill(character: CharacterSheet, skill: CharacterSkill.Skill, value: Int, pickMax: Boolean) {
        character.skills.firstOrNull { it.skill == skill }?.let {
            it.bonus = maxIfShouldPickMax(it.bonus, value - valueForSkill(character, it.skill) + it.bonus, pickMax)
        }
    }

    /**
     * Builds a SkillModel for the matching skill entry and returns its calculated modifier; a
     * skill the character lacks reads as 0.
     */
    private fun valueForSkill(character: CharacterSheet, skill: CharacterSkill.Skill): Int {
        return character.skills.firstOrNull { it.skill == skill }
            ?.let { SkillModel(character, it) }
            ?.calculatedModifier() ?: 0
    }

    /**
     * Only SPECIAL_ABILITY reads specialAbilityId; every other branch ignores it.
     */
    fun setOn(character: CharacterSheet, specialAbilityId: String?, value: Int, pickMax: Boolean) {
        when (this) {
            STR -> character.strength.score = maxIfShouldPickMax(character.strength.score, value, pickMax)
            STR_SAVING_THROW -> character.strength.savingThrow = maxIfShouldPickMax(character.strength.savingThrow, value, pickMax)
            DEX -> character.dexterity.score = maxIfShouldPickMax(character.dexterity.score, value, pickMax)
            DEX_SAVING_THROW -> character.dexterity.savingThrow = maxIfShouldPickMax(character.dexterity.savingThrow, value, pickMax)
            CON -> character.constitution.score = maxIfShouldPickMax(character.constitution.score, value, pickMax)
            CON_SAVING_THROW -> character.constitution.savingThrow = maxIfShouldPickMax(character.constitution.savingThrow, value, pickMax)
            WIS -> character.wisdom.score = maxIfShouldPickMax(character.wisdom.score, value, pickMax)
            WIS_SAVING_THROW -> character.wisdom.savingThrow = maxIfShouldPickMax(character.wisdom.savingThrow, value, pickMax)
            INT -> character.intelligence.score = maxIfShouldPickMax(character.intelligence.score, value, pickMax)
            INT_SAVING_THROW -> character.intelligence.savingThrow = maxIfShouldPickMax(character.intelligence.savingThrow, value, pickMax)
            CHA -> character.charisma.score = maxIfShouldPickMax(character.charisma.score, value, pickMax)
            CHA_SAVING_THROW -> character.charisma.savingThrow = maxIfShouldPickMax(character.charisma.savingThrow, value, pickMax)
            // AC, PB and the two spell figures add the old base back, because the computed figure
            // is subtracted whole. With ac 15, base 10 and target 17, the new base is 17 - 15 + 10
            // = 12.
            AC -> character.armorClassBase = maxIfShouldPickMax(character.armorClassBase, value - character.ac + character.armorClassBase, pickMax)
            // Here the base is not added back; the target minus basePassivePerception is stored
            // directly. For example, target 14 and basePassivePerception 12 store 2.
            PP -> character.passivePerceptionBase = maxIfShouldPickMax(character.passivePerceptionBase, value - character.basePassivePerception, pickMax)
            HP -> {
                character.currentHitPoints = maxIfShouldPickMax(character.currentHitPoints, value, pickMax)
                // Clamped after the write, so even with pickMax off the stored HP never ends above
                // maxHitPoints.
                if (character.currentHitPoints > character.maxHitPoints) {
                    character.currentHitPoints = character.maxHitPoints
                }
            }
            // Subtracting maxHitPointsBonus leaves the bonus field untouched and stores the
            // remainder as the base. For example, target 40 with bonus 5 stores 35.
            MAX_HP -> character.maxHitPointsBase = maxIfShouldPickMax(character.maxHitPointsBase, value - character.maxHitPointsBonus, pickMax)
            // Same pattern with baseInitiative: target 3 and baseInitiative 1 store 2.
            INITIATIVE -> character.initiativeBase = maxIfShouldPickMax(character.initiativeBase, value - character.baseInitiative, pickMax)
            // The current speed subtracted here comes from getSpeed with StatValueExtractor, not
            // from walkingSpeed, which value reads.
            SPEED -> character.speedBase = maxIfShouldPickMax(character.speedBase, value - character.getSpeed(StatValueExtractor), pickMax)
            PB -> character.proficiencyBase = maxIfShouldPickMax(character.proficiencyBase, value - character.proficiencyBonus + character.proficiencyBase, pickMax)
            // Level is read-only; this branch keeps the when exhaustive and leaves the sheet
            // unchanged.
            LVL -> {}
            // Spell attack and spell save follow the AC pattern: the current computed figure is
            // subtracted and the stored base added back.
            SPELL_ATTACK_BONUS -> character.spellAttackBase = maxIfShouldPickMax(character.spellAttackBase, value - spellAttackBonus(character) + character.spellAttackBase, pickMax)
            SPELL_SAVE_DC -> character.spellSaveBase = maxIfShouldPickMax(character.spellSaveBase, value - spellSaveDc(character) + character.spellSaveBase, pickMax)
            ACROBATICS -> setValueForSkill(character, CharacterSkill.Skill.ACROBATICS, value, pickMax)
            ANIMAL_HANDLING -> setValueForSkill(character, CharacterSkill.Skill.ANIMAL_HANDLING, value, pickMax)
            ARCANA -> setValueForSkill(character, CharacterSkill.Skill.ARCANA, value, pickMax)
            ATHLETICS -> setValueForSkill(character, CharacterSkill.Skill.ATHLETICS, value, pickMax)
            DECEPTION -> setValueForSkill(character, CharacterSkill.Skill.DECEPTION, value, pickMax)
            HISTORY -> setValueForSkill(character, CharacterSkill.Skill.HISTORY, value, pickMax)
            INSIGHT -> setValueForSkill(character, CharacterSkill.Skill.INSIGHT, value, pickMax)
            INTIMIDATION -> setValueForSkill(character, CharacterSkill.Skill.INTIMIDATION, value, pickMax)
            INVESTIGATION -> setValueForSkill(character, CharacterSkill.Skill.INVESTIGATION, value, pickMax)
            MEDICINE -> setValueForSkill(character, CharacterSkill.Skill.MEDICINE, value, pickMax)
            NATURE -> setValueForSkill(character, CharacterSkill.Skill.NATURE, value, pickMax)
            PERCEPTION -> setValueForSkill(character, CharacterSkill.Skill.PERCEPTION, value, pickMax)
            PERFORMANCE -> setValueForSkill(character, CharacterSkill.Skill.PERFORMANCE, value, pickMax)
            PERSUASION -> setValueForSkill(character, CharacterSkill.Skill.PERSUASION, value, pickMax)
            RELIGION -> setValueForSkill(character, CharacterSkill.Skill.RELIGION, value, pickMax)
            SLEIGHT_OF_HAND -> setValueForSkill(character, CharacterSkill.Skill.SLEIGHT_OF_HAND, value, pickMax)
            STEALTH -> setValueForSkill(character, CharacterSkill.Skill.STEALTH, value, pickMax)
            SURVIVAL -> setValueForSkill(character, CharacterSkill.Skill.SURVIVAL, value, pickMax)
            // Only the use entry whose abilityId equals specialAbilityId changes; an id that
            // matches no entry leaves the sheet as it is.
            SPECIAL_ABILITY -> {
                character.specialAbilityUses.find { it.abilityId == specialAbilityId }
                    ?.let { it.usesLeft = maxIfShouldPickMax(it.usesLeft, value, pickMax) }
            }
        }
    }

    /**
     * Returns the current figure for this stat. LVL yields the level here, although setOn cannot
     * change it.
     */
    fun value(character: CharacterSheet, specialAbilityId: String?): Int {
        return when (this) {
            STR -> character.strength.score
            STR_SAVING_THROW -> character.strength.savingThrow
            DEX -> character.dexterity.score
            DEX_SAVING_THROW -> character.dexterity.savingThrow
            CON -> character.constitution.score
            CON_SAVING_THROW -> character.constitution.savingThrow
            WIS -> character.wisdom.score
            WIS_SAVING_THROW -> character.wisdom.savingThrow
            INT -> character.intelligence.score
            INT_SAVING_THROW -> character.intelligence.savingThrow
            CHA -> character.charisma.score
            CHA_SAVING_THROW -> character.charisma.savingThrow
            AC -> character.ac
            PP -> character.passivePerception
            HP -> character.currentHitPoints
            MAX_HP -> character.maxHitPoints
            INITIATIVE -> character.initiative
            SPEED -> character.walkingSpeed
            PB -> character.proficiencyBonus
            LVL -> character.level
            SPELL_ATTACK_BONUS -> spellAttackBonus(character)
            SPELL_SAVE_DC -> spellSaveDc(character)
            ACROBATICS -> valueForSkill(character, CharacterSkill.Skill.ACROBATICS)
            ANIMAL_HANDLING -> valueForSkill(character, CharacterSkill.Skill.ANIMAL_HANDLING)
            ARCANA -> valueForSkill(character, CharacterSkill.Skill.ARCANA)
            ATHLETICS -> valueForSkill(character, CharacterSkill.Skill.ATHLETICS)
            DECEPTION -> valueForSkill(character, CharacterSkill.Skill.DECEPTION)
            HISTORY -> valueForSkill(character, CharacterSkill.Skill.HISTORY)
            INSIGHT -> valueForSkill(character, CharacterSkill.Skill.INSIGHT)
            INTIMIDATION -> valueForSkill(character, CharacterSkill.Skill.INTIMIDATION)
            INVESTIGATION -> valueForSkill(character, CharacterSkill.Skill.INVESTIGATION)
            MEDICINE -> valueForSkill(character, CharacterSkill.Skill.MEDICINE)
            NATURE -> valueForSkill(character, CharacterSkill.Skill.NATURE)
            PERCEPTION -> valueForSkill(character, CharacterSkill.Skill.PERCEPTION)
            PERFORMANCE -> valueForSkill(character, CharacterSkill.Skill.PERFORMANCE)
            PERSUASION -> valueForSkill(character, CharacterSkill.Skill.PERSUASION)
            RELIGION -> valueForSkill(character, CharacterSkill.Skill.RELIGION)
            SLEIGHT_OF_HAND -> valueForSkill(character, CharacterSkill.Skill.SLEIGHT_OF_HAND)
            STEALTH -> valueForSkill(character, CharacterSkill.Skill.STEALTH)
            SURVIVAL -> valueForSkill(character, CharacterSkill.Skill.SURVIVAL)
            // An ability with no use entry reads as 0 uses left.
            SPECIAL_ABILITY ->
                character.specialAbilityUses.find { it.abilityId == specialAbilityId }?.usesLeft ?: 0
        }
    }

    companion object {

        fun parseFormatted(str: String): Stat {
            // An unknown name falls back to STR, the same default StatRecord stores.
            return values().firstOrNull { it.formatted == str } ?: STR
        }

    }

    /**
     * Singleton function object passed to getSpeed; it returns the normal reading of a RaceSpeed,
     * or null when given null.
     */
    private object StatValueExtractor : (RaceSpeed?) -> Int? {
        override fun invoke(speed: RaceSpeed?) = speed?.readNormal()
    }

}
