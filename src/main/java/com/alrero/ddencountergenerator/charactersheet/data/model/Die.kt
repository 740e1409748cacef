/*
 * Dice from d4 to d20, each with display text, a face count and a step up to the next larger die,
 * with D20 stepping to itself.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model

import java.util.Random

enum class Die(val formatted: String) {
    D4("d4"),
    D6("d6"),
    D8("d8"),
    D10("d10"),
    D12("d12"),
    D20("d20");

    @JvmName("formattedText") fun getFormatted() = formatted

    val next: Die get() = when (this) {
        D4 -> D6
        D6 -> D8
        D8 -> D10
        D10 -> D12
        D12 -> D20
        D20 -> D20
    }

    fun number() = when (this) {
        D4 -> 4
        D6 -> 6
        D8 -> 8
        D10 -> 10
        D12 -> 12
        D20 -> 20
    }

    /**
     * Equals number()/2 + 1, so D8 gives 5 and D20 gives 11.
     */
    fun round() = when (this) {
        D4 -> 3
        D6 -> 4
        D8 -> 5
        D10 -> 6
        D12 -> 7
        D20 -> 11
    }

    /**
     * Returns a uniform value from 1 to the face count, using a new Random on each call.
     */
    fun roll(): Int = Random().nextInt(number()) + 1

    companion object {
        /**
         * An unknown name falls back to D4, whereas fromFormatted returns null when nothing
         * matches.
         */
        fun fromName(string: String) =
            values().firstOrNull { it.name.equals(string, true) } ?: D4

        fun fromFormatted(string: String) =
            values()
                .firstOrNull {
                    it.formatted.equals(string, ignoreCase = true)
                }
    }
}
