/*
 * Binds a level-tagged spell entry for the homebrew and character-edit screens, keeping `spell`,
 * its Gson form `spellModel` and `spellId` in step. `chooseNewSpell` sets all three from a picker
 * before notifying views, while `delete` clears only the id and flags the row to collapse.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import app.levelled.model.LevelledSpell
import app.util.ParseUtils
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.edit_character.EditCharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class LevelledSpellModel(@Expose var level: Int = 1, var spell: SpellEntity? = null) : BaseModel() {
    var shouldCollapse = false
    var spellId: String = spell?.id ?: ""

    private val spellHelper = SpellHelper()

    @Expose
    var spellModel: GSONSpellModel? = spell?.let { GSONSpellModel(it) }
        set(value) {
            spell = value?.let { SpellEntity(it) }
            field = value
        }

    /**
     * Built once at construction, so it does not follow later level or spell changes; level 3 with
     * a spell named Shield gives "- [3] Shield".
     */
    val summaryText = "- [$level] ${getSpellName()}"

    constructor(spell: LevelledSpell) : this(spell.level, spell.spell)

    constructor(spell: LevelledSpellModel) : this(spell.level, spell.spell)

    fun chooseNewSpell(parent: ViewClickHandler) {
        spellHelper.selectSpell(parent) {
            spellModel = GSONSpellModel(it)
            spell = it
            spellId = it.id
            notifyChange()
        }
        // Fires as soon as the picker is requested, whether or not a spell is chosen.
        notifyChange()
    }

    fun delete() {
        spellId = ""
        shouldCollapse = true
        notifyChange()
    }

    fun getLevelText(): String {
        // Level 1 shows as blank text and any other level as its number, so 4 gives "4".
        return if (level == 1) "" else level.toString()
    }

    fun getSpellName() = spell?.name.orEmpty()
    fun getSpellType() = spell?.type.orEmpty()

    fun setNewLevel(text: CharSequence) {
        // Text that does not parse falls back to level 1.
        level = ParseUtils.parseLongOr(text.toString(), 1).toInt()
    }

    /**
     * Only these two handler types get a detail view; any other parent does nothing.
     */
    fun showSpellInfo(parent: ViewClickHandler) {
        if (parent is HomebrewActivity) {
            parent.showSpellDetail(spellId, getSpellName())
        }
        if (parent is EditCharacterActivity) {
            parent.showEntryFragment(spellId, getSpellName())
        }
    }
}
