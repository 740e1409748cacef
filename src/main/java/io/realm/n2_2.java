/*
 * Declares the accessor contract for a model with three string values, one int, an AbilityScores,
 * a RaceSpeed and a RacialWeapon record, and RealmLists of LevelledFeat, LevelledSpell and
 * RaceRealm. It also has five getters and five setters of LevelledProficiency lists. Each value is
 * paired with a one-argument setter.
 */
package io.realm;

import app.character.homebrew.AbilityScores;
import app.character.homebrew.RaceRealm;
import app.character.homebrew.RaceSpeed;
import app.character.homebrew.RacialWeapon;
import app.levelled.model.LevelledFeat;
import app.levelled.model.LevelledProficiency;
import app.levelled.model.LevelledSpell;

public interface n2_2 {
    String A();
    void B(RealmList<LevelledProficiency> firstItems);
    RealmList<LevelledProficiency> C();
    RealmList<LevelledFeat> C1();
    RealmList<LevelledProficiency> D();
    void K7(RealmList<RaceRealm> fourthItems);
    void N1(RacialWeapon primaryRecord);
    RealmList<RaceRealm> P8();
    AbilityScores U2();
    void V0(AbilityScores secondaryRecord);
    int X();
    void Y0(RealmList<LevelledFeat> secondItems);
    String a();
    void b(String key);
    void c(String title);
    String d();
    RaceSpeed g0();
    void h0(int count);
    void k(RealmList<LevelledProficiency> extraItems);
    RealmList<LevelledProficiency> l();
    void l1(RaceSpeed status);
    RealmList<LevelledProficiency> o();
    RealmList<LevelledProficiency> p();
    void q(RealmList<LevelledProficiency> relatedItems);
    void r(RealmList<LevelledProficiency> moreItems);
    RacialWeapon r1();
    RealmList<LevelledSpell> v();
    void x(RealmList<LevelledSpell> linkedItems);
    void y(RealmList<LevelledProficiency> trailingItems);
    void z(String label);
}
