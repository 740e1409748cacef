/*
 * Builds two observable filter lists from every stored Character record, splitting the records by
 * position between the lists; both are filled once, when the model is built.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import abilities.Character
import androidx.databinding.ObservableArrayList
import com.alrero.ddencountergenerator.MainApplication
import ui.contract.BaseModel

class SpellSearchModel : BaseModel() {

    /**
     * Each pair holds a character's id and name, in query order.
     */
    val jobs = MainApplication.component
            .realm()
            .where(Character::class.java)
            .findAll()
            .map { it.characterId to it.characterName }

    // Even-indexed jobs go to the first filter list, odd-indexed ones to the second.
    var observableClassFilters1 = ObservableArrayList<SpellClassFilterModel>().apply {
        jobs.forEachIndexed { index, job ->
            if(index % 2 == 0) {
                add(SpellClassFilterModel(job.first, job.second))
            }
        }
    }

    /**
     * For example, with five records, indices 1 and 3 land here, while 0, 2 and 4 go to the first
     * list.
     */
    var observableClassFilters2 = ObservableArrayList<SpellClassFilterModel>().apply {
        jobs.forEachIndexed { index, job ->
            if(index % 2 == 1) {
                add(SpellClassFilterModel(job.first, job.second))
            }
        }
    }
}
