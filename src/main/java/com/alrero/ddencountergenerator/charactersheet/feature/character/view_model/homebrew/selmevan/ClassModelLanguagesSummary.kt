/*
 * Formats a levelled proficiency as a language list line, "- " plus the text, and leaves the level
 * out.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel

internal object ClassModelLanguagesSummary : (LevelledProficiencyModel) -> CharSequence {

    override fun invoke(it: LevelledProficiencyModel): CharSequence {
        return "- " + it.proficiency
    }
}
