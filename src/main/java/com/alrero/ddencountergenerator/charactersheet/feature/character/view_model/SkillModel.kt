/*
 * Holds one skill row with the values taken from the character, from which calculatedModifier
 * works out the skill modifier. click turns it into a CheckRollModel, and updateProficiency
 * returns an UPDATE copy with the new proficiency, leaving this model unchanged.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.charactersheet.item.Stat
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * One skill row: the ability modifier, plus the proficiency bonus once when proficient, twice with
 * expertise (half of it, rounded down, without proficiency for a Jack of All Trades), plus the
 * skill's own bonus.
 */
data class SkillModel(
    val type: CharacterSkill.Skill = CharacterSkill.Skill.ACROBATICS,
    var proficiency: CharacterSkill.Proficiency = CharacterSkill.Proficiency.NONE,
    val abilityModifier: Int = 0,
    val proficiencyBonus: Int = 2,
    val bonus: Int = 0,
    val jackOfAllTrades: Boolean = false,
    val showCheckBox: Boolean = false,
    val advantage: Boolean = false,
    val disadvantage: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Advantage and disadvantage count when an effect's stat name equals the skill's enum name;
     * the checkbox shows when editAllSkills is set.
     */
    constructor(character: CharacterSheet, skill: CharacterSkill) : this(
        skill.skill,
        skill.proficiency,
        abilityModifierOf(character, skill.skill.ability.name),
        character.proficiency,
        skill.bonus,
        character.hasJackOfAllTrades,
        character.preferences.editAllSkills,
        character.advantages.any { it.stat.name == skill.skill.name },
        character.disadvantages.any { it.stat.name == skill.skill.name },
        character.equippedColorScheme
    )

    /**
     * With proficiency bonus 3, Jack of All Trades adds 3 / 2 = 1, proficiency adds 3 and
     * expertise 6; ability 2, bonus 0 and expertise give 8.
     */
    fun calculatedModifier(): Int = abilityModifier + bonus + when (proficiency) {
        CharacterSkill.Proficiency.NONE -> if (jackOfAllTrades) proficiencyBonus / 2 else 0
        CharacterSkill.Proficiency.FULL -> proficiencyBonus
        CharacterSkill.Proficiency.EXPERT -> proficiencyBonus * 2
    }

    /**
     * Zero and positive values get a plus sign.
     */
    fun showModifier(): String = calculatedModifier().let { if (it >= 0) "+$it" else "$it" }

    fun updateProficiency(proficiency: CharacterSkill.Proficiency): SkillModel =
        copy(proficiency = proficiency).apply { action = Action.UPDATE }

    /**
     * Rolls a check of this skill.
     */
    fun click(handler: ViewClickHandler?): BaseModel =
        CheckRollModel(type.formatted, calculatedModifier(), advantage, disadvantage, colorScheme)

    /**
     * Rows match by skill type, one row per skill.
     */
    override fun isSameAs(model: BaseModel): Boolean = model is SkillModel && model.type == type

    companion object {
        /**
         * Any name other than the first five falls to charisma.
         */
        fun abilityModifierOf(character: CharacterSheet, abilityName: String): Int = when (abilityName) {
            "STR" -> character.strength.modifier
            "DEX" -> character.dexterity.modifier
            "CON" -> character.constitution.modifier
            "INT" -> character.intelligence.modifier
            "WIS" -> character.wisdom.modifier
            else -> character.charisma.modifier
        }
    }
}
