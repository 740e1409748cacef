package coroutine2

import ed.g_2
import ud.d0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Starts the coroutine in the current thread, with the thread context of [completion], until its first suspension point.
 */
fun <T> (suspend () -> T).startCoroutineDirect(completion: Continuation<T>) {
    // Results and errors below all go to actual, not to completion directly.
    val actual = g_2.a(completion)
    val value = try {
        val context = completion.context
        val oldValue = d0_2.c(context, null)
        try {
            // Runs the body on this thread with no dispatch; it returns COROUTINE_SUSPENDED if the
            // body suspended, else the result.
            startCoroutineUninterceptedOrReturn(actual)
        } finally {
            // The saved value is handed back even when the body throws, and before actual is
            // resumed.
            d0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // Failures from d0_2.c land here too; they go to actual and are never thrown to the
        // caller.
        actual.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actual.resume(value as T)
    }
}

/**
 * Starts coroutine with receiver type [R] and result type [T].
 * This function creates a coroutine, passes it the specified [receiver] and [completion] continuation.
 * The coroutine is immediately resumed running in the current thread until its first suspension point.
 */
fun <R, T> (suspend R.() -> T).startCoroutineWithReceiverDirect(receiver: R, completion: Continuation<T>) {
    val actual = g_2.a(completion)
    val value = try {
        val context = completion.context
        val oldValue = d0_2.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            d0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        actual.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actual.resume(value as T)
    }
}
