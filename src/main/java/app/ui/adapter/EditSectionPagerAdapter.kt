package app.ui.adapter

import androidx.fragment.app.FragmentPagerAdapter
import app.monster.info.MonsterBasicInfoFragment
import app.monster.info.MonsterExtraInfoFragment
import app.monster.info.MonsterTraitsActionsFragment

/**
 * Three fixed pages. Each fragment is created once and given scrollToPage so it can move the pager
 * itself.
 */
class EditSectionPagerAdapter(fragmentManager: androidx.fragment.app.FragmentManager,
                              scrollToPage: (position: Int) -> Unit): FragmentPagerAdapter(fragmentManager) {
    val firstFragment = MonsterBasicInfoFragment().apply {
            this.setPickCallback(scrollToPage)
        }
    val secondFragment = MonsterTraitsActionsFragment()
            .apply { this.setOnTabSelected((scrollToPage)) }
    val thirdFragment = MonsterExtraInfoFragment()
            .apply { this.setOnNumberSelected(scrollToPage) }

    /**
     * Any index outside 0..2 falls back to the first page.
     */
    override fun getItem(i: Int): androidx.fragment.app.Fragment = when(i) {
            0 -> firstFragment
            1 -> secondFragment
            2 -> thirdFragment
            else -> firstFragment
        }

    override fun getCount(): Int = 3

    companion object
}
