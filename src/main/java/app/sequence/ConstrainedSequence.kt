/*
 * Makes a sequence that can be iterated only once.
 */
package app.sequence

import java.util.concurrent.atomic.AtomicReference

class ConstrainedSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = sequence.let(::AtomicReference)

    /**
     * getAndSet(null) hands the wrapped sequence to exactly one caller, even across threads; every
     * later call throws IllegalStateException.
     */
    override fun iterator(): Iterator<T> = sequenceRef
        .getAndSet(null)
        ?.iterator()
        ?: error("This sequence can be consumed only once.")
}
