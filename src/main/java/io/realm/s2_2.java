/*
 * Declares a generic interface whose single method takes one value of type T and returns nothing.
 */
package io.realm;

public interface s2_2<T> {
    void a(T t);
}
