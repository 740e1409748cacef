/*
 * Descending comparator that swaps its operands; reversed() returns NaturalOrderComparator, so
 * reversing twice restores ascending order.
 */
package app.util.comparison

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
