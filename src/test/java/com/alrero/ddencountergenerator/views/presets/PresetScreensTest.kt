/*
 * Checks the preset screens under Robolectric against a fresh database holding three shipped
 * monsters and one locked shipped preset, "Flooded Mine". One test builds a preset by picking
 * monsters through the monster list and gives one monster level bounds. It saves the preset, then
 * reopens it from the preset list and deletes it. Another confirms that the shipped preset cannot
 * be edited. A third confirms that starting a preset's combat asks before replacing a combat saved
 * in preferences. Child screens are built from recorded intents and their results handed back by
 * hand.
 */
package com.alrero.ddencountergenerator.views.presets

import actiondb.PresetDao
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.combat.model.CombatData
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import app.monster.EncounterTestSupport.idle
import app.monster.EncounterTestSupport.idleUntil
import app.monster.EncounterTestSupport.latestDialog
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Encounter presets: the list, a new preset of two monster kinds, the locked shipped one, deleting. */
@RunWith(RobolectricTestRunner::class)
class PresetScreensTest {

    @Before
    fun setUp() = freshDatabase()

    /** Picks the monster at this row of the monster list opened by the preset screen's add button. */
    private fun pickMonster(preset: PresetActivity, row: Int) {
        // The add button starts the monster list for a result.
        preset.findViewById<FloatingActionButton>(R.id.fab_add_monster_preset).performClick()
        val request = shadowOf(preset).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectMonsterActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.monstersContainer)
        // Waits until the three shipped monsters are loaded; rows are indexed in the list's name
        // order.
        idleUntil { list.adapter?.itemCount == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(preset).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun newPresetOfTwoMonsterKindsIsStoredThenDeleted() {
        val preset = Robolectric.buildActivity(PresetActivity::class.java).setup().get()
        preset.findViewById<EditText>(R.id.et_name).setText("Gnawer Den")
        // Row 1 is Cave Gnawer and row 0 is Bog Wisp; the preset keeps them in pick order.
        pickMonster(preset, 1)
        pickMonster(preset, 0)
        val rows = preset.findViewById<LinearLayout>(R.id.monster_wrapper_view)
        // The level bounds are set only on the first monster, so Bog Wisp keeps 0 and 0.
        rows.getChildAt(0).findViewById<EditText>(R.id.et_min_level).setText("1")
        rows.getChildAt(0).findViewById<EditText>(R.id.et_max_level).setText("3")
        preset.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        assertTrue(preset.isFinishing)

        val dao = PresetDao(database)
        val row = dao.getAllPresets().single { it.name == "Gnawer Den" }
        // A newly saved preset is stored with `enabled` false.
        assertFalse(row.enabled)
        val stored = dao.getPreset(row.id)
        assertEquals(listOf(listOf("Cave Gnawer", 1L, 3L), listOf("Bog Wisp", 0L, 0L)),
            stored.monsters!!.map { listOf(it.name, it.minLevel, it.maxLevel) })

        // Open it from the preset list and delete it
        val edit = openFromList(row.id, 2)
        assertEquals("Gnawer Den", edit.findViewById<EditText>(R.id.et_name).text.toString())
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete))
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Only the shipped preset is left.
        assertEquals(listOf("Flooded Mine"), dao.getAllPresets().map { it.name })
        // The result gives the deleted id under this key so that the list can drop it.
        assertEquals(row.id, shadowOf(edit).resultIntent.getLongExtra("black_listed_preset_key", -1))
    }

    /** Opens the preset with this id from the preset list, as a tap on its row does. */
    private fun openFromList(presetId: Long, shown: Int): PresetActivity {
        val list = Robolectric.buildActivity(SelectPresetActivity::class.java).setup().get()
        val presets = list.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { presets.adapter?.itemCount == shown }
        presets.measure(0, 0); presets.layout(0, 0, 1080, 1920)
        // Finds the row by item id rather than position, which needs the adapter to report stable
        // ids.
        presets.findViewHolderForItemId(presetId)!!.itemView.performClick()
        return Robolectric.buildActivity(PresetActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun shippedPresetIsReadOnly() {
        // The shipped preset has id 1 and is the only one listed.
        val shipped = openFromList(1, 1)
        assertFalse(shipped.findViewById<EditText>(R.id.et_name).isEnabled)
        assertEquals(View.GONE, shipped.findViewById<View>(R.id.fab_add_monster_preset).visibility)
        // Even the level fields of the shipped preset's monster rows are hidden.
        assertEquals(View.GONE, shipped.findViewById<LinearLayout>(R.id.monster_wrapper_view).getChildAt(0)
            .findViewById<View>(R.id.et_min_level).visibility)
        shipped.findViewById<EditText>(R.id.et_name).setText("Renamed")
        shipped.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Saving after a rename leaves the shipped preset's name as it was.
        assertEquals(listOf("Flooded Mine"), PresetDao(database).getAllPresets().map { it.name })
    }

    @Test
    fun presetCombatAsksBeforeReplacingASavedCombat() {
        // Stores a combat with one party member in preferences, so that starting a preset has
        // something to replace.
        AppPreferences(app).setCombatData(CombatData(-1L, Preset(-1L, "Custom encounter", null, false)).apply {
            addCombatant(PartyMember(1, "Ann", 1, 12, 10, ""))
        })
        val list = Robolectric.buildActivity(SelectPresetActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.presets_title), list.title.toString())
        val presets = list.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { presets.adapter?.itemCount == 1 }
        presets.measure(0, 0); presets.layout(0, 0, 1080, 1920)
        // This ImageView in the row, held as `sword`, is the control that starts the preset's
        // combat.
        val sword = presets.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.preset_first_line_text)

        // No keeps the saved combat and starts nothing; yes clears it and starts the preset's
        sword.performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // After "no", nothing was started and the saved combat is still stored.
        assertNull(shadowOf(list).nextStartedActivity)
        assertNotNull(AppPreferences(app).getCombatData())
        sword.performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(AppPreferences(app).getCombatData())
        // After "yes", the saved combat is gone and the tracker is started with the preset's id,
        // here 1.
        assertEquals(1L, shadowOf(list).nextStartedActivity.getLongExtra("presetId", -1))
    }
}
