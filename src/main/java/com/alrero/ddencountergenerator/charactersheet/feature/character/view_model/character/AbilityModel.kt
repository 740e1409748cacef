/*
 * Mutable, Gson-serializable view model for a single ability, created either with default values
 * or by copying an Ability.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class AbilityModel(
    @Expose var score: Int = 10,
    @Expose var save: Boolean = false,
    @Expose var scoreModifier: Int = 0,
    @Expose var saveModifier: Int = 0
) : BaseModel() {

    /**
     * Copies the four values by position, so their order must match the primary constructor's
     * parameter order.
     */
    constructor(ability: Ability) : this(
        ability.score,
        ability.save,
        ability.scoreModifier,
        ability.saveModifier
    )
}
