/*
 * Holds one class entry of a character, with job id, optional archetype and subtype, level, dice
 * and levelled tool and language proficiencies, for Gson serialization. The secondary constructor
 * copies a CharacterJob field by field and wraps each proficiency with an empty second argument.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * With no arguments it gives level 1, dice 1 and null archetype and subtype.
 */
data class JobModel(
    @Expose var jobId: String = "",
    @Expose var archetypeId: String? = null,
    @Expose var subtypeId: String? = null,
    @Expose var level: Int = 1,
    @Expose var dice: Int = 1,
    @Expose var toolProficiencies: ArrayList<LevelledProficiencyModel> = arrayListOf(),
    @Expose var languageProficiencies: ArrayList<LevelledProficiencyModel> = arrayListOf()
) : BaseModel() {

    constructor(job: CharacterJob): this(
        job.jobId,
        job.archetypeId,
        job.subtypeId,
        job.level,
        job.dice,
        ArrayList(job.toolProficiencies.map{ LevelledProficiencyModel(it, "") }),
        ArrayList(job.languageProficiencies.map{ LevelledProficiencyModel(it, "") })
    )

}
