/*
 * Declares accessors for a spell holder: a name, an int level, and a list of LevelledAmount
 * spells.
 */
package io.realm;

import app.levelled.model.LevelledAmount;

public interface RealmSpellHolderInterface {
    void setSpells(RealmList<LevelledAmount> value);

    RealmList<LevelledAmount> getSpells();

    String getName();

    void setName(String value);

    int getLevel();

    void setLevel(int value);
}
