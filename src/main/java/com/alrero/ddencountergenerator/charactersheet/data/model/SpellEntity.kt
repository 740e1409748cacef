/*
 * Holds one spell as a Realm record of mostly text fields, with helpers that build display strings
 * from them. Both secondary constructors copy every field from another spell or from a GSON spell
 * model, but they give the result a new id made of "Homebrew" plus a random UUID, so the copy
 * never shares the source's id. SpellSchool maps each school constant to its capitalised display
 * name.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import io.realm.RealmObject
import java.util.Locale
import java.util.UUID

open class SpellEntity (
    var id: String = "",
    var name: String = "",
    var level: Int = 0,
    var classes: String = "",
    var castingTime: String = "",
    var components: String = "",
    var description: String = "",
    var duration: String = "",
    var range: String = "",
    var isRitual: Boolean = false,
    var school: String = "",
    var type: String = "",
    var higherLevels: String = "",
    var isCustom: Boolean = false

): RealmObject() {

    constructor(spell: SpellEntity): this(
            id = "Homebrew${UUID.randomUUID()}",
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
    )

      constructor(spell: GSONSpellModel): this(
            id = "Homebrew${UUID.randomUUID()}",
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
    )

    enum class SpellSchool(private val formatted: String) {
        ABJURATION("Abjuration"),
        CONJURATION("Conjuration"),
        DIVINATION("Divination"),
        ENCHANTMENT("Enchantment"),
        EVOCATION("Evocation"),
        ILLUSION("Illusion"),
        NECROMANCY("Necromancy"),
        TRANSMUTATION("Transmutation");

        fun getFormatted() : String {
            return formatted
        }
    }

    val header: String get() {
        // Keeps the casting time up to its first comma and the components before any parenthesis,
        // so "1 action, which you take" with "V, S, M (a feather)" gives "1 action (V, S, M)";
        // text without the separator is kept whole.
        return "${castingTime.substringBefore(",")} (${components.substringBefore("(").trim()})"
    }


    fun toCharacterSpell(): CharacterSpell {
        return CharacterSpell(this)
    }

    fun getDisplayName() = name

    fun getSubtitle(): String {
        // For rituals, a "(ritual)" tag in either of these two casings is removed and " (Ritual)"
        // is appended. The whole text is then lowercased and only its first character capitalised,
        // so "Divination (Ritual)" becomes "Divination (ritual)".
        var spellType = if (isRitual) type.replace("(ritual)", "").replace(  "(Ritual)", "").trim() + " (Ritual)" else type
        spellType = spellType.lowercase(Locale.getDefault())
        return spellType.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

}
