/*
 * Combines nested trigger conditions into one that holds only when every child condition holds.
 * The secondary constructor turns each child of a stored TriggerCondition into a model through
 * TriggerConditionFactory. It passes the same color scheme to every child.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose

import app.charactersheet.item.TriggerCondition
import app.themes.CosmeticTheme

data class AndTriggerConditionModel(
    @Expose
    var conditions: ArrayList<TriggerConditionModel> = arrayListOf(),
    val conditionColorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : TriggerConditionModel(
    conditionColorScheme
) {

    @Expose
    override val type: TriggerCondition.TriggerType =
        TriggerCondition.TriggerType.AND

    @Expose
    override val typeStr: String = type.name

    constructor(
        triggerCondition: TriggerCondition,
        colorScheme: CosmeticTheme
    ) : this(
        triggerCondition.conditions.mapTo(arrayListOf()) { condition ->
            TriggerConditionFactory.modelForRealmObject(condition, colorScheme)
        },
        colorScheme
    )

    override fun evaluate(character: CharacterSheet): Boolean {
        // `all` stops at the first false child. It returns true for an empty list, so an AND with
        // no conditions always passes.
        return conditions.all { it.evaluate(character) }
    }
}
