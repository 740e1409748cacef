package app.content.realm

import ge.d_2

import ui.contract.ViewClickHandler

interface ItemEventListener : ViewClickHandler {
    /**
     * Handlers also provide the current query text as a d_2.
     */
    fun queryText(): d_2<String>
}
