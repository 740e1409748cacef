/*
 * A form screen for creating or editing one monster trait (a name and a description), started for
 * a result from MonsterFormFragment. launch passes a monster id for a new trait. launchForEdit
 * passes a serialized Trait and its list index. onCreate reads these extras into traitId,
 * monsterId and traitIndex. Those fields decide whether saveTrait updates or inserts through
 * TraitDao, and the trait and index are then handed back to the caller. Edit intents and saved
 * instance state both keep the trait under the key "trait", so loadFromBundle restores the form
 * from either.
 */
package com.alrero.ddencountergenerator.views.traits

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import actiondb.TraitDao
import app.data.db.DatabaseHolder
import app.monster.info.MonsterFormFragment
import app.util.Analytics
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.traits.Trait
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.alert

class TraitActivity : BaseActivity() {

    companion object TraitActivityLauncher {

        /**
         * Sends no trait_index extra, so traitIndex stays -1 in the result of a new trait.
         */
        fun launch(fragment: MonsterFormFragment, requestCode: Int, monsterId: Long) {
            val intent = Intent(fragment.requireContext(), TraitActivity::class.java)
            intent.putExtra("monster_id", monsterId)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun launchForEdit(
                fragment: MonsterFormFragment,
                requestCode: Int,
                trait: Trait,
                traitIndex: Int
        ) {
            val intent = Intent(fragment.requireContext(), TraitActivity::class.java)
            val bundle = Bundle()
            // The trait is nested in its own bundle under "trait" so loadFromBundle can read it
            // the same way it reads saved instance state.
            bundle.putSerializable("trait", trait)
            intent.putExtra("trait_bundle", bundle)
            intent.putExtra("trait_index", traitIndex)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
    // if create, monster id is set and trait id is not set (will get assigned)
    // if edit, trait is set and monster id not set
    private var traitId: Long = -1
    /**
     * -1 means unset for all three fields; a traitId other than -1 puts the screen in edit mode.
     */
    private var monsterId: Long = -1
    private var traitIndex: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_trait)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(applicationContext, R.color.color_trait_primary))

        // The hasExtra checks leave the -1 defaults in place when the launcher did not send a
        // value.
        if (intent.hasExtra("monster_id")) {
            monsterId = intent.getLongExtra("monster_id", -1)
        }
        if (intent.hasExtra("trait_index")) {
            traitIndex = intent.getIntExtra("trait_index", -1)
        }
        // In edit mode this also replaces monsterId with the trait's own monsterId.
        if (intent.hasExtra("trait_bundle")) {
            loadFromBundle(intent.getBundleExtra("trait_bundle"))
        }

        trackOpened()
    }

    /* Populates UI fields from the trait stored in the bundle */
    private fun loadFromBundle(bundle: Bundle?) {
        if (bundle == null) return

        // Assumes a Trait is stored under "trait"; the edit launcher and onSaveInstanceState both
        // store one there.
        val trait = bundle.getSerializable("trait") as Trait

        traitId = trait.id
        monsterId = trait.monsterId

        findViewById<EditText>(R.id.tbxTraitName).setText(trait.name)
        findViewById<EditText>(R.id.tbxTraitDesc).setText(trait.description)
    }

    /* Collects entries from form */
    private fun collectTrait() : Trait {
        val name = findViewById<EditText>(R.id.tbxTraitName).text.toString()
        val description = findViewById<EditText>(R.id.tbxTraitDesc).text.toString()
        return Trait(traitId, monsterId, name, description)
    }

    /* Validates that the description field has been populated */
    private fun validate() : Boolean {
        var valid = true
        // Only the description is required, so a blank name still passes.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.tbxTraitDesc).text.toString())) {
            valid = false
            findViewById<EditText>(R.id.tbxTraitDesc)
                    .error = getString(R.string.complete_field_label)
        }

        return valid
    }

    /* Validates trait form and, if valid, saves and ends activity. *
     * Else, displays error message */
    private fun saveTrait() {
        if (validate()) {
            val trait = collectTrait()

            // Chooses the operation by id: an edit launched with a trait whose id is 12 updates
            // it, while launch with monsterId 5 leaves traitId at -1 and inserts under monster 5.
            if (traitId != (-1).toLong()) {
                // Editing: set trait in monster
                val db = DatabaseHolder.getDatabase(applicationContext)
                TraitDao(db).updateTrait(trait)
            } else {
                // If both ids are -1, nothing is written to the database, but the trait is still
                // returned to the caller.
                if (monsterId != (-1).toLong()) {
                    // Adding: assign ID in monster, which will assign the actual ID
                    val db = DatabaseHolder.getDatabase(applicationContext)
                    TraitDao(db).insertTrait(monsterId, trait)
                }
            }

            finishWithResult(trait)
        } else {
            val mySnackbar = Snackbar.make(findViewById<LinearLayout>(
                    R.id.root_trait),
                    getString(R.string.complete_all_fields_message),
                    Snackbar.LENGTH_SHORT)

            val snackbarView = mySnackbar.view
            snackbarView.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.color_snackbar_error))

            mySnackbar.show()
        }
    }

    /* Ends activity with result */
    private fun finishWithResult(trait: Trait) {
        val resultIntent = Intent()
        resultIntent.putExtra("trait", trait)
        // traitIndex lets the caller find which list entry to replace; it is -1 for a new trait.
        resultIntent.putExtra("trait_index", traitIndex)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /* Sets everything to whatever was stored in the bundle */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The restored trait carries the ids captured at save time, so edit or add mode survives
        // recreation.
        loadFromBundle(savedInstanceState)
    }

    /* Saves everything in a bundle */
    override fun onSaveInstanceState(outState: Bundle) {
        // Snapshots the current field text together with the ids, not the trait originally passed
        // in.
        outState.putSerializable("trait", collectTrait())
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_monster_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation goes through onBackPressed so it also shows the unsaved-changes
            // dialog.
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.btnSave -> saveTrait()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun trackOpened() {
        val params = Bundle()
        // how long is the trait name?
        if (traitId != (-1).toLong()) {
            params.putLong("TRAIT_NAME_LENGTH",
                    (findViewById<EditText>(R.id.tbxTraitName).text.length).toLong())
        }

        Analytics.logEventWithBundle(applicationContext, "TRAIT_ACTIVITY", params)
    }

    override
    fun onBackPressed() {
        alert {
            title = getString(R.string.unsaved_changes_title)
            message = getString(R.string.unsaved_changes_message)
            // Yes runs the full save; if validation fails, the activity stays open and shows the
            // error snackbar. No leaves without saving.
            positiveButton(getString(R.string.yes_action)) { saveTrait() }
            negativeButton(getString(R.string.no_action)) { super@TraitActivity.onBackPressed() }
        }.show()
    }
}
