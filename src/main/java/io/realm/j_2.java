package io.realm;

import abilities.ArchetypeEntity;
import abilities.SelectableFeatures;
import abilities.SpecialAbility;
import abilities.SpellSlot;
import app.character.homebrew.RacialWeapon;
import app.levelled.model.LevelledAmount;
import app.levelled.model.LevelledFeat;
import app.levelled.model.LevelledProficiency;
import app.levelled.model.LevelledSpell;

/**
 * Declares methods without bodies, in the shape of getters and setters, for String, int, Integer
 * and boolean values, one RacialWeapon link and several RealmList links. Most list getters pair by
 * element type with a setter that takes that list.
 */
public interface j_2 {
    public String A();
    public String b1();
    public void g2(String value);
    public void t0(boolean value);
    public String a();
    public void b(String value);
    public void c(String value);
    public String d();
    public String i1();
    /**
     * A SpecialAbility list, with Y as the setter that takes the same type.
     */
    public RealmList<SpecialAbility> N();
    public void Y(RealmList<SpecialAbility> value);
    public void g1(String value);
    public boolean r0();
    public void t1(String value);
    public String E2();
    public String z1();
    public RealmList<LevelledAmount> X1();
    public void D2(RealmList<LevelledAmount> value);
    public RealmList<ArchetypeEntity> I2();
    public void M1(RealmList<ArchetypeEntity> value);
    public int b0();
    public boolean w2();
    public RealmList<SelectableFeatures> x0();
    public void H1(RealmList<SelectableFeatures> value);
    /**
     * The only single-object link here, with U4 as the setter that takes RacialWeapon.
     */
    public RacialWeapon t3();
    public void U4(RacialWeapon value);
    public void z(String value);
    public RealmList<SpellSlot> K();
    public void f1(RealmList<SpellSlot> value);
    public void Q2(Integer value);
    /**
     * Five getter and setter pairs share the LevelledProficiency element type (l/k, o/r, C/B, p/y
     * and D/q). The compiler can't catch a call to the wrong one of them, so callers must choose
     * the pair by name.
     */
    public RealmList<LevelledProficiency> l();
    public void k(RealmList<LevelledProficiency> value);
    public Integer V2();
    public boolean y1();
    public RealmList<LevelledProficiency> o();
    public void r(RealmList<LevelledProficiency> value);
    public boolean o2();
    public void i2(boolean value);
    /**
     * LevelledFeat and LevelledSpell lists, set through j0 and x.
     */
    public RealmList<LevelledFeat> e0();
    public void j0(RealmList<LevelledFeat> value);
    public RealmList<LevelledProficiency> C();
    public void B(RealmList<LevelledProficiency> value);
    public RealmList<LevelledSpell> v();
    public void x(RealmList<LevelledSpell> value);
    public String n1();
    public void k0(int value);
    public RealmList<LevelledProficiency> p();
    public void y(RealmList<LevelledProficiency> value);
    public RealmList<LevelledProficiency> D();
    public void q(RealmList<LevelledProficiency> value);
    public void R1(boolean value);
    public void P1(String value);
    public void J1(boolean value);
    public void O0(boolean value);
    public void K0(String value);
    public boolean S2();

}
