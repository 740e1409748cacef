/*
 * A Realm object holding a description and a shouldSelect flag, built with defaults or copied from
 * a BackgroundSkillModel; CharacterSheet stores these as tools and languages.
 */
package app.sheet.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundSkillModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

open class BackgroundSkill(
    @Expose val description: String = "",
    @Expose val shouldSelect: Boolean = false
) : RealmObject() {

    constructor(skill: BackgroundSkillModel) : this(
        description = skill.description,
        shouldSelect = skill.shouldSelect
    )
}
