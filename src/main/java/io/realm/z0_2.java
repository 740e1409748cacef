/*
 * Declares accessor signatures only: a boolean pair, two String getters and two setters, and a
 * RealmList of LevelledDescription pair.
 */
package io.realm;

import app.levelled.model.LevelledDescription;

public interface z0_2 {
    boolean R5();
    void x5(boolean ready);

    String a();
    String d();

    void b(String name);
    void c(String description);

    void T3(RealmList<LevelledDescription> listOfNamedDescriptions);
    RealmList<LevelledDescription> A4();
}
