/*
 * Checks that a custom monster survives a share-and-import round trip. The monster is stored
 * through MonsterDao and opened in MonsterInstanceActivity. Its share menu entry writes a .cah
 * file under the app's external documents directory, and that file is read back through
 * MonsterSharer.importJson. The copy must be a separate row that keeps the original's languages,
 * trait and action. The import then opens MonsterInstanceActivity. freshDatabase runs before each
 * test so that DatabaseHolder opens its database for this test's application.
 */
package app.monster.data

import actiondb.MonsterDao
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.HP
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.models.traits.Trait
import com.alrero.ddencountergenerator.views.monsters.activities.MonsterInstanceActivity
import diceroll.DiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** A custom monster shared from its stat block as a .cah file and imported again from that file. */
@RunWith(RobolectricTestRunner::class)
class MonsterSharerTest {

    @Before
    fun setUp() = freshDatabase()

    @Test
    fun sharedMonsterFileImportsAsANewMonster() {
        val dao = MonsterDao(database)
        // The monster, its trait and its action all pass -1 as their ids. The id that insert
        // returns is what the later lookups and the single() check compare against.
        val id = dao.insert(Monster(-1, "Pond Toad", 11, HP(1, DiceType.D6, 0), 10, "0", "Beast", "Unaligned",
            6, 12, 10, 2, 8, 3, "Tiny", 20, 0, 0, 0, 10, null, null, null, null, null, "Croak", null, null, null, false, null,
            listOf(Trait(-1, -1, "Amphibious", "It breathes air and water.")),
            listOf(Action(-1, -1, "Tongue", Action.ActionType.MELEE, "+3 to hit.", false, true))))
        // The monster goes in as a serialized MonsterInstance built from the row read back by id,
        // nested in a Bundle under the extra "monster_bundle".
        val intent = Intent(app, MonsterInstanceActivity::class.java).putExtra("monster_bundle", Bundle().apply {
            putSerializable("monster_instance", MonsterInstance(dao.getById(id)!!, -1, true))
        })
        val activity = Robolectric.buildActivity(MonsterInstanceActivity::class.java, intent).setup().get()
        // Write permission and a mounted external storage are set after setup but before the share
        // action, which writes its file to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

        // The menu item is fired directly without inflating a menu. It must start a chooser
        // wrapping an ACTION_SEND intent.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        // The file name is "monster_" plus the name with its space turned into an underscore, so
        // "Pond Toad" gives monster_Pond_Toad.cah.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "monster_Pond_Toad.cah")
        assertTrue(file.readText().contains("\"jsonType\":\"monster\""))

        // The reader is marked at its start with a limit of 1 shl 16 = 65536 characters, so a
        // reset can return there as long as no more than that has been read.
        val reader = file.bufferedReader().apply { mark(1 shl 16) }
        assertTrue(MonsterSharer.importJson(activity, reader))
        // single with the predicate it != id fails unless exactly one Pond Toad besides the
        // original exists. The import must therefore add a row, not overwrite the original.
        val imported = dao.getAllSummaries().filter { it.name == "Pond Toad" }.map { it.id }.single { it != id }
        val copy = dao.getById(imported)!!
        assertEquals(listOf("Croak", "Amphibious", "Tongue", true), listOf(copy.languages, copy.specialTraits!!.single().name,
            copy.actions!!.single().name, copy.actions!!.single().isReaction))
        // The chooser intent was already taken off the queue above, so this next started activity
        // is the one the import opened.
        assertEquals(MonsterInstanceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
