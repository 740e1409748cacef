/*
 * Weapon effect that adds a fixed number to a weapon's extra attack bonus and undoes it by writing
 * back the value saved when it was applied. The number is edited as text through the dice-constant
 * field.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.google.gson.annotations.Expose

data class SetAttackEffectModel(
    @Expose var bonus: Int = 0
) : WeaponEffectModel() {

    @Expose
    override val type: Effect.EffectType = Effect.EffectType.SET_ATTACK

    @Expose
    override val typeStr: String = type.name

    //region Constructors
    constructor(effect: Effect) : this(
        bonus = effect.amount
    )

    constructor(effect: SetAttackEffectModel) : this(
        bonus = effect.bonus
    )
    //endregion

    //region Description
    override fun description() = "Add $bonus to weapon atk."
    //endregion

    //region WeaponEffectModel implementation
    // Returns the previous attack bonus so it can be restored on reversal
    override fun applyOn(weapon: WeaponEntity, reversalInfo: Int?): Int?
            = weapon.extraAttackBonus.let {
                // The lambda's `it` holds the value read before this addition. For example, with
                // an extra bonus of 2 and `bonus` 3, the field becomes 5 and 2 is returned.
                weapon.extraAttackBonus = weapon.extraAttackBonus + bonus
                // This `return` leaves `applyOn` itself, not only the `let` block.
                return it
            }

    /**
     * Sets the field back to the saved value instead of subtracting `bonus`, so any change made to
     * the field after this effect was applied is also undone.
     */
    override fun reverseOn(weapon: WeaponEntity, reversalInfo: Int) { weapon.extraAttackBonus = reversalInfo }
    //endregion

    //region Stat constant implementation
    override fun getDiceConstant(): String = bonus.nullIfZero()?.toString().orEmpty()

    override fun setDiceConstant(amount: CharSequence) {
        // Blank or non-numeric text stores 0, which `getDiceConstant` then shows as an empty
        // string.
        bonus = amount.toString().toIntOrNull() ?: 0
    }
    //endregion
}
