package app.reflect

import kotlin.reflect.KCallable as Callable

/**
 * Declaration modifiers of a callable, read as flags alongside its Callable and Function views.
 */
interface CallableMeta<out R> : Callable<R>, Function<R> {
    /**
     * Returns `true` if this callable was defined as an `external` in the source code.
     */
    val isExternal: Boolean

    /**
     * Returns `true` if this callable was defined as an `infix` in the source code.
     */
    val isInfix: Boolean

    /**
     * Returns `true` if this callable was defined as an `inline` in the source code.
     */
    val isInline: Boolean

    /**
     * Returns `true` if this callable was defined as an `operator` in the source code.
     */
    val isOperator: Boolean

    /**
     * Returns `true` if this callable was defined as a `suspend` function in the source code.
     */
    override val isSuspend: Boolean
}
