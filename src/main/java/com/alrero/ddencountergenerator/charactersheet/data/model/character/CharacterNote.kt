/*
 * Stores a note as a Realm object keyed by id. It can be built from a view-model note, whose
 * created and archived date strings are parsed into dates.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date
import java.util.UUID

@RealmClass
open class CharacterNote(
        @PrimaryKey
        var id: String = UUID.randomUUID().toString(),
        var created: Date = Date(),
        var archived: Date? = null,
        var text: String = "",
        var pinned: Boolean = false)
    : RealmObject() {

    /**
     * The created string is always parsed, so it must be in the format that
     * CharacterData.parseDate accepts.
     */
    constructor(noteModel: NoteModel)
        : this(noteModel.id,
                CharacterData.parseDate(noteModel.createdString),
                if (noteModel.archivedString?.isNotEmpty() == true) {
                    CharacterData.parseDate(noteModel.archivedString!!)
                } else null,
                noteModel.text,
                noteModel.pinned)

}
