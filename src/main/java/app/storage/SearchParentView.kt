package app.storage

import rx.Observable
import ui.contract.ViewClickHandler

/**
 * The host of the search tabs: it hands them the search text and shows what they filter by.
 */
interface SearchParentView : ViewClickHandler {
    fun queryText(): Observable<String>
    fun showFiltering(filter: String)
}
