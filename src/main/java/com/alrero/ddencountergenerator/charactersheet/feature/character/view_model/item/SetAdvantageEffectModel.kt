/*
 * Editor and rule model for an effect that gives advantage on one stat's rolls. The stat spinner
 * lists the formatted names from stats. selectStat maps a position back to a Stat and refreshes
 * both this row and the parent model. applyOn and reverseOn add the stat to the character's
 * advantages and remove it again.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import app.charactersheet.item.Stat
import app.charactersheet.item.StatRecord
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

/**
 * Gives advantage on rolls of one stat, the counterpart of [SetDisadvantageEffectModel].
 */
data class SetAdvantageEffectModel(
    @Expose var stat: Stat = Stat.STR
) : CharacterEffectModel() {

    @Expose
    override val type: Effect.EffectType = Effect.EffectType.SET_ADVANTAGE

    @Expose
    override val typeStr: String = type.name

    /**
     * Both constructors copy only the stat; type and typeStr are fixed by the class.
     */
    constructor(effect: Effect) : this(stat = effect.stat)

    constructor(effect: SetAdvantageEffectModel) : this(stat = effect.stat)

    /**
     * This is narrower than the base list: the six abilities, initiative and the skills, 25
     * entries in all.
     */
    override val stats = listOf(
        Stat.STR, Stat.DEX, Stat.CON, Stat.WIS, Stat.INT, Stat.CHA,
        Stat.INITIATIVE, Stat.ACROBATICS, Stat.ANIMAL_HANDLING, Stat.ARCANA, Stat.ATHLETICS, Stat.DECEPTION, Stat.HISTORY,
        Stat.INSIGHT, Stat.INTIMIDATION, Stat.INVESTIGATION, Stat.MEDICINE, Stat.NATURE, Stat.PERCEPTION, Stat.PERFORMANCE,
        Stat.PERSUASION, Stat.RELIGION, Stat.SLEIGHT_OF_HAND, Stat.STEALTH, Stat.SURVIVAL
    ).map { it.formatted }

    /**
     * A stat missing from this list gives -1 from indexOf and is shown as the first entry, STR.
     */
    override fun selectedStatPosition(): Int = stats.indexOf(stat.formatted).let { if (it == -1) 0 else it }

    /**
     * The position indexes this class's own 25-entry list, not Stat.values().
     */
    override fun selectStat(position: Int, parentModel: BaseModel) {
        stat = Stat.parseFormatted(stats[position])
        parentModel.notifyChange()
        notifyChange()
    }

    override fun description() = "Set adv. on ${stat.formatted}"

    /**
     * Returns null, so there is nothing for a later reversal to read.
     */
    override fun applyOn(character: CharacterSheet, extra: Int?): Int? {
        character.advantages.add(StatRecord(stat.formatted))
        return null
    }

    override fun reverseOn(character: CharacterSheet, value: Int): Int? {
        character.advantages.removeAll { record -> record.stat == stat }
        return null
    }
}
