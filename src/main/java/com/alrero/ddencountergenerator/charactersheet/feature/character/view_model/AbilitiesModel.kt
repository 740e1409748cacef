/*
 * Holds the six ability scores of a character or a companion and turns them into display strings,
 * edit steps and check rolls. Every per-ability operation goes through one index, from 0 for
 * strength to 5 for charisma, which score, modifier, show and the companion lists all share. The
 * character constructor also loads extra modifiers and the stats with advantage or disadvantage,
 * while the companion constructor leaves them at zero and empty. An edit runs edit or longEdit,
 * then the Up and Down steps, then update, which ends editing and returns a copy marked UPDATE.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.charactersheet.item.Stat
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * The six ability scores with their modifiers. In edit mode the scores go up and down by one
 * (1 to 30) and are saved with [update]; a tap on a score rolls an ability check.
 */
data class AbilitiesModel(
    var strength: Int = 10,
    var dexterity: Int = 10,
    var constitution: Int = 10,
    var intelligence: Int = 10,
    var wisdom: Int = 10,
    var charisma: Int = 10,
    val isCompanion: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Extra modifiers from effects, added on top of the score's own modifier.
     */
    private var extraModifiers = IntArray(6)
    /**
     * Stats whose checks are rolled with advantage or disadvantage; click tests membership for the
     * chosen ability.
     */
    private var advantages: Set<Stat> = emptySet()
    private var disadvantages: Set<Stat> = emptySet()
    private var editing = false

    /**
     * Scores come from the sheet, while the extra modifiers and advantage sets are filled in the
     * body.
     */
    constructor(character: CharacterSheet) : this(
        character.strength.score,
        character.dexterity.score,
        character.constitution.score,
        character.intelligence.score,
        character.wisdom.score,
        character.charisma.score,
        colorScheme = character.equippedColorScheme
    ) {
        // The order must match index 0 to 5 used by score and modifier.
        extraModifiers = intArrayOf(character.strength.scoreModifier, character.dexterity.scoreModifier,
            character.constitution.scoreModifier, character.intelligence.scoreModifier,
            character.wisdom.scoreModifier, character.charisma.scoreModifier)
        advantages = character.advantages.map { it.stat }.toSet()
        disadvantages = character.disadvantages.map { it.stat }.toSet()
    }

    constructor(companion: CharacterCompanion, colorScheme: CosmeticTheme) : this(
        companion.abilityScores.str,
        companion.abilityScores.dex,
        companion.abilityScores.con,
        companion.abilityScores.int,
        companion.abilityScores.wis,
        companion.abilityScores.cha,
        isCompanion = true,
        colorScheme = colorScheme
    )

    /**
     * Any index other than 0 to 4 falls through to charisma.
     */
    private fun score(index: Int) = when (index) {
        0 -> strength
        1 -> dexterity
        2 -> constitution
        3 -> intelligence
        4 -> wisdom
        else -> charisma
    }

    /**
     * The index must lie in 0 to 5, or extraModifiers throws an out-of-bounds error.
     */
    fun modifier(index: Int): Int = Ability.calculateModifier(score(index)) + extraModifiers[index]

    private fun show(index: Int): String {
        val modifier = modifier(index)
        // A plus sign is added only for zero or more, since a negative number already carries its
        // minus: score 14 with modifier 2 shows "14 (+2)", and modifier 0 shows "(+0)".
        return "${score(index)} (${if (modifier >= 0) "+" else ""}$modifier)"
    }

    fun showStr() = show(0)
    fun showDex() = show(1)
    fun showCon() = show(2)
    fun showInt() = show(3)
    fun showWis() = show(4)
    fun showCha() = show(5)

    /**
     * Clamps to the range 1 to 30, so step(30, true) stays 30 and step(1, false) stays 1.
     */
    private fun step(value: Int, up: Boolean): Int {
        notifyChange()
        return if (up) minOf(30, value + 1) else maxOf(1, value - 1)
    }

    fun strUp() { strength = step(strength, true) }
    fun strDown() { strength = step(strength, false) }
    fun dexUp() { dexterity = step(dexterity, true) }
    fun dexDown() { dexterity = step(dexterity, false) }
    fun conUp() { constitution = step(constitution, true) }
    fun conDown() { constitution = step(constitution, false) }
    fun intUp() { intelligence = step(intelligence, true) }
    fun intDown() { intelligence = step(intelligence, false) }
    fun wisUp() { wisdom = step(wisdom, true) }
    fun wisDown() { wisdom = step(wisdom, false) }
    fun chaUp() { charisma = step(charisma, true) }
    fun chaDown() { charisma = step(charisma, false) }

    override fun isEditable(): Boolean = editing

    fun edit() {
        editing = true
        notifyChange()
    }

    /**
     * Returns true so the long press counts as handled when this is bound as a long-click handler.
     */
    fun longEdit(): Boolean {
        edit()
        return true
    }

    /**
     * A tap on a score while editing does nothing.
     */
    fun doNothing() {}

    fun update(): AbilitiesModel {
        editing = false
        notifyChange()
        // copy() carries only constructor properties, so extraModifiers is passed on by hand; the
        // copy shares the same array.
        return copy().also {
            it.extraModifiers = extraModifiers
            it.action = Action.UPDATE
        }
    }

    /**
     * Rolls a check of the ability named by [type] (STR … CHA).
     */
    fun click(handler: ViewClickHandler?, type: Enum<*>): BaseModel {
        // An unknown name gives indexOf -1, which is raised to 0, so it rolls a Strength check.
        // For example, "WIS" gives index 4, Stat.WIS and "Wisdom check".
        val index = ABILITY_NAMES.indexOf(type.name).coerceAtLeast(0)
        val stat = ABILITY_STATS[index]
        return CheckRollModel("${FORMATTED[index]} check", modifier(index), stat in advantages, stat in disadvantages, colorScheme)
    }

    /**
     * Character and companion blocks count as different items even when their scores match.
     */
    override fun isSameAs(model: BaseModel): Boolean = model is AbilitiesModel && model.isCompanion == isCompanion

    /**
     * All three lists follow the same 0 to 5 order as score.
     */
    companion object {
        val ABILITY_NAMES = listOf("STR", "DEX", "CON", "INT", "WIS", "CHA")
        val ABILITY_STATS = listOf(Stat.STR, Stat.DEX, Stat.CON, Stat.INT, Stat.WIS, Stat.CHA)
        val FORMATTED = listOf("Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma")
    }
}
