/*
 * Contract for pushing edited races and classes; save defaults to true, so a caller that omits it
 * gets true.
 */
package app.content.realm

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel

interface HomebrewUpdateListener {
    fun updateRace(race: RaceModel, save: Boolean = true)
    fun updateClass(clazz: ClassModel, save: Boolean = true)
}
