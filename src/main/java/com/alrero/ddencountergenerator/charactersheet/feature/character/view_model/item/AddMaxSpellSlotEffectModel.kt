/*
 * Models an item effect that raises a character's maximum spell slots for one level (1 to 9) by a
 * set amount. applyOn adds to the character's bonusSpellSlots and then rebuilds spellSlots from
 * the character, and reverseOn does the same with a subtraction, so the two calls must pair up for
 * the totals to return to where they started. The selectSlotLevel, selectedSlotLevelPosition,
 * getDiceConstant and setDiceConstant methods connect slotLevel and slotAmount to the editing UI,
 * and description turns them into readable text.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import app.charactersheet.item.Effect.EffectType
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * Being a data class, equals, hashCode and copy use only slotLevel and slotAmount, so two effects
 * with the same level and amount compare equal.
 */
data class AddMaxSpellSlotEffectModel(
    @Expose
    var slotLevel: Int = 1,
    @Expose
    var slotAmount: Int = 1
) : CharacterEffectModel() {

    @Expose
    override val type = EffectType.ADD_MAX_SPELL_SLOT

    @Expose
    override val typeStr = type.name

    /**
     * A stored Effect keeps the slot count in amountAlt.
     */
    constructor(effect: Effect) : this(effect.slotLevel, effect.amountAlt)
    constructor(effect: AddMaxSpellSlotEffectModel)
            : this(effect.slotLevel, effect.slotAmount)

    /**
     * Gives the ordinal ending used both in description and in the label that
     * selectedSlotLevelPosition searches for, so 2 becomes "2nd".
     */
    private fun levelSuffix() = when (slotLevel) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }

    override fun applyOn(character: CharacterSheet, originalMod: Int?): Int? {
        // A slotLevel outside 1 to 9 matches no branch and leaves the bonuses unchanged.
        when (slotLevel) {
            1 -> character.bonusSpellSlots.firstLevelSlots += slotAmount
            2 -> character.bonusSpellSlots.secondLevelSlots += slotAmount
            3 -> character.bonusSpellSlots.thirdLevelSlots += slotAmount
            4 -> character.bonusSpellSlots.fourthLevelSlots += slotAmount
            5 -> character.bonusSpellSlots.fifthLevelSlots += slotAmount
            6 -> character.bonusSpellSlots.sixthLevelSlots += slotAmount
            7 -> character.bonusSpellSlots.seventhLevelSlots += slotAmount
            8 -> character.bonusSpellSlots.eighthLevelSlots += slotAmount
            9 -> character.bonusSpellSlots.ninthLevelSlots += slotAmount
        }
        // Runs after the bonus changes so that spellSlots is rebuilt from the updated character.
        // The result is null and originalMod is not used.
        character.spellSlots.setFromModel(SpellSlotsModel().apply { setSlots(character) })

        return null
    }

    /**
     * For example, amount 2 at level 3 reads "Add 2 3rd lvl. slots to total", and an amount of
     * exactly 1 drops the plural "s".
     */
    override fun description() = "Add $slotAmount $slotLevel${levelSuffix()} lvl. slot${if (slotAmount == 1) "" else "s"} to total"

    /**
     * When nullIfZero gives null, the field shows an empty string instead of a number.
     */
    override fun getDiceConstant() = slotAmount.nullIfZero()?.toString() ?: ""
    override fun setDiceConstant(text: CharSequence) {
        // Text that is empty or not a number sets the amount to 0 and does not throw.
        slotAmount = text.toString().toIntOrNull() ?: 0
    }

    override fun reverseOn(character: CharacterSheet, originalMod: Int): Int? {
        // Does NOT consider spell slot *usages* (that is a separate effect)
        // Thus you can technically remove *more* spell slots than you added
        when (slotLevel) {
            1 -> character.bonusSpellSlots.firstLevelSlots -= slotAmount
            2 -> character.bonusSpellSlots.secondLevelSlots -= slotAmount
            3 -> character.bonusSpellSlots.thirdLevelSlots -= slotAmount
            4 -> character.bonusSpellSlots.fourthLevelSlots -= slotAmount
            5 -> character.bonusSpellSlots.fifthLevelSlots -= slotAmount
            6 -> character.bonusSpellSlots.sixthLevelSlots -= slotAmount
            7 -> character.bonusSpellSlots.seventhLevelSlots -= slotAmount
            8 -> character.bonusSpellSlots.eighthLevelSlots -= slotAmount
            9 -> character.bonusSpellSlots.ninthLevelSlots -= slotAmount
        }
        character.spellSlots.setFromModel(SpellSlotsModel().apply { setSlots(character) })
        return null
    }

    override fun selectSlotLevel(index: Int, parentModel: BaseModel) {
        // Only the label's first character is read as the level, and the level falls back to 1
        // when that character is not a digit. The parent is notified before this model.
        this.slotLevel = slotLevels[index].substring(0, 1).toIntOrNull() ?: 1
        parentModel.notifyChange()
        notifyChange()
    }

    override fun selectedSlotLevelPosition(): Int {
        // Looks up the label built from the current level, such as "3rd", and falls back to the
        // first position when no label matches.
        val idx = slotLevels.indexOf("$slotLevel${levelSuffix()}")
        return if (idx == -1) 0 else idx
    }

}
