/*
 * Sums a Realm-stored list of operands into one integer for a character sheet. Each operand's
 * value is multiplied by what asMultiplier returns for its operator. The secondary constructor
 * builds the list from a model.
 */
package abilities

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel
import io.realm.RealmList
import io.realm.RealmObject

// Calculates a number from statics and key statistics.
open class AbilityCalculator(
    private var operands: RealmList<AbilityOperand> = RealmList()
): RealmObject() {

    constructor(model: SpecialAbilityModel.AbilityCalculatorModel): this(
        operands = RealmList<AbilityOperand>().apply {
            addAll(model.operands.map { AbilityOperand(it) })
        }
    )

    fun getOperands() = operands
    val operandList get() = operands

    /**
     * The fold starts at 0, so an empty operand list yields 0. Each operand's operator is parsed
     * again from its stored string on every call.
     */
    fun calculate(character: CharacterSheet): Int = operands.fold(0) { acc, operand ->
        acc + (operand.evaluate(character) * operand.getOperator().asMultiplier())
    }
}
