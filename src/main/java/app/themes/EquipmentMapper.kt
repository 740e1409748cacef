package app.themes

import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.FooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import ui.contract.BaseModel

/**
 * The rows of the equipment screen: its header, every entry in stored order and a footer. The
 * entries start at row 1, which the screen's reordering relies on.
 */
object EquipmentMapper {
    fun map(character: CharacterSheet): List<BaseModel> {
        val theme = character.equippedColorScheme
        return listOf<BaseModel>(HeaderModel(HeaderModel.Section.EQUIPMENT, 0, R.menu.menu_character_equipment, colorScheme = theme)) +
                character.equipment.mapIndexed { index, entity -> EquipmentModel(entity, index, theme) } +
                FooterModel(HeaderModel.Section.EQUIPMENT, theme)
    }
}
