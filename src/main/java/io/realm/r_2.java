/*
 * Declares getters and setters for a model: two lists of background skills, and one list each of
 * background equipment, weapons, levelled feats and skill choices, all held as RealmList, plus two
 * String values and one int value.
 */
package io.realm;

import app.levelled.model.LevelledFeat;
import app.sheet.model.BackgroundEquipments;
import app.sheet.model.BackgroundSkill;
import abilities.SkillChoice;
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon;

public interface r_2 {
    RealmList<BackgroundSkill> B9();

    RealmList<BackgroundEquipments> E();

    void K3(int i);

    void M(RealmList<SkillChoice> realmList);

    int O4();

    void T0(RealmList<Weapon> realmList);

    void V8(RealmList<BackgroundSkill> realmList);

    RealmList<Weapon> W2();

    String a();

    void b(String str);

    void c(String str);

    String d();

    RealmList<LevelledFeat> e0();

    RealmList<SkillChoice> f0();

    void j0(RealmList<LevelledFeat> realmList);

    void l0(RealmList<BackgroundEquipments> realmList);

    RealmList<BackgroundSkill> o();

    void q(RealmList<BackgroundSkill> realmList);
}
