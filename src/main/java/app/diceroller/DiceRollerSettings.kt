/*
 * Holds the dice counts a user picks for a free roll, one count per die size from d4 to d20, each
 * with an optional upper limit. Every count change goes through a setter that calls notifyChange,
 * so observers of the ColorCustomizable base see the new values. When the user rolls,
 * applyRollAction closes the sheet and hands a copy marked USE to the click handler. The
 * DamageRollInfo side reports the nonzero counts as generic damage dice, with no bonus, no damage
 * type and fixed advantage flags.
 */
package app.diceroller

import android.view.View
import app.charactersheet.CharacterSheetFragment
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel
import com.alrero.ddencountergenerator.dices.view.DiceActivity
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.contract.BaseModel
import ui.contract.DamageRollInfo
import ui.contract.ViewClickHandler

/**
 * Being a data class, copy() rebuilds only the constructor values, so a copy starts with every
 * maxD limit back at null.
 */
data class DiceRollerSettings(
    private var d4: Int = 0,

    private var d6: Int = 0,

    private var d8: Int = 0,

    private var d10: Int = 0,

    private var d12: Int = 0,

    private var d20: Int = 0,

    private var hasAdvantage: Boolean = false,

    private var hasDisadvantage: Boolean = false,

    private val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme), DamageRollInfo
{
    // Optional upper limits per die; null means no limit
    private var maxD4: Int? = null
    private var maxD6: Int? = null
    private var maxD8: Int? = null
    private var maxD10: Int? = null
    private var maxD12: Int? = null
    private var maxD20: Int? = null

    // A null limit always allows increasing; with maxD10 = 3, d10 = 2 gives true and d10 = 3 gives
    // false.
    val canIncreaseD10 get() = maxD10?.let { d10 < it } ?: true
    val hasD10 get() = d10 > 0

    val canIncreaseD12 get() = maxD12?.let { d12 < it } ?: true
    val hasD12 get() = d12 > 0

    val canIncreaseD20 get() = maxD20?.let { d20 < it } ?: true
    val hasD20 get() = d20 > 0

    val canIncreaseD4 get() = maxD4?.let { d4 < it } ?: true
    val hasD4 get() = d4 > 0

    val canIncreaseD6 get() = maxD6?.let { d6 < it } ?: true
    val hasD6 get() = d6 > 0

    val canIncreaseD8 get() = maxD8?.let { d8 < it } ?: true
    val hasD8 get() = d8 > 0

    // Each host type is checked separately and opens its own shop; any other handler type does
    // nothing.
    fun refreshHost(parent: ViewClickHandler) {
        if (parent is CharacterSheetFragment) {
            parent.openDiceShop()
        }

        if (parent is DiceActivity) {
            parent.openShop()
        }

        if (parent is CombatActivity) {
            parent.openShop()
        }
    }

    // These methods apply no bounds; the max limits are read only by the canIncrease properties.
    fun decrementD10() {
        d10--
        notifyChange()
    }

    fun incrementD10() {
        d10++
        notifyChange()
    }

    fun decrementD12() {
        d12--
        notifyChange()
    }

    fun incrementD12() {
        d12++
        notifyChange()
    }

    fun decrementD20() {
        d20--
        notifyChange()
    }

    fun incrementD20() {
        d20++
        notifyChange()
    }

    fun decrementD4() {
        d4--
        notifyChange()
    }

    fun incrementD4() {
        d4++
        notifyChange()
    }

    fun decrementD6() {
        d6--
        notifyChange()
    }

    fun incrementD6() {
        d6++
        notifyChange()
    }

    fun decrementD8() {
        d8--
        notifyChange()
    }

    fun incrementD8() {
        d8++
        notifyChange()
    }

    val D10
        get() = d10

    val D10Text
        get() = d10.toString()

    val D12
        get() = d12

    val D12Text
        get() = d12.toString()

    val D20
        get() = d20

    // Lists the dice in order d4 through d20 and drops zero counts, so d6 = 2 and d20 = 1 give two
    // models, and all zeros give an empty list.
    override fun dices(): List<WeaponDamageDiceModel> {
        return listOf(
                WeaponDamageDiceModel(Weapon.DamageType.GENERIC, d4, Die.D4.formatted),
                WeaponDamageDiceModel(Weapon.DamageType.GENERIC, d6, Die.D6.formatted),
                WeaponDamageDiceModel(Weapon.DamageType.GENERIC, d8, Die.D8.formatted),
                WeaponDamageDiceModel(Weapon.DamageType.GENERIC, d10, Die.D10.formatted),
                WeaponDamageDiceModel(Weapon.DamageType.GENERIC, d12, Die.D12.formatted),
                WeaponDamageDiceModel(Weapon.DamageType.GENERIC, d20, Die.D20.formatted)
        ).filter { it.damageDiceAmount > 0 }
    }

    val D20Text
        get() = d20.toString()

    val D4
        get() = d4

    val D4Text
        get() = d4.toString()

    val D6
        get() = d6

    val D6Text
        get() = d6.toString()

    val D8
        get() = d8

    val D8Text
        get() = d8.toString()

    // The handler receives a copy, so later edits to this object don't change the counts it was
    // given.
    fun applyRollAction(v: View, parent: ViewClickHandler, sheet: BottomSheetDialog) {
        sheet.dismiss()

        val copy = copy()
        copy.action = BaseModel.Action.USE
        parent.onClick(v, copy)
    }

    // An empty range for a zero count adds nothing; with d6 = 2 and d20 = 1 this sums two D6 rolls
    // and one D20 roll, with no advantage applied.
    fun rollTotal() = (1..d4).map { Die.D4.roll() }.sum() +
            (1..d6).map { Die.D6.roll() }.sum() +
            (1..d8).map { Die.D8.roll() }.sum() +
            (1..d10).map { Die.D10.roll() }.sum() +
            (1..d12).map { Die.D12.roll() }.sum() +
            (1..d20).map { Die.D20.roll() }.sum()

    // Setting a limit does not lower a count already above it; null removes the limit.
    fun setMaxD10(max: Int?) {
        maxD10 = max
    }

    fun setMaxD12(max: Int?) {
        maxD12 = max
    }

    fun setMaxD20(max: Int?) {
        maxD20 = max
    }

    fun setMaxD4(max: Int?) {
        maxD4 = max
    }

    fun setMaxD6(max: Int?) {
        maxD6 = max
    }

    fun setMaxD8(max: Int?) {
        maxD8 = max
    }

    // Null or blank text gives 0 and "3" gives 3; text that isn't a whole number makes toInt throw
    // NumberFormatException.
    fun setD10(text: CharSequence?) {
        d10 = if (text.isNullOrBlank()) 0 else text.toString().toInt()
        notifyChange()
    }

    fun setD12(text: CharSequence?) {
        d12 = if (text.isNullOrBlank()) 0 else text.toString().toInt()
        notifyChange()
    }

    fun setD20(text: CharSequence?) {
        d20 = if (text.isNullOrBlank()) 0 else text.toString().toInt()
        notifyChange()
    }

    fun setD4(text: CharSequence?) {
        d4 = if (text.isNullOrBlank()) 0 else text.toString().toInt()
        notifyChange()
    }

    fun setD6(text: CharSequence?) {
        d6 = if (text.isNullOrBlank()) 0 else text.toString().toInt()
        notifyChange()
    }

    fun setD8(text: CharSequence?) {
        d8 = if (text.isNullOrBlank()) 0 else text.toString().toInt()
        notifyChange()
    }

    // The advantage flags come only from the constructor; nothing in this class changes them.
    override fun hasAdvantage() = hasAdvantage
    override fun hasDisadvantage() = hasDisadvantage

    // Rolls from this settings object never add flat bonus damage.
    override fun bonusDamage(): Int {
        return 0
    }

    // Every die here is GENERIC, so no damage type is shown.
    override fun shouldShowDamageType(): Boolean {
        return false
    }
}
