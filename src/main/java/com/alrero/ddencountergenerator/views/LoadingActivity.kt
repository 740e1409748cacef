/*
 * Brings stored data up to date at launch, then hands the launching intent on to MainActivity.
 * onCreate reads the saved database version and flags. It copies spells, weapons and armor into
 * Realm when filling is needed, and walks the version counter up to one past lastStep, running the
 * migrations tied to specific versions. onResume then either starts the chained asset import or
 * restores a backup. The import ends in the restore or in openMainActivity, and every path
 * finishes through openMainActivity.
 */
package com.alrero.ddencountergenerator.views

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat

import app.assets.AssetLoader
import app.async.onDone
import app.async.runAsync
import app.content.realm.RealmContentEditor
import app.data.db.DatabaseHolder
import app.monster.data.MonsterSharer
import app.storage.RealmCharacterStore
import app.themes.CharacterRepository
import app.util.AppPreferences

import actiondb.MonsterDao

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet as Character
import com.alrero.ddencountergenerator.charactersheet.data.sharing.CharacterSharer
import com.alrero.ddencountergenerator.charactersheet.data.sharing.FifthEditionSharer
import com.alrero.ddencountergenerator.charactersheet.data.sharing.HomebrewSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.JsonTypeModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder

import io.realm.Realm

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

import kotlinx.android.synthetic.main.activity_loading.*

class LoadingActivity : BaseActivity() {

    // Set in onCreate, read by onResume and openMainActivity; only onCreate ever sets it to true.
    private var needsDatabaseFilling: Boolean = false
    private val prefs: AppPreferences by lazy { AppPreferences(this) }
    private var needsMonsters: Boolean = false
    // Highest version the migration loop handles; after the loop the stored version is lastStep +
    // 1, i.e. 42.
    private val lastStep = 41
    // Starting versions that also need monsters loaded; only the version read at launch is
    // checked, so starting at 13 loads monsters but starting at 14 does not.
    private val importSteps = listOf(2, 13, 15, 19, 20, 21, 27, 30, 31, 32, 34, 35, 36, 37, 38, 39, 40, 41)
    private var shouldRestoreData: Boolean = false
    // Version read in onCreate before the loop advances it; openMainActivity compares it with 38.
    private var startDbVersion = 2
    // Guards onResume so returning to the activity during the import does not start a second
    // import chain.
    private var assetImportStarted = false

    private fun loadMonsters(context: Context) {
        AssetLoader.loadMonsters(context)
    }

    // copyToRealmOrUpdate writes by primary key, so running this again replaces earlier copies
    // rather than adding duplicates; must be called inside a transaction.
    private fun copyAssetsToRealm(activity: LoadingActivity, realm: Realm) {
        val spells = AssetLoader.loadSpells(activity.applicationContext)

        val weapons = AssetLoader.createWeapons()
        val armor = AssetLoader.createArmor()

        spells.forEach { realm.copyToRealmOrUpdate(it) }
        weapons.forEach { realm.copyToRealmOrUpdate(it) }
        armor.forEach { realm.copyToRealmOrUpdate(it) }
    }

    private fun refreshCharacterProficiencies(realm: Realm) {
        realm.where(Character::class.java)
            .findAll()
            .forEach { it.refreshProficiencies() }
    }

    // Builds a fresh SpellSlotsModel from each character through setSlots and writes it back into
    // that character's spell slots; requires an open transaction.
    private fun resetSpellSlots(realm: Realm) {
        realm.where(Character::class.java)
            .findAll()
            .forEach {
                it.spellSlots.setFromModel(SpellSlotsModel().apply { setSlots(it) } )
            }
    }

    private fun scheduleAssetImport() {
        // Counts the files in each asset folder; a missing folder counts as 0, so an empty
        // category just adds nothing to the total.
        val totalFeats = assets.list("feats")?.size ?: 0
        val totalRaces = assets.list("races")?.size ?: 0
        val totalClasses = assets.list("dndclasses")?.size ?: 0
        val totalBackgrounds = assets.list("backgrounds")?.size ?: 0
        val totalElements = totalFeats + totalRaces + totalClasses + totalBackgrounds +
            (assets.list("items")?.size ?: 0)

        // View.post queues the import on the UI thread's message queue, so it starts after
        // onResume returns.
        loadingContainer.post {
            startAssetImport(this@LoadingActivity, totalElements, totalFeats, totalRaces, totalClasses, totalBackgrounds)
        }
    }

    // Each category loader gets the overall total plus the count of elements in the categories
    // before it. With 10 feats, 5 races, 12 classes, 3 backgrounds and 20 items the total is 50,
    // and items start at an offset of 30. The next loader starts only from the previous one's
    // callback, so the categories load strictly in order.
    private fun startAssetImport(
        activity: LoadingActivity,
        totalElements: Int,
        totalFeats: Int,
        totalRaces: Int,
        totalClasses: Int,
        totalBackgrounds: Int
    ) {
        activity.runAsync { Thread.sleep(1) }.onDone {
            // mutate gives this progress drawable its own state, so the color filter does not
            // change other users of the same drawable resource.
            loadingBar.progressDrawable.mutate().run {
                setColorFilter(
                    ContextCompat.getColor(activity, R.color.color_character_sheet_primary),
                    PorterDuff.Mode.MULTIPLY
                )
                loadingBar.progressDrawable = this
            }
            AssetLoader.loadFeats(activity.applicationContext)
            loadingProgressText.text = "0 %"
            // Database opening and the optional monster load run in this runAsync block; the tint
            // change and the race load wait for its onDone.
            activity.runAsync {
                Thread.sleep(1000)
                DatabaseHolder.getDatabase(applicationContext)
                if (needsMonsters) {
                    loadMonsters(activity)
                }
            }.onDone {
                loadingBar.progressDrawable.mutate().run {
                    setColorFilter(
                        ContextCompat.getColor(activity, R.color.color_monster_primary),
                        PorterDuff.Mode.MULTIPLY
                    )
                    loadingBar.progressDrawable = this
                }
                AssetLoader.loadRaces(
                    applicationContext, activity, totalElements, totalFeats
                ) {

                    loadingBar.progressDrawable.mutate().run {
                        setColorFilter(
                            ContextCompat.getColor(activity, R.color.color_preset_primary),
                            PorterDuff.Mode.MULTIPLY
                        )
                        loadingBar.progressDrawable = this
                    }
                    AssetLoader.loadDndClasses(
                        applicationContext, activity,
                        totalElements,
                        totalFeats + totalRaces
                    ) {

                        loadingBar.progressDrawable.mutate().run {
                            setColorFilter(
                                ContextCompat.getColor(activity, R.color.color_homebrew_primary),
                                PorterDuff.Mode.MULTIPLY
                            )
                            loadingBar.progressDrawable = this
                        }
                        AssetLoader.loadBackgrounds(
                            applicationContext, activity,
                            totalElements, totalFeats + totalRaces + totalClasses
                        ) {

                            loadingBar.progressDrawable.mutate().run {
                                setColorFilter(
                                    ContextCompat.getColor(activity, R.color.brown_700),
                                    PorterDuff.Mode.MULTIPLY
                                )
                                loadingBar.progressDrawable = this
                            }
                            AssetLoader.loadItems(
                                applicationContext, activity,
                                totalElements, totalFeats + totalRaces + totalClasses + totalBackgrounds
                            ) {
                                // End of the chain: a pending backup restore runs only here when
                                // an import happened, because onResume skips it in that case.
                                if (shouldRestoreData) {
                                    restoreBackup()
                                } else {
                                    openMainActivity()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Runs on the calling thread, inside a single Realm transaction for all backup files. A
    // missing backup folder skips straight to clearing the flag.
    private fun restoreBackup() {
        Log.v("5eCompanion", "Will restore backup now")
        loadingProgressText.text = resources.getString(R.string.restoring_backup)
        val dir = filesDir.resolve("backup")
        val realm = MainApplication.component.realm
        if (dir.exists() && dir.isDirectory) {
            dir.listFiles()?.let { files ->
                val bufferedReaders = mutableListOf<BufferedReader>()
                files.forEach { file ->
                    val bufferedReader = BufferedReader(InputStreamReader(FileInputStream(file)))
                    // Marking with the file's length as read-ahead limit lets the reader be rewound
                    // to the start after Gson has consumed it to find the type.
                    bufferedReader.mark(file.length().toInt() + 1)
                    bufferedReaders.add(bufferedReader)
                }

                // The finally closes every reader even when the transaction throws.
                try {
                    realm.executeTransaction { t ->
                        restoreBackupJsons(bufferedReaders, this, t)
                    }
                } finally {
                    bufferedReaders.forEach { it.close() }
                }
            }
        }
        // Clears both the stored flag and the field, so neither a later launch nor a later
        // onResume repeats the restore.
        AppPreferences(this).shouldRestoreData = false
        shouldRestoreData = false
        openMainActivity()
    }

    private fun restoreBackupJsons(
        jsons: MutableList<BufferedReader>,
        activity: LoadingActivity,
        t: Realm
    ) {
        // Each reader is parsed twice: first only to read jsonType, then, after reset to the mark,
        // in full by the type's sharer. Unknown types match no branch and are skipped.
        jsons.forEach { json ->

            try {
            val type = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .fromJson<JsonTypeModel>(json, JsonTypeModel::class.java)
            json.reset()
                when (type.jsonType) {
                    "armor" -> RealmCharacterStore(t).insertArmor(FifthEditionSharer.getArmor(json), t)
                    "weapon" -> RealmCharacterStore(t).insertWeapon(FifthEditionSharer.getWeapon(json), t)
                    "spell" -> RealmCharacterStore(t).insertSpell(FifthEditionSharer.getSpell(json), t)
                    "item" -> RealmCharacterStore(t).insertItem(FifthEditionSharer.getItem(json), t, false)

                    "feat" -> RealmContentEditor(t).insertFeat(HomebrewSharer.getFeat(json), t)
                    "race" -> RealmContentEditor(t).insertRaceWithSubraces(HomebrewSharer.getRace(json), t)
                    "class" -> RealmContentEditor(t).insertClass(HomebrewSharer.getClassModel(json), t)
                    "background" -> RealmContentEditor(t).insertBackground(HomebrewSharer.getBackground(json), t)

                    "character" -> {
                        val model = CharacterSharer.getCharacter(activity.applicationContext, json)
                        CharacterRepository.writeCharacter(t, model)
                    }

                    "monster" -> {
                        // Monsters go into the DatabaseHolder database through MonsterDao, not
                        // into the Realm transaction t.
                        val monster = MonsterSharer.parseMonster(activity.applicationContext, json)
                        MonsterDao(DatabaseHolder.getDatabase(activity.applicationContext))
                            .insert(monster)
                    }
                }
            } catch (e: Exception) {
                // A failure is logged and reported, then the loop moves on, so one bad file does
                // not stop the rest. The log holds whatever is still unread in the reader.
                FirebaseCrashlytics.getInstance().log("Json is ${json.lineSequence().toList().joinToString("|")}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun openMainActivity() {
        // Merging runs only when this launch started at version 38; since 38 lies in 2..lastStep,
        // filling is always set in that case.
        if (needsDatabaseFilling && startDbVersion == 38) {
            MainApplication.component.realm.executeTransaction { realm ->
                realm.where(Character::class.java)
                    .findAll()
                    .forEach {
                        it.mergeSpecialAbilities()
                    }
            }
        }
        // The stored fill flag stays true until this point, so a launch that stops mid-import
        // fills again next time.
        prefs.needsDatabaseFilling = false
        // Passes the launching intent's action, scheme, data, data string and type to MainActivity
        // as extras.
        val intent = Intent(this, MainActivity::class.java).apply {
            action = this@LoadingActivity.intent.action
            putExtra("scheme", this@LoadingActivity.intent.scheme)
            putExtra("data", this@LoadingActivity.intent.data)
            putExtra("dataString", this@LoadingActivity.intent.dataString)
            putExtra("type", this@LoadingActivity.intent.type)
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)

        var dbVersion = prefs.dbVersion
        startDbVersion = dbVersion
        shouldRestoreData = prefs.shouldRestoreData
        // Filling runs when Realm is empty, an earlier fill never finished, or the saved version
        // is 2 to 41. The base assets are copied synchronously here; the rest waits for onResume.
        if (MainApplication.component.realm.isEmpty() || prefs.needsDatabaseFilling || dbVersion in 2..lastStep) {
            MainApplication.component.realm.executeTransaction { realm ->
                copyAssetsToRealm(this, realm)
            }
            needsDatabaseFilling = true
            prefs.needsDatabaseFilling = true
        }
        if (importSteps.contains(dbVersion)) {
            needsMonsters = true
        }

        // Starting from 5, the loop visits 5 through 41, stores 6 through 42 and runs the steps
        // for 7 and 11. Each version is stored before its own step runs.
        while (dbVersion <= lastStep) {
            val nextDbVersion = dbVersion + 1
            prefs.dbVersion = nextDbVersion
            // Insert migrations that don't require asset load here
            when (dbVersion) {
                7 -> MainApplication.component.realm.executeTransaction { realm ->
                    refreshCharacterProficiencies(realm)
                }
                11 -> MainApplication.component.realm.executeTransaction { realm ->
                    resetSpellSlots(realm)
                }
            }
            dbVersion = nextDbVersion
        }

        // With no import or restore pending, MainActivity opens at once; otherwise onResume drives
        // the next step.
        if (!needsDatabaseFilling && !shouldRestoreData) {
            openMainActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsDatabaseFilling) {
            if (!assetImportStarted) {
                assetImportStarted = true
                scheduleAssetImport()
            }
        } else if (shouldRestoreData) {
            restoreBackup()
        }
    }
}
