/*
 * Renders one equipment choice group as a list line starting with "- ".
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import android.content.Context
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel

internal class ClassModelEquipmentOfChoiceString(
    private val context: Context
) : (BackgroundEquipmentsModel) -> CharSequence {

    override fun invoke(it: BackgroundEquipmentsModel): CharSequence {
        val append = StringBuilder().append("- ")
        // When amountOfChoice covers every listed item (say 2 of 2), the summary appears alone.
        // With 1 of 3, the x_from_x resource wraps choiceAmount and the summary.
        return append.append(
            if (it.amountOfChoice >= it.equipments.size) it.equipmentSummary
            else context.getString(R.string.x_from_x, it.choiceAmount, it.equipmentSummary)
        ).toString()
    }
}
