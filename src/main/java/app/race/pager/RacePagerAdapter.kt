/*
 * Supplies the race editor's pages by position: 0 basics, 1 weapons and spells, 2 proficiencies, 3
 * subraces, with the last left out of the count when hideSubraces is true. Every page gets the
 * same scrollToPage callback, so any page's arrow asks the host to switch position. The four page
 * fields can be read from outside but are replaced only by instantiateItem, so they point at the
 * fragments actually shown, even after recreation.
 */
package app.race.pager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.race.fragment.BasicsFragment
import app.race.fragment.ProficienciesFragment
import app.race.fragment.SubracesFragment
import app.race.fragment.WeaponsSpellsFragment

class RacePagerAdapter(fragmentManager: FragmentManager, private val hideSubraces: Boolean, private val scrollToPage: (Int) -> Unit) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * Each page is built eagerly with the constructor's callback; after recreation instantiateItem
     * swaps in the restored page instead.
     */
    var basicsFragment = BasicsFragment().apply { this.scrollToPage = scrollToPage }
        private set
    var weaponsFragment = WeaponsSpellsFragment().apply { this.scrollToPage = scrollToPage }
        private set
    var proficienciesFragment = ProficienciesFragment().apply { this.scrollToPage = scrollToPage }
        private set
    var subracesFragment = SubracesFragment().apply { this.scrollToPage = scrollToPage }
        private set

    override fun getCount() = if (hideSubraces) 3 else 4

    /**
     * Any position beyond 3 falls back to the basics page.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> basicsFragment
        1 -> weaponsFragment
        2 -> proficienciesFragment
        3 -> subracesFragment
        else -> basicsFragment
    }

    /**
     * After a recreation the fragment manager hands back the restored pages without calling
     * getItem, so these take the restored pages and give them scrollToPage.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            when (it) {
                is BasicsFragment -> { basicsFragment = it; it.scrollToPage = scrollToPage }
                is WeaponsSpellsFragment -> { weaponsFragment = it; it.scrollToPage = scrollToPage }
                is ProficienciesFragment -> { proficienciesFragment = it; it.scrollToPage = scrollToPage }
                is SubracesFragment -> { subracesFragment = it; it.scrollToPage = scrollToPage }
            }
        }

    companion object
}
