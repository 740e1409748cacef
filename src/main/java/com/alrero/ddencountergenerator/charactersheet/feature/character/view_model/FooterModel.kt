package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import ui.contract.BaseModel

/**
 * View Model for the footer of a section.
 * @param section The section this footer models.
 * @param colorScheme The color scheme to use.
 */
data class FooterModel(private val section: HeaderModel.Section, val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT): ColorCustomizable(colorScheme) {
    /**
     * Identity is the section alone, so footers of the same section with different color schemes
     * count as the same item.
     */
    override fun isSameAs(model: BaseModel): Boolean {
        return model is FooterModel
                && this.section == model.section
    }
}
