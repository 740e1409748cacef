/*
 * Six comparison operators, each with a display symbol; compare applies the chosen operator to two
 * Comparable values, and parseFormatted maps a symbol back to its constant.
 */
package app.charactersheet.item

enum class ComparisonOperator(val formatted: String) {

    LOWER_THAN("<"),
    LOWER_THAN_EQUAL("≤"),
    EQUAL("="),
    NOT_EQUAL("≠"),
    HIGHER_THAN(">"),
    HIGHER_THAN_EQUAL("≥");

    fun <T: Comparable<T>> compare(o1: T, o2: T): Boolean {
        return when(this) {
            LOWER_THAN -> o1 < o2
            LOWER_THAN_EQUAL -> o1 <= o2
            EQUAL -> o1 == o2
            NOT_EQUAL -> o1 != o2
            HIGHER_THAN -> o1 > o2
            HIGHER_THAN_EQUAL -> o1 >= o2
        }
    }

    companion object {

        fun parseFormatted(str: String): ComparisonOperator {
            // Any symbol that matches no constant falls back to LOWER_THAN instead of throwing.
            return values().find { it.formatted == str } ?: LOWER_THAN
        }

    }

}
