/*
 * Groups a titled list of feats, wrapping each in a FeatModel that shares one level and theme.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import androidx.databinding.ObservableArrayList
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import app.themes.CosmeticTheme

class DisplayFeatureModel(
        val title: String = "",
        val feats: List<FeatEntity> = emptyList(),
        val level: Int = 1,

        val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {
    /**
     * Built once from title, so "Feats" becomes "Feats:".
     */
    var formattedTitle = "$title:"

    /**
     * Filled once at construction in feats order, then notifyChange runs.
     */
    var observableFeatures = ObservableArrayList<FeatModel>().apply {
        feats.forEach { add(FeatModel(it, level, colorScheme)) }
        notifyChange()
    }
}
