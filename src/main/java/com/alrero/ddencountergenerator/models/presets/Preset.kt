package com.alrero.ddencountergenerator.models.presets

import app.models.monster.EditableMonster
import java.io.Serializable

/**
 * Serializable, so every field, including each EditableMonster in monsters, must itself be
 * serializable when a preset is written out.
 */
class Preset(
    val id: Long,
    val name: String,
    var monsters: List<EditableMonster>?,
    val isLocked: Boolean
): Serializable {

    /**
     * Key names stay private; callers reach them only through these getters.
     */
    companion object {
        private const val ID_KEY        = "presetID"
        private const val NAME_KEY      = "name"
        private const val LOCKED_KEY    = "isLocked"
        private const val MIN_AMOUNT_KEY = "minAmount"
        private const val MAX_AMOUNT_KEY = "maxAmount"


        fun getIdKey() = ID_KEY
        fun getNameKey() = NAME_KEY
        fun getMinAmountKey() = MIN_AMOUNT_KEY
        fun getMaxAmountKey() = MAX_AMOUNT_KEY
        fun getLockedKey() = LOCKED_KEY
    }
}
