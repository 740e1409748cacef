/*
 * Stores encounter presets across two tables. Presets holds each preset's id, name and locked
 * flag, and MonstersInPresets links a preset id to monster ids with a min and max amount. Inserts
 * and deletes touch both tables, the preset list reads only Presets, and a full Preset is built by
 * a parser that is given the database. Updates rename the preset and then bring its link rows in
 * line with the monsters currently stored for it.
 */
package actiondb

import android.database.sqlite.SQLiteDatabase
import app.models.monster.EditableMonster
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.presets.Preset
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.parseSingle
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import preset.db.PresetRowParser as PresetParser
import preset.store.PresetRow
import preset.store.PresetRowParser

class PresetDao(
    val database: SQLiteDatabase
) {
    fun insertPreset(name: String, monsters: List<EditableMonster>): Long {
        // New presets start unlocked. The returned row id becomes the preset id of each link row,
        // and each monster's minLevel and maxLevel fill the min and max amount columns.
        return database.insert(
            "Presets",
            Preset.nameKey to name,
            Preset.lockedKey to 0L
        ).also { presetId ->
            monsters.forEach { monster ->
                database.insert(
                    "MonstersInPresets",
                    Preset.idKey to presetId,
                    Monster.monsterIdKey to monster.id,
                    Preset.minAmountKey to monster.minLevel,
                    Preset.maxAmountKey to monster.maxLevel
                )
            }
        }
    }

    fun deletePreset(presetId: Long) {
        database.delete("Presets", "${Preset.idKey} = $presetId", null)
        // Link rows are deleted as well, so no MonstersInPresets entry is left with the deleted
        // preset id.
        database.delete("MonstersInPresets", "${Preset.idKey} = $presetId", null)
    }

    fun getAllPresets(): List<PresetRow> {
        var presets: List<PresetRow> = ArrayList()
        // Selects only id, name and locked, sorted by name ascending, so monster links are not
        // loaded here.
        database.select(
            "Presets",
            Preset.idKey,
            Preset.nameKey,
            Preset.lockedKey
        )
            .orderBy(Preset.nameKey, SqlOrderDirection.ASC)
            .exec { presets = parseList(PresetRowParser()) }
        return presets
    }

    fun getPreset(presetId: Long): Preset {
        // parseSingle expects exactly one matching row and throws when the id matches none.
        return database.select("Presets")
            .whereArgs("${Preset.idKey} = $presetId")
            .parseSingle(PresetParser(database))
    }

    fun updatePreset(preset: Preset) {
        database.update(
            "Presets",
            Preset.nameKey to preset.name
        ).whereArgs("${Preset.idKey} = ${preset.id}").exec()

        // Link rows change only when monsters is non-null; a null list leaves them as they are.
        preset.monsters?.let { monsters ->
            val toBeStored = monsters.toMutableList()
            // Diff example: stored links A and B with a new list of B and C gives an update for B,
            // an insert for C and a delete for A.
            val existingMonsters = MonsterDao(database).getByPreset(preset.id)
            val toBeRemoved = mutableListOf<EditableMonster>()
            existingMonsters.forEach { monster ->
                val index = toBeStored.indexOfFirst { it.id == monster.id }
                if (index != -1) {
                    val storable = toBeStored[index]
                    // Update the existing entry with the new min/max amounts
                    database.update(
                        "MonstersInPresets",
                        Preset.minAmountKey to storable.minLevel,
                        Preset.maxAmountKey to storable.maxLevel
                    )
                        .whereArgs(
                            "${Preset.idKey} = ${preset.id} AND " +
                                    "${Monster.monsterIdKey} = ${storable.id}"
                        )
                        .exec()

                    // Remove this monster from "to be stored" as it already exists
                    // (with potentially new min/maxAmount)
                    toBeStored.removeAt(index)
                } else {
                    // Monster got removed, don't add it to toBeStored and remove it from the DB
                    toBeRemoved.add(monster)
                }
            }

            // Store the rest of the monsters to the preset
            toBeStored.forEach { entry ->
                database.insert(
                    "MonstersInPresets",
                    Preset.idKey to preset.id,
                    Monster.monsterIdKey to entry.id,
                    Preset.minAmountKey to entry.minLevel,
                    Preset.maxAmountKey to entry.maxLevel
                )
            }

            // Finally, delete all monsters that were removed
            toBeRemoved.forEach { entry ->
                database.delete(
                    "MonstersInPresets",
                    "${Preset.idKey} = ${preset.id} AND " +
                            "${Monster.monsterIdKey} = ${entry.id}",
                    null
                )
            }
        }
    }
}
