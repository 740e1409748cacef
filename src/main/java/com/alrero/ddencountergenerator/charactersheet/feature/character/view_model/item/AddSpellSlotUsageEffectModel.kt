/*
 * Models an item effect that restores available uses of spell slots at one level (1 to 9) by a set
 * amount. applyOn and reverseOn change character.spellSlots directly. Unlike the maximum-slot
 * effect, they leave bonusSpellSlots alone and do not rebuild spellSlots, so nothing here limits
 * the count to the character's maximum. The slot-level selector and the dice-constant field
 * connect slotLevel and slotAmount to the UI in the same way as AddMaxSpellSlotEffectModel.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import app.charactersheet.item.Effect.EffectType
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * Equality and copy use only slotLevel and slotAmount.
 */
data class AddSpellSlotUsageEffectModel(
    @Expose
    var slotLevel: Int = 1,
    @Expose
    var slotAmount: Int = 1
) : CharacterEffectModel() {

    @Expose
    override val type = EffectType.ADD_SPELL_SLOT_USAGE

    @Expose
    override val typeStr = type.name

    /**
     * The count is read from the stored Effect's amountAlt.
     */
    constructor(effect: Effect) : this(effect.slotLevel, effect.amountAlt)
    constructor(effect: AddSpellSlotUsageEffectModel)
            : this(effect.slotLevel, effect.slotAmount)

    /**
     * Supplies the ending for both description and the selector label, so 1 becomes "1st".
     */
    private fun levelSuffix() = when (slotLevel) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }

    override fun applyOn(character: CharacterSheet, originalMod: Int?): Int? {
        // Levels outside 1 to 9 fall through and change nothing. There is no check against the
        // maximum, so a count can go above it.
        when (slotLevel) {
            1 -> character.spellSlots.firstLevelSlots += slotAmount
            2 -> character.spellSlots.secondLevelSlots += slotAmount
            3 -> character.spellSlots.thirdLevelSlots += slotAmount
            4 -> character.spellSlots.fourthLevelSlots += slotAmount
            5 -> character.spellSlots.fifthLevelSlots += slotAmount
            6 -> character.spellSlots.sixthLevelSlots += slotAmount
            7 -> character.spellSlots.seventhLevelSlots += slotAmount
            8 -> character.spellSlots.eighthLevelSlots += slotAmount
            9 -> character.spellSlots.ninthLevelSlots += slotAmount
        }

        // Returns null, and originalMod plays no part.
        return null
    }

    /**
     * For example, amount 1 at level 4 reads "Recover 1 4th lvl. slot".
     */
    override fun description() = "Recover $slotAmount $slotLevel${levelSuffix()} lvl. slot${if (slotAmount == 1) "" else "s"}"

    /**
     * An empty string is shown whenever nullIfZero yields null.
     */
    override fun getDiceConstant() = slotAmount.nullIfZero()?.toString() ?: ""
    override fun setDiceConstant(text: CharSequence) {
        // Input that cannot be parsed becomes 0.
        slotAmount = text.toString().toIntOrNull() ?: 0
    }

    override fun reverseOn(character: CharacterSheet, originalMod: Int): Int? {
        // Does NOT consider spell slot *totals* (that is a separate effect)
        // Thus you can technically remove *more* spell slots than you added
        when (slotLevel) {
            1 -> character.spellSlots.firstLevelSlots -= slotAmount
            2 -> character.spellSlots.secondLevelSlots -= slotAmount
            3 -> character.spellSlots.thirdLevelSlots -= slotAmount
            4 -> character.spellSlots.fourthLevelSlots -= slotAmount
            5 -> character.spellSlots.fifthLevelSlots -= slotAmount
            6 -> character.spellSlots.sixthLevelSlots -= slotAmount
            7 -> character.spellSlots.seventhLevelSlots -= slotAmount
            8 -> character.spellSlots.eighthLevelSlots -= slotAmount
            9 -> character.spellSlots.ninthLevelSlots -= slotAmount
        }
        return null
    }

    override fun selectSlotLevel(index: Int, parentModel: BaseModel) {
        // Reads only the first character of the chosen label and uses level 1 when that character
        // is not a digit.
        this.slotLevel = slotLevels[index].substring(0, 1).toIntOrNull() ?: 1
        parentModel.notifyChange()
        notifyChange()
    }

    override fun selectedSlotLevelPosition(): Int {
        // Returns 0 when no label such as "5th" matches, so the selector still has a valid
        // position.
        val idx = slotLevels.indexOf("$slotLevel${levelSuffix()}")
        return if (idx == -1) 0 else idx
    }

}
