/*
 * Supplies four homebrew search tabs to a pager and keeps a position-keyed record of the fragments
 * currently attached, so other code can reach a live tab. instantiateItem stores whatever fragment
 * the base adapter returns, whether it was found again or newly built through getItem. destroyItem
 * drops the entry before the base class detaches the fragment, so the map only holds tabs that are
 * attached.
 */
package app.content.realm

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.selmevan.search.ClassSearchFragment
import app.feat.search.FeatSearchFragment
import app.filter.BackgroundSearchFragment
import app.homebrew.racesearch.RaceSearchFragment

class HomebrewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    /**
     * HomebrewPresenter reads this by index (0 feats, 1 races, 2 classes, 3 backgrounds); a tab
     * not yet instantiated gives null.
     */
    val fragments: SparseArray<Fragment> = SparseArray()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Position 0, and any value outside 1..3, yields the feat search, matching the "Feats" title
     * below.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> RaceSearchFragment.newInstance()
        2 -> ClassSearchFragment.newInstance()
        3 -> BackgroundSearchFragment.create()
        else -> FeatSearchFragment.create()
    }

    override fun getCount(): Int = 4

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        1 -> "Races"
        2 -> "Classes"
        3 -> "Backgrounds"
        else -> "Feats"
    }
}
