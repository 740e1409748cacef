/*
 * Turns a list of models into list rows, using the layout id of each header, equipment or footer
 * model as its view type. Assigning a new list to items makes DiffUtil compare it with the old one
 * and send only the changes.
 */
package app.equipment

import androidx.recyclerview.widget.DiffUtil
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.base.BaseViewModelAdapter
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.FooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import ui.contract.BaseModel

class EquipmentAdapter(parent: EquipmentAdapterListener) : BaseViewModelAdapter(parent) {

  override val parent: EquipmentAdapterListener = parent

  var items: MutableList<BaseModel> = mutableListOf()
    set(value) {
      // The diff is computed before the field changes so that it compares the old list with the
      // new one. Dispatch comes after the assignment so the adapter already reports the new list
      // when it is notified.
      val diffResult = DiffUtil.calculateDiff(BaseViewModelAdapter.BaseViewModelDiffUtil(field, value))
      field = value
      diffResult.dispatchUpdatesTo(this)
    }

  override fun getItemViewType(position: Int): Int {
    // Any other model type throws, so items may hold only these three kinds.
    return when (val model = items[position]) {
      is HeaderModel -> R.layout.item_character_equipment_header
      is EquipmentModel -> R.layout.item_character_equipment_item
      is FooterModel -> R.layout.item_character_footer
      else -> throw ModelLayoutException(items[position].javaClass.simpleName, EquipmentAdapter::class.java.simpleName)
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItem(position: Int): Any? {
    return items[position]
  }

}
