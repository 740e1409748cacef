/*
 * Declares methods without bodies, so all behavior comes from the classes that implement them.
 * They take the shape of getters with no arguments and setters with one argument and a void
 * result, over String, int, Integer and boolean values and one RealmList of WeaponDamageEntity.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity;

public interface j4_2 {
    public String a();
    public String d();
    public void H(String value);
    public void j(String value);
    /**
     * Getters and setters typed Integer can carry null, while those typed int always return or
     * take a number.
     */
    public Integer E1();
    public boolean m();
    public int c2();
    public int x2();
    public String u();
    public void s(String value);
    public void e(String value);
    public String i();
    public int E0();
    public boolean K2();
    public boolean G1();
    public boolean v1();
    /**
     * The one list-typed getter, which pairs by type with the setter I0.
     */
    public RealmList<WeaponDamageEntity> y0();
    public Integer x1();
    public Integer m1();
    public boolean D0();
    public String B2();
    public void d1(String value);
    public void T2(String value);
    public boolean Y1();
    public void H0(boolean value);
    public String G0();
    public boolean R0();
    public void c(String value);
    public Integer Z2();
    public int d0();
    public boolean s2();
    public String v0();
    public void r2(String value);
    public boolean Y2();
    public void R(int value);
    public void R2(int value);
    public void M0(int value);
    public void q2(boolean value);
    public void a3(int value);
    public Integer V1();
    public boolean G2();
    public boolean o1();
    public void W0(boolean value);
    public void W1(boolean value);
    public boolean c0();
    public void M2(boolean value);
    public void Z0(boolean value);
    public void q0(boolean value);
    public void t2(boolean value);
    public void j1(String value);
    public void U1(boolean value);
    public void n(boolean value);
    public Integer k1();
    public void l2(Integer value);
    public void A0(Integer value);
    public String C0();
    public boolean c1();
    public void u0(Integer value);
    /**
     * Takes the same RealmList<WeaponDamageEntity> type that y0 returns.
     */
    public void I0(RealmList<WeaponDamageEntity> value);
    public void c7(String value);
    public void F(boolean value);
    public boolean f2();
    public String o4();
    public String k2();
    public void s0(boolean value);
    public void C2(boolean value);
    public void F0(Integer value);
    public void d2(Integer value);
    public void P2(boolean value);
    public void B0(Integer value);
    public void u1(String value);
    public void b(String value);
    public String I();
    public String f();
    public boolean u2();
    public void z2(boolean value);
}
