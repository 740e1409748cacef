/*
 * Declares paired signatures for a record of strings, an int, AbilityScores, RaceSpeed,
 * RacialWeapon and RealmLists of LevelledProficiency, LevelledFeat and LevelledSpell. Each type
 * has as many void one-argument methods as no-argument ones returning it.
 */
package io.realm;

import app.character.homebrew.AbilityScores;
import app.character.homebrew.RaceSpeed;
import app.character.homebrew.RacialWeapon;
import app.levelled.model.LevelledFeat;
import app.levelled.model.LevelledProficiency;
import app.levelled.model.LevelledSpell;

public interface d4 {
    String A();
    /**
     * Five void methods take a RealmList<LevelledProficiency> and five return one; the signatures
     * alone do not fix which pairs with which.
     */
    void B(RealmList<LevelledProficiency> features);
    RealmList<LevelledProficiency> C();
    RealmList<LevelledFeat> C1();
    RealmList<LevelledProficiency> D();
    void N1(RacialWeapon theme);
    AbilityScores U2();
    void V0(AbilityScores race);
    int X();
    void Y0(RealmList<LevelledFeat> classes);
    String a();
    void b(String name);
    void c(String description);
    String d();
    RaceSpeed g0();
    void h0(int level);
    void k(RealmList<LevelledProficiency> armor);
    RealmList<LevelledProficiency> l();
    void l1(RaceSpeed alignment);
    RealmList<LevelledProficiency> o();
    RealmList<LevelledProficiency> p();
    void q(RealmList<LevelledProficiency> spells);
    void r(RealmList<LevelledProficiency> feats);
    RacialWeapon r1();
    RealmList<LevelledSpell> v();
    void x(RealmList<LevelledSpell> notes);
    void y(RealmList<LevelledProficiency> inventory);
    void z(String image);
}
