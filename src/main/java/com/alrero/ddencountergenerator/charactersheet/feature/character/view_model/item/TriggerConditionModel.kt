package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.TriggerCondition
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import ui.contract.ViewClickHandler

/**
 * One node of an effect's trigger condition. The editor lists the STAT nodes as rows joined by
 * "and"/"or" ([previousOperator]); the members a row binds are answered here for every kind and
 * filled in by [StatTriggerConditionModel].
 */
abstract class TriggerConditionModel(colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT) : ColorCustomizable(colorScheme) {

    abstract val type: TriggerCondition.TriggerType
    abstract val typeStr: String

    abstract fun evaluate(character: CharacterSheet): Boolean

    /**
     * AND or OR joining this row to the one above; null on the first row.
     */
    var previousOperator: TriggerCondition.TriggerType? = null

    /**
     * Set when the row is deleted; collapsed rows are left out when the tree is rebuilt.
     */
    var shouldCollapse: Boolean = false

    open val valid: Boolean get() = true

    val connectors = listOf(TriggerCondition.TriggerType.AND.formatted, TriggerCondition.TriggerType.OR.formatted)
    val shouldShowConnector get() = previousOperator != null

    fun selectedConnectorTypePosition(): Int = if (previousOperator == TriggerCondition.TriggerType.OR) 1 else 0

    fun selectConnectorType(position: Int) {
        if (previousOperator != null) {
            previousOperator = if (position == 1) TriggerCondition.TriggerType.OR else TriggerCondition.TriggerType.AND
        }
    }

    fun delete() {
        shouldCollapse = true
        notifyChange()
    }

    open val stats: List<String> get() = emptyList()
    open val comparators: List<String> get() = emptyList()
    open val specialAbilityName: String get() = ""
    open val valueString: String get() = ""

    open fun selectedStatPosition(): Int = 0
    open fun selectStat(position: Int) {}
    open fun selectedComparatorPosition(): Int = 0
    open fun selectComparator(position: Int) {}
    open fun shouldShowSpecialAbility(): Boolean = false
    open fun selectSpecialAbility(parent: ViewClickHandler) {}
    open fun setConditionValue(text: CharSequence) {}
}
