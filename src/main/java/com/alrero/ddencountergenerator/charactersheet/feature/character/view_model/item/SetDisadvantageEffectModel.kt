/*
 * Character effect that adds a disadvantage record for one chosen stat and clears that stat's
 * disadvantage records on reversal. The stat picker shows the formatted names of the six
 * abilities, initiative and the skills, and it maps positions back to `Stat` values.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import app.charactersheet.item.Stat
import app.charactersheet.item.StatRecord
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose
import ui.contract.BaseModel

data class SetDisadvantageEffectModel(
    @Expose var stat: Stat = Stat.STR
) : CharacterEffectModel() {

    @Expose
    override val type: Effect.EffectType = Effect.EffectType.SET_DISADVANTAGE

    @Expose
    override val typeStr: String = type.name

    //region Constructors
    constructor(effect: Effect) : this(
        stat = effect.stat
    )

    constructor(effect: SetDisadvantageEffectModel) : this(
        stat = effect.stat
    )
    //endregion

    //region Stats
    override val stats = listOf(
        Stat.STR, Stat.DEX, Stat.CON, Stat.WIS, Stat.INT, Stat.CHA,
        Stat.INITIATIVE, Stat.ACROBATICS, Stat.ANIMAL_HANDLING, Stat.ARCANA, Stat.ATHLETICS, Stat.DECEPTION, Stat.HISTORY,
        Stat.INSIGHT, Stat.INTIMIDATION, Stat.INVESTIGATION, Stat.MEDICINE, Stat.NATURE, Stat.PERCEPTION, Stat.PERFORMANCE,
        Stat.PERSUASION, Stat.RELIGION, Stat.SLEIGHT_OF_HAND, Stat.STEALTH, Stat.SURVIVAL
    ).map { it.formatted }

    /**
     * A stat that is not in the list maps to position 0, which is the STR entry.
     */
    override fun selectedStatPosition(): Int = stats.indexOf(stat.formatted).let {
        if (it == -1) {
            0
        } else {
            it
        }
    }

    override fun selectStat(position: Int, parentModel: BaseModel) {
        // Converts the chosen formatted name back into a `Stat`, then notifies the parent model
        // and then this model.
        stat = Stat.parseFormatted(stats[position])

        parentModel.notifyChange()
        notifyChange()
    }
    //endregion

    //region CharacterEffectModel implementation
    override fun description() = "Set disadv. on ${stat.formatted}"

    override fun applyOn(character: CharacterSheet, reversalInfo: Int?): Int? {
        // Adds a new record each time it runs, so applying the effect twice leaves two records.
        character.disadvantages.add(StatRecord(stat.formatted))
        return null
    }

    override fun reverseOn(character: CharacterSheet, reversalInfo: Int): Int? {
        // Removes every disadvantage record whose stat matches, including duplicates and records
        // added by other effects for the same stat.
        character.disadvantages.removeAll { record -> record.stat == stat }
        return null
    }
    //endregion
}
