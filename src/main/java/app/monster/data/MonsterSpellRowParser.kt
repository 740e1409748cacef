/*
 * Turns one database row into an EditableMonster: MonsterRowParser reads the monster columns, then
 * EditableMonster.fromMonster combines that monster with the two ids given at construction.
 */
package app.monster.data

import android.database.sqlite.SQLiteDatabase
import app.models.monster.EditableMonster
import org.jetbrains.anko.db.MapRowParser

class MonsterSpellRowParser(private val database: SQLiteDatabase,
                            private val id0: Long,
                            private val id1: Long) : MapRowParser<EditableMonster> {
    override fun parseRow(columns: Map<String, Any?>): EditableMonster {
        val monster = MonsterRowParser(database).parseRow(columns)
        return EditableMonster.fromMonster(monster, id0, id1)
    }
}
