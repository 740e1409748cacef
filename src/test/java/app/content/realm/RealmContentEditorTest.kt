package app.content.realm

import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Homebrew content kept in the app's Realm (the in-memory stand-in the app opens at its start):
 * a race with a subrace is written, found, updated in place and deleted with its children.
 */
@RunWith(RobolectricTestRunner::class)
class RealmContentEditorTest {
    private val realm get() = MainApplication.component.realm

    private fun race(id: String) = realm.where(Race::class.java).equalTo("id", id).findFirst()

    @Test
    fun aHomebrewRaceWithASubraceIsWrittenFoundUpdatedAndDeleted() {
        val editor = RealmContentEditor(realm)
        editor.addRaceWithSubraces(RaceModel(id = "CustomElf", name = "Sky elf",
            subraces = arrayListOf(RaceModel(id = "CustomCloud", name = "Cloud elf"))))

        val stored = race("CustomElf")!!
        assertEquals("Sky elf", stored.name)
        assertEquals(listOf("Cloud elf"), stored.getSubraces().map { it.name })

        // Renamed, and the subrace replaced by another one: the stored race changes in place.
        editor.updateRace(RaceModel(id = "CustomElf", name = "Storm elf",
            subraces = arrayListOf(RaceModel(id = "CustomGale", name = "Gale elf"))), true)
        assertSame(stored, race("CustomElf"))
        assertEquals("Storm elf", stored.name)
        assertEquals(listOf("Gale elf"), stored.getSubraces().map { it.name })
        assertNull(realm.where(RaceRealm::class.java).equalTo("id", "CustomCloud").findFirst())

        // No character uses it, so asking deletes it, its subrace and its speed with it.
        val speed = stored.speed
        assertEquals("", editor.raceInUseMessage("CustomElf"))
        assertNull(race("CustomElf"))
        assertFalse(stored.isValid)
        assertFalse(speed.isValid)
        assertNull(realm.where(RaceRealm::class.java).equalTo("id", "CustomGale").findFirst())
    }
}
