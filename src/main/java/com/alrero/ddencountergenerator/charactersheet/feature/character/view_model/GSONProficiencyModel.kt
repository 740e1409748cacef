/*
 * Carries a proficiency's type name and name as Gson-exposed fields for serialization.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * Used to convert a [Proficiency] to a serialized version.
 */
data class GSONProficiencyModel(@Expose var typeName: String = "",
                                @Expose var name: String = ""): BaseModel() {

    /**
     * Copies only typeName and name from the Proficiency, and nothing else from it is kept.
     */
    constructor(proficiency: Proficiency) : this(proficiency.typeName, proficiency.name)
}
