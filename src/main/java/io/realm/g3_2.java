/*
 * Declares boolean accessors only: no-argument methods return a boolean and one-argument methods
 * take one and return void.
 */
package io.realm;

public interface g3_2 {
  public boolean O2();
  public boolean G();
  public void e3(boolean value);
  public boolean K1();
  public void O3(boolean value);
  public boolean A1();
  public void S5(boolean value);
  public boolean F2();
  public void A9(boolean value);
  public void A7(boolean value);
  public void e6(boolean value);
  public boolean S1();
}
