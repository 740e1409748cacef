/*
 * Applies a picked cosmetic theme by passing its id to the character manager's updateColorScheme,
 * reached through the fragment's presenter.
 */
package app.charactersheet

import app.themes.CosmeticTheme

class ItemSelectedAction(private val fragment: CharacterSheetFragment): (CosmeticTheme) -> Unit {
    fun selectItem(it: CosmeticTheme) {
        fragment.presenter.characterManager.updateColorScheme(it.id)
    }

    override fun invoke(it: CosmeticTheme) {
        selectItem(it)
    }
}
