/*
 * Yields Long values from first to last by step, finishing when it returns last itself, so no step
 * is ever added past last and values cannot overflow beyond the Long limits.
 */
package ranges

import iterators.LongRangeIterator
import java.util.NoSuchElementException

internal class LongProgressionIterator(
        first: Long,
        private val last: Long,
        private val step: Long) : LongRangeIterator() {
    /**
     * Empty when step points away from last, e.g. first 10, last 0, step 2; nextLong then throws
     * at once.
     */
    private var notFinished = if (step > 0) first <= last else first >= last
    private var next = if (notFinished) first else last

    override fun hasNext() = notFinished

    override fun nextLong(): Long {
        val value = next
        if (value == last) {
            if (!notFinished) throw NoSuchElementException()
            notFinished = false
        }
        else {
            next += step
        }
        return value
    }
}
