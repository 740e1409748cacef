/*
 * Turns a suspend function, with or without a receiver, into a coroutine that has not started yet:
 * its first resume runs the body, and its final result or exception goes to the given completion.
 * Both builders first pass completion through probeCoroutineCreated. A compiled lambda then builds
 * its own continuation through create; any other function is wrapped in a small two-state machine.
 * That machine extends RestrictedContinuationImpl when the completion's context is
 * EmptyCoroutineContext, and ContinuationImpl, which keeps the context, otherwise. The last helper
 * returns intercepted() for a ContinuationImpl and any other continuation unchanged.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates an unintercepted coroutine from this suspend function with result type [T].
 * The body runs the first time the returned continuation is resumed; [completion] is invoked
 * when the coroutine completes with a result or an exception.
 * Resuming the coroutine again after it has completed throws [IllegalStateException].
 */
@Suppress("UNCHECKED_CAST")
fun <T> (suspend () -> T).createCoroutine(
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // Compiled suspend lambdas extend BaseContinuationImpl and can build a fresh continuation for
    // themselves, so no wrapper is needed.
    return if (this is BaseContinuationImpl) {
        create(probeCompletion)
    } else {
        val context = probeCompletion.context
        // This is an identity check, so only the exact EmptyCoroutineContext instance selects the
        // restricted variant.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        // On the first resume, label moves to 1 before the body runs, so a resume
                        // that arrives after the body suspends takes the next branch. getOrThrow
                        // rethrows a failed first resume, so the body never starts. The body gets
                        // this object as its continuation, and a value it returns directly becomes
                        // the coroutine's result.
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutine as Function1<Continuation<T>, Any?>).invoke(this)
                        }
                        // Reached only when the body suspended and later resumed this wrapper; its
                        // outcome, value or exception, is passed on to completion unchanged.
                        1 -> {
                            // Label 2 makes any further resume fail with IllegalStateException
                            // from error.
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            // With a non-empty context, ContinuationImpl stores it, so the body runs with the
            // completion's context.
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutine as Function1<Continuation<T>, Any?>).invoke(this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Creates an unintercepted coroutine from this suspend function with the given [receiver]
 * and result type [T]; otherwise behaves like [createCoroutine].
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // Follows the same steps as createCoroutine, with the receiver passed to create and, in the
    // wrappers, as the first argument of invoke.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineWithReceiver as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineWithReceiver as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], otherwise this continuation itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.unintercepted(): Continuation<T> =
    if (this is ContinuationImpl) intercepted() as Continuation<T> else this
