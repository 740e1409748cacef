package app.weapon.filter

import app.storage.SearchView

interface WeaponListView : SearchView {
  /**
   * The list mixes name strings, weapons and 0 group end markers.
   */
  fun showResult(results: List<Any>)
  fun showEmpty()
}
