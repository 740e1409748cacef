/*
 * Declares K9 taking a String and v4 returning one, the signatures d3_2 overrides.
 */
package io.realm;

public interface e3_2 {
    void K9(String value);

    String v4();
}
