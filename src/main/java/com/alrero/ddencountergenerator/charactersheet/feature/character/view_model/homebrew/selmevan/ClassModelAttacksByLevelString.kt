/*
 * Builds one attack line for a level from a LevelledAmountModel, using a localized string
 * resource.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import android.content.Context
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel

internal class ClassModelAttacksByLevelString(
    private val context: Context
) : (LevelledAmountModel) -> CharSequence {

    override fun invoke(it: LevelledAmountModel): CharSequence {
        // Only an amount of exactly 1 takes the singular resource, while 0 or anything above uses
        // the plural. Amount 2 at level 5 passes "2" and "5" as the format arguments.
        return if (it.amount == 1) {
            context.getString(R.string.x_attack_since_x_level, it.amount.toString(), it.level.toString())
        } else {
            context.getString(R.string.x_attacks_since_x_level, it.amount.toString(), it.level.toString())
        }
    }
}
