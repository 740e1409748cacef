package app.content.realm

import rx.Observable

import ui.contract.ViewClickHandler

interface ItemEventListener : ViewClickHandler {
    /**
     * Handlers also provide the current query text as an Observable.
     */
    fun queryText(): Observable<String>
}
