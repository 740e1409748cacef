/*
 * Declares a String getter a0 and a setter m0 taking a String.
 */
package io.realm;

public interface f0_2 {

    String a0();

    void m0(String value);
}
