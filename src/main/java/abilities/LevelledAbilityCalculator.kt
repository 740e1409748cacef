/*
 * Groups several AbilityCalculators under a level, an optional associated text and a connector
 * enum stored by its formatted string. evaluate runs each calculator against the character and
 * hands the list of results to the connector, which reduces them to one number. The secondary
 * constructor converts a model tree into these Realm objects.
 */
package abilities

import abilities.SpecialAbility.AggregateMode as TopLevelConnector
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel
import io.realm.RealmList
import io.realm.RealmObject

open class LevelledAbilityCalculator(
    private var level: Int = 1,
    private var calculators: RealmList<AbilityCalculator> = RealmList(),
    private var topLevelConnectorStr: String = TopLevelConnector.MAX.formatted,
    private var associatedValue: String? = null
): RealmObject() {

    constructor(model: SpecialAbilityModel.LevelledAbilityCalculatorModel) : this(
        model.level,
        RealmList<AbilityCalculator>().apply {
            addAll(model.calculators.map { AbilityCalculator(it) })
        },
        model.topLevelConnector.formatted,
        model.associatedValue
    )

    fun evaluate(character: CharacterSheet): Int {
        // Results keep the calculators' list order; with no calculators the connector receives an
        // empty list.
        return getTopLevelConnector().evaluate(calculators.map { it.calculate(character) })
    }

    fun getLevel() = level
    fun getCalculators() = calculators
    /**
     * The default connector string is MAX's formatted form, and it is parsed anew on every call.
     */
    fun getTopLevelConnector() = TopLevelConnector.fromFormatted(topLevelConnectorStr)
    fun getAssociatedValue() = associatedValue
    val levelValue get() = level
    val calculatorList get() = calculators
    val topLevelConnectorEnum get() = getTopLevelConnector()
    val associatedValueText get() = associatedValue

}
