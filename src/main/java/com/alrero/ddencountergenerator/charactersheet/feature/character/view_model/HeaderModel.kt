package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.text.SpannableString
import android.text.Spanned
import app.themes.CosmeticTheme
import ui.contract.BaseModel

/**
 * View Model for the header of a section.
 * @param section The section this header models.
 * @param iconRes The icon of this header.
 * @param menuRes The menu for this header.
 * @param titleInfo Any extra information to go in the title.
 * @param title An alternative name for this header.
 * @param colorScheme The color scheme to use.
 */
data class HeaderModel(val section: Section,
                       val iconRes: Int,
                       val menuRes: Int,
                       val titleInfo: Spanned = SpannableString(""),
                       val isEditingSection: Boolean = false,
                       val title: String? = null,
                       val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT): ColorCustomizable(colorScheme, BaseModel.Action.CONTEXT_MENU) {

    /**
     * title is a var on a shared enum constant, so changing it affects title() and isSameAs for
     * every header of that section.
     */
    enum class Section(var title: String) {
        NOTES("Notes"), SPECIAL_ABILITY("Special Ability"), SKILLS("Skills"),
        COMPANION("Companion"), FEATS("Feats"), ARMORS("Armor"), EQUIPMENT("Equipment"),
        WEAPONS("Weapons"), SPELL_SLOTS("Spell Slots"), SPELLS("Spells");
    }

    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy,
     * and reset to null by copy().
     */
    var extraInfo: Any? = null
    override fun isSameAs(model: BaseModel): Boolean {
        // Matching uses the section's title, not the override title, icon or menu. Two headers for
        // SPELLS match even if one shows a custom title.
        return model is HeaderModel && this.section.title == model.section.title
    }

    /**
     * The override wins when it is non-null. Otherwise SPELLS gives "Spells".
     */
    fun title(): String {
        return title ?: section.title
    }

    /**
     * @return A copy of this model but with an [BaseModel.Action.UPDATE] action.
     */
    fun updateSection(): HeaderModel {
        // The copy keeps the constructor values but not extraInfo. The UPDATE action is set only
        // on the copy, so this model is unchanged.
        val model = this.copy()
        model.action = BaseModel.Action.UPDATE
        return model
    }
}
