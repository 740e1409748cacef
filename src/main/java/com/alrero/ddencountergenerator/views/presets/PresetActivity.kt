/*
 * Edits one encounter preset: a name plus a list of monsters, each with optional minimum and
 * maximum levels. A preset arrives serialized in an intent bundle or in saved instance state, and
 * restorePreset fills the name field and builds one row per monster. Monsters picked in
 * SelectMonsterActivity come back through onActivityResult and are loaded from the database before
 * being appended. The shared monsters list is what gets saved: rows edit its EditableMonster
 * objects in place, and delete buttons remove them. A locked preset hides the editing controls,
 * and the save, delete and back exits set a result holding the deleted preset's id, or -1.
 */
package com.alrero.ddencountergenerator.views.presets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import actiondb.MonsterDao
import actiondb.PresetDao

import app.data.db.DatabaseHolder
import app.models.monster.EditableMonster
import app.util.AdBanner
import app.util.Analytics
import app.util.AppPreferences
import app.util.MessageUtils

import com.alrero.ddencountergenerator.R
import app.monster.summary.MonsterSummary
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.BaseActivity
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.google.android.material.snackbar.Snackbar

import org.jetbrains.anko.alert

import kotlinx.android.synthetic.main.activity_preset.*
import kotlinx.android.synthetic.main.preset_monster_row.view.*

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig

class PresetActivity : BaseActivity() {

    /**
     * Showcase id for the add-monsters tutorial; the monster-row tutorial passes its own literal
     * id instead.
     */
    private val tutorialId = "kickstart_preset_combat_tutorial"
    private val handler = Handler()
    /**
     * Holds only the most recently posted auto-hide runnable, so dismiss and onPause can cancel
     * just that one.
     */
    private var tutorialRunnable: Runnable? = null
    /**
     * Limits the row tutorial to the first picker-added monster in this activity instance; it is
     * not kept in saved state.
     */
    private var tutorialShown = false

    /**
     * Null means a brand-new preset; it then stays null unless state is restored.
     */
    private var preset: Preset? = null
    /**
     * -1 marks a preset not yet stored: saveChanges inserts instead of updating, and the delete
     * menu item stays hidden.
     */
    private var presetId = -1L
    /**
     * Working copy that saveChanges and onSaveInstanceState read; each row's listeners hold a
     * reference to one of its elements.
     */
    private val monsters = arrayListOf<EditableMonster>()

    /**
     * Set when a monster is picked; onBackPressed may set it further or, for a new preset,
     * recompute it.
     */
    private var hasChanges = false

    companion object PresetLauncher {

        /**
         * Names the intent extra that holds a nested Bundle; PRESET_KEY names the Preset inside it
         * and in saved state.
         */
        private const val PRESET_BUNDLE_KEY = "preset_bundle"
        private const val PRESET_KEY = "preset"
        /**
         * Extra from which onActivityResult reads the picked MonsterSummary.
         */
        private const val MONSTER_KEY = "monster"

        fun presetKey() = PRESET_KEY
        fun bundleKey() = PRESET_BUNDLE_KEY
        fun monsterKey() = MONSTER_KEY

        /**
         * Matched in onActivityResult to tell the monster picker's result apart.
         */
        private const val REQUEST_SELECT_MONSTER = 2

        fun launch(activity: Activity, preset: Preset) {
            val presetIntent = Intent(activity, PresetActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable(presetKey(), preset)
            }
            presetIntent.putExtra(bundleKey(), bundle)
            activity.startActivity(presetIntent)
        }

        /**
         * Reads the preset by id on the caller's thread before starting, then packs it the same
         * way launch does; the caller receives the blacklist result under requestCode.
         */
        fun launchForResult(activity: Activity, presetId: Long, requestCode: Int) {
            val presetIntent = Intent(activity, PresetActivity::class.java)
            val bundle = Bundle().apply {
                val db = DatabaseHolder.getDatabase(activity.applicationContext)
                val dao = PresetDao(db)
                putSerializable(presetKey(), dao.getPreset(presetId))
            }
            presetIntent.putExtra(bundleKey(), bundle)
            activity.startActivityForResult(presetIntent, requestCode)
        }
    }

    /**
     * The snapshot carries the loaded preset's lock state and the current monsters list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The id stays -1 for an unsaved preset, so a save after recreation still inserts. On
        // restore, this snapshot becomes the preset that back-press change detection compares
        // against.
        val preset = Preset(
            presetId,
            et_name.text.toString(),
            monsters,
            this.preset?.isLocked ?: false
        )
        outState.putSerializable(presetKey(), preset)
        super.onSaveInstanceState(outState)
    }

    /**
     * Loads the full monster by the summary's id and wraps it with the given bounds, where 0
     * stands for no bound. It then appends the monster to both the list and the view.
     */
    private fun addMonster(monsterSummary: MonsterSummary, min: Long, max: Long) {
        val db = DatabaseHolder.getDatabase(applicationContext)
        val dao = MonsterDao(db)
        val monster = dao.getById(monsterSummary.id)
        val editableMonster = EditableMonster.fromMonster(monster!!, min, max)
        monsters.add(editableMonster)
        addMonsterRow(editableMonster)

        // The row tutorial targets child 0 of the wrapper, so it must run after addMonsterRow has
        // added a row.
        if (!tutorialShown) {
            showMonsterRowTutorial()
            tutorialShown = true
        }
    }

    /**
     * Restore path: unlike addMonster, it neither touches the database nor starts a tutorial.
     */
    private fun addExistingMonster(monster: EditableMonster) {
        monsters.add(monster)
        addMonsterRow(monster)
    }

    /**
     * Inflates and binds one row; its listeners capture editableMonster, so typing writes directly
     * into the list element.
     */
    private fun addMonsterRow(editableMonster: EditableMonster) {
        val monsterRow = layoutInflater.inflate(R.layout.preset_monster_row, null)
        monster_wrapper_view.addView(monsterRow)

        val deleteButton = monsterRow.delete_monster_button
        if (preset?.isLocked == true) {
            deleteButton.visibility = View.GONE
        } else {
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener {
                // Removes both the view and the list entry without setting hasChanges;
                // onBackPressed notices through the monster comparison.
                monster_wrapper_view.removeView(monsterRow)
                monsters.remove(editableMonster)
            }
        }

        monsterRow.tv_monster_name
            .text = MessageUtils.fromHtml(editableMonster.htmlName)
        monsterRow.tv_monster_info
            .text = editableMonster.additionalInfo


        val minLevelEditText = monsterRow.et_min_level
        if (preset != null && preset?.isLocked as Boolean) {
            minLevelEditText.visibility = View.GONE
        } else {
            // A bound of 0 leaves the field blank: minLevel 3 shows "3", and 0 shows nothing.
            if (editableMonster.minLevel != 0L) {
                minLevelEditText.setText(editableMonster.minLevel.toString())
            }
            minLevelEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Clearing the field stores 0, so a field changed from "5" to empty resets
                        // minLevel to no bound.
                        if (monsterRow.et_min_level.text.toString().isNotEmpty()) {
                            editableMonster.minLevel = monsterRow.et_min_level.text.toString().toLong()
                        } else {
                            editableMonster.minLevel = 0L
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        val maxLevelEditText = monsterRow.et_max_level
        if (preset != null && preset?.isLocked as Boolean) {
            maxLevelEditText.visibility = View.GONE
        } else {
            // Same convention as the minimum field: 0 shows as a blank field.
            if (editableMonster.maxLevel != 0L) {
                maxLevelEditText.setText(editableMonster.maxLevel.toString())
            }
            maxLevelEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Mirrors the minimum watcher: empty text stores 0, otherwise the typed
                        // number.
                        if (monsterRow.et_max_level.text.toString().isNotEmpty()) {
                            editableMonster.maxLevel = monsterRow.et_max_level.text.toString().toLong()
                        } else {
                            editableMonster.maxLevel = 0L
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }
    }

    override fun onBackPressed() {
        // For a loaded preset, a changed name or a different monster set counts as a change. Level
        // edits are not compared here.
        preset?.run {
            if (!hasChanges
                && (et_name.text.toString() != this.name
                        || hasUnsavedMonsterChanges())
            ) {
                hasChanges = true
            }
        } ?: run {
            // A new preset counts as changed once it has a name or any monster; with both empty it
            // closes without a prompt.
            hasChanges = !(et_name.text.isEmpty() && monsters.isEmpty())
        }

        if (hasChanges) {
            alert {
                title = getString(R.string.unsaved_changes_title)
                message = getString(R.string.unsaved_changes_message)
                positiveButton(getString(R.string.yes_action)) {
                    // If the name is empty, saveChanges only shows the error snackbar, so the
                    // activity stays open.
                    saveChanges()
                }
                negativeButton(getString(R.string.no_action)) {
                    setBlacklistResult(false)
                    super.onBackPressed()
                }
            }.show()
        } else {
            setBlacklistResult(false)
            super.onBackPressed()
        }
    }

    /**
     * Reports a difference when the counts differ or any current id is missing from the loaded
     * preset. Example: loaded [A,B] and current [A,C] gives true, while [B,A] gives false.
     */
    private fun hasUnsavedMonsterChanges(): Boolean {
        var hasAddedMonsters = false
        val presetMonsters = preset?.monsters
        if (presetMonsters == null || monsters.size != presetMonsters.size) {
            hasAddedMonsters = true
        } else {
            monsters.forEach { monster ->
                if (!hasAddedMonsters && (presetMonsters.find { it.id == monster.id } == null)) {
                    hasAddedMonsters = true
                }
            }
        }
        return hasAddedMonsters
    }

    /**
     * On confirmation, clears stored combat data that points at this preset, deletes the preset,
     * reports its id as the result and finishes.
     */
    private fun showDeleteConfirmation() {
        alert {
            title = getString(R.string.are_you_sure_title)
            message = getString(R.string.preset_deletion_message)

            positiveButton(android.R.string.yes) {
                val appPreferences = AppPreferences(applicationContext)

                // Don't keep stored data if it's deleted
                with(appPreferences.getCombatData()) {
                    // Combat data may refer to the preset through an embedded preset or by id
                    // alone; null data skips the clear.
                    if (this?.preset?.id == presetId || this?.presetId == presetId) {
                        appPreferences.clearCombatData()
                    }
                }

                val db = DatabaseHolder.getDatabase(applicationContext)
                val dao = PresetDao(db)
                dao.deletePreset(presetId)

                // Passing true puts presetId in the result so the caller can drop this preset.
                setBlacklistResult(true)

                finish()
            }
            negativeButton(android.R.string.no) {
                it.dismiss()
            }
        }.show()

    }

    private fun isNameFilled(): Boolean {
        return !TextUtils.isEmpty(et_name.text.toString())
    }

    @SuppressLint("RestrictedApi")
    private fun restorePreset(bundle: Bundle?) {
        if (bundle == null) {
            return
        }

        preset = bundle.getSerializable(presetKey()) as Preset
        presetId = preset!!.id

        et_name.setText(preset!!.name)
        et_name.isEnabled = !(preset as Preset).isLocked

        // Rows are built after preset is assigned because addMonsterRow reads its lock state to
        // hide controls.
        preset?.monsters?.forEach { addExistingMonster(it) }

        val saveButton = fab_add_monster_preset
        if (!(preset as Preset).isLocked) {
            saveButton.visibility = View.VISIBLE

            // An unlocked, empty preset starts the add-monsters tutorial pointing at the add
            // button.
            if (preset?.monsters.isNullOrEmpty()) {
                showAddMonstersTutorial()
            }
        } else {
            saveButton.visibility = View.GONE
        }
    }

    /**
     * Updates store isLocked as false. Callers reach this only for unlocked presets, through the
     * save menu or the unsaved-changes dialog.
     */
    private fun saveChanges() {
        if (isNameFilled()) {
            val name = et_name.text.toString()

            val db = DatabaseHolder.getDatabase(applicationContext)
            // -1 means the preset was never stored, so it is inserted from the name and the
            // monsters list.
            if (presetId != -1L) {
                PresetDao(db).updatePreset(Preset(
                    presetId,
                    name,
                    monsters,
                    false
                ))
            } else {
                PresetDao(db).insertPreset(name, monsters)
            }

            setBlacklistResult(false)

            finish()
        } else {
            // With an empty name nothing is written, and the error snackbar shows instead.
            val errorSnackbar = Snackbar.make(presetActivityContainer, getString(R.string.complete_all_fields_message), Snackbar.LENGTH_SHORT)
            val snackView = errorSnackbar.view
            snackView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_snackbar_error))
            errorSnackbar.show()
        }
    }

    private fun showAddMonstersTutorial() {
        val sequence = ShowcaseConfig()
        sequence.setDelay(250L)

        val showcase = MaterialShowcaseSequence(this, tutorialId)
        showcase.setConfig(sequence)
        showcase.addSequenceItem(fab_add_monster_preset, getString(R.string.tutorial_add_monsters_to_encounter), getString(R.string.tutorial_button_dismiss_2))

        // Each shown item is hidden again after a few seconds
        showcase.setOnItemShownListener { itemView, _ ->
            Runnable {
                itemView.hide()
            }.also {
                tutorialRunnable = it
                // Each item shown replaces tutorialRunnable, so only the latest 4000 ms hide can
                // be cancelled.
                handler.postDelayed(it, 4000L)
            }
        }
        showcase.setOnItemDismissedListener { _, _ ->
            tutorialRunnable?.let { handler.removeCallbacks(it) }
        }

        showcase.start()
    }

    private fun showMonsterRowTutorial() {
        val sequence = ShowcaseConfig()
        sequence.setDelay(250L)

        // All three items point at views in the first row, which addMonster guarantees exists.
        val showcase = MaterialShowcaseSequence(this, "monster_row_preset_combat_tutorial")
        showcase.setConfig(sequence)
        showcase.addSequenceItem(
            monster_wrapper_view.getChildAt(0).et_min_level,
            getString(R.string.min_tutorial),
            getString(R.string.tutorial_button_dismiss_2)
        )
        showcase.addSequenceItem(
            monster_wrapper_view.getChildAt(0).et_max_level,
            getString(R.string.max_tutorial),
            getString(R.string.tutorial_button_dismiss_3)
        )
        showcase.addSequenceItem(
            monster_wrapper_view.getChildAt(0).monster_preset_row,
            getString(R.string.empty_min_max_tutorial),
            getString(R.string.tutorial_button_dismiss_4)
        )

        // Each shown item is hidden again after a few seconds
        showcase.setOnItemShownListener { itemView, _ ->
            Runnable {
                itemView.hide()
            }.also {
                tutorialRunnable = it
                handler.postDelayed(it, 4000L)
            }
        }
        showcase.setOnItemDismissedListener { _, _ ->
            tutorialRunnable?.let { handler.removeCallbacks(it) }
        }

        showcase.start()
    }

    private fun logPresetScreenEvent() {
        val paramsBundle = Bundle().apply {
            // Logs the loaded preset's name length and monster count, both 0 for a new preset;
            // "Goblins" with 3 monsters logs 7 and 3.
            putLong("PRESET_NAME_LENGTH", preset?.let { it.name.length.toLong() } ?: 0L)
            putLong("PRESET_MONSTER_AMOUNT", preset?.monsters?.size?.toLong() ?: 0L)
        }
        Analytics.logEventWithBundle(applicationContext, "PRESET_ACTIVITY", paramsBundle)
    }

    /**
     * Always sets RESULT_OK. With presetId 12, true sends 12 and false sends -1.
     */
    fun setBlacklistResult(blackListed: Boolean) {
        val returnIntent = Intent().apply {
            val blackListedId = if (blackListed) presetId else -1L
            putExtra("black_listed_preset_key", blackListedId)
        }
        setResult(Activity.RESULT_OK, returnIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_preset)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.color.color_preset_primary))

        fab_add_monster_preset.setOnClickListener {
            val intent = Intent(this, SelectMonsterActivity::class.java).apply {
                // Asks the picker to return a MonsterSummary, which arrives in onActivityResult.
                putExtra("response_expected", true)
            }
            startActivityForResult(intent, REQUEST_SELECT_MONSTER)
        }

        // Load preset data from saved state, or when one was passed in
        if (savedInstanceState != null) {
            // Saved state wins over the intent, so edits made before recreation replace the
            // originally passed preset.
            restorePreset(savedInstanceState)
        } else if (intent.hasExtra(PRESET_BUNDLE_KEY)) {
            restorePreset(intent.getBundleExtra(PRESET_BUNDLE_KEY))
        }

        // Runs after restoring, so the counts reflect the loaded preset.
        logPresetScreenEvent()

        AdBanner().let {
            it.loadBanner(this, getString(R.string.admob_preset_activity_id), adView)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending auto-hide from running while the activity is paused.
        tutorialRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Then goes through onBackPressed, which may still prompt about unsaved changes.
                setBlacklistResult(false)
                onBackPressed()
            }
            R.id.menu_delete -> {
                if (presetId != -1L) {
                    showDeleteConfirmation()
                }
            }
            R.id.menu_save -> {
                // Locked presets ignore save; a new preset (null) always tries to save.
                preset?.run { if (!this.isLocked) { saveChanges() } } ?: saveChanges()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_preset_menu, menu)
        // Delete appears only for a stored, unlocked preset, and save only when unlocked.
        menu.findItem(R.id.menu_delete).isVisible = presetId != -1L && preset?.isLocked != true
        menu.findItem(R.id.menu_save).isVisible = preset?.isLocked != true
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Picked monsters start with no level bounds and mark the preset as changed.
        if (requestCode == REQUEST_SELECT_MONSTER && resultCode == Activity.RESULT_OK && data != null) {
            val monster = data.getSerializableExtra(MONSTER_KEY) as MonsterSummary
            addMonster(monster, 0, 0)
            hasChanges = true
        }
    }
}
