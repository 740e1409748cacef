/*
 * Models the spell slot amounts of one spell level for editing in a bottom sheet. The exposed
 * slotsPerLevel list is the saved data, while observableSlotsPerLevel is a working copy built from
 * it at construction and edited by addLevelledAmount. createAndDismiss writes the working copy
 * back, dropping entries without an amount, and returns a copy marked for update. Instances can be
 * built from a SpellSlot entity or from another model.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import abilities.SpellSlot
import androidx.databinding.ObservableArrayList
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import java.util.UUID
import kotlin.math.max

data class SpellSlotModel(
    @Expose
    val id: String = UUID.randomUUID().toString(),
    @Expose
    val level: Int = 1,
    @Expose
    var slotsPerLevel: ArrayList<LevelledAmountModel> = arrayListOf()
) : BaseModel() {
    /**
     * Passes the same slotsPerLevel list object, so the new model and the source share one list.
     */
    @Suppress("unused")
    constructor(spellSlotModel: SpellSlotModel) : this(
        spellSlotModel.id,
        spellSlotModel.level,
        spellSlotModel.slotsPerLevel
    )

    /**
     * Starts with one blank entry when slotsPerLevel is empty. Otherwise it holds the same model
     * objects as slotsPerLevel, mutated in place to carry the amount hint.
     */
    var observableSlotsPerLevel: ObservableArrayList<LevelledAmountModel> =
        ObservableArrayList<LevelledAmountModel>().also {
            if (slotsPerLevel.isEmpty()) {
                it.add(
                    LevelledAmountModel()
                )
            } else {
                it.addAll(
                    slotsPerLevel.map { model -> model.apply { amountHintResId = R.string.amount_hint } }
                )
            }
        }

    /**
     * Maps the entity's levelNumber to level and wraps each per-level slot in a
     * LevelledAmountModel.
     */
    constructor(spellSlot: SpellSlot) : this(
        spellSlot.id,
        spellSlot.levelNumber,
        ArrayList(spellSlot.slotsPerLevel.map { LevelledAmountModel(it) })
    )

    private fun emptyLevelledAmountModel(): LevelledAmountModel {
        return LevelledAmountModel(
            amountHintResId = R.string.amount_hint
        )
    }

    fun addLevelledAmount() {
        with(observableSlotsPerLevel) {
            if (isEmpty()) {
                add(
                    LevelledAmountModel()
                )
            } else {
                val lastLevel = lastOrNull()
                // && binds tighter than ||, so a row is added only when the last entry has both
                // level and amount set (not -1) or is collapsed. Example: last level 3, amount 2
                // adds level 4, amount 3; a collapsed -1/-1 entry adds level 1, amount 1 via max.
                if (lastLevel != null && (lastLevel.amount != -1 && lastLevel.level != -1 || lastLevel.shouldCollapse)) {
                    add(
                        LevelledAmountModel(
                            max(lastLevel.level + 1, 1),
                            max(lastLevel.amount + 1, 1),
                            null,
                            R.string.amount_hint
                        )
                    )
                }
            }
        }
        notifyChange()
    }

    /**
     * Only entries with amount >= 0 survive, so unset -1 rows are discarded. The returned copy()
     * is shallow and shares slotsPerLevel; its observable list is rebuilt from it, and only the
     * copy gets Action.UPDATE.
     */
    fun createAndDismiss(sheet: BottomSheetDialog) = this.also {
        with(slotsPerLevel) { this.clear() }
        with(slotsPerLevel) { addAll(observableSlotsPerLevel.filter { it.amount >= 0 }) }
        notifyChange()
        sheet.dismiss()
    }.copy().apply { action = Action.UPDATE }

    /**
     * Gives a localized "level x" text only when the parent is a ClassActivity; any other parent
     * gets the bare number.
     */
    fun description(parent: ViewClickHandler): String {
        return (parent as? ClassActivity)?.let { ctx ->
            ctx.getString(
                R.string.level_x,
                level.toString()
            )
        } ?: level.toString()
    }

    /**
     * The copy handed over still shares slotsPerLevel with this model.
     */
    fun edit(parent: ViewClickHandler) {
        (parent as? ClassActivity)?.editSpellSlot(SpellSlotModel(this))
    }

    fun title(sheet: BottomSheetDialog): String {
        return sheet.context.getString(R.string.edit_level_x_slots, level.toString())
    }

    /**
     * Replaces both lists with new ones, without the hint, blank-entry default or notifyChange
     * that the initializer and addLevelledAmount apply.
     */
    fun updateLevels(levels: List<LevelledAmountModel>) {
        slotsPerLevel = ArrayList(levels)

        observableSlotsPerLevel = ObservableArrayList<LevelledAmountModel>().also {
            it.addAll(levels)
        }
    }
}
