/*
 * Declares the same accessors that SelectableFeaturesProxy overrides: id, name, canReselect, and
 * two RealmLists, amountsPerLevel of LevelledAmount and availableFeatures of LevelledFeat.
 */
package io.realm;

import app.levelled.model.LevelledAmount;
import app.levelled.model.LevelledFeat;

public interface SelectableFeaturesRealmInterface {
    boolean getCanReselect();
    RealmList<LevelledAmount> getAmountsPerLevel();
    RealmList<LevelledFeat> getAvailableFeatures();
    String getId();
    String getName();
    void setAmountsPerLevel(RealmList<LevelledAmount> realmList);
    void setAvailableFeatures(RealmList<LevelledFeat> realmList);
    void setCanReselect(boolean canReselect);
    void setId(String str);
    void setName(String str);
}
