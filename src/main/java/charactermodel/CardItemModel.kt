package charactermodel

import ui.contract.BaseModel

/**
 * A card with only a title, such as the one that starts a new character.
 */
data class CardItemModel(val title: String) : BaseModel()
