/*
 * Declares accessors for a section group: title, subtitle and kind strings, two int counts and two
 * RealmLists of LevelledProficiency.
 */
package io.realm;

import app.levelled.model.LevelledProficiency;

public interface SectionsRealmInterface {
    int getCount();

    String getKind();

    /**
     * The primary and secondary lists are separate properties, each with its own setter.
     */
    RealmList<LevelledProficiency> getSectionList();

    RealmList<LevelledProficiency> getSecondarySectionList();

    int getSectionCount();

    String getSubtitle();

    String getTitle();

    void setCount(int value);

    void setKind(String str);

    void setSectionCount(int value);

    void setSectionList(RealmList<LevelledProficiency> realmList);

    void setSecondarySectionList(RealmList<LevelledProficiency> realmList);

    void setSubtitle(String str);

    void setTitle(String str);
}
