/*
 * Wraps damageDetail as a function object, so each WeaponDamageDiceModel maps to its display text.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import kotlin.jvm.internal.Lambda

internal object WeaponModelDamageDetailExtraDiceDetails : Lambda<CharSequence>(1), Function1<WeaponDamageDiceModel, CharSequence> {
    override fun invoke(it: WeaponDamageDiceModel): CharSequence {
        return it.damageDetail()
    }
}
