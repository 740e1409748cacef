/*
 * Stores six per-ability saving-throw flags as Realm booleans, each marked @Expose so Gson
 * includes it. The secondary constructor copies all six from a SavingThrowAbilitiesModel, and the
 * getters read them back unchanged.
 */
package abilities

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SavingThrowAbilitiesModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

open class SavingThrowAbilities(
    @Expose
    private var str: Boolean = false,
    @Expose
    private var dex: Boolean = false,
    @Expose
    private var con: Boolean = false,
    @Expose
    private var intelligence: Boolean = false,
    @Expose
    private var wis: Boolean = false,
    @Expose
    private var cha: Boolean = false
) : RealmObject() {

    /**
     * Arguments are positional, so each model field must line up with str, dex, con, intelligence,
     * wis, cha in that order.
     */
    constructor(savingThrowAbilities: SavingThrowAbilitiesModel) : this(
        savingThrowAbilities.str,
        savingThrowAbilities.dex,
        savingThrowAbilities.con,
        savingThrowAbilities.intelligence,
        savingThrowAbilities.wis,
        savingThrowAbilities.cha
    )

    fun getStrValue() = str
    fun getDexValue() = dex
    fun getConValue() = con
    fun getIntValue() = intelligence
    fun getWisValue() = wis
    fun getChaValue() = cha

}
