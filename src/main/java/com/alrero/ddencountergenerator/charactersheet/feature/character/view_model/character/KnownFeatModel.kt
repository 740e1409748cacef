/*
 * Holds a known feat as an editable model whose @Expose fields Gson can serialize, and builds one
 * from a stored KnownFeatEntity.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledDescriptionModel
import com.google.gson.annotations.Expose
import java.util.UUID
import ui.contract.BaseModel

data class KnownFeatModel(
    @Expose val id: String = "Custom${UUID.randomUUID()}",

    @Expose var name: String = "",
    @Expose var descriptions: ArrayList<LevelledDescriptionModel> = arrayListOf(),
    @Expose var notes: String = "",

    @Expose val type: String = "Feat",
    @Expose var isFeature: Boolean = false,
    @Expose val jsonType: String = "feat"
) : BaseModel() {
    /**
     * Copies id, name and notes, and maps each description into a new mutable list; type,
     * isFeature and jsonType keep their defaults.
     */
    constructor(feat: KnownFeatEntity)
            : this(
        feat.id,
        feat.feat.name,
        feat.feat.descriptions.map { LevelledDescriptionModel(it) }.toCollection(
            ArrayList()
        ),
        feat.notes
    )
}
