/*
 * Lazily yields only the source elements whose predicate result equals inverse, looking ahead one
 * element and caching it between hasNext and next.
 */
package app.sequence

class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val inverse: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {

        private val iterator = sequence.iterator()
        // -1 means not yet looked ahead, 1 means nextItem holds a kept element, 0 means the source
        // is exhausted.
        private var state: Int = -1
        private var nextItem: T? = null

        private fun computeNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                // With inverse true, matching items pass; with false, non-matching ones pass.
                if (predicate(item) == inverse) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun next(): T {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextItem
            @Suppress("UNCHECKED_CAST")
            nextItem = null
            // Back to -1 so the next hasNext or next pulls a fresh element; next also works
            // without a prior hasNext.
            state = -1
            return result as T
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }
    }
}
