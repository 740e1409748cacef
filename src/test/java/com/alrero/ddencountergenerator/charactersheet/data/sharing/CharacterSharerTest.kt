/*
 * Round-trips one character through a shared file. The test stores a fighter class, the human
 * race, a Light spell and a sheet that holds an item and an advantage. It shares the sheet with
 * CharacterSharer and checks that a chooser wrapping a send intent was started and that a
 * character file was written. It then deletes only the sheet and opens the file with
 * BaseSharer.getFromJson. The class and race stay stored, so the restored job and race still
 * resolve to them, and each assertion compares a restored field with the value stored at the
 * start.
 */
package com.alrero.ddencountergenerator.charactersheet.data.sharing

import abilities.Character
import abilities.SavingThrowAbilities
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import app.character.homebrew.Race
import app.charactersheet.item.Item
import app.charactersheet.item.Stat
import app.charactersheet.item.StatRecord
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import com.alrero.ddencountergenerator.charactersheet.data.model.character.EquipmentEntity
import io.realm.RealmList
import io.realm.kotlin.where
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** A character with a class, a race, an item and a spell is shared as a file, deleted, and opened again from the file. */
@RunWith(RobolectricTestRunner::class)
class CharacterSharerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val realm get() = MainApplication.component.realm

    /**
     * Queries Realm anew on each call and returns null once the sheet is gone, which the deletion
     * check relies on.
     */
    private fun storedHero() = realm.where<CharacterSheet>().equalTo("id", "hero").findFirst()

    @Test
    fun sharedCharacterComesBackTheSameFromItsFile() {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = Die.D10.name,
                savingThrows = SavingThrowAbilities(str = true, con = true)))
            it.copyToRealmOrUpdate(Race(id = "human", name = "Human"))
            val spell = it.copyToRealmOrUpdate(SpellEntity(id = "light", name = "Light", type = "Evocation cantrip"))
            // These are the values compared after import: exp 900, job level 3 with 2 hit dice,
            // STR 16, hp 20, baseHp 24 and gold 15.
            it.copyToRealmOrUpdate(CharacterSheet(id = "hero", name = "Hero", player = "Ann", exp = 900,
                jobs = RealmList(CharacterJob("fighter", level = 3, dice = 2)), race = CharacterRace("human"),
                strength = Ability(16), hp = 20, baseHp = 24, gold = 15,
                spells = RealmList(CharacterSpell(spell)), advantages = RealmList(StatRecord(Stat.DEX.formatted)),
                equipment = RealmList(EquipmentEntity(item = Item(name = "Rope", typeName = Item.ItemType.ADVENTURING_GEAR.formatted)))))
        }
        // The share starts its chooser from this activity, so the intent is read back from the
        // activity's shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Write permission and mounted external storage are set before sharing, so the file can be
        // written under the app's external files dir.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // FileProvider keeps the storage root of the first test that shared a file; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

        CharacterSharer.shareCharacter(activity, storedHero()!!)
        // nextStartedActivity takes the most recently started intent off Robolectric's queue.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The file lives under Documents in the app's external files dir, named after the
        // character.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "character_Hero.cah")
        assertTrue(file.readText().contains("\"jsonType\":\"character\""))

        realm.executeTransaction { storedHero()!!.deleteFromRealm() }
        assertNull(storedHero())

        // Marking with a limit of 1 shl 20 lets the reader be reset to the start as long as no
        // more than 1 MiB has been read since.
        BaseSharer.getFromJson(activity, file.bufferedReader().apply { mark(1 shl 20) })
        val hero = storedHero()!!
        assertEquals(listOf("Hero", "Ann"), listOf(hero.name, hero.player))
        assertEquals(listOf(900, 3, 2, 16, 20, 24, 15), listOf(hero.exp, hero.level, hero.jobs[0].dice, hero.strength.score, hero.hp, hero.baseHp, hero.gold))
        // findJob and findRace look the ids up, so these pass only because the class and race were
        // never deleted.
        assertEquals("Fighter", hero.jobs[0].findJob()!!.characterName)
        assertEquals("Human", hero.race.findRace()!!.name)
        assertEquals(listOf("Light"), hero.spells.map { it.name })
        assertEquals(listOf("Rope"), hero.equipment.map { it.item!!.name })
        // Only the advantage list was filled, so disadvantages come back empty.
        assertEquals(listOf(listOf(Stat.DEX.formatted), listOf()), listOf(hero.advantages.map { it.statName }, hero.disadvantages.map { it.statName }))
    }
}
