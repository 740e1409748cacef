/*
 * Formats one levelled proficiency as a list line, leaving the text as it is: level 3 with "heavy"
 * gives "- [3] heavy".
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel

internal object ClassModelArmorProficienciesSummary : (LevelledProficiencyModel) -> CharSequence {

    override fun invoke(it: LevelledProficiencyModel): CharSequence {
        return "- [" + it.level + "] " + it.proficiency
    }
}
