/*
 * Stores monsters in the SQLite "Monsters" table through Anko's query helpers and keeps each
 * monster's traits and actions in step through TraitDao and ActionDao. Inserting writes the
 * monster row first and uses its new row id as the owner key for the child rows. Reads turn
 * cursors into objects through row parser classes. Summary queries fetch only id, name, type, CR
 * and XP, sorted by name. An update rewrites the row by id, then syncs the child rows by comparing
 * stored ids with the ids on the monster.
 */
package actiondb

import android.database.sqlite.SQLiteDatabase
import app.models.monster.EditableMonster
import app.monster.data.MonsterRowParser
import app.monster.data.MonsterSpellRowParser
import app.monster.summary.MonsterSummary
import app.monster.summary.MonsterSummaryParser
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.models.traits.Trait
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.rowParser
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update

/**
 * Every method that touches traits or actions builds a new TraitDao or ActionDao over the same
 * database handle, so all of the work goes through one connection.
 */
class MonsterDao(private val database: SQLiteDatabase) {

    fun insert(monster: Monster): Long {
        // HP is stored as text and the locked flag as 1 or 0. The row id that SQLite returns is
        // used as the owner id for every trait and action inserted below. SQLite returns -1 when
        // the insert fails.
        val id = database.insert("Monsters",
                Monster.nameKey to monster.name,
                Monster.acKey to monster.ac,
                Monster.hpKey to monster.hp.toString(),
                Monster.xpKey to monster.xp,
                Monster.crKey to monster.cr,
                Monster.typeKey to monster.type,
                Monster.alignmentKey to monster.alignment,
                Monster.strKey to monster.str,
                Monster.dexKey to monster.dex,
                Monster.conKey to monster.con,
                Monster.intKey to monster.int,
                Monster.wisKey to monster.wis,
                Monster.chaKey to monster.cha,
                Monster.sizeKey to monster.size,
                Monster.speedKey to monster.speed,
                Monster.burrowKey to monster.burrowSpeed,
                Monster.climbKey to monster.climbSpeed,
                Monster.flyKey to monster.flySpeed,
                Monster.swimKey to monster.swimSpeed,
                Monster.tagKey to monster.tag,
                Monster.savingThrowsKey to monster.savingThrows,
                Monster.vulnerabilitiesKey to monster.vulnerabilities,
                Monster.resistancesKey to monster.resistances,
                Monster.damageImmunitiesKey to monster.damageImmunities,
                Monster.conditionImmunitiesKey to monster.conditionImmunities,
                Monster.languagesKey to monster.languages,
                Monster.skillsKey to monster.skills,
                Monster.sensesKey to monster.senses,
                Monster.lockedKey to if (monster.isLocked) 1L else 0L,
                Monster.photoKey to monster.photo)

        // A null list is skipped and an empty list inserts nothing, so the monster row can exist
        // without any child rows.
        monster.specialTraits?.let { it.forEach { TraitDao(database).insertTrait(id, it) } }
        monster.actions?.let { it.forEach { ActionDao(database).insertAction(id, it) } }
        return id
    }

    /**
     * Copies the monster, appends " (1)" to its name, clears the lock and stores the copy as a new
     * row. For example, "Goblin" becomes "Goblin (1)", and duplicating that copy gives "Goblin (1)
     * (1)". The result is read back by the new id, so it is null when no row is found.
     */
    fun duplicate(monster: Monster): Monster? {
        val dup = monster.copy()
        dup.name = monster.name + " (1)"
        dup.isLocked = false
        return getById(insert(dup.copy()))
    }

    /**
     * Removes the monster row, every preset membership keyed by the same id column, and the
     * monster's traits and actions.
     */
    fun delete(id: Long) {
        database.delete("Monsters", "${Monster.idKey} = $id", null)
        database.delete("MonstersInPresets", "${Monster.idKey} = $id", null)
        TraitDao(database).deleteByMonsterId(id)
        ActionDao(database).deleteActionsByMonsterId(id)
    }

    fun getAllSummaries(): List<MonsterSummary> {
        // Only the five summary columns are read, sorted by name in ascending order.
        return database.select("Monsters", Monster.idKey, Monster.nameKey, Monster.typeKey, Monster.crKey, Monster.xpKey)
                .orderBy(Monster.nameKey, SqlOrderDirection.ASC)
                .exec {
                    parseList(MonsterSummaryParser())
                }
    }

    fun getUnlocked(): List<Monster> {
        // Returns full monsters whose locked column compares equal to false. MonsterRowParser is
        // given the database handle along with each row.
        return database.select("Monsters")
                .whereSimple("${Monster.lockedKey} = false")
                .exec {
                    parseList(MonsterRowParser(database))
                }
    }

    fun getDatabase(): SQLiteDatabase {
        return database
    }

    /**
     * Returns null when no row has this id.
     */
    fun getById(id: Long): Monster? {
        return database.select("Monsters")
                .whereSimple("${Monster.idKey} = $id")
                .parseList(MonsterRowParser(database)).firstOrNull()
    }

    /**
     * Loads one object per membership row, in the order the membership query returns them. Each
     * object carries that row's count and current values.
     */
    fun getByPreset(presetId: Long): List<EditableMonster> {
        val monsters = mutableListOf<EditableMonster>()
        // The first column is skipped; the preset id comes from the query itself
        val monstersInPreset = database.select("MonstersInPresets")
                .whereSimple("${Preset.idKey} = $presetId")
                .exec {
                    // The parser takes exactly four Long columns: an unused first column, then the
                    // monster id, count and current. For example, the row (x, 7, 3, 1) becomes
                    // ((presetId, 7), (3, 1)).
                    parseList(rowParser { _: Long, monsterId: Long, count: Long, current: Long ->
                        Pair(Pair(presetId, monsterId), Pair(count, current))
                    })
                }

        monstersInPreset.forEach {
            database.select("Monsters")
                    .whereSimple("${Monster.idKey} = ${it.first.second}")
                    .exec {
                        // first() throws NoSuchElementException if a membership row points to a
                        // monster id that has no row in Monsters.
                        monsters.add(parseList(MonsterSpellRowParser(database, it.second.first, it.second.second)).first())
                    }
        }

        return monsters
    }

    /**
     * The query string becomes the WHERE clause text exactly as given, so callers pass a complete
     * SQL condition. Columns and order match getAllSummaries.
     */
    fun search(query: String): List<MonsterSummary> {
        return database.select("Monsters",
                Monster.idKey, Monster.nameKey, Monster.typeKey, Monster.crKey, Monster.xpKey)
                .whereSimple(query)
                .orderBy(Monster.nameKey, SqlOrderDirection.ASC)
                .exec {
                    parseList(MonsterSummaryParser())
                }
    }

    fun update(monster: Monster) {
        // Writes every column to the row whose id equals monster.id. Rows with any other id are
        // left untouched.
        database.update("Monsters",
                Monster.nameKey to monster.name,
                Monster.acKey to monster.ac,
                Monster.hpKey to monster.hp.toString(),
                Monster.xpKey to monster.xp,
                Monster.crKey to monster.cr,
                Monster.typeKey to monster.type,
                Monster.alignmentKey to monster.alignment,
                Monster.strKey to monster.str,
                Monster.dexKey to monster.dex,
                Monster.conKey to monster.con,
                Monster.intKey to monster.int,
                Monster.wisKey to monster.wis,
                Monster.chaKey to monster.cha,
                Monster.sizeKey to monster.size,
                Monster.speedKey to monster.speed,
                Monster.burrowKey to monster.burrowSpeed,
                Monster.climbKey to monster.climbSpeed,
                Monster.flyKey to monster.flySpeed,
                Monster.swimKey to monster.swimSpeed,
                Monster.tagKey to monster.tag,
                Monster.savingThrowsKey to monster.savingThrows,
                Monster.vulnerabilitiesKey to monster.vulnerabilities,
                Monster.resistancesKey to monster.resistances,
                Monster.damageImmunitiesKey to monster.damageImmunities,
                Monster.conditionImmunitiesKey to monster.conditionImmunities,
                Monster.languagesKey to monster.languages,
                Monster.skillsKey to monster.skills,
                Monster.sensesKey to monster.senses,
                Monster.lockedKey to if (monster.isLocked) 1L else 0L,
                Monster.photoKey to monster.photo)
                .whereSimple("${Monster.idKey} = ${monster.id}")
                .exec()

        // Stored items missing from the monster are deleted; items not yet stored are inserted
        monster.specialTraits?.let {
            // toSync starts as a copy of the monster's list. Each stored trait with a matching id
            // is removed from toSync; each stored trait without a match goes into toDelete. For
            // example, with stored ids {1, 2, 3} and monster ids {2, 3, new}, the trait "new" is
            // inserted and trait 1 is deleted. Matched traits are only removed from toSync, so
            // their stored contents are not rewritten.
            val toSync = it.toMutableList()

            val current = TraitDao(database).getTraitsByMonsterId(monster.id)
            val toDelete = mutableListOf<Trait>()
            current.forEach {
                val i = toSync.indexOfFirst { s -> s.id == it.id }
                if (i != -1) {
                    toSync.removeAt(i)
                } else {
                    toDelete.add(it)
                }
            }
            toSync.forEach { TraitDao(database).insertTrait(monster.id, it) }
            toDelete.forEach { TraitDao(database).deleteById(it.id) }
        }

        // Actions follow the same pattern. A null action list leaves the stored actions unchanged,
        // and new actions are inserted before the stale ones are deleted.
        monster.actions?.let {
            val toSync = it.toMutableList()

            val current = ActionDao(database).getActionsForMonster(monster.id)
            val toDelete = mutableListOf<Action>()
            current.forEach {
                val i = toSync.indexOfFirst { s -> s.id == it.id }
                if (i != -1) {
                    toSync.removeAt(i)
                } else {
                    toDelete.add(it)
                }
            }
            toSync.forEach { ActionDao(database).insertAction(monster.id, it) }
            toDelete.forEach { ActionDao(database).deleteAction(it.id) }
        }
    }
}
