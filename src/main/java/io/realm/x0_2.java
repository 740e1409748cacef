/*
 * Declares eighteen abstract accessor signatures over String, boolean, int and Item values.
 * Implementing classes supply all the behaviour.
 */
package io.realm;

import item.Item;

// Getters and setters of a Realm model's fields.
public interface x0_2 {
    public void F1(int value);
    public String O();
    public void O5(boolean value);
    public void R9(Item value);
    public boolean S8();
    public boolean T();
    public void W(boolean value);
    public String a();
    public int a2();
    public void b(String value);
    public void c(String value);
    public String d();
    public void e(String value);
    public String f();
    public void i0(String value);
    public Item k8();
    public boolean t();
    public void w(boolean value);
}
