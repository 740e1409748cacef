/*
 * Turns an iterator into a single-use sequence; constrainOnce never wraps an already constrained
 * one twice.
 */
package app.sequence

fun <T> Iterator<T>.asSequence(): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> = this@asSequence
}.constrainOnce()

fun <T> Sequence<T>.constrainOnce(): Sequence<T> =
    if (this is ConstrainedSequence<*>) this else ConstrainedSequence(this)
