/*
 * Hosts the editor for one homebrew background. The id passed to start() is looked up in Realm,
 * and the result is wrapped in a BackgroundModel that the pager fragments and the bottom-sheet
 * editors share. Each editor sheet edits its own view model, and onClick later merges it into the
 * matching entry of the background's observable lists. save() validates the model, then adds or
 * updates it through RealmContentEditor and closes the screen. onCreate must run first, because
 * save(), onBackPressed and onClick depend on the lateinit adapter and the model it sets.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.assets.UiHelpers
import app.sheet.model.BackgroundEquipments
import app.sheet.model.CharacterSheet
import abilities.SkillChoice
import app.content.realm.RealmContentEditor
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.jetbrains.anko.alert
import java.lang.ref.WeakReference
import java.util.Locale
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import ui.pager.BackgroundPagerAdapter

class BackgroundActivity : BaseActivity(), ViewClickHandler {

    companion object {
        /**
         * The id is stored under the same extra key that savedBackgroundLazy reads, so the two
         * strings must stay identical.
         */
        fun start(activity: Activity, backgroundId: String) {
            val starter = Intent(activity, BackgroundActivity::class.java).apply {
                putExtra("background_id_key", backgroundId)
            }
            activity.startActivity(starter)
        }
    }

    // region fields
    private lateinit var backgroundPagerAdapter: BackgroundPagerAdapter
    // endregion

    // region Lazy fields
    private val savedBackgroundLazy: CharacterSheet? by lazy {
        // The query runs once, on first access, and the result is cached. A missing extra or an id
        // with no matching row gives null, and onCreate then builds an empty model.
        intent.getStringExtra("background_id_key")?.let { savedId ->
            MainApplication.component.realm()
                .where(CharacterSheet::class.java)
                .equalTo("id", savedId)
                .findFirst()
        }
    }

    private fun getSavedBackground() = savedBackgroundLazy
    // endregion

    // region Accessors
    private var model: BackgroundModel? = null
    /**
     * Returns null until onCreate has assigned the model.
     */
    fun getBackgroundModel() = model

    /**
     * Each open...Editor call replaces this with the dialog that UiHelpers.showSheet returns, so
     * the plain dialog created in onCreate is only the starting value.
     */
    lateinit var editSheet: BottomSheetDialog
    // endregion

    // region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background)

        // With a stored entry, the title shows its name and the model wraps that entry; otherwise
        // a blank model is used.
        val background = getSavedBackground()
        model = if (background != null) {
            title = background.name
            BackgroundModel(background)
        } else {
            BackgroundModel()
        }

        // The pager is held weakly, so the adapter's page-jump callback does not keep the view
        // alive; once the view is gone, the jump is silently skipped.
        val weakReference = WeakReference(findViewById<ViewPager>(R.id.mainFragment))
        backgroundPagerAdapter = BackgroundPagerAdapter(supportFragmentManager) {
            weakReference.get()?.setCurrentItem(it, true)
        }
        findViewById<ViewPager>(R.id.mainFragment).adapter = backgroundPagerAdapter
        // Keeps up to two pages on each side of the current one alive, which helps keep
        // basicsFragment's view attached for the requireView() call in save().
        findViewById<ViewPager>(R.id.mainFragment).offscreenPageLimit = 2

        editSheet = BottomSheetDialog(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_homebrew_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.btnDelete -> showDeleteConfirmation()
            R.id.btnSave -> save()
        }

        return super.onOptionsItemSelected(item)
    }
    // endregion

    // region Logic
    private fun save() {
        // Does nothing if onCreate has not set a model.
        val currentModel = model ?: return

        // On invalid input, the pager returns to the first page and the name field shows an error;
        // nothing is written and the screen stays open.
        if (!currentModel.validateInput()) {
            findViewById<ViewPager>(R.id.mainFragment).setCurrentItem(0, true)
            val basicsView = backgroundPagerAdapter.basicsFragment.requireView()
            basicsView.findViewById<EditText>(R.id.txtName).error = getString(R.string.name_empty)
            return
        }

        val realm = MainApplication.component.realm()
        // A background opened without a stored entry is new, so it is added rather than updated.
        if (currentModel.isNew) RealmContentEditor(realm).addBackground(currentModel.applyEdit())
        else RealmContentEditor(realm).updateBackground(currentModel.applyEdit())
        // Runs only after a write, so a failed validation reached from the back-press dialog also
        // keeps the screen open.
        finish()
    }

    private fun showDeleteConfirmation() {
        val title = getString(R.string.warning)
        // The item name is lowercased with the device locale before it is inserted into the
        // warning text.
        val itemName = getString(R.string.background).lowercase(Locale.getDefault())
        val message = getString(R.string.warning_delete, itemName)
        alert(message, title) {
            positiveButton(android.R.string.yes) {
                // A background that was never stored has no id to check, so confirming does
                // nothing.
                val savedBackground = getSavedBackground() ?: return@positiveButton

                val realm = MainApplication.component.realm()
                val inUseMessage = RealmContentEditor(realm).backgroundInUseMessage(savedBackground.id)

                // A blank message from backgroundInUseMessage closes the editor; any other text
                // appears in a second dialog and the editor stays open.
                if (inUseMessage.isBlank()) {
                    finish()
                } else {
                    alert(inUseMessage, "Couldn't delete") {
                        positiveButton(android.R.string.ok) { it.dismiss() }
                    }.show()
                }
            }
            negativeButton(android.R.string.cancel) {}
        }.show()
    }

    fun openFeatEditor(feature: FeatModel, highlightTitle: Boolean) {
        // The sheet receives a copy with isNew taken from highlightTitle and type set to
        // "Feature", so it never edits the listed object directly; onClick copies the results
        // back.
        editSheet = UiHelpers.showSheet(this, editSheet, layoutInflater, feature.copy(isNew = highlightTitle, type = "Feature"), R.layout.bottom_sheet_homebrew_feat_edit)
    }

    fun openClassSkillEditor(skill: SkillChoice, isAddMode: Boolean) {
        editSheet = UiHelpers.showSheet(this, editSheet, layoutInflater, ClassSkillModel(skill, isAddMode), R.layout.bottom_sheet_homebrew_class_skill_edit)
    }

    fun openEquipmentEditor(equipment: BackgroundEquipments, isAddMode: Boolean) {
        editSheet = UiHelpers.showSheet(this, editSheet, layoutInflater, BackgroundEquipmentsModel(equipment, isAddMode), R.layout.bottom_sheet_homebrew_background_equipment_edit)
    }

    override fun onBackPressed() {
        // Only the basics and proficiencies fragments are asked. If either one reports changes,
        // Yes runs save(), which closes the screen only on valid input, and No leaves without
        // saving.
        if (backgroundPagerAdapter.basicsFragment.hasUnsavedChanges() || backgroundPagerAdapter.proficienciesFragment.hasUnsavedChanges()) {
            alert {
                title = "Unsaved changes"
                message = "Do you want to save before going back?"
                positiveButton("Yes") { save() }
                negativeButton("No") { super.onBackPressed() }
            }.show()
        } else {
            super.onBackPressed()
        }
    }
    // endregion

    // region Handlers
    override fun onClick(v: View, viewModel: BaseModel) {
        // Editor sheets report here. The local val shadows the field with a non-null copy, and a
        // missing model ignores the result.
        val model = model ?: return
        when(viewModel) {
            is FeatModel -> {
                // An unmatched id falls back to the last entry if it has not been saved yet (empty id)
                val index = model.observableFeatures.indexOfFirst { it.feat.id == viewModel.id }.let {
                    if (it < 0) {
                        val lastId = model.observableFeatures.lastOrNull()?.feat?.id
                        return@let if (lastId?.isEmpty() == true) model.observableFeatures.size - 1 else null
                    } else it
                } ?: return
                val oldModel = model.observableFeatures[index]

                // Example: descriptions at levels 3 and 7 give 3, so an entry still at level 1
                // moves to level 3. An entry already above 1 keeps its level, and an empty list
                // gives 1, which changes nothing.
                val minLevelWithFeature: Int = viewModel.descriptions.minByOrNull { it.level }?.level ?: 1
                if (oldModel.level == 1 && minLevelWithFeature > 1) {
                    oldModel.level = minLevelWithFeature
                }

                oldModel.feat.name = viewModel.name
                oldModel.feat.descriptions = viewModel.descriptions
                // Puts the mutated object back at its index, so the list records a set operation
                // and not only a change inside an element.
                model.observableFeatures[index] = oldModel
            }
            is ClassSkillModel -> {
                // Uses the same lookup as for features: a match by id, else the last entry when
                // its id is empty, else the result is dropped.
                val index = model.observableSkills.indexOfFirst { it.id == viewModel.id }.let {
                    if (it < 0) {
                        val lastId = model.observableSkills.lastOrNull()?.id
                        return@let if (lastId?.isEmpty() == true) model.observableSkills.size - 1 else null
                    } else it
                } ?: return
                // DELETE removes the entry and calls notifyChange on the background model. Any
                // other action copies the choice count and skills onto the existing entry.
                if (viewModel.action == BaseModel.Action.DELETE) {
                    model.observableSkills.removeAt(index)
                    model.notifyChange()
                } else {
                    val oldModel = model.observableSkills[index]

                    oldModel.amountOfChoice = viewModel.amountOfChoice
                    oldModel.updateSkills(viewModel.skills)

                    model.observableSkills[index] = oldModel
                }
            }
            is BackgroundEquipmentsModel -> {
                val index = model.observableEquipment.indexOfFirst { it.id == viewModel.id }.let {
                    if (it < 0) {
                        val lastId = model.observableEquipment.lastOrNull()?.id
                        return@let if (lastId?.isEmpty() == true) model.observableEquipment.size - 1 else null
                    } else it
                } ?: return
                // Unlike the skills branch, removing equipment does not call notifyChange.
                if (viewModel.action == BaseModel.Action.DELETE) {
                    model.observableEquipment.removeAt(index)
                } else {
                    val oldModel = model.observableEquipment[index]

                    oldModel.amountOfChoice = viewModel.amountOfChoice
                    oldModel.updateEquipments(viewModel.equipments)

                    model.observableEquipment[index] = oldModel
                }
            }
            else -> Unit
        }
    }
    // endregion
}
