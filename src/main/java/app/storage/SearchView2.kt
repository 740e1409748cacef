package app.storage

import ge.d_2
import ui.contract.ViewClickHandler

/**
 * View contract that the search presenter and adapter work against.
 */
interface SearchView2 : ViewClickHandler {

    /**
     * Stream of the search query text.
     */
    fun queryText(): d_2<String>

    fun showFilterOptions()
    fun showFiltering(filtering: String)

}
