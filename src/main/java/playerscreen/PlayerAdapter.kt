/*
 * Holds the character feed and maps each entry to its row layout, exposing the list to the base
 * adapter through getItem and getItemCount.
 */
package playerscreen

import charactermodel.CardItemModel
import charactermodel.HostHandler
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.base.BaseViewModelAdapter
import ui.contract.BaseModel

/**
 * The character list: the header row, character cards and the "new character" card.
 */
class PlayerAdapter(listener: CardActionListener) : BaseViewModelAdapter(listener) {

    val items: MutableList<BaseModel> = mutableListOf()

    fun setItems(feed: List<BaseModel>) {
        items.clear()
        items.addAll(feed)
        notifyDataSetChanged()
    }

    /**
     * The type picks the layout: HostHandler gets a character card, CardItemModel the
     * new-character card, and anything else, such as the presenter's MenuItemModel title, the
     * header.
     */
    override fun getItemLayout(position: Int): Int = when (items[position]) {
        is HostHandler -> R.layout.item_player_character
        is CardItemModel -> R.layout.item_player_new_character
        else -> R.layout.item_player_header
    }

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size
}
