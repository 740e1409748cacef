/*
 * Holds a character's race choice as a Gson model whose @Expose fields are the ones written when
 * unexposed fields are excluded. The secondary constructor copies both ids from a CharacterRace
 * and wraps each tool and language proficiency in a LevelledProficiencyModel with an empty second
 * argument.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class CharacterRaceModel (
    @Expose var raceId: String = "",
    @Expose var subraceId: String? = "",
    @Expose var toolProficiencies: ArrayList<LevelledProficiencyModel> = arrayListOf(),
    @Expose var languageProficiencies: ArrayList<LevelledProficiencyModel> = arrayListOf()
): BaseModel() {

    constructor(characterRace: CharacterRace): this(
        characterRace.raceId,
        characterRace.subraceId,
        ArrayList(characterRace.toolProficiencies.map{ LevelledProficiencyModel(it, "") }),
        ArrayList(characterRace.languageProficiencies.map{ LevelledProficiencyModel(it, "") })
    )

}
