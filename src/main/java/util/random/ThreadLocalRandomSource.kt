/*
 * Uses the calling thread's ThreadLocalRandom, so threads share no generator state.
 */
package util.random

import app.util.random.RandomGenerator
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: RandomGenerator() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * from is inclusive and until is exclusive, and until must exceed from.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
