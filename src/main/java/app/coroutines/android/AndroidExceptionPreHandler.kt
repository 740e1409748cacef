package app.coroutines.android

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * [CoroutineExceptionHandler] that passes exceptions to the pre-handler returned by
 * `Thread.getUncaughtExceptionPreHandler`, which is looked up by reflection.
 */
internal class AndroidExceptionPreHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Holds this instance until the first lookup, then the Method found or null. A failed lookup
     * is stored as null and never retried. Volatile so other threads see the stored result.
     */
    @Volatile
    private var _preHandler: Any? = this // either null, the found Method or AndroidExceptionPreHandler itself (not looked up yet)

    /**
     * Concurrent first calls may both run the lookup; whichever result is written last is kept.
     */
    private fun findPreHandler(): Method? {
        val current = _preHandler
        if (current !== this) return current as Method? // already found?
        // Find new
        val result = try {
            val declaredMethod = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // Must be public and static so that invoke(null) below can call it without a receiver.
            if(Modifier.isPublic(declaredMethod.modifiers)
                && Modifier.isStatic(declaredMethod.modifiers)
            ) declaredMethod
            else null
        } catch (t: Throwable) {
            null // lookup failed
        }
        _preHandler = result
        return result
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The pre-handler is only called on API 26 and 27
        if (Build.VERSION.SDK_INT !in 26..27) return
        // Looked up only after the version check, so other API levels never touch reflection.
        val preHandler = findPreHandler()
        // If the returned object is not an UncaughtExceptionHandler, the exception is dropped
        // here.
        val actualPreHandler = preHandler?.invoke(null)
        (actualPreHandler as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
    }
}
