/*
 * Flattens a spell into Gson-exposed, Serializable fields, filled either from a SpellEntity or
 * from a CharacterSpell. Only the CharacterSpell path sets prepared, notes and pinned. Both paths
 * then set id to the stored spell's id, and spell reads the matching SpellEntity back from Realm
 * by that id.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import com.google.gson.annotations.Expose
import java.io.Serializable
import java.util.UUID
import ui.contract.BaseModel

/**
 * Used to convert a [SpellEntity] or a [CharacterSpell] to a serialized version.
 */
class GSONSpellModel(@Expose var name: String = "",
                     @Expose var level: Int = 0,
                     @Expose var classes: String = "",
                     @Expose var castingTime: String = "",
                     @Expose var components: String = "",
                     @Expose var description: String = "",
                     @Expose var duration: String = "",
                     @Expose var range: String = "",
                     @Expose var isRitual: Boolean = false,
                     @Expose var school: String = "",
                     @Expose var type: String = "",
                     @Expose var higherLevels: String = "",
                     @Expose var isCustom: Boolean = false,
                     @Expose val jsonType: String = "spell",

                     // CHARACTER SHEET ONLY
                     @Expose var prepared: Boolean = false,
                     @Expose var notes: String = "",
                     @Expose var pinned: Boolean = false): BaseModel(), Serializable {

    /**
     * Starts as a random UUID. The secondary constructors overwrite it after delegating, since id
     * is not a constructor parameter.
     */
    var id = UUID.randomUUID().toString()

    /**
     * Runs a fresh Realm query on each read, matching the id field, so it follows any later change
     * to id.
     */
    val spell: SpellEntity
        get() =
            MainApplication.component.realm.where(SpellEntity::class.java)
                .equalTo("id", id)
                .findFirst()

    /**
     * Copies the catalog fields, while prepared, notes and pinned keep their defaults of false,
     * empty and false.
     */
    constructor(spell: SpellEntity): this(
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
        isCustom = spell.isCustom
    ) {
        // Without this, spell would query Realm with a random UUID.
        id = spell.id
    }

    /**
     * name, level, range and type come from the CharacterSpell itself, and the other catalog
     * fields come from findSpell(), which is invoked once per field.
     */
    constructor(spell: CharacterSpell): this(
        name = spell.name,
        level = spell.level,
        classes = spell.findSpell().classes,
        castingTime = spell.findSpell().castingTime,
        components = spell.findSpell().components,
        description = spell.findSpell().description,
        duration = spell.findSpell().duration,
        range = spell.range,
        isRitual = spell.findSpell().isRitual,
        school = spell.findSpell().school,
        type = spell.type,
        higherLevels = spell.findSpell().higherLevels,
        isCustom = spell.findSpell().isCustom,
        prepared = spell.prepared,
        notes = spell.notes,
        pinned = spell.pinned
    ) {
        // Takes findSpell()'s id rather than an id from the CharacterSpell, so spell resolves the
        // catalog entry.
        id = spell.findSpell().id
    }
}
