package app.storage

import rx.Observable
import ui.contract.ViewClickHandler

/**
 * View contract that the search presenter and adapter work against.
 */
interface SearchView2 : ViewClickHandler {

    /**
     * Stream of the search query text.
     */
    fun queryText(): Observable<String>

    fun showFilterOptions()
    fun showFiltering(filtering: String)

}

/** The search views of the item and weapon tabs name this contract so. */
typealias BaseSearchView = SearchView2
typealias SearchView = SearchView2
