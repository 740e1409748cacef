/*
 * Declares the stored accessors for character sheet settings: show flags for companion,
 * conditions, feats, notes and spells, flags for editing all skills and sorting skills by ability,
 * a dcAbility string and a sectionOrder list.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.StringValue;

public interface CharacterSheetSettingsRealmInterface {
    boolean realmGet$editAllSkills();
    /**
     * Section order is a RealmList of StringValue wrappers, not plain strings, and has its own
     * setter.
     */
    RealmList<StringValue> realmGet$sectionOrder();
    boolean realmGet$showCompanion();
    boolean realmGet$showConditions();
    boolean realmGet$showFeats();
    boolean realmGet$showNotes();
    boolean realmGet$showSpells();
    boolean realmGet$sortSkillsByAbility();
    void realmSet$dcAbility(String str);
    void realmSet$editAllSkills(boolean value);
    void realmSet$sectionOrder(RealmList<StringValue> realmList);
    void realmSet$showCompanion(boolean value);
    void realmSet$showConditions(boolean value);
    void realmSet$showFeats(boolean value);
    void realmSet$showNotes(boolean value);
    void realmSet$showSpells(boolean value);
    void realmSet$sortSkillsByAbility(boolean value);

    String realmGet$dcAbility();
}
