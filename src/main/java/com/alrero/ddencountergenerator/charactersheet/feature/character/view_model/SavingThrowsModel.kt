/*
 * Holds the six saving-throw proficiencies as toggles, with the modifiers and bonuses copied from
 * the character in private state. saveValue sums them for display, and click turns one save into a
 * CheckRollModel with that ability's advantage and disadvantage. Edit mode is a flag set by edit
 * or longEdit; update clears it and returns an UPDATE copy, which carries over only part of the
 * private state.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.charactersheet.item.Stat
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * The six saving throws: each is the ability modifier, plus the proficiency bonus when the save is
 * proficient, plus any bonus from effects. Proficiencies are toggled in edit mode.
 */
data class SavingThrowsModel(
    var strSave: Boolean = false,
    var dexSave: Boolean = false,
    var conSave: Boolean = false,
    var intSave: Boolean = false,
    var wisSave: Boolean = false,
    var chaSave: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Indexed 0 to 5 in STR, DEX, CON, INT, WIS, CHA order, the same order proficient() uses.
     */
    private var abilityModifiers = IntArray(6)
    private var saveBonuses = IntArray(6)
    private var proficiencyBonus = 0
    /**
     * Stats with an advantage or disadvantage effect, checked in click.
     */
    private var advantages: Set<Stat> = emptySet()
    private var disadvantages: Set<Stat> = emptySet()
    private var editing = false

    /**
     * The primary constructor sets only the toggles and theme; this body fills the private values,
     * which stay zero and empty otherwise.
     */
    constructor(character: CharacterSheet) : this(
        character.strength.proficient,
        character.dexterity.proficient,
        character.constitution.proficient,
        character.intelligence.proficient,
        character.wisdom.proficient,
        character.charisma.proficient,
        character.equippedColorScheme
    ) {
        val abilities = listOf(character.strength, character.dexterity, character.constitution,
            character.intelligence, character.wisdom, character.charisma)
        abilityModifiers = abilities.map { it.modifier }.toIntArray()
        saveBonuses = abilities.map { it.saveModifier }.toIntArray()
        proficiencyBonus = character.proficiency
        advantages = character.advantages.map { it.stat }.toSet()
        disadvantages = character.disadvantages.map { it.stat }.toSet()
    }

    /**
     * Any index outside 0 to 4 falls to charisma.
     */
    private fun proficient(index: Int) = when (index) {
        0 -> strSave
        1 -> dexSave
        2 -> conSave
        3 -> intSave
        4 -> wisSave
        else -> chaSave
    }

    /**
     * Example: modifier 3, save bonus 1 and proficiency bonus 2 on a proficient save give 6.
     */
    fun saveValue(index: Int): Int =
        abilityModifiers[index] + saveBonuses[index] + if (proficient(index)) proficiencyBonus else 0

    /**
     * Zero and positive values get a plus sign, as in "+0"; negatives already carry a minus.
     */
    private fun show(index: Int): String = saveValue(index).let { if (it >= 0) "+$it" else "$it" }

    fun showStrSave() = show(0)
    fun showDexSave() = show(1)
    fun showConSave() = show(2)
    fun showIntSave() = show(3)
    fun showWisSave() = show(4)
    fun showChaSave() = show(5)

    fun toggleStrSave(checked: Boolean) { strSave = checked; notifyChange() }
    fun toggleDexSave(checked: Boolean) { dexSave = checked; notifyChange() }
    fun toggleConSave(checked: Boolean) { conSave = checked; notifyChange() }
    fun toggleIntSave(checked: Boolean) { intSave = checked; notifyChange() }
    fun toggleWisSave(checked: Boolean) { wisSave = checked; notifyChange() }
    fun toggleChaSave(checked: Boolean) { chaSave = checked; notifyChange() }

    override fun isEditable(): Boolean = editing

    fun edit() {
        editing = true
        notifyChange()
    }

    /**
     * Returns true so the long press counts as handled.
     */
    fun longEdit(): Boolean {
        edit()
        return true
    }

    /**
     * copy() skips body state, so modifiers, bonuses and proficiency bonus are copied by hand.
     * Advantages and disadvantages are not copied, so the returned model's are empty.
     */
    fun update(): SavingThrowsModel {
        editing = false
        notifyChange()
        return copy().also {
            it.abilityModifiers = abilityModifiers
            it.saveBonuses = saveBonuses
            it.proficiencyBonus = proficiencyBonus
            it.action = Action.UPDATE
        }
    }

    /**
     * Rolls the saving throw of the ability named by [type] (STR … CHA).
     */
    fun click(handler: ViewClickHandler?, type: Enum<*>): BaseModel {
        // A name not in ABILITY_NAMES gives -1, which becomes 0, so STR is used.
        val index = AbilitiesModel.ABILITY_NAMES.indexOf(type.name).coerceAtLeast(0)
        val stat = AbilitiesModel.ABILITY_STATS[index]
        return CheckRollModel("${AbilitiesModel.FORMATTED[index]} save", saveValue(index),
            stat in advantages, stat in disadvantages, colorScheme)
    }

    /**
     * Only one saving-throws row exists, so any instance matches.
     */
    override fun isSameAs(model: BaseModel): Boolean = model is SavingThrowsModel
}
