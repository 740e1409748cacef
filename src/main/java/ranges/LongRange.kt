package ranges

/**
 * A range of values of type `Long`.
 */
class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1) {

    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean = other is LongRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    /**
     * Folds each Long's high 32 bits into its low bits. Every empty range hashes to -1, matching
     * equals.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Long. */
        val EMPTY = LongRange(1, 0)
    }
}
