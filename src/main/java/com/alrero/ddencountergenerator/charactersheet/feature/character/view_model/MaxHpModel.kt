/*
 * Holds the maximum hit points for the character or a companion, with the amount typed in the
 * sheet; setMaxAndDismiss replaces the maximum and returns an UPDATE copy. The theme goes to
 * ColorCustomizable as spellMod.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Maximum hit points. [hpMods] is the part of [current] that comes from modifiers, so the stored
 * base is current − hpMods.
 */
data class MaxHpModel(
    var current: Int = 1,
    val hpMods: Int = 0,
    val hitDice: Int = 0,
    val isCompanion: Boolean = false,
    val spellMod: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(spellMod) {

    /**
     * hpMods is the modifier part, maxHitPoints minus baseHp; hitDice keeps its default of 0.
     */
    constructor(character: CharacterSheet) : this(
        character.maxHitPoints,
        character.maxHitPoints - character.baseHp,
        spellMod = character.equippedColorScheme
    )

    /**
     * Companions have no modifiers, so hpMods stays 0.
     */
    constructor(companion: CharacterCompanion, colorScheme: CosmeticTheme) : this(
        companion.maxHp,
        isCompanion = true,
        spellMod = colorScheme
    )

    var change: Int = 0

    fun setChange(text: CharSequence) {
        change = text.toString().trim().toIntOrNull() ?: 0
    }

    fun showCurrent(): String = current.toString()

    fun setMaxAndDismiss(sheet: BottomSheetDialog): MaxHpModel {
        // A blank, unparsable or 0 entry keeps the old value. hpMods is unchanged, so current 30
        // and hpMods 5 set to 40 leaves a base of 35.
        if (change != 0) current = change
        change = 0
        notifyChange()
        sheet.dismiss()
        return copy().apply { action = Action.UPDATE }
    }
}
