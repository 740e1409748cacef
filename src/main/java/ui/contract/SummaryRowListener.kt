package ui.contract

import android.view.View

/**
 * Receives the clicks of a summary row or card. Every [ViewClickHandler] is one, so a layout typed
 * on either accepts the same handler.
 */
interface SummaryRowListener {
    fun onClick(v: View, viewModel: BaseModel) {}

    fun onLongClick(v: View, viewModel: BaseModel): Boolean { return false }

    fun onClick(v: View, any: Any) {}

    fun onLongClick(v: View, any: Any): Boolean { return false }
}
