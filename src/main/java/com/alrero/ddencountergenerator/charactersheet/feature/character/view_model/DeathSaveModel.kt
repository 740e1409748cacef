/*
 * Tracks death-save success and failure counts with a theme, built from a CharacterSheet with
 * action UPDATE.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import app.themes.CosmeticTheme
import ui.contract.BaseModel.Action

data class DeathSaveModel(
    var successes: Int = 0,
    var failures: Int = 0,
    
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {
    constructor(character: CharacterSheet) : this(
        character.successes,
        character.failures,
        character.equippedColorScheme
    ){
        action = Action.UPDATE
    }

    /**
     * Unlike ConditionsModel, setters mutate and return this same instance, keeping its action;
     * counts are stored without range checks.
     */
    fun setSuccess(successes: Int) : DeathSaveModel  {
        this.successes = successes
        notifyChange()
        return this
    }

    fun setFailure(failures: Int) : DeathSaveModel  {
        this.failures = failures
        notifyChange()
        return this
    }

    /**
     * Returns a copy tagged CONTEXT_MENU, leaving this model's action untouched.
     */
    fun menu(): DeathSaveModel = copy().apply { action = Action.CONTEXT_MENU }
}
