package com.alrero.ddencountergenerator.charactersheet.feature.edit_character

import abilities.Character
import abilities.SelmeVanEntity
import app.character.homebrew.RaceRealm
import io.realm.RealmList
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.character.homebrew.Race
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The creation wizard: basics (checked), about & background, skills & equipment, customization, then done. */
@RunWith(RobolectricTestRunner::class)
class EditCharacterActivityTest {
    private val realm get() = MainApplication.component.realm

    @Before
    fun setUp() = realm.executeTransaction { r ->
        // Spinners report a selection once laid out, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", hitDie = 10,
            archetypes = RealmList(SelmeVanEntity(id = "champion", name = "Champion")),
            subtypes = RealmList(SelmeVanEntity(id = "knight", name = "Knight"))))
        r.copyToRealmOrUpdate(Race(id = "human", name = "Human", subraces = RealmList(RaceRealm(id = "variant", name = "Variant"))))
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun open(id: String? = null): EditCharacterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditCharacterActivity::class.java).putExtra("id", id)
        return Robolectric.buildActivity(EditCharacterActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun EditCharacterActivity.next() {
        findViewById<TextView>(R.id.nextButton).performClick()
        idle()
    }

    @Test
    fun wizardCreatesTheCharacterAfterFourPages() {
        val activity = open()
        // Without a name the basics page does not let the wizard go on
        activity.next()
        assertNull(realm.where(CharacterSheet::class.java).findFirst())

        activity.findViewById<EditText>(R.id.character_name).setText("Ann Reed")
        activity.next()
        activity.next()
        activity.next()
        assertEquals("done", activity.findViewById<TextView>(R.id.nextButton).text.toString())
        activity.next()
        assertTrue(activity.isFinishing)

        val sheet = realm.where(CharacterSheet::class.java).findFirst()!!
        assertEquals("Ann Reed", sheet.name)
        assertEquals("Variant Fighter 1", sheet.description)
        assertEquals(sheet.maxHitPoints, sheet.hp)
    }

    @Test
    fun editingBasicsRenamesTheSheetButRefusesAHigherLevel() {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(CharacterSheet(id = "ann", name = "Ann", race = CharacterRace("human", "variant"),
                jobs = RealmList(CharacterJob("fighter", level = 3))))
        }
        val activity = open("ann")
        val name = activity.findViewById<EditText>(R.id.character_name)
        assertEquals("Ann", name.text.toString())
        name.setText("Ann Reed")
        val level = activity.window.decorView.findViewsWithHint("  3  ").single()
        level.setText("4")
        activity.next()
        assertEquals("Ann", realm.where(CharacterSheet::class.java).findFirst()!!.name)

        level.setText("3")
        activity.next()
        val sheets = realm.where(CharacterSheet::class.java).findAll()
        assertEquals(listOf("Ann Reed" to 3), sheets.map { it.name to it.level })
    }

    private fun android.view.View.findViewsWithHint(hint: String): List<EditText> = when (this) {
        is EditText -> if (this.hint?.toString() == hint) listOf(this) else emptyList()
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsWithHint(hint) }
        else -> emptyList()
    }
}
