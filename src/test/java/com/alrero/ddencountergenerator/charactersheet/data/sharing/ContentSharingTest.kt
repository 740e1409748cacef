/*
 * Shares homebrew and catalogue content to files and imports those files again. Before each test
 * an activity is built, write permission and mounted storage are set, and FileProvider's cached
 * roots are cleared. Each test stores entries, shares them through HomebrewSharer or
 * FifthEditionSharer, finds the written file with sharedFile and opens it with
 * BaseSharer.getFromJson. Races, classes and backgrounds come back under their own ids, and a
 * class whose id is still taken is replaced only after the user confirms a dialog. Weapons, spells
 * and armor are stored as a second, custom entry beside the one they came from.
 */
package com.alrero.ddencountergenerator.charactersheet.data.sharing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.character.homebrew.Race
import app.character.homebrew.RaceSpeed
import app.charactersheet.item.DiceRoll
import app.charactersheet.item.Effect
import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import app.charactersheet.item.Stat
import app.content.realm.RealmContentEditor
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import io.realm.RealmList
import io.realm.kotlin.where
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import abilities.Character as StoredClass
import app.sheet.model.CharacterSheet as StoredBackground

/** Homebrew and catalogue entries shared as `<type>_<name>.cah` files and opened again. */
@RunWith(RobolectricTestRunner::class)
class ContentSharingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val realm get() = MainApplication.component.realm
    /**
     * Set anew before each test, so the started intents it holds belong to that test only.
     */
    private lateinit var activity: Activity

    @Before
    fun openAnActivity() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // FileProvider keeps the storage root of the first test that shared a file; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** The file the share wrote, after checking that the share sheet was asked to send it. */
    private fun sharedFile(name: String): File {
        // Each call consumes the next started intent in order, so tests call it once right after
        // each share.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Only builds the path; callers check the content.
        return File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name)
    }

    /**
     * Marks the reader the same way as the explicit calls in this class, so it can be reset within
     * its first MiB.
     */
    private fun open(file: File) = BaseSharer.getFromJson(activity, file.bufferedReader().apply { mark(1 shl 20) })

    @Test
    fun sharedHomebrewRaceImportsAgainAfterDeletion() {
        // Walking speed 25 and swimming speed 30 are the values checked after import.
        realm.executeTransaction { it.copyToRealmOrUpdate(Race(id = "CustomDuck", name = "Duckfolk", speed = RaceSpeed(25, swim = 30))) }
        HomebrewSharer.shareRace(activity, realm.where<Race>().equalTo("id", "CustomDuck").findFirst()!!)
        val file = sharedFile("race_Duckfolk.cah")
        assertTrue(file.readText().contains("\"jsonType\":\"race\""))
        realm.executeTransaction { realm.where<Race>().equalTo("id", "CustomDuck").findFirst()!!.deleteAll() }

        // The race comes back under its original id, CustomDuck, rather than as a new copy.
        BaseSharer.getFromJson(activity, file.bufferedReader().apply { mark(1 shl 20) })
        val race = realm.where<Race>().equalTo("id", "CustomDuck").findFirst()!!
        assertEquals("Duckfolk", race.name)
        assertEquals(listOf(25, 30), listOf(race.speed.readNormal(), race.speed.readSwim()))
    }

    @Test
    fun sharedWeaponImportsAsACustomCopy() {
        realm.executeTransaction {
            // The id 7 has no Custom prefix; the reach, two-handed and simple flags are what the
            // imported copy must keep.
            it.copyToRealmOrUpdate(Weapon(id = "7", name = "Glaive", isSimple = false, damageDiceString = "1d10",
                damageTypeName = Weapon.DamageType.SLASHING, propertiesText = "Heavy, reach, two-handed",
                typeName = Weapon.WeaponType.GLAIVE.name, damageDiceAmount = 1, damageDiceName = "d10", twoHanded = true, heavy = true, reach = true))
        }
        FifthEditionSharer.shareWeapon(activity, realm.where<Weapon>().equalTo("id", "7").findFirst()!!)
        val file = sharedFile("weapon_Glaive.cah")
        assertTrue(file.readText().contains("\"jsonType\":\"weapon\""))

        BaseSharer.getFromJson(activity, file.bufferedReader().apply { mark(1 shl 20) })
        // The import leaves id 7 in place and adds a second Glaive; single fails unless there is
        // exactly one such copy.
        val copy = realm.where<Weapon>().equalTo("name", "Glaive").findAll().single { it.id != "7" }
        // The new entry gets an id starting with Custom and is flagged as custom.
        assertTrue(copy.id.startsWith("Custom") && copy.isCustom)
        assertEquals(listOf("1d10", Weapon.DamageType.SLASHING), listOf(copy.damageDice, copy.damageType))
        assertTrue(copy.hasReach && copy.twoHanded && !copy.simple)
    }

    @Test
    fun sharedClassAndBackgroundImportAgainAndATakenIdAsksBeforeReplacing() {
        // Content is added through the editor, the class with one archetype, so it is stored the
        // way the homebrew editor stores it.
        val editor = RealmContentEditor(realm)
        editor.addClass(ClassModel(id = "CustomWarden", name = "Warden", archetypes = arrayListOf(ClassModel(id = "CustomThorns", name = "Oath of Thorns"))))
        editor.addBackground(BackgroundModel(id = "CustomFerry", name = "Ferry keeper"))
        val clss = realm.where<StoredClass>().equalTo("id", "CustomWarden").findFirst()!!
        HomebrewSharer.shareClass(activity, clss)
        val classFile = sharedFile("class_Warden.cah")
        HomebrewSharer.shareBackground(activity, realm.where<StoredBackground>().equalTo("id", "CustomFerry").findFirst()!!)
        // The space in the background's name becomes an underscore in the file name.
        val backgroundFile = sharedFile("background_Ferry_keeper.cah")

        assertEquals("", editor.backgroundInUseMessage("CustomFerry"))
        open(backgroundFile)
        // The background was never deleted, and opening its file leaves it under the same id with
        // the same name.
        assertEquals("Ferry keeper", realm.where<StoredBackground>().equalTo("id", "CustomFerry").findFirst()!!.name)

        // The class is still stored (renamed meanwhile): the file replaces it only once the user agrees
        realm.executeTransaction { clss.setCharacterName("Old Warden") }
        // The class id is still taken, so opening the file raises a dialog and leaves the stored
        // name unchanged until the dialog is answered.
        open(classFile)
        assertEquals("Old Warden", clss.characterName)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the positive button posted, so the file's data is
        // written before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Warden", realm.where<StoredClass>().equalTo("id", "CustomWarden").findFirst()!!.characterName)
        // clss is the managed object, so it reads the replaced class, whose archetype came from
        // the file.
        assertEquals(listOf("Oath of Thorns"), clss.archetypes.map { it.name })
    }

    @Test
    fun sharedSpellArmorAndItemImportAsCustomEntries() {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(SpellEntity(id = "3", name = "Tide Call", level = 2, school = "Evocation"))
            it.copyToRealmOrUpdate(Armor(id = "5", name = "Bark Mail", baseArmorClass = 13))
            // The item has a custom id and one SET_STAT effect that sets WIS from a constant of
            // 17.
            it.copyToRealmOrUpdate(Item(id = "Custom9", name = "Owl Charm", isCustom = true, typeName = Item.ItemType.WONDROUS.formatted,
                effects = RealmList(MagicEffect(actualEffect = Effect(Effect.EffectType.SET_STAT.formatted, Stat.WIS.formatted, DiceRoll(constant = 17))))))
        }
        FifthEditionSharer.shareSpell(activity, realm.where<SpellEntity>().equalTo("id", "3").findFirst()!!)
        val spellFile = sharedFile("spell_Tide_Call.cah")
        FifthEditionSharer.shareArmor(activity, realm.where<Armor>().equalTo("id", "5").findFirst()!!)
        val armorFile = sharedFile("armor_Bark_Mail.cah")
        FifthEditionSharer.shareItem(activity, realm.where<Item>().equalTo("id", "Custom9").findFirst()!!)
        val itemFile = sharedFile("item_Owl_Charm.cah")
        // Only the item is deleted; spell 3 and armor 5 stay, so their imports must appear as
        // separate copies.
        realm.executeTransaction { realm.where<Item>().equalTo("id", "Custom9").findFirst()!!.deleteFromRealm() }

        listOf(spellFile, armorFile, itemFile).forEach { open(it) }
        // Like the weapon, the spell comes back as a custom copy beside id 3 and keeps level 2 and
        // its school.
        val spell = realm.where<SpellEntity>().equalTo("name", "Tide Call").findAll().single { it.id != "3" }
        assertEquals(listOf(2, "Evocation", true), listOf(spell.level, spell.school, spell.isCustom))
        val armor = realm.where<Armor>().equalTo("name", "Bark Mail").findAll().single { it.id != "5" }
        assertEquals(13, armor.baseArmorClass)
        // After the deletion the imported item is the only Owl Charm, and its single effect keeps
        // its type, stat and constant.
        val effect = realm.where<Item>().equalTo("name", "Owl Charm").findFirst()!!.effects.single().actualEffect!!
        assertEquals(listOf(Effect.EffectType.SET_STAT, Stat.WIS, 17), listOf(effect.getType(), effect.stat, effect.diceValue.constant))
    }
}
