package app.ui.contract

import ui.contract.ViewClickHandler

/**
 * Screen contract: validateInput defaults to true, and openEditor moves the user on to the
 * following screen.
 */
interface ActionHandler : ViewClickHandler {

    /**
     * Validates the correctness of the information on the current screen
     */
    fun validateInput(): Boolean = true

    /**
     * Causes the application to take the user to the following screen
     */
    fun openEditor()
}
