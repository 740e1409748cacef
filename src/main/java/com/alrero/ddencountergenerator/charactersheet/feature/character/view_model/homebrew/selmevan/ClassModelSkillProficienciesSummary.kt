/*
 * Turns a skill proficiency into a list line with a "- " prefix, adjusting its capitalisation and
 * separators.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import java.util.Locale

internal object ClassModelSkillProficienciesSummary : (LevelledProficiencyModel) -> CharSequence {

    override fun invoke(it: LevelledProficiencyModel): CharSequence {
        val append = StringBuilder().append("- ")
        // Capitalize the first letter, then turn commas into spaces
        val proficiency = it.proficiency
            ?.replaceFirstChar { first ->
                if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
            }
            ?.replace(",", " ")
        // "athletics,stealth" becomes "- Athletics stealth". Commas are swapped without trimming,
        // so "a, b" keeps two spaces. Titlecasing follows the device's default locale.
        return append.append(proficiency).toString()
    }
}
