package playerscreen

import charactermodel.CardItemModel
import charactermodel.HostHandler
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * The character list screen as its presenter and row bindings see it.
 */
interface CardActionListener : ViewClickHandler {
    fun showFeed(feed: List<BaseModel>)
    fun openCharacter(character: HostHandler)
    fun openEditCharacter(character: CardItemModel? = null)
}
