/*
 * Copies a monster instance's hit points and armor class into the status model, converting each to
 * an Int, then notifies observers of the change.
 */
package app.charactersheet

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance

class MonsterInstanceUpdater(private val model: StatusModel): (MonsterInstance) -> Unit {
    fun applyMonsterInstance(it: MonsterInstance) {
        model.hp = it.hp.toInt()
        model.armor = it.ac.toInt()
        model.notifyChange()
    }

    override fun invoke(it: MonsterInstance) {
        applyMonsterInstance(it)
    }
}
