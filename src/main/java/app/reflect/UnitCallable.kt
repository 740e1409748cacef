/*
 * Callable metadata whose call result is Unit, parameterized by V.
 */
package app.reflect

interface UnitCallable<out V> : CallableMeta<Unit>
