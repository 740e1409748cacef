package com.alrero.ddencountergenerator.charactersheet.data.sharing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import app.character.homebrew.Race
import app.character.homebrew.RaceSpeed
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Homebrew and catalogue entries shared as `<type>_<name>.cah` files and opened again. */
@RunWith(RobolectricTestRunner::class)
class ContentSharingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val realm get() = MainApplication.component.realm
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
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        return File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name)
    }

    @Test
    fun sharedHomebrewRaceImportsAgainAfterDeletion() {
        realm.executeTransaction { it.copyToRealmOrUpdate(Race(id = "CustomDuck", name = "Duckfolk", speed = RaceSpeed(25, swim = 30))) }
        HomebrewSharer.shareRace(activity, realm.where<Race>().equalTo("id", "CustomDuck").findFirst()!!)
        val file = sharedFile("race_Duckfolk.cah")
        assertTrue(file.readText().contains("\"jsonType\":\"race\""))
        realm.executeTransaction { realm.where<Race>().equalTo("id", "CustomDuck").findFirst()!!.deleteAll() }

        BaseSharer.getFromJson(activity, file.bufferedReader().apply { mark(1 shl 20) })
        val race = realm.where<Race>().equalTo("id", "CustomDuck").findFirst()!!
        assertEquals("Duckfolk", race.name)
        assertEquals(listOf(25, 30), listOf(race.speed.readNormal(), race.speed.readSwim()))
    }

    @Test
    fun sharedWeaponImportsAsACustomCopy() {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(Weapon(id = "7", name = "Glaive", isSimple = false, damageDiceString = "1d10",
                damageTypeName = Weapon.DamageType.SLASHING, propertiesText = "Heavy, reach, two-handed",
                typeName = Weapon.WeaponType.GLAIVE.name, damageDiceAmount = 1, damageDiceName = "d10", twoHanded = true, heavy = true, reach = true))
        }
        FifthEditionSharer.shareWeapon(activity, realm.where<Weapon>().equalTo("id", "7").findFirst()!!)
        val file = sharedFile("weapon_Glaive.cah")
        assertTrue(file.readText().contains("\"jsonType\":\"weapon\""))

        BaseSharer.getFromJson(activity, file.bufferedReader().apply { mark(1 shl 20) })
        val copy = realm.where<Weapon>().equalTo("name", "Glaive").findAll().single { it.id != "7" }
        assertTrue(copy.id.startsWith("Custom") && copy.isCustom)
        assertEquals(listOf("1d10", Weapon.DamageType.SLASHING), listOf(copy.damageDice, copy.damageType))
        assertTrue(copy.hasReach && copy.twoHanded && !copy.simple)
    }
}
