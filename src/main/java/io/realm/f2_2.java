package io.realm;

/**
 * Callback receiving a value of type T together with an e2_2 details object.
 */
public interface f2_2<T> {

    void a(T value, e2_2 details);
}
