package app.race.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.race.fragment.BasicsFragment
import app.race.fragment.ProficienciesFragment
import app.race.fragment.SubracesFragment
import app.race.fragment.WeaponsSpellsFragment

/**
 * Page numbers passed to scrollToPage match getItem positions: 0 basics, 1 weapons and spells, 2
 * proficiencies, 3 subraces.
 */
class RacePagerAdapter(fragmentManager: FragmentManager, private val hideSubraces: Boolean, scrollToPage: (Int) -> Unit) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * All four pages share one scrollToPage callback.
     */
    val basicsFragment = BasicsFragment().apply { this.scrollToPage = scrollToPage }
    val weaponsFragment = WeaponsSpellsFragment().apply { this.scrollToPage = scrollToPage }
    val proficienciesFragment = ProficienciesFragment().apply { this.scrollToPage = scrollToPage }
    val subracesFragment = SubracesFragment().apply { this.scrollToPage = scrollToPage }

    /**
     * With hideSubraces set, only positions 0 to 2 exist. Any other position falls back to the
     * basics page.
     */
    override fun getCount() = if (hideSubraces) 3 else 4

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> basicsFragment
        1 -> weaponsFragment
        2 -> proficienciesFragment
        3 -> subracesFragment
        else -> basicsFragment
    }

    companion object
}
