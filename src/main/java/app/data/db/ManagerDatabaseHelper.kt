/*
 * Opens the app database from the packaged ManagerDatabase.db asset at schema version 7 and
 * migrates older installed copies in place. onUpgrade checks each version block in ascending
 * order, so a copy at version 1 passes through all five blocks in one call. Most blocks add a
 * column and then set a value on every existing row, so those rows do not keep null. The version 2
 * block instead rebuilds the Monsters table through a temporary copy.
 */
package app.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.presets.Preset
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable
import org.jetbrains.anko.db.update

/**
 * The 7 given to the superclass arrives in onUpgrade as newVersion, so a block guarded by a higher
 * number does not run until this value is raised.
 */
class ManagerDatabaseHelper(private val context: Context): SQLiteAssetHelper(context, "ManagerDatabase.db", null, 7){

    companion object

    /**
     * The suppression covers the upper-case local TEMP_TABLE_NAME. The blocks are separate if
     * statements, not else-if, so each applies when oldVersion is below its target and newVersion
     * reaches it. For example, going from 4 to 7 skips the first two blocks and runs the 5, 6 and
     * 7 blocks.
     */
    @Suppress("LocalVariableName")
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int){
        // The INSERT ... SELECT below names no target columns, so values land by position: its
        // SELECT list must keep exactly the order of the CREATE list.
        if (oldVersion < 2 && newVersion >= 2) {
            val TEMP_TABLE_NAME = "TempTable"

            // createTable is called with ifNotExists true, so without this drop a table already
            // named TempTable would be kept with its own schema and rows and would receive the
            // copied monsters as well.
            db.dropTable(TEMP_TABLE_NAME, true)

            // create temp table
            db.createTable(TEMP_TABLE_NAME, true,
                Monster.idKey to INTEGER+PRIMARY_KEY+UNIQUE,
                Monster.nameKey to TEXT,
                Monster.acKey to INTEGER,
                Monster.hpKey to TEXT,
                Monster.xpKey to INTEGER,
                Monster.crKey to TEXT,
                Monster.typeKey to TEXT,
                Monster.alignmentKey to TEXT,
                Monster.strKey to INTEGER,
                Monster.dexKey to INTEGER,
                Monster.conKey to INTEGER,
                Monster.intKey to INTEGER,
                Monster.wisKey to INTEGER,
                Monster.chaKey to INTEGER,
                Monster.sizeKey to TEXT,
                Monster.speedKey to INTEGER,
                Monster.burrowKey to INTEGER,
                Monster.climbKey to INTEGER,
                Monster.flyKey to INTEGER,
                Monster.swimKey to INTEGER,
                Monster.tagKey to TEXT,
                Monster.conditionImmunitiesKey to TEXT,
                Monster.damageImmunitiesKey to TEXT,
                Monster.resistancesKey to TEXT,
                Monster.vulnerabilitiesKey to TEXT,
                Monster.languagesKey to TEXT,
                Monster.savingThrowsKey to TEXT,
                Monster.sensesKey to TEXT,
                Monster.skillsKey to TEXT,
                Monster.lockedKey to INTEGER,
                Monster.photoKey to TEXT)

            // copy all attributes from monsters tableName to temp tableName
            db.execSQL("INSERT INTO " + TEMP_TABLE_NAME + " SELECT " +
                    Monster.idKey + ", " +
                    Monster.nameKey + ", " +
                    Monster.acKey + ", " +
                    Monster.hpKey + ", " +
                    Monster.xpKey + ", " +
                    Monster.crKey + ", " +
                    Monster.typeKey + ", " +
                    Monster.alignmentKey + ", " +
                    Monster.strKey + ", " +
                    Monster.dexKey + ", " +
                    Monster.conKey + ", " +
                    Monster.intKey + ", " +
                    Monster.wisKey + ", " +
                    Monster.chaKey + ", " +
                    Monster.sizeKey + ", " +
                    Monster.speedKey + ", " +
                    Monster.burrowKey + ", " +
                    Monster.climbKey + ", " +
                    Monster.flyKey + ", " +
                    Monster.swimKey + ", " +
                    Monster.tagKey + ", " +
                    Monster.conditionImmunitiesKey + ", " +
                    Monster.damageImmunitiesKey + ", " +
                    Monster.resistancesKey + ", " +
                    Monster.vulnerabilitiesKey + ", " +
                    Monster.languagesKey + ", " +
                    Monster.savingThrowsKey + ", " +
                    Monster.sensesKey + ", " +
                    Monster.skillsKey + ", " +
                    Monster.lockedKey + ", " +
                    Monster.photoKey +" FROM " + "Monsters")

            // drop old tableName
            db.dropTable("Monsters", true)

            // rename temp tableName
            db.execSQL("ALTER TABLE " + TEMP_TABLE_NAME + " RENAME TO " + "Monsters")

            Log.i("Db status", "Upgraded db from version 1 to 2!")
        }
        // The update has no where clause, so every preset that existed before version 4 ends up
        // with locked set to 1.
        if (oldVersion < 4 && newVersion >= 4) {
            // add a locked column to Preset table
            db.execSQL("ALTER TABLE " + "Presets" + " ADD COLUMN " +
                    Preset.lockedKey + " " + INTEGER.name)
            // set all existing values to 1
            db.update("Presets", Preset.lockedKey to 1L).exec()
            // The message names version 3, but the block also runs when upgrading straight from 2,
            // because there is no version 3 block.
            Log.i("Db status", "Upgraded db from version 3 to 4!")
        }
        // Both columns are added as INTEGER with no default, then zeroed on every existing Party
        // row.
        if (oldVersion < 5 && newVersion >= 5) {
            db.execSQL("ALTER TABLE " + "Party" + " ADD COLUMN " + "ac" + " " + INTEGER.name)
            db.execSQL("ALTER TABLE " + "Party" + " ADD COLUMN " + "pp" + " " + INTEGER.name)

            db.update("Party", "ac" to 0L).exec()
            db.update("Party", "pp" to 0L).exec()

            Log.i("Db status", "Upgraded db from version 4 to 5!")
        }
        if (oldVersion < 6 && newVersion >= 6) {
            // Existing Party rows get an empty text value here instead of null.
            db.execSQL("ALTER TABLE " + "Party" + " ADD COLUMN " + "char_sheet_id" + " " + TEXT.name)
            db.update("Party", "char_sheet_id" to "").exec()

            Log.i("Db status", "Upgraded db from version 5 to 6!")
        }
        if (oldVersion < 7 && newVersion >= 7) {
            // Updates from version 6 to 7:
            // - Actions has count column added
            db.execSQL("ALTER TABLE " + "Actions" + " ADD COLUMN " + Action.countKey + " " + INTEGER.name)
            // Existing actions get a count of 0 instead of null.
            db.update("Actions", Action.countKey to 0L).exec()
            Log.i("Db status", "Upgraded db from version 6 to 7!")
        }
    }
}
