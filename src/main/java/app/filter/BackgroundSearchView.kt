/*
 * The fragment implements this contract and the presenter drives it: it shows results, the empty
 * state and errors, and handles background actions, with queryText coming from HomebrewSearchHost.
 */
package app.filter

import app.content.realm.HomebrewSearchHost
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel

interface BackgroundSearchView: HomebrewSearchHost {
    fun showEmpty()
    fun showResult(result: List<Any>)
    fun showError(error: String)
    fun showBackgroundRemoved(background: BackgroundModel)
    fun showBackgroundOptions(background: BackgroundModel?)
    fun onBackgroundClick(background: BackgroundModel?)
    fun showCreateBackgroundSheet()
}
