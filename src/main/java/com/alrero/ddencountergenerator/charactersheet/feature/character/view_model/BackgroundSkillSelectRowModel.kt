/*
 * Holds the text, selection flag and group number of one selectable background skill row.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import ui.contract.BaseModel
import app.sheet.model.BackgroundSkill

data class BackgroundSkillSelectRowModel(
    var description: String = "",
    var selected: Boolean = false,
    var groupNumber: Int = 0
): BaseModel() {

    /**
     * Rows built from a skill always start unselected.
     */
    constructor(skill: BackgroundSkill, group: Int)
            : this(skill.description, false, group)

    fun setNewDescription(text: CharSequence) {
        description = text.toString()
    }

}
