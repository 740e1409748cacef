/*
 * Serializable preset with an id, a name, a lock flag and an optional monster list, plus key
 * strings such as "presetID" in the companion for storage lookups.
 */
package com.alrero.ddencountergenerator.models.presets

import app.models.monster.EditableMonster
import com.google.gson.annotations.Expose
import java.io.Serializable

class Preset(
    @Expose val id: Long,
    @Expose val name: String,
    var monsters: List<EditableMonster>?,
    @Expose val isLocked: Boolean
): Serializable {

    companion object {
        private const val ID_KEY        = "presetID"
        private const val NAME_KEY      = "name"
        private const val LOCKED_KEY    = "isLocked"
        private const val MIN_AMOUNT_KEY = "minAmount"
        private const val MAX_AMOUNT_KEY = "maxAmount"


        val idKey = ID_KEY
        val nameKey = NAME_KEY
        val minAmountKey = MIN_AMOUNT_KEY
        val maxAmountKey = MAX_AMOUNT_KEY
        val lockedKey = LOCKED_KEY
    }
}
