/*
 * Tests the homebrew screen and its race, class, background and monster editors under Robolectric,
 * with data written through RealmContentEditor or straight into Realm. HomebrewActivity holds a
 * ViewPager of four search tabs. Tests switch tabs and read each tab's HomebrewSearchAdapter. They
 * drive create, copy, delete and share by handing the activity's onClick a model that carries a
 * BaseModel.Action. Editors are opened directly or from the intent the homebrew screen started,
 * changed through their models, then saved or deleted through menu items built with RoboMenuItem.
 * Most steps are followed by idle, so posted and delayed work completes before the assertions.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.homebrew

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import app.content.realm.HomebrewSearchAdapter
import app.content.realm.RealmContentEditor
import app.feat.search.FeatSearchFragment
import app.homebrew.racesearch.RaceSearchFragment
import app.selmevan.search.ClassSearchFragment
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import com.alrero.ddencountergenerator.views.monsters.activities.MonsterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import ui.contract.BaseModel
import java.time.Duration
import abilities.Character as StoredClass
import app.sheet.model.CharacterSheet as StoredBackground

/**
 * The homebrew screen (main-menu entry 5) and its editors, over the app's own Realm stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomebrewTest {
    /**
     * Read from the app component on each access.
     */
    private val realm get() = MainApplication.component.realm
    /**
     * A new RealmContentEditor is built over the Realm on each access.
     */
    private val editor get() = RealmContentEditor(realm)

    /** Runs the main looper for [millis], letting real time pass for debounced streams. */
    private fun idle(millis: Long = 300) {
        // The wait is split into 50 ms slices, each a real sleep followed by a 50 ms looper
        // advance. 300 ms gives six slices; the division drops any remainder, so a value under 50
        // runs none.
        repeat((millis / 50).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun openHomebrew(): HomebrewActivity =
        Robolectric.buildActivity(HomebrewActivity::class.java).setup().get().also { idle() }

    /** The rows the tab at [page] shows. */
    private fun rows(activity: HomebrewActivity, page: Int): List<Any?> {
        // The tab is selected and the looper run before the fragment's view is read, so the view
        // exists and the list reflects the current search.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = page
        idle()
        // pagerAdapter.fragments is indexed by tab position, the same index the pager uses.
        val list = activity.pagerAdapter.fragments[page].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as HomebrewSearchAdapter
        // Returns the adapter's items, not row views, so the list needs no layout.
        return (0 until adapter.itemCount).map { adapter.getObjForPosition(it) }
    }

    /**
     * Searches only below the receiver, not the receiver itself, in pre-order and with no
     * visibility check.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val child = getChildAt(it)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    /**
     * Counts feats whose name equals the given name exactly: 0 means absent, 1 means one stored
     * entry.
     */
    private fun stored(name: String) = realm.where(FeatEntity::class.java).equalTo("name", name).count()

    @Test
    fun theFourTabsListTheContentAndNarrowByTheSearchText() {
        editor.addFeat(FeatModel(name = "Alert"))
        editor.addFeat(FeatModel(name = "Tough"))
        editor.addRaceWithSubraces(RaceModel(name = "Mossfolk"))
        editor.addClass(ClassModel(name = "Warden"))
        editor.addBackground(BackgroundModel(name = "Ferry keeper"))

        val activity = openHomebrew()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // This order fixes the page numbers used below: 0 feats, 1 races, 2 classes, 3
        // backgrounds.
        assertEquals(listOf("Feats", "Races", "Classes", "Backgrounds"), (0..3).map { pager.adapter!!.getPageTitle(it) })
        assertEquals(listOf("Alert", "Tough"), rows(activity, 0).map { (it as FeatEntity).name })
        assertEquals(listOf("Mossfolk"), rows(activity, 1).map { (it as Race).name })
        assertEquals(listOf("Warden"), rows(activity, 2).map { (it as StoredClass).characterName })
        assertEquals(listOf("Ferry keeper"), rows(activity, 3).map { (it as StoredBackground).name })

        val search = (activity.window.decorView as ViewGroup).find(SearchView::class.java).single()
        // The query is typed but not submitted; 600 ms gives twelve slices for the search to pass
        // its debounce and refilter.
        search.setQuery("tou", false)
        idle(600)
        // The lower-case query still matches "Tough", so matching ignores case, and "Alert" drops
        // out.
        assertEquals(listOf("Tough"), rows(activity, 0).map { (it as FeatEntity).name })
    }

    @Test
    fun theTabIsKeptWhenTheMenuIsRebuiltAndTheStateIsSavedWhileTabsHaveNoView() {
        // The start intent asks for the feats search, yet the tab moved to 3 has to survive
        // invalidateOptionsMenu.
        val start = Intent(RuntimeEnvironment.getApplication(), HomebrewActivity::class.java).putExtra("search", "feats")
        val controller = Robolectric.buildActivity(HomebrewActivity::class.java, start).setup()
        val activity = controller.get().also { idle() }
        rows(activity, 3)
        activity.invalidateOptionsMenu()
        idle()
        assertEquals(3, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The pager drops the views of tabs two pages away by detaching them
        val manager = activity.supportFragmentManager
        // commitNow detaches every fragment at once, leaving them without views; saveInstanceState
        // then has to run without throwing, which is the only check here.
        manager.fragments.forEach { manager.beginTransaction().detach(it).commitNow() }
        controller.saveInstanceState(Bundle())
    }

    @Test
    fun aFeatIsCreatedCopiedAndDeletedButNotWhileARaceUsesIt() {
        val activity = openHomebrew()
        val v = View(activity)
        // CREATE stores a new feat with the misspelt name.
        activity.onClick(v, FeatModel(name = "Keen Mnd").apply { action = BaseModel.Action.CREATE })
        // edit: the sheet's save on a stored feat updates it in place
        val typo = FeatModel(realm.where(FeatEntity::class.java).equalTo("name", "Keen Mnd").findFirst()!!)
        // createAndDismiss returns the edited model, which onClick saves; the counts show the
        // rename replaced the stored row instead of adding one.
        activity.onClick(v, typo.apply { name = "Keen Mind" }.createAndDismiss(BottomSheetDialog(activity)))
        assertEquals(listOf(1L, 0L), listOf(stored("Keen Mind"), stored("Keen Mnd")))

        val keenMind = FeatModel(realm.where(FeatEntity::class.java).equalTo("name", "Keen Mind").findFirst()!!)
        // The copy is stored under the original name with " (copy)" appended.
        activity.onClick(v, keenMind.copy().apply { action = BaseModel.Action.COPY })
        assertEquals(1L, stored("Keen Mind (copy)"))

        // The race lists the feat as a trait, so deleting the feat has to be refused.
        editor.addRaceWithSubraces(RaceModel(name = "Mossfolk", traits = arrayListOf(LevelledFeatModel(feat = keenMind))))
        activity.onClick(v, keenMind.copy().apply { action = BaseModel.Action.DELETE })
        idle()
        assertEquals(1L, stored("Keen Mind"))
        // The refusal is an AlertDialog whose message names the race that uses the feat.
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.findViewById<TextView>(android.R.id.message)!!.text.contains("Mossfolk"))

        val copy = FeatModel(realm.where(FeatEntity::class.java).equalTo("name", "Keen Mind (copy)").findFirst()!!)
        // Nothing uses the copy, so its delete goes through.
        activity.onClick(v, copy.copy().apply { action = BaseModel.Action.DELETE })
        idle()
        assertEquals(0L, stored("Keen Mind (copy)"))
        // The undo of the snackbar stores it again
        (activity.window.decorView as ViewGroup).find(Button::class.java).single { it.text.toString().equals("undo", true) }.performClick()
        assertEquals(1L, stored("Keen Mind (copy)"))
    }

    @Test
    fun aNewRaceAndItsSubraceAreSavedFromTheEditor() {
        val race = Robolectric.buildActivity(RaceActivity::class.java).setup().get()
        race.raceModel!!.name = "Stoneborn"
        // The save runs by passing a menu item with the save id straight to onOptionsItemSelected,
        // with no menu shown.
        race.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        val stored = realm.where(Race::class.java).equalTo("name", "Stoneborn").findFirst()!!

        // The parent's id and the subrace flag make this editor save into the stored race's
        // subrace list.
        val subraceIntent = Intent(RuntimeEnvironment.getApplication(), RaceActivity::class.java)
            .putExtra("race_id_key", stored.id).putExtra("is_subrace_key", true)
        val subrace = Robolectric.buildActivity(RaceActivity::class.java, subraceIntent).setup().get()
        subrace.raceModel!!.name = "Deep Stoneborn"
        subrace.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        // The subrace appears both in the race's list and as exactly one RaceRealm row.
        assertEquals(listOf("Deep Stoneborn"), realm.where(Race::class.java).equalTo("id", stored.id).findFirst()!!.subraces.map { it.name })
        assertEquals(1L, realm.where(RaceRealm::class.java).equalTo("name", "Deep Stoneborn").count())
    }

    @Test
    fun aNewClassWithAnArchetypeAndASubtypeIsSavedFromTheEditor() {
        val clss = Robolectric.buildActivity(ClassActivity::class.java).setup().get()
        clss.classModel!!.name = "Warden"
        clss.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        val stored = realm.where(StoredClass::class.java).findAll().single { it.characterName == "Warden" }

        // Builds a class editor for an archetype or subtype of classId; the archetype id extra is
        // empty, as these tests pass it for a new entry.
        fun editor(type: String, classId: String) = Robolectric.buildActivity(ClassActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ClassActivity::class.java)
                .putExtra(ClassActivity.CLASS_ID_KEY, classId).putExtra(ClassActivity.ARCHETYPE_ID_KEY, "")
                .putExtra(ClassActivity.TYPE_KEY, type)).setup().get()
        editor(ClassActivity.TYPE_ARCHETYPE, stored.characterId).apply {
            classModel!!.name = "Oath of Thorns"
            onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        }
        editor(ClassActivity.TYPE_SUBTYPE, stored.characterId).apply {
            classModel!!.name = "Bramble Path"
            onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        }
        val reloaded = realm.where(StoredClass::class.java).findAll().single { it.characterName == "Warden" }
        // Each sub-editor saved into its own list on the class: the archetype under archetypes,
        // the subtype under subtypeList.
        assertEquals(listOf("Oath of Thorns"), reloaded.archetypes.map { it.name })
        assertEquals(listOf("Bramble Path"), reloaded.subtypeList.map { it.name })
    }

    @Test
    fun aNewBackgroundIsAddedWhenTheEditorSaves() {
        val background = Robolectric.buildActivity(BackgroundActivity::class.java).setup().get()
        background.getBackgroundModel()!!.name = "Ferry keeper"
        background.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        // Exactly one background row exists after the save.
        assertEquals(listOf("Ferry keeper"), realm.where(StoredBackground::class.java).findAll().map { it.name })
        assertTrue(background.isFinishing)
    }

    @Test
    fun editingBuiltInContentWarnsFirstAndCloneMakesACopy() {
        editor.addFeat(FeatModel(id = "alert", name = "Alert"))
        val activity = openHomebrew()
        // Tab 0's fragment is the feat search, so showFeatOptions is called on it directly.
        val feats = activity.pagerAdapter.fragments[0] as FeatSearchFragment
        feats.showFeatOptions(FeatModel(realm.where(FeatEntity::class.java).equalTo("id", "alert").findFirst()!!))
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        // The warning's negative button clones the entry instead of editing it, as the copy count
        // shows.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle() // the dialog's buttons answer through the main looper
        assertEquals(1L, stored("Alert (copy)"))

        // With the warning preference off, the same call opens the edit sheet directly.
        AppPreferences(activity).officialContentEditWarn = false
        feats.showFeatOptions(FeatModel(realm.where(FeatEntity::class.java).equalTo("id", "alert").findFirst()!!))
        assertTrue(feats.editSheet.isShowing)
    }
    /** Builds the activity [start] asks [from] to open. */
    private fun <T : android.app.Activity> opened(from: HomebrewActivity, type: Class<T>, start: () -> Unit): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each call reads the
        // intent its own start produced.
        start()
        val intent = shadowOf(from).nextStartedActivity
        // Fails early if start launched a different screen.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun racesClassesAndBackgroundsAreEditedCopiedAndDeleted() {
        // Each entry gets a subrace, archetype or subtype so the copies below can be checked for
        // them.
        editor.addRaceWithSubraces(RaceModel(id = "CustomRace", name = "Mossfolk", subraces = arrayListOf(RaceModel(name = "Deep Mossfolk"))))
        editor.addClass(ClassModel(id = "CustomClass", name = "Warden",
            archetypes = arrayListOf(ClassModel(name = "Oath of Thorns", modelType = ClassActivity.TYPE_ARCHETYPE)),
            subtypes = arrayListOf(ClassModel(name = "Bramble Path", modelType = ClassActivity.TYPE_SUBTYPE))))
        editor.addBackground(BackgroundModel(id = "CustomBackground", name = "Ferry keeper"))
        val activity = openHomebrew()
        val v = View(activity)

        // edit: each editor opens on the stored entry and saves the change in place
        opened(activity, RaceActivity::class.java) { RaceActivity.launch(activity, "CustomRace") }.apply {
            assertEquals("Mossfolk", raceModel!!.name)
            raceModel!!.name = "Moss folk"
            onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        }
        opened(activity, ClassActivity::class.java) { ClassActivity.start(activity, "CustomClass") }.apply {
            assertEquals("Warden", classModel!!.name)
            classModel!!.name = "Green Warden"
            onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        }
        opened(activity, BackgroundActivity::class.java) { BackgroundActivity.start(activity, "CustomBackground") }.apply {
            assertEquals("Ferry keeper", getBackgroundModel()!!.name)
            getBackgroundModel()!!.name = "River keeper"
            onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        }
        // Each type still has a single, renamed row: saving an opened entry edits it in place.
        assertEquals(listOf("Moss folk"), realm.where(Race::class.java).findAll().map { it.name })
        assertEquals(listOf("Green Warden"), realm.where(StoredClass::class.java).findAll().map { it.characterName })
        assertEquals(listOf("River keeper"), realm.where(StoredBackground::class.java).findAll().map { it.name })

        // copy, then delete the original
        val race = RaceModel(realm.where(Race::class.java).findFirst()!!, false)
        val clss = ClassModel(realm.where(StoredClass::class.java).findFirst()!!, ClassActivity.TYPE_CLASS)
        val background = BackgroundModel(realm.where(StoredBackground::class.java).findFirst()!!)
        // (the copy and delete buttons sit in the sheets of each tab, so each is done on its tab)
        listOf(1 to race, 2 to clss, 3 to background).forEach { (page, model) ->
            rows(activity, page)
            activity.onClick(v, model.apply { action = BaseModel.Action.COPY })
            activity.onClick(v, model.apply { action = BaseModel.Action.DELETE })
        }
        idle()
        assertEquals(listOf("Moss folk (copy)"), realm.where(Race::class.java).findAll().map { it.name })
        // The race copy keeps the subrace.
        assertEquals(listOf("Deep Mossfolk"), realm.where(Race::class.java).findFirst()!!.subraces.map { it.name })
        assertEquals(listOf("Green Warden (copy)"), realm.where(StoredClass::class.java).findAll().map { it.characterName })
        val classCopy = realm.where(StoredClass::class.java).findFirst()!!
        // The class copy keeps its archetype and its subtype, with archetypes listed first.
        assertEquals(listOf("Oath of Thorns", "Bramble Path"), (classCopy.archetypes + classCopy.subtypeList).map { it.name })
        assertEquals(listOf("River keeper (copy)"), realm.where(StoredBackground::class.java).findAll().map { it.name })
        // The race tab now lists only the copy.
        assertEquals(listOf("Moss folk (copy)"), rows(activity, 1).map { (it as Race).name })
    }

    @Test
    fun theAddButtonStoresANewRaceClassAndBackgroundAndOpensItsEditor() {
        val activity = openHomebrew()
        listOf(1 to RaceActivity::class.java, 2 to ClassActivity::class.java, 3 to BackgroundActivity::class.java).forEach { (page, type) ->
            rows(activity, page)
            // Add opens a sheet for the current tab, which is then the newest dialog.
            activity.findViewById<View>(R.id.btnAdd).performClick()
            idle()
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
            // The sheet has one EditText; single() fails if it has more.
            sheet.find(EditText::class.java).single().setText("New $page")
            // title, name, create, cancel
            sheet.find(TextView::class.java).filter { it !is EditText }[1].performClick()
            // Creating stores the entry and starts the editor for the tab's type; reading
            // nextStartedActivity clears that intent for the next round.
            assertEquals(type.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
        // Each tab's typed name, "New 1" to "New 3", is stored on the matching type.
        assertEquals(listOf("New 1", "New 2", "New 3"), listOf(realm.where(Race::class.java).findFirst()!!.name,
            realm.where(StoredClass::class.java).findFirst()!!.characterName, realm.where(StoredBackground::class.java).findFirst()!!.name))
        assertEquals(listOf("New 1"), rows(activity, 1).map { (it as Race).name })  // and the tab lists it
    }

    @Test
    fun eachEditorDeletesItsEntryAfterTheConfirmation() {
        editor.addRaceWithSubraces(RaceModel(id = "CustomRace", name = "Mossfolk"))
        editor.addClass(ClassModel(id = "CustomClass", name = "Warden"))
        editor.addBackground(BackgroundModel(id = "CustomBackground", name = "Ferry keeper"))
        val activity = openHomebrew()
        listOf(
            opened(activity, RaceActivity::class.java) { RaceActivity.launch(activity, "CustomRace") },
            opened(activity, ClassActivity::class.java) { ClassActivity.start(activity, "CustomClass") },
            opened(activity, BackgroundActivity::class.java) { BackgroundActivity.start(activity, "CustomBackground") }
        ).forEach {
            // Delete asks first; only the confirmation's positive button removes the entry.
            it.onOptionsItemSelected(RoboMenuItem(R.id.btnDelete))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            // Each editor finishes once its entry is gone, and no row of the three types is left.
            assertTrue(it.isFinishing)
        }
        assertEquals(listOf(0L, 0L, 0L), listOf(Race::class.java, StoredClass::class.java, StoredBackground::class.java).map { realm.where(it).count() })
    }

    @Test
    fun aFeatIsAddedToACharacterFromItsRow() {
        realm.executeTransaction { it.copyToRealm(CharacterSheet(id = "c1", name = "Ayla")) }
        editor.addFeat(FeatModel(id = "CustomAlert", name = "Alert"))
        val activity = openHomebrew()
        val feats = activity.pagerAdapter.fragments[0] as FeatSearchFragment
        // Clicking the feat row opens featMenu, whose items are then picked by id.
        feats.onClick(View(activity), realm.where(FeatEntity::class.java).equalTo("id", "CustomAlert").findFirst()!!)
        // item 0 is "View", item 1 "Add to Ayla"
        feats.featMenu!!.menu.performIdentifierAction(1, 0)
        // The sheet's feats now hold the feat, compared by id.
        assertEquals(listOf("CustomAlert"), realm.where(CharacterSheet::class.java).equalTo("id", "c1").findFirst()!!.feats.map { it.id })
    }
    @Test
    fun aFeatIsSharedAsAFile() {
        // Sharing writes a file, so external storage is reported as mounted first.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // FileProvider keeps the storage root of the first test that shared a file; each test has its own
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        editor.addFeat(FeatModel(id = "CustomAlert", name = "Alert"))
        val activity = openHomebrew()
        val feat = FeatModel(realm.where(FeatEntity::class.java).equalTo("id", "CustomAlert").findFirst()!!)
        // SHARE starts an intent that may come wrapped in a chooser.
        activity.onClick(View(activity), feat.apply { action = BaseModel.Action.SHARE })
        idle()
        val started = shadowOf(activity).nextStartedActivity
        // With a chooser, the send intent is its EXTRA_INTENT; otherwise it was started directly.
        val send = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else started
        assertEquals(Intent.ACTION_SEND, send.action)
    }

    /**
     * Lists the text of every TextView in the sheet's window.
     */
    private fun BottomSheetDialog.texts(): List<String> =
        (window!!.decorView as ViewGroup).find(TextView::class.java).map { it.text.toString() }

    @Test
    fun rowsOpenTheirDetailSheetsWithTheSubraceArchetypeAndSpellChains() {
        editor.addRaceWithSubraces(RaceModel(id = "CustomRace", name = "Mossfolk"))
        editor.addClass(ClassModel(id = "CustomClass", name = "Warden"))
        val activity = openHomebrew()
        val v = View(activity)

        rows(activity, 1)
        val races = activity.pagerAdapter.fragments[1] as RaceSearchFragment
        // Clicking a race row shows that race's detail sheet.
        races.onClick(v, realm.where(Race::class.java).findFirst()!!)
        idle()
        assertTrue(races.editSheet.isShowing)
        assertTrue(races.editSheet.texts().contains("Mossfolk"))
        // race -> subrace, and back to the race when the subrace sheet closes
        activity.showRaceView(RaceModel(realm.where(Race::class.java).findFirst()!!, false), RaceModel(name = "Deep Mossfolk"))
        idle()
        assertTrue(races.editSheet.texts().contains("Deep Mossfolk"))
        // This first dismissal returns to the race; the second one closes the sheet.
        races.editSheet.dismiss()
        idle()
        assertTrue(races.editSheet.isShowing)
        assertTrue(races.editSheet.texts().contains("Mossfolk"))
        races.editSheet.dismiss()
        idle()

        rows(activity, 2)
        val classes = activity.pagerAdapter.fragments[2] as ClassSearchFragment
        val stored = realm.where(StoredClass::class.java).findFirst()!!
        classes.onClick(v, stored)
        idle()
        assertTrue(classes.editSheet.texts().contains("Warden"))
        // class -> archetype, and back to the class
        activity.showClassSheet(ClassModel(stored, ClassActivity.TYPE_CLASS), ClassModel(name = "Oath of Thorns"), null)
        idle()
        assertTrue(classes.editSheet.texts().contains("Oath of Thorns"))
        classes.editSheet.dismiss()
        idle()
        assertTrue(classes.editSheet.texts().contains("Warden"))
        classes.editSheet.dismiss()

        // spell info opens as a fragment tagged with the spell's name
        realm.executeTransaction { it.copyToRealm(SpellEntity(id = "s1", name = "Thorn Whip", level = 0)) }
        // The spell is stored first; the detail fragment is added under the tag "Thorn Whip".
        activity.showSpellDetail("s1", "Thorn Whip")
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Thorn Whip") != null)
    }
    @Test
    fun theClassSubEditorsAddAFeatureAndASpecialAbilityThatAreSaved() {
        val clss = Robolectric.buildActivity(ClassActivity::class.java).setup().get()
        val model = clss.classModel!!
        model.name = "Warden"
        // addFeature appends a blank feature, so last() is the one just added.
        model.addFeature()
        val added = model.observableFeatures.last()
        // the feature's bottom sheet opens; its save button hands the edited feat back to the screen
        clss.editFeature(added.feat, true, false, "")
        idle()
        assertTrue(clss.editSheet.isShowing)
        // Handing the edited copy to onClick replaces the last feature in the model.
        clss.onClick(View(clss), added.feat.copy(name = "Thorn Ward", type = "Feature"))
        assertEquals("Thorn Ward", model.observableFeatures.last().feat.name)
        // the special-ability sub-editor the same way
        model.addSpecialAbility()
        val ability = model.observableSpecialAbilities.last()
        clss.editSpecialAbility(ability)
        idle()
        assertTrue(clss.editSheet.isShowing)
        // (an ability is kept only with a name and its uses per level)
        clss.onClick(View(clss), ability.copy(name = "Wild Shape", amountsPerLevel = arrayListOf(LevelledAmountModel(level = 2, amount = 2))))

        // The save writes both sub-editors' results into the stored class.
        clss.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        val stored = realm.where(StoredClass::class.java).findAll().single { it.characterName == "Warden" }
        assertTrue(stored.features.map { it.feat?.name }.contains("Thorn Ward"))
        assertEquals(listOf("Wild Shape"), stored.specialAbilityList.map { it.name })
    }

    @Test
    fun aCopiedBackgroundLeavesTheFeaturesOfTheOriginalAsTheyWere() {
        editor.addBackground(BackgroundModel(id = "CustomBackground", name = "Ferry keeper",
            features = arrayListOf(LevelledFeatModel(feat = FeatModel(id = "CustomPass", name = "Ferry pass")))))
        val activity = openHomebrew()
        rows(activity, 3)
        val background = BackgroundModel(realm.where(StoredBackground::class.java).findFirst()!!)
        // Copying must leave the original model's features alone: the feat id read afterward is
        // still "CustomPass".
        activity.onClick(View(activity), background.apply { action = BaseModel.Action.COPY })
        assertEquals(listOf("CustomPass"), background.features.map { it.featId })
    }

    @Test
    fun theArrowsOfTheBackgroundEditorTurnThePageAfterARecreation() {
        // recreate() rebuilds the activity, so the arrow's listener has to be attached to the new
        // views.
        val controller = Robolectric.buildActivity(BackgroundActivity::class.java).setup().recreate()
        controller.get().findViewById<View>(R.id.btnNextFragment).performClick()
        // The next arrow turns the pager from page 0 to 1.
        assertEquals(1, controller.get().findViewById<ViewPager>(R.id.mainFragment).currentItem)
    }

    /** Recreates the editor [type], saves it with a blank name, taps [arrow]; gives the name's error and the page shown. */
    private fun afterARecreation(type: Class<out android.app.Activity>, arrow: Int, pager: Int) =
        Robolectric.buildActivity(type).setup().recreate().get().run {
            onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
            findViewById<View>(arrow).performClick()
            findViewById<EditText>(R.id.txtName).error?.toString() to findViewById<ViewPager>(pager).currentItem
        }

    /**
     * The race and class editors show the same empty-name message.
     */
    @Test
    fun theRaceEditorFlagsTheNameAndTurnsThePageAfterARecreation() = assertEquals("The name cannot be empty." to 1,
        afterARecreation(RaceActivity::class.java, R.id.btnNextFragment, R.id.racePager))

    @Test
    fun theClassEditorFlagsTheNameAndTurnsThePageAfterARecreation() = assertEquals("The name cannot be empty." to 1,
        afterARecreation(ClassActivity::class.java, R.id.btnNextFragment, R.id.pager))

    /**
     * For the monster editor, the arrow is the monster_photo_attacher_button view and the
     * required-field message differs.
     */
    @Test
    fun theMonsterEditorFlagsTheNameAndTurnsThePageAfterARecreation() = assertEquals("This field is required" to 1,
        afterARecreation(MonsterActivity::class.java, R.id.monster_photo_attacher_button, R.id.monsterViewPager))
}
