/*
 * Creates a Handler on the main looper and wraps it in HandlerContext to expose a main dispatcher.
 * createMainHandler chooses how to build an async handler according to the SDK level, falling back
 * to a plain Handler.
 */
package app.coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any failure while creating the handler or context is caught, leaving mainDispatcher null.
 */
val mainDispatcher: SupervisedJobBase? =
    runCatching { HandlerContext(createMainHandler(Looper.getMainLooper(), true)) }
        .getOrNull()

fun createMainHandler(looper: Looper, async: Boolean): Handler = if (async) {
    if (Build.VERSION.SDK_INT >= 28) {
        // On API 28 and above, the static createAsync factory is called by reflection.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        // Below 28, the three-argument constructor with async set to true is tried. Only
        // NoSuchMethodException leads to the plain handler; other reflection errors propagate.
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // No async constructor: fall back to a plain handler
            Handler(looper)
        }
    }
} else {
    Handler(looper)
}
