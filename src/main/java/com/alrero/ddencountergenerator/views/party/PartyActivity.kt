/*
 * Shows the party as editable rows managed by PartyRowManager. A row can be added blank or taken
 * from a saved character sheet, and a two-step tutorial covers a row's level and passive
 * perception fields. onCreate builds the manager, wires the add button and loads the saved party.
 * The "from character sheet" choice starts PlayerActivity with request code 1001, and
 * onActivityResult turns the chosen sheet into a PartyMember row. The tutorial schedules
 * auto-hides on the shared handler and stores them in dismissRunnable, which onPause and item
 * dismissal cancel.
 */
package com.alrero.ddencountergenerator.views.party

import actiondb.PartyRowManager
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.PopupMenu
import app.data.ResourceIds
import app.util.Analytics
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig

class PartyActivity : BaseActivity() {

    private val handler = Handler()
    /**
     * Holds only the most recently scheduled auto-hide; each new schedule overwrites it, so only
     * that latest one can be cancelled.
     */
    private var dismissRunnable: Runnable? = null
    /**
     * Identifies this tutorial sequence to the showcase library.
     */
    private val tutorialId = "party_row_tutorial"
    private lateinit var partyLayoutManager: PartyRowManager

    companion object {

        private fun dismissTutorial(showCase: MaterialShowcaseView) {
            showCase.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_party)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        partyLayoutManager = PartyRowManager(this, findViewById<LinearLayout>(ResourceIds.partyContainer))

        val characterSheets = MainApplication.database.realm.where(CharacterSheet::class.java).findAll()
        // Checked once at creation, so sheets saved while this screen stays open do not change
        // whether the popup appears.
        val hasCharacterSheetsSaved = !characterSheets.isNullOrEmpty()

        val addButton = findViewById<RelativeLayout>(ResourceIds.addButtonContainer).findViewById<FloatingActionButton>(ResourceIds.addButton)
        // With no saved sheets the popup is skipped and a custom row is added straight away.
        addButton.setOnClickListener { view ->
            if (hasCharacterSheetsSaved) {
                val popup = PopupMenu(this, view)
                // Item id 0 means "from character sheet" and id 1 means custom; the listener below
                // treats any id other than 0 as custom.
                popup.menu.add(0, 0, 0, R.string.from_character_sheet)
                popup.menu.add(0, 1, 1, R.string.custom)
                popup.setOnMenuItemClickListener { item ->
                    if (item.itemId == 0) {
                        // Add from character sheets
                        PlayerActivity.start(this, 1001)
                    } else {
                        partyLayoutManager.addRow()
                    }
                    // Returning true marks the menu click as handled.
                    true
                }
                popup.show()
            } else {
                partyLayoutManager.addRow()
            }
        }

        partyLayoutManager.loadParty()
        Analytics.logEvent(applicationContext, "PARTY_ACTIVITY")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 matches the request code passed to PlayerActivity.start above; a cancelled pick,
        // null data or missing key extra leaves the party unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            val sheetKey: String = data.getStringExtra("char_sheet_key") ?: return
            // A sheet already linked to a row through charSheetId is not added a second time.
            val existingMember: Boolean = partyLayoutManager.rows.any { it.charSheetId == sheetKey }
            if (!existingMember) {
                val characterSheet: CharacterSheet? = MainApplication.database.realm.where(CharacterSheet::class.java).equalTo(
                        "id", sheetKey).findFirst()
                if (characterSheet != null) {
                    // Level, AC and passive perception are widened to Long for PartyMember, and
                    // the sheet key is kept so the duplicate check above can find this row later.
                    val partyMember = PartyMember(-1, characterSheet.name, characterSheet.level.toLong(), characterSheet.ac.toLong(), characterSheet.passivePerception.toLong(), sheetKey)
                    partyLayoutManager.bindMember(partyMember)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.party_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed so rows are saved, and the event is still passed
        // on to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        partyLayoutManager.saveRows()
        // Removes a pending auto-hide so it cannot fire after the activity leaves the foreground.
        dismissRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onBackPressed() {
        // Rows are saved here and in onPause, so edits are kept on every exit path.
        partyLayoutManager.saveRows()
        super.onBackPressed()
    }

    /**
     * Expects a row view that contains playerLevel and playerPP fields; the casts throw if either
     * one is missing.
     */
    fun showPlayerRowTutorial(view: View) {
        val config = ShowcaseConfig().apply {
            setDelay(250) // 250 ms delay for each showcase view
        }
        val sequence = MaterialShowcaseSequence(this, tutorialId).apply {
            setConfig(config)

            addSequenceItem(
                    view.findViewById(R.id.playerLevel) as EditText,
                    getString(R.string.player_row_level_tutorial),
                    getString(R.string.tutorial_button_dismiss_3)
            )
            addSequenceItem(
                    view.findViewById(R.id.playerPP) as EditText,
                    getString(R.string.player_row_pp_tutorial),
                    getString(R.string.tutorial_button_dismiss_1)
            )
            // Each shown item schedules a 4-second auto-hide and dismissing an item cancels it;
            // the activity is passed explicitly because inside apply `this` is the sequence.
            setOnItemShownListener { showCase, position -> scheduleTutorialDismiss(this@PartyActivity, showCase, position) }
            setOnItemDismissedListener { showCase, position -> onTutorialDismissed(this@PartyActivity, showCase, position) }
            start() // show first sequence item
        }
    }

    /**
     * Cancels the latest pending auto-hide so its timer does not run after the user has dismissed
     * the item.
     */
    private fun onTutorialDismissed(activity: PartyActivity, showCase: MaterialShowcaseView, position: Int) {
        activity.dismissRunnable?.let {
            activity.handler.removeCallbacks(it)
        }
    }

    private fun scheduleTutorialDismiss(activity: PartyActivity, showCase: MaterialShowcaseView, position: Int) {
        val delayMillis = 4000L // 4 seconds
        // The runnable captures this particular showcase, so it hides the item that was shown even
        // if a later item has taken over the field.
        val runnable = Runnable { dismissTutorial(showCase) }
        activity.dismissRunnable = runnable
        activity.handler.postDelayed(runnable, delayMillis)
    }
}
