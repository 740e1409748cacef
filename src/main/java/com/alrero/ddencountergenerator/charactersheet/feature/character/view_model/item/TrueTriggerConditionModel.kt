/*
 * Two constant leaves of a trigger condition tree. Apart from the colour scheme and their type,
 * they carry no data, so TriggerConditionFactory builds them without reading the stored condition.
 * They give a fixed answer wherever they sit under an AND or OR node.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.TriggerCondition
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose

/**
 * A condition that always holds.
 */
class TrueTriggerConditionModel(colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT) : TriggerConditionModel(colorScheme) {
    @Expose
    override val type: TriggerCondition.TriggerType = TriggerCondition.TriggerType.TRUE

    @Expose
    override val typeStr: String = type.name

    /**
     * The character is ignored, so the result is the same for every sheet.
     */
    override fun evaluate(character: CharacterSheet): Boolean = true
}

/**
 * A condition that never holds.
 */
class FalseTriggerConditionModel(colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT) : TriggerConditionModel(colorScheme) {
    @Expose
    override val type: TriggerCondition.TriggerType = TriggerCondition.TriggerType.FALSE

    @Expose
    override val typeStr: String = type.name

    /**
     * The character is ignored here as well.
     */
    override fun evaluate(character: CharacterSheet): Boolean = false
}
