package com.alrero.ddencountergenerator

import actiondb.MonsterDao
import android.app.backup.FullBackupDataOutput
import android.os.Looper
import app.charactersheet.item.Item
import app.data.db.DatabaseHolder
import app.util.AppPreferences
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.views.LoadingActivity
import com.alrero.ddencountergenerator.views.MainActivity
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

/**
 * Backup (BackupAgent5e writes the homebrew as JSON files) and restore (LoadingActivity imports them
 * at the next start).
 */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun forgetEarlierTestsDatabase() {
        DatabaseHolder::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseHolder, null)
    }

    @Test
    fun aBackupRestoredAtTheNextStartBringsBackTheHomebrew() {
        val realm = MainApplication.component.realm
        realm.executeTransaction {
            it.copyToRealmOrUpdate(SpellEntity(id = "Homebrew1", name = "Tide Call", level = 1, isCustom = true))
            it.copyToRealmOrUpdate(FeatEntity(id = "Custom1", name = "Night Owl"))
            it.copyToRealmOrUpdate(Item(id = "Custom2", name = "Rope Ladder", isCustom = true))
        }
        val monsters = MonsterDao(DatabaseHolder.getDatabase(app))
        val ownMonster = monsters.getById(1)!!.copy().apply { name = "Bog Wisp Queen"; isLocked = false }
        monsters.insert(ownMonster)

        val agent = Robolectric.buildBackupAgent(BackupAgent5e::class.java).create().get()
        agent.onFullBackup(FullBackupDataOutput(Long.MAX_VALUE))
        val files = app.filesDir.resolve("backup").list()!!.sorted()
        assertEquals(listOf("feat_Night_Owl.cah", "item_Rope_Ladder.cah", "monster_Bog_Wisp_Queen.cah", "spell_Tide_Call.cah"), files)

        // The device is set up anew: the homebrew is gone, the backup files and the restore flag are back
        MainApplication.component.realm.executeTransaction {
            it.where(SpellEntity::class.java).equalTo("id", "Homebrew1").findAll().deleteAllFromRealm()
            it.where(FeatEntity::class.java).equalTo("id", "Custom1").findAll().deleteAllFromRealm()
            it.where(Item::class.java).equalTo("id", "Custom2").findAll().deleteAllFromRealm()
        }
        monsters.delete(monsters.getAllSummaries().single { it.name == "Bog Wisp Queen" }.id)
        agent.onRestoreFinished()
        AppPreferences(app).dbVersion = 42
        val deadline = System.nanoTime() + 30_000_000_000

        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        var next = shadowOf(app).nextStartedActivity
        // The store is empty, so the built-in content is imported first, on threads of its own
        while (next == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            next = shadowOf(app).nextStartedActivity
        }

        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val restored = MainApplication.component.realm
        assertEquals("Tide Call", restored.where(SpellEntity::class.java).equalTo("name", "Tide Call").findFirst()?.name)
        assertEquals(1L, restored.where(FeatEntity::class.java).equalTo("name", "Night Owl").count())
        assertEquals(1L, restored.where(Item::class.java).equalTo("name", "Rope Ladder").count())
        assertEquals(1, monsters.getAllSummaries().count { it.name == "Bog Wisp Queen" })
        assertTrue(!AppPreferences(app).shouldRestoreData)
    }
}
