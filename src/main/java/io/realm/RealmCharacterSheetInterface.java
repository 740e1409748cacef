/*
 * Declares the accessor contract for a character sheet: a name, and three separate lists of
 * Proficiency objects for spells, items and features, each with a getter and a setter.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency;

public interface RealmCharacterSheetInterface {
    String getName();

    void setSpells(RealmList<Proficiency> spells);

    RealmList<Proficiency> getSpells();

    void setItems(RealmList<Proficiency> items);

    RealmList<Proficiency> getItems();

    RealmList<Proficiency> getFeatures();

    void setFeatures(RealmList<Proficiency> features);

    void setName(String value);
}
