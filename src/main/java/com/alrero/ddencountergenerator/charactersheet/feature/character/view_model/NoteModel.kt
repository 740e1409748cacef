/*
 * Holds one note for its row and edit sheet; every action returns a copy tagged CREATE, UPDATE or
 * DELETE, and UPDATE copies set updateFlag. The created and archived dates are kept as strings in
 * one fixed pattern and turned back into a Date only to display them.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * One note of the sheet. [isEmpty] marks the placeholder row that invites to write the first one.
 * [updateFlag] tells the repository what an UPDATE changes: the text and pin, or the archived state.
 */
data class NoteModel(
    @Expose val id: String = UUID.randomUUID().toString(),
    @Expose var text: String = "",
    @Expose var pinned: Boolean = false,
    @Expose val createdString: String = formatDate(Date()),
    @Expose val archivedString: String? = null,
    val index: Int? = null,
    val isEmpty: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Used by updateFlag to tell which part an UPDATE changes.
     */
    enum class Update { TEXT, ARCHIVED }

    /**
     * Declared in the body, so copy() resets it to TEXT; the UPDATE actions still set it
     * explicitly on each copy.
     */
    var updateFlag: Update = Update.TEXT

    /**
     * Converts the stored dates to strings; a note that is not archived keeps a null
     * archivedString.
     */
    constructor(note: CharacterNote, index: Int, colorScheme: CosmeticTheme) : this(
        note.id,
        note.text,
        note.pinned,
        formatDate(note.created),
        note.archived?.let { formatDate(it) },
        index,
        colorScheme = colorScheme
    )

    /**
     * Shown in the device locale's date format; a string that fails to parse shows as empty.
     */
    fun createdFormatted(): String = parseDate(createdString)?.let { DateFormat.getDateInstance().format(it) } ?: ""

    fun setText(text: CharSequence) {
        this.text = text.toString()
        notifyChange()
    }

    fun validateText(): Boolean = text.isNotBlank()

    fun togglePinnedEditting() {
        pinned = !pinned
        notifyChange()
    }

    /**
     * The pin is saved with the text, so the copy carries both.
     */
    fun togglePinned(): NoteModel = copy(pinned = !pinned).apply {
        updateFlag = Update.TEXT
        action = Action.UPDATE
    }

    fun archive(): NoteModel = copy().apply {
        updateFlag = Update.ARCHIVED
        action = Action.UPDATE
    }

    fun delete(): NoteModel = copy().apply { action = Action.DELETE }

    /**
     * Clears isEmpty, so the placeholder's copy becomes a real note and keeps its generated id.
     */
    fun createAndDismiss(sheet: BottomSheetDialog): NoteModel {
        sheet.dismiss()
        return copy(isEmpty = false).apply { action = Action.CREATE }
    }

    fun updateTextAndDismiss(sheet: BottomSheetDialog): NoteModel {
        sheet.dismiss()
        return copy().apply {
            updateFlag = Update.TEXT
            action = Action.UPDATE
        }
    }

    /**
     * Rows match by id alone, so edits and archiving replace the same row.
     */
    override fun isSameAs(model: BaseModel): Boolean = model is NoteModel && model.id == id

    companion object {
        // The format CharacterNote reads back with CharacterSheet.parseDate
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        /**
         * A new formatter is made on each call, so no formatter instance is shared.
         */
        fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)

        /**
         * An unparsable string gives null instead of throwing.
         */
        private fun parseDate(text: String): Date? =
            try { SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text) } catch (e: java.text.ParseException) { null }
    }
}
