/*
 * Supplies the four tabs of a pager (spells, weapons, armor, items) and keeps a
 * position-to-fragment registry of the pages that currently exist. The registry is filled when the
 * pager instantiates a page and emptied when the pager destroys it. setSpellClassFilter relies on
 * this registry to reach the spell page and push class filters into it.
 */
package app.storage

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.armor.filter.ArmorSearchFragment
import app.results.SearchResultListener
import app.weapon.filter.WeaponListFragment
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellClassFilterModel
import search.SearchFragment

class CharacterSheetPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Holds only pages that are alive, keyed by position; a missing key means that page's fragment
     * is not currently attached.
     */
    val fragments = SparseArray<Fragment>()

    // Drops the page's fragment from the registry before the pager releases it
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)

        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass either restores a saved fragment or calls getItem, so recording its
        // return value keeps the registry on the instance actually shown.
        val item = super.instantiateItem(container, position) as Fragment
        fragments.put(position, item)
        return item
    }

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SearchResultListener.newInstance()
        1 -> WeaponListFragment.newInstance()
        2 -> ArmorSearchFragment.createFragment()
        3 -> SearchFragment.create()
        else -> SearchResultListener.newInstance()
    }

    override fun getCount() = 4

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> "Spells"
        1 -> "Weapons"
        2 -> "Armor"
        3 -> "Items"
        else -> "Monsters"
    }

    fun setSpellClassFilter(jobs: ArrayList<String>, position: Int) {
        // If page 0 is not instantiated, the lookup is null and the whole call does nothing.
        val resultListener = fragments.get(0) as SearchResultListener?

        resultListener?.let { listener ->
            jobs.forEach {
                // The job string fills both arguments. For jobs ["Wizard","Cleric"] and position
                // 1, two filters are added and then selection index 1 is set.
                val model = SpellClassFilterModel(it, it)
                listener.spellFilter.addClassFilter(model)
            }
            listener.spellFilter.setSelection(position)
        }
    }
}
