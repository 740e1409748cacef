/*
 * Stores one damage entry of a weapon as a Realm record: damage type, dice count, dice name and a
 * nullable flat bonus, defaulting to one die, the default damage type and a bonus of 0. One
 * constructor copies another entry field by field, and the other takes its type from the dice
 * model's damageTypeName.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel
import io.realm.RealmObject

open class WeaponDamageEntity (
        var damageType: String = Weapon.DamageType.DEFAULT,
        var damageDiceAmount: Int = 1,
        var damageDiceName: String = "",
        var damageBonus: Int? = 0

): RealmObject() {
    constructor(weapon: WeaponDamageEntity): this(
            damageType = weapon.damageType,
            damageDiceAmount = weapon.damageDiceAmount,
            damageDiceName = weapon.damageDiceName,
            damageBonus = weapon.damageBonus
    )

    constructor(weapon: WeaponDamageDiceModel): this(
            damageType = weapon.damageTypeName,
            damageDiceAmount = weapon.damageDiceAmount,
            damageDiceName = weapon.damageDiceName,
            damageBonus = weapon.damageBonus
    )
}
