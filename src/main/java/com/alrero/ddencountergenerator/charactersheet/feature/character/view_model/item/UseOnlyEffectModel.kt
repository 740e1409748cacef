package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import androidx.fragment.app.Fragment

/**
 * An effect that changes no stat: using it only does something on screen.
 */
abstract class UseOnlyEffectModel : EffectModel() {
    abstract fun apply(fragment: Fragment)
}
