/*
 * Holds an editable effect that adds a dice roll, or a supplied number, to one character stat, or
 * to a special ability picked by ID, and can undo it. The editing UI calls the select and set
 * methods, which change stat, modifier, specialAbilityID and shouldPickMax and then notify this
 * model and the parent model. applyOn returns the stat's value from before the addition, and
 * reverseOn writes a given value back. Passing applyOn's result to reverseOn therefore restores
 * the stat.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose

import abilities.SpecialAbility

import app.charactersheet.item.Effect
import app.charactersheet.item.Stat

import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * Represents an [EffectModel] of type [Effect.EffectType.ADD_TO_STAT]
 *
 */
data class AddToStatEffectModel(
    @Expose
    var stat: Stat = Stat.STR,
    @Expose
    var modifier: DiceRollModel = DiceRollModel(),
    @Expose
    var specialAbilityID: String? = null,
    @Expose
    override var shouldPickMax: Boolean = true
) : CharacterEffectModel() {

    @Expose
    override val type: Effect.EffectType =
        Effect.EffectType.ADD_TO_STAT

    @Expose
    override val typeStr: String = type.name

    /**
     * Looked up in Realm once, when the model is built. It is empty if there is no ID or no
     * ability matches it. After that, only selectSpecialAbility and selectStat change it.
     */
    override var specialAbilityName: String = specialAbilityID?.let {
        MainApplication.database.realm.where(SpecialAbility::class.java).equalTo("id", it)
            .findFirst()?.nameText
    } ?: ""

    // Helper classes
    private val specialAbilityHelper: SpecialAbilityHelper =
        SpecialAbilityHelper()

    /**
     * Creates a new [AddToStatEffectModel] from the provided [Effect].
     *
     * Assumes (but does not verify) that [effect] is of type ADD_TO_STAT.
     */
    constructor(effect: Effect) : this(
        effect.stat, DiceRollModel(effect.diceValueRef), effect.specialAbilityId, effect.shouldPickMax
    )

    constructor(effect: AddToStatEffectModel) : this(effect.stat, effect.modifier.copy(), effect.specialAbilityID, effect.shouldPickMax)

    override fun applyOn(character: CharacterSheet, extra: Int?): Int? {
        val originalValue = stat.value(
            character,
            specialAbilityID
        )
        // A non-null extra replaces the roll. Otherwise modifier.value rolls the dice again on
        // every call.
        val valueToAdd = extra ?: modifier.value
        // Example: the stat is 12 and the roll gives 5, so 17 is written using shouldPickMax, and
        // 12 is returned.
        stat.setOn(
            character,
            specialAbilityID,
            stat.value(
                character,
                specialAbilityID
            ) + valueToAdd, pickMax = shouldPickMax
        )

        return originalValue
    }

    /**
     * Uses the special ability's name when the ID still resolves in Realm. Otherwise it falls back
     * to the stat's formatted name.
     */
    override fun description(): String {
        val specialAbilityID = specialAbilityID
        if (specialAbilityID != null) {
            val specialAbility =
                MainApplication.database.realm.where(SpecialAbility::class.java).equalTo("id", specialAbilityID)
                    .findFirst()
            if (specialAbility != null) {
                return "Add ${modifier.formatted} to ${specialAbility.nameText}"
            }
        }
        return "Add ${modifier.formatted} to ${stat.formatted}"
    }

    override fun getDiceAmount(): String
        = modifier.diceAmount.nullIfZero()?.toString() ?: ""

    override fun getDiceConstant(): String
        = modifier.constant.nullIfZero()?.toString() ?: ""

    /**
     * Returns the current value minus value, then sets the stat to value with pickMax false.
     * Example: the stat is 17 and value is 12, so the stat becomes 12 and 5 is returned.
     */
    override fun reverseOn(character: CharacterSheet, value: Int): Int? {
        val beforeValue = stat.value(
            character,
            specialAbilityID
        ) - value
        stat.setOn(character, specialAbilityID, value, false)

        return beforeValue
    }

    override fun selectDice(i: Int, parentModel: BaseModel) {
        // A label that does not parse as a Die falls back to D4.
        modifier.diceType = Die.fromFormatted(dice[i]) ?: Die.D4
        parentModel.notifyChange()
        notifyChange()
    }

    override fun selectSpecialAbility(parent: ViewClickHandler, parentModel: BaseModel) {
        // The callback runs when an ability is chosen. It stores the ID and name and then
        // refreshes both models.
        specialAbilityHelper.selectSpecialAbility(parent) { id, name ->
            specialAbilityID = id
            specialAbilityName = name
            notifyChange()
            parentModel.notifyChange()
        }
        notifyChange()
    }

    override fun selectStat(i: Int, parentModel: BaseModel) {
        stat = Stat.parseFormatted(stats[i])
        // Clears the ability for any other stat, so description and applyOn stop using a stale ID.
        if (stat != Stat.SPECIAL_ABILITY) {
            specialAbilityID = null
            specialAbilityName = ""
        }
        parentModel.notifyChange()
        notifyChange()
    }

    override fun selectedDicePosition(): Int {
        val diceIndex = dice.indexOf(modifier.diceType.formatted)
        // A -1 from a missing label becomes 0, so the caller always gets a valid list index.
        return if (diceIndex == -1) {
            0
        } else {
            diceIndex
        }
    }

    override fun selectedStatPosition(): Int {
        val statIndex = stats.indexOf(stat.formatted)
        return if (statIndex == -1) {
            0
        } else {
            statIndex
        }
    }

    override fun setDiceAmount(text: CharSequence) {
        // Blank or non-numeric text stores 0 dice.
        modifier.diceAmount = text.toString().toIntOrNull() ?: 0
    }

    override fun setDiceConstant(text: CharSequence) {
        modifier.constant = text.toString().toIntOrNull() ?: 0
    }

    override fun shouldShowSpecialAbility(): Boolean {
        return stat == Stat.SPECIAL_ABILITY
    }

    override fun toggleShouldPickMax(pickMax: Boolean) {
        shouldPickMax = pickMax
        notifyChange()
    }
}
