package app.selmevan.search

import app.content.realm.HomebrewSearchHost
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelmeVanModel

interface SelmeVanSearchView: HomebrewSearchHost {
    /**
     * Called after showResult, only when the delivered results are empty.
     */
    fun showEmpty()

    override fun showResult(results: List<Any>)
    override fun showSelmeVan(selmeVan: SelmeVanModel)
    override fun showMessage(message: String)
}
