package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background

import androidx.databinding.ObservableArrayList
import app.sheet.model.BackgroundEquipment
import app.sheet.model.BackgroundEquipments
import app.util.ParseUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import java.util.UUID
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class BackgroundEquipmentsModel (
    @Expose
    var id: String = UUID.randomUUID().toString(),
    var equipments: ArrayList<BackgroundEquipment> = arrayListOf(),
    @Expose
    var amountOfChoice: Int = 1,
    var isNew: Boolean = false
): BaseModel() {

    val choiceAmount: String get() = amountOfChoice.toString()

    // Serialized form of the equipments
    @Expose
    var equipmentsModels: ArrayList<GSONBackgroundEquipment>
    // Display-only: A string to display all equipments in
    val equipmentSummary: String get() = equipments.joinToString(", ") { it.name }

    // Editing-only: An observable list to bind into the dialog for editing
    var observableEquipments: ObservableArrayList<EquipmentModel>

    init {
        // This serialized list is built at construction and rebuilt by createAndDismiss. Later
        // changes to equipments through updateEquipments do not refresh it.
        equipmentsModels = ArrayList(equipments.map(::GSONBackgroundEquipment))

        // The editing list always ends with one blank placeholder so the dialog has a free row to
        // type into.
        observableEquipments = ObservableArrayList<EquipmentModel>().apply {
            equipments.forEach {
                add(EquipmentModel(it))
            }
            // Add one additional empty placeholder
            add(EquipmentModel())
        }
    }

    constructor(equipments: BackgroundEquipments, isNew: Boolean): this(
            id = equipments.id,
            equipments = ArrayList(equipments.equipment),
            amountOfChoice = equipments.amountOfChoice,
            isNew = isNew
    )

    /**
     * This shares the source's equipments list instead of copying it, and isNew falls back to
     * false.
     */
    constructor(equipmentsModel: BackgroundEquipmentsModel): this(
            id = equipmentsModel.id,
            equipments = equipmentsModel.equipments,
            amountOfChoice = equipmentsModel.amountOfChoice
    )

    fun addEquipment() {
        val last = observableEquipments.lastOrNull()
        // Only add a new empty entry if the last one is already in use
        if (last != null && (last.name.isNotBlank() || last.shouldCollapse)) {
            observableEquipments.add(EquipmentModel())
        }
        notifyChange()
    }

    fun createAndDismiss(sheet: BottomSheetDialog): BackgroundEquipmentsModel {
        if (isNew) {
            action = Action.CREATE
        }

        // Reset the equipments list
        equipments.clear()
        // Re-add all non-empty observable equipments into the equipments list
        observableEquipments.forEach {
            if (it.name.isNotBlank()) {
                equipments.add(
                        BackgroundEquipment(
                                name = it.name,
                                number = it.number,
                                description = it.description,
                                ammunitionTypeName = it.ammunitionTypeName
                        )
                )
            }
        }
        equipmentsModels = ArrayList(equipments.map(::GSONBackgroundEquipment))
        notifyChange()
        sheet.dismiss()

        // A new model is returned as itself, tagged CREATE. An existing one returns a copy tagged
        // UPDATE. copy() reruns init and shares the same equipments list.
        return if (isNew) {
            this
        } else {
            this.copy().apply { action = Action.UPDATE }
        }
    }

    fun deleteAndDismiss(sheet: BottomSheetDialog): BackgroundEquipmentsModel {
        notifyChange()
        sheet.dismiss()

        return this.copy().apply { action = Action.DELETE }
    }

    fun edit(parent: ViewClickHandler) {
        if (parent is ClassActivity) {
            // An empty equipments list is passed as the isNew flag.
            parent.editEquipment(BackgroundEquipments(this), equipments.isEmpty())
        }
        if (parent is BackgroundActivity) {
            parent.openEquipmentEditor(BackgroundEquipments(this), equipments.isEmpty())
        }
    }

    fun getActionButtonText(sheet: BottomSheetDialog): String = sheet.context.getString(
            if (isNew) R.string.create_label else R.string.edit_label
    )

    fun setNewChoiceAmount(text: CharSequence) {
        // Unparseable text falls back to 1, and a parsed 0 is raised to 1.
        amountOfChoice = ParseUtils.parseLongOr(text.toString(), 1).toInt()
        if (amountOfChoice == 0) amountOfChoice = 1
    }

    fun title(sheet: BottomSheetDialog): String = sheet.context.getString(
            if (isNew) R.string.new_equipment_title else R.string.edit_equipment_title
    )

    /**
     * Replace all data of this model and its observable lists with the given equipments
     * @param equipments The new equipments replacing all current equipments of this model
     */
    fun updateEquipments(equipments: List<BackgroundEquipment>) {
        this.equipments = ArrayList(equipments)
        // This replaces the list instance rather than clearing it, so views bound to the old list
        // keep that list.
        observableEquipments = ObservableArrayList<EquipmentModel>().apply {
            equipments.forEach {
                add(EquipmentModel(it))
            }
            // Add one additional empty placeholder
            add(EquipmentModel())
        }
    }

    /**
     * Checks whether the data is valid.
     * @return True if at least one entry of the list of equipment models is non-empty.
     */
    fun validateInput(): Boolean =
            observableEquipments.any { it.name.isNotBlank() }
}
