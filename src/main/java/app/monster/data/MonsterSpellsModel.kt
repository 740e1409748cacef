/*
 * Holds a monster's spells split into ten observable lists, one for each spell level from 0 to 9,
 * for data binding. updateSpells empties every list, wraps each SpellEntity in a SpellDetailModel,
 * files it by level, and then calls notifyChange once.
 */
package app.monster.data

import androidx.databinding.ObservableArrayList
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import spell.detail.SpellDetailModel
import ui.contract.BaseModel

data class MonsterSpellsModel(private val monsterName: String) : BaseModel() {

    val level0Spells = ObservableArrayList<SpellDetailModel>()
    val level1Spells = ObservableArrayList<SpellDetailModel>()
    val level2Spells = ObservableArrayList<SpellDetailModel>()
    val level3Spells = ObservableArrayList<SpellDetailModel>()
    val level4Spells = ObservableArrayList<SpellDetailModel>()
    val level5Spells = ObservableArrayList<SpellDetailModel>()
    val level6Spells = ObservableArrayList<SpellDetailModel>()
    val level7Spells = ObservableArrayList<SpellDetailModel>()
    val level8Spells = ObservableArrayList<SpellDetailModel>()
    val level9Spells = ObservableArrayList<SpellDetailModel>()

    fun updateSpells(spells: List<SpellEntity>) {
        // Clearing first makes each call replace the previous contents rather than add to them, so
        // passing the same list twice leaves no duplicates.
        level0Spells.clear()
        level1Spells.clear()
        level2Spells.clear()
        level3Spells.clear()
        level4Spells.clear()
        level5Spells.clear()
        level6Spells.clear()
        level7Spells.clear()
        level8Spells.clear()
        level9Spells.clear()
        spells.forEach { spell ->
            val detailModel = SpellDetailModel(spell, false, null, null)
            // A spell whose level is outside 0 to 9 matches no branch and goes into no list; for
            // example, a level 10 spell is dropped.
            when (spell.level) {
                0 -> level0Spells.add(detailModel)
                1 -> level1Spells.add(detailModel)
                2 -> level2Spells.add(detailModel)
                3 -> level3Spells.add(detailModel)
                4 -> level4Spells.add(detailModel)
                5 -> level5Spells.add(detailModel)
                6 -> level6Spells.add(detailModel)
                7 -> level7Spells.add(detailModel)
                8 -> level8Spells.add(detailModel)
                9 -> level9Spells.add(detailModel)
            }
        }

        // This runs only after every list is filled, so observers of the model see the finished
        // split.
        notifyChange()
    }

    fun title(): String = monsterName
}
