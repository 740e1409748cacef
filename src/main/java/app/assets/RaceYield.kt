/*
 * Sleeps the calling thread one millisecond; handed to AsyncRunner before each race import.
 */
package app.assets

object RaceYield : () -> Unit {
    override fun invoke() {
        Thread.sleep(1)
    }
}
