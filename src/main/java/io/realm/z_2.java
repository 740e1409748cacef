/*
 * Declares accessor-style signatures only: a long getter and setter, eight int getters and eight
 * int setters, three String getters and three String setters, and a getter and setter for
 * AbilityScores.
 */
package io.realm;

import app.character.homebrew.AbilityScores;

public interface z_2 {
    long B7();
    void D8(int value);
    AbilityScores D9();

    int L();
    int N7();
    int S0();
    void U(int value);
    int X();

    String a();
    void b(String value);
    void c(String value);
    String d();

    int d5();
    void d8(int value);
    int g0();
    void ga(String value);
    void h0(int value);
    void h2(int value);
    String h8();
    void l6(long value);

    void p2(int value);
    void qa(int value);
    void t8(int value);
    int v2();
    int w0();
    void w5(AbilityScores abilityScores);
}
