/*
 * Describes one selectable equipment row within a numbered group, and reports each selection
 * change to the owning fragment so it can update that group's count.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import app.sheet.model.BackgroundEquipment
import app.charactersheet.skills.SkillsEquipmentFragment

data class EquipmentSelectRowModel(
    var equipment: BackgroundEquipment = BackgroundEquipment(),
    var selected: Boolean = false,
    var groupNumber: Int = 0
) : BaseModel() {

    /**
     * Defaults to true; EquipmentSelectionModel overwrites it to lock or unlock the row.
     */
    var enabled = true

    /**
     * With number 2, this gives "2 " followed by the name.
     */
    val formattedName get() =
        "${equipment.number} ${equipment.name}"

    /**
     * Builds a row that starts unselected and belongs to the given group.
     */
    constructor(equipment: BackgroundEquipment, subGroup: Int) : this(
        equipment,
        false,
        subGroup
    )

    /**
     * The parent must be a SkillsEquipmentFragment, or the cast throws.
     */
    fun toggleSelection(parent: ViewClickHandler, selected: Boolean) {
        this.selected = selected
        (parent as SkillsEquipmentFragment).updateEquipmentCount(selected, groupNumber)
    }
}
