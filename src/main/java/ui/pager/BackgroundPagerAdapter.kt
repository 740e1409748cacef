package ui.pager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The background editor's two pages: 0 basics (name, gold, features, equipment), 1 proficiencies
 * (skills, tools, languages). Both get scrollToPage for their next/previous arrows.
 */
class BackgroundPagerAdapter(fragmentManager: FragmentManager, private val scrollToPage: (Int) -> Unit) :
    FragmentPagerAdapter(fragmentManager) {

    var basicsFragment = BackgroundBasicsFragment().apply { this.scrollToPage = scrollToPage }
        private set
    var proficienciesFragment = BackgroundProficienciesFragment().apply { this.scrollToPage = scrollToPage }
        private set

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment = if (position == 1) proficienciesFragment else basicsFragment

    /**
     * After a recreation the fragment manager hands back the restored pages without calling
     * getItem, so these take the restored pages and give them scrollToPage.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            when (it) {
                is BackgroundBasicsFragment -> basicsFragment = it
                is BackgroundProficienciesFragment -> proficienciesFragment = it
            }
            (it as? BackgroundEditFragment)?.scrollToPage = scrollToPage
        }
}
