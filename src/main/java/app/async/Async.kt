package app.async

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Work started by [runAsync]: the block runs on its own thread at once, and the callback given to
 * [onDone] gets its result on the UI thread, unless the activity has been destroyed by then.
 */
class Task<T>(private val activity: Activity, block: () -> T) {
    var callback: ((T) -> Unit)? = null

    init {
        Thread {
            val result = block()
            // Posted to the UI thread, so a callback set right after runAsync returns is in place
            Handler(Looper.getMainLooper()).post { if (!activity.isDestroyed) callback?.invoke(result) }
        }.start()
    }
}

fun <T> Activity.runAsync(block: () -> T) = Task(this, block)

fun <T> Task<T>.onDone(callback: (T) -> Unit) = apply { this.callback = callback }
