package com.alrero.ddencountergenerator.charactersheet.data.model.character

import app.charactersheet.item.Item

/**
 * An entry of a character's inventory that may hold a magic item and be attuned to it.
 */
interface AttunableItem {
    val item: Item?
    var isAttuned: Boolean
}
