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
    override fun bindView(view: View, viewModel: BaseModel) = super.bindView(view, viewModel)

    override fun acceptsModel(view: View, viewModel: BaseModel) = super.acceptsModel(view, viewModel)

    override fun acceptsAny(view: View, any: Any) = super.acceptsAny(view, any)

}
