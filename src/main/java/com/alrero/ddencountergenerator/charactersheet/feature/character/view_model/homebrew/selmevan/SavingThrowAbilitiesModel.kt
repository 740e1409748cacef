/*
 * Holds six saving throw flags, one per ability, as a data model whose fields Gson can expose. The
 * secondary constructor copies each flag from a SavingThrowAbilities through its getters. Data
 * class equality compares all six flags.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import abilities.SavingThrowAbilities
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class SavingThrowAbilitiesModel(
    @Expose var str: Boolean = false,
    @Expose var dex: Boolean = false,
    @Expose var con: Boolean = false,
    @Expose var intelligence: Boolean = false,
    @Expose var wis: Boolean = false,
    @Expose var cha: Boolean = false
) : BaseModel() {

    /**
     * The getters map one to one, with the int value stored in intelligence.
     */
    constructor(savingThrowAbilities: SavingThrowAbilities) : this(
        str = savingThrowAbilities.getStrValue(),
        dex = savingThrowAbilities.getDexValue(),
        con = savingThrowAbilities.getConValue(),
        intelligence = savingThrowAbilities.getIntValue(),
        wis = savingThrowAbilities.getWisValue(),
        cha = savingThrowAbilities.getChaValue()
    )
}
