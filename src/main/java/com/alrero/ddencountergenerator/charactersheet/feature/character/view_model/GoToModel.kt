package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.themes.CosmeticTheme

/**
 * View Model for navigating to a [Destination].
 * @param colorScheme The color scheme to use.
 */
data class GoToModel(var destination: Destination = Destination.NONE, val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT)
    : ColorCustomizable(colorScheme) {

    enum class Destination {
        /**
         * NONE is the default and stands for no destination chosen.
         */
        NONE, NOTES, ABILITIES, SAVES, SKILLS, COMPANION, FEATS, ARMORS, WEAPONS, SPELLS, EQUIPMENT, CONDITIONS
    }

    // -- SETTERS -----------------------------------------------------------------------------------------------------
    /**
     * Changes the destination for this model and dismisses the hosting sheet.
     *
     * Chained method.
     */
    fun goTo(destination: Destination, sheet: BottomSheetDialog): GoToModel {
        // The destination is set before the sheet is dismissed, so it is already in place once
        // dismissal runs.
        this.destination = destination
        sheet.dismiss()
        return this
    }
}
