/*
 * Serves three fixed monster-editing fragments as pages at positions 0 to 2. Each page is given
 * scrollToPage so it can make the host switch to another position. The fields can be read from
 * outside but only the adapter reassigns them, so they point at the fragments that are actually
 * shown.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import app.monster.info.MonsterBasicInfoFragment
import app.monster.info.MonsterExtraInfoFragment
import app.monster.info.MonsterTraitsActionsFragment

class EditSectionPagerAdapter(fragmentManager: androidx.fragment.app.FragmentManager,
                              private val scrollToPage: (position: Int) -> Unit): FragmentPagerAdapter(fragmentManager) {
    var firstFragment = MonsterBasicInfoFragment().apply {
            this.setPickCallback(scrollToPage)
        }
        private set
    var secondFragment = MonsterTraitsActionsFragment()
            .apply { this.setOnTabSelected((scrollToPage)) }
        private set
    var thirdFragment = MonsterExtraInfoFragment()
            .apply { this.setOnNumberSelected(scrollToPage) }
        private set

    /**
     * Any position outside 0..2 returns the first page, while getCount keeps the pager to three
     * positions.
     */
    override fun getItem(i: Int): androidx.fragment.app.Fragment = when(i) {
            0 -> firstFragment
            1 -> secondFragment
            2 -> thirdFragment
            else -> firstFragment
        }

    override fun getCount(): Int = 3

    /**
     * After a recreation the fragment manager hands back the restored pages without calling
     * getItem, so these take the restored pages and give them scrollToPage.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            // Matching is by class, so each field holds the last restored fragment of its type.
            when (it) {
                is MonsterBasicInfoFragment -> { firstFragment = it; it.setPickCallback(scrollToPage) }
                is MonsterTraitsActionsFragment -> { secondFragment = it; it.setOnTabSelected(scrollToPage) }
                is MonsterExtraInfoFragment -> { thirdFragment = it; it.setOnNumberSelected(scrollToPage) }
            }
        }

    companion object
}
