/*
 * Maps between stored TriggerCondition objects and the editor's condition models.
 * modelForRealmObject dispatches on the stored type, and the AND, OR and STAT models read their
 * own fields from the condition. realmObjectForModel dispatches on the model's class to the
 * matching TriggerCondition constructor.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.TriggerCondition
import app.themes.CosmeticTheme

/**
 * Converts stored trigger conditions to their models and back, one kind per [TriggerCondition.TriggerType].
 */
object TriggerConditionFactory {

    fun modelForRealmObject(condition: TriggerCondition, colorScheme: CosmeticTheme): TriggerConditionModel =
        when (condition.type) {
            // TRUE and FALSE carry no data, so only the colour scheme is passed.
            TriggerCondition.TriggerType.TRUE -> TrueTriggerConditionModel(colorScheme)
            TriggerCondition.TriggerType.FALSE -> FalseTriggerConditionModel(colorScheme)
            TriggerCondition.TriggerType.AND -> AndTriggerConditionModel(condition, colorScheme)
            TriggerCondition.TriggerType.OR -> OrTriggerConditionModel(condition, colorScheme)
            TriggerCondition.TriggerType.STAT -> StatTriggerConditionModel(condition, colorScheme)
        }

    /**
     * A model subclass not listed here falls to else and yields an empty TriggerCondition().
     */
    fun realmObjectForModel(model: TriggerConditionModel): TriggerCondition =
        when (model) {
            is AndTriggerConditionModel -> TriggerCondition(model)
            is OrTriggerConditionModel -> TriggerCondition(model)
            is StatTriggerConditionModel -> TriggerCondition(model)
            is FalseTriggerConditionModel -> TriggerCondition(model)
            is TrueTriggerConditionModel -> TriggerCondition(model)
            else -> TriggerCondition()
        }
}
