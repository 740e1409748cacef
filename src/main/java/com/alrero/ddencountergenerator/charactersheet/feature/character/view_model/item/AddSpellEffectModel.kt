/*
 * Models an item effect that adds a spell, chosen by id, to a character's known spells. The
 * spell's name and description are read from the Realm SpellEntity table on each use. applyOn adds
 * a CharacterSpell marked addedByEffect only if the character lacks that spell, and reverseOn
 * removes only the marked copies, so spells the character already knew stay. selectSpell updates
 * the id and name together through SpellHelper.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import app.charactersheet.item.Effect.EffectType
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.SpellHelper
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * Equality and copy use only spellId. spellName is not part of them.
 */
data class AddSpellEffectModel(
    @Expose
    var spellId: String = ""
): CharacterEffectModel() {

    @Expose
    override val type: EffectType = EffectType.ADD_SPELL

    @Expose
    override val typeStr: String = type.name

    /**
     * A stored Effect keeps the spell id in specialAbilityIdOrEmpty.
     */
    constructor(effect: Effect) :
            this(effect.specialAbilityIdOrEmpty)

    constructor(effect: AddSpellEffectModel) :
            this(effect.spellId)

    private val spellHelper = SpellHelper()

    override var spellName: String = ""

    /**
     * A blank id skips the query. An id with no matching SpellEntity leaves spellName empty.
     */
    init {
        if (spellId.isNotBlank()) {
            spellName = MainApplication.realmManager.realm.where(SpellEntity::class.java)
                    .equalTo("id", spellId)
                    .findFirst()?.name ?: ""
        }
    }

    override fun applyOn(character: CharacterSheet, originalMod: Int?): Int? {
        // The check stops a second application from adding a duplicate spell.
        var spell = character.spells.find { it.id == spellId }
        if (spell == null) {
            MainApplication.realmManager.realm.where(SpellEntity::class.java)
                    .equalTo("id", spellId)
                    .findFirst()
                    ?.let {
                        character.spells.add(CharacterSpell(it).apply {
                            // The flag lets reverseOn tell this copy apart from a spell the
                            // character learned by other means.
                            addedByEffect = true
                        })
                    }
        }

        return null
    }

    override fun description(): String {
        // Queries on every call, so the text follows whatever the database holds at that moment.
        return MainApplication.realmManager.realm.where(SpellEntity::class.java)
                .equalTo("id", spellId)
                .findFirst()?.let {
                    "Add ${it.name} to known spells"
                } ?: "Unknown spell, please delete"
    }

    override fun reverseOn(character: CharacterSheet, originalMod: Int): Int? {
        // Removes only effect-added entries with this id, so a spell the character already knew
        // before applyOn is kept.
        character.spells.removeAll { it.id == spellId && it.addedByEffect }
        return null
    }

    override fun selectSpell(parent: ViewClickHandler, parentModel: BaseModel) {
        // The callback sets both the id and the name, then notifies this model before the parent.
        spellHelper.selectSpell(parent) {
            this.spellId = it.id
            this.spellName = it.name
            notifyChange()
            parentModel.notifyChange()
        }

    }

}
