package app.armor.filter

import app.storage.BaseSearchView
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel

/**
 * Screen contract for the armor picker: it shows the grouped result rows, an empty state and the
 * armor editor.
 */
interface ArmorPickerView : BaseSearchView {

    fun showResult(results: List<Any>)

    fun showArmorEdit(armor: ArmorModel)

    fun showEmpty()
}
