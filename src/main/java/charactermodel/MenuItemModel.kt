package charactermodel

import ui.contract.BaseModel

/**
 * A header row; its menu button shows only when [menuRes] is not 0.
 */
data class MenuItemModel(val title: String, val menuRes: Int = 0) : BaseModel()
