/*
 * Drives CombatActivity end to end under Robolectric, starting from a fresh database with three
 * players inserted in setUp. startCombat opens the preset list, waits for its single preset,
 * clicks that preset's combat icon and builds CombatActivity from the intent the list started.
 * setUpFight picks a difficulty in the start dialog's spinner and types the players' initiatives
 * into the details dialog in view-tree order. order() names the encounter's ordered combatants,
 * and the tests compare those names across recreation, saving and resuming. The helpers work on
 * the latest dialog, or on RecyclerView rows that exist only after the list has been measured and
 * laid out.
 */
package com.alrero.ddencountergenerator.views.combat

import actiondb.PartyDao
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.combat.fragments.CombatantAdapter
import app.combat.resume.ResumeCombatBanner
import app.data.ResourceIds
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.collect
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import app.monster.EncounterTestSupport.idle
import app.monster.EncounterTestSupport.idleUntil
import app.monster.EncounterTestSupport.latestDialog
import app.monster.EncounterTestSupport.withText
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.XPThresholdTable.Companion.ChallengeLevel
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.views.combat.views.SwordPointer
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout.TokenType
import com.alrero.ddencountergenerator.views.monsters.activities.MonsterInstanceActivity
import com.alrero.ddencountergenerator.views.presets.SelectPresetActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.szugyi.circlemenu.view.CircleLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The combat tracker on the shipped preset "Flooded Mine" with a party of three level-1 players: the
 * start dialog, initiatives and turn order, damage, the end with XP per player, leaving and resuming.
 */
@RunWith(RobolectricTestRunner::class)
class CombatActivityTest {

    @Before
    fun setUp() {
        freshDatabase()
        // The players are written straight through the DAO after freshDatabase, so every test
        // starts with the same party of three.
        PartyDao(database).apply {
            insertPlayer("Ann", 1, 12, 10)
            insertPlayer("Bo", 1, 14, 11)
            insertPlayer("Cy", 1, 15, 12)
        }
    }

    /** The combat button of the shipped preset in the preset list. */
    private fun startCombat(): ActivityController<CombatActivity> {
        val list = Robolectric.buildActivity(SelectPresetActivity::class.java).setup().get()
        val presets = list.findViewById<RecyclerView>(R.id.recycler_view)
        // The preset list fills asynchronously, so the test waits until its one shipped preset is
        // there.
        idleUntil { presets.adapter?.itemCount == 1 }
        // Measuring and laying out the RecyclerView creates its view holders; without this
        // findViewHolderForAdapterPosition returns null.
        presets.measure(0, 0); presets.layout(0, 0, 1080, 1920)
        presets.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.preset_first_line_text).performClick()
        // The combat screen is built from the intent the list started, which carries the chosen
        // preset.
        return Robolectric.buildActivity(CombatActivity::class.java, shadowOf(list).nextStartedActivity).setup()
    }

    /**
     * Finds a view in the latest dialog by its visible text; the cast fails if that view is not a
     * Button.
     */
    private fun dialogButton(text: String) = withText(latestDialog().window!!.decorView, text) as Button

    /** The start dialog at this difficulty, then the players' initiative rolls in the details dialog. */
    private fun setUpFight(activity: CombatActivity, difficulty: String, vararg initiatives: String) {
        // single() requires the start dialog to hold exactly one spinner; the difficulty is chosen
        // by comparing each item with the label.
        val spinner = collect(latestDialog().window!!.decorView, Spinner::class.java).single()
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == difficulty })
        dialogButton(activity.getString(R.string.create_combat_action)).performClick()
        val details = latestDialog()
        // zip pairs the fields in tree order with the rolls and stops at the shorter list; with
        // the players stored as Ann, Bo, Cy they get 25, 1 and 2.
        collect(details.window!!.decorView, EditText::class.java).zip(initiatives).forEach { (field, value) -> field.setText(value) }
        dialogButton(activity.getString(R.string.start_combat_title)).performClick()
        idle()
    }

    /**
     * Players are named by name and monsters by instance name; any other combatant type throws on
     * the cast.
     */
    private fun order(activity: CombatActivity) = activity.combatManager.encounter.orderedCombatants.map {
        (it as? PartyMember)?.name ?: (it as MonsterInstance).instanceName
    }

    /** Deals this much damage to the combatant at this position through its card's dialog. */
    private fun damage(activity: CombatActivity, position: Int, amount: String) {
        val pager = activity.findViewById<RecyclerView>(R.id.combat_pager)
        // A wide layout binds the cards at positions 1 and 2 as well, so both wisps' rows can be
        // clicked.
        pager.measure(0, 0); pager.layout(0, 0, 4000, 600)
        // Clicking a card opens its damage dialog, which has one text field and confirms with the
        // positive button.
        pager.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val dialog = latestDialog() as AlertDialog
        collect(dialog.window!!.decorView, EditText::class.java).single().setText(amount)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun presetCombatRunsToItsEndWithXpPerPlayer() {
        val activity = startCombat().get()
        setUpFight(activity, "Deadly", "25", "1", "2")

        // Deadly for three level-1 players (300 XP) gives two Bog Wisps; players keep their rolls,
        // wisps roll d20 + 3 (4..23), so the order is Ann, the wisps, Cy, Bo
        val order = order(activity)
        assertEquals("Ann", order.first())
        assertEquals(listOf("Cy", "Bo"), order.takeLast(2))
        assertEquals(setOf("Bog Wisp #1", "Bog Wisp #2"), order.subList(1, 3).toSet())

        damage(activity, 1, "99")
        damage(activity, 2, "99")
        // 100 XP shared by three players
        val end = latestDialog() as AlertDialog
        // The message carries the share as a whole number: 100 / 3 = 33.33, shown as 33.
        assertTrue(collect(end.window!!.decorView, TextView::class.java).any { it.text.toString() == app.getString(R.string.deal_xp_message, "33") })
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Ending the fight leaves no saved combat data behind.
        assertNull(AppPreferences(app).getCombatData())
    }

    @Test
    fun leftCombatIsResumedWithItsTurnOrderAndDamage() {
        val first = startCombat()
        setUpFight(first.get(), "Deadly", "25", "1", "2")
        damage(first.get(), 1, "1")
        val order = order(first.get())
        // Hit points are kept by instance name so they can be compared with the resumed fight's
        // monsters.
        val hp = first.get().combatManager.encounter.encounterMonsters.associate { it.instanceName to it.hp }
        // Recreated (as on rotation), the fight keeps its difficulty
        first.recreate()
        assertEquals(ChallengeLevel.DEADLY, first.get().combatManager.encounter.challengeLevel)
        assertEquals(order, order(first.get()))
        // Back leaves the fight, and the lifecycle is then run to destroy; the saved combat is
        // read afterwards from the preferences.
        first.get().onBackPressed()
        first.pause().stop().destroy()

        val saved = AppPreferences(app).getCombatData()!!
        assertEquals(order, saved.orderedCombatants.map { (it as? PartyMember)?.name ?: (it as MonsterInstance).instanceName })

        // The main menu's resume banner offers the saved combat and reopens it
        val banner = LinearLayout(app).apply {
            addView(TextView(app).apply { id = R.id.resume_combat_title })
            addView(ImageView(app).apply { id = R.id.resume_combat_cancel })
        }
        // A plain Activity hosts the banner, and the intent it starts is used to build the resumed
        // combat screen.
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        ResumeCombatBanner().showBanner(menu, banner)
        assertEquals(app.getString(R.string.resume_combat_in_place_title, "Flooded Mine"),
            banner.findViewById<TextView>(R.id.resume_combat_title).text.toString())
        banner.performClick()
        val again = Robolectric.buildActivity(CombatActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        idle()
        assertEquals(order, order(again))
        assertEquals(hp, again.combatManager.encounter.encounterMonsters.associate { it.instanceName to it.hp })
        // Ann's roll of 25 is still her initiative after saving and resuming.
        assertEquals(25, again.combatManager.encounter.initiatives.single { (it.first as? PartyMember)?.name == "Ann" }.second)

        // A wisp removed from the resumed fight gives no XP: the other one's 50 shared by three
        val pager = again.findViewById<RecyclerView>(R.id.combat_pager)
        pager.measure(0, 0); pager.layout(0, 0, 4000, 600)
        pager.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        withText(latestDialog().window!!.decorView, app.getString(R.string.remove_x, order[1])).performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        damage(again, 1, "99")
        // With one wisp removed only the other's 50 XP counts, and 50 / 3 = 16.67 is shown as 16.
        assertTrue(collect(latestDialog().window!!.decorView, TextView::class.java).any { it.text.toString() == app.getString(R.string.deal_xp_message, "16") })
    }

    @Test
    fun armorAndHitPointChangesReachTheCombatantsCard() {
        val activity = startCombat().get()
        setUpFight(activity, "Deadly", "25", "1", "2")
        // Next turn: the first wisp's, whose card and info card are shown
        activity.findViewById<Button>(R.id.next_turn_button).performClick()
        idle()
        // After one next-turn press the combatant at index 1 is taken as the first wisp, whose
        // armour and hit points are read before they are changed.
        val wisp = activity.combatManager.encounter.orderedCombatants[1] as MonsterInstance
        val (ac, hp) = wisp.ac to wisp.hp
        val pager = activity.findViewById<RecyclerView>(R.id.combat_pager)
        // card() reads the text again on each call, so it sees what the latest rebind wrote.
        fun card() = pager.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.lblAdditionalInfo).text.toString()

        // Repair 2 on the info card's armour box
        activity.findViewById<View>(R.id.monster_info_ac_fl).performClick()
        val dialog = latestDialog() as AlertDialog
        // The second radio button is the one the assertion treats as repair, raising AC by the 2
        // entered.
        collect(dialog.window!!.decorView, RadioButton::class.java)[1].performClick()
        collect(dialog.window!!.decorView, EditText::class.java).single().setText("2")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(card().endsWith("AC: ${ac + 2}"))

        // Damage 1 in the monster's own screen, opened by a long press on its card
        pager.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        // The long press starts the monster's sheet for a result; the test builds that sheet
        // itself and hands its result back with receiveResult, as the framework would.
        val request = shadowOf(activity).nextStartedActivityForResult
        val sheet = Robolectric.buildActivity(MonsterInstanceActivity::class.java, request.intent).setup().get()
        sheet.findViewById<View>(R.id.hp_container).performClick()
        val damage = latestDialog() as AlertDialog
        collect(damage.window!!.decorView, EditText::class.java).single().setText("1")
        damage.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        sheet.onBackPressed()
        shadowOf(activity).receiveResult(request.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        assertTrue(card().startsWith("HP: ${hp - 1}/"))

        // The wisp's row, given two tokens and then recycled for Ann's card, shows none of them
        val row = pager.findViewHolderForAdapterPosition(1) as CombatantAdapter.CombatantViewHolder
        // The row is bound with two tokens and then rebound for position 0, so an empty token
        // container shows that a rebind clears the old tokens.
        CombatantAdapter.CombatantViewHolder.bindMonster(row.itemView, wisp, listOf(TokenType.RED, TokenType.BLUE), null)
        (pager.adapter as CombatantAdapter).onBindViewHolder(row, 0)
        assertEquals(0, row.itemView.findViewById<TokenLayout>(R.id.monster_token_container).childCount)
    }

    @Test
    fun circleModeTurnsTheSwordToEachCombatantAndOpensMonsters() {
        // The preference is set before the activity is built so that the screen opens in circle
        // mode.
        AppPreferences(app).tryCircularCombat = true
        val activity = startCombat().get()
        setUpFight(activity, "Easy", "25", "1", "2")

        // Easy (75 XP) gives one Bog Wisp: Ann, the wisp, Cy, Bo around the circle
        assertEquals(listOf("Ann", "Bog Wisp #1", "Cy", "Bo"), order(activity))
        // The circle holds one child per combatant.
        assertEquals(4, activity.findViewById<CircleLayout>(R.id.initiativeOrder).childCount)
        val sword = activity.findViewById<SwordPointer>(R.id.sword)
        assertEquals(0, sword.currentIndex)
        activity.findViewById<Button>(R.id.circle_next_turn_button).performClick()
        // The next-turn press moves the sword from Ann to the wisp at index 1.
        assertEquals(1, sword.currentIndex)
        // The monster's turn opens its sheet for hit points and armour
        assertEquals(MonsterInstanceActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun monsterRemovedInCircleModeLeavesTheCircle() {
        AppPreferences(app).tryCircularCombat = true
        val activity = startCombat().get()
        setUpFight(activity, "Deadly", "25", "1", "2")
        val order = order(activity)
        val circle = activity.findViewById<CircleLayout>(R.id.initiativeOrder)
        // Tapping the circle child of the first wisp opens its menu; the remove entry is chosen
        // and then confirmed.
        circle.getChildAt(1).performClick()
        withText(latestDialog().window!!.decorView, app.getString(R.string.remove_x, order[1])).performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Deadly gives three players and two wisps, five in all; after the removal the circle
        // holds four.
        assertEquals(4, circle.childCount)
        activity.findViewById<Button>(R.id.circle_next_turn_button).performClick()
        // After the removal the next turn lands on order[2], the combatant that followed the
        // removed wisp, as looked up in the new order.
        assertEquals(order[2], order(activity)[activity.findViewById<SwordPointer>(R.id.sword).currentIndex])
    }

    @Test
    fun diceRollerRollsTheDiceOfAMonstersAction() {
        // 3D dice are switched off so the roller sheet shows plain count fields.
        AppPreferences(app).use3dDice = false
        val activity = startCombat().get()
        activity.findViewById<FloatingActionButton>(R.id.fabDice).performClick()
        val sheet = latestDialog().window!!.decorView
        val d6 = collect(sheet, EditText::class.java)[1]
        // The second text field is taken as the d6 count, and the test waits until it reads 0
        // before changing it.
        idleUntil { d6.text.toString() == "0" }
        // The Bog Wisp's Shock Touch deals 1d6 + 2: one d6, then the roll button
        d6.setText("1")
        // The only LinearLayout with 27 children holds the dice controls; its last child, index
        // 26, is clicked as the roll button.
        collect(sheet, LinearLayout::class.java).single { it.childCount == 27 }.getChildAt(26).performClick()
        val banner = activity.findViewById<LinearLayout>(R.id.rolls_list)
        val total = banner.findViewById<TextView>(ResourceIds.resultText).text.toString().toInt()
        // With one d6 and nothing else set, the total is in 1..6 and the breakdown shows just that
        // number.
        assertTrue(total in 1..6)
        assertEquals("$total", banner.findViewById<TextView>(ResourceIds.resultBreakdownText).text.toString())
    }
}
