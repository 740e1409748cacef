package app.charactersheet.spellcasting

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet

/** The modifier of the ability the sheet casts with (its preferences' dcAbility). */
private fun castingModifier(character: CharacterSheet) =
    character.modifierFor(Ability.Ability.valueOf(character.preferences.dcAbility))

/** Spell attack bonus: proficiency bonus + casting modifier + the sheet's extra bonus. */
fun spellAttackBonus(character: CharacterSheet) =
    character.proficiency + castingModifier(character) + character.spellAttackBase

/** Spell save DC: 8 + proficiency bonus + casting modifier + the sheet's extra bonus. */
fun spellSaveDc(character: CharacterSheet) =
    8 + character.proficiency + castingModifier(character) + character.spellSaveBase
