/*
 * Backs the header card of a character sheet: name, level line, picture, inspiration and the menus
 * that lead to other sheets. Most actions return a copy tagged with an Action such as UPDATE,
 * CONTEXT_MENU, SHARE or COPY, and the receiver acts on that tag. Name editing runs editName, then
 * input into edittedName, then update. The image URL is typed through setImageUrl, checked with
 * validateNewUrl and applied by updateImage. Properties declared in the body are not part of
 * copy(), so a copy gets them back at their defaults.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.view.View
import app.charactersheet.CharacterSheetFragment
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.contract.BaseModel
import ui.contract.ImageItem
import ui.contract.ViewClickHandler

/**
 * The sheet's header card: picture, name, inspiration and the entries to the other sheets.
 */
data class AvatarModel(
    override var name: String = "",
    val description: String = "",
    override var imageUrl: String = "",
    override var imagePath: String = "",
    override var isInspired: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme), ImageItem {

    /**
     * Nulls become empty strings, and the description gets the level in front: level 5 with "Elf
     * Wizard" gives "Level 5 Elf Wizard".
     */
    constructor(character: CharacterSheet) : this(
        character.name,
        "Level ${character.level} ${character.description}",
        character.imageUrl ?: "",
        character.imagePath ?: "",
        character.hasInspiration,
        character.equippedColorScheme
    )

    /**
     * The menu the next CONTEXT_MENU action opens: the avatar's own or the time-of-day one.
     */
    var menuRes: Int = R.menu.menu_character_avatar

    /**
     * Only editName and update change this flag, which isEditable reports.
     */
    var isNameEditable: Boolean = false
        private set
    /**
     * Starts as the current name, and editName resets it each time editing starts.
     */
    var edittedName: String = name
    private var newUrl: String = imageUrl
    /**
     * Body property, so copies made by the action methods start without a callback.
     */
    private var getImageFromGalleryCallback: (() -> Unit)? = null

    fun setGetImageFromGalleryCallback(callback: (() -> Unit)?) {
        getImageFromGalleryCallback = callback
    }

    override fun isEditable(): Boolean = isNameEditable

    fun editName(): Boolean {
        edittedName = name
        isNameEditable = true
        notifyChange()
        return true
    }

    /**
     * Saves the edited name; an empty name keeps the old one.
     */
    fun update(): AvatarModel {
        // Blank input leaves the name as it was, and other input is trimmed: "  Ann " becomes
        // "Ann".
        if (isNameEditable && edittedName.isNotBlank()) name = edittedName.trim()
        isNameEditable = false
        notifyChange()
        return copy().apply { action = Action.UPDATE }
    }

    /**
     * menuRes is set on the copy because copy() resets it.
     */
    fun menu(): AvatarModel = copy().apply {
        action = Action.CONTEXT_MENU
        menuRes = R.menu.menu_character_avatar
    }

    fun toggleDaytimeLifecycle(): AvatarModel = copy().apply {
        action = Action.CONTEXT_MENU
        menuRes = R.menu.menu_character_datetime
    }

    /**
     * Only the returned copy has the flipped flag; this instance keeps its value.
     */
    fun toggleInspiration(): AvatarModel = copy(isInspired = !isInspired).apply { action = Action.UPDATE }

    fun share(): AvatarModel = copy().apply { action = Action.SHARE }

    fun clone(): AvatarModel = copy().apply { action = Action.COPY }

    /**
     * The new models get only the colour scheme, so the other fields start at their defaults.
     */
    fun editConditions(): ConditionsModel = ConditionsModel(colorScheme = colorScheme).apply { action = Action.EDIT }

    fun about(): AboutModel = AboutModel(colorScheme = colorScheme)

    fun experience(): ExpModel = ExpModel(colorScheme = colorScheme)

    fun goTo(): GoToModel = GoToModel(colorScheme = colorScheme)

    /**
     * Does nothing unless the handler is a CharacterSheetFragment.
     */
    fun customizeCharacterSheet(view: View, handler: ViewClickHandler?) {
        (handler as? CharacterSheetFragment)?.showCustomization()
    }

    fun getImageFromGallery() {
        getImageFromGalleryCallback?.invoke()
    }

    fun setImageUrl(text: CharSequence) {
        newUrl = text.toString().trim()
        notifyChange()
    }

    fun validateNewUrl(): Boolean = newUrl.startsWith("http://") || newUrl.startsWith("https://")

    fun updateImage(sheet: BottomSheetDialog): AvatarModel {
        sheet.dismiss()
        // The local path is cleared so the copy keeps only the new URL.
        return copy(imageUrl = newUrl, imagePath = "").apply { action = Action.UPDATE }
    }

    fun clearImage(sheet: BottomSheetDialog): AvatarModel {
        sheet.dismiss()
        return copy(imageUrl = "", imagePath = "").apply { action = Action.UPDATE }
    }

    override fun isSameAs(model: BaseModel): Boolean = model is AvatarModel
}
