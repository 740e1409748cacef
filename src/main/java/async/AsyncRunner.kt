package async

import android.app.Activity
import app.async.Task
import app.async.onDone
import app.async.runAsync

/**
 * Runs a block on its own thread and hands its result to a callback on the UI thread, through
 * app.async.
 */
object AsyncRunner {
    fun <T> wrap(activity: Activity, block: () -> T): Task<T> = activity.runAsync(block)

    fun <T> execute(task: Task<T>, callback: (T) -> Unit) = task.onDone(callback)
}
