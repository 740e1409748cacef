/*
 * Runs the app's start twice around a full backup. The first start imports the built-in content.
 * The test then adds homebrew and a character to Realm and a user monster through MonsterDao, and
 * BackupAgent5e writes one .cah file per entry into filesDir/backup. Next the stored entries are
 * deleted, onRestoreFinished is called, a malformed file is added and dbVersion is set to 2. The
 * second start must bring back every entry exactly once, still reach MainActivity and leave
 * shouldRestoreData false.
 */
package com.alrero.ddencountergenerator

import actiondb.MonsterDao
import android.app.backup.FullBackupDataOutput
import android.os.Looper
import app.character.homebrew.Race
import app.charactersheet.item.Item
import app.content.realm.RealmContentEditor
import app.data.db.DatabaseHolder
import app.util.AppPreferences
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.views.LoadingActivity
import com.alrero.ddencountergenerator.views.MainActivity
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Backup (BackupAgent5e writes the characters and the homebrew as JSON files) and restore (LoadingActivity imports
 * them at the next start).
 */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    /**
     * Read on each use, since Robolectric gives each test its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun forgetEarlierTestsDatabase() {
        // This is the same reset as EncounterTestSupport.freshDatabase: the cached database field
        // of DatabaseHolder is cleared by reflection so that it is not carried over from an
        // earlier test's application.
        DatabaseHolder::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseHolder, null)
    }

    /** Starts the app as Android does and waits until the loading screen opens the main screen. */
    private fun start(): String? {
        // The deadline is 30 seconds written in nanoseconds, to match System.nanoTime.
        val deadline = System.nanoTime() + 30_000_000_000
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        // nextStartedActivity pops the first queued started intent. It stays null while the
        // loading screen is still working.
        var next = shadowOf(app).nextStartedActivity
        // Any import of the built-in content runs first, on threads of its own
        while (next == null && System.nanoTime() < deadline) {
            // Each pass advances the main looper's clock by 50 ms and runs the tasks that fall
            // due, so work posted back from the import threads gets its turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            next = shadowOf(app).nextStartedActivity
        }
        // Gives null when nothing started before the deadline, so the caller's assertEquals fails
        // showing null instead of hanging.
        return next?.component?.className
    }

    @Test
    fun aBackupRestoredAtTheNextStartBringsBackTheCharactersAndTheHomebrew() {
        // The first start imports the built-in content (feats, race, class and background features, a monster)
        assertEquals(MainActivity::class.java.name, start())
        val realm = MainApplication.component.realm
        val editor = RealmContentEditor(realm)
        // The race and the class each carry one nested entry (a subrace and an archetype), so the
        // restore must rebuild those as well.
        editor.addRaceWithSubraces(RaceModel(id = "CustomDuck", name = "Duckfolk", subraces = arrayListOf(RaceModel(id = "CustomMallard", name = "Mallard"))))
        editor.addClass(ClassModel(id = "CustomWarden", name = "Warden", archetypes = arrayListOf(ClassModel(id = "CustomThorns", name = "Oath of Thorns"))))
        editor.addBackground(BackgroundModel(id = "CustomFerry", name = "Ferry keeper"))
        // copyToRealmOrUpdate replaces any row with the same id. The character refers to the class
        // and the race by the ids CustomWarden and CustomDuck, which the checks after the second
        // start follow.
        realm.executeTransaction {
            it.copyToRealmOrUpdate(SpellEntity(id = "Homebrew1", name = "Tide Call", level = 1, isCustom = true))
            it.copyToRealmOrUpdate(FeatEntity(id = "Custom1", name = "Night Owl"))
            it.copyToRealmOrUpdate(Item(id = "Custom2", name = "Rope Ladder", isCustom = true))
            it.copyToRealmOrUpdate(Armor(id = "Custom3", name = "Bark Mail", baseArmorClass = 13))
            it.copyToRealmOrUpdate(Weapon(id = "Custom4", name = "Thorn Whip", damageDiceString = "1d6", damageDiceAmount = 1, damageDiceName = "d6"))
            it.copyToRealmOrUpdate(CharacterSheet(id = "hero", name = "Hero", exp = 300,
                jobs = RealmList(CharacterJob("CustomWarden", level = 2, dice = 2)), race = CharacterRace("CustomDuck")))
        }
        val monsters = MonsterDao(DatabaseHolder.getDatabase(app))
        // A monster with id 1 must exist after the first start's import. Its copy is renamed and
        // has isLocked set to false before it is inserted as a new row.
        val ownMonster = monsters.getById(1)!!.copy().apply { name = "Bog Wisp Queen"; isLocked = false }
        monsters.insert(ownMonster)

        val agent = Robolectric.buildBackupAgent(BackupAgent5e::class.java).create().get()
        // A quota of Long.MAX_VALUE puts no size limit on the backup.
        agent.onFullBackup(FullBackupDataOutput(Long.MAX_VALUE))
        // list() returns null if the directory is missing, so !! fails the test there. Sorting
        // makes the comparison independent of the file system's order.
        val files = app.filesDir.resolve("backup").list()!!.sorted()
        // The built-in item is stored as a custom one; it comes back under its own id
        assertEquals(listOf("armor_Bark_Mail.cah", "background_Ferry_keeper.cah", "character_Hero.cah", "class_Warden.cah",
            "feat_Night_Owl.cah", "item_Lantern_of_Calm.cah", "item_Rope_Ladder.cah", "monster_Bog_Wisp_Queen.cah", "race_Duckfolk.cah", "spell_Tide_Call.cah",
            "weapon_Thorn_Whip.cah"), files)

        // The device is set up anew: the store is empty, the backup files and the restore flag are back
        MainApplication.component.realm.executeTransaction { r ->
            listOf(SpellEntity::class.java, FeatEntity::class.java, Item::class.java, Armor::class.java, Weapon::class.java,
                CharacterSheet::class.java, Race::class.java, StoredClass::class.java, StoredBackground::class.java
            ).forEach { r.where(it).findAll().deleteAllFromRealm() }
        }
        // Only the two monsters the restore must bring back are deleted: the user one and Marsh
        // Strider, which the end of the test expects exactly once.
        monsters.getAllSummaries().filter { it.name in listOf("Bog Wisp Queen", "Marsh Strider") }.forEach { monsters.delete(it.id) }
        // Called directly, with the backup files still in place from the backup step.
        agent.onRestoreFinished()
        // A file cut short among them is skipped
        app.filesDir.resolve("backup").resolve("broken.cah").writeText("{")
        AppPreferences(app).dbVersion = 2

        // This start must both restore the backup and reach MainActivity despite broken.cah.
        assertEquals(MainActivity::class.java.name, start())
        val restored = MainApplication.component.realm
        assertEquals("Tide Call", restored.where(SpellEntity::class.java).equalTo("name", "Tide Call").findFirst()?.name)
        assertEquals(1L, restored.where(FeatEntity::class.java).equalTo("name", "Night Owl").count())
        assertEquals(1L, restored.where(Item::class.java).equalTo("name", "Rope Ladder").count())
        assertEquals(13, restored.where(Armor::class.java).equalTo("name", "Bark Mail").findFirst()?.baseArmorClass)
        // The weapon was saved with damageDiceString "1d6" and is read back through damageDice.
        assertEquals("1d6", restored.where(Weapon::class.java).equalTo("name", "Thorn Whip").findFirst()?.damageDice)
        // Race, class and background are queried by id, so the restored homebrew must keep its ids
        // along with the nested Mallard and Oath of Thorns entries.
        assertEquals(listOf("Mallard"), restored.where(Race::class.java).equalTo("id", "CustomDuck").findFirst()?.subraces?.map { it.name })
        assertEquals(listOf("Oath of Thorns"), restored.where(StoredClass::class.java).equalTo("id", "CustomWarden").findFirst()?.archetypes?.map { it.name })
        assertEquals("Ferry keeper", restored.where(StoredBackground::class.java).equalTo("id", "CustomFerry").findFirst()?.name)
        val hero = restored.where(CharacterSheet::class.java).equalTo("id", "hero").findFirst()!!
        // Reading the names through findJob and findRace checks that the character's references to
        // CustomWarden and CustomDuck lead to the restored class and race.
        assertEquals(listOf("Hero", "300", "Warden", "Duckfolk"), listOf(hero.name, hero.exp.toString(), hero.jobs[0].findJob()?.characterName, hero.race.findRace()?.name))
        assertEquals(1, monsters.getAllSummaries().count { it.name == "Bog Wisp Queen" })
        // Each entry comes back once: the feats list holds the feats, the built-in features and monster are there once
        assertEquals(listOf("Iron Gut", "Night Owl", "Quick Hands"),
            restored.where(FeatEntity::class.java).equalTo("isFeature", false).findAll().map { it.name }.sorted())
        // Passing the name as the assertion message shows which feature was missing or duplicated.
        listOf("Bramble Guard", "Lightless Sight", "River Passage", "Soft Footing", "Watchful Stance").forEach {
            assertEquals(it, 1L, restored.where(FeatEntity::class.java).equalTo("name", it).count())
        }
        assertEquals(1, monsters.getAllSummaries().count { it.name == "Marsh Strider" })
        // Lantern of Calm was backed up as item_Lantern_of_Calm.cah. A count of 1 shows that
        // restoring it added no second copy beside the one from the import.
        assertEquals(1L, restored.where(Item::class.java).equalTo("name", "Lantern of Calm").count())
        // The restore flag has to be cleared once the restore has run.
        assertTrue(!AppPreferences(app).shouldRestoreData)
    }
}
