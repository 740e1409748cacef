/*
 * Property reference that can also be written, through set or its setter.
 */
package app.reflect

import kotlin.reflect.KProperty as Property

interface MutableProperty<V> : PropertyRef<V>, Property<V> {

  fun set(value: V)

  interface Setter<V> : UnitCallable<V>,
    (V) -> Unit

  val setter: Setter<V>
}
