package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet

/**
 * Represents an [EffectModel] that can be applied to a creature directly.
 *
 * Requires that the specific effect is linked to a specific stat or verb of the character.
 */
abstract class CharacterEffectModel : EffectModel() {

    /**
     * Applies the effect on the [character]. If some value is provided by [extra], use that
     * instead of the default modifier for this effect.
     */
    abstract fun applyOn(character: CharacterSheet, extra: Int? = null): Int?

    /**
     * Undoes the effect provided by this model on the [character] using the provided [value].
     * Returns null if not applicable for this effect.
     */
    abstract fun reverseOn(character: CharacterSheet, value: Int): Int?
}
