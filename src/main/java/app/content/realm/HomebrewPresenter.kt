/*
 * Routes a homebrew model to the content editor by its action and runtime type. Create and update
 * pass straight to the matching add or update call. Delete only asks the editor for an in-use
 * message and reports the outcome to the matching tab. The tab is looked up through the attached
 * HomebrewActivity's pager adapter at fixed indexes: 0 feats, 1 races, 2 classes, 3 backgrounds.
 * If the view is not that activity, the tab is not instantiated, or the model matches no branch,
 * the call does nothing.
 */
package app.content.realm

import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity

import app.selmevan.search.ClassSearchView
import app.feat.search.FeatSearchView
import app.filter.BackgroundSearchView
import app.homebrew.racesearch.RaceView

import ui.contract.BaseModel

class HomebrewPresenter(private val homebrewManager: RealmContentEditor) : BasePresenter<ItemEventListener>() {
    /**
     * Reached only through dispatchModelAction; a model of any other type is ignored.
     */
    private fun updateModel(model: ui.contract.BaseModel) {
        when (model) {
            is FeatModel -> homebrewManager.updateFeat(model)
            is RaceModel -> homebrewManager.updateRace(model)
            is ClassModel -> homebrewManager.updateClass(model)
            is BackgroundModel -> homebrewManager.updateBackground(model)
        }
    }

    /**
     * Races go through addRaceWithSubraces, the only type whose add call differs in name from the
     * others.
     */
    fun createModel(model: ui.contract.BaseModel) {
        when (model) {
            is FeatModel -> homebrewManager.addFeat(model)
            is RaceModel -> homebrewManager.addRaceWithSubraces(model)
            is ClassModel -> homebrewManager.addClass(model)
            is BackgroundModel -> homebrewManager.addBackground(model)
        }
    }

    fun deleteModel(model: ui.contract.BaseModel) {
        when (model) {
            is FeatModel -> {
                // The copy is taken before featInUseMessage runs, and it is this copy, not the
                // model, that the feat tab is shown.
                val modelCopy = model.copy()
                val errorMessage = homebrewManager.featInUseMessage(model.id)
                // Index 0 is the feat tab because getItem maps position 0 to the feat search.
                val fragment = (view as? HomebrewActivity)?.pagerAdapter?.fragments?.get(0)
                // A blank message (empty or whitespace only) means not in use, so the item is
                // shown as removed; otherwise the text is shown as an error.
                if (errorMessage.isBlank()) {
                    (fragment as? FeatSearchView)?.showFeatRemoved(modelCopy)
                } else {
                    (fragment as? FeatSearchView)?.showError(errorMessage)
                }
            }
            is RaceModel -> {
                val errorMessage = homebrewManager.raceInUseMessage(model.id)
                // Index 1 matches the race tab in HomebrewPagerAdapter.getItem.
                val fragment = (view as? HomebrewActivity)?.pagerAdapter?.fragments?.get(1)
                if (errorMessage.isBlank()) {
                    (fragment as? RaceView)?.showRace(model)
                } else {
                    (fragment as? RaceView)?.showMessage(errorMessage)
                }
            }
            is ClassModel -> {
                val errorMessage = homebrewManager.classInUseMessage(model.id)
                // Index 2 matches the class tab in HomebrewPagerAdapter.getItem.
                val fragment = (view as? HomebrewActivity)?.pagerAdapter?.fragments?.get(2)
                if (errorMessage.isBlank()) {
                    (fragment as? ClassSearchView)?.showClass(model)
                } else {
                    (fragment as? ClassSearchView)?.showMessage(errorMessage)
                }
            }
            is BackgroundModel -> {
                val errorMessage = homebrewManager.backgroundInUseMessage(model.id)
                // Index 3 matches the background tab in HomebrewPagerAdapter.getItem.
                val fragment = (view as? HomebrewActivity)?.pagerAdapter?.fragments?.get(3)
                if (errorMessage.isBlank()) {
                    (fragment as? BackgroundSearchView)?.showBackgroundRemoved(model)
                } else {
                    (fragment as? BackgroundSearchView)?.showError(errorMessage)
                }
            }
        }
    }

    /**
     * Entry point: any action other than CREATE, UPDATE or DELETE falls to the empty branch and
     * nothing happens.
     */
    fun dispatchModelAction(model: ui.contract.BaseModel) {
        when (model.action) {
            BaseModel.Action.CREATE -> createModel(model)
            BaseModel.Action.UPDATE -> updateModel(model)
            BaseModel.Action.DELETE -> deleteModel(model)
            else -> {}
        }
    }
}
