/*
 * Callback contract that hands over fragments when a model changes or an equipment item is
 * selected.
 */
package app.themes

import app.charactersheet.CharacterSheetFragment
import app.equipment.EquipmentFragment

interface ModelListener {

    fun onModelChanged(model: CharacterSheetFragment)
    fun onItemSelected(item: EquipmentFragment)
}
