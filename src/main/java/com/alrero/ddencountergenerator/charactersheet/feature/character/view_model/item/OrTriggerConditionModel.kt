/*
 * Models the OR node of a trigger condition tree for the editor. The secondary constructor
 * rebuilds the children from a stored TriggerCondition through TriggerConditionFactory. evaluate
 * asks the children in list order.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.TriggerCondition
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose

/**
 * Holds when any nested condition holds; an empty list never holds.
 */
data class OrTriggerConditionModel(
    @Expose
    var conditions: ArrayList<TriggerConditionModel> = arrayListOf(),
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : TriggerConditionModel(colorScheme) {

    @Expose
    override val type: TriggerCondition.TriggerType = TriggerCondition.TriggerType.OR

    @Expose
    override val typeStr: String = type.name

    /**
     * Each stored child becomes its own model with the same colour scheme, so nested nodes are
     * rebuilt recursively.
     */
    constructor(triggerCondition: TriggerCondition, colorScheme: CosmeticTheme) : this(
        triggerCondition.conditions.mapTo(arrayListOf()) { TriggerConditionFactory.modelForRealmObject(it, colorScheme) },
        colorScheme
    )

    /**
     * any stops at the first child that returns true, so later children are not evaluated.
     */
    override fun evaluate(character: CharacterSheet): Boolean = conditions.any { it.evaluate(character) }
}
