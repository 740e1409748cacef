package app.weapon.filter

import app.storage.BaseSearchView

/**
 * The list contract the weapon and skill pickers (WeaponHelper, HeldWeaponHelper, SkillHelper)
 * fill to hand themselves to SearchAdapter.
 */
interface WeaponListView2 : BaseSearchView {
    fun showResult(result: List<Any>)
    fun showEmpty()
}
