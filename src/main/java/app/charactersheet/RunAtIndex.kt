/*
 * Runs the action at index when invoked; -1 means run nothing.
 */
package app.charactersheet

import java.util.ArrayList

class RunAtIndex(private val index: Int, private val actions: ArrayList<() -> Unit>) : () -> Unit {
	override operator fun invoke() {
		if (index != -1) {
			actions[index].invoke()
		}
	}
}
