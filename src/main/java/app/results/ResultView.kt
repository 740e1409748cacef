/*
 * Screen contract for search results: shows a list or an empty state, and passes every click
 * binding through unchanged.
 */
package app.results

import android.view.View
import app.storage.BaseSearchView
import ui.contract.BaseModel

interface ResultView : BaseSearchView {

    fun showResult(results: List<Any>)
    fun showEmpty()

    /**
     * Both bindings are passed straight through to BaseSearchView's default implementations.
     */
    override fun onClick(v: View, viewModel: BaseModel) = super.onClick(v, viewModel)

    override fun onLongClick(v: View, viewModel: BaseModel) = super.onLongClick(v, viewModel)

    /**
     * Overload for items that are not a BaseModel; it also uses BaseSearchView's default
     * behaviour.
     */
    override fun onLongClick(v: View, any: Any) = super.onLongClick(v, any)

}
