/*
 * Edits one monster Action in a form and hands it back to the calling MonsterFormFragment.
 * launchNew passes only a monster id, while launchEdit passes the Action inside a nested bundle
 * plus its list index, which onCreate feeds to restoreAction to fill the form. Saving requires a
 * description, writes to the database by replacing when the action has an id or inserting when
 * only a monster id is known, and then returns the Action and index as the result. Form state
 * survives recreation by serializing a rebuilt Action under the same "action" key.
 */
package com.alrero.ddencountergenerator.views.actions

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.data.ResourceIds
import app.data.db.DatabaseHolder
import actiondb.ActionDao
import app.monster.info.MonsterFormFragment
import app.util.Analytics
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.actions.Action.ActionType
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.alert

class ActionActivity : BaseActivity() {

    /**
     * -1 means unknown: actionId -1 marks a new action, monsterId -1 skips the insert, and
     * actionIndex -1 is what gets returned when no index was passed.
     */
    private var actionId: Long = -1L
    private var monsterId: Long = -1L
    private var actionIndex: Int = -1

    private fun validateFields(): Boolean {
        // Only the description is required
        return with(findViewById<EditText>(ResourceIds.actionDescriptionValue)) {
            // A description of only spaces passes, because TextUtils.isEmpty checks length only.
            if (TextUtils.isEmpty(text.toString())) {
                error = getString(R.string.complete_field_label)
                false
            } else true
        }

    }

    /**
     * The ids come from the fields rather than the form, and the spinner item is cast to String,
     * so the spinner must hold strings or this throws.
     */
    private fun buildAction(): Action =
        Action(
            id = actionId,
            monsterId = monsterId,
            name = findViewById<EditText>(ResourceIds.actionNameValue).text.toString(),
            type = ActionType.fromString(
                findViewById<Spinner>(ResourceIds.actionTypeValue).selectedItem as String
            ),
            description = findViewById<EditText>(ResourceIds.actionDescriptionValue).text.toString(),
            isLegendary = findViewById<AppCompatCheckBox>(ResourceIds.cbIsLegendary).isChecked,
            isReaction = findViewById<AppCompatCheckBox>(ResourceIds.cbIsReaction).isChecked
        )

    /**
     * Reads both the launch bundle and saved state; both hold the Action under "action".
     */
    private fun restoreAction(savedInstanceState: Bundle?) {
        // With no bundle the form keeps its layout defaults and the ids stay as onCreate set them.
        if (savedInstanceState == null) {
            return
        }
        val action = savedInstanceState.getSerializable("action") as Action

        // This overwrites any monsterId read from the monster_id extra, since onCreate reads that
        // extra first.
        actionId = action.id
        monsterId = action.monsterId

        findViewById<EditText>(ResourceIds.actionNameValue).setText(action.name)
        val actionTypeValues = resources.getStringArray(R.array.action_type_array)
        // Selects the entry whose text equals the type's toString; with no match indexOf yields
        // -1.
        findViewById<Spinner>(ResourceIds.actionTypeValue).setSelection(
            actionTypeValues.indexOf(action.type.toString())
        )

        findViewById<EditText>(ResourceIds.actionDescriptionValue).setText(action.description)
        findViewById<AppCompatCheckBox>(ResourceIds.cbIsLegendary).isChecked = action.isLegendary
        findViewById<AppCompatCheckBox>(ResourceIds.cbIsReaction).isChecked = action.isReaction
    }

    private fun returnResult(action: Action) {
        Intent().also {
            it.putExtra("action", action)
            // The index goes back under "trait_index", not the "action_index" key it arrived
            // under.
            it.putExtra("trait_index", actionIndex)
            setResult(RESULT_OK, it)
            finish()
        }
    }

    private fun saveAction() {
        if (validateFields()) {
            val action = buildAction()
            // An existing id replaces the stored row, a known monster gets a new insert, and with
            // neither nothing is stored but the action is still returned.
            if (actionId != -1L) {
                ActionDao(DatabaseHolder.getDatabase(applicationContext)).replaceAction(action)
            } else if (monsterId != -1L) {
                ActionDao(DatabaseHolder.getDatabase(applicationContext)).insertAction(monsterId, action)
            }
            returnResult(action)
        } else {
            Snackbar.make(
                findViewById<LinearLayout>(ResourceIds.actionLayout),
                getString(R.string.complete_all_fields_message),
                Snackbar.LENGTH_SHORT
            ).apply {
                    view.setBackgroundColor(ContextCompat.getColor(this@ActionActivity, R.color.color_snackbar_error))
                }
                .show()
        }
    }

    private fun logScreenEvent() {
        val bundle = Bundle()

        // Details are logged only when editing; runs after restoreAction, so the name length
        // reflects the loaded action. A new action logs an empty bundle.
        if (actionId != -1L) {
            bundle.putLong("ACTION_NAME_LENGTH", findViewById<EditText>(ResourceIds.actionNameValue).text.length.toLong())

            bundle.putString("IS_ACTION_LEGENDARY", if (findViewById<AppCompatCheckBox>(ResourceIds.cbIsLegendary).isChecked) "YES" else "NO")
            bundle.putString("IS_ACTION_REACTION", if (findViewById<AppCompatCheckBox>(ResourceIds.cbIsReaction).isChecked) "YES" else "NO")
        }

        Analytics.logEventWithBundle(applicationContext, "ACTION_ACTIVITY", bundle)
    }

    override fun onBackPressed() {
        // Yes saves, which on failed validation only shows the snackbar and keeps the screen open;
        // No performs the default back navigation.
        alert {
            title = getString(R.string.unsaved_changes_title)
            message = getString(R.string.unsaved_changes_message)
            positiveButton(getString(R.string.yes_action)) { saveAction() }
            negativeButton(getString(R.string.no_action)) { super.onBackPressed() }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_action)
        // Enable back button
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.color.color_combat_primary))

        if (intent.hasExtra("monster_id")) {
            monsterId = intent.getLongExtra("monster_id", -1L)
        }

        if (intent.hasExtra("action_index")) {
            actionIndex = intent.getIntExtra("action_index", -1)
        }

        // Read last, so a bundled Action's ids take precedence over the monster_id extra.
        if (intent.hasExtra("action_bundle")) {
            restoreAction(intent.getBundleExtra("action_bundle"))
        }

        logScreenEvent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_monster_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnSave -> saveAction()
            // The home arrow goes through onBackPressed so it shows the same unsaved-changes
            // dialog.
            android.R.id.home -> this.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // super is not called, so the framework's view-hierarchy restore is skipped and the form
        // is refilled only from the saved Action.
        restoreAction(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same fields as buildAction, but the spinner item goes through toString instead of a
        // cast.
        val action = Action(
            id = actionId,
            monsterId = monsterId,
            name = findViewById<EditText>(ResourceIds.actionNameValue).text.toString(),
            type = ActionType.fromString(findViewById<Spinner>(ResourceIds.actionTypeValue).selectedItem.toString()),
            description = findViewById<EditText>(ResourceIds.actionDescriptionValue).text.toString(),
            isLegendary = findViewById<AppCompatCheckBox>(ResourceIds.cbIsLegendary).isChecked,
            isReaction = findViewById<AppCompatCheckBox>(ResourceIds.cbIsReaction).isChecked
        )

        outState.putSerializable("action", action)
        super.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * Opens a blank form; saving it inserts a new action under monsterId.
         */
        fun launchNew(
            fragment: MonsterFormFragment,
            requestCode: Int,
            monsterId: Long
        ) {
            Intent(fragment.requireActivity(), ActionActivity::class.java)
                .also {
                    it.putExtra("monster_id", monsterId)
                    fragment.startActivityForResult(it, requestCode)
                }
        }

        fun launchEdit(
            fragment: MonsterFormFragment,
            requestCode: Int,
            action: Action,
            actionIndex: Int
        ) {
            // The Action sits in a nested bundle under "action", the key restoreAction also reads
            // from saved state, and its list index travels alongside so the result identifies
            // which entry changed.
            Intent(fragment.requireActivity(), ActionActivity::class.java)
                .also {
                    val bundle = Bundle().apply {
                        putSerializable("action", action)
                    }
                    it.putExtra("action_bundle", bundle)
                    it.putExtra("action_index", actionIndex)
                    fragment.startActivityForResult(it, requestCode)
                }
        }
    }
}
