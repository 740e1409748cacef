/*
 * Supplies the pages of a swipe pager, each a fragment built with the adapter and given the
 * scrollToPage callback so that a selection inside it can move the pager. getCount gives six pages
 * when type is "Class" or "Archetype" and five otherwise, so the sixth page exists only then.
 * instantiateItem keeps the fragment fields pointing at the instances the fragment manager
 * actually shows.
 */
package app.monster.pager

import android.view.ViewGroup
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
                          private val scrollToPage: (Int) -> Unit)
    : FragmentPagerAdapter(fm) {
    /**
     * Each public field has a private setter, so only instantiateItem can swap in a restored
     * instance.
     */
    var featuresFragment = ClassBasicsFragment().apply {
        setSelectionListener(scrollToPage)
    }
        private set
    var traitsFragment = ClassFeaturesFragment().apply {
        setSelectionListener(scrollToPage)
    }
        private set
    /**
     * This page registers with setOnSelectListener instead of setSelectionListener, and it is the
     * only page field kept private.
     */
    private var actionsFragment = SpellcastingEditFragment().apply {
        setOnSelectListener(scrollToPage)
    }
    var reactionsFragment = ClassWeaponsFragment().apply {
        setSelectionListener(scrollToPage)
    }
        private set
    var legendaryFragment = ClassProficienciesFragment().apply {
        setSelectionListener(scrollToPage)
    }
        private set
    var spellsFragment = ClassArchetypesFragment().apply {
        setSelectionListener(scrollToPage)
    }
        private set

    override fun getCount(): Int = if (type == "Class" || type == "Archetype") 6 else 5

    /**
     * Any position above 5 falls back to featuresFragment.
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

    /**
     * After a recreation the fragment manager hands back the restored pages without calling
     * getItem, so these take the restored pages and give them scrollToPage.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            // Matching by class rather than by position makes each restored fragment overwrite the
            // field of its own kind; on a fresh start getItem already returned the field, so this
            // only sets the listener again on the same instance.
            when (it) {
                is ClassBasicsFragment -> { featuresFragment = it; it.setSelectionListener(scrollToPage) }
                is ClassFeaturesFragment -> { traitsFragment = it; it.setSelectionListener(scrollToPage) }
                is SpellcastingEditFragment -> { actionsFragment = it; it.setOnSelectListener(scrollToPage) }
                is ClassWeaponsFragment -> { reactionsFragment = it; it.setSelectionListener(scrollToPage) }
                is ClassProficienciesFragment -> { legendaryFragment = it; it.setSelectionListener(scrollToPage) }
                is ClassArchetypesFragment -> { spellsFragment = it; it.setSelectionListener(scrollToPage) }
            }
        }

    companion object
}
