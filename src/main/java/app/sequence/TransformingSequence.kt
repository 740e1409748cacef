/*
 * Lazily applies transformer to each element as it is pulled; each iterator call opens a new
 * iterator on the source sequence.
 */
package app.sequence

class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next() = transformer(iterator.next())
        override fun hasNext() = iterator.hasNext()
    }
}
