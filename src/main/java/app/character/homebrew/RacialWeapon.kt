/*
 * Stores a race's natural weapon as a Realm object: its name, the ability it uses, the die type by
 * name, the number of dice and a damage type. The values can be filled from a RacialWeaponModel or
 * changed through the realmSet methods. Other classes read them only through the realmGet methods
 * and the get wrappers that call them.
 */
package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.RacialWeaponModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

open class RacialWeapon(
    @Expose private var name: String = "",
    @Expose private var abilityName: String = Ability.STR.formatted,
    @Expose private var diceTypeName: String = Die.D4.name,
    @Expose private var diceAmount: Int = 0,
    @Expose private var damageType: String = Weapon.DamageType.DEFAULT
) : RealmObject() {

    /**
     * Copies the model's values as given; nothing checks that diceTypeName names a Die or that
     * abilityName names an Ability.
     */
    constructor(racialWeapon: RacialWeaponModel) : this(
        name = racialWeapon.name,
        abilityName = racialWeapon.abilityName,
        diceTypeName = racialWeapon.diceTypeName,
        diceAmount = racialWeapon.diceAmount,
        damageType = racialWeapon.damageType
    )

    fun realmSetDiceTypeName(diceTypeName: String) {
        this.diceTypeName = diceTypeName
    }

    fun realmGetDiceTypeName(): String {
        return diceTypeName
    }

    fun realmGetDiceAmount(): Int {
        return diceAmount
    }

    fun realmSetDiceAmount(diceAmount: Int) {
        this.diceAmount = diceAmount
    }

    fun realmSetName(name: String) {
        this.name = name
    }

    fun realmGetName(): String {
        return name
    }

    fun realmSetAbilityName(abilityName: String) {
        this.abilityName = abilityName
    }

    fun realmSetDamageType(damageType: String) {
        this.damageType = damageType
    }

    fun realmGetAbilityName(): String {
        return abilityName
    }

    fun realmGetDamageType(): String {
        return damageType
    }

    /**
     * The fields are private, so these wrappers and the realmGet methods are the only public
     * readers, and they return the stored values unchanged.
     */
    fun getNameValue(): String {
        return realmGetName()
    }

    fun getAbilityNameValue(): String {
        return realmGetAbilityName()
    }

    fun getDiceAmount(): Int {
        return realmGetDiceAmount()
    }

    fun getDamageType(): String {
        return realmGetDamageType()
    }

    fun getDiceTypeNameValue(): String {
        return realmGetDiceTypeName()
    }
}
