package coroutine2

import ud.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Resumes [cont] with [Unit] through its interceptor.
 *
 * @param cont Continuation that is resumed.
 * @param completion Resumed with the error when resuming [cont] fails; the error is then rethrown.
 */
fun startCoroutineSafe(cont: Continuation<Unit>, completion: Continuation<*>) {
    try {
        h_2.b(cont.intercepted(), Result.success(Unit), null)
    } catch (e: Throwable) {
        resumeWithError(completion, e)
    }
}

fun <T> (suspend () -> T).startCoroutineCatching(completion: Continuation<T>) {
    try {
        // The coroutine is created without starting, then wrapped by its context's interceptor
        // before the first resume.
        h_2.b(createCoroutineUnintercepted(completion).intercepted(), Result.success(Unit), null)
    } catch (e: Throwable) {
        resumeWithError(completion, e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineWithReceiverCatching(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null)
{
    try {
        // Only this starter forwards onCancellation; the others pass null.
        h_2.b(createCoroutineUnintercepted(receiver, completion).intercepted(), Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithError(completion, e)
    }
}

/**
 * completion is told of the failure first; if its resumeWith throws, that exception escapes
 * instead of e.
 */
private fun resumeWithError(cont: Continuation<*>, e: Throwable) {
    cont.resumeWith(Result.failure(e))
    throw e
}
