/*
 * Declares four accessors: an int getter, a String getter, an int setter and a String setter.
 */
package io.realm;

public interface s1_2 {
    int g();

    String f();

    void h(int i);

    void e(String str);
}
