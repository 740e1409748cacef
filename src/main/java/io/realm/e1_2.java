/*
 * Declares accessor-style signatures for a record of String, boolean, int, Integer, Item and
 * RealmLists of AppliedEffect and WeaponDamageEntity. Each type has equally many void one-argument
 * methods and no-argument methods returning it: 18 boolean, 11 String, 6 Integer, 4 int, and one
 * each for Item and both list types.
 */
package io.realm;

import item.Item;
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.AppliedEffect;

public interface e1_2 {
    /**
     * The Integer methods can carry null, unlike the int ones such as M0 and E0.
     */
    void A0(Integer maxHitPoints);

    void B0(Integer tempHitPoints);

    String B2();

    String C0();

    void C2(boolean hasInspiration);

    boolean D0();

    int E0();

    Integer E1();

    void F(boolean flag);

    void F0(Integer weight);

    String G0();

    boolean G1();

    boolean G2();

    void H(String hair);

    void H0(boolean flag);

    void H7(RealmList<AppliedEffect> abilities);

    String I();

    void I0(RealmList<WeaponDamageEntity> proficiencies);

    boolean K2();

    void M0(int currentHitPoints);

    void M2(boolean flag);

    boolean O1();

    void P2(boolean flag);

    void Q1(Item stats);

    void R(int xp);

    boolean R0();

    void R2(int proficiencyBonus);

    boolean T();

    void T2(String title);

    void U1(boolean flag);

    Integer V1();

    void W(boolean flag);

    void W0(boolean flag);

    void W1(boolean flag);

    Item X2();

    boolean Y1();

    boolean Y2();

    void Z0(boolean flag);

    Integer Z2();

    String a();

    void a3(int age);

    void b(String backstory);

    void c(String gender);

    boolean c0();

    boolean c1();

    int c2();

    String d();

    int d0();

    void d1(String personality);

    void d2(Integer copper);

    void e(String characterClass);

    String f();

    boolean f2();

    String i();

    void j(String ideals);

    void j1(String bonds);

    Integer k1();

    String k2();

    void l2(Integer gold);

    boolean m();

    Integer m1();

    RealmList<AppliedEffect> ma();

    void n(boolean flag);

    void n0(boolean flag);

    boolean o1();

    void q0(boolean flag);

    void q2(boolean flag);

    void r2(String experienceNote);

    void s(String sex);

    void s0(boolean flag);

    boolean s2();

    boolean t();

    void t2(boolean flag);

    String u();

    void u0(Integer platinum);

    void u1(String origin);

    boolean u2();

    String v0();

    boolean v1();

    void w(boolean flag);

    Integer x1();

    int x2();

    RealmList<WeaponDamageEntity> y0();

    void z2(boolean flag);
}
