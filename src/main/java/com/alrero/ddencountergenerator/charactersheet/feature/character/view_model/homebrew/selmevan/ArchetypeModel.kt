/*
 * Holds one archetype row, with its id and name, for a list. It can mark itself deleted, and it
 * forwards edits to the class screen.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import abilities.ArchetypeEntity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class ArchetypeModel(
        var id: String = "",
        var name: String = ""
) : BaseModel() {

    var shouldCollapse = false

    constructor(archetype: ArchetypeEntity) : this(archetype.id, archetype.name)

    /**
     * Deletion blanks the name and sets shouldCollapse rather than removing the row, then notifies
     * observers.
     */
    fun delete() {
        name = ""
        shouldCollapse = true
        notifyChange()
    }

    /**
     * This does nothing unless the parent is a ClassActivity; the id picks which archetype that
     * screen selects.
     */
    fun editArchetype(parent: ViewClickHandler) {
        (parent as? ClassActivity)?.selectArchetype(id)
    }
}
