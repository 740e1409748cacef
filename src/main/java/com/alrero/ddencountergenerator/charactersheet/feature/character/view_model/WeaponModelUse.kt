/*
 * Adapts a WeaponModel to DamageRollInfo for its to-hit roll. The advantage flags and the bonus
 * come from the model, and the dice list holds one d20 entry.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.contract.BaseModel
import ui.contract.DamageRollInfo

class WeaponModelUse internal constructor(
    private val sheet: BottomSheetDialog,
    private val model: WeaponModel
) : BaseModel(), DamageRollInfo {
    override fun hasAdvantage(): Boolean {
        return model.hasAdvantage
    }

    override fun hasDisadvantage(): Boolean {
        return model.hasDisadvantage
    }

    override fun hasAdvantageOrDisadvantageThroughEffect(): Boolean {
        return false
    }

    override fun shouldShowDamageType(): Boolean {
        return true
    }

    override fun bonusDamage(): Int {
        return model.attackBonusRaw()
    }

    /**
     * The to-hit label goes in the damage type slot, which shouldShowDamageType keeps visible.
     * Amount 1 and bonus 0 come from the constructor defaults, and the model's colour scheme is
     * passed on.
     */
    override fun dices(): List<WeaponDamageDiceModel> {
        return listOf(
            WeaponDamageDiceModel(
                sheet.context.getString(R.string.to_hit),
                damageDiceName = Die.D20.formatted,
                colorScheme = model.colorScheme
            )
        )
    }
}
