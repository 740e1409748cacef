/*
 * Accessors for an item's stored fields. The setters, as their parameter names show, take an id,
 * name, description and type name, coin and weight unit names, value and weight multipliers,
 * attunement and naming flags, magic, cursed and intelligent flags, effects and a template item,
 * each paired with an unnamed getter.
 */
package io.realm;

public interface c1_2 {
    void I1(String valueCoinName);
    void N2(String weightUnitName);
    boolean O1();
    void Q1(items.Item template);
    String S();
    boolean T();
    int T1();
    void U0(String attunedName);
    void W(boolean magic);
    Integer X0();
    items.Item X2();
    String Z1();
    String a();
    void a1(Integer value);
    void b(String id);
    void c(String name);
    String d();
    void e(String description);
    String e1();
    String f();
    boolean h1();
    String i();
    void j(String typeName);
    boolean k7();
    boolean m();
    void m2(boolean intelligent);
    void n(boolean custom);
    void n0(boolean requiresAttunement);
    Integer o0();
    void q1(int weightMultiplier);
    void s1(Integer valueMultiplier);
    boolean t();
    void w(boolean cursed);
    void x4(boolean changesNameOnAttunement);
    void y2(String effects);
    String z0();
}
