package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONProficiencyModel
import io.realm.RealmObject

/**
 * A named proficiency of one kind (Realm table "Proficiency"); typeName holds the [Kind] name.
 */
open class Proficiency(
    var typeName: String = "",
    var name: String = ""
) : RealmObject() {

    constructor(model: GSONProficiencyModel) : this(model.typeName, model.name)

    val type: Kind get() = Kind.valueOf(typeName)

    enum class Kind {
        ARMOR, WEAPON, TOOL, LANGUAGE, SKILL
    }
}
