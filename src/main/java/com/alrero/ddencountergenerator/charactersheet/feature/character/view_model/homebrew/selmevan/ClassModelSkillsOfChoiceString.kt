/*
 * Renders one class skill choice group as a "- " list line.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import android.content.Context
import com.alrero.ddencountergenerator.R

internal class ClassModelSkillsOfChoiceString(
    private val context: Context
) : (ClassSkillModel) -> CharSequence {

    override fun invoke(it: ClassSkillModel): CharSequence {
        val append = StringBuilder().append("- ")
        // If the choice count is at least the number of skills, only the summary is shown. With
        // fewer, such as 2 of 4, x_from_x wraps choiceAmount and the summary.
        return append.append(
            if (it.amountOfChoice >= it.skills.size) it.skillSummary
            else context.getString(R.string.x_from_x, it.choiceAmount, it.skillSummary)
        ).toString()
    }
}
