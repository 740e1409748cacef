/*
 * Turns each of a character's jobs into one JSON string by resolving it with findJob, wrapping it
 * in a ClassModel tagged "Class" and serializing that with a Gson that writes only @Expose fields.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

data class GSONClasses(
    @Expose var jobs: List<String> = emptyList()
) {

    constructor(character: CharacterSheet) : this(
        character.jobs.map {
            val gson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
            // The !! throws NullPointerException when findJob returns null, which aborts the whole
            // constructor.
            val jobCharacter = it.findJob()!!
            gson.toJson(ClassModel(jobCharacter, "Class"))
        }
    )

}
