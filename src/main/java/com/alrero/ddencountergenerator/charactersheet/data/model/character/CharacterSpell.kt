/*
 * Holds a spell a character knows as a Realm object. It is built either from a database spell
 * entity or from a JSON spell model paired with that entity. The full entity is not stored with
 * the row; findSpell looks it up again in the application's shared Realm instance.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.RealmClass
import java.io.Serializable

@RealmClass
open class CharacterSpell(
    var id: String = "",
    var name: String = "",
    var level: Int = 0,
    var requirements: String = "",
    var range: String = "",
    var type: String = "",
    var prepared: Boolean = false,
    var castingTime: Int = 0,
    var notes: String = "",
    var pinned: Boolean = false,
    var ritual: Boolean = false,
    var addedByEffect: Boolean = false,
): Serializable, RealmObject() {

    /**
     * Realm ignores this field, so it is never persisted and holds the default empty entity unless
     * code assigns it after load.
     */
    @Ignore
    var spellData: SpellEntity = SpellEntity()

    /**
     * Creates a new [CharacterSpell] from it's corresponding [spell] in the database.
     */
    constructor(spell: SpellEntity) :
            this(
                spell.id,
                spell.name,
                spell.level,
                spell.header,
                spell.range,
                spell.type
            )

    /**
     * Creates a new [CharacterSpell] from its [spellModel], using its corresponding [spell]
     * from the database to fill in the requirements.
     */
    constructor(spellModel: GSONSpellModel, spell: SpellEntity) : this(
        spellModel.id,
        spellModel.name,
        spellModel.level,
        spell.header,
        spellModel.range,
        spellModel.type,
        spellModel.prepared,
        0,
        spellModel.notes,
        spellModel.pinned,
        false
    )

    fun findSpell(): SpellEntity {
        // A blank id falls back to matching by name. If several spells share a name, the first
        // match is used. No match yields an empty SpellEntity rather than null.
        return if (id.isNotBlank()) {
            MainApplication.instance.realm.where(SpellEntity::class.java)
                .equalTo("id", id)
                .findFirst() ?: SpellEntity()
        } else {
            MainApplication.instance.realm.where(SpellEntity::class.java)
                .equalTo("name", name)
                .findFirst() ?: SpellEntity()
        }
    }
}
