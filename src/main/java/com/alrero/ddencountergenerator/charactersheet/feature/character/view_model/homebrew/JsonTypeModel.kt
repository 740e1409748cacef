package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew

import com.google.gson.annotations.Expose

/**
 * A model that holds the "jsonType" field of exported JSON files.
 */
data class JsonTypeModel(
    @Expose
    val jsonType: String
)
