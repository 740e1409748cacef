/*
 * Stores a character's choices for one selectable feature group as a Realm object: the group's id
 * plus a list of feat entities built from the view model's selected features.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel
import io.realm.RealmList
import io.realm.RealmObject

open class CharacterFeatureSelection(
    var selectableFeaturesId: String = "",
    var selectedFeatures: RealmList<KnownFeatEntity> = RealmList()
): RealmObject() {
    /**
     * Returns the same persisted selectedFeatures list, not a separate copy.
     */
    val options get() = selectedFeatures

    constructor(selectableFeaturesModel: SelectableFeaturesModel) : this(
        selectableFeaturesModel.id,
        RealmList<KnownFeatEntity>().apply {
            addAll(selectableFeaturesModel.selectedFeatures.map { KnownFeatEntity(it) })
        }
    )
}
