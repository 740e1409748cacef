/*
 * Copies a chosen monster into the companion header model, setting maxHp and change both to the
 * monster's hp average truncated to an Int, then notifies observers.
 */
package app.charactersheet

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel
import com.alrero.ddencountergenerator.models.monsters.Monster

class CompanionMonsterSelected(private val model: CharacterCompanionHeaderModel): (Monster) -> Unit {
    fun applyMonster(it: Monster) {
        model.monsterId = it.id
        model.name = it.name
        model.maxHp = it.hp.average().toInt()
        model.change = model.maxHp
        model.notifyChange()
    }

    override fun invoke(it: Monster) {
        applyMonster(it)
    }
}
