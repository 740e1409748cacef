package app.storage

import rx.Observable
import ui.contract.ViewClickHandler

/**
 * View contract that the search presenter and adapter work against.
 */
interface BaseSearchView : ViewClickHandler {

    /**
     * Stream of the search query text.
     */
    fun queryText(): Observable<String>

    fun showFilterOptions()
    fun showFiltering(filtering: String)

}
