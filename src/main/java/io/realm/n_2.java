/*
 * Declares getter and setter pairs for one int and three strings.
 */
package io.realm;

public interface n_2 {
    void F1(int rank);
    String O();
    int a2();
    void c(String name);
    String d();
    void e(String summary);
    String f();
    void i0(String captionText);
}
