/*
 * Models a monster's hit points as a number of dice of one type plus a signed constant. parse
 * reads text such as "2d8+3", toString writes it back, average gives a fixed value and generate
 * gives a random roll.
 */
package com.alrero.ddencountergenerator.models.monsters

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import app.util.ParseUtils
import diceroll.DiceType
import java.io.Serializable

@Keep
class HP(
    @Expose val diceAmount: Long,
    @Expose val diceType: DiceType,
    @Expose val constant: Long
) : Serializable {

    fun average(): Long {
        // The product is truncated to a whole number before the constant is added. If the type's
        // average were 4.5, 2 dice give 9, and a constant of 3 makes 12.
        return (diceAmount * diceType.average()).toLong() + constant
    }

    fun generate(): Long {
        var total = constant

        for (i in 0 until diceAmount) {
            total += diceType.roll()
        }

        // A negative constant can push the sum below one. For example, -5 plus rolls totalling 3
        // gives -2, which is raised to 1.
        return Math.max(total, 1)
    }

    override fun toString(): String {
        val minusOrPlus = if (constant >= 0) '+' else '-'
        return "" + diceAmount + diceType + minusOrPlus + Math.abs(constant)
    }

    companion object {
        /**
         * Parses a hit dice string such as "2d8+3" into its dice amount, dice type and constant.
         */
        fun parse(string: String): HP {
            // The text must contain 'd'. Everything before it is the dice amount, and the constant
            // keeps a leading minus when the text has '-' but no '+'.
            val diceAmount = ParseUtils.parseLongOrZero(string.substring(0, string.indexOf('d')))
            val diceType = DiceType.parse(when {
                string.indexOf('+') != -1 -> string.substring(string.indexOf('d'), string.indexOf('+'))
                string.indexOf('-') != -1 -> string.substring(string.indexOf('d'), string.indexOf('-'))
                else -> string.substring(string.indexOf('d'))
            })
            val constant = ParseUtils.parseLongOrZero(when {
                string.indexOf('+') != -1 -> string.substring(string.indexOf('+') + 1)
                string.indexOf('-') != -1 -> "-" + string.substring(string.indexOf('-') + 1)
                else -> ""
            })
            return HP(diceAmount, diceType, constant)
        }
    }
}
