/*
 * Declares four accessors: a String getter, a String setter, an int setter and an int getter.
 */
package io.realm;

public interface r3_2 {
    String B6();

    void Ba(int i);

    void k5(String str);

    int o5();
}
