/*
 * Builds a PresetRow from one query row given as a column-name map, looking columns up by the keys
 * on Preset's companion.
 */
package preset.store

import com.alrero.ddencountergenerator.models.presets.Preset
import org.jetbrains.anko.db.MapRowParser

class PresetRowParser : MapRowParser<PresetRow> {
    override fun parseRow(columns: Map<String, Any?>): PresetRow = with(Preset) {
        val id = columns[idKey] as Long
        val name = columns[nameKey] as String
        // enabled is true only when the lockedKey column holds 1L; a null or missing id, name or
        // flag column makes its cast throw.
        val enabled = columns[lockedKey] as Long == 1L
        PresetRow(id, name, enabled)
    }
}
