/*
 * Holds the six ability score bonuses of a race or subrace as mutable integers exposed to Gson,
 * each defaulting to 0. The values are either set directly or copied once from an AbilityScores
 * through the secondary constructor. The string accessors pass each bonus to
 * SignFormatter.formatWithSign for display, reading the field on every call, so later edits to the
 * fields show up in the next call.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race

import app.character.homebrew.AbilityScores
import app.util.SignFormatter
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * ViewModel for the ability score increase of a subrace/race.
 */
data class AbilityScoreIncreaseModel (
        @Expose var str: Int = 0,
        @Expose var dex: Int = 0,
        @Expose var con: Int = 0,
        @Expose var intelligence: Int = 0,
        @Expose var wis: Int = 0,
        @Expose var cha: Int = 0
) : BaseModel() {

    /**
     * Creates a new [AbilityScoreIncreaseModel] reading the data from the given [abilityScoreIncrease].
     */
    constructor(abilityScoreIncrease: AbilityScores) : this(
            abilityScoreIncrease.getStrValue(),
            abilityScoreIncrease.getDexValue(),
            abilityScoreIncrease.getConValue(),
            abilityScoreIncrease.getIntelligenceValue(),
            abilityScoreIncrease.getWisValue(),
            abilityScoreIncrease.getChaValue()
    )

    /**
     * Each accessor formats only its own field; intString reads the field named intelligence.
     */
    fun strString() = SignFormatter.formatWithSign(str)
    fun dexString() = SignFormatter.formatWithSign(dex)
    fun conString() = SignFormatter.formatWithSign(con)
    fun intString() = SignFormatter.formatWithSign(intelligence)
    fun wisString() = SignFormatter.formatWithSign(wis)
    fun chaString() = SignFormatter.formatWithSign(cha)
}
