/*
 * Formats one levelled tool proficiency as a single summary line for a class.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel

/**
 * Same "- [level] name" layout as the armor summary.
 */
internal object ClassModelToolProficienciesSummary : (LevelledProficiencyModel) -> CharSequence {

    override fun invoke(it: LevelledProficiencyModel): CharSequence {
        // Level 3 with proficiency "Lockpicks" gives "- [3] Lockpicks"; a null proficiency prints
        // as "null".
        return "- [" + it.level + "] " + it.proficiency
    }
}
