/*
 * Tests the party screen under Robolectric, with an empty database before each test. Players are
 * typed into rows of a container, and leaving the screen with back stores them through the DAO.
 * Removing a row deletes its player at once, while other edits wait for the next save. The second
 * test links a Realm character sheet picked from the player list and checks that the stored row
 * takes its level, AC and passive perception from the sheet and keeps the sheet id.
 */
package com.alrero.ddencountergenerator.views.party

import actiondb.PartyDao
import abilities.Character
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.collect
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import app.monster.EncounterTestSupport.idle
import app.character.homebrew.Race
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity
import io.realm.RealmList
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The party screen: players are added and edited in rows, stored on leaving, and removed at once. */
@RunWith(RobolectricTestRunner::class)
class PartyActivityTest {

    @Before
    fun setUp() = freshDatabase()

    /**
     * The fields are filled in name, level, AC, passive perception order; `zip` stops at the
     * shorter list, so with fewer values the remaining fields are left untouched.
     */
    private fun fill(row: android.view.View, vararg values: String) =
        listOf(R.id.playerName, R.id.playerLevel, R.id.playerAC, R.id.playerPP).zip(values).forEach { (id, value) ->
            row.findViewById<EditText>(id).setText(value)
        }

    /**
     * Reads every stored player as a list of name, level, AC and passive perception, in the order
     * the DAO returns them.
     */
    private fun stored() = PartyDao(database).getAll().map { listOf(it.name, it.level, it.ac, it.pp) }

    @Test
    fun partyOfThreeIsStoredEditedAndReduced() {
        val controller = Robolectric.buildActivity(PartyActivity::class.java).setup()
        val rows = controller.get().findViewById<LinearLayout>(R.id.partyContainer)
        // An empty party starts with one blank row; the add button adds more
        controller.get().findViewById<FloatingActionButton>(R.id.addButton).performClick()
        controller.get().findViewById<FloatingActionButton>(R.id.addButton).performClick()
        fill(rows.getChildAt(0), "Ann", "3", "15", "12")
        fill(rows.getChildAt(1), "Bo", "3", "13", "14")
        fill(rows.getChildAt(2), "Cy", "4", "", "")
        // Back is what stores the rows; until then the database stays empty.
        controller.get().onBackPressed()
        // Cy's empty AC and passive perception are stored as 0.
        assertEquals(listOf(listOf("Ann", 3L, 15L, 12L), listOf("Bo", 3L, 13L, 14L), listOf("Cy", 4L, 0L, 0L)), stored())

        val again = Robolectric.buildActivity(PartyActivity::class.java).setup().get()
        val shown = again.findViewById<LinearLayout>(R.id.partyContainer)
        assertEquals(3, shown.childCount)
        fill(shown.getChildAt(2), "Cyra", "5", "16", "13")
        // Removes Bo's row; the removal is stored at once, while Cy's unsaved rename is not yet
        // stored.
        shown.getChildAt(1).findViewById<ImageView>(R.id.remove).performClick()
        assertEquals(listOf("Ann", "Cy"), stored().map { it[0] })
        again.onBackPressed()
        // The rename to Cyra is stored only on leaving.
        assertEquals(listOf(listOf("Ann", 3L, 15L, 12L), listOf("Cyra", 5L, 16L, 13L)), stored())
    }

    @Test
    fun linkedCharacterSheetJoinsWithTheSheetsValues() {
        val realm = MainApplication.component.realm
        // Adds a class, a race and a level 3 fighter sheet that uses both, so the sheet has a
        // level and derived stats.
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", hitDie = 10))
            r.copyToRealmOrUpdate(Race(id = "human", name = "Human"))
            r.copyToRealmOrUpdate(CharacterSheet(id = "dara", name = "Dara", race = CharacterRace("human"),
                jobs = RealmList(CharacterJob("fighter", level = 3)), hp = 20))
        }
        val activity = Robolectric.buildActivity(PartyActivity::class.java).setup().get()
        // The add button offers the character list, whose pick mode hands back the tapped sheet's id
        activity.findViewById<FloatingActionButton>(R.id.addButton).performClick()
        // The add button's popup lists the ways to add a player; its first item opens the
        // character list for a result.
        collect(shadowOf(app).latestPopupWindow.contentView, ListView::class.java).single().performItemClick(null, 0, 0)
        val pick = shadowOf(activity).nextStartedActivityForResult
        val players = Robolectric.buildActivity(PlayerActivity::class.java, pick.intent).setup().get()
        idle()
        // After the layout, the list's second child view is tapped, handing the sheet's id back as
        // the picker's result.
        players.findViewById<RecyclerView>(R.id.pCharsRv).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(1).performClick()
        shadowOf(activity).receiveResult(pick.intent, shadowOf(players).resultCode, shadowOf(players).resultIntent)
        activity.onBackPressed()
        // Saved a second time, the linked row keeps the sheet's values
        Robolectric.buildActivity(PartyActivity::class.java).setup().get().onBackPressed()

        val sheet = realm.where(CharacterSheet::class.java).equalTo("id", "dara").findFirst()!!
        // The AC and passive perception are read from the sheet, not typed, so they must match
        // whatever the sheet derives.
        val expected = listOf("Dara", 3L, sheet.ac.toLong(), sheet.passivePerception.toLong())
        assertEquals(listOf(expected), stored())
        // The DAO does not show the link, so a raw query checks that the `char_sheet_id` column
        // holds the sheet id.
        database.rawQuery("SELECT name, level, ac, pp, char_sheet_id FROM Party", null).use {
            it.moveToFirst()
            assertEquals(expected + "dara", listOf(it.getString(0), it.getLong(1), it.getLong(2), it.getLong(3), it.getString(4)))
        }
    }
}
