/*
 * Contract for an optional item paired with a mutable checked flag.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import app.charactersheet.item.Item

interface SelectableItem {

    val item: Item?

    var isChecked: Boolean

}
