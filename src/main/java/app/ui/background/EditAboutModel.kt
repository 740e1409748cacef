/*
 * Holds the editable "about" part of a character sheet: alignment, background, free text,
 * personality traits, ideals, bonds and flaws. Background choices come from Realm and alignment
 * choices from the enum. Index getters and select methods translate between those arrays and list
 * positions. populateFromResources fills the fields with random picks. Most setters call
 * notifyChange after storing a value.
 */
package app.ui.background

import android.view.View
import androidx.fragment.app.Fragment
import app.sheet.model.CharacterSheet as Background
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class EditAboutModel(
        var alignment: CharacterSheet.Alignment = CharacterSheet.Alignment.TRUE_NEUTRAL,
        var background: Background? = Background(),
        var about: String = "",

        var personalityTraits: String = "",
        var ideals: String = "",
        var bonds: String = "",
        var flaws: String = ""
) : BaseModel() {

    /**
     * Copies the matching fields of an existing sheet, taking the background from its
     * characterBackground.
     */
    constructor(character: CharacterSheet) : this(
            character.alignment, character.characterBackground.background,
            character.about, character.personalityTraits, character.ideals, character.bonds, character.flaws
    )

    /**
     * These arrays are loaded from string resources the first time a Fragment handler is passed,
     * then reused.
     */
    private var personalityTraitOptions: Array<String>? = null
    private var idealOptions: Array<String>? = null
    private var flawOptions: Array<String>? = null
    private var bondOptions: Array<String>? = null

    /**
     * Loaded once per instance, sorted by name; this order defines the positions used by
     * getBackgroundNames, getBackgroundIndex and selectBackground.
     */
    private val backgrounds: Array<Background> = MainApplication.component.realm()
        .where(Background::class.java)
        .findAllSorted("name")
        .toTypedArray()
    private val alignments = CharacterSheet.Alignment.values()

    fun getAlignmentNames() = alignments.map { it.formatted }.toTypedArray()
    fun getBackgroundNames() = backgrounds.map { it.name }.toTypedArray()

    /**
     * values() lists constants in ordinal order, so the ordinal is also the position in
     * getAlignmentNames.
     */
    fun getAlignmentIndex() = alignment.ordinal
    /**
     * Gives 0 when no background is set, and -1 when the background equals no loaded entry.
     */
    fun getBackgroundIndex() = background?.let { backgrounds.indexOf(it) } ?: 0

    // Fills traits, ideals, flaws and bonds (when the handler is a fragment), background and alignment with random picks
    fun populateFromResources(handler: ViewClickHandler?) {
        // Only a Fragment supplies resources. With any other handler, or null, the text fields
        // keep their values, while background and alignment are still randomized.
        if (handler is Fragment) {
            if (personalityTraitOptions == null)
                personalityTraitOptions =
                        handler.resources.getStringArray(R.array.personality_traits)

            if (idealOptions == null)
                idealOptions =
                        handler.resources.getStringArray(R.array.ideals)

            if (flawOptions == null)
                flawOptions =
                        handler.resources.getStringArray(R.array.flaws)

            if (bondOptions == null)
                bondOptions =
                        handler.resources.getStringArray(R.array.bonds)

            personalityTraits = personalityTraitOptions?.random() ?: ""
            ideals = idealOptions?.random() ?: ""
            flaws = flawOptions?.random() ?: ""
            bonds = bondOptions?.random() ?: ""
        }

        // Needs at least one stored background, since random() on an empty array throws.
        background = backgrounds.random()
        alignment = alignments.random()
        notifyChange()
    }

    /**
     * Forwards the click only when both a background and a handler are present.
     */
    fun onBackgroundClick(view: View, handler: ViewClickHandler?) {
        background?.let {
            handler?.onClick(view, it)
        }
    }

    fun selectAlignment(index: Int) {
        alignment = alignments[index]
        notifyChange()
    }

    fun selectBackground(index: Int) {
        // index must be a position in the name-sorted backgrounds array.
        background = backgrounds[index]
    }

    /**
     * Each text setter stores the CharSequence as a String.
     */
    fun setAbout(about: CharSequence) {
        this.about = about.toString()
        notifyChange()
    }

    fun setBonds(bonds: CharSequence) {
        this.bonds = bonds.toString()
        notifyChange()
    }

    fun setFlaws(flaws: CharSequence) {
        this.flaws = flaws.toString()
        notifyChange()
    }

    fun setIdeals(ideals: CharSequence) {
        this.ideals = ideals.toString()
        notifyChange()
    }

    fun setPersonalityTraits(personalityTraits: CharSequence) {
        this.personalityTraits = personalityTraits.toString()
        notifyChange()
    }
}
