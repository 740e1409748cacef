/*
 * Holds one applied effect as a Realm object: the effect's ID and an optional original value,
 * copied from an EffectApplicationModel or left at their defaults.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EffectApplicationModel
import io.realm.RealmObject

open class AppliedEffect(
    private var effectID: String = "",
    var originalValue: Int? = null
) : RealmObject() {

    constructor(effectApplicationModel: EffectApplicationModel) : this(
        effectApplicationModel.effectID,
        effectApplicationModel.originalValue
    )

    val effectId: String get() = effectID
    /**
     * JvmName keeps this function from clashing with the getOriginalValue getter that the public
     * originalValue property already generates.
     */
    @JvmName("readOriginalValue") fun getOriginalValue(): Int? = originalValue
    val value get() = originalValue
}
