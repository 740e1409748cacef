/*
 * Builds selectable rows from a list of equipment and preselects as many as may be chosen. It
 * tracks how many are chosen and enables or disables rows so no more than that limit can be
 * picked. EquipmentSelectionModel keeps the count, and each row reports its own toggles to the
 * fragment. Callers must call changeSelectionAmount on every toggle to keep the count and the
 * enabled flags in line.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import app.sheet.model.BackgroundEquipment
import app.sheet.model.BackgroundEquipments

data class EquipmentSelectionModel(
    var equipments: List<BackgroundEquipment> = ArrayList(),
    var amountOfChoice: Int = 1,
    var groupNumber: Int = 0,
    val shouldSelect: Boolean = true
) : BaseModel() {

    /**
     * Starts at the limit to match the preselected rows in init.
     */
    var chosenAmount = amountOfChoice

    var observableEquipments = ObservableArrayList<EquipmentSelectRowModel>()

    init {
        // The first amountOfChoice entries start out selected
        equipments.forEachIndexed { idx, entry ->
            val model = EquipmentSelectRowModel(
                entry,
                groupNumber
            )
            model.selected = idx < amountOfChoice
            // With all choices preselected, unselected rows start disabled.
            model.enabled = model.selected
            observableEquipments.add(model)
        }
    }

    constructor(
        equipment: BackgroundEquipments,
        subgroup: Int
    ) : this(
            equipment.equipment,
            equipment.amountOfChoice,
            subgroup,
            equipment.equipment.size > equipment.amountOfChoice
        ) {
    }

    fun changeSelectionAmount(increase: Boolean) {
        chosenAmount += if (increase) 1 else -1
        observableEquipments.forEach {
            // Selected rows stay enabled; unselected ones unlock only below the limit, e.g. limit
            // 2, count 1 enables all.
            it.enabled = (!it.selected && chosenAmount < amountOfChoice) || it.selected
            it.notifyChange()
        }
    }

    /**
     * Picks the singular or plural label, then fills in the count; parent must be a Fragment.
     */
    fun selectEquipmentText(parent: ViewClickHandler): String =
        if (amountOfChoice == 1)
            (parent as Fragment).getString(
                R.string.select_equipment_label,
                amountOfChoice.toString()
            )
        else
            (parent as Fragment).getString(
                R.string.select_equipments_label,
                amountOfChoice.toString()
            )

    fun selectedEquipments(): List<BackgroundEquipment> =
        observableEquipments.filter { it.selected }.map { it.equipment }
}
