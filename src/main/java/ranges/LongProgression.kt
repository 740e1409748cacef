package ranges

import iterators.LongRangeIterator
import progression.getProgressionLastElement

/**
 * A progression of values of type `Long`.
 */
open class LongProgression
    /**
     * Creates LongProgression within the specified bounds of a closed range.
     *
     * @param start first value of progression.
     * @param endInclusive last possible value of progression.
     * @param step increment of the progression.
     */
internal constructor(
    start: Long,
    endInclusive: Long,
    step: Long
) : Iterable<Long> {
    // A zero step would never advance the iterator.
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Long.MIN_VALUE overflows back to itself, so the step's sign could not be
        // flipped.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element of the progression.
     */
    val first: Long = start

    /**
     * The last element of the progression.
     */
    val last: Long = getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    private val step: Long = step

    // The iterator stops only when it lands exactly on last, so last must be reachable from first
    // in whole steps.
    override fun iterator(): LongRangeIterator = LongProgressionIterator(first, last, step)

    companion object
}
