/*
 * Gives the four click callbacks no-op defaults, so implementers override only what they use; long
 * clicks return false.
 */
package ui.contract

import android.view.View

interface ViewClickHandler : SummaryRowListener {
    override fun onClick(v: View, viewModel: BaseModel) {}
    override fun onLongClick(v: View, viewModel: BaseModel): Boolean { return false }

    override fun onClick(v: View, any: Any) {}
    override fun onLongClick(v: View, any: Any): Boolean { return false }
}
