package com.alrero.ddencountergenerator.models.actions

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * One action of a monster. Stored in the Actions table (column names below) and shared in monster
 * JSON through its @Expose fields.
 */
@Keep
class Action(
    @Expose val id: Long,
    @Expose val monsterId: Long,
    @Expose val name: String,
    @Expose val type: ActionType,
    @Expose val description: String,
    @Expose val isLegendary: Boolean,
    @Expose val isReaction: Boolean
) : Serializable {

    fun nameHtml(): String = "<b>$name</b>"

    /**
     * toString gives the label, which must match the entries of R.array.action_type_array.
     */
    enum class ActionType(val label: String) {
        MELEE("Melee"),
        RANGED("Ranged"),
        SPELL("Spell"),
        OTHER("Other");

        override fun toString(): String = label

        companion object {
            /**
             * Matches the label or the name, ignoring case; anything else is OTHER.
             */
            fun fromString(string: String): ActionType =
                values().firstOrNull { it.label.equals(string, true) || it.name.equals(string, true) } ?: OTHER
        }
    }

    companion object {
        const val idColumn = "actionID"
        const val monsterIdColumn = "monsterID"
        const val nameColumn = "name"
        const val typeColumn = "type"
        const val descriptionColumn = "description"
        const val legendaryColumn = "isLegendary"
        const val reactionColumn = "isReaction"
        const val countKey = "count"

        // Query parameter names of a monster link's action entries
        const val nameKey = "name"
        const val typeKey = "type"
        const val descriptionKey = "description"
        const val firstFlagKey = "isLegendary"
        const val secondFlagKey = "isReaction"
    }
}
