/*
 * Declares accessors for an int, four String values and a RealmList of TriggerCondition, with a
 * setter for each getter.
 */
package io.realm;

import app.charactersheet.item.TriggerCondition;

public interface f4_2 {
    public int B1();
    public void B8(int value);
    public String Ga();
    public void J6(String value);
    public RealmList<TriggerCondition> L2();
    public String X8();
    public String a0();
    public String i();
    public void j(String value);
    public void m0(String value);
    public void r3(RealmList<TriggerCondition> value);
    public void w8(String value);
}
