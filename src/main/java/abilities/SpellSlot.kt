/*
 * Stores, for one spell level, how many slots there are at each character level, as a Realm object
 * with Gson-exposed fields. It is built or refreshed from a SpellSlotModel, and getSlotsAtLevel
 * picks the highest levelled entry that is not above the given level. deleteWithLevels removes the
 * slot together with its levelled amounts.
 */
package abilities

import app.levelled.model.LevelledAmount
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class SpellSlot(
        @Expose
        var id: String = UUID.randomUUID().toString(),
        @Expose
        var level: Int = 1,
        @Expose
        var slotsPerLevel: RealmList<LevelledAmount> = RealmList()
) : RealmObject() {

    /**
     * The model's id and level are kept, and each amount is wrapped in a new Realm object.
     */
    constructor(spellSlotModel: SpellSlotModel) : this(
        spellSlotModel.id,
        spellSlotModel.level,
        RealmList<LevelledAmount>().apply {
            addAll(spellSlotModel.slotsPerLevel.map { LevelledAmount(it) })
        }
    )

    val levelNumber get() = level

    fun deleteWithLevels() {
        // The list is copied first so that deleting elements does not change the collection being
        // iterated. The children go before the parent, and all of it needs a write transaction.
        ArrayList(slotsPerLevel).forEach { it.deleteFromRealm() }
        deleteFromRealm()
    }

    fun getSlotsAtLevel(level: Int): Int {
        // Here the level argument is a character level. For example, entries 1→2 and 3→3 give 2 at
        // level 2 and 0 at level 0.
        return slotsPerLevel.sortedWith(SpellSlotAmountComparator()).lastOrNull { it.level <= level }?.amount ?: 0
    }

    /**
     * Only the levelled amounts are replaced, while id and level stay as they were.
     */
    fun updateFromModel(model: SpellSlotModel) {
        slotsPerLevel.clear()
        slotsPerLevel.addAll(model.slotsPerLevel.map { LevelledAmount(it) })
    }

    class SpellSlotAmountComparator : Comparator<LevelledAmount> {
        override fun compare(o1: LevelledAmount, o2: LevelledAmount): Int = o1.level.compareTo(o2.level)
    }

}
