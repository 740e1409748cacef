/*
 * Tests the character wizard and editor under Robolectric against the app's Realm, which setUp
 * seeds with two classes and two races. Each test opens EditCharacterActivity, with an "id" extra
 * to edit a stored sheet or without one to create a sheet. It fills views found by id, hint,
 * adapter item or type, then presses the next button through the pages. After every action the
 * main looper runs, so posted work finishes before the checks. Results are read back from Realm,
 * from the views, or from PlayerActivity's list.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.edit_character

import abilities.Character
import abilities.ArchetypeEntity
import abilities.SkillChoice
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import app.character.homebrew.RaceRealm
import app.levelled.model.LevelledProficiency
import app.charactersheet.edit.EditBasicsModel
import app.sheet.model.BackgroundSkill
import app.sheet.model.CharacterSheet as Background
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterBackground
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AboutModel
import io.realm.RealmList
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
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
import androidx.recyclerview.widget.RecyclerView
import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity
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

    /**
     * Fighter carries one archetype and one subtype and Human one subrace, while Wizard and Orc
     * have none; tests rely on this mix, such as the randomize test that needs a race without
     * subraces. copyToRealmOrUpdate lets a test replace an entry by reusing its id, as later tests
     * do with "fighter" and "human".
     */
    @Before
    fun setUp() = realm.executeTransaction { r ->
        r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10",
            archetypes = RealmList(ArchetypeEntity(id = "champion", name = "Champion")),
            subtypes = RealmList(ArchetypeEntity(id = "knight", name = "Knight"))))
        r.copyToRealmOrUpdate(Race(id = "human", name = "Human", subraces = RealmList(RaceRealm(id = "variant", name = "Variant"))))
        r.copyToRealmOrUpdate(Character(id = "wizard", name = "Wizard", diceName = "D6"))
        r.copyToRealmOrUpdate(Race(id = "orc", name = "Orc"))
    }

    /**
     * Advances the main looper's clock by 500 ms and runs every task due in that span, delayed
     * posts included; without it, work posted by a click would not have run when the assertions
     * read the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * A null id still goes in as the "id" extra: creating tests pass none, editing tests pass a
     * stored sheet's id. setup() brings the activity to resumed before the looper is idled.
     */
    private fun open(id: String? = null): EditCharacterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditCharacterActivity::class.java).putExtra("id", id)
        return Robolectric.buildActivity(EditCharacterActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun EditCharacterActivity.next() {
        findViewById<TextView>(R.id.nextButton).performClick()
        idle()
    }

    /**
     * Walks the tree under R.id.container in pre-order, parent before children, keeping views of
     * the type whose own visibility is VISIBLE. A parent's visibility is not checked, so children
     * of a hidden group are still collected. Callers that pick by position, such as the fifth
     * Button or the first clickable ImageView, depend on this order.
     */
    private fun <T : View> EditCharacterActivity.all(type: Class<T>): List<T> {
        fun collect(view: View): List<T> = (if (type.isInstance(view) && view.visibility == View.VISIBLE) listOf(type.cast(view)) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { collect(view.getChildAt(it)) } else emptyList()
        return collect(findViewById(R.id.container))
    }

    @Test
    fun wizardCreatesTheCharacterAfterFourPages() {
        val activity = open()
        // Without a name the basics page does not let the wizard go on
        activity.next()
        // No sheet exists after the refused step, so nothing is stored before the basics page
        // passes its check.
        assertNull(realm.where(CharacterSheet::class.java).findFirst())
        assertEquals(activity.getString(R.string.complete_field_label), activity.findViewById<EditText>(R.id.character_name).error?.toString())

        activity.findViewById<EditText>(R.id.character_name).setText("Ann Reed")
        // Point buy: Strength 8 → 15 costs 9 of the 27 points; HP: the class die's maximum
        activity.all(Spinner::class.java).single { it.adapter.getItem(1) == "Point buy" }.setSelection(1)
        idle()
        // Strength's increase control is taken as the first visible clickable ImageView that is
        // not an ImageButton, so this depends on the layout placing it first in pre-order.
        val strengthUp = activity.all(ImageView::class.java).first { it.hasOnClickListeners() && it !is ImageButton }
        // Eight taps are made from 8, one more than the seven steps to 15; the later checks of
        // score 15 and "Remaining points: 18" require the extra tap to change nothing.
        repeat(8) { strengthUp.performClick(); idle() }
        assertTrue(activity.all(TextView::class.java).any { it.text == "Remaining points: 18" })
        activity.all(Button::class.java)[4].performClick() // HP: max
        // These three steps pass the about, skills and customization pages; only then does the
        // button read "done", and the fourth step saves and finishes.
        activity.next()
        activity.next()
        activity.next()
        assertEquals("done", activity.findViewById<TextView>(R.id.nextButton).text.toString())
        activity.next()
        assertTrue(activity.isFinishing)

        val sheet = realm.where(CharacterSheet::class.java).findFirst()!!
        // No race or class was chosen, so the description comes from the defaults: subrace
        // Variant, class Fighter, level 1.
        assertEquals(listOf("Ann Reed", "Variant Fighter 1"), listOf(sheet.name, sheet.description))
        assertEquals(listOf(15, 10, 9), listOf(sheet.strength.score, sheet.baseHp, sheet.hp)) // 10 (d10) − 1 (CON 8)
    }

    @Test
    fun editingBasicsRenamesTheSheetButRefusesAHigherLevel() {
        // Seeds a level-3 Human Variant Fighter to edit.
        realm.executeTransaction {
            it.copyToRealmOrUpdate(CharacterSheet(id = "ann", name = "Ann", race = CharacterRace("human", "variant"),
                jobs = RealmList(CharacterJob("fighter", level = 3))))
        }
        val activity = open("ann")
        val name = activity.findViewById<EditText>(R.id.character_name)
        assertEquals("Ann", name.text.toString())
        name.setText("Ann Reed")
        // The level field is found by its hint, which holds the stored level with two spaces on
        // each side; single() fails if no field or several fields match.
        val level = activity.window.decorView.findViewsWithHint("  3  ").single()
        level.setText("4")
        // With the level raised to 4 the step does not save, so the stored name stays "Ann" even
        // though the new name is valid.
        activity.next()
        assertEquals("Ann", realm.where(CharacterSheet::class.java).findFirst()!!.name)
        assertNull(name.error) // the name is not what is refused

        // With the level back at 3 the step saves; the result holds one sheet, so editing updated
        // the sheet rather than adding one.
        level.setText("3")
        activity.next()
        val sheets = realm.where(CharacterSheet::class.java).findAll()
        assertEquals(listOf("Ann Reed" to 3), sheets.map { it.name to it.level })
    }

    /**
     * Searches from any view, such as the decor view, and matches the hint text exactly, spaces
     * included.
     */
    private fun android.view.View.findViewsWithHint(hint: String): List<EditText> = when (this) {
        is EditText -> if (this.hint?.toString() == hint) listOf(this) else emptyList()
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsWithHint(hint) }
        else -> emptyList()
    }

    @Test
    fun twoCharactersMadeInTheWizardShowInTheListWithTheirLevels() {
        // Creates one character through the whole wizard. It types the name and the level into the
        // field hinted "  1  ", then sets the race and class spinners, found by their first
        // entries "Human" and "Fighter", to index pick. The four next presses end with the save.
        fun make(name: String, level: String, pick: Int) = open().apply {
            findViewById<EditText>(R.id.character_name).setText(name)
            window.decorView.findViewsWithHint("  1  ").single().setText(level)
            idle()
            for (first in listOf("Human", "Fighter")) {
                all(Spinner::class.java).single { it.adapter.getItem(0) == first }.setSelection(pick)
                idle()
            }
            repeat(4) { next() }
        }
        // Index 0 gives a Variant Fighter and index 1 an Orc Wizard, as the card texts below
        // expect.
        make("Ann Reed", "3", 0)
        make("Bo Vale", "2", 1)
        val list = Robolectric.buildActivity(PlayerActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.pCharsRv)
        // The RecyclerView creates its row views only once measured and laid out, so it gets an
        // exact 480 by 2000 size with room for both cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        // Child 0 is not read; the first and second characters' cards are expected as children 1
        // and 2.
        val cards = (1..2).map { list.getChildAt(it).findViewsWithText() }
        assertTrue(cards[0].containsAll(listOf("Ann Reed", "Variant Fighter 3")))
        assertTrue(cards[1].containsAll(listOf("Bo Vale", "Orc Wizard 2")))
    }

    /**
     * Collects text from every TextView, EditText and Button included, hidden or not.
     */
    private fun View.findViewsWithText(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsWithText() }
        else -> emptyList()
    }

    @Test
    fun aboutAndSkillsPagesKeepTheBackgroundAndStoreBackgroundAndRaceToolsAsTools() {
        // Background here is the alias for app.sheet.model.CharacterSheet. Criminal gives one
        // tool, Sylvan and one chosen language; Human is replaced with one tool and one weapon
        // proficiency; the sheet has already chosen Elvish and Sylvan.
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Background(id = "criminal", name = "Criminal", tools = RealmList(BackgroundSkill("Thieves' tools")),
                languages = RealmList(BackgroundSkill("Sylvan"), BackgroundSkill("One language of your choice", true))))
            r.copyToRealmOrUpdate(Race(id = "human", name = "Human", toolProficiencies = RealmList(LevelledProficiency(1, "Smith's tools")),
                weaponProficiencies = RealmList(LevelledProficiency(1, "Longsword"))))
            r.copyToRealmOrUpdate(CharacterSheet(id = "ann", name = "Ann", race = CharacterRace("human"),
                background = CharacterBackground("criminal", languageProficiencies = RealmList(Proficiency(Proficiency.Kind.LANGUAGE.name, "Elvish"),
                    Proficiency(Proficiency.Kind.LANGUAGE.name, "Sylvan"))), jobs = RealmList(CharacterJob("fighter", level = 3))))
        }
        val activity = open("ann")
        // These two steps save the basics and about pages.
        activity.next()
        activity.next()
        val stored = realm.where(CharacterSheet::class.java).findFirst()!!
        // The background's tool is stored with kind TOOL.
        assertEquals(listOf(Proficiency.Kind.TOOL.name to "Thieves' tools"), stored.background.toolProficiencies.map { it.typeName to it.name })
        assertEquals(listOf("Elvish", "Sylvan"), stored.background.languageProficiencies.map { it.name })
        // The sheet's About shows the background, which stays stored
        assertEquals("Criminal", AboutModel(stored).background)
        // Still one background row: the about page neither adds nor removes it.
        assertEquals(1L, realm.where(Background::class.java).count())
        activity.next()
        // Only the race's tool appears in this list, not its Longsword weapon proficiency.
        assertEquals(listOf("Smith's tools"), stored.raceInfo.getToolProficiencies().map { it.proficiency })
        // The language picked before is kept, beside the one the background gives
        assertEquals(listOf("Elvish", "Sylvan"), stored.background.languageProficiencies.map { it.name })
    }

    @Test
    fun randomizingToARaceWithoutSubracesClearsTheSubrace() {
        // randomize picks at random, so the loop repeats until Orc, seeded without subraces, is
        // drawn.
        val model = EditBasicsModel(subraceId = "variant")
        do model.randomize(null) while (model.raceId != "orc")
        assertNull(model.subraceId)
    }

    @Test
    fun skillsPageLetsOnlyTheClassNumberOfSkillsBeChosen() {
        // Replaces the setUp Fighter by id with one that offers 2 of Athletics, Intimidation and
        // Perception.
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10", classSkills = RealmList(SkillChoice(
                skills = listOf("Athletics", "Intimidation", "Perception").mapTo(RealmList()) { Proficiency(Proficiency.Kind.SKILL.name, it) },
                amountOfChoice = 2))))
        }
        val activity = open()
        activity.findViewById<EditText>(R.id.character_name).setText("Ann Reed")
        // Basics, then about; the skills page is now shown.
        activity.next()
        activity.next()
        val boxes = activity.all(CheckBox::class.java)
        assertEquals(listOf("Athletics", "Intimidation", "Perception"), boxes.map { it.text.toString() })
        // Two of three: the first two start chosen and the third cannot be ticked
        assertEquals(listOf(true, true, false), boxes.map { it.isChecked })
        assertEquals(listOf(true, true, false), boxes.map { it.isEnabled })
        // Unticking Athletics leaves one of two chosen, so the third box becomes enabled.
        boxes[0].performClick()
        idle()
        assertTrue(boxes[2].isEnabled)
        // Ticking Perception fills both choices again and disables the now unticked Athletics.
        boxes[2].performClick()
        idle()
        assertEquals(false, boxes[0].isEnabled)
        // Customization, then done, which saves the sheet.
        activity.next()
        activity.next()
        val skills = realm.where(CharacterSheet::class.java).findFirst()!!.skills
        // Skills are compared by enum name, hence the upper case.
        assertEquals(listOf("INTIMIDATION", "PERCEPTION"), skills.filter { it.proficiency == CharacterSkill.Proficiency.FULL }.map { it.skill.name })
    }

    @Test
    fun theSystemBackKeyTakesTheButtonsBackWithThePage() {
        val activity = open()
        activity.findViewById<EditText>(R.id.character_name).setText("Ann Reed")
        activity.next()
        // After one step, the system back returns to the basics page, where the back button is
        // hidden.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.backButton).visibility)
    }
}
