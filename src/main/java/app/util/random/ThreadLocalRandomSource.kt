/*
 * Serves its Random from a RandomStorage, fetched again on every access.
 */
package app.util.random

import java.util.Random

class ThreadLocalRandomSource : RandomGenerator() {
    private val implStorage: RandomStorage = RandomStorage()

    override val random: Random
        get() = implStorage.get()
}
