/*
 * Maps a database row to a MonsterSummary by reading five columns under Monster's key names.
 */
package app.monster.summary

import com.alrero.ddencountergenerator.models.monsters.Monster
import org.jetbrains.anko.db.MapRowParser

class MonsterSummaryParser : MapRowParser<MonsterSummary> {
    override fun parseRow(columns: Map<String, Any?>): MonsterSummary {
        // Every column must be present, non-null and of the cast type (Long or String), or the
        // cast throws.
        val id = columns[Monster.idKey] as Long
        val name = columns[Monster.nameKey] as String
        val type = columns[Monster.typeKey] as String
        val cr = columns[Monster.crKey] as String
        val xp = columns[Monster.xpKey] as Long

        return MonsterSummary(id, name, type, cr, xp)
    }
}
