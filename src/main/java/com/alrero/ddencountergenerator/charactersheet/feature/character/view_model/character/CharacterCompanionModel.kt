/*
 * Gson-exposed view model for a character companion, built either with defaults for a new
 * companion or by copying a CharacterCompanion. The nested ability score is converted into an
 * AbilityScoreIncreaseModel, and every other field is copied directly.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.AbilityScoreIncreaseModel
import com.google.gson.annotations.Expose
import java.util.UUID
import ui.contract.BaseModel

data class CharacterCompanionModel(
    @Expose var id: String = UUID.randomUUID().toString(),
    @Expose var monsterId: Long = 0,
    @Expose var name: String = "",
    @Expose var currentHp: Int = 1,
    @Expose var maxHp: Int = 1,
    @Expose var ac: Int = 10,
    @Expose var speed: Int = 5,
    @Expose var abilityScore: AbilityScoreIncreaseModel = AbilityScoreIncreaseModel(),
    @Expose var proficiency: Int = 1,
    @Expose var initiativeModifier: Int = 0,
    @Expose var passivePerceptionModifier: Int = 0,
    @Expose var diceFormatted: String = Die.D4.formatted,
    @Expose var diceAmount: Int = 1
) : BaseModel() {

    /**
     * Passes all thirteen values by position, so this order must follow the primary constructor's
     * parameter order.
     */
    constructor(characterCompanion: CharacterCompanion) : this(
        characterCompanion.id,
        characterCompanion.monsterId,
        characterCompanion.name,
        characterCompanion.currentHp,
        characterCompanion.maxHp,
        characterCompanion.ac,
        characterCompanion.speed,
        AbilityScoreIncreaseModel(characterCompanion.abilityScore),
        characterCompanion.proficiency,
        characterCompanion.initiativeModifier,
        characterCompanion.passivePerceptionModifier,
        characterCompanion.diceFormatted,
        characterCompanion.diceAmount
    )
}
