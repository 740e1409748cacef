/*
 * Holds one term of an ability calculation: an optional character stat, an integer multiplier and
 * an operator kept as its formatted string. AbilityCalculator.calculate calls evaluate for the
 * term's value and getOperator to decide how that value enters the sum.
 */
package abilities

import abilities.SpecialAbility.Sign as OperatorType
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel
import io.realm.RealmObject
import app.charactersheet.item.StatRecord

open class AbilityOperand(
    private var stat: StatRecord? = StatRecord(),
    private var multiplier: Int = 1,
    private var operatorStr: String = OperatorType.PLUS.formatted
): RealmObject() {

    /**
     * A model with no stat gives a null stat, which makes this operand a plain constant.
     */
    constructor(model: SpecialAbilityModel.AbilityOperandModel) : this(
        model.stat?.let { StatRecord(it.formatted) },
        model.multiplierConstant,
        model.operator.formatted
    )

    /**
     * With a stat, its value is read from the sheet and passed through Ability.calculateModifier
     * when the stat is a modifier kind, then multiplied; a stat read as 3 with multiplier 2 gives
     * 6. With no stat, the multiplier itself is returned.
     */
    fun evaluate(characterSheet: CharacterSheet): Int {
        return stat?.let { stat ->
            val statValue = stat.stat.value(characterSheet, null)
            val modifiedStat = if (stat.stat.isModifier())
                Ability.calculateModifier(statValue)
            else statValue

            modifiedStat * multiplier
        } ?: multiplier
    }

    fun getMultiplierValue() = multiplier
    /**
     * Parses operatorStr on each call; the default is PLUS's formatted form.
     */
    fun getOperator() = OperatorType.fromFormatted(operatorStr)
    fun getStatRecord() = stat
    fun getStatRef() = stat
    val multiplierValue @JvmName("multiplierProperty") get() = multiplier
    val operator @JvmName("operatorProperty") get() = getOperator()

}
