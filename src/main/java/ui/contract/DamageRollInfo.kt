package ui.contract

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel

interface DamageRollInfo {
    fun dices(): List<WeaponDamageDiceModel>

    fun shouldShowDamageType(): Boolean

    fun bonusDamage(): Int

    /**
     * Separate flags; nothing here prevents both advantage and disadvantage being true.
     */
    fun hasAdvantage(): Boolean

    fun hasDisadvantage(): Boolean

    /**
     * Whether an active magic effect grants advantage or disadvantage; a source without effects
     * has none.
     */
    fun hasAdvantageOrDisadvantageThroughEffect(): Boolean = false
}
