/*
 * Holds a character sheet's display preferences and turns the section order into a list of
 * draggable, toggleable rows for a settings sheet. The row wrappers are built once at construction
 * from the stored order and the show flags. Drag swaps then reorder those rows in place. update
 * copies the row order and the companion, feats and spells choices back into the fields, dismisses
 * the sheet and returns a copy marked for update, and that copy builds its own rows from the new
 * order.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import android.view.View
import androidx.databinding.ObservableArrayList
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Preferences
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import com.alrero.ddencountergenerator.views.drag.DragLinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import app.themes.CosmeticTheme

data class PreferencesModel(
        @Expose var editAllSkills: Boolean = true,
        @Expose var sortSkillsByAbility: Boolean = false,
        @Expose var dcAbility: String = Ability.Ability.DEX.name,
        @Expose var showNotes: Boolean = true,
        @Expose var showSpells: Boolean = true,
        @Expose var showFeats: Boolean = true,
        @Expose var showCompanion: Boolean = false,
        @Expose var showConditions: Boolean = false,
        @Expose var sectionOrder: ArrayList<Preferences.CharacterSheetSection> = DEFAULT_SECTION_ORDER,

        var hasSpells: Boolean = false,
        val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme), DragLinearLayout.OnViewSwapListener {

    /**
     * Each stored section is re-resolved through fromValue by its value, and mapNotNull drops any
     * value that no longer resolves, so an order of five entries with one unknown value yields
     * four sections.
     */
    constructor(preferences: Preferences, hasSpells: Boolean = false, colorScheme: CosmeticTheme) : this(
            preferences.editAllSkills,
            preferences.sortSkillsByAbility,
            preferences.dcAbility,
            preferences.showNotes,
            preferences.showSpells,
            preferences.showFeats,
            preferences.showCompanion,
            preferences.showConditions,
            ArrayList(preferences.sectionOrder.mapNotNull { Preferences.CharacterSheetSection.fromValue(it.value) }),
            hasSpells,
            colorScheme
    )

    /**
     * This is initialized after the constructor properties, so hasSpells and the show flags are
     * already set when each row's state is computed. An empty stored order falls back to the
     * fourteen default sections.
     */
    val observableSectionOrder = ObservableArrayList<CharacterSheetSectionWrapper>().apply {
        addAll((if (sectionOrder.isEmpty()) DEFAULT_SECTION_ORDER else sectionOrder).toList().map {
            CharacterSheetSectionWrapper(it, getSelectedForSection(it), isSectionToggable(it), colorScheme)
        })
    }

    /**
     * Starts from true, so every section other than the four mapped here, CONDITIONS included, is
     * shown.
     */
    private fun getSelectedForSection(section: Preferences.CharacterSheetSection): Boolean {
        var selected = true
        when (section) {
            Preferences.CharacterSheetSection.NOTES -> selected = showNotes
            Preferences.CharacterSheetSection.COMPANION -> selected = showCompanion
            Preferences.CharacterSheetSection.FEATS -> selected = showFeats
            Preferences.CharacterSheetSection.SPELLS -> selected = showSpells
            else -> {}
        }
        return selected
    }

    /**
     * SPELLS can be hidden only while the character has no spells; with hasSpells true its row
     * cannot be toggled. Sections outside the listed four are never toggleable.
     */
    private fun isSectionToggable(section: Preferences.CharacterSheetSection): Boolean {
        return when (section) {
            Preferences.CharacterSheetSection.NOTES,
            Preferences.CharacterSheetSection.COMPANION,
            Preferences.CharacterSheetSection.FEATS -> {
                true
            }

            Preferences.CharacterSheetSection.SPELLS -> {
                !hasSpells
            }

            else -> false
        }
    }

    /**
     * Swaps the two wrappers by position and ignores the views; both indexes must lie within the
     * list. Each of the two assignments is a separate change on the observable list.
     */
    override fun onSwap(draggedView: View?, draggedPosition: Int, secondView: View, targetPosition: Int) {
        val draggedItem = observableSectionOrder[draggedPosition]
        observableSectionOrder[draggedPosition] = observableSectionOrder[targetPosition]
        observableSectionOrder[targetPosition] = draggedItem
    }

    /**
     * One row of the order list; selected is its only mutable state, and update reads it back.
     */
    class CharacterSheetSectionWrapper(val section: Preferences.CharacterSheetSection, var selected: Boolean, val isToggable: Boolean = false, val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT): ColorCustomizable(colorScheme) {
        fun toggleSelected(shouldShow: Boolean) {
            selected = shouldShow
        }
    }

    /**
     * Reads the rows as they stand, so it belongs after editing ends. Only the companion, feats
     * and spells flags are written back; for example, a FEATS row with selected false gives
     * showFeats false.
     */
    fun update(sheet: BottomSheetDialog): PreferencesModel {
        sectionOrder = ArrayList(observableSectionOrder.map { it.section })
        // A section missing from the list counts as shown
        showCompanion = observableSectionOrder.firstOrNull { it.section == Preferences.CharacterSheetSection.COMPANION }?.selected != false
        showFeats = observableSectionOrder.firstOrNull { it.section == Preferences.CharacterSheetSection.FEATS }?.selected != false
        showSpells = observableSectionOrder.firstOrNull { it.section == Preferences.CharacterSheetSection.SPELLS }?.selected != false

        notifyChange()
        sheet.dismiss()
        // copy() passes the new sectionOrder to the constructor, so the returned model rebuilds
        // its rows from that order.
        return copy().apply { action = BaseModel.Action.UPDATE }
    }

    companion object {
        /**
         * Order used by a model built without one and by any model whose stored order is empty.
         */
        val DEFAULT_SECTION_ORDER = arrayListOf(
                Preferences.CharacterSheetSection.STATUS,
                Preferences.CharacterSheetSection.CONDITIONS,
                Preferences.CharacterSheetSection.ABILITIES,
                Preferences.CharacterSheetSection.SAVING_THROWS,
                Preferences.CharacterSheetSection.SKILLS,
                Preferences.CharacterSheetSection.SPECIAL_ABILITY,
                Preferences.CharacterSheetSection.COMPANION,
                Preferences.CharacterSheetSection.FEATS,
                Preferences.CharacterSheetSection.SELECTABLE_FEATURES,
                Preferences.CharacterSheetSection.ARMOR,
                Preferences.CharacterSheetSection.EQUIPMENT,
                Preferences.CharacterSheetSection.WEAPONS,
                Preferences.CharacterSheetSection.SPELL_SLOTS,
                Preferences.CharacterSheetSection.SPELLS
        )
    }
}
