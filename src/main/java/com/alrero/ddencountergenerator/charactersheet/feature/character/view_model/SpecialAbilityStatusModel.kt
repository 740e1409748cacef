/*
 * Tracks the remaining uses of one special ability and changes them from the UI, calling
 * notifyChange after each change so bound views refresh. Single-step changes also set
 * areUsesChanged, while the bulk add and remove apply the amount parsed by setChange and close the
 * bottom sheet a second later. update puts this instance back in view mode and returns a copy
 * tagged for update; menu returns a copy tagged for the context menu.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.os.Handler
import android.text.Spanned
import app.themes.CosmeticTheme
import app.util.MessageUtils
import com.alrero.ddencountergenerator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class SpecialAbilityStatusModel(
    @Expose val id: String,
    @Expose val name: String,
    @Expose val maxUses: Int,
    @Expose var usesLeft: Int,
    @Expose val associatedValueName: String,
    @Expose val associatedValue: String,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT) : ColorCustomizable(colorScheme) {

    fun showOutOfMaxUses() = " / $maxUses"

    fun showUses() = "$usesLeft"

    fun showEditUses(): SpecialAbilityStatusModel = this

    fun usesUp() {
        usesLeft += 1
        areUsesChanged = true
        notifyChange()
    }

    fun usesDown() {
        // Floors at zero, so a decrement on an empty count changes nothing and sends no
        // notification.
        if (usesLeft <= 0) return
        usesLeft -= 1
        areUsesChanged = true
        notifyChange()
    }

    var change = 0
        set(value) {
            field = value
        }

    fun setChange(points: CharSequence) {
        // Blank input means no change; text that is not an integer makes toInt throw
        // NumberFormatException.
        change = if (points.isEmpty()) 0 else points.toString().toInt()
    }

    /**
     * Declared in the body, so copy() does not carry it over and every copy starts at false.
     */
    var areUsesChanged = false

    fun addAndDismiss(sheet: BottomSheetDialog): SpecialAbilityStatusModel {
        usesLeft += change
        notifyChange()
        Handler().postDelayed({ sheet.dismiss() }, 1000L)
        return this
    }

    fun removeAndDismiss(sheet: BottomSheetDialog): SpecialAbilityStatusModel {
        // Clamped after subtracting: with 2 uses left and a change of 5, the result is 0 rather
        // than -3.
        usesLeft -= change
        if (usesLeft < 0)
            usesLeft = 0
        notifyChange()
        Handler().postDelayed({ sheet.dismiss() }, 1000L)
        return this
    }

    fun title(sheet: BottomSheetDialog): String = sheet.context.getString(R.string.current_x, name)

    fun menu(): SpecialAbilityStatusModel = copy().apply { action = BaseModel.Action.CONTEXT_MENU }

    fun update(): SpecialAbilityStatusModel {
        // This instance goes back to view mode; a copy flagged for update is handed out
        action = BaseModel.Action.VIEW
        areUsesChanged = false
        notifyChange()
        return copy().apply { action = BaseModel.Action.UPDATE }
    }

    val hasAssociatedValues = associatedValueName.isNotEmpty()

    val associatedValueHtml: Spanned = MessageUtils.fromHtml("$associatedValueName: <b>$associatedValue</b>")

}
