/*
 * Holds a level/description pair for data binding. Level defaults to 1 and the description to
 * empty. delete clears the text and raises shouldCollapse so the view can fold away.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import app.levelled.model.LevelledDescription
import app.util.ParseUtils

class LevelledDescriptionModel(
        @Expose var level: Int = 1,
        @Expose var description: String = ""
) : BaseModel() {
    constructor(description: LevelledDescription) : this(description.level, description.description)

    // Set to true when this is deleted, so the whole view collapses.
    var shouldCollapse = false

    fun delete() {
        description = ""
        shouldCollapse = true
        notifyChange()
    }

    fun setNewLevel(text: CharSequence) {
        // Non-numeric text falls back to level 1.
        level = ParseUtils.parseLongOr(text.toString(), 1L).toInt()
    }

    fun setNewDescription(text: CharSequence) {
        description = text.toString()
        notifyChange()
    }

    /**
     * Level 1 shows as an empty field, so level 1 and unparsable input look the same.
     */
    val levelText: String get() = level.takeIf { it != 1 }?.toString() ?: ""
}
