/*
 * Declares a String-returning and a String-taking method, and the same pair for int.
 */
package io.realm;

public interface u1_2 {

    public String X3();
    public void j9(String value);

    public int g();
    public void h(int value);
}
