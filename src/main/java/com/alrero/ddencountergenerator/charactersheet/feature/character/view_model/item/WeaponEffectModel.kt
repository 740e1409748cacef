package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity

/**
 * An effect that works on one weapon, which the user picks when the effect is used.
 */
abstract class WeaponEffectModel : EffectModel() {

    /**
     * Applies the effect on [weapon] and returns what [reverseOn] needs to undo it, if anything.
     */
    abstract fun applyOn(weapon: WeaponEntity, reversalInfo: Int?): Int?

    abstract fun reverseOn(weapon: WeaponEntity, reversalInfo: Int)
}
