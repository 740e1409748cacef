/*
 * Contract the fragment fulfils for the presenter: result and empty-state display, feat sheets and
 * messages, and the query text via ItemEventListener.
 */
package app.feat.search

import app.content.realm.ItemEventListener
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel

interface FeatSearchView: ItemEventListener {
    fun showError(message: String)
    fun showFeatRemoved(feat: FeatModel)
    fun showEmpty()
    fun showResult(result: List<Any>)
    fun showFeatOptions(feat: FeatModel?)
    fun showFeatDetail(model: FeatModel?)
}
