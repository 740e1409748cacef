/*
 * Sleeps the calling thread one millisecond; handed to AsyncRunner before each background import.
 */
package app.assets

object BackgroundYield : () -> Unit {
    override fun invoke() {
        Thread.sleep(1)
    }
}
