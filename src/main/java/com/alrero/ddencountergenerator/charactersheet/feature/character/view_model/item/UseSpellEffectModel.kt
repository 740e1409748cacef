/*
 * Effect model whose use opens a spell's detail sheet instead of changing any stat. It stores only
 * the spell id. The name the editor shows is looked up in Realm at construction, and the spell is
 * looked up again whenever description or apply runs. selectSpell replaces both the id and the
 * name with the picker's choice.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import androidx.fragment.app.Fragment
import app.charactersheet.CharacterSheetFragment
import app.charactersheet.item.Effect
import app.charactersheet.item.Effect.EffectType
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.SpellHelper
import com.google.gson.annotations.Expose
import spell.detail.SpellDetailFragment
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * Effect that lets the item cast one stored spell: using it opens the spell's sheet, where it is
 * cast with the character's slots.
 */
data class UseSpellEffectModel(
    @Expose
    var spellId: String = ""
) : UseOnlyEffectModel() {

    @Expose
    override val type: EffectType = EffectType.USE_SPELL

    @Expose
    override val typeStr: String = type.name

    constructor(effect: Effect) : this(effect.specialAbilityIdOrEmpty)

    constructor(effect: UseSpellEffectModel) : this(effect.spellId)

    private val spellHelper = SpellHelper()

    override var spellName: String = ""

    /**
     * A blank id, as on a new effect, skips the lookup; an id with no stored spell leaves
     * spellName empty.
     */
    init {
        if (spellId.isNotBlank()) {
            spellName = findSpell()?.name ?: ""
        }
    }

    private fun findSpell(): SpellEntity? =
        MainApplication.component.realm.where(SpellEntity::class.java).equalTo("id", spellId).findFirst()

    /**
     * The spell is looked up on every call, so a deleted spell shows the delete hint instead of an
     * old name.
     */
    override fun description(): String = findSpell()?.let { "Cast ${it.name}" } ?: "Unknown spell, please delete"

    override fun apply(fragment: Fragment) {
        // With no stored spell for the id, nothing opens.
        val spell = findSpell() ?: return
        SpellDetailFragment.newInstance(spell.id, spell.name).apply {
            // The character sheet's presenter listens only when the host is a
            // CharacterSheetFragment; otherwise the listener is null.
            listener = (fragment as? CharacterSheetFragment)?.presenter
        }.show(fragment.childFragmentManager, spell.name)
    }

    override fun selectSpell(parent: ViewClickHandler, parentModel: BaseModel) {
        spellHelper.selectSpell(parent) {
            this.spellId = it.id
            this.spellName = it.name
            notifyChange()
            // Both this row and the parent model are refreshed after the pick.
            parentModel.notifyChange()
        }
    }
}
