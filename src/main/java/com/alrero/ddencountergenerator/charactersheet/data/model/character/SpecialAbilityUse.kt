/*
 * Records how many uses remain for one special ability, keyed by its id string, as a Realm object
 * built from a SpecialAbilityModel.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel
import io.realm.RealmObject

open class SpecialAbilityUse(abilityId: String = "", usesLeft: Int = 0) : RealmObject() {

    constructor(specialAbilityModel: SpecialAbilityModel)
            : this(specialAbilityModel.id, specialAbilityModel.usesLeft)

    var abilityId: String = abilityId
        private set
    var usesLeft: Int = usesLeft
}
