/*
 * Reads and writes rows of the Party table on the given SQLite database, with one row per party
 * member. A row is filled either from a stored character sheet, whose name, level, AC and passive
 * perception are copied at insert time, or from freeform values, where a missing AC or PP is
 * stored as 0. Both read methods map each row to a PartyMember and call update() on it before
 * returning the list.
 */
package actiondb

import android.database.sqlite.SQLiteDatabase
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.models.PartyMember
import org.jetbrains.anko.db.classParser
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update

class PartyDao(
    private val database: SQLiteDatabase
) {
    // Party queries

    fun insertFromCharacterSheet(charSheetId: String): Long {
        // Looks the sheet up in Realm by its id and uses the first match.
        val charSheet = MainApplication.realmHelper().realm()
            .where(CharacterSheet::class.java)
            .equalTo("id", charSheetId)
            .findFirst()
        // Returns -1 when no sheet has that id, which is the same value the insert gives on
        // failure, so callers can test for one sentinel.
        return if (charSheet != null) {
            database.insert(
                "Party",
                "name" to charSheet.name,
                "level" to charSheet.level,
                "ac" to charSheet.ac,
                "pp" to charSheet.passivePerception,
                "char_sheet_id" to charSheetId
            )
        } else {
            -1L
        }
    }

    fun insertPlayer(name: String, level: Long, ac: Long?, pp: Long?): Long {
        return database.insert(
            "Party",
            "name" to name,
            "level" to level,
            "ac" to (ac ?: 0L),
            "pp" to (pp ?: 0L),
            "char_sheet_id" to ""
        )
    }

    fun deleteById(id: Long) {
        // The id is written straight into the WHERE clause, and nothing changes when no row has
        // it.
        database.delete("Party", "id = $id", null)
    }

    fun getAll(): List<PartyMember> {
        var members: List<PartyMember> = ArrayList()
        database.select("Party").exec {
            members = parseList(classParser<PartyMember>())
        }
        return members.map { member ->
            member.update()
            member
        }
    }

    /**
     * The argument is used as the raw WHERE clause, with no placeholders to bind.
     */
    fun query(query: String): List<PartyMember> {
        var members: List<PartyMember> = ArrayList()
        database.select("Party").whereArgs(query).exec {
            members = parseList(classParser<PartyMember>())
        }
        return members.map { member ->
            member.update()
            member
        }
    }

    fun updatePlayer(id: Long, name: String, level: Long, ac: Long?, pp: Long?) {
        // The level is sent as text, and char_sheet_id is left as it was.
        val statement = database.update(
            "Party",
            "name" to name,
            "level" to level.toString(),
            "ac" to (ac ?: 0L),
            "pp" to (pp ?: 0L)
        )
            .whereArgs("id = $id")
        statement.exec()
    }
}
