package app.results

import android.view.View
import app.storage.SearchView2
import ui.contract.BaseModel

interface ResultView : SearchView2 {

    fun showResult(results: List<Any>)
    fun showEmpty()

    /**
     * Both bindings are passed straight through to SearchView2's default implementations.
     */
    override fun onClick(v: View, viewModel: BaseModel) = super.onClick(v, viewModel)

    override fun onLongClick(v: View, viewModel: BaseModel) = super.onLongClick(v, viewModel)

    override fun onLongClick(v: View, any: Any) = super.onLongClick(v, any)

}
