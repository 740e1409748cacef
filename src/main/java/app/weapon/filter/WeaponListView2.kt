package app.weapon.filter

import app.storage.SearchView

/**
 * The list contract the weapon and skill pickers (WeaponHelper, HeldWeaponHelper, SkillHelper)
 * fill to hand themselves to SearchAdapter.
 */
interface WeaponListView2 : SearchView {
    fun showResult(result: List<Any>)
    fun showEmpty()
}
