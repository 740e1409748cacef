package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Experience points: adding or setting them, and unlocking the level-up row once the next level's
 * threshold is reached.
 */
data class ExpModel(
    var current: Int = 0,
    val level: Int = 1,
    var unlockLevelUp: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    constructor(character: CharacterSheet) : this(
        character.exp,
        character.level,
        character.unlockLevelUp,
        character.equippedColorScheme
    )

    var change: Int = 0

    /**
     * Set once the sheet starts closing, so a second tap sends nothing.
     */
    var isWaitingToDismiss: Boolean = false
        private set

    fun setChange(text: CharSequence) {
        change = text.toString().trim().toIntOrNull() ?: 0
        notifyChange()
    }

    val nextLevelExp: Int? get() = THRESHOLDS.getOrNull(level)

    fun showExp(): String = nextLevelExp?.let { "$current / $it XP" } ?: "$current XP"

    fun hint(): String = nextLevelExp?.let { "${maxOf(0, it - current)} XP to level ${level + 1}" } ?: "Maximum level"

    /**
     * The level-up can be unlocked once the experience reaches the next level.
     */
    val shouldShowUnlockLevelUp: Boolean get() = !unlockLevelUp && nextLevelExp?.let { current >= it } == true

    fun addExpAndDismiss(sheet: BottomSheetDialog): ExpModel {
        current = maxOf(0, current + change)
        return dismissed(sheet)
    }

    fun setExpAndDismiss(sheet: BottomSheetDialog): ExpModel {
        current = maxOf(0, change)
        return dismissed(sheet)
    }

    fun unlockLevelUp(sheet: BottomSheetDialog): ExpModel {
        unlockLevelUp = true
        return dismissed(sheet)
    }

    private fun dismissed(sheet: BottomSheetDialog): ExpModel {
        isWaitingToDismiss = true
        change = 0
        sheet.dismiss()
        return copy().apply { action = Action.UPDATE }
    }

    companion object {
        /**
         * Experience needed for each level: index 0 is level 1, index 19 is level 20.
         */
        val THRESHOLDS = listOf(0, 300, 900, 2700, 6500, 14000, 23000, 34000, 48000, 64000,
            85000, 100000, 120000, 140000, 165000, 195000, 225000, 265000, 305000, 355000)
    }
}
