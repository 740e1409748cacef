/*
 * Drives a quick combat end to end under Robolectric, starting from a fresh database with one
 * stored player. The custom-combat screen launches the monster picker for a result, gets the
 * picked monster back and builds a preset from it. That preset's intent then opens the combat
 * tracker, where dialogs are answered until the fight holds one numbered monster instance. Each
 * launched screen is built by hand from the intent that the previous one recorded, and results are
 * handed back through `receiveResult`, so the steps must run in this order.
 */
package com.alrero.ddencountergenerator.views.combat

import actiondb.PartyDao
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.monster.EncounterTestSupport.collect
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import app.monster.EncounterTestSupport.idle
import app.monster.EncounterTestSupport.idleUntil
import app.monster.EncounterTestSupport.latestDialog
import app.monster.EncounterTestSupport.withText
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A quick combat of monsters picked from the list, started without saving a preset. */
@RunWith(RobolectricTestRunner::class)
class CustomCombatActivityTest {

    @Before
    fun setUp() {
        freshDatabase()
        // Judging by the party screen's field order, the numbers are level, AC and passive
        // perception; the level of 5 is what sets the Easy budget that the warning below checks.
        PartyDao(database).insertPlayer("Ann", 5, 15, 12)
    }

    @Test
    fun pickedMonstersStartATrackedCombat() {
        val custom = Robolectric.buildActivity(CustomCombatActivity::class.java).setup().get()
        // The add button starts the picker for a result; the shadow records that launch instead of
        // opening the picker.
        custom.findViewById<FloatingActionButton>(R.id.addMonsterFab).performClick()
        val request = shadowOf(custom).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectMonsterActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.monstersContainer)
        // The picker loads its rows off the main thread, so the looper is run until all three
        // shipped monsters are listed.
        idleUntil { list.adapter?.itemCount == 3 }
        // A RecyclerView builds view holders only once it is measured and laid out, so without
        // this `findViewHolderForAdapterPosition` returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 of the list, sorted as Bog Wisp, Cave Gnawer, Rust Sentinel, is Cave Gnawer.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Feeds the picker's result and code back to the custom screen, as the framework would
        // when the picker finishes.
        shadowOf(custom).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        custom.findViewById<Button>(R.id.startCombatButton).performClick()
        val started = shadowOf(custom).nextStartedActivity
        val preset = started.getSerializableExtra("preset") as Preset
        // The started intent carries a serialized preset holding just the picked monster.
        assertEquals(listOf("Cave Gnawer"), preset.monsters!!.map { it.name })

        // One level-5 player, Easy (250 XP): one Cave Gnawer (200 × 1.5 = 300) does not fit, so the
        // tracker warns; going on anyway starts the fight with the gnawer
        val combat = Robolectric.buildActivity(CombatActivity::class.java, started).setup().get()
        withText(latestDialog().window!!.decorView, combat.getString(R.string.create_combat_action)).performClick()
        // `android.R.id.button1` is the positive button of the dialog now on top, the encounter
        // warning.
        collect(latestDialog().window!!.decorView, Button::class.java).first { it.id == android.R.id.button1 }.performClick()
        idle()
        withText(latestDialog().window!!.decorView, combat.getString(R.string.start_combat_title)).performClick()
        idle()
        // The tracker names each instance after its monster plus a running number, so one gnawer
        // becomes "Cave Gnawer #1".
        assertEquals(listOf("Cave Gnawer #1"), combat.combatManager.encounter.encounterMonsters.map { (it as MonsterInstance).instanceName })
    }
}
