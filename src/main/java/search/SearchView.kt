/*
 * Display contract for grouped results, the empty state and sort-label sizing.
 */
package search

import app.storage.BaseSearchView

interface SearchView: BaseSearchView {
    fun showResult(it: List<Any>)

    fun showEmpty()

    fun setSortTextSize(dimen: Int)
}
