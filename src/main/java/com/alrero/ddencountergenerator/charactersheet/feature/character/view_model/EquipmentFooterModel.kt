package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import ui.contract.BaseModel

/**
 * The row below the sheet's equipment; it opens the full list when there is more than the sheet
 * shows.
 */
data class EquipmentFooterModel(
    val equipmentSize: Int = 0,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    fun showAllItemsText(): String =
        if (equipmentSize > CoinModel.Type.values().size) "Show all $equipmentSize items" else "Add equipment"

    override fun isSameAs(model: BaseModel): Boolean = model is EquipmentFooterModel
}
