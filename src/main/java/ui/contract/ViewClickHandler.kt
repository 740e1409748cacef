package ui.contract

import android.view.View

interface ViewClickHandler {
    fun onClick(v: View, viewModel: BaseModel) {}
    /**
     * Returns false by default, so long clicks stay unconsumed unless overridden.
     */
    fun onLongClick(v: View, viewModel: BaseModel): Boolean { return false }

    fun onClick(v: View, any: Any) {}
    fun onLongClick(v: View, any: Any): Boolean { return false }
}
