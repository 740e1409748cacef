/*
 * Declares accessors over String, boolean, Float and RealmList<MagicEffect> values: methods taking
 * a value return void, while no-argument methods return a value. Several setters, such as W7, V5
 * and D5, and several getters, such as G3, O and a, have no counterpart of the same name here. No
 * behaviour is defined, only signatures.
 */
package io.realm;

import app.charactersheet.item.MagicEffect;

public interface g1_2 {

  public void ra(String value);
  public String e8();
  public void b(String value);
  public String d();
  public void c(String value);
  public boolean c0();
  public RealmList<MagicEffect> x8();
  public void Ia(RealmList<MagicEffect> value);
  public String G3();
  public Float B1();
  public void N9(Float value);
  public boolean P4();
  public void B3(boolean value);
  public String O();
  public String a();
  public void X5(String value);
  public String i4();
  public void W3(String value);
  public boolean y5();
  public String i8();
  public void j(String value);
  public boolean sa();
  public void v9(boolean value);
  public boolean z4();
  public String f();
  public void i0(String value);
  public boolean z9();
  public void F(boolean value);
  public boolean Z6();
  public void E5(boolean value);
  public Float S();
  public void V3(Float value);
  public void W7(boolean value);
  public String i();
  public void u4(String value);
  public boolean m();
  public void q7(boolean value);
  public boolean R6();
  public void n(boolean value);
  public boolean s8();
  public void m5(boolean value);
  public boolean E6();
  public void Z5(boolean value);
  public void V5(boolean value);
  public void e(String value);
  public boolean x3();
  public void ha(boolean value);
  public void D5(boolean value);
}
