/*
 * Sleeps the calling thread one millisecond; handed to AsyncRunner before each item import.
 */
package app.assets

object ItemYield : () -> Unit {
    override fun invoke() {
        Thread.sleep(1)
    }
}
