/*
 * Persists a named, optionally reselectable choice of feats. Per-level amounts say how many may be
 * picked, and levelled feats list what can be picked. updateFromModel syncs later model edits and
 * deleteWithChildren removes the owned children, both inside a Realm write transaction.
 */
package abilities

import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel
import com.google.gson.annotations.Expose
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import app.levelled.model.LevelledAmount
import app.levelled.model.LevelledFeat
import java.util.UUID

open class SelectableFeatures(
    @Expose
    var id: String = UUID.randomUUID().toString(),
    @Expose
    var name: String = "",
    @Expose
    var amountsPerLevel: RealmList<LevelledAmount> = RealmList(),
    @Expose
    var canReselect: Boolean = false,
    @Expose
    var availableFeatures: RealmList<LevelledFeat> = RealmList()
): RealmObject() {

    constructor(selectableFeaturesModel: SelectableFeaturesModel) : this(
        id = selectableFeaturesModel.id,
        name = selectableFeaturesModel.name,
        amountsPerLevel = RealmList<LevelledAmount>().apply {
            addAll(selectableFeaturesModel.amountsPerLevel.map { LevelledAmount(it) })
        },
        canReselect = selectableFeaturesModel.canReselect,
        availableFeatures = RealmList<LevelledFeat>().apply {
            addAll(selectableFeaturesModel.availableFeatures.map { LevelledFeat(it) })
        },
        )

    val amountsPerLevelList get() = amountsPerLevel
    val availableFeatureList get() = availableFeatures
    val isReselectable get() = canReselect
    val idValue get() = id
    val nameValue get() = name

    // Fits levelledAmountModel with current level and gets amount
    fun getAmountForLevel(currentLevel: Int): Int {
        // Sorted ascending by level, the last entry at or below currentLevel wins. With entries
        // level 1→2 and level 5→3, level 4 gives 2, level 7 gives 3 and level 0 gives 0.
        return amountsPerLevel
            .sortedBy { it.level }
            .findLast { currentLevel >= it.level }?.amount ?: 0
    }

    fun deleteWithChildren() {
        // toList copies each list first, since deleting an object also drops it from the live
        // RealmList being looped. This object goes last because its lists can't be read once it is
        // deleted.
        amountsPerLevel.toList().forEach { it.deleteFromRealm() }
        availableFeatures.toList().forEach {
            it.feat?.delete()
            it.deleteFromRealm()
        }
        this.deleteFromRealm()
    }

    fun updateFromModel(model: SelectableFeaturesModel, realm: Realm) {
        amountsPerLevel.clear()
        amountsPerLevel.addAll(model.amountsPerLevel.map { LevelledAmount(it) })

        model.availableFeatures.forEach { featModel ->
            val feat = availableFeatures.firstOrNull { it.featId == featModel.featId }
            if (feat != null)
                feat.updateFromModel(featModel, realm)
            else {
                availableFeatures.add(
                    LevelledFeat(featModel).apply { updateFromModel(featModel, realm) }
                )
            }
        }

        // filter builds a separate list, so removing from availableFeatures inside forEach works.
        // The FeatEntity sharing the dropped feat's id is deleted along with it.
        availableFeatures.filter { feat ->
            model.availableFeatures.none { it.featId == feat.featId }
        }.forEach { oldFeat ->
            availableFeatures.remove(oldFeat)
            realm.where(FeatEntity::class.java).equalTo("id", oldFeat.featId).findFirst()?.deleteFromRealm()
            oldFeat.deleteFromRealm()
        }

        name = model.name
        canReselect = model.canReselect
    }

}
