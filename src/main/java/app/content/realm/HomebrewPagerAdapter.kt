package app.content.realm

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.n_2

import app.selmevan.search.ClassSearchFragment
import app.feat.search.FeatSearchFragment
import app.filter.BackgroundSearchFragment
import app.homebrew.racesearch.RaceSearchFragment

class HomebrewPagerAdapter(fragmentManager: FragmentManager) : n_2(fragmentManager) {
    /**
     * Fragments by tab position: stored when h returns one, dropped when a runs for that position.
     */
    val fragments: SparseArray<Fragment> = SparseArray()

    override fun a(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.a(container, position, obj)
    }

    override fun h(container: ViewGroup, position: Int): Any {
        val fragment = super.h(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Position 0 and any unlisted position give the feat tab; order must match f and the
     * presenter's indexes.
     */
    override fun s(position: Int): Fragment = when (position) {
        1 -> RaceSearchFragment.newInstance()
        2 -> ClassSearchFragment.newInstance()
        3 -> BackgroundSearchFragment.createInstance()
        else -> FeatSearchFragment.createInstance()
    }

    /**
     * Four tabs, positions 0 to 3.
     */
    override fun d(): Int = 4

    override fun f(position: Int): CharSequence? = when (position) {
        1 -> "Races"
        2 -> "Classes"
        3 -> "Backgrounds"
        else -> "Feats"
    }
}
