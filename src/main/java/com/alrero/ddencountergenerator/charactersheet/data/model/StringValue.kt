package com.alrero.ddencountergenerator.charactersheet.data.model

import io.realm.RealmObject

/**
 * Realm record holding a single string, empty by default.
 */
open class StringValue(
    var string: String = ""
) : RealmObject() {
    val value get() = string
}
