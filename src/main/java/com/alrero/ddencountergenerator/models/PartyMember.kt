package com.alrero.ddencountergenerator.models

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose

/**
 * A player of the party (table Party). The constructor follows the table's column order, because
 * the rows are read with classParser. A member linked to a character sheet (charSheetId not
 * blank) takes its name, level, AC and passive perception from that sheet in update().
 */
class PartyMember(
    @Expose var id: Long,
    @Expose var name: String,
    @Expose var level: Long,
    @Expose var ac: Long,
    @Expose var pp: Long,
    @Expose var charSheetId: String
) : Combatant(PARTY_MEMBER_TYPE_KEY) {

    /**
     * The linked character sheet, or null when there is none or it no longer exists.
     */
    val character: CharacterSheet?
        get() = if (charSheetId.isBlank()) null else MainApplication.component.realm
            .where(CharacterSheet::class.java).equalTo("id", charSheetId).findFirst()

    /**
     * Reloads the values of a linked member from its character sheet.
     */
    fun update() {
        character?.let {
            name = it.name
            level = it.level.toLong()
            ac = it.ac.toLong()
            pp = it.passivePerception.toLong()
        }
    }

    companion object {
        const val PARTY_MEMBER_TYPE_KEY = "PartyMember"
    }
}
