package rowparser

import com.alrero.ddencountergenerator.models.actions.Action
import org.jetbrains.anko.db.MapRowParser

/**
 * Builds an Action from one row of the Actions table. The flags are stored as 1 or 0 and the type
 * as its label.
 */
class ActionRowParser : MapRowParser<Action> {
    override fun parseRow(columns: Map<String, Any?>): Action = Action(
        id = columns[Action.idColumn] as Long,
        monsterId = columns[Action.monsterIdColumn] as Long,
        name = columns[Action.nameColumn] as String? ?: "",
        type = Action.ActionType.fromString(columns[Action.typeColumn] as String? ?: ""),
        description = columns[Action.descriptionColumn] as String? ?: "",
        isLegendary = columns[Action.legendaryColumn] as Long? == 1L,
        isReaction = columns[Action.reactionColumn] as Long? == 1L
    )
}
