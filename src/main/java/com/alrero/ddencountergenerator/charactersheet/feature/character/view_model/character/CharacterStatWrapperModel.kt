/*
 * Keeps a stat only as its formatted name and turns it back into a Stat when asked.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import app.charactersheet.item.StatRecord
import app.charactersheet.item.Stat
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * Handles json serialization for [StatRecord]
 */
data class CharacterStatWrapperModel (
    @Expose var statName: String = Stat.STR.formatted
) : BaseModel() {

    constructor(statWrapper: StatRecord): this(
        statWrapper.statName
    )

    /**
     * Parses statName on every call, so a changed statName shows up in the next result.
     */
    fun getStat() = Stat.parseFormatted(statName)
}
