/*
 * Pairs a race with its subrace, both held as RaceModel, and sends a click on the pair to
 * whichever screen is the parent.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race

import com.alrero.ddencountergenerator.charactersheet.feature.edit_character.EditCharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * Model for a race-subrace pair.
 */
data class RaceSubraceModel(
        val raceModel: RaceModel,
        val subraceModel: RaceModel
): BaseModel() {

    /**
     * The parent is checked against both activity types in turn, and any other ViewClickHandler
     * makes this call do nothing.
     */
    fun showSubraceInfo(parent: ViewClickHandler) {
        (parent as? HomebrewActivity)?.apply {
            showRaceView(raceModel, subraceModel)
        }
        (parent as? EditCharacterActivity)?.forwardRaceSelection(raceModel, subraceModel)
    }
}
