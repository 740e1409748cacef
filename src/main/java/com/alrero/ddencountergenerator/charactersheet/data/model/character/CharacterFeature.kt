/*
 * Persists one character feature as a Realm object: name, description, current and maximum
 * quantity, and whether it is active.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import io.realm.RealmObject

open class CharacterFeature(
    private var name: String = "",
    private var description: String = "",
    private var quantity: Int = 1,
    private var maxQuantity: Int = 1,
    private var active: Boolean = false
) : RealmObject()
