/*
 * Edits a homebrew race or one of its subraces. The companion functions put ids and flags into the
 * Intent, and the lazy fields read them back, loading the race and the subrace from Realm.
 * onCreate turns these into a RaceModel, shown on the pages of a RacePagerAdapter, and can open a
 * subrace of the race straight away. Save, delete and back all work on that shared model and that
 * adapter, so they need onCreate to have run first. Writes and in-use checks go through
 * RealmContentEditor, and subrace edits report RESULT_OK to the fragment that launched them.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.RacialWeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.SpeedModel
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.assets.UiHelpers
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import java.lang.ref.WeakReference
import java.util.Locale
import org.jetbrains.anko.alert
import app.race.pager.RacePagerAdapter
import app.content.realm.RealmContentEditor
import app.data.ResourceIds
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class RaceActivity : BaseActivity(), ViewClickHandler {

    /**
     * Created empty in onCreate, then replaced by whatever UiHelpers.showSheet returns each time a
     * trait sheet is shown.
     */
    lateinit var editSheet: BottomSheetDialog

    /**
     * @return The [RaceModel] as it is currently edited by the user in the UI.
     */
    fun currentRaceModel() = raceModel

    /**
     * Null when no race id was passed or no stored Race has that id; every other race and subrace
     * lookup depends on this value.
     */
    private val race: Race? by lazy {
        val raceId = intent.getStringExtra(KEY_RACE_ID)
        raceId?.let {
            MainApplication.component.realm()
                .where(Race::class.java)
                .equalTo("id", raceId)
                .findFirst()
        }
    }

    /**
     * Found only among the subraces of the loaded race, so an id that belongs to a different race
     * gives null.
     */
    private val subrace: RaceRealm? by lazy {
        val subraceId = intent.getStringExtra(KEY_SUBRACE_ID)
        subraceId?.let { race?.subraces?.firstOrNull { it.id == subraceId } }
    }

    private val instantOpenSubraceId: String? by lazy {
        intent.getStringExtra(KEY_INSTANT_OPEN_SUBRACE_ID)
    }

    private val isSubrace: Boolean by lazy {
        intent.getBooleanExtra(KEY_IS_SUBRACE, false)
    }

    // Subrace specific.
    private val speed by lazy { intent.getSerializableExtra(KEY_SPEED) as SpeedModel? }
    /**
     * A missing extra reaches fromAbbreviation as an empty string, and any null result falls back
     * to Ability.INT.
     */
    private val spellcastingAbility: Ability by lazy { Ability.fromAbbreviation(
        intent.getStringExtra(KEY_SPELLCASTING_ABILITY) ?: ""
    ) ?: Ability.INT }
    /**
     * Defaults to 10 when the launcher did not pass an AC.
     */
    private val ac: Int by lazy { intent.getIntExtra(KEY_AC, 10) }

    /**
     * Readable from outside, but set only in onCreate; it stays null until then.
     */
    var raceModel: RaceModel? = null
        private set

    private lateinit var racePagerAdapter: RacePagerAdapter

    /**
     * The sheet edits a copy of the trait, with type forced to "Trait" and isNew taken from
     * useWeaponsDeltaMimic.
     */
    fun showTraitEditSheet(trait: FeatModel, useWeaponsDeltaMimic: Boolean) {
        editSheet = UiHelpers.showSheet(
            this,
            editSheet,
            layoutInflater,
            trait.copy(type = "Trait", isNew = useWeaponsDeltaMimic),
            R.layout.bottom_sheet_homebrew_feat_edit
        )
    }

    /**
     * Requires onCreate to have built racePagerAdapter first.
     */
    fun selectSubrace(subraceId: String) {
        racePagerAdapter.subracesFragment.launchSubraceSearch(subraceId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_race)

        val scrollToEnd = intent.getBooleanExtra(KEY_SCROLL_TO_END, false)
        // Branch order matters: a found subrace wins, then a race edited as itself. A subrace flag
        // with a race but no matching subrace starts a new subrace, seeded from the speed, AC and
        // ability extras. With no race at all, a blank race is created.
        raceModel = when {
            subrace != null -> {
                title = subrace!!.name
                RaceModel(subrace = subrace!!, isSubrace = isSubrace)
            }
            race != null && !isSubrace -> {
                title = race!!.name
                RaceModel(race = race!!, isSubrace = isSubrace)
            }
            race != null && isSubrace -> {
                title = getString(R.string.subrace)
                RaceModel(
                    ac = ac,
                    speed = speed ?: SpeedModel(),
                    racialWeapon = RacialWeaponModel(),
                    spellcastingAbility = spellcastingAbility,
                    isSubrace = isSubrace
                )
            }
            else -> RaceModel(racialWeapon = RacialWeaponModel(), isSubrace = isSubrace)
        }

        val racePager = findViewById<ViewPager>(ResourceIds.racePager)
        // The adapter's scroll callback holds the pager only weakly, so it does nothing once the
        // pager is gone.
        val weakRacePager = WeakReference(racePager)
        racePagerAdapter = RacePagerAdapter(
            supportFragmentManager,
            isSubrace,
            scrollToPage = { tabId -> weakRacePager.get()?.setCurrentItem(tabId, true) }
        )

        racePager.adapter = racePagerAdapter
        // Keeps two pages on each side of the current one alive, so fragment state is kept while
        // the user switches tabs.
        racePager.offscreenPageLimit = 2
        editSheet = BottomSheetDialog(this)

        // Ensures that the pager is laid out before automatically opening the requested subrace.
        racePager.post { openInstantSubrace() }

        if (scrollToEnd) {
            // ViewPager clamps an index equal to count to the last page, so this jumps to the
            // final tab without animation.
            racePager.setCurrentItem(racePagerAdapter.count, false)
        }
    }

    /**
     * Runs only when both an instant subrace id and the race exist. It moves to the last tab and
     * then opens this same activity as a subrace editor, with subracesFragment receiving the
     * result under request code 902.
     */
    private fun openInstantSubrace() {
        val subraceId = instantOpenSubraceId
        val race = race
        if (subraceId != null && race != null) {
            val racePager = findViewById<ViewPager>(ResourceIds.racePager)
            racePager.setCurrentItem(racePagerAdapter.count, false)
            launchSubraceForResult(
                fragment = racePagerAdapter.subracesFragment,
                requestCode = 902,
                raceId = race.id,
                subraceId = subraceId,
                speed = SpeedModel(race.speed),
                spellcastingAbility = race.getSpellcastingAbilityEnum(),
                ac = race.initialLevel
            )
        }
    }

    /**
     * Asks for confirmation, then checks whether the race or subrace is still in use. A non-blank
     * in-use message keeps the screen open and shows that message.
     */
    private fun confirmDelete() {
        val objectType = if (isSubrace) getString(R.string.subrace) else getString(R.string.race)
        val message = getString(R.string.warning_delete, objectType.lowercase(Locale.getDefault()))
        alert(message, getString(R.string.warning)) {
            positiveButton(android.R.string.yes) {
                // With no loaded race there is nothing to check, so only the dialog closes.
                if (race == null) return@positiveButton
                // A subrace that has not been saved yet can't be in use, so there is nothing to delete.
                if (isSubrace && subrace == null) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    return@positiveButton
                }

                // Both branches use !!, which is only reached after the null checks above; for
                // subraces, subrace is known to be non-null here.
                val error = when {
                    isSubrace -> {
                        val realm = MainApplication.component.realm()
                        RealmContentEditor(realm).subraceInUseMessage(race!!.id, subrace!!.id)
                    }
                    else -> {
                        val realm = MainApplication.component.realm()
                        RealmContentEditor(realm).raceInUseMessage(race!!.id)
                    }
                }
                if (error.isNotBlank()) {
                    alert(error, "Couldn't delete") {
                        positiveButton(android.R.string.ok) { it.dismiss() }
                    }.show()
                    return@positiveButton
                }

                // Only subrace editors were started for a result, so only they report RESULT_OK
                // back to the fragment.
                if (isSubrace) setResult(Activity.RESULT_OK)

                finish()
            }
            negativeButton(android.R.string.cancel) {
                // Do Nothing, cancel
            }
        }.show()
    }

    /**
     * Validates, then writes through RealmContentEditor and closes. A failed check leaves the
     * activity open on the first tab.
     */
    private fun save() {
        val raceModel = raceModel ?: return
        // Check that the race has a name
        val brokenFields = raceModel.validateInput()
        // A false result is treated as a missing name: the pager returns to page 0 and the name
        // field of basicsFragment shows the error.
        if (!brokenFields) {
            findViewById<ViewPager>(ResourceIds.racePager).setCurrentItem(0, true)
            val nameEditText = racePagerAdapter.basicsFragment.requireView().findViewById<EditText>(R.id.txtName)
            nameEditText.error = getString(R.string.name_empty)
            return
        }

        if (raceModel.isSubrace) {
            val realm = MainApplication.component.realm()
            val editor = RealmContentEditor(realm)
            // A subrace is always saved under its parent, so this expects race to be loaded.
            val raceId = this.race!!.id
            if (raceModel.isNew) {
                // New subraces go through addRace with the parent id, and existing ones through
                // updateSubrace.
                editor.addRace(raceId, raceModel.applyEdit())
            } else {
                editor.updateSubrace(raceId, raceModel.applyEdit())
            }

            setResult(Activity.RESULT_OK)
        } else {
            val realm = MainApplication.component.realm()
            val editor = RealmContentEditor(realm)

            // New races use addRaceWithSubraces, and existing ones use updateRace; applyEdit is
            // called once in either case.
            if (raceModel.isNew) editor.addRaceWithSubraces(raceModel.applyEdit())
            else editor.updateRace(raceModel.applyEdit())
        }
        finish()
    }

    override fun onBackPressed() {
        // Any of the four tabs reporting changes triggers the prompt. "Yes" saves, but save
        // returns without finishing when validation fails, so the user stays on the screen.
        if (racePagerAdapter.basicsFragment.hasChanges()
            || racePagerAdapter.weaponsFragment.hasChanges()
            || racePagerAdapter.proficienciesFragment.hasChanges()
            || racePagerAdapter.subracesFragment.hasChanges()
        ) {
            alert {
                title = "Unsaved changes"
                message = "Do you want to save before going back?"
                positiveButton("Yes") { this@RaceActivity.save() }
                // super here refers to the activity's own back handling, so "No" leaves without
                // saving.
                negativeButton("No") { super.onBackPressed() }
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.save_homebrew_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each action is handled first, and super still receives every item afterwards.
        when (item.itemId) {
            R.id.btnSave -> save()
            android.R.id.home -> onBackPressed()
            R.id.btnDelete -> confirmDelete()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies the name, descriptions and possibly level of an edited FeatModel back into the
     * matching race trait; all other models are ignored.
     */
    override fun onClick(v: View, viewModel: BaseModel) {
        if (viewModel !is FeatModel) return
        val raceModel = raceModel ?: return

        var featToEdit = raceModel.observableTraits.indexOfFirst { it.feat.id == viewModel.id }
        // Check whether this feat was created as the initial feat and should be overwritten.
        if (featToEdit < 0 && raceModel.observableTraits.lastOrNull()?.feat?.id?.isEmpty() == true) {
            featToEdit = raceModel.observableTraits.lastIndex
        }

        if (featToEdit >= 0) {
            raceModel.observableTraits[featToEdit].let {
                // The lowest description level becomes the trait's level, or 1 when there are no
                // descriptions. Descriptions at levels 3 and 5 give 3.
                val minLevel = viewModel.descriptions.minByOrNull { description -> description.level }?.level ?: 1
                // Only update the level if it's the default
                if (it.level == 1 && minLevel > 1) {
                    it.level = minLevel
                }
                it.feat.name = viewModel.name
                it.feat.descriptions = viewModel.descriptions

                // The element was changed in place and is then stored again at the same index of
                // observableTraits.
                raceModel.observableTraits[featToEdit] = it
            }
        }
    }

    companion object {
        private const val KEY_RACE_ID = "race_id_key"
        private const val KEY_SUBRACE_ID = "subrace_id_key"
        private const val KEY_INSTANT_OPEN_SUBRACE_ID = "instant_open_subrace_id_key"
        private const val KEY_IS_SUBRACE = "is_subrace_key"
        private const val KEY_SCROLL_TO_END = "scroll_to_end"

        // Subrace specific keys
        private const val KEY_SPEED = "speed_key"
        private const val KEY_SPELLCASTING_ABILITY = "spellcasting_ability_key"
        private const val KEY_AC = "ac_key"

        /**
         * Opens the race itself with no instant subrace and no scrolling.
         */
        fun launch(activity: Activity, raceId: String) {
            start(activity, raceId, null)
        }

        fun start(activity: Activity, raceId: String, instantOpenSubraceId: String? = null, scrollToEnd: Boolean? = null) {
            val starter = Intent(activity, RaceActivity::class.java)
            starter.putExtra(KEY_RACE_ID, raceId)
            starter.putExtra(KEY_INSTANT_OPEN_SUBRACE_ID, instantOpenSubraceId)
            // A null scrollToEnd is read back as false in onCreate.
            starter.putExtra(KEY_SCROLL_TO_END, scrollToEnd)
            activity.startActivity(starter)
        }

        /**
         * Starts this activity as a subrace editor whose result is delivered to the given fragment
         * under requestCode.
         */
        fun launchSubraceForResult(
                fragment: Fragment,
                requestCode: Int,
                raceId: String,
                subraceId: String,
                speed: SpeedModel,
                spellcastingAbility: Ability,
                ac: Int
        ) {
            val starter = Intent(fragment.requireContext(), RaceActivity::class.java)
            starter.putExtra(KEY_RACE_ID, raceId)
            starter.putExtra(KEY_SUBRACE_ID, subraceId)
            // This flag makes onCreate build a subrace model and makes save write under raceId.
            starter.putExtra(KEY_IS_SUBRACE, true)

            // SpeedModel goes in as a Serializable and is read back with getSerializableExtra in
            // the speed field.
            starter.putExtra(KEY_SPEED, speed)
            // Sent as its abbreviation and read back with Ability.fromAbbreviation.
            starter.putExtra(KEY_SPELLCASTING_ABILITY, spellcastingAbility.abbreviation)
            starter.putExtra(KEY_AC, ac)
            fragment.startActivityForResult(starter, requestCode)
        }

    }
}
