/*
 * Callbacks the class search presenter drives: showResult gets each loaded result list, followed
 * by showEmpty when that list is empty.
 */
package app.selmevan.search

import app.content.realm.HomebrewSearchHost
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel

interface ClassSearchView: HomebrewSearchHost {
    fun showEmpty()

    fun showResult(results: List<Any>)
    fun showClass(classModel: ClassModel)
    fun showMessage(message: String)
}
