/*
 * Backs a mixed search list of feats, races, classes and backgrounds, choosing each row's layout
 * from the item's runtime type and passing clicks to the parent listener. getLabel gives a
 * one-character index label per row, and setItems swaps the whole list and redraws every row.
 */
package app.content.realm


import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.base.BaseViewModelAdapter
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity

import abilities.Character

import app.character.homebrew.Race
import app.labels.LabelProvider

import app.sheet.model.CharacterSheet as Background

class HomebrewSearchAdapter(override val parent: ItemEventListener) : BaseViewModelAdapter(parent), LabelProvider {
    private var items: List<Any> = emptyList()

    /**
     * An index out of range or an empty name gives ""; for a String item, a leading "C" is shown
     * as "0", e.g. "Cleric" gives "0".
     */
    override fun getLabel(i: Int): String = when (val o = items.getOrNull(i)) {
        is FeatEntity -> o.name.firstOrNull()?.toString() ?: ""
        is Race -> o.name.firstOrNull()?.toString() ?: ""
        is Character -> o.characterName.firstOrNull()?.toString() ?: ""
        is Background -> o.name.firstOrNull()?.toString() ?: ""
        is String -> o[0].toString().takeIf { it != "C" } ?: "0"
        else -> ""
    }

    /**
     * Any other type, such as a String, uses the footer layout; Background here is the aliased
     * app.sheet.model.CharacterSheet.
     */
    override fun getLayoutIdForPosition(i: Int) = when (items[i]) {
        is FeatEntity -> R.layout.item_search_feat
        is Race -> R.layout.item_search_race
        is Character -> R.layout.item_search_class
        is Background -> R.layout.item_search_background
        else -> R.layout.item_search_footer
    }

    override fun getObjForPosition(i: Int): Any = items[i]

    override fun getHandler(): ItemEventListener = parent

    override fun getItemCount() = items.size

    /**
     * Replaces rather than merges, keeping the caller's list by reference, then redraws every row.
     */
    fun setItems(value: List<Any>) {
        items = value
        notifyDataSetChanged()
    }
}
