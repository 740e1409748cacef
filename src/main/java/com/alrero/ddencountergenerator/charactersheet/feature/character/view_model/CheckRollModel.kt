package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.charactersheet.item.Stat
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import ui.contract.BaseModel
import ui.contract.DamageRollInfo

/**
 * A d20 check (ability, save, skill or initiative) with its bonus, sent to the dice roller with the
 * USE action. Advantage and disadvantage come from the effects recorded on the character.
 */
class CheckRollModel(
    private val label: String,
    private val bonus: Int,
    private val advantage: Boolean = false,
    private val disadvantage: Boolean = false,
    private val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : BaseModel(Action.USE), DamageRollInfo {

    constructor(label: String, bonus: Int, stat: Stat, character: CharacterSheet) : this(
        label,
        bonus,
        character.advantages.any { it.stat == stat },
        character.disadvantages.any { it.stat == stat },
        character.equippedColorScheme
    )

    override fun dices(): List<WeaponDamageDiceModel> =
        listOf(WeaponDamageDiceModel(label, 1, Die.D20.formatted, 0, colorScheme))

    override fun bonusDamage(): Int = bonus

    // Advantage and disadvantage together cancel out.
    override fun hasAdvantage(): Boolean = advantage && !disadvantage

    override fun hasDisadvantage(): Boolean = disadvantage && !advantage

    override fun shouldShowDamageType(): Boolean = true
}
