/*
 * Holds one level/amount pair for data binding, plus an optional associated value and its display
 * name. For level and amount, -1 means unset, and their text getters show it as an empty string.
 * The text setters parse input, fall back to -1, and mostly call notifyChange.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import app.levelled.model.LevelledAmount
import app.util.ParseUtils

/**
 * Holds a level and an amount at that level.
 */
class LevelledAmountModel(
        @Expose var level: Int = -1,
        @Expose var amount: Int = -1,
        @Expose var associatedValue: String? = null,
        var amountHintResId: Int? = null,
        associatedValueNameStr: String? = null
): BaseModel() {
    /**
     * Both copy constructors leave associatedValueNameStr empty, because they do not pass it on.
     */
    constructor(amount: LevelledAmount, amountHintResId: Int? = null) : this(amount.level, amount.amount, amount.associatedValue, amountHintResId)
    constructor(amount: LevelledAmountModel, amountHintResId: Int? = null)
        : this(amount.level, amount.amount, amount.associatedValue, amountHintResId)

    /**
     * Returns null when parent is neither an Activity nor a Fragment with a context. Without a
     * resource id, it uses the attacks-per-action hint.
     */
    fun amountHint(parent: ViewClickHandler): String? = (parent as? Activity ?: (parent as? Fragment)?.context)?.run {
        getString(amountHintResId ?: R.string.attacks_per_action_hint)
    }

    // Set to true when this is deleted, so the whole view collapses.
    var shouldCollapse = false

    fun delete() {
        amount = -1
        shouldCollapse = true
        notifyChange()
    }

    fun setNewLevel(text: CharSequence) {
        // Non-numeric text gives -1. The Long is narrowed with toInt, which wraps values outside
        // the Int range.
        level = ParseUtils.parseLongOr(text.toString(), -1L).toInt()
    }

    fun setNewAmount(text: CharSequence) {
        amount = ParseUtils.parseLongOr(text.toString(), -1L).toInt()
        notifyChange()
    }

    fun setNewAssociatedValue(text: CharSequence) {
        associatedValue = text.toString()
        notifyChange()
    }

    val levelText: String get() = level.takeIf { it != -1 }?.toString() ?: ""

    val amountText: String get() = amount.takeIf { it != -1 }?.toString() ?: ""


    val associatedValueStr: String get() = associatedValue ?: ""

    /**
     * A non-blank name turns a null associatedValue into "", so a field exists to fill in. A blank
     * name clears it back to null. A non-blank name keeps any value already set.
     */
    var associatedValueNameStr: String = associatedValueNameStr ?: ""
        set(value) {
            if (value.isNotBlank() && associatedValue == null) {
                associatedValue = ""
            } else if (value.isBlank()) {
                associatedValue = null
            }
            field = value
            notifyChange()
        }
}
