package com.alrero.ddencountergenerator.charactersheet.base

import ui.contract.ViewClickHandler

open class BasePresenter<T : ViewClickHandler> {

    class ViewNotAttachedException : RuntimeException("Please call Presenter.attachView(BaseView) before" + " requesting data")

    private var view: T? = null

    open fun attachView(baseView: T) {
        this.view = baseView
    }

    open fun detachView() {
        view = null
    }

    /**
     * Throws ViewNotAttachedException before attachView or after detachView, so callers never get
     * null.
     */
    fun getView(): T {
        return view ?: throw ViewNotAttachedException()
    }

}
