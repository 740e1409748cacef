package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.AbilityModel
import io.realm.RealmObject
import kotlin.math.floor

/**
 * One ability score of a character sheet (Realm table "Ability"): the score, whether the saving
 * throw is proficient, and the extra bonuses on the modifier and on the saving throw.
 */
open class Ability(
    var score: Int = 10,
    var save: Boolean = false,
    var scoreModifier: Int = 0,
    var saveModifier: Int = 0
) : RealmObject() {

    constructor(model: AbilityModel) : this(model.score, model.save, model.scoreModifier, model.saveModifier)

    /** The ability modifier: ⌊(score − 10) / 2⌋ plus the extra bonus. */
    val modifier: Int get() = calculateModifier(score) + scoreModifier

    fun getValue() = modifier

    fun modifier() = modifier

    var isProficient: Boolean
        get() = save
        set(value) { save = value }

    var proficient: Boolean
        @JvmName("proficientValue") get() = save
        @JvmName("proficientValue") set(value) { save = value }

    /** The extra bonus on this ability's saving throw. */
    var savingThrow: Int
        get() = saveModifier
        set(value) { saveModifier = value }

    enum class Ability(val formatted: String, val abbreviation: String) {
        STR("Strength", "STR"),
        DEX("Dexterity", "DEX"),
        CON("Constitution", "CON"),
        INT("Intelligence", "INT"),
        WIS("Wisdom", "WIS"),
        CHA("Charisma", "CHA");

        companion object {
            fun fromFormatted(text: String) = values().firstOrNull { it.formatted.equals(text, true) }
            fun fromAbbreviation(text: String) = values().firstOrNull { it.abbreviation.equals(text, true) }
            fun fromName(text: String) = values().firstOrNull { it.name.equals(text, true) || it.formatted.equals(text, true) }
            /** Reads a modifier text written either way, e.g. "Constitution" or "CON". */
            fun fromModifierText(text: String) = fromFormatted(text.trim()) ?: fromAbbreviation(text.trim())
        }
    }

    companion object {
        fun calculateModifier(score: Int) = floor((score - 10) / 2.0).toInt()
        fun modifierOf(score: Int) = calculateModifier(score)
    }
}
