/*
 * Holds the editable state of one spell for a detail sheet. It can be built from a stored
 * SpellEntity plus per-character notes and pin state. It tracks a cast level, between the spell's
 * base level and 9, that is stepped through the levels the slots model reports. Casting, level
 * stepping and most edits call notifyChange. save rebuilds the type label from level and school
 * and returns the model marked CREATE or UPDATE, while delete flips pinned and returns a copy
 * marked DELETE.
 */
package spell.detail

import abilities.Character
import android.os.Handler
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.themes.CosmeticTheme
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import java.util.Locale

data class SpellDetailModel(
    val id: String? = null,
    var name: String = "",
    var level: Int = 0,
    var classes: String = "",
    var castingTime: String = "",
    var components: String = "",
    var description: String = "",
    var duration: String = "",
    var range: String = "",
    var isRitual: Boolean = false,
    var school: String = SpellEntity.SpellSchool.ABJURATION.getFormatted(),
    var type: String = "${SpellEntity.SpellSchool.ABJURATION.getFormatted()} cantrip",
    var higherLevels: String = "",
    var isInSpellBook: Boolean = false,
    var notes: String = "",
    var isNew: Boolean = false,
    var pinned: Boolean = false,
    var slots: SpellSlotsModel? = null,
    var shouldHideHeaderControls: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Evaluated once at construction, so setting isNew later does not change the title.
     */
    private var title = if (isNew) "Create spell" else "Edit spell"

    /**
     * Notes and pinned come from the per-character spellModel and fall back to empty and false
     * when it is null; isNew keeps its default false, so the title is "Edit spell".
     */
    constructor(
        spell: SpellEntity,
        inSpellBook: Boolean,
        spellModel: SpellModel?,
        slots: SpellSlotsModel? = null,
        hideHeaderControls: Boolean = false,
        colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
    ) : this(
        id = spell.id,
        name = spell.name,
        level = spell.level,
        classes = spell.classes,
        castingTime = spell.castingTime,
        components = spell.components,
        description = spell.description,
        duration = spell.duration,
        range = spell.range,
        isRitual = spell.isRitual,
        school = spell.school,
        type = spell.type,
        higherLevels = spell.higherLevels,
        isInSpellBook = inSpellBook,
        notes = spellModel?.notes ?: "",
        pinned = spellModel?.pinned ?: false,
        slots = slots,
        shouldHideHeaderControls = hideHeaderControls,
        colorScheme = colorScheme
    )

    // Callback for class selection
    private var classesCallback: ((callback: (String) -> Unit) -> Unit)? = null

    /**
     * Cantrips can always be cast; other spells need remaining slots at the selected level, and
     * null slots count as zero.
     */
    fun canCast(): Boolean {
        if (level == 0) {
            return true
        }

        if ((slots?.slotsForLevel(selectedLevel) ?: 0) > 0) {
            return true
        }
        
        return false
    }

    /**
     * A cantrip returns the slots untouched and reports the cast at once; otherwise onSpellCast
     * runs 800 ms later on a Handler bound to the calling thread's looper, and the returned slots
     * come from cast(selectedLevel) on the attached slots or on a new SpellSlotsModel.
     */
    fun cast(presenter: SpellDetailFragment): SpellSlotsModel {
        val updateSlots = slots ?: SpellSlotsModel()
        notifyChange()
        if (level == 0) {
            presenter.onSpellCast()
            return updateSlots
        }

        Handler().postDelayed({ presenter.onSpellCast() }, 800)
        return updateSlots.cast(selectedLevel)
    }

    fun getBaseLevel(): Int = level

    // Computed once from the type and ritual flag given at construction
    private val displayType: String = run {
        val text = if (isRitual) type.replace("(ritual)", "").replace("(Ritual)", "").trim() + " (Ritual)" else type
        text.lowercase(Locale.getDefault()).replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString() }
    }

    fun getDisplayType(): String = displayType

    /**
     * Ten entries, indices 0 to 9: index 0 is "Cantrip", and each other index n is "Level n".
     */
    private val levelOptions: Array<String> = Array(10) { 
        when (it) {
            0 -> "Cantrip"
            else -> "Level $it"
        }
    }

    fun getLevelOptions(): Array<String> = levelOptions

    /**
     * Starts from whatever slots.firstNonZeroSlotLevelFrom(level) returns, or the base level when
     * no slots are attached.
     */
    private var selectedLevel: Int = slots?.firstNonZeroSlotLevelFrom(level) ?: level
    fun getLevelText(): String = "$selectedLevel"
    
    fun getRemainingSlotsText(): String {
        return slots?.slotsForLevel(selectedLevel)?.toString() ?: "0"
    }

    /**
     * Only steps down while above the base level, searching from one level lower with the base
     * level as the floor. With no slots, the selection stays put.
     */
    fun decrementLevel() {
        if (selectedLevel > level) {
            selectedLevel = slots?.firstNonZeroSlotLevelDownFrom(selectedLevel - 1, level) ?: selectedLevel
            notifyChange()
        }
    }

    /**
     * Mirrors decrementLevel, capped at 9; with no slots, the selection stays put.
     */
    fun incrementLevel() {
        if (selectedLevel < 9) {
            selectedLevel = slots?.firstNonZeroSlotLevelFrom(selectedLevel + 1) ?: selectedLevel
            notifyChange()
        }
    }

    /**
     * Each ", "-separated entry is used as a Character id. Ids with no record give an empty name
     * and are dropped, and repeated names are kept once. Example: "a, b, a" with no record for b
     * yields a's name alone.
     */
    fun getClassNames(): String {
        val names = classes.split(", ").map { id ->
            val clazz = MainApplication.instance.database.where(Character::class.java).equalTo("id", id).findFirst()
            clazz?.characterName ?: ""
        }
        return names.filter {it.isNotEmpty()}.distinct().joinToString()
    }

    private val schoolOptions: List<String> = SpellEntity.SpellSchool.values().map { it.getFormatted() }

    fun getSchoolOptions(): List<String> = schoolOptions
    /**
     * Capitalises the first character so the name can match an option. Empty or unmatched schools
     * map to index 0.
     */
    fun getSchoolIndex(): Int {
        val schoolString = if (school.isNotEmpty()) {
            school.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString() }
        } else {
            school
        }
        return getSchoolOptions().indexOf(schoolString).takeIf { it != -1 } ?: 0
    }

    /**
     * A getter, so unlike title it re-reads isNew on every access.
     */
    val actionButtonText: String get() = if (isNew) "Create" else "Edit"

    /**
     * The index must lie within the school options, or the list access throws.
     */
    fun setSchool(index: Int) {
        school = getSchoolOptions()[index]
        notifyChange()
    }

    /**
     * Changes only the base level; selectedLevel and displayType keep their old values.
     */
    fun updateLevel(newLevel: Int) {
        level = newLevel
        notifyChange()
    }

    fun updateRitual(ritual: Boolean) {
        isRitual = ritual
        notifyChange()
    }
    
    fun hasHigherLevels(): Boolean = higherLevels.isNotEmpty()
    fun isCantrip(): Boolean = level == 0
    fun hasNotes(): Boolean = notes.isNotEmpty()
    fun shouldHideHeaderControls(): Boolean = shouldHideHeaderControls
    /**
     * True only when the downward search yields a lower level; with null slots the fallback equals
     * selectedLevel, so it is false.
     */
    fun canDecrementLevel(): Boolean = selectedLevel > level && (slots?.firstNonZeroSlotLevelDownFrom(selectedLevel - 1, level) ?: selectedLevel) < selectedLevel
    fun canIncrementLevel(): Boolean = selectedLevel < 9 && (slots?.firstNonZeroSlotLevelFrom(selectedLevel + 1) ?: selectedLevel) > selectedLevel
    
    fun getTitle(): String = title
    /**
     * Needs the fragment attached to a context; otherwise the !! throws.
     */
    fun getRemainingSlotsLabel(presenter: SpellDetailFragment): String = presenter.context!!.getString(R.string.remaining_slots)
    
    // Field setters
    fun setName(text: CharSequence) { this.name = text.toString() }
    fun setCastingTime(text: CharSequence) { this.castingTime = text.toString() }
    fun setComponents(text: CharSequence) { this.components = text.toString() }
    fun setDescription(text: CharSequence) { this.description = text.toString() }
    fun setDuration(text: CharSequence) { this.duration = text.toString() }
    fun setRange(text: CharSequence) { this.range = text.toString() }
    fun setHigherLevels(text: CharSequence) { this.higherLevels = text.toString() }
    fun setNotes(text: CharSequence) { this.notes = text.toString() }

    // Callback for when class selection is needed
    fun setClassesCallback(callback: ((callback: (String) -> Unit) -> Unit)?) {
        this.classesCallback = callback
    }
    
    // Request classes to be selected
    fun requestClasses() {
        // Does nothing when no callback is set. The callback receives a function that stores the
        // chosen string in classes and notifies.
        classesCallback?.invoke { className ->
            classes = className
            notifyChange()
        }
    }
    
    // Validation
    fun validateInput(): Boolean {
        // Both name and classes must contain a non-whitespace character.
        return name.isNotBlank() && classes.isNotBlank()
    }

    // Saves the edits and returns the model to persist
    fun save(sheet: BottomSheetDialog): SpellDetailModel {
        // Type label built from level and school
        type = when (level) {
            // Cantrips keep the school's casing, as in "Evocation cantrip". Other levels lowercase
            // it, as in level 2 giving "2nd-level evocation", and levels 4 to 9 use "th".
            0 -> "${school} cantrip"
            1 -> "1st-level ${school.lowercase(Locale.getDefault())}"
            2 -> "2nd-level ${school.lowercase(Locale.getDefault())}"
            3 -> "3rd-level ${school.lowercase(Locale.getDefault())}"
            else -> "${level}th-level ${school.lowercase(Locale.getDefault())}"
        }

        // Only new spells are marked CREATE here; the UPDATE mark goes on the copy below.
        if (isNew) {
            action = BaseModel.Action.CREATE
        }
        notifyChange()
        sheet.dismiss()
        
        // copy() runs the primary constructor again, so the copy re-derives title, displayType and
        // selectedLevel instead of carrying them over.
        return if (isNew) {
            // For new spells, return this model with its CREATE action
            this
        } else {
            // For existing spells, create a copy with UPDATE action
            this.copy().apply { action = BaseModel.Action.UPDATE }
        }
    }
    
    // Toggles pinned status and returns a copy marked for deletion
    fun delete(parent: ViewClickHandler, sheet: BottomSheetDialog): SpellDetailModel {
        // pinned is flipped on this instance before copying, so the returned copy carries the new
        // value; the sheet is dismissed first.
        pinned = !pinned
        notifyChange()
        sheet.dismiss()
        // Create a copy of the model with DELETE action
        return this.copy().apply { action = BaseModel.Action.DELETE }
    }
}
