/*
 * Models a set-stat effect for a character sheet: a stat, a dice roll value, an optional special
 * ability id and a pick-max flag, all marked for Gson exposure. UI pickers and text fields edit
 * these, and the edits call notifyChange on this model and, for stat, dice and ability picks, on
 * the parent model too. Special ability names come from Realm by id, once at construction and
 * again in each description. applyOn writes onto a CharacterSheet and returns the prior value,
 * which reverseOn later takes to put it back.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose

import ui.contract.BaseModel
import ui.contract.ViewClickHandler

import abilities.SpecialAbility

import app.charactersheet.item.Effect
import app.charactersheet.item.Stat

data class SetStatEffectModel(
    @Expose var stat: Stat = Stat.STR,
    @Expose var value: DiceRollModel = DiceRollModel(),
    @Expose var specialAbilityID: String? = null,
    @Expose override var shouldPickMax: Boolean = true
) : CharacterEffectModel() {

    /**
     * Has no initializer; the init block sets it to the Realm ability name, or to an empty string
     * when the id is null or no ability matches.
     */
    override var specialAbilityName: String

    @Expose
    override val type = Effect.EffectType.SET_STAT
    @Expose override val typeStr = type.name

    private val specialAbilityHelper: SpecialAbilityHelper

    init {
        specialAbilityName = specialAbilityID?.let {
            specialAbilityId ->
            MainApplication.instance
                .realm
                .where(SpecialAbility::class.java)
                .equalTo("id", specialAbilityId)
                .findFirst()
                ?.nameText
        } ?: ""

        specialAbilityHelper = SpecialAbilityHelper()
    }

    // Conversion and copy constructors
    constructor(effect: Effect) : this(
        effect.stat,
        DiceRollModel(effect.diceValueRef),
        effect.specialAbilityId,
        effect.shouldPickMax
    )
    /**
     * Passes value.copy() rather than the source's own DiceRollModel instance.
     */
    constructor(effect: SetStatEffectModel) : this(
        effect.stat,
        effect.value.copy(),
        effect.specialAbilityID,
        effect.shouldPickMax
    )

    /**
     * The lambda runs only once an ability is picked, so the notifyChange at the end fires first,
     * before the id and name change.
     */
    override fun selectSpecialAbility(parent: ViewClickHandler, parentModel: BaseModel) {
        specialAbilityHelper.selectSpecialAbility(parent) { id, name ->
            specialAbilityID = id
            specialAbilityName = name
            notifyChange()
            parentModel.notifyChange()
        }
        notifyChange()
    }

    override fun shouldShowSpecialAbility() =
        stat == Stat.SPECIAL_ABILITY

    override fun selectDice(dicePosition: Int, parentModel: BaseModel) {
        // A formatted string that parses to no die falls back to D4.
        val die = Die.fromFormatted(dice[dicePosition])
        value.diceType = die ?: Die.D4
        parentModel.notifyChange()
        notifyChange()
    }

    override fun selectedStatPosition(): Int {
        val position = stats.indexOf(stat.formatted)
        // A stat missing from the list maps to position 0, so the picker still gets a valid index.
        return if (position != -1) position else 0
    }

    override fun selectStat(statPosition: Int, parentModel: BaseModel) {
        stat = Stat.parseFormatted(stats[statPosition])
        // Leaving SPECIAL_ABILITY clears the id and name, so applyOn, reverseOn and description
        // stop using the old ability.
        if (stat != Stat.SPECIAL_ABILITY) {
            specialAbilityID = null
            specialAbilityName = ""
        }
        parentModel.notifyChange()
        notifyChange()
    }

    override fun selectedDicePosition(): Int {
        val position = dice.indexOf(value.diceType.formatted)
        return if (position != -1) position else  0
    }

    override fun setDiceAmount(text: CharSequence) {
        // Empty or non-numeric text stores 0, and getDiceAmount shows 0 as empty, so "abc" becomes
        // 0 and then "".
        value.diceAmount = text.toString().toIntOrNull() ?: 0
    }

    override fun getDiceAmount(): String =
        value.diceAmount.nullIfZero()?.toString() ?: ""

    override fun setDiceConstant(text: CharSequence) {
        value.constant = text.toString().toIntOrNull() ?: 0
    }

    override fun getDiceConstant(): String =
        value.constant.nullIfZero()?.toString() ?: ""

    override fun description(): String {
        // Falls back to the stat's name when there is no id, or when the id matches no ability in
        // Realm.
        return specialAbilityID?.let {
            MainApplication.instance
                .realm
                .where(SpecialAbility::class.java)
                .equalTo("id", it)
                .findFirst()
                ?.let { ability ->
                    "Set ${ability.nameText} to ${value.formatted}"
                }
        } ?: "Set ${stat.formatted} to ${value.formatted}"
    }

    override fun applyOn(character: CharacterSheet, integer: Int?): Int? {
        // Reads the value before writing so the caller can hand it to reverseOn later.
        val oldValue = stat.value(character, specialAbilityID)
        // A non-null integer overrides the rolled value.value.
        stat.setOn(character, specialAbilityID, integer ?: value.value, shouldPickMax)
        return oldValue
    }

    override fun reverseOn(character: CharacterSheet, oldValue: Int): Int? {
        val currentValue = stat.value(character, specialAbilityID)
        // Always passes false as the pick-max flag, whatever shouldPickMax holds.
        stat.setOn(character, specialAbilityID, oldValue, false)
        return currentValue
    }

    override fun toggleShouldPickMax(shouldPickMax: Boolean) {
        this.shouldPickMax = shouldPickMax
        notifyChange()
    }
}
