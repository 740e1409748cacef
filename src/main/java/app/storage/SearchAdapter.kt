/*
 * Supplies the rows of a mixed search list: each row's type picks its layout, and each row also
 * gets a short section label for the list's index. Labels depend on the sort filter of the screen
 * acting as presenter, so spell and item labels change with sorting while other rows use fixed
 * rules. The list is replaced whole through setItems, which redraws every row.
 */
package app.storage

import app.charactersheet.item.Item
import app.labels.LabelProvider
import app.results.SpellFilter
import abilities.SpecialAbility
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.base.BaseViewModelAdapter
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import search.ItemFilter
import search.SearchFragment
import app.results.SearchResultListener

class SearchAdapter(parent: BaseSearchView) : BaseViewModelAdapter(parent), LabelProvider {

    override val presenter: BaseSearchView = parent

    /**
     * Holds rows of any type; the setter's JVM name is changed so it does not clash with setItems,
     * which also notifies the view.
     */
    var items: List<Any> = emptyList()
        @JvmName("assignItems") set


    override fun getLabel(position: Int): String {
        // Out-of-range positions get an empty label rather than throwing.
        if (position < 0 || position >= items.size) return ""

        // Only the spell and item search screens provide a sort filter
        val filterSource = when {
            presenter is SearchResultListener -> presenter.spellPresenter.filter
            // Any other presenter gives a null filter, so spells fall back to their level and
            // items to their formatted type.
            presenter is SearchFragment -> presenter.filterState.filter
            else -> null
        }

        return when (val item = items[position]) {
            // If sorted by level, just use level, otherwise use firstletter
            is SpellEntity -> (filterSource as? SpellFilter)?.let {
                // With level sort, a level-3 spell is labelled "3"; otherwise a spell named
                // "Fireball" is labelled "F", and an empty name gives an empty label.
                if (it.isSortedByLevel()) {
                    item.level.toString()
                } else {
                    item.name.firstOrNull()?.toString() ?: ""
                }
            } ?: item.level.toString()
            // Sorting available for:
            // - Alphabetical (first letter of name)
            // - Type (type of item)
            // - Rarity (rarity of item)
            is Item -> (filterSource as? ItemFilter)?.let {
                when (it.getSortBy()) {
                    ItemFilter.SortBy.TYPE -> item.readItemType().formatted
                    ItemFilter.SortBy.RARITY -> item.readRarity().formatted
                    ItemFilter.SortBy.ALPHABET -> item.readName().firstOrNull()?.toString() ?: ""
                }
            } ?: item.readItemType().formatted

            is String -> item[0].let { character ->
                if (character == 'C') '0' else character
            }.toString()

            is Armor -> item.type[0].toString()

            else -> ""
        }
    }

    override fun getItemLayout(position: Int): Int {
        // Any type not listed here gets the footer layout.
        return when (items[position]) {
            is SpellEntity -> R.layout.item_search_spell
            is Weapon -> R.layout.item_search_weapon
            is WeaponModel -> R.layout.item_character_weapon
            is Armor -> R.layout.item_search_armor
            is Item -> R.layout.item_search_item
            is CharacterSkill -> R.layout.item_search_skill
            is SpecialAbility -> R.layout.item_search_special_ability
            is String -> R.layout.item_search_header

            else -> R.layout.item_search_footer
        }
    }

    fun setItems(value: List<Any>) {
        items = value

        // Signals a full data change, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

}
