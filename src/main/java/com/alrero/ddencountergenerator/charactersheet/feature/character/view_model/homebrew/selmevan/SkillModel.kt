/*
 * Keeps a skill name for serialization and a collapse flag for the UI, and delete clears the skill
 * in place.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

class SkillModel(
    @Expose var name: String = ""
) : BaseModel() {
    constructor(skill: Proficiency) : this(name = skill.name) {
    }

    var shouldCollapse = false

    fun delete() {
        name = ""
        shouldCollapse = true
        // Both fields are changed before notifyChange, so listeners see the cleared name and the
        // set flag.
        notifyChange()
    }
}
