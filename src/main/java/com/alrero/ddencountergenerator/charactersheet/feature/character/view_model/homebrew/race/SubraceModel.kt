/*
 * Holds a subrace's id and name for a list row, built either empty or from a RaceRealm.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race

import app.character.homebrew.RaceRealm
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class SubraceModel(
        var id: String = "",
        var name: String = ""
): BaseModel() {

    var shouldCollapse = false

    constructor(subrace: RaceRealm): this(
            subrace.id,
            subrace.name
    )


    /**
     * Clears the name and sets shouldCollapse, then calls notifyChange so bound views see both
     * changes; id is kept.
     */
    fun delete() {
        this.name = ""
        this.shouldCollapse = true

        notifyChange()
    }

    /**
     * Does nothing unless parent is a RaceActivity.
     */
    fun editSubrace(parent: ViewClickHandler) {
        (parent as? RaceActivity)?.selectSubrace(id)
    }
}
