/*
 * Copies one character's id, names, description, image and inspiration into a card when built;
 * cards with equal ids count as the same entry.
 */
package charactermodel

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import ui.contract.ImageItem
import java.text.DateFormat

/**
 * One character card of the character list.
 */
class HostHandler(character: CharacterSheet) : ColorCustomizable(character.equippedColorScheme), ImageItem {
    val id: String = character.id
    override val name: String = character.name
    val firstName: String = character.firstName
    val description: String = character.description
    /**
     * Uses the default locale's default date style.
     */
    val created: String = DateFormat.getDateInstance().format(character.created)
    /**
     * A missing image URL or path becomes an empty string rather than null.
     */
    override val imageUrl: String = character.imageUrl ?: ""
    override val imagePath: String = character.imagePath ?: ""
    override val isInspired: Boolean = character.hasInspiration

    override fun isSameAs(model: ui.contract.BaseModel): Boolean = model is HostHandler && model.id == id
}
