/*
 * Holds one skill row's name, selection, enabled flag and choice group. When toggled, it tells the
 * skills fragment to update its count for that group.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.charactersheet.skills.SkillsEquipmentFragment
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class SkillSelectRowModel(var skill: String = "", var selected: Boolean = false, var groupNumber: Int = 0) :
        BaseModel() {
    var enabled = true

    constructor(skill: Proficiency, groupNumber: Int) : this(skill.name, false, groupNumber) {}

    fun toggleSelection(parent: ViewClickHandler, selected: Boolean) {
        this.selected = selected
        // This cast throws ClassCastException if the handler is not a SkillsEquipmentFragment.
        val skillsParent = parent as SkillsEquipmentFragment
        skillsParent.updateSkillCount(selected, groupNumber)
    }
}
