/*
 * Property reference callable as a no-argument function; exposes get, getter and delegate.
 */
package app.reflect

import kotlin.reflect.KProperty as Property

interface PropertyRef<out V> : Property<V>,
  () -> V {
  fun get(): V

  val delegate: Any?

  interface Getter<out V> : Property.Getter<V>,
    () -> V

  override val getter: Getter<V>
}
