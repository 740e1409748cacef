/*
 * Wraps one equipment entry in the background editor as a bindable model. Text inputs write the
 * name, count and description through the setNew… methods. The ammunition controls share one fixed
 * order of ammunition types, so list positions and stored names match. Changes to the ammunition
 * type and deletion call notifyChange; plain text edits only set the field.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background

import android.app.Activity
import android.widget.ArrayAdapter
import app.sheet.model.BackgroundEquipment
import app.util.ParseUtils
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class EquipmentModel(
        @Expose var name: String = "",
        @Expose var number: Int = 1,
        @Expose var description: String = "",
        @Expose var ammunitionTypeName: String? = null
) : BaseModel() {

    /**
     * Set only by delete, together with blanking the name.
     */
    var shouldCollapse = false
    private val ammunitionTypes = Weapon.AmmunitionType.values()

    constructor(equipment: BackgroundEquipment) : this(
            name = equipment.name,
            number = equipment.number,
            description = equipment.description,
            ammunitionTypeName = equipment.ammunitionTypeName
    )

    /**
     * Gives the formatted names in the same order as the private array, so a list position chosen
     * here indexes the same type in selectAmmunitionType.
     */
    fun ammunitionTypes() = ammunitionTypes.map { it.formatted }.toTypedArray()

    fun delete() {
        name = ""
        shouldCollapse = true
        notifyChange()
    }

    fun getAutocompleteAdapter(parent: ViewClickHandler) : ArrayAdapter<String> {
        // The parent must be an Activity or a Fragment, or the cast throws. A Fragment must be
        // attached, or the non-null assertion throws.
        val context = parent as? Activity ?: (parent as Fragment).activity!!
        return ArrayAdapter(
                context, android.R.layout.simple_list_item_1, context.resources.getStringArray(R.array.equipment_array)
        )
    }

    fun getNumberString(): String = number.toString()

    /**
     * A null type name means the item is not ammunition; toggleIsAmmunition clears it to null when
     * unchecked.
     */
    fun isAmmunition() = ammunitionTypeName != null

    fun selectAmmunitionType(pos: Int) {
        ammunitionTypeName = ammunitionTypes[pos].formatted
        notifyChange()
    }

    /**
     * Returns -1 when ammunitionTypeName is null or matches none of the formatted names.
     */
    fun selectedAmmunitionTypePosition() = ammunitionTypes().indexOf(ammunitionTypeName)

    fun setNewDescription(newDescription: CharSequence) {
        description = newDescription.toString()
    }

    fun setNewName(newName: CharSequence) {
        name = newName.toString()
    }

    fun setNewNumber(newNumber: CharSequence) {
        // The parsed Long is narrowed to Int, and 1 is the fallback. A parsed 0 is then raised to
        // 1, so "0" stores 1, while negative values stay as they are.
        number = ParseUtils.parseLongOr(newNumber.toString(), 1L).toInt()
        if (number == 0) {
            number = 1
        }
    }

    fun toggleIsAmmunition(isChecked: Boolean) {
        // Checking keeps any type already chosen and otherwise picks the first type. Unchecking
        // always drops it.
        ammunitionTypeName = if (isChecked) {
            ammunitionTypeName ?: ammunitionTypes[0].formatted
        } else {
            null
        }
        notifyChange()
    }

}
