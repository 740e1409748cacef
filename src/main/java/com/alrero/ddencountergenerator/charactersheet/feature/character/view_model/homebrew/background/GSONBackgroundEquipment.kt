/*
 * Holds the same four exposed fields as EquipmentModel as a data class, with equality and copy,
 * and can be filled from a BackgroundEquipment. It has no editing logic.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background

import app.sheet.model.BackgroundEquipment
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class GSONBackgroundEquipment(
        @Expose var name: String = "",
        @Expose var number: Int = 1,
        @Expose var description: String = "",
        @Expose var ammunitionTypeName: String? = null
) : BaseModel() {
    /**
     * Copies each field as it is; number is not clamped here, unlike EquipmentModel.setNewNumber.
     */
    constructor(backgroundEquipment: BackgroundEquipment) : this(
            name = backgroundEquipment.name,
            number = backgroundEquipment.number,
            description = backgroundEquipment.description,
            ammunitionTypeName = backgroundEquipment.ammunitionTypeName
    )
}
