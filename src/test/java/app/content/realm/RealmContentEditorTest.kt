/*
 * Drives RealmContentEditor against the Realm that the application component holds, and checks
 * each result by querying that Realm directly. The race and class tests follow one pattern. Add a
 * parent with one child, update it with a different child, then ask for the in-use message; after
 * that the parent, its child and a nested object must be gone. The migration test builds a version
 * 19 store by hand and runs CharacterDataMigration from 19 to 20 on it.
 */
package app.content.realm

import abilities.ArchetypeEntity
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import app.migration.CharacterDataMigration
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import io.realm.DynamicRealm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import abilities.Character as StoredClass

/**
 * Homebrew content kept in the app's Realm (the in-memory stand-in the app opens at its start):
 * a race with a subrace and a class with an archetype are written, found, updated in place and deleted with their
 * children; a store of an older schema is migrated.
 */
@RunWith(RobolectricTestRunner::class)
class RealmContentEditorTest {
    /**
     * A getter, so each use fetches the Realm from the application component at that moment.
     */
    private val realm get() = MainApplication.component.realm

    private fun race(id: String) = realm.where(Race::class.java).equalTo("id", id).findFirst()

    @Test
    fun aHomebrewRaceWithASubraceIsWrittenFoundUpdatedAndDeleted() {
        val editor = RealmContentEditor(realm)
        editor.addRaceWithSubraces(RaceModel(id = "CustomElf", name = "Sky elf",
            subraces = arrayListOf(RaceModel(id = "CustomCloud", name = "Cloud elf"))))

        // The !! fails the test at once if the add wrote nothing under that id.
        val stored = race("CustomElf")!!
        assertEquals("Sky elf", stored.name)
        assertEquals(listOf("Cloud elf"), stored.getSubraces().map { it.name })

        // Renamed, and the subrace replaced by another one: the stored race changes in place.
        editor.updateRace(RaceModel(id = "CustomElf", name = "Storm elf",
            subraces = arrayListOf(RaceModel(id = "CustomGale", name = "Gale elf"))), true)
        // assertSame needs the lookup to return the very object held in stored, not an equal one.
        assertSame(stored, race("CustomElf"))
        assertEquals("Storm elf", stored.name)
        assertEquals(listOf("Gale elf"), stored.getSubraces().map { it.name })
        // The replaced subrace's row is removed from the Realm, not just unlinked from the race.
        assertNull(realm.where(RaceRealm::class.java).equalTo("id", "CustomCloud").findFirst())

        // No character uses it, so asking deletes it, its subrace and its speed with it.
        val speed = stored.speed
        assertEquals("", editor.raceInUseMessage("CustomElf"))
        assertNull(race("CustomElf"))
        // Objects read before the delete report isValid false once their rows are removed. The
        // speed was taken beforehand for this reason, since afterwards the race can no longer be
        // read.
        assertFalse(stored.isValid)
        assertFalse(speed.isValid)
        assertNull(realm.where(RaceRealm::class.java).equalTo("id", "CustomGale").findFirst())
    }

    @Test
    fun aHomebrewClassWithAnArchetypeIsWrittenFoundUpdatedAndDeleted() {
        fun clss() = realm.where(StoredClass::class.java).equalTo("id", "CustomWarden").findFirst()
        fun archetype(id: String) = realm.where(ArchetypeEntity::class.java).equalTo("id", id).findFirst()
        val editor = RealmContentEditor(realm)
        editor.addClass(ClassModel(id = "CustomWarden", name = "Warden",
            archetypes = arrayListOf(ClassModel(id = "CustomThorns", name = "Oath of Thorns"))))

        val stored = clss()!!
        assertEquals("Warden", stored.characterName)
        assertEquals(listOf("Oath of Thorns"), stored.archetypes.map { it.name })

        editor.updateClass(ClassModel(id = "CustomWarden", name = "Green Warden",
            archetypes = arrayListOf(ClassModel(id = "CustomBriars", name = "Oath of Briars"))), true)
        assertSame(stored, clss())
        assertEquals("Green Warden", stored.characterName)
        assertEquals(listOf("Oath of Briars"), stored.archetypes.map { it.name })
        // The old archetype's row is gone, not kept beside the new one.
        assertNull(archetype("CustomThorns"))

        // Read before the delete, so isValid can show afterwards that the saving throws object
        // went with its class.
        val savingThrows = stored.savingThrowsValue
        assertEquals("", editor.classInUseMessage("CustomWarden"))
        assertNull(clss())
        assertFalse(savingThrows.isValid)
        assertNull(archetype("CustomBriars"))
    }

    @Test
    fun aStoreOfSchemaVersion19GetsWeaponFlagsAndTheConditionsSection() {
        // A DynamicRealm needs no model classes, so the test lays out a version 19 schema by hand
        // with just the classes and fields it checks.
        val old = DynamicRealm.getInstance(RealmConfiguration.Builder().schemaVersion(19).build())
        old.schema.create("Weapon").addField("properties", String::class.java)
        old.schema.create("HeldWeapon").addField("properties", String::class.java)
        val wrapper = old.schema.create("RealmStringWrapper").addField("string", String::class.java)
        val preferences = old.schema.create("Preferences").addRealmListField("sectionOrder", wrapper)
        old.schema.create("Character").addRealmObjectField("preferences", preferences)
        // The properties text names heavy and reach but not light, so the flags the migration
        // derives are checked both true and false.
        val weapon = old.createObject("Weapon").apply { setString("properties", "Heavy, reach, two-handed") }
        val prefs = old.createObject("Preferences")
        listOf("header", "status", "skills").forEach { name ->
            prefs.getList("sectionOrder").add(old.createObject("RealmStringWrapper").apply { setString("string", name) })
        }
        val character = old.createObject("Character").apply { setObject("preferences", prefs) }

        // Migrates the objects created above in place; the asserts then read them in their new
        // shape.
        CharacterDataMigration(RuntimeEnvironment.getApplication()).migrate(old, 19, 20)

        assertEquals(listOf(true, true, false), listOf(weapon.getBoolean("isHeavy"), weapon.getBoolean("hasReach"), weapon.getBoolean("isLight")))
        // Conditions is placed after status and before skills, and the other sections keep their
        // order.
        assertEquals(listOf("header", "status", "conditions", "skills"), prefs.getList("sectionOrder").map { it.getString("string") })
        // The new showConditions flag starts false, and the existing character gains a conditions
        // object whose flags start false.
        assertFalse(prefs.getBoolean("showConditions"))
        assertFalse(character.getObject("conditions").getBoolean("isBlinded"))
    }
}
