/*
 * Builds a custom encounter: monsters picked in a selection screen are loaded from the database,
 * shown as rows whose min and max amount fields write straight into shared EditableMonster
 * objects, and then either started as a combat or handed to PresetActivity as a new preset.
 * presetMonsters is the shared state, and the start button, empty-state text and save menu item
 * are switched as it goes between empty and non-empty. The list is serialized under "monsters"
 * when the activity saves its state, and rows are rebuilt from it on restore. After each added
 * monster, a showcase tutorial runs on the first row, and each of its steps is hidden on a Handler
 * timer.
 */
package com.alrero.ddencountergenerator.views.combat

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.BaseActivity
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.alrero.ddencountergenerator.views.presets.PresetActivity
import actiondb.MonsterDao
import app.data.db.DatabaseHolder
import kotlinx.android.synthetic.main.activity_custom_combat.*
import kotlinx.android.synthetic.main.preset_monster_row.view.*
import app.monster.summary.MonsterSummary
import org.jetbrains.anko.alert
import app.models.monster.EditableMonster
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import app.util.Analytics
import app.util.MessageUtils

class CustomCombatActivity : BaseActivity() {

    /**
     * Assigned only in onCreateOptionsMenu, so it is null until the menu exists; other code uses
     * safe calls, and the menu re-reads the list size when it is built.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Each entry is the same object bound to one row, so typing in a row updates it directly, and
     * starting or saving passes this list as is.
     */
    private val presetMonsters = ArrayList<EditableMonster>()
    private val handler = Handler()
    /**
     * Holds only the latest posted hide task, so that onPause and the dismiss listener can cancel
     * it.
     */
    private var pendingHideRunnable: Runnable? = null

    /**
     * Used when restoring state; addMinifiedMonster repeats these two steps inline.
     */
    private fun addPresetMonster(monster: EditableMonster) {
        presetMonsters.add(monster)
        addMonsterRow(monster)
    }

    private fun addMonsterRow(monster: EditableMonster) {
        val presetRow = layoutInflater.inflate(R.layout.preset_monster_row, null)
        monstersLinearLayout.addView(presetRow)

        val removeButton = presetRow.removeMonsterImageView
        removeButton.visibility = View.VISIBLE

        removeButton.setOnClickListener {
            // ArrayList.remove drops the first element equal to monster, keeping the list aligned
            // with the rows left on screen.
            monstersLinearLayout.removeView(presetRow)
            presetMonsters.remove(monster)

            // Only the removal of the last row restores the empty state; the non-empty state is
            // set at the end of addMonsterRow.
            if (presetMonsters.size == 0) {
                startCombatButton.visibility = View.GONE
                emptyMonstersTextView.visibility = View.VISIBLE

                saveMenuItem?.isEnabled = false
            }
        }

        // Config the quantity
        val minEditText = presetRow.minAmountEditText
        // 0 means no amount chosen, so the field stays blank instead of showing "0".
        if (monster.minLevel != 0L)
            minEditText.setText(monster.minLevel.toString())

        minEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (presetRow.minAmountEditText.text.toString().isNotEmpty())
                    // A cleared field maps back to 0, the same blank-means-zero rule used when
                    // filling the field.
                    monster.minLevel = presetRow.minAmountEditText.text.toString().toLong()
                else
                    monster.minLevel = 0L
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })

        val maxEditText = presetRow.maxAmountEditText
        // Same rule as the min field: 0 is shown as an empty field.
        if (monster.maxLevel != 0L)
            maxEditText.setText(monster.maxLevel.toString())

        maxEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (presetRow.maxAmountEditText.text.toString().isNotEmpty())
                    monster.maxLevel = presetRow.maxAmountEditText.text.toString().toLong()
                else
                    monster.maxLevel = 0L
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })

        // Config the rest
        presetRow.monsterNameTextView.setText(MessageUtils.fromHtml(monster.htmlName))
        presetRow.monsterInfoTextView.text = monster.additionalInfo


        // Every added row forces the non-empty state, whether it comes from a restore or a new
        // pick.
        startCombatButton.visibility = View.VISIBLE
        emptyMonstersTextView.visibility = View.GONE

        saveMenuItem?.isEnabled = true
    }

    /**
     * A missing "monsters" key gives null, and then no rows are added.
     */
    private fun restoreMonsters(savedInstanceState: Bundle) {
        val restoredMonsters =
            savedInstanceState.getSerializable("monsters") as ArrayList<EditableMonster>?
        restoredMonsters?.forEach { addPresetMonster(it) }
    }

    /**
     * id -1 and the saved_custom_combat name describe a preset not yet stored, with the live
     * monster list.
     */
    private fun savePreset() {
        PresetActivity.launch(
            this,
            Preset(
                -1,
                getString(R.string.saved_custom_combat),
                presetMonsters,
                isLocked = false
            )
        )
    }

    /**
     * All three steps point at the first row (child 0), so this must run only after at least one
     * row exists; the string id lets the library remember the sequence once shown.
     */
    private fun showTutorial() {
        val config = ShowcaseConfig()
        config.setDelay(250L)
        val sequence = MaterialShowcaseSequence(this, "monster_row_preset_combat_tutorial")
        sequence.setConfig(config)
        sequence.addSequenceItem(
            monstersLinearLayout.getChildAt(0).minAmountEditText,
            getString(R.string.min_tutorial),
            getString(R.string.tutorial_button_dismiss_2)
        )
        sequence.addSequenceItem(
            monstersLinearLayout.getChildAt(0).maxAmountEditText,
            getString(R.string.max_tutorial),
            getString(R.string.tutorial_button_dismiss_3)
        )
        sequence.addSequenceItem(
            monstersLinearLayout.getChildAt(0).minMaxLinearLayout,
            getString(R.string.empty_min_max_tutorial),
            getString(R.string.tutorial_button_dismiss_4)
        )

        // Each shown step is hidden automatically after a few seconds
        sequence.setOnItemShownListener { itemView, _ ->
            pendingHideRunnable = Runnable {
                itemView.hide()
            }
            // Each shown step replaces pendingHideRunnable, so only the newest 4000 ms timer can
            // be cancelled.
            handler.postDelayed(pendingHideRunnable!!, 4000)
        }
        // A step dismissed by the user has its hide timer cancelled, so hide is not called on it
        // again.
        sequence.setOnItemDismissedListener { _, _ ->
            pendingHideRunnable?.let(handler::removeCallbacks)
        }
        sequence.start()
    }

    /**
     * The preset gets id -1 and an empty name, and it wraps the current list.
     */
    private fun startCombat() {
        CombatActivity.startWithPreset(
            this,
            Preset(id = -1, name = "", monsters = presetMonsters, isLocked = false)
        )
    }

    /**
     * Only logs a CUSTOM_COMBAT_SAVE event with the monster count; the preset itself is handed off
     * in savePreset.
     */
    private fun saveCombat() {
        val params = Bundle().apply {
            putLong("MONSTER_AMOUNT", presetMonsters.size.toLong())
        }
        Analytics.logEventWithBundle(
            applicationContext,
            "CUSTOM_COMBAT_SAVE",
            params
        )
    }

    /**
     * Logs the count of monsters, for example 3 rows gives MONSTER_AMOUNT = 3.
     */
    private fun trackCombatStart() {
        val params = Bundle().apply {
            putLong("MONSTER_AMOUNT", presetMonsters.size.toLong())
        }
        Analytics.logEventWithBundle(
            applicationContext,
            "CUSTOM_COMBAT_START",
            params
        )
    }

    /**
     * The selection screen returns only a summary, so the full monster is loaded by id; if none is
     * found, no row is added and no tutorial runs.
     */
    private fun addMinifiedMonster(monster: MonsterSummary) {
        val monsterDao = MonsterDao(DatabaseHolder.getDatabase(applicationContext))
        val completeMonster = monsterDao.getById(monster.id)

        completeMonster?.let {
            // Both amounts start at 0, so the new row's min and max fields start empty.
            val editableMonster = EditableMonster.fromMonster(it, 0L, 0L)
            presetMonsters.add(editableMonster)
            addMonsterRow(editableMonster)

            showTutorial()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The views from onCreate already exist here, so the rows can be inflated into
        // monstersLinearLayout.
        restoreMonsters(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SELECT_MONSTER_ACTIVITY -> {
                // A cancelled pick or a missing Intent is ignored.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result: MonsterSummary =
                        data.getSerializableExtra(PresetActivity.monsterKey()) as MonsterSummary

                    addMinifiedMonster(result)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_custom_combat)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.color.color_combat_primary
            )
        )

        addMonsterFab.setOnClickListener {
            val selectMonstersIntent = Intent(this, SelectMonsterActivity::class.java)
            // Tells SelectMonsterActivity that a picked monster should be sent back through
            // onActivityResult.
            selectMonstersIntent.putExtra("response_expected", true)
            startActivityForResult(selectMonstersIntent, SELECT_MONSTER_ACTIVITY)
        }
        startCombatButton.setOnClickListener {
            // Tracking and launching run only inside the callback given to
            // confirmOverwritingCombat.
            CombatActivity.confirmOverwritingCombat(this) {
                trackCombatStart()
                startCombat()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.custom_combat_menu, menu)
        saveMenuItem = menu.findItem(R.id.menu_save_combat)
        // The menu can be built after rows were restored, so the enabled state comes from the
        // list, not a fixed default.
        saveMenuItem!!.isEnabled = presetMonsters.size > 0

        return true
    }

    override fun onBackPressed() {
        // With monsters in the list, leaving needs confirmation; "No" closes the dialog and stays.
        if (presetMonsters.size > 0) {
            alert {
                title = getString(R.string.encounter_creation_in_progress_title)
                message = getString(R.string.encounter_creation_in_progress_message)

                positiveButton(getString(R.string.yes_action)) {
                    super.onBackPressed()
                }

                negativeButton(getString(R.string.no_action)) {

                }
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super, under the same key that restoreMonsters reads.
        outState.putSerializable("monsters", presetMonsters)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()

        // Stops a pending tutorial hide from running while the activity is paused.
        pendingHideRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save_combat -> {
                // Checks the list again, so an empty encounter is never logged or saved.
                if (presetMonsters.size > 0) {
                    saveCombat()
                    savePreset()
                }
            }
            android.R.id.home -> {
                // The Up button goes through onBackPressed, so it gets the same unsaved-encounter
                // confirmation.
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Request code matched in onActivityResult to pick out the monster selection result.
         */
        private const val SELECT_MONSTER_ACTIVITY = 8
    }

}
