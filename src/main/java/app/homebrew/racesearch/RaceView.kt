/*
 * Declares what a view showing race entries must handle: a message, a race model with an optional
 * parent, a single race, an empty state or a list of results.
 */
package app.homebrew.racesearch

import android.view.View
import app.content.realm.ItemEventListener
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import ui.contract.BaseModel

interface RaceView : ItemEventListener {

    fun showMessage(msg: String)
    fun showRaceView(model: RaceModel?, parent: RaceModel? = null)
    fun showRace(model: RaceModel)
    fun showEmpty()
    fun showResult(results: List<Any>)

    /**
     * Both overrides only forward to the ItemEventListener default bodies.
     */
    override fun onClick(v: View, viewModel: BaseModel) =
        super.onClick(v, viewModel)

    override fun onLongClick(v: View, viewModel: BaseModel) =
        super.onLongClick(v, viewModel)
}
