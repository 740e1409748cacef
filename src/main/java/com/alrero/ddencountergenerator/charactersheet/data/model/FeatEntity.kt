/*
 * Stores a feat or feature as a Realm record: an id, a feature flag, a name and a list of levelled
 * descriptions, plus a notes string that is not saved. Both secondary constructors build it from a
 * view model, wrapping each of that model's descriptions in a new LevelledDescription, and delete
 * removes the descriptions before the feat itself.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.KnownFeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.io.Serializable
import java.util.UUID
import app.levelled.model.LevelledDescription

open class FeatEntity(
    var id: String = UUID.randomUUID().toString(),
    var isFeature: Boolean = false,
    var name: String = "",
    var descriptions: RealmList<LevelledDescription> = RealmList()
) : RealmObject(), Serializable {
    // Not persisted by Realm
    @Ignore
    var notes: String = ""

    constructor(feat: FeatModel) : this(
        feat.id,
        feat.isFeature,
        feat.name,
        RealmList<LevelledDescription>().apply {
            addAll(feat.descriptions.map { LevelledDescription(it) })
        }
    )
    constructor(knownFeat: KnownFeatModel) : this(
        knownFeat.id,
        knownFeat.isFeature,
        knownFeat.name,
        RealmList<LevelledDescription>().apply {
            addAll(knownFeat.descriptions.map { LevelledDescription(it) })
        }
    )

    val descriptionList get() = descriptions

    /**
     * Must run inside a Realm write transaction. The descriptions are copied to a plain list first
     * because deleting a Realm object also removes it from the live list being iterated, and they
     * go first because a deleted feat's fields can no longer be read.
     */
    fun delete() {
        descriptions.toList().forEach {
            it.deleteFromRealm()
        }
        deleteFromRealm()
    }

    private fun ordinalSuffix(i: Int): String {
        return when (i) {
            1 -> "1st"
            2 -> "2nd"
            3 -> "3rd"
            else -> "${i}th"
        }
    }

    /**
     * Uses only the first description, and an empty list gives an empty string; level 2 with text
     * "x" gives "2nd level: x".
     */
    fun levelLabel(): String {
        descriptions.firstOrNull()?.let {
            return "${ordinalSuffix(it.level)} level: ${it.description}"
        }
        return ""
    }

}
