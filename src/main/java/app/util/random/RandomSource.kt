package app.util.random

import java.io.Serializable
import platform.PlatformSupport

abstract class RandomSource {
    /**
     * All calls go to one shared instance, taken from PlatformSupport when this companion is
     * initialized.
     */
    companion object DefaultRandomSource : RandomSource(), Serializable {
        private val sharedDefault: RandomSource = PlatformSupport.instance.defaultRandom()

        override fun nextIntBounded(bound: Int): Int {
            return sharedDefault.nextIntBounded(bound)
        }

        override fun nextBits(): Int {
            return sharedDefault.nextBits()
        }

        override fun nextBitsOf(bits: Int): Int {
            return sharedDefault.nextBitsOf(bits)
        }

        override fun nextInt(origin: Int, bound: Int): Int {
            return sharedDefault.nextInt(origin, bound)
        }
    }

    abstract fun nextIntBounded(bound: Int): Int

    abstract fun nextBits(): Int

    abstract fun nextBitsOf(bits: Int): Int

    open fun nextInt(origin: Int, bound: Int): Int {
        RandomPreconditions.checkRange(origin, bound)
        val n = bound - origin
        // For example, origin -2_000_000_000 and bound 2_000_000_000 give n = -294_967_296.
        // Int.MIN_VALUE is excluded because it passes the power-of-two test below.
        if (n <= 0 && n != Int.MIN_VALUE) {
            // The range size overflowed, so draw until a value falls inside the range
            var r: Int
            do {
                r = nextBits()
            } while (r !in origin until bound)
            return r
        } else {
            // n and -n keeps only the lowest set bit, so it equals n only for powers of two (8 and
            // -8 == 8).
            if ((n and -n) == n) {
                // Power of two: the needed number of bits is enough
                val i = RandomPreconditions.log2(n)
                return origin + nextBitsOf(i)
            } else {
                // Reject draws from the incomplete last block to avoid modulo bias
                var u = nextBits() ushr 1
                var r = u % n
                // The sum wraps negative when u lies in the incomplete last block. For example, n
                // = 3 and u = Int.MAX_VALUE give r = 1, and 2147483646 + 2 overflows, so a new
                // draw is taken.
                while (u - r + (n - 1) < 0) {
                    u = nextBits() ushr 1
                    r = u % n
                }

                return origin + r
            }
        }
    }
}
