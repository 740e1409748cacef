package app.charactersheet

import app.themes.Item

/**
 * Passes only the picked item's id to the character manager.
 */
class ItemSelectedAction(private val fragment: CharacterSheetFragment): (Item) -> Unit {
    fun selectItem(it: Item) {
        fragment.presenter.characterManager.selectItem(it.id)
    }

    override fun invoke(it: Item) {
        selectItem(it)
    }
}
