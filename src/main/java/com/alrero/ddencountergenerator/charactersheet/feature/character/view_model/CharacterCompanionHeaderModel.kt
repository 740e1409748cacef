/*
 * Holds a companion header's monster id, max HP, name and color theme. It is built from a
 * companion, a status model or explicit values, with max HP 1, an empty name and the default theme
 * when the source is null. Max HP edits collect in a pending value that a bottom sheet then
 * commits.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import app.util.ParseUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.contract.BaseModel

data class CharacterCompanionHeaderModel(
    var monsterId: Long? = null,
    var maxHp: Int = 1,
    var name: String = "",
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
): ColorCustomizable(colorScheme) {

    /**
     * Pending max HP edit. It starts at the constructor's max HP and reaches maxHp only through
     * setMaxAndDismiss.
     */
    var change: Int = maxHp

    constructor(companion: CharacterCompanion?, theme: CosmeticTheme)
            : this(companion?.monsterId, companion?.maxHp ?: 1, companion?.name ?: "", theme)

    constructor(model: StatusModel?)
            : this(model?.companionId, model?.maxHp ?: 1, model?.name ?: "", model?.colorScheme ?: CosmeticTheme.DEFAULT)

    fun hpTextHint(sheet: BottomSheetDialog): String =
        sheet.context.getString(R.string.max_hp_current_x, change.toString())

    fun setChangeMaxHp(text: CharSequence) {
        change = ParseUtils.parseLongOr(text.toString(), change.toLong()).toInt()
        notifyChange()
    }

    /**
     * Commits the pending edit, so a change of 12 sets maxHp to 12, and marks the model for
     * update.
     */
    fun setMaxAndDismiss(sheet: BottomSheetDialog): CharacterCompanionHeaderModel {
        sheet.dismiss()
        maxHp = change
        action = BaseModel.Action.UPDATE
        return this
    }

    fun setNewName(text: CharSequence) {
        name = text.toString()
        notifyChange()
    }

}
