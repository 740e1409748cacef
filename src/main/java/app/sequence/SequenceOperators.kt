package app.sequence

/**
 * Returns a sequence containing the results of applying the given [transform] function
 * to each element of the original sequence.
 */
fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> =
    TransformingSequence(this, transform)

/**
 * Returns a sequence containing only elements matching the given [predicate].
 */
fun <T> Sequence<T>.filter(predicate: (T) -> Boolean): Sequence<T> =
    FilteringSequence(this, true, predicate)

/**
 * Appends all elements of this sequence to the given [destination] collection.
 */
fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    return destination
}

/**
 * Returns a [MutableList] filled with all elements of this sequence.
 */
fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    val destination = mutableListOf<T>()
    return toCollection(destination)
}

/**
 * Returns a [List] containing all elements.
 */
fun <T> Sequence<T>.toList(): List<T> {
    // Returns a copy, so the returned List is separate from the mutable buffer.
    return toMutableList().toList()
}

/**
 * Returns the first element yielded by the sequence, or `null` if the sequence is empty.
 */
fun <T> Sequence<T>.firstOrNull(): T? {
    // Reads at most one element, but still uses up a constrained sequence's only iteration.
    val iterator = iterator()
    return if (!iterator.hasNext()) null else iterator.next()
}

/** Creates an [Iterable] instance wrapping the original sequence. */
fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return object : Iterable<T> {
        /**
         * Asks the sequence for a fresh iterator each time, so a constrained sequence throws on
         * the second loop.
         */
        override fun iterator(): Iterator<T> = this@asIterable.iterator()
    }
}
