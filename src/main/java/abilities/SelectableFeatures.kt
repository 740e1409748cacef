package abilities

import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel
import com.google.gson.annotations.Expose
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import levelled.LevelledAmount
import levelled.LevelledFeat
import java.util.UUID

open class SelectableFeatures(
    @Expose
    private var id: String = UUID.randomUUID().toString(),
    @Expose
    private var name: String = "",
    @Expose
    private var amountsPerLevel: RealmList<LevelledAmount> = RealmList(),
    @Expose
    private var canReselect: Boolean = false,
    @Expose
    private var availableFeatures: RealmList<LevelledFeat> = RealmList()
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

    fun getAmountsPerLevelList() = amountsPerLevel
    fun getAvailableFeatureList() = availableFeatures
    fun isReselectable() = canReselect
    fun getIdValue() = id
    fun getNameValue() = name

    // Fits levelledAmountModel with current level and gets amount
    fun getAmountForLevel(currentLevel: Int): Int {
        // Sorts ascending and keeps the last entry at or below currentLevel: entries at levels 1
        // and 5 give level 1's amount for level 4; below every entry gives 0.
        return amountsPerLevel
            .sortedBy { it.level }
            .findLast { currentLevel >= it.level }?.amount ?: 0
    }

    fun deleteWithChildren() {
        amountsPerLevel.toList().forEach { it.deleteFromRealm() }
        // Each entry's own feat is deleted before the entry itself.
        availableFeatures.toList().forEach {
            it.feat?.delete()
            it.deleteFromRealm()
        }
        this.deleteFromRealm()
    }

    /**
     * Amounts are rebuilt outright; features are matched by featId, so matched ones update, new
     * ones are created and unmatched ones removed.
     */
    fun updateFromModel(model: SelectableFeaturesModel, realm: Realm) {
        amountsPerLevel.clear()
        amountsPerLevel.addAll(model.amountsPerLevel.map { LevelledAmount(it) })

        // If featId repeats in the list, only the first match is updated.
        model.availableFeatures.forEach { featModel ->
            val feat = availableFeatures.firstOrNull { it.featId == featModel.featId }
            if (feat != null)
                feat.updateFromModel(featModel, realm)
            else {
                // The new FeatEntity takes a fresh random id, not one from the model.
                val newFeat = FeatEntity(featModel.feat).apply { id = UUID.randomUUID().toString() }
                realm.f0(newFeat)

                availableFeatures.add(
                    LevelledFeat(featModel).apply { updateFromModel(featModel, realm) }
                )
            }
        }

        // filter builds a separate list, so removing from availableFeatures does not disturb the
        // loop.
        availableFeatures.filter { feat ->
            model.availableFeatures.none { it.featId == feat.featId }
        }.forEach { oldFeat ->
            availableFeatures.remove(oldFeat)
            realm.x0(FeatEntity::class.java).m("id", oldFeat.featId).x()?.deleteFromRealm()
            oldFeat.deleteFromRealm()
        }

        // Name and reselect flag are copied last; id is never changed.
        name = model.name
        canReselect = model.canReselect
    }

}
