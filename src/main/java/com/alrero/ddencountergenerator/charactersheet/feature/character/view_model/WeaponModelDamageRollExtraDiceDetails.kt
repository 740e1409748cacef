/*
 * Maps a WeaponDamageDiceModel to compact roll text, with the die name lowercased in the default
 * locale and a spaced sign before the bonus.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

internal object WeaponModelDamageRollExtraDiceDetails : Lambda<CharSequence>(1), Function1<WeaponDamageDiceModel, CharSequence> {

    override fun invoke(it: WeaponDamageDiceModel): CharSequence {
        // Amount 0 gives only the bonus; amount 3 with bonus -2 gives 3, the lowercased die name
        // and " - 2".
        return if (it.damageDiceAmount == 0) {
            "${it.damageBonus}"
        } else {
            val bonusModifier = if (it.damageBonus == 0) "" else {
                val signum = if ((it.damageBonus ?: 0) >= 0) "+" else "-"
                " $signum ${abs(it.damageBonus ?: 0)}"
            }
            "${it.damageDiceAmount}${it.damageDiceName.lowercase(Locale.getDefault())}$bonusModifier"
        }
    }
}
