package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import ui.contract.BaseModel
import java.io.Serializable
import java.util.Locale

/**
 * A spell the character knows. Serializable so the spell's detail sheet can receive it in its
 * arguments. [isEmpty] marks the "no spells" row, which opens the spell search.
 */
data class SpellModel(
    val id: String = "",
    val name: String = "",
    val level: Int = 0,
    val requirements: String = "",
    val range: String = "",
    val type: String = "",
    var prepared: Boolean = false,
    val castsSinceLongRest: Int = 0,
    val notes: String = "",
    val pinned: Boolean = false,
    val addedByEffect: Boolean = false,
    val index: Int? = null,
    val isEmpty: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme), Serializable {

    constructor(spell: CharacterSpell, index: Int, colorScheme: CosmeticTheme) : this(
        spell.id,
        spell.name,
        spell.level,
        spell.requirements,
        spell.range,
        spell.type,
        spell.prepared,
        spell.castingTime,
        spell.notes,
        spell.pinned,
        spell.addedByEffect,
        index,
        colorScheme = colorScheme
    )

    fun typeForDisplay(): String =
        type.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } +
                if (addedByEffect) " (from item)" else ""

    /**
     * Cantrips are always ready, so only levelled spells toggle.
     */
    fun updatePrepared(): SpellModel = copy(prepared = if (level == 0) prepared else !prepared).apply {
        action = Action.UPDATE
    }

    override fun isSameAs(model: BaseModel): Boolean = model is SpellModel && model.id == id && model.isEmpty == isEmpty
}
