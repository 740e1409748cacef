/*
 * Declares an interface of 68 abstract methods and no state. Members taking a single value return
 * void, and the no-argument members return strings, booleans, ints, an Integer, RacialWeapon,
 * SavingThrowAbilities or RealmLists of model types. BackgroundEquipments, the class that
 * BackgroundEquipmentsRealmProxy extends, appears here only as RealmList<BackgroundEquipments>, in
 * C5 and o3.
 */
package io.realm;

import abilities.ArchetypeEntity;
import abilities.SavingThrowAbilities;
import abilities.SelectableFeatures;
import abilities.SkillChoice;
import abilities.SpecialAbility;
import abilities.SpellSlot;
import app.character.homebrew.RacialWeapon;
import app.levelled.model.LevelledAmount;
import app.levelled.model.LevelledFeat;
import app.levelled.model.LevelledProficiency;
import app.levelled.model.LevelledSpell;
import app.sheet.model.BackgroundEquipments;

/**
 * An implementing class must supply every method listed, since none has a default body. Some list
 * types occur in two or more members, LevelledProficiency lists most of all.
 */
public interface p0_2 {
    String A();
    void B(RealmList<LevelledProficiency> value);
    RealmList<LevelledProficiency> C();
    RealmList<BackgroundEquipments> C5();
    RealmList<LevelledProficiency> D();
    void D2(RealmList<LevelledAmount> value);
    String E2();
    void H1(RealmList<SelectableFeatures> value);
    void H4(RealmList<ArchetypeEntity> value);
    RealmList<ArchetypeEntity> I2();
    void J1(boolean value);
    RealmList<SpellSlot> K();
    void K0(String value);
    void M1(RealmList<ArchetypeEntity> value);
    int M9();
    RealmList<SpecialAbility> N();
    void O0(boolean value);
    void P1(String value);
    void Q2(Integer value);
    void R1(boolean value);
    boolean S2();
    void T6(RealmList<SkillChoice> value);
    SavingThrowAbilities U8();
    Integer V2();
    RealmList<LevelledAmount> X1();
    void Y(RealmList<SpecialAbility> value);
    void Z3(RacialWeapon value);
    String a();
    void b(String value);
    int b0();
    String b1();
    void c(String value);
    void c4(int value);
    String d();
    RealmList<LevelledFeat> e0();
    void f1(RealmList<SpellSlot> value);
    void g1(String value);
    void g2(String value);
    String i1();
    void i2(boolean value);
    void ia(String value);
    void j0(RealmList<LevelledFeat> value);
    void k(RealmList<LevelledProficiency> value);
    void k0(int value);
    RealmList<LevelledProficiency> l();
    String n1();
    RealmList<LevelledProficiency> o();
    boolean o2();
    void o3(RealmList<BackgroundEquipments> value);
    RealmList<SkillChoice> o9();
    RealmList<LevelledProficiency> p();
    void q(RealmList<LevelledProficiency> value);
    String q6();
    void r(RealmList<LevelledProficiency> value);
    boolean r0();
    RacialWeapon s5();
    void t0(boolean value);
    void t1(String value);
    void u9(SavingThrowAbilities value);
    RealmList<LevelledSpell> v();
    boolean w2();
    void x(RealmList<LevelledSpell> value);
    RealmList<SelectableFeatures> x0();
    void y(RealmList<LevelledProficiency> value);
    boolean y1();
    RealmList<ArchetypeEntity> y9();
    void z(String value);
    String z1();
}
