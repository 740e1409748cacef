/*
 * Turns a model's action into a write on RealmCharacterStore: create adds, update saves and delete
 * removes. After a delete it also tells the matching page of the Search5eActivity pager, found by
 * a fixed index (0 spells, 1 weapons, 2 armor, 3 items), so that page can show the removal.
 * handleAction is the entry point, and it handles armor edits separately by opening the edit view
 * instead of writing.
 */
package app.storage

import app.armor.filter.ArmorPickerView
import app.armor.filter.ArmorSearchFragment
import app.results.SearchResultListener
import app.weapon.filter.WeaponListView
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import search.SearchFragment
import spell.detail.SpellDetailModel
import ui.contract.BaseModel

class SearchPresenter(private val fifthEditionManager: RealmCharacterStore) :

    BasePresenter<BaseSearchView>() {

    /**
     * Weapon models are saved as the result of applyEdit; model types not matched here are
     * ignored.
     */
    private fun updateModel(model: BaseModel) {

        when (model) {
            is SpellDetailModel -> fifthEditionManager.saveSpell(model)
            is WeaponModel -> fifthEditionManager.saveWeapon(model.applyEdit())
            is ArmorModel -> fifthEditionManager.saveArmor(model)
            is ItemModel -> fifthEditionManager.saveItem(model)
        }
    }

    /**
     * Items go through createCustomItem with its default argument, so new items require
     * attunement.
     */
    fun createModel(model: BaseModel) {
        when (model) {
            is SpellDetailModel ->
                fifthEditionManager.addCustomSpell(model)
            is WeaponModel -> fifthEditionManager.addWeapon(model.applyEdit())
            is ArmorModel -> fifthEditionManager.addArmor(model)
            is ItemModel -> fifthEditionManager.createCustomItem(model)
        }
    }

    fun deleteModel(model: BaseModel) {
        when (model) {
            is ItemModel -> {
                fifthEditionManager.removeItem(model.id)

                // If the view is not a Search5eActivity or the page is of another type, the store
                // removal still happens but no page is notified.
                val pagerAdapter = (view as? Search5eActivity)?.pagerAdapter
                val searchFragment = pagerAdapter?.fragments?.get(3) as? SearchFragment
                searchFragment?.onItemRemoved(model)
            }
            is ArmorModel -> {
                fifthEditionManager.removeArmor(model.id)

                val pagerAdapter = (view as? Search5eActivity)?.pagerAdapter
                val searchFragment = pagerAdapter?.fragments?.get(2) as? ArmorSearchFragment
                searchFragment?.showArmorDeleted(model)
            }
            is WeaponModel -> {
                fifthEditionManager.removeWeapon(model.id)

                val pagerAdapter = (view as? Search5eActivity)?.pagerAdapter
                val searchFragment = pagerAdapter?.fragments?.get(1) as? WeaponListView
                searchFragment?.showWeaponDeleted(model)
            }
            is SpellDetailModel -> {
                // Throws if the spell has no id, before anything is removed.
                val id = model.id!!
                fifthEditionManager.removeSpell(id)

                val pagerAdapter = (view as? Search5eActivity)?.pagerAdapter
                val searchFragment = pagerAdapter?.fragments?.get(0) as? SearchResultListener
                searchFragment?.showSpellDeleted(model)
            }
        }
    }

    fun handleAction(model: BaseModel) {

        // Checked before the action switch, so an armor edit opens the editor and never reaches
        // the store.
        if (model is ArmorModel && model.action == BaseModel.Action.EDIT) {
            (view as? ArmorPickerView)?.showArmorEdit(model)
            return
        }

        when (model.action) {
            BaseModel.Action.CREATE -> createModel(model)
            BaseModel.Action.UPDATE -> updateModel(model)
            // Other actions fall through to the empty branch and do nothing.
            BaseModel.Action.DELETE -> deleteModel(model)
            else -> {
            }
        }
    }

}
