/*
 * Carries a skill subheader's text and the theme given to ColorCustomizable, which defaults to
 * CosmeticTheme.DEFAULT.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme

data class SkillSubheaderModel(val subtitle: String, val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT) : ColorCustomizable(colorScheme)
