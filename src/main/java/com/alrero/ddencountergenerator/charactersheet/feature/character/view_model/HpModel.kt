package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Current and temporary hit points of the character or its companion, with the amount typed in
 * the HP sheet to deal damage, heal or set temporary HP.
 */
data class HpModel(
    var current: Int = 1,
    var tempHp: Int = 0,
    val max: Int = 1,
    val isCompanion: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    constructor(character: CharacterSheet) : this(
        character.hp,
        character.tempHp,
        character.maxHitPoints,
        colorScheme = character.equippedColorScheme
    )

    constructor(companion: CharacterCompanion, colorScheme: CosmeticTheme) : this(
        companion.currentHp,
        0,
        companion.maxHp,
        isCompanion = true,
        colorScheme = colorScheme
    )

    var change: Int = 0

    fun setChange(text: CharSequence) {
        change = text.toString().trim().toIntOrNull() ?: 0
    }

    fun showCurrent(): String = current.toString()
    fun showOutOfMax(): String = "/ $max"
    fun shouldShowTempHp(): Boolean = tempHp > 0
    fun showTempHp(): String = "+$tempHp"

    /**
     * Temporary hit points are lost first; current HP never drops below 0.
     */
    fun damageAndDismiss(sheet: BottomSheetDialog): HpModel {
        val absorbed = minOf(tempHp, change)
        tempHp -= absorbed
        current = maxOf(0, current - (change - absorbed))
        return updated(sheet)
    }

    /**
     * Healing never goes above the maximum.
     */
    fun healAndDismiss(sheet: BottomSheetDialog): HpModel {
        current = minOf(max, current + change)
        return updated(sheet)
    }

    /**
     * Temporary hit points don't stack: the typed amount replaces them.
     */
    fun setTempAndDismiss(sheet: BottomSheetDialog): HpModel {
        tempHp = maxOf(0, change)
        return updated(sheet)
    }

    private fun updated(sheet: BottomSheetDialog): HpModel {
        change = 0
        notifyChange()
        sheet.dismiss()
        return copy().apply { action = Action.UPDATE }
    }
}
