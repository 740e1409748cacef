/*
 * Weapon effect that adds one extra damage entry (dice count, die, constant and damage type) to a
 * weapon and removes it again on reversal. The dice and damage-type pickers edit `bonus` and
 * `damageType` by list position, then refresh both the parent model and this one. Nothing needs
 * saving at apply time, because reversal finds the entry by its field values.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class SetDamageEffectModel(
    @Expose var bonus: DiceRollModel = DiceRollModel(),
    @Expose var damageType: String = Weapon.DamageType.DEFAULT
) : WeaponEffectModel() {

    @Expose
    override val type: Effect.EffectType = Effect.EffectType.SET_DAMAGE

    @Expose
    override val typeStr: String = type.name

    //region Constructors
    constructor(effect: Effect) : this(
        bonus = DiceRollModel(effect.diceValue),
        damageType = effect.damageType
    )

    constructor(effect: SetDamageEffectModel) : this(
        bonus = effect.bonus.copy(),
        damageType = effect.damageType
    )
    //endregion

    //region Dice implementation
    override fun getDiceAmount() = bonus.diceAmount.nullIfZero()?.toString().orEmpty()

    override fun getDiceConstant() = bonus.constant.nullIfZero()?.toString().orEmpty()

    override fun selectDice(position: Int, parentModel: BaseModel) {
        // A picker entry that `Die.fromFormatted` cannot parse falls back to D4.
        bonus.diceType = Die.fromFormatted(dice[position]) ?: Die.D4

        // The parent model is notified first, then this model, so both views refresh after the die
        // change.
        parentModel.notifyChange()
        notifyChange()
    }

    /**
     * A die that is not in `dice` maps to position 0, so the picker always gets a valid index.
     */
    override fun selectedDicePosition() = dice.indexOf(bonus.diceType.formatted).let {
        if (it == -1) {
            0
        } else {
            it
        }
    }

    override fun setDiceAmount(amount: CharSequence) {
        // Blank or non-numeric text stores 0, and `getDiceAmount` shows 0 as an empty field.
        bonus.diceAmount = amount.toString().toIntOrNull() ?: 0
    }

    /**
     * The parameter `bonus` shadows the property, so `this.bonus` is needed to reach the dice
     * roll.
     */
    override fun setDiceConstant(bonus: CharSequence) {
        this.bonus.constant = bonus.toString().toIntOrNull() ?: 0
    }
    //endregion

    //region Damage type implementation
    override fun selectDamageType(position: Int, parentModel: BaseModel) {
        // The position must be within `damageTypes`; no bounds check is made here.
        damageType = damageTypes[position]

        parentModel.notifyChange()
        notifyChange()
    }

    override fun selectedDamageTypePosition(): Int = damageTypes.indexOf(damageType).let {
        if (it == -1) {
            0
        } else {
            it
        }
    }
    //endregion

    //region WeaponEffect implmementation
    override fun applyOn(weapon: WeaponEntity, reversalInfo: Int?) : Int? {
        // Returns null because reversal matches the entry by value and needs no saved information.
        // For example, 2 d6 +1 fire adds the entry (fire, 2, d6's formatted name, 1).
        weapon.extraDamageDice.add(WeaponDamageEntity(damageType, bonus.diceAmount, bonus.diceType.formatted, bonus.constant))
        return null
    }

    override fun reverseOn(weapon: WeaponEntity, reversalInfo: Int) {
        // `first` throws `NoSuchElementException` if no entry matches all four fields. When
        // several entries are identical, only one of them is removed. The match depends on `bonus`
        // and `damageType` being unchanged since `applyOn` ran.
        weapon.extraDamageDice.first {
            it.damageType == damageType &&
            it.damageDiceAmount == bonus.diceAmount &&
            it.damageDiceName == bonus.diceType.formatted &&
            it.damageBonus == bonus.constant
        }.let { weapon.extraDamageDice.remove(it) }
    }
    //endregion

    //region Description
    override fun description() = "Add ${bonus.formatted} $damageType to weapon dmg."
    //endregion
}
