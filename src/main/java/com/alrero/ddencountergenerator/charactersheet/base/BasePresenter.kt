/*
 * Holds at most one attached view for a presenter: attachView stores it, detachView clears it, and
 * reading view while none is attached throws ViewNotAttachedException.
 */
package com.alrero.ddencountergenerator.charactersheet.base

import ui.contract.ViewClickHandler

open class BasePresenter<T : ViewClickHandler> {

    class ViewNotAttachedException : RuntimeException("Please call Presenter.attachView(BaseView) before" + " requesting data")

    private var attachedView: T? = null

    open fun attachView(baseView: T) {
        this.attachedView = baseView
    }

    open fun detachView() {
        attachedView = null
    }

    val view: T get() {
        return attachedView ?: throw ViewNotAttachedException()
    }

}
