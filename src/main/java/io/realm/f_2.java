/*
 * Declares three int getters, three int setters, and one boolean getter and setter pair.
 */
package io.realm;

public interface f_2 {
    public void Ca(int value);
    public int L5();
    public int Q9();
    public void R4(int value);
    public boolean d9();
    public int h9();
    public void l3(boolean value);
    public void s6(int value);
}
