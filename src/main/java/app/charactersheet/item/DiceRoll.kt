/*
 * Persists a dice expression as a die count, a die stored by its formatted name and a flat
 * constant. It can be copied from another roll or built from its view model.
 */
package app.charactersheet.item

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.DiceRollModel
import io.realm.RealmObject

open class DiceRoll(
    var diceAmount: Int = 0,
    var diceTypeName: String = Die.D4.formatted,
    var constant: Int = 0
) : RealmObject() {

    /**
     * Unrecognised names resolve to D4.
     */
    fun getDieType() = Die.fromFormatted(this.diceTypeName) ?: Die.D4

    constructor(diceRoll: DiceRoll):
            this(diceRoll.diceAmount, diceRoll.getDieType().formatted, diceRoll.constant)

    constructor(diceRollModel: DiceRollModel):
            this(diceRollModel.diceAmount, diceRollModel.diceType.formatted, diceRollModel.constant)
}
