/*
 * Declares accessors for a name string and a RealmList of KnownFeatEntity items, which is read and
 * replaced as a whole.
 */
package io.realm;

public interface ListRealmInterface {
    String getName();
    RealmList<com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity> getItems();
    void setItems(RealmList<com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity> value);
    void setName(String value);
}
