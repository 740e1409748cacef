package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.google.gson.annotations.Expose

import app.charactersheet.item.DiceRoll

import ui.contract.BaseModel

import kotlin.math.abs

data class DiceRollModel(
    @Expose
    var diceAmount: Int = 0,
    @Expose
    var diceType: Die = Die.D4,
    @Expose
    var constant: Int = 0
) : BaseModel() {

    constructor(diceRoll: DiceRoll) : this(
        diceAmount = diceRoll.diceAmount,
        diceType = diceRoll.getDieType(),
        constant = diceRoll.constant
    )

    /**
     * Returns a user-friendly formatted version of the equation
     */
    val formatted: String
        get() {
            // Zero takes "+", but it is never shown after dice because zero is skipped.
            val sign: String = if (constant >= 0) "+" else "-"

            var result = if (diceAmount != 0) {
                "${diceAmount}${diceType.formatted}"
            } else {
                ""
            }

            // E.g. 2 dice with constant -3 give the dice text followed by " - 3".
            if (result.isNotEmpty() && constant != 0) {
                // The sign is written separately, so only the magnitude follows it
                result += " $sign ${abs(constant)}"
            } else if (result.isEmpty()) {
                // With no dice only the constant is shown, e.g. "-2" or "0".
                result = "$constant"
            }
            return result
        }

    /**
     * Returns a random value based on the current equation of this item
     */
    val value: Int
        get() {
            // Each read rolls again, so two reads can differ.
            var result = 0
            repeat(diceAmount) {
                result += diceType.roll()
            }
            return result + constant
        }

    /**
     * Returns a random value for this dice roll, capped at [cap]. If [cap] is below the minimum
     * value of the dice roll, returns the smaller of a rolled [value] and [cap].
     */
    fun valueCappedAt(cap: Int): Int {
        // Lowest possible total, with each die counted as at least 1.
        val minimumDiceRoll = this.constant + this.diceAmount
        return if (cap < minimumDiceRoll) {
            minOf(this.value, cap)
        } else {
            var attempt = this.value
            // Rerolls the whole expression until the total does not exceed cap.
            while (attempt > cap) {
                attempt = this.value
            }
            attempt
        }
    }
}
