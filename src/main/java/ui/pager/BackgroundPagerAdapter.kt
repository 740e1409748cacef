package ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The background editor's two pages: 0 basics (name, gold, features, equipment), 1 proficiencies
 * (skills, tools, languages). Both get scrollToPage for their next/previous arrows.
 */
class BackgroundPagerAdapter(fragmentManager: FragmentManager, scrollToPage: (Int) -> Unit) :
    FragmentPagerAdapter(fragmentManager) {

    val basicsFragment = BackgroundBasicsFragment().apply { this.scrollToPage = scrollToPage }
    val proficienciesFragment = BackgroundProficienciesFragment().apply { this.scrollToPage = scrollToPage }

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment = if (position == 1) proficienciesFragment else basicsFragment
}
