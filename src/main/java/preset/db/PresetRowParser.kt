/*
 * Builds a Preset from one row's column map and loads that preset's monsters through a MonsterDao
 * on the same database.
 */
package preset.db

import actiondb.MonsterDao
import android.database.sqlite.SQLiteDatabase
import com.alrero.ddencountergenerator.models.presets.Preset
import org.jetbrains.anko.db.MapRowParser

class PresetRowParser(private val database: SQLiteDatabase): MapRowParser<Preset> {
    override fun parseRow(columns: Map<String, Any?>): Preset {
        // This runs a further monster query for each parsed row, and the id column must hold a
        // Long or the cast throws.
        val monsters = MonsterDao(database).getByPreset(columns[Preset.idKey] as Long)
        return Preset(
            id = columns[Preset.idKey] as Long,
            name = columns[Preset.nameKey] as String,
            monsters = monsters,
            // The locked flag is stored as an integer column
            isLocked = (columns[Preset.lockedKey] as Long) == 1L
        )
    }

}
