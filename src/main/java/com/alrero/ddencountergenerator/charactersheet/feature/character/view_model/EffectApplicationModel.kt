/*
 * Holds an effect ID and an optional original value, both marked @Expose for Gson, and can be
 * built by copying these two fields from an AppliedEffect.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import com.alrero.ddencountergenerator.charactersheet.data.model.character.AppliedEffect
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class EffectApplicationModel(
    @Expose
    val effectID: String = "",
    @Expose
    var originalValue: Int? = null
) : BaseModel() {

    constructor(effectApplication: AppliedEffect) : this(
        effectApplication.effectId,
        effectApplication.originalValue
    )
}
