/*
 * Pairs a class with a chosen archetype and an optional subtype, and sends all three models to
 * whichever screen asked for them. The display name prefers the subtype when one is given.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import com.alrero.ddencountergenerator.charactersheet.feature.edit_character.EditCharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class ClassArchetypeSubtypeModel(
    val classModel: ClassModel,
    val archetypeModel: ClassModel,
    val subtypeModel: ClassModel?
) : BaseModel() {

    val nameString = if (subtypeModel != null) subtypeModel.name else archetypeModel.name

    /**
     * The two type checks are separate ifs, so a parent that is neither activity gets no call.
     */
    fun showArchetypeInfo(parent: ViewClickHandler) {
        if (parent is HomebrewActivity) {
            parent.showClassSheet(classModel, archetypeModel, subtypeModel)
        }
        if (parent is EditCharacterActivity) {
            parent.forwardClassSelection(classModel, archetypeModel, subtypeModel)
        }
    }
}
