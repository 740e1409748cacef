/*
 * Holds one built-in weapon of a race as exposed, editable fields whose defaults are an empty
 * name, the STR ability, one D4 and bludgeoning damage. The ability and the die are stored as name
 * strings, and the two accessors turn them back into typed values.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew

import app.character.homebrew.RacialWeapon
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * An observable model to model intrinsic weapons the race has.
 */
data class RacialWeaponModel(
    @Expose
    var name: String = "",

    @Expose
    var abilityName: String = Ability.STR.formatted,

    @Expose
    var diceTypeName: String = Die.D4.name,

    @Expose
    var diceAmount: Int = 1,

    @Expose
    var damageType: String = Weapon.DamageType.BLUDGEONING
) : BaseModel() {

    /**
     * Copies each value from the RacialWeapon getters, in the order of the primary constructor.
     */
    constructor(racialWeapon: RacialWeapon) : this(
            racialWeapon.getNameValue(),
            racialWeapon.getAbilityNameValue(),
            racialWeapon.getDiceTypeNameValue(),
            racialWeapon.getDiceAmount(),
            racialWeapon.getDamageType()
    )

    /**
     * An unknown ability name falls back to STR, while diceType below returns null for an unknown
     * die name.
     */
    fun abilityType(): Ability = Ability.fromName(abilityName) ?: Ability.STR
    fun diceType(): Die? = Die.fromName(diceTypeName)
}
