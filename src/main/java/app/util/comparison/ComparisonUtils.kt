/*
 * Null-tolerant comparison helpers: nulls sort before any value, and reverseOrder returns the
 * shared descending comparator.
 */
package app.util.comparison

internal fun <T : Comparable<*>> compareNullsFirst(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

@Suppress("UNCHECKED_CAST")
internal fun <T: Comparable<T>> reverseOrder() = ReverseOrderComparator as Comparator<T>
