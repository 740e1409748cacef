/*
 * Mirrors a CharacterBackground as a Gson-exposed model. The background id is copied as is, and
 * each of the three proficiency lists is rebuilt as a new ArrayList of GSONProficiencyModel
 * wrappers.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterBackground
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONProficiencyModel
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * Default arguments are evaluated on each call, so every default-built instance gets its own three
 * empty lists rather than sharing one.
 */
data class CharacterBackgroundModel(
    @Expose var backgroundId: String = "",
    @Expose var skillProficiencies: ArrayList<GSONProficiencyModel> = ArrayList(),
    @Expose var toolProficiencies: ArrayList<GSONProficiencyModel> = ArrayList(),
    @Expose var languageProficiencies: ArrayList<GSONProficiencyModel> = ArrayList()
) : BaseModel() {

    constructor(characterBackground: CharacterBackground) : this(
        characterBackground.backgroundId,
        ArrayList(characterBackground.skillProficiencies.map { GSONProficiencyModel(it) }),
        ArrayList(characterBackground.toolProficiencies.map { GSONProficiencyModel(it) }),
        ArrayList(characterBackground.languageProficiencies.map { GSONProficiencyModel(it) })
    )
}
