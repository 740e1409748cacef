package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.RacialWeaponModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * Ability, die type and damage type are kept as strings: the ability's formatted text and the
 * die's enum name. Nothing here checks them against those enums.
 */
open class RacialWeapon(
    @Expose private var name: String = "",
    @Expose private var abilityName: String = Ability.STR.formatted,
    @Expose private var diceTypeName: String = Die.D4.name,
    @Expose private var diceAmount: Int = 0,
    @Expose private var damageType: String = Weapon.DamageType.DEFAULT
) : RealmObject() {

    /**
     * Copies all five model fields unchanged.
     */
    constructor(racialWeapon: RacialWeaponModel) : this(
        name = racialWeapon.name,
        abilityName = racialWeapon.abilityName,
        diceTypeName = racialWeapon.diceTypeName,
        diceAmount = racialWeapon.diceAmount,
        damageType = racialWeapon.damageType
    )

    fun A2(diceTypeName: String) {
        this.diceTypeName = diceTypeName
    }

    fun H2(): String {
        return diceTypeName
    }

    fun L(): Int {
        return diceAmount
    }

    fun U(diceAmount: Int) {
        this.diceAmount = diceAmount
    }

    fun c(name: String) {
        this.name = name
    }

    fun d(): String {
        return name
    }

    fun k6(abilityName: String) {
        this.abilityName = abilityName
    }

    fun s(damageType: String) {
        this.damageType = damageType
    }

    fun s4(): String {
        return abilityName
    }

    fun u(): String {
        return damageType
    }

    fun getNameValue(): String {
        return d()
    }

    fun getAbilityNameValue(): String {
        return s4()
    }

    fun getDiceAmount(): Int {
        return L()
    }

    fun getDamageType(): String {
        return u()
    }

    fun getDiceTypeNameValue(): String {
        return H2()
    }
}
