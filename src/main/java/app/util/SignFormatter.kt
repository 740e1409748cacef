/*
 * Prefixes positive numbers with a plus: 3 gives "+3", 0 gives "0", and -2 gives "-2".
 */
package app.util

import kotlin.math.sign

object SignFormatter {
    fun formatWithSign(diff: Int): String {
        return (if (diff.sign == 1) "+" else "") + diff
    }
}
