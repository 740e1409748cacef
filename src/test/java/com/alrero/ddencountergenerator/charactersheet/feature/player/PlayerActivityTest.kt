/*
 * Checks the character list screen under Robolectric against the app's Realm. setUp stores a
 * Fighter class, a Human race and two sheets, Ann Reed and Bo Vale, each a level-3 Fighter. open
 * starts PlayerActivity with the response_expected flag and drains the main looper. list gives the
 * RecyclerView a fixed size so it attaches its rows, and texts collects a row's labels for
 * assertions. The tests rely on adapter positions: the header, then Ann, then Bo, then the
 * new-character card.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.player

import abilities.Character
import android.app.Activity
import app.character.homebrew.Race
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import io.realm.RealmList
import com.alrero.ddencountergenerator.charactersheet.feature.character.CharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.edit_character.EditCharacterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The character list: one card a character, open, new, swipe-to-delete with a confirm snackbar, pick mode. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * A getter rather than a stored value, so each use asks the application component for its
     * Realm at that moment.
     */
    private val realm get() = MainApplication.component.realm

    @Before
    fun setUp() = realm.executeTransaction { r ->
        r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", hitDie = 10))
        // copyToRealmOrUpdate overwrites a row whose primary key already exists instead of
        // throwing, so running setUp again with the same ids replaces rows.
        r.copyToRealmOrUpdate(Race(id = "human", name = "Human"))
        // The race id "human" and job id "fighter" point at the two rows stored just above, which
        // the card renders as "Human Fighter 3".
        for ((id, name) in listOf("ann" to "Ann Reed", "bo" to "Bo Vale")) {
            r.copyToRealmOrUpdate(CharacterSheet(id = id, name = name, race = CharacterRace("human"),
                jobs = RealmList(CharacterJob("fighter", level = 3))))
        }
    }

    /**
     * With pick true the activity runs in pick mode; idling the main looper runs whatever was
     * posted during setup before any view is inspected.
     */
    private fun open(pick: Boolean = false): PlayerActivity {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("response_expected", pick)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * An exact measure and layout gives the RecyclerView a size, so it attaches views for visible
     * positions; getChildAt(1..3) below works only because all four items fit in 2000 pixels and
     * nothing is scrolled.
     */
    private fun list(activity: PlayerActivity) = activity.findViewById<RecyclerView>(R.id.pCharsRv).apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
    }

    /**
     * Depth-first: a TextView yields its own text, a ViewGroup joins its children's lists in child
     * order, and any other view yields nothing; buttons count too because they extend TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listShowsEachCharacterAndOpensTheTappedOneOrTheWizard() {
        val activity = open()
        val rows = list(activity)
        // Header, two characters, the "new character" card
        assertEquals(4, rows.adapter!!.itemCount)
        // With no scrolling, child indexes equal adapter positions, so child 0 is the header and
        // children 1 and 2 are the two sheets.
        assertTrue(texts(rows.getChildAt(1)).contains("Ann Reed"))
        assertTrue(texts(rows.getChildAt(2)).containsAll(listOf("Bo Vale", "Human Fighter 3")))

        rows.getChildAt(2).performClick()
        // nextStartedActivity removes the oldest recorded start, so this reads the card's intent
        // before the next click records another one.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CharacterActivity::class.java.name, opened.component!!.className)
        assertEquals("bo", opened.getStringExtra("id"))

        rows.getChildAt(3).performClick()
        assertEquals(EditCharacterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun swipedCharacterIsDeletedOnlyWhenTheSnackbarIsConfirmed() {
        val activity = open()
        val rows = list(activity)
        // Reflection reaches the private itemTouchHelper field and its mCallback so onSwiped can
        // be called directly, without simulating a drag gesture.
        val helper = PlayerActivity::class.java.getDeclaredField("itemTouchHelper").apply { isAccessible = true }.get(activity)
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        // Adapter position 1 is Ann Reed; the count that follows shows that the swipe alone
        // deletes nothing from Realm.
        callback.onSwiped(rows.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2L, realm.where(CharacterSheet::class.java).count())

        // Tapping the snackbar's action is the confirmation: afterwards only "bo" remains and the
        // adapter goes from 4 items to 3.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("bo"), realm.where(CharacterSheet::class.java).findAll().map { it.id })
        assertEquals(3, rows.adapter!!.itemCount)
    }

    @Test
    fun pickModeReturnsTheTappedCharactersId() {
        // In pick mode a tap finishes the activity with RESULT_OK and puts the tapped sheet's id
        // in the result under char_sheet_key.
        val activity = open(pick = true)
        list(activity).getChildAt(1).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ann", shadowOf(activity).resultIntent.getStringExtra("char_sheet_key"))
    }
}
