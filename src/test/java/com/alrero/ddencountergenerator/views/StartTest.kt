/*
 * Runs the app's start path under Robolectric against a real database. LoadingActivity imports on
 * threads of its own, so runLoadingScreen advances the main looper and sleeps in turns until the
 * shadow application records a started activity. Before each test the cached database in
 * DatabaseHolder is cleared by reflection, so this test's application opens its own. storedContent
 * and storedMonsters read the results back from the realm and the monster database. Setting
 * dbVersion and needsDatabaseFilling in AppPreferences between runs replays the import or its
 * data-version steps.
 */
package com.alrero.ddencountergenerator.views

import abilities.SavingThrowAbilities
import abilities.ArchetypeEntity
import actiondb.MonsterDao
import android.content.Intent
import android.os.Looper
import android.view.View
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import app.charactersheet.item.Item
import app.data.db.DatabaseHolder
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.SpecialAbilityUse
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity
import com.alrero.ddencountergenerator.views.combat.CustomCombatActivity
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.alrero.ddencountergenerator.views.party.PartyActivity
import com.alrero.ddencountergenerator.views.presets.SelectPresetActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ramotion.circlemenu.CircleMenuView
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import abilities.Character as StoredClass
import app.sheet.model.CharacterSheet as StoredBackground

/**
 * The start: the loading screen imports the built-in content, then the main menu opens each screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each use returns the application of the test that is running, not one captured
     * earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun forgetEarlierTestsDatabase() {
        // DatabaseHolder keeps the database it opened for an earlier test's application
        DatabaseHolder::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseHolder, null)
    }

    /** Runs the loading screen, whose import runs on threads of its own, until it starts the next screen. */
    private fun runLoadingScreen(): Intent {
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        // Up to 600 rounds of 50 ms looper time plus 10 ms of real sleep, about 30 s of looper
        // time, give the background import time to finish and post its result; the return inside
        // the lambda leaves runLoadingScreen with the first intent started.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the loading screen opened no other screen")
    }

    /**
     * The counts come in a fixed order (spells, weapons, armour, feats, races, then one id each
     * for the subrace, class, archetype, background and item), so one assertEquals on a list
     * checks them all.
     */
    private fun storedContent(): List<Long> {
        val realm = MainApplication.component.realm
        return listOf(
            realm.where(SpellEntity::class.java).count(),
            realm.where(Weapon::class.java).count(),
            realm.where(Armor::class.java).count(),
            // 2 feats, and the traits and features of the race, subrace, class, archetype and background
            realm.where(FeatEntity::class.java).count(),
            realm.where(Race::class.java).count(),
            realm.where(RaceRealm::class.java).equalTo("id", "deep_mossfolk").count(),
            realm.where(StoredClass::class.java).equalTo("id", "warden").count(),
            realm.where(ArchetypeEntity::class.java).equalTo("id", "warden_oath_of_thorns").count(),
            realm.where(StoredBackground::class.java).equalTo("id", "ferry_keeper").count(),
            realm.where(Item::class.java).equalTo("id", "lantern_of_calm").count()
        )
    }

    /**
     * The tests compare names in alphabetical order, so the check also depends on the order in
     * which getAllSummaries returns them.
     */
    private fun storedMonsters() = MonsterDao(DatabaseHolder.getDatabase(app)).getAllSummaries().map { it.name }

    @Test
    fun firstStartImportsTheContentAndOpensTheMainMenu() {
        assertEquals(MainActivity::class.java.name, runLoadingScreen().component?.className)

        assertEquals(listOf(4L, 45L, 13L, 7L, 1L, 1L, 1L, 1L, 1L, 1L), storedContent())
        assertEquals(listOf("Bog Wisp", "Cave Gnawer", "Marsh Strider", "Rust Sentinel"), storedMonsters())
        // The data version the import leaves behind is what the later tests lower to make the
        // loading screen replay its steps.
        assertEquals(42, AppPreferences(app).dbVersion)
    }

    @Test
    fun anImportRunAgainStoresNothingTwice() {
        // The first run fills the database; the second run is forced by needsDatabaseFilling and
        // the lowered dbVersion, and equal counts afterwards show that no row was added twice.
        runLoadingScreen()
        // As after an import that was cut short on an old data version
        AppPreferences(app).apply {
            needsDatabaseFilling = true
            dbVersion = 2
        }

        assertEquals(MainActivity::class.java.name, runLoadingScreen().component?.className)

        assertEquals(listOf(4L, 45L, 13L, 7L, 1L, 1L, 1L, 1L, 1L, 1L), storedContent())
        assertEquals(listOf("Bog Wisp", "Cave Gnawer", "Marsh Strider", "Rust Sentinel"), storedMonsters())
    }

    @Test
    fun theDataVersionStepsUpdateTheStoredCharacters() {
        val realm = MainApplication.component.realm
        // The class, race and character are written before any loading run, so the data-version
        // steps have a stored character to update; copyToRealmOrUpdate replaces any row with the
        // same id.
        realm.executeTransaction {
            it.copyToRealmOrUpdate(StoredClass(id = "sage", name = "Sage", diceName = "D6", savingThrows = SavingThrowAbilities(intelligence = true),
                spellcastingProgressionFormatted = StoredClass.SpellcastingProgression.FULL.formatted))
            it.copyToRealmOrUpdate(Race(id = "human", name = "Human"))
            it.copyToRealmOrUpdate(CharacterSheet(id = "hero", name = "Hero", jobs = RealmList(CharacterJob("sage", level = 5, dice = 5)),
                race = CharacterRace("human"), specialAbilities = RealmList(SpecialAbilityUse("retired", 1))))
        }
        // The same object is read after each loading run, so the asserts rely on its fields
        // showing the steps' changes without a new query.
        val hero = realm.where(CharacterSheet::class.java).equalTo("id", "hero").findFirst()!!

        // From data version 6: step 7 applies the class's saving throws, step 11 sets a 5th-level full caster's slots
        AppPreferences(app).dbVersion = 6
        runLoadingScreen()
        // Only intelligence is set in the class's savingThrows, so only that proficiency is
        // expected to be on.
        assertEquals(listOf(true, false), listOf(hero.intelligence.isProficient, hero.strength.isProficient))
        assertEquals(listOf(4, 3, 2), listOf(hero.spellSlots.firstLevelSlots, hero.spellSlots.secondLevelSlots, hero.spellSlots.thirdLevelSlots))
        assertEquals(1, hero.specialAbilities.size)

        // From data version 38 the special abilities are merged with what the classes grant
        AppPreferences(app).dbVersion = 38
        runLoadingScreen()
        // The one stored use, "retired", is gone after the merge, so the list is empty.
        assertEquals(0, hero.specialAbilities.size)
    }

    @Test
    fun eachMainMenuEntryOpensItsScreen() {
        // The loading screen is not run here; MainActivity is built directly.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<CircleMenuView>(R.id.circleMenu)
        val screens = listOf(
            PlayerActivity::class.java, PartyActivity::class.java, SelectPresetActivity::class.java,
            SelectMonsterActivity::class.java, CustomCombatActivity::class.java, HomebrewActivity::class.java
        )
        // Each entry opens the circle menu through its centre button, waits, then clicks the other
        // button at the entry's index; this needs the non-centre buttons to be in the same order
        // as the screens list.
        screens.forEachIndexed { entry, screen ->
            val buttons = (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<FloatingActionButton>()
            val centre = buttons.first { it.visibility == View.VISIBLE }
            centre.performClick()
            // The 2 s and 3 s of looper time let the menu's opening and selection run their delays
            // before the started activity is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            (buttons - centre)[entry].performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

            // nextStartedActivity removes the intent it returns, so each round sees only the start
            // caused by its own click.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }
}
