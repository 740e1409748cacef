package app.monster.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.classedit.fragment.ClassArchetypesFragment
import app.classedit.fragment.ClassBasicsFragment
import app.classedit.fragment.ClassFeaturesFragment
import app.classedit.fragment.ClassProficienciesFragment
import app.classedit.fragment.ClassWeaponsFragment
import app.classedit.fragment.SpellcastingEditFragment

class MonsterPagerAdapter(fm: FragmentManager, private val type: String,
                          scrollToPage: (Int) -> Unit)
    : FragmentPagerAdapter(fm) {
    /**
     * Every page is created eagerly and gets scrollToPage, so a selection on any page can move the
     * pager.
     */
    val featuresFragment = ClassBasicsFragment().apply {
        setSelectionListener(scrollToPage)
    }
    val traitsFragment = ClassFeaturesFragment().apply {
        setSelectionListener(scrollToPage)
    }
    private val actionsFragment = SpellcastingEditFragment().apply {
        setOnSelectListener(scrollToPage)
    }
    val reactionsFragment = ClassWeaponsFragment().apply {
        setSelectionListener(scrollToPage)
    }
    val legendaryFragment = ClassProficienciesFragment().apply {
        setSelectionListener(scrollToPage)
    }
    val spellsFragment = ClassArchetypesFragment().apply {
        setSelectionListener(scrollToPage)
    }

    /**
     * Six pages only when type is exactly "Class" or "Archetype". Otherwise position 5,
     * spellsFragment, is never reached.
     */
    override fun getCount(): Int = if (type == "Class" || type == "Archetype") 6 else 5

    /**
     * Any position outside 0 to 5 returns featuresFragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> featuresFragment
        1 -> traitsFragment
        2 -> actionsFragment
        3 -> reactionsFragment
        4 -> legendaryFragment
        5 -> spellsFragment
        else -> featuresFragment
    }

    companion object
}
