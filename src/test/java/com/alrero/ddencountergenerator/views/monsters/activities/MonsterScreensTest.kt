/*
 * Exercises the monster screens under Robolectric against a freshly seeded database of three
 * shipped monsters and one shipped preset. The list tests cover search, spinner filters,
 * multi-select and adding a selection to a preset. Another test reads a shipped monster's computed
 * stat block. The editor tests create a monster, edit a stored one through the action editor, and
 * survive recreation. The last tests delete a custom monster and share it once storage permission
 * is granted. Child screens are never really launched: each test builds them from the recorded
 * intent and feeds their results back by hand.
 */
package com.alrero.ddencountergenerator.views.monsters.activities

import actiondb.MonsterDao
import actiondb.PresetDao
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.collect
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import app.monster.EncounterTestSupport.idle
import app.monster.EncounterTestSupport.idleUntil
import app.monster.EncounterTestSupport.latestDialog
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.HP
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.models.traits.Trait
import com.alrero.ddencountergenerator.views.actions.ActionActivity
import com.alrero.ddencountergenerator.views.presets.SelectPresetActivity
import diceroll.DiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowEnvironment

/** The monster list, the stat block and the monster editor, on the shipped monsters and on one made here. */
@RunWith(RobolectricTestRunner::class)
class MonsterScreensTest {

    @Before
    fun setUp() = freshDatabase()

    /**
     * Measures and lays the list out again for each position so the view holder exists, then reads
     * that row's name. Callers also use it just for this layout side effect.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.monster_name).text.toString()
    }

    @Test
    fun listSearchesFiltersAndMultiSelects() {
        val activity = Robolectric.buildActivity(SelectMonsterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.monstersContainer)
        idleUntil { list.adapter?.itemCount == 3 }
        // These three are the shipped monsters, sorted by name.
        assertEquals(listOf("Bog Wisp", "Cave Gnawer", "Rust Sentinel"), names(list))

        // Search by name through the action bar's search view
        val search = collect(activity.window.decorView, ActionMenuView::class.java).first().menu.findItem(R.id.menu_search)
        // The search view is only live once the action item is expanded, so the query below would
        // reach nothing otherwise.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("SENT", false)
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Rust Sentinel"), names(list))
        (search.actionView as SearchView).setQuery("", false)

        // Filter by type and challenge rating
        val type = activity.findViewById<Spinner>(R.id.sMonsterTypeSearch)
        // Picks the spinner entry whose text is "Beast"; `first` throws if no entry has that text.
        type.setSelection((0 until type.count).first { type.getItemAtPosition(it) == "Beast" })
        // Spinner changes take effect only when the search button is pressed.
        activity.findViewById<Button>(R.id.startSearchButton).performClick()
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Cave Gnawer"), names(list))
        val cr = activity.findViewById<Spinner>(R.id.sMonsterCRSearch)
        cr.setSelection((0 until cr.count).first { cr.getItemAtPosition(it) == "2" })
        activity.findViewById<Button>(R.id.startSearchButton).performClick()
        // Beast plus challenge 2 leaves no match, since the only beast is Cave Gnawer.
        idleUntil { list.adapter!!.itemCount == 0 }

        // Multi-select: a long press selects, a tap then adds to the selection
        type.setSelection(0); cr.setSelection(0)
        activity.findViewById<Button>(R.id.startSearchButton).performClick()
        idleUntil { list.adapter!!.itemCount == 3 }
        // Called only so the list is laid out again and the view holders clicked below exist.
        names(list)
        // The long press on Bog Wisp starts selection mode, so the tap that follows selects Rust
        // Sentinel instead of opening it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("2 selected", activity.title.toString())

        // The selection is added to a preset picked from the preset list
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_add_to_preset))
        val request = shadowOf(activity).nextStartedActivityForResult
        val presets = Robolectric.buildActivity(SelectPresetActivity::class.java, request.intent).setup().get()
        val presetList = presets.findViewById<RecyclerView>(R.id.recycler_view)
        // The only preset is the shipped one.
        idleUntil { presetList.adapter?.itemCount == 1 }
        presetList.measure(0, 0); presetList.layout(0, 0, 1080, 1920)
        presetList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(activity).receiveResult(request.intent, shadowOf(presets).resultCode, shadowOf(presets).resultIntent)
        // The shipped preset already held Bog Wisp and Cave Gnawer; the two selected monsters are
        // appended after them in list order.
        assertEquals(listOf("Bog Wisp", "Cave Gnawer", "Bog Wisp", "Rust Sentinel"),
            PresetDao(database).getPreset(1).monsters!!.map { it.name })
        // Once the selection is added, selection mode ends and the title goes back from the count
        // to the plain screen title.
        assertEquals(app.getString(R.string.monsters_title), activity.title.toString())
    }

    @Test
    fun tappedMonsterOpensItsStatBlock() {
        val list = Robolectric.buildActivity(SelectMonsterActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.monstersContainer)
        idleUntil { rows.adapter?.itemCount == 3 }
        names(rows)
        // Position 2 is Rust Sentinel.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(list).nextStartedActivity
        val activity = Robolectric.buildActivity(MonsterInstanceActivity::class.java, intent).setup().get()

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // The score comes with its modifier in brackets: (17 − 10) / 2 rounded down gives 3, and
        // for Intelligence (3 − 10) / 2 = −3.5 rounds down to −4.
        assertEquals("17 (3)", text(R.id.stats_str))
        assertEquals("3 (-4)", text(R.id.stats_int))
        // The HP is the average of the expression below: six d10 average 6 × 5.5 = 33, plus 12
        // gives 45.
        assertEquals("45", text(R.id.stats_hp))
        assertEquals("6d10+12", text(R.id.stats_hp_expr))
        // The challenge rating is followed by its XP in brackets.
        assertEquals("Challenge 2 (450)", text(R.id.challenge_rating))
        assertEquals("Large Construct, Unaligned", text(R.id.monster_extra_stats))
        // Each action section shows one row, and so does the traits section checked next.
        for (layout in listOf(R.id.actions_layout, R.id.reactions_layout, R.id.legendary_actions_layout))
            assertEquals(1, activity.findViewById<LinearLayout>(layout).childCount)
        assertEquals(1, activity.findViewById<LinearLayout>(R.id.special_traits_layout).childCount)
        assertEquals("25", text(R.id.lblSpeed))
        assertTrue(collect(activity.findViewById(R.id.abilities), TextView::class.java).any { it.text.contains("Darkvision 60 ft.") })
        // The picture is not fetched: the construct drawable stands in for it
        assertEquals(R.drawable.construct, shadowOf(activity.findViewById<ImageView>(R.id.monsterImage).drawable).createdFromResId)
    }

    private fun openEditor(): MonsterActivity {
        val activity = Robolectric.buildActivity(MonsterActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Sets the text of the EditText with this id on the given screen.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    @Test
    fun editorCreatesAMonsterAndShowsItUnderItsStoredId() {
        val activity = openEditor()
        // The name is required: nothing is stored without it
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        assertFalse(activity.isFinishing)

        type(activity, R.id.txtName, "Dune Crawler")
        type(activity, R.id.txtAC, "13")
        // Only the dice count and the constant are entered; the die type stays at its default,
        // which is why the stored HP reads "2d4+1".
        type(activity, R.id.txtHPDiceAmount, "2")
        type(activity, R.id.txtHPConstant, "1")
        type(activity, R.id.txtXP, "100")
        type(activity, R.id.txtCR, "1/2")
        type(activity, R.id.txtSpeed, "30")
        type(activity, R.id.monster_strength, "14")
        // This save stores the monster, finishes the editor and opens the new monster's stat
        // block.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        assertTrue(activity.isFinishing)

        val stored = MonsterDao(database).getAllSummaries().single { it.name == "Dune Crawler" }
        val shown = shadowOf(activity).nextStartedActivity
        // The stat block receives the instance serialized inside a bundle extra, and its id must
        // be the stored row's id, not a placeholder.
        val instance = shown.getBundleExtra("monster_bundle")!!.getSerializable("monster_instance") as MonsterInstance
        assertEquals(stored.id, instance.monsterInfo.id)
        val monster = MonsterDao(database).getById(stored.id)!!
        // Dexterity was never typed and comes back as 10; a monster made in the editor is stored
        // unlocked.
        assertEquals(listOf(13L, 100L, 14L, 10L, 30L, false), listOf(monster.ac, monster.xp, monster.str, monster.dex, monster.speed, monster.isLocked))
        assertEquals("2d4+1", monster.hp.toString())
    }

    /** A custom monster with a trait and a reaction, stored and shown in its stat block. */
    private fun storedToad(dao: MonsterDao): Pair<Long, MonsterInstanceActivity> {
        // Inserted with id −1 so that the DAO assigns the id it returns. The single action starts
        // out as a reaction that is not legendary.
        val id = dao.insert(Monster(-1, "Pond Toad", 11, HP(1, DiceType.D6, 0), 10, "0", "Beast", "Unaligned",
            6, 12, 10, 2, 8, 3, "Tiny", 20, 0, 0, 0, 10, null, null, null, null, null, null, null, null, null,
            false, null, listOf(Trait(-1, -1, "Amphibious", "It breathes air and water.")),
            listOf(Action(-1, -1, "Tongue", Action.ActionType.MELEE, "+3 to hit.", false, true))))
        val intent = Intent(app, MonsterInstanceActivity::class.java).putExtra("monster_bundle", android.os.Bundle().apply {
            putSerializable("monster_instance", MonsterInstance(dao.getById(id)!!, -1, true))
        })
        return id to Robolectric.buildActivity(MonsterInstanceActivity::class.java, intent).setup().get()
    }

    /** Opens the editor that this view starts, lets fill change it, saves it and hands its result back. */
    private fun <A : Activity> throughEditor(editor: MonsterActivity, view: View, type: Class<A>, fill: (A) -> Unit) {
        // The clicked view makes the editor start a child screen for a result; the shadow records
        // that request.
        view.performClick()
        val request = shadowOf(editor).nextStartedActivityForResult
        val child = Robolectric.buildActivity(type, request.intent).setup().get()
        fill(child)
        // Saving in the child sets its result, which is then delivered to the editor as the
        // framework would on finishing.
        child.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        shadowOf(editor).receiveResult(request.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    @Test
    fun editorEditsAStoredMonsterWithItsTraitsAndActions() {
        val dao = MonsterDao(database)
        val (id, block) = storedToad(dao)
        block.onOptionsItemSelected(RoboMenuItem(R.id.menu_edit))
        // The edit menu item starts the editor with the stored monster; that recorded intent is
        // used to build it.
        val editor = Robolectric.buildActivity(MonsterActivity::class.java, shadowOf(block).nextStartedActivity).setup().get()
        idle()
        assertEquals("Pond Toad", editor.findViewById<EditText>(R.id.txtName).text.toString())
        type(editor, R.id.txtAC, "12")
        // Delete the trait, make the reaction legendary too, add a second action
        editor.findViewById<LinearLayout>(R.id.traits).getChildAt(0).findViewById<View>(R.id.delete_trait).performClick()
        // Tapping an existing action row opens it in the action editor.
        throughEditor(editor, editor.findViewById<LinearLayout>(R.id.actions).getChildAt(0), ActionActivity::class.java) {
            it.findViewById<AppCompatCheckBox>(R.id.cbIsLegendary).isChecked = true
        }
        // The `action` view opens the action editor for a new action.
        throughEditor(editor, editor.findViewById(R.id.action), ActionActivity::class.java) {
            type(it, R.id.actionNameValue, "Leap")
            type(it, R.id.actionDescriptionValue, "It jumps 10 ft.")
        }
        editor.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))

        // Saved over the same monster, not as a second copy
        assertEquals(listOf(id), dao.getAllSummaries().filter { it.name == "Pond Toad" }.map { it.id })
        val stored = dao.getById(id)!!
        assertEquals(listOf(12L, 0L), listOf(stored.ac, stored.specialTraits!!.size.toLong()))
        // Tongue kept its reaction flag and gained the legendary one, while the new Leap has
        // neither.
        assertEquals(listOf(listOf("Tongue", true, true), listOf("Leap", false, false)),
            stored.actions!!.map { listOf(it.name, it.isLegendary, it.isReaction) })
    }

    @Test
    fun editorOfAStoredMonsterIsRecreatedWithItsRows() {
        val (_, block) = storedToad(MonsterDao(database))
        block.onOptionsItemSelected(RoboMenuItem(R.id.menu_edit))
        // The controller is kept, not just the activity, so that the screen can be recreated
        // below.
        val editor = Robolectric.buildActivity(MonsterActivity::class.java, shadowOf(block).nextStartedActivity).setup()
        idle()
        // Recreating destroys and rebuilds the editor, as a configuration change does; the loaded
        // name and the trait row must survive.
        editor.recreate()
        idle()
        assertEquals("Pond Toad", editor.get().findViewById<EditText>(R.id.txtName).text.toString())
        assertEquals(1, editor.get().findViewById<LinearLayout>(R.id.traits).childCount)
    }

    @Test
    fun customMonsterIsDeletedFromItsStatBlock() {
        val dao = MonsterDao(database)
        val (id, activity) = storedToad(dao)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete))
        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertNull(dao.getById(id))
        assertTrue(activity.isFinishing)
        // The result gives the deleted id under this key so the screen that opened the stat block
        // can drop it.
        assertEquals(id, shadowOf(activity).resultIntent.getLongExtra("black_listed_monster_key", -1))
    }

    @Test
    fun customMonsterIsSharedOnceTheAskedPermissionIsGranted() {
        val (_, activity) = storedToad(MonsterDao(database))
        // Shadows external storage as mounted, so that sharing can write its file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // FileProvider keeps the storage root of the first test that shared a file; each test has its own
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_share))
        // Android asks the user only for a permission that the manifest declares
        val asked = shadowOf(activity).lastRequestedPermission
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(declared.toList().containsAll(asked.requestedPermissions.toList()))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Delivers the grant to the activity by hand, which is what lets the share go ahead.
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf<String?>(*asked.requestedPermissions), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Sharing ends by starting a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }
}
