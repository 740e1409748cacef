/*
 * Links a level to a spell by id in Realm. The SpellEntity is looked up again from the
 * application's Realm on each read of spell, which is null when no spell has that id.
 */
package app.levelled.model

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

open class LevelledSpell(
    @Expose
    var level: Int = 1,
    @Expose
    var spellId: String = ""
) : RealmObject() {
    /**
     * Takes the id from the model's spell object, which must be non-null.
     */
    constructor(spell: LevelledSpellModel)
            : this(spell.level, spell.spell!!.id)

    // Resolves the referenced spell from the application's Realm by its id
    val spell: SpellEntity?
        get() = MainApplication.Companion.getRealmManager().getRealm().where(SpellEntity::class.java)
            .equalTo("id", spellId).findFirst()

    /**
     * Copies only level and spellId. It reads the model's spellId rather than its spell's id, and
     * changes no SpellEntity.
     */
    fun updateFromModel(levelledSpell: LevelledSpellModel) {
        level = levelledSpell.level
        spellId = levelledSpell.spellId
    }

}
