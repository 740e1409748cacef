/*
 * Reads and writes rows of the "Actions" table, each tied to a monster by its monster id column,
 * through Anko's query helpers on the supplied SQLiteDatabase. Boolean flags are stored as 1L or
 * 0L, and each filter is built by putting the id straight into the where string.
 */
package actiondb

import android.database.sqlite.SQLiteDatabase
import com.alrero.ddencountergenerator.models.actions.Action
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import rowparser.ActionRowParser

class ActionDao(private val database: SQLiteDatabase) {
	
	/**
	 * Starts with an empty list, which exec replaces with the rows parsed by ActionRowParser.
	 */
	fun getActionsForMonster(monsterId: Long): List<Action> {
		var actions: List<Action> = ArrayList()
		database.select("Actions")
				.whereArgs("${Action.monsterIdColumn} = $monsterId")
				.exec { actions = parseList(ActionRowParser()) }
		return actions
	}
	
	/**
	 * The row id comes from the monsterId argument, not action.monsterId; the result is the Long
	 * returned by the insert.
	 */
	fun insertAction(monsterId: Long, action: Action) = database.insert(
			"Actions",
			Action.monsterIdColumn to monsterId,
			Action.nameColumn to action.name,
			Action.typeColumn to action.type.toString(),
			Action.descriptionColumn to action.description,
			Action.legendaryColumn to (if (action.isLegendary) 1L else 0L),
			Action.reactionColumn to (if (action.isReaction) 1L else 0L)
	)
	
	/**
	 * Matches the row by action.id and overwrites every column, including the monster id, from the
	 * passed action.
	 */
	fun replaceAction(action: Action) {
		database.update(
				"Actions",
				Action.monsterIdColumn to action.monsterId,
				Action.nameColumn to action.name,
				Action.typeColumn to action.type.toString(),
				Action.descriptionColumn to action.description,
				Action.legendaryColumn to (if (action.isLegendary) 1L else 0L),
				Action.reactionColumn to (if (action.isReaction) 1L else 0L)
		).whereArgs("${Action.idColumn} = ${action.id}")
				.exec()
	}
	
	/**
	 * The where arguments are null because the id is already part of the clause.
	 */
	fun deleteAction(id: Long) {
		database.delete("Actions", "${Action.idColumn} = $id", null)
	}
	
	fun deleteActionsByMonsterId(monsterId: Long) {
		database.delete("Actions", "${Action.monsterIdColumn} = $monsterId", null)
	}
}
