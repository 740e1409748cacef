/*
 * Declares a contract whose methods deal only in boolean values: each one either takes a single
 * boolean and returns nothing, or takes nothing and returns a boolean. The interface holds no
 * state, so whatever storage lies behind these calls belongs to the implementing class.
 */
package io.realm;

public interface j0_2 {
   public void D3(boolean value);
   public void Da(boolean value);
   public void F5(boolean value);
   public void Fa(boolean value);
   public boolean G7();
   public boolean I4();
   public boolean L3();
   public boolean N3();
   public void S3(boolean value);
   public boolean W5();
   public void W6(boolean value);
   public boolean Z8();
   public void b6(boolean value);
   public void b8(boolean value);
   public void ca(boolean value);
   public void da(boolean value);
   public void f3(boolean value);
   public boolean f7();
   public void g3(boolean value);
   public boolean h7();
   public boolean l7();
   public boolean l8();
   public void n3(boolean value);
   public boolean n5();
   public boolean n8();
   public boolean oa();
   public void p5(boolean value);
   public boolean pa();
   public boolean ua();
   public void x6(boolean value);
}
