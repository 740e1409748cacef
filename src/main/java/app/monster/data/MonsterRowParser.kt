/*
 * Builds one Monster from a database row given as a map from column name to value, and loads that
 * monster's traits and actions from the same database through TraitDao and ActionDao. Whole-number
 * columns are read as Long and text as String. Only the optional text columns and the photo are
 * cast as nullable, so a missing or mistyped required column throws instead of producing a partly
 * filled monster.
 */
package app.monster.data

import actiondb.ActionDao
import actiondb.TraitDao
import android.database.sqlite.SQLiteDatabase
import com.alrero.ddencountergenerator.models.monsters.HP
import com.alrero.ddencountergenerator.models.monsters.Monster
import org.jetbrains.anko.db.MapRowParser

/**
 * Holds the database only so each parsed row can query its own traits and actions. That means two
 * extra lookups for every row parsed.
 */
class MonsterRowParser(private val database: SQLiteDatabase): MapRowParser<Monster> {
    override fun parseRow(columns: Map<String, Any?>): Monster {
        val traitDao = TraitDao(database)
        // The row's id ties it to its traits and actions. It must be an integer column, because a
        // null or non-Long value throws here before any lookup runs.
        val traits = traitDao.getTraitsByMonsterId(columns[Monster.idKey] as Long)

        val actionDao = ActionDao(database)
        val actions = actionDao.getActionsForMonster(columns[Monster.idKey] as Long)

        // Arguments are positional, so this order must match the Monster constructor field by
        // field. A swapped pair of Long columns, such as str and dex, would still compile.
        return Monster(
            columns[Monster.idKey] as Long,
            columns[Monster.nameKey] as String,
            columns[Monster.acKey] as Long,
            HP.parse(columns[Monster.hpKey] as String),
            columns[Monster.xpKey] as Long,
            columns[Monster.crKey] as String,
            columns[Monster.typeKey] as String,
            columns[Monster.alignmentKey] as String,
            columns[Monster.strKey] as Long,
            columns[Monster.dexKey] as Long,
            columns[Monster.conKey] as Long,
            columns[Monster.intKey] as Long,
            columns[Monster.wisKey] as Long,
            columns[Monster.chaKey] as Long,
            columns[Monster.sizeKey] as String,
            columns[Monster.speedKey] as Long,
            columns[Monster.burrowKey] as Long,
            columns[Monster.climbKey] as Long,
            columns[Monster.flyKey] as Long,
            columns[Monster.swimKey] as Long,
            columns[Monster.tagKey] as String?,
            columns[Monster.conditionImmunitiesKey] as String?,
            columns[Monster.damageImmunitiesKey] as String?,
            columns[Monster.resistancesKey] as String?,
            columns[Monster.vulnerabilitiesKey] as String?,
            columns[Monster.languagesKey] as String?,
            columns[Monster.savingThrowsKey] as String?,
            columns[Monster.sensesKey] as String?,
            columns[Monster.skillsKey] as String?,
            columns[Monster.lockedKey] as Long == 1L,
            columns[Monster.photoKey] as String?,
            traits,
            actions)
    }
}
