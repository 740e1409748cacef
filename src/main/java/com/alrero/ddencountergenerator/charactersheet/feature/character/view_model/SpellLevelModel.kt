/*
 * Groups spells by level, showing level 0 as Cantrip and others as "Level n"; two models count as
 * the same when their levels match, whatever their color scheme.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import ui.contract.BaseModel

data class SpellLevelModel(val level: Int = 0, val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT) : ColorCustomizable(colorScheme) {
    fun displayName() = if (level == 0) "Cantrip" else "Level $level"

    override fun isSameAs(model: BaseModel): Boolean {
        return if (model is SpellLevelModel) {
            model.level == this.level
        } else false
    }
}
