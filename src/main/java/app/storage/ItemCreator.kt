package app.storage

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel

/**
 * When the caller leaves requiresAttunement out, it is true.
 */
interface ItemCreator {

    /**
     * Creates a custom item from [model].
     */
    fun createCustomItem(model: ItemModel, requiresAttunement: Boolean = true)

}
