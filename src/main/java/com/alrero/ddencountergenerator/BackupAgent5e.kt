/*
 * Android backup agent that, on a full backup, writes every character sheet plus homebrew or
 * custom game content as JSON files into a "backup" folder under the app's files directory, then
 * hands off to the helper's own full backup. onFullBackup empties that folder, builds the
 * dependency graph and Realm, and runs each Realm export against one shared instance. It closes
 * that instance before exporting unlocked monsters from SQLite. Each export filters its records,
 * wraps each one in a model class, serializes it with Gson limited to @Expose fields, and passes
 * the JSON to writeExportFile, which names the file from a type prefix and the entity name.
 */
package com.alrero.ddencountergenerator

import android.app.backup.BackupAgentHelper
import android.app.backup.FullBackupDataOutput
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import actiondb.MonsterDao
import app.character.homebrew.Race
import abilities.Character as StoredClass
import app.sheet.model.CharacterSheet as Background
import app.charactersheet.item.Item
import app.data.DaggerAppComponent
import app.data.RealmProvider
import app.data.db.DatabaseHolder
import prefs.AppPreferences
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.GSONClasses
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.google.gson.GsonBuilder
import org.apache.commons.io.FileUtils
import io.realm.Realm
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class BackupAgent5e : BackupAgentHelper() {
    /**
     * All export files are written before super.onFullBackup is called, so the platform's default
     * full backup of the app's files picks them up.
     */
    override fun onFullBackup(data: FullBackupDataOutput?) {
        val filesPath = filesDir
        val backupDir = FileUtils.getFile(filesPath, "backup")

        // Emptying the folder first keeps files for records deleted since the last backup out of
        // this one.
        recreateDirectory(backupDir)

        Log.v("5eCompanion", "Backing up my friend!")
        // This must run before Realm.getDefaultInstance, because it builds the component and calls
        // initRealm.
        initDependencies()
        val realm = Realm.getDefaultInstance()

        exportCharacters(realm, backupDir)
        exportRaces(realm, backupDir)
        exportDndClasses(realm, backupDir)
        exportBackgrounds(realm, backupDir)
        exportSpells(realm, backupDir)
        exportArmors(realm, backupDir)
        exportWeapons(realm, backupDir)
        exportFeats(realm, backupDir)
        exportItems(realm, backupDir)
        // The Realm instance is closed only after every Realm export has finished. Monsters come
        // from SQLite and do not need it.
        realm.close()
        exportMonsters(DatabaseHolder.getDatabase(applicationContext), backupDir)

        Log.v("5eCompanion", "Finished backing up")
        super.onFullBackup(data)
    }

    override fun onRestoreFinished() {
        super.onRestoreFinished()
        // Only sets the shouldRestoreData preference. The restored files are not read here.
        AppPreferences(applicationContext).shouldRestoreData = true
    }

    private fun exportMonsters(db: SQLiteDatabase, file: File) {
        // Only monsters returned by getUnlocked are written.
        MonsterDao(db).getUnlocked().forEach {
            // With excludeFieldsWithoutExposeAnnotation, Gson serializes only fields marked
            // @Expose.
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val json = gson.toJson(it)
            // Two monsters whose names map to the same file name write to one file, and the later
            // one overwrites the earlier.
            writeExportFile(file, it.name, "monster", json)
        }
    }

    private fun exportCharacters(realm: Realm, dir: File) {
        realm.where(CharacterSheet::class.java)
            .findAll()
            .forEach {
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                // Every character sheet is exported, whether or not it is homebrew.
                val model = CharacterModel(applicationContext, it)
                // Resets the required classes, race, background and monster on the model, so those
                // values are not written into the character JSON.
                model.allRequiredClasses = GSONClasses()
                model.requiredRace = ""
                model.requiredBackground = ""
                model.requiredMonster = null
                val json = gson.toJson(model)
                writeExportFile(dir, it.name, "character", json)
            }
    }

    private fun exportRaces(realm: Realm, file: File) {
        val toExport = ArrayList<Race>()
        realm.where(Race::class.java)
            .findAll()
            .forEach {
                // A race qualifies if its own id is homebrew or if any of its subraces has a
                // homebrew id. For example, a built-in race with a subrace id containing "Custom"
                // is exported whole, built-in subraces included.
                if (isHomebrew(it.id)) {
                    toExport.add(it)
                } else {
                    val subrace = it.subraces.find { subrace ->
                        isHomebrew(subrace.id)
                    }

                    if (subrace != null)
                        toExport.add(it)
                }
            }

        toExport.forEach {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val model = RaceModel(it, false)

            // Setting spellModel to null keeps the nested spell model out of the JSON, since Gson
            // skips null fields by default.
            model.spells.forEach { spell -> spell.spellModel = null }
            model.subraces?.forEach { subrace ->
                subrace.spells.forEach { it.spellModel = null }
            }

            val json = gson.toJson(model)
            writeExportFile(file, it.name, "race", json)
        }
    }

    private fun exportDndClasses(realm: Realm, file: File) {
        val toExport = ArrayList<StoredClass>()
        realm.where(StoredClass::class.java)
            .findAll()
            .forEach {
                // when takes the first branch that matches, so a class that meets several rules is
                // still added only once.
                when {
                    isHomebrew(it.characterId) -> toExport.add(it)
                    // A class qualifies through any archetype whose id is homebrew, or whose
                    // subtypes include a homebrew id. Null subtypes count as no match through the
                    // ?: false.
                    it.archetypes.any { arch ->
                        isHomebrew(arch.id) || arch.subtypes?.any { sub ->
                            isHomebrew(sub.id)
                        } ?: false
                    } -> toExport.add(it)
                    it.subtypeList.any { sub -> isHomebrew(sub.id) } -> toExport.add(it)
                }
            }

        toExport.forEach {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val model = ClassModel(it, "Class")

            // Spells are cleared at every level: class, archetype, archetype subtype and class
            // subtype.
            model.spells.forEach { spell -> spell.spellModel = null }
            model.archetypes?.forEach { arch ->
                arch.spells.forEach { it.spellModel = null }
                arch.subtypes?.forEach { sub ->
                    sub.spells.forEach { it.spellModel = null }
                }
            }
            model.subtypes?.forEach { sub ->
                sub.spells.forEach { it.spellModel = null }
            }

            val json = gson.toJson(model)
            // Classes are named by characterName, not by a name field.
            writeExportFile(file, it.characterName, "class", json)
        }
    }

    private fun exportBackgrounds(realm: Realm, file: File) {
        val toExport = ArrayList<Background>()
        realm.where(Background::class.java)
            .findAll()
            .forEach {
                // Only homebrew backgrounds are exported. Built-in ones are skipped.
                if (isHomebrew(it.id)) toExport.add(it)
            }

        toExport.forEach {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val json = gson.toJson(BackgroundModel(it))
            writeExportFile(file, it.name, "background", json)
        }
    }

    private fun exportSpells(realm: Realm, file: File) {
        val toExport = ArrayList<SpellEntity>()
        realm.where(SpellEntity::class.java)
            .findAll()
            .forEach {
                // Only spells whose id is homebrew are backed up.
                if (isHomebrew(it.id)) toExport.add(it)
            }

        toExport.forEach {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val json = gson.toJson(GSONSpellModel(it))
            writeExportFile(file, it.name, "spell", json)
        }
    }

    private fun exportArmors(realm: Realm, file: File) {
        val toExport = ArrayList<Armor>()
        realm.where(Armor::class.java)
            .findAll()
            .forEach {
                // Armor uses the same id test as spells.
                if (isHomebrew(it.id)) toExport.add(it)
            }

        toExport.forEach {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val json = gson.toJson(ArmorModel(it))
            writeExportFile(file, it.name, "armor", json)
        }
    }

    private fun exportWeapons(realm: Realm, file: File) {
        val toExport = ArrayList<Weapon>()
        realm.where(Weapon::class.java)
            .findAll()
            .forEach {
                // Weapons use the same id test as spells.
                if (isHomebrew(it.id)) toExport.add(it)
            }

        toExport.forEach {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val json = gson.toJson(WeaponModel(it))
            writeExportFile(file, it.name, "weapon", json)
        }
    }

    private fun exportFeats(realm: Realm, file: File) {
        realm.where(FeatEntity::class.java)
            .findAll()
            // Features are backed up with the race, class or background that holds them
            .filter { isHomebrew(it.id) && !it.isFeature }
            .forEach {
                // The filter runs on the whole result list before any file is written.
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                writeExportFile(file, it.name, "feat", gson.toJson(FeatModel(it)))
            }
    }

    private fun exportItems(realm: Realm, file: File) {
        // Items made or edited in the app are marked custom
        realm.where(Item::class.java)
            .findAll()
            .filter { it.isCustom }
            .forEach {
                // Each item that passes the filter is written with the "item" prefix.
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                writeExportFile(file, it.name, "item", gson.toJson(ItemModel(it)))
            }
    }

    private fun recreateDirectory(backupDir: File) {
        // Recreate backup directory
        if (backupDir.exists()) {
            // deleteDirectory removes the folder and everything inside it, so nothing from an
            // earlier run is left.
            FileUtils.deleteDirectory(backupDir)
        }
        // mkdirs also creates any missing parent directories.
        backupDir.mkdirs()
    }

    private fun initDependencies() {
        // Replaces MainApplication.component with a graph whose Realm module is built from this
        // agent's application context.
        MainApplication.component = DaggerAppComponent.builder()
            .realmModule(RealmProvider(applicationContext))
            .build()

        MainApplication.initRealm(this)
    }

    /**
     * This is a case-sensitive substring check anywhere in the id. For example, "HomebrewElf" and
     * "Elf_Custom" match, but "custom_elf" does not.
     */
    private fun isHomebrew(id: String) = id.contains("Custom") || id.contains("Homebrew")

    /**
     * Builds the file name as prefix, underscore, sanitized name, then ".cah". For example,
     * "spell" with "Fire Bolt 2.0" becomes "spell_Fire_Bolt_2-0.cah". Slashes are replaced so a
     * name cannot point into a subfolder.
     */
    private fun writeExportFile(dir: File, entityName: String, prefix: String, contents: String) {
        val suffix = ".cah"
        val fileName = prefix + "_" +
                entityName.replace("/", "_")
                    .replace(" ", "_")
                    .replace(".", "-") + suffix
        val backupFile: File = FileUtils.getFile(dir, fileName)
        // createNewFile returns false when the file already exists. FileOutputStream truncates the
        // file anyway, so the new contents replace the old ones.
        backupFile.createNewFile()

        val writer = OutputStreamWriter(FileOutputStream(backupFile), Charset.forName("UTF-8"))
        // use closes the writer and its stream even if append throws. The writer is UTF-8
        // regardless of the device's default charset.
        writer.use {
            it.append(contents)

            it.flush()
        }
    }
}
