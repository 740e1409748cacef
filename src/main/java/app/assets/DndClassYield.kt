/*
 * Sleeps the calling thread one millisecond; handed to AsyncRunner before each class import.
 */
package app.assets

object DndClassYield : () -> Unit {
    override fun invoke() {
        Thread.sleep(1)
    }
}
