/*
 * Builds a CharacterRepository for a fixed id, then wraps it in a CharacterSheetPresenter.
 */
package app.themes

import app.charactersheet.CharacterSheetPresenter
import io.realm.Realm

class ManagerFactory(private val id: String) {

    fun createManager(realm: Realm) = CharacterRepository(realm, id)
    /**
     * Expects the repository returned by createManager.
     */
    fun createStore(manager: CharacterRepository) = CharacterSheetPresenter(manager)

}
