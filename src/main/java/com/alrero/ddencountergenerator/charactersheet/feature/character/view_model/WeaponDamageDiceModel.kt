/*
 * Holds one damage-dice entry of a weapon that bound views edit and display. The position helpers
 * map stored names to spinner indexes, the select methods write a name back and call notifyChange,
 * and damageDetail builds the display text from amount, die name, bonus and damage type.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity
import com.google.gson.annotations.Expose
import app.themes.CosmeticTheme
import app.util.ParseUtils
import kotlin.math.abs

data class WeaponDamageDiceModel(
    @Expose var damageTypeName: String = Weapon.DamageType.DEFAULT,
    @Expose var damageDiceAmount: Int = 1,
    @Expose var damageDiceName: String = Die.D4.formatted,
    @Expose var damageBonus: Int? = 0,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Copies the four damage fields from a stored entity, so the model starts from saved values.
     */
    constructor(
        weapon: WeaponDamageEntity,
        colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
    ) : this(weapon.damageType, weapon.damageDiceAmount, weapon.damageDiceName, weapon.damageBonus, colorScheme)

    var shouldCollapse = false

    val dieTypes = Die.values().map { it.formatted }
    val damageTypes = Weapon.DamageType.allNames()

    fun setDamageDiceAmount(text: CharSequence) {
        damageDiceAmount = ParseUtils.parseLongOr(text.toString(), 1).toInt()
            .toInt()
    }

    /**
     * A name missing from the list falls back to position 0, the first entry.
     */
    fun selectedDieTypePosition() = dieTypes.indexOf(damageDiceName).let { if (it == -1) 0 else it }

    fun selectedDamageTypePosition() = damageTypes.indexOf(damageTypeName).let { if (it == -1) 0 else it }

    /**
     * i must be a valid index into dieTypes; notifyChange lets bound views refresh.
     */
    fun selectDieType(i: Int) {
        damageDiceName = dieTypes[i]
        notifyChange()
    }

    fun selectDamageType(i: Int) {
        damageTypeName = damageTypes[i]
        notifyChange()
    }

    val dice: Die get() {
        return Die.fromFormatted(damageDiceName) ?: Die.D4
    }

    fun damageDiceAmount(): String {
        return damageDiceAmount.toString()
    }

    /**
     * Amount 2 with bonus -3 gives the amount, the die name, " - 3" and the type in brackets;
     * amount 0 with a nonzero bonus shows only the bonus.
     */
    fun damageDetail() = if (damageDiceAmount == 0 || damageBonus == null || damageBonus == 0) {
        if (damageBonus != null && damageBonus != 0) {
            damageBonus.toString() + " ($damageTypeName)"
        } else {
            "${damageDiceAmount}${damageDiceName} ($damageTypeName)"
        }
    } else {
        "${damageDiceAmount}${damageDiceName} ${if ((damageBonus ?: 0) >= 0) "+" else "-"} ${abs(damageBonus ?: 0)} ($damageTypeName)"
    }

    /**
     * Sets both the amount and the collapse flag before the single notifyChange call.
     */
    fun delete() {
        damageDiceAmount = -1
        shouldCollapse = true
        notifyChange()
    }
}
