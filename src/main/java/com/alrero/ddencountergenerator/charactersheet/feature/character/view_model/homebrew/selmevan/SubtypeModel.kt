/*
 * Holds a class subtype's id and name for display. It can be blanked and collapsed, or edited
 * through a ClassActivity.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import abilities.ArchetypeEntity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class SubtypeModel(var id: String = "", var name: String = "") : BaseModel() {
    constructor(subtype: ArchetypeEntity) : this(subtype.id, subtype.name)
    constructor(subtype: SubtypeModel) : this(subtype.id, subtype.name)

    var shouldCollapse: Boolean = false

    /**
     * Keeps the id but clears the name and marks the item collapsed, then notifies bound views.
     */
    fun delete() {
        name = ""
        shouldCollapse = true
        notifyChange()
    }

    fun editSubtype(parent: ViewClickHandler) {
        (parent as? ClassActivity)?.selectSubtype(id)
    }
}
