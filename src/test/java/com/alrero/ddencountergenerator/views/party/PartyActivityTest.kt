package com.alrero.ddencountergenerator.views.party

import actiondb.PartyDao
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import com.alrero.ddencountergenerator.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The party screen: players are added and edited in rows, stored on leaving, and removed at once. */
@RunWith(RobolectricTestRunner::class)
class PartyActivityTest {

    @Before
    fun setUp() = freshDatabase()

    private fun fill(row: android.view.View, vararg values: String) =
        listOf(R.id.playerName, R.id.playerLevel, R.id.playerAC, R.id.playerPP).zip(values).forEach { (id, value) ->
            row.findViewById<EditText>(id).setText(value)
        }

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
        controller.get().onBackPressed()
        assertEquals(listOf(listOf("Ann", 3L, 15L, 12L), listOf("Bo", 3L, 13L, 14L), listOf("Cy", 4L, 0L, 0L)), stored())

        val again = Robolectric.buildActivity(PartyActivity::class.java).setup().get()
        val shown = again.findViewById<LinearLayout>(R.id.partyContainer)
        assertEquals(3, shown.childCount)
        fill(shown.getChildAt(2), "Cyra", "5", "16", "13")
        shown.getChildAt(1).findViewById<ImageView>(R.id.remove).performClick()
        assertEquals(listOf("Ann", "Cy"), stored().map { it[0] })
        again.onBackPressed()
        assertEquals(listOf(listOf("Ann", 3L, 15L, 12L), listOf("Cyra", 5L, 16L, 13L)), stored())
    }
}
