/*
 * Walks an arithmetic progression from first by step and ends on last, which has to be reachable
 * from first in whole steps. It stops by equality with last instead of a bound check, so it never
 * steps beyond last or past the Int limits.
 */
package ranges

import iterators.IntIterator
import java.util.NoSuchElementException

internal class IntProgressionIterator(
        first: Int,
        private val last: Int,
        private val step: Int) : IntIterator() {
    private var notFinished = if (step > 0) first <= last else first >= last
    /**
     * An empty progression, e.g. 5 down to 3 with step 1, starts at last so the first nextInt
     * throws.
     */
    private var next = if (notFinished) first else last

    override fun hasNext() = notFinished

    override fun nextInt(): Int {
        val value = next
        // E.g. first 1, last 7, step 3 yields 1, 4, 7; returning 7 clears notFinished, and any
        // further call throws.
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
