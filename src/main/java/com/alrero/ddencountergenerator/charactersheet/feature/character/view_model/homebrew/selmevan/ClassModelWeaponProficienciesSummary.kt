/*
 * Formats a weapon proficiency with its level in brackets, turning underscores into spaces and
 * capitalising the first letter.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import java.util.Locale

internal object ClassModelWeaponProficienciesSummary : (LevelledProficiencyModel) -> CharSequence {

    override fun invoke(it: LevelledProficiencyModel): CharSequence {
        // Turn underscores into spaces, then capitalize the first letter
        val replaced = it.proficiency
            ?.replace("_", " ")
            ?.replaceFirstChar { first ->
                if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
            }
        // "martial_weapons" at level 1 becomes "- [1] Martial weapons". Only the first character
        // is titlecased, using the default locale.
        return "- [" + it.level + "] " + replaced
    }
}
