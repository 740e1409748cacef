/*
 * Stores a skill and its proficiency level as enum name strings, so Gson writes them as plain
 * text.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill.Proficiency
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill.Skill
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * Nothing here checks the names against the enums, so any string is kept; the defaults are
 * ACROBATICS with no proficiency.
 */
data class CharacterSkillModel(
    @Expose var typeName: String = Skill.ACROBATICS.name,
    @Expose var proficiencyName: String = Proficiency.NONE.name
) : BaseModel() {

    constructor(skill: CharacterSkill): this(
        skill.typeName,
        skill.proficiencyName
    )

}
