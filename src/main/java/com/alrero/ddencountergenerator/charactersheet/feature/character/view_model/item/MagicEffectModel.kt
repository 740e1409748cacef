/*
 * Holds the editable state of one magic effect on an item and feeds it to data-bound views, built
 * either from defaults or from a stored MagicEffect. The init block flattens the stored trigger
 * condition tree into a flat observable list, and update() folds that list back into an OR of AND
 * groups, so edits to the list only take effect once update() runs. Spinner selections map
 * positions to and from the formatted lists, and effect-specific edits are passed on to
 * actualEffect. Use, charge and recharge actions set an action and hand the model, or an UPDATE
 * copy, to the parent click handler.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import app.charactersheet.CharacterSheetFragment
import app.charactersheet.item.Effect
import app.charactersheet.item.MagicEffect
import app.charactersheet.item.Stat
import app.charactersheet.item.TriggerCondition
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import app.equipment.EquipmentFragment
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.google.gson.annotations.Expose
import java.lang.ref.WeakReference
import java.util.UUID
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * As a data class, copy() carries only the constructor parameters; body properties such as
 * isReversed, weaponId, canBeUsed and the condition list go back to their defaults, and init runs
 * again on the copy.
 */
data class MagicEffectModel(
        @Expose var id: String = UUID.randomUUID().toString(),
        @Expose var name: String? = null,
        @Expose var triggerType: MagicEffect.TriggerType = MagicEffect.TriggerType.PASSIVE,
        @Expose var triggerCondition: TriggerConditionModel? = null,
        @Expose var charges: Int? = null,
        @Expose var rechargeMoment: MagicEffect.RechargeMoment? = null,
        @Expose var rechargeRate: DiceRollModel? = null,
        @Expose var actualEffect: EffectModel? = null,
        @Expose var currentCharges: Int? = null,
        var isNew: Boolean = false,
        var item: WeakReference<ItemModel>? = null,
        val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Set only through reversed(); it hides the name text and the charge display.
     */
    var isReversed: Boolean = false
    var weaponId: String? = null
    var shouldCollapse: Boolean = false

    /**
     * When false, every use, charge and recharge button flag below is false, and the charge texts
     * switch to a read-only wording.
     */
    var canBeUsed: Boolean = true

    /**
     * These formatted lists back the spinners; each select…/selected…Position pair converts
     * between a position in them and the enum value.
     */
    val triggerTypes = MagicEffect.TriggerType.values().map { it.formatted }
    val dice = Die.values().map { it.formatted }
    val rechargeMoments = MagicEffect.RechargeMoment.values().map { it.formatted }
    /**
     * "None" sits at position 0, so every effect type's position is one higher than its enum
     * ordinal position in the list.
     */
    val effectTypes = listOf("None") + Effect.EffectType.values().map { it.formatted }
    private val fallbackDamageTypes = Weapon.DamageType.defaultList()
    /**
     * Read once at construction, so replacing actualEffect later does not change it, unlike stats
     * below, which is re-read on every access.
     */
    val damageTypes = actualEffect?.damageTypes ?: fallbackDamageTypes
    /**
     * LVL is left out of the stat choices offered when there is no effect.
     */
    private val fallbackStats = Stat.values().filter { it != Stat.LVL }.map { it.formatted }
    val stats get() = actualEffect?.stats ?: fallbackStats
    val slotLevels = EffectModel.slotLevels

    /**
     * Flat editing list; each entry's previousOperator links it to the entry before it (null for
     * the first, AND inside a group, OR at a group start).
     */
    var observableTriggerConditions: ObservableArrayList<TriggerConditionModel> = ObservableArrayList()


    /**
     * Converts a stored MagicEffect; usedCharges becomes currentCharges, while isNew stays false
     * and no item reference is set.
     */
    constructor(
            magicEffect: MagicEffect,
            colorScheme: CosmeticTheme
    ):
            this(
                    id = magicEffect.id,
                    name = magicEffect.name,
                    triggerType = magicEffect.triggerType,
                    triggerCondition = magicEffect.triggerCondition?.let { TriggerConditionFactory.modelForRealmObject(it, colorScheme) },
                    charges = magicEffect.charges,
                    rechargeMoment = magicEffect.rechargeMoment,
                    rechargeRate = magicEffect.rechargeRate?.let { DiceRollModel(it) },
                    actualEffect = magicEffect.actualEffect?.let { MagicEffectFactory.modelForRealmObject(it) },
                    currentCharges = magicEffect.usedCharges,
                    colorScheme = colorScheme
            )


    /**
     * True when there is no effect but charges are shown, so the effect acts as a plain charge
     * counter.
     */
    fun isChargeOnly(): Boolean {
        return actualEffect == null && shouldShowCharges
    }

    fun getActionButtonText(): String {
        return if (isNew) "Create" else "Edit"
    }

    // region Trigger condition handling
    init {
        // Flattens OR(AND(a, b), c) into [a, b, c]: groups are [[a, b], [c]], every entry is first
        // set to AND, then a gets null and c gets OR. A root that is not an OR becomes a single
        // group.
        triggerCondition?.let {
            val allConditions =
                    ((it as? OrTriggerConditionModel)?.conditions
                            ?: listOf(it)).map { ((it as? AndTriggerConditionModel)?.conditions ?: listOf(it)) }

            allConditions.forEachIndexed { conditionGroupNumber, conditionGroup ->
                conditionGroup.forEach { it.previousOperator = TriggerCondition.TriggerType.AND }
                // The entries are added before the first one's operator is changed; this is the
                // same object, so the list still sees the change.
                observableTriggerConditions.addAll(conditionGroup)
                conditionGroup
                        .firstOrNull()
                        ?.apply {
                            if (conditionGroupNumber == 0)
                                previousOperator = null
                            else
                                previousOperator = TriggerCondition.TriggerType.OR
                        }
            }
        }
    }

    fun addTriggerCondition() {
        // apply runs before add, so the emptiness check looks at the existing list: the first
        // condition keeps no operator, later ones get AND.
        observableTriggerConditions.add(StatTriggerConditionModel(colorScheme = colorScheme)
                .apply {
                    if (observableTriggerConditions.isNotEmpty())
                        previousOperator = TriggerCondition.TriggerType.AND
                }
        )
    }

    /**
     * Reverses init: [a(null), b(AND), c(OR)] becomes OR(AND(a, b), AND(c)). Collapsed or invalid
     * entries are skipped, and an empty list still gives an OR that holds one empty AND.
     */
    fun update() {
        val completeCondition = OrTriggerConditionModel(colorScheme = colorScheme)
        var currentConditionList = AndTriggerConditionModel(conditionColorScheme = colorScheme)
        val filteredConditions = observableTriggerConditions.filter { !it.shouldCollapse && it.valid }
        filteredConditions
                .forEachIndexed { index, validCondition ->
                    // Start a new "OR" trigger condition after an "OR" operator signals so
                    if (index != 0 && validCondition.previousOperator != TriggerCondition.TriggerType.AND) {
                        completeCondition.conditions.add(currentConditionList)
                        currentConditionList = AndTriggerConditionModel(conditionColorScheme = colorScheme)
                        currentConditionList.conditions.add(validCondition)
                    }
                    else {
                        currentConditionList.conditions.add(validCondition)
                    }
                }
        completeCondition.conditions.add(currentConditionList)

        triggerCondition = completeCondition
    }
    // endregion

    fun effectDescription() : String {
        val description = mutableListOf<String>()

        // Only an effect with neither an actual effect nor charges counts as empty; a trigger type
        // alone does not.
        if (this.actualEffect == null && charges == null) return "Empty effect"

        this.actualEffect?.let { description.add(it.description()) }

        this.charges?.let { description.add("$it charges") }

        // The ACTIVE trigger type is never named in the summary.
        if (this.triggerType != MagicEffect.TriggerType.ACTIVE)
            description.add(this.triggerType.formatted)

        return description.joinToString(", ")
    }

    fun effectDetailDescription() : String {
        val description = mutableListOf<String>()

        this.actualEffect?.let { description.add(it.description()) }

        // For charge-only effects the trigger type is left out of the detail text.
        if (this.triggerType != MagicEffect.TriggerType.ACTIVE && !isChargeOnly())
            description.add(this.triggerType.formatted)

        rechargeMoment?.let { recharge ->
            when(recharge) {
                MagicEffect.RechargeMoment.MANUAL -> "Recharges ${rechargeRate?.formatted ?: ""} manually"
                else -> "Recharges ${rechargeRate?.formatted ?: ""} at ${recharge.formatted}"
            }.let {
                description.add(it)
            }
        }

        val descriptionString = description.joinToString(", ")

        // A leading "- " marks the text when the effect cannot be used; an empty text gets no
        // prefix.
        return if (!canBeUsed && descriptionString.isNotEmpty())
            "- $descriptionString"
        else
            descriptionString
    }

    /**
     * With no actual effect these read as empty text and the setters do nothing.
     */
    val diceAmount get() = actualEffect?.getDiceAmount() ?: ""
    fun setDiceAmount(text: CharSequence) {
        actualEffect?.setDiceAmount(text)
    }

    val diceConstant get() = actualEffect?.getDiceConstant() ?: ""
    fun setDiceConstant(text: CharSequence) {
        actualEffect?.setDiceConstant(text)
    }

    val spellName get() = actualEffect?.spellName ?: ""
    val specialAbilityName get() = actualEffect?.specialAbilityName ?: ""
    /**
     * A reversed model shows no name text, yet shouldDisplayName stays true for it.
     */
    val nameText get() = if (!isReversed) name ?: "" else ""
    val shouldDisplayName get() = (isReversed || name != null)

    val shouldShowCharges get() = hasCharges && !isReversed
    val shouldShowChargesButtons get() = canBeUsed && isChargeOnly()
    val shouldShowExtraButtons get() = canBeUsed && shouldShowCharges
    val shouldShowUpperUseButton get() = canBeUsed &&
        !shouldShowCharges && triggerType == MagicEffect.TriggerType.ACTIVE
    val shouldShowDetailRecharge get() = canBeUsed &&
            charges != null && rechargeMoment == MagicEffect.RechargeMoment.MANUAL
    val shouldShowLowerUseButton get() = canBeUsed && run {
        triggerType == MagicEffect.TriggerType.ACTIVE || shouldShowDetailRecharge
    }

    val chargesText get() = charges?.nullIfZero()?.toString() ?: ""
    fun setEffectCharges(text: CharSequence) {
        // Non-numeric input stores 0 rather than null, so hasCharges stays true.
        charges = text.toString().toIntOrNull() ?: 0
    }

    fun toggleHasCharges(isChecked: Boolean) {
        // Checking keeps any existing count, or starts at 0. Either way the recharge settings are
        // reset to LONG_REST and a new DiceRollModel; unchecking clears them.
        charges = if (isChecked) (charges ?: 0) else null
        when(charges) {
            null -> {
                rechargeMoment = null
                rechargeRate = null
            }
            else -> {
                rechargeMoment = MagicEffect.RechargeMoment.LONG_REST
                rechargeRate = DiceRollModel()
            }
        }
        notifyChange()
    }
    val hasCharges get() = charges != null

    val currentChargesText get() = currentCharges?.toString() ?: ""

    /**
     * With charges 3 this gives "/ 3" when usable and "3 charges" otherwise; with 1 it gives "1
     * charge".
     */
    val totalChargesText
        get() =
            if (canBeUsed)
                "/ ${charges?.toString() ?: ""}"
            else
                charges?.let { "$it" + if (it == 1) " charge" else " charges" } ?: ""

    val rechargeDiceAmount get() = rechargeRate?.diceAmount?.nullIfZero()?.toString() ?: ""

    val rechargeDiceConstant get() = rechargeRate?.constant?.nullIfZero()?.toString() ?: ""

    fun validateInput(): Boolean {
        // Valid either as a named charge counter or as any effect with an actual effect set.
        return if (hasCharges && !name.isNullOrEmpty()) true
        else actualEffect != null
    }


    fun shouldShowSpecialAbility(): Boolean {
        return actualEffect?.shouldShowSpecialAbility() ?: false
    }
    
    fun setEffectName(text: CharSequence) {
        name = text.toString().nullIfBlank()
    }
    // region ViewClickHandlers
    fun selectEffectType(position: Int) {
        val type = Effect.EffectType.fromFormatted(effectTypes[position])
        // Choosing the type that is already set keeps the current effect and its settings.
        if (type == actualEffect?.type) return

        // Position 0 ("None") clears the effect; any other position creates a new effect of that
        // type.
        actualEffect = if (position <= 0) null else {
            Effect.EffectType.fromFormatted(effectTypes[position])
                    .new()
        }

        // SET_ATTACK, SET_DAMAGE and USE_SPELL need an ACTIVE trigger, so here the trigger is
        // switched; selectTriggerType instead drops the effect.
        if (triggerType != MagicEffect.TriggerType.ACTIVE &&
            actualEffect?.type in listOf(Effect.EffectType.SET_ATTACK, Effect.EffectType.SET_DAMAGE, Effect.EffectType.USE_SPELL)) {
            triggerType = MagicEffect.TriggerType.ACTIVE
        }

        notifyChange()
    }

    fun selectedEffectTypePosition(): Int {
        // Without an effect the spinner shows "None"; a type missing from the list also falls back
        // to 0.
        val type = actualEffect ?: return 0

        return effectTypes.indexOf(type.type.formatted)
                .let {
                    if (it != -1)
                        it
                    else
                        0
                }
    }

    fun getStatEffectLinker(): String {
        // Returns the text shown between the effect's fields for the selected type, and empty text
        // when there is no effect.
        val effectType = selectedEffectType() ?: return ""

        return when(effectType) {
            Effect.EffectType.ADD_TO_STAT -> "+"
            Effect.EffectType.SET_STAT -> "="
            Effect.EffectType.SET_DISADVANTAGE -> "Disadv. in"
            Effect.EffectType.SET_ADVANTAGE -> "Adv. in"
            Effect.EffectType.SET_ATTACK -> "Atk. bonus +"
            Effect.EffectType.SET_DAMAGE -> "Dmg. bonus +"
            Effect.EffectType.ADD_SPELL_SLOT_USAGE -> "lvl. spell slot usage +"
            Effect.EffectType.ADD_MAX_SPELL_SLOT -> "lvl. spell slot max. +"
            Effect.EffectType.ADD_SPELL -> "Add spell:"
            Effect.EffectType.USE_SPELL -> "Use spell:"
            else -> ""
        }
    }

    fun toggleShouldPickMax(shouldPickMax: Boolean) {
        actualEffect?.toggleShouldPickMax(shouldPickMax)
    }

    val shouldPickMax get() = actualEffect?.shouldPickMax ?: false

    fun selectTriggerType(position: Int) {
        triggerType = MagicEffect.TriggerType.fromFormatted(triggerTypes[position])

        // Choosing a non-ACTIVE trigger removes an effect that only works when ACTIVE.
        if (triggerType != MagicEffect.TriggerType.ACTIVE &&
            actualEffect?.type in listOf(Effect.EffectType.SET_ATTACK, Effect.EffectType.SET_DAMAGE, Effect.EffectType.USE_SPELL)) {
            actualEffect = null
        }

        notifyChange()
    }

    fun selectedTriggerTypePosition(): Int {
        return triggerTypes.indexOf(triggerType.formatted)
                .let {
                    if (it == -1)
                        0
                    else
                        it
                }
    }

    fun selectDice(position: Int) {
        val effect = actualEffect ?: return
        // action is set to VIEW before the effect gets the selection along with this model.
        action = BaseModel.Action.VIEW
        effect.selectDice(position, this)
    }

    fun selectedDicePosition(): Int {
        return actualEffect?.selectedDicePosition() ?: 0
    }

    fun selectRechargeDice(position: Int) {
        rechargeRate?.apply {
            // A formatted value that does not map to a die falls back to D4; with no recharge rate
            // nothing changes, but observers are still notified.
            diceType = Die.fromFormatted(dice[position]) ?: Die.D4
        }
        notifyChange()
    }

    fun selectedRechargeDicePosition(): Int {
        val diceType = rechargeRate ?: return 0

        return dice.indexOf(diceType.diceType.formatted)
            .let {
                if (it == -1)
                    0
                else
                    it
            }
    }

    fun setRechargeDiceAmount(text: CharSequence) {
        rechargeRate?.apply {
            // Non-numeric input stores 0, and unlike the spinner setters these do not call
            // notifyChange.
            diceAmount = text.toString().toIntOrNull() ?: 0
        }
    }

    fun setRechargeDiceConstant(text: CharSequence) {
        rechargeRate?.apply {
            constant = text.toString().toIntOrNull() ?: 0
        }
    }

    fun selectRechargeMoment(position: Int) {
        rechargeMoment = MagicEffect.RechargeMoment.fromFormatted(rechargeMoments[position])
        notifyChange()
    }

    fun selectedRechargeMomentPosition(): Int {
        // With no recharge moment the spinner falls back to the first entry.
        val rechargeMoment = rechargeMoment ?: return 0

        return rechargeMoments.indexOf(rechargeMoment.formatted)
                .let {
                    if (it == -1)
                        0
                    else
                        it
                }
    }

    fun selectDamageType(position: Int) {
        val type = actualEffect ?: return
        action = BaseModel.Action.VIEW
        type.selectDamageType(position, this)
    }

    fun selectedDamageTypePosition(): Int {
        return actualEffect?.selectedDamageTypePosition() ?: 0
    }

    fun selectStat(position: Int) {
        // Same pattern as selectDice: switch to VIEW, then hand the position and this model to the
        // effect.
        actualEffect?.apply {
            this@MagicEffectModel.action = BaseModel.Action.VIEW
            selectStat(position, this@MagicEffectModel)
        }
    }

    fun selectedStatPosition(): Int {
        return actualEffect?.selectedStatPosition() ?: 0
    }

    fun selectSlotLevel(position: Int) {
        actualEffect?.apply {
            this@MagicEffectModel.action = BaseModel.Action.VIEW
            selectSlotLevel(position, this@MagicEffectModel)
        }
    }

    fun selectedSlotLevelPosition(): Int {
        return actualEffect?.selectedSlotLevelPosition() ?: 0
    }

    /**
     * The parent handler is passed through to the effect together with this model.
     */
    fun selectSpell(parent: ViewClickHandler) {
        actualEffect?.apply {
            this@MagicEffectModel.action = BaseModel.Action.VIEW
            selectSpell(parent, this@MagicEffectModel)
        }
    }

    fun selectSpecialAbility(parent: ViewClickHandler) {
        actualEffect?.apply {
            this@MagicEffectModel.action = BaseModel.Action.VIEW
            selectSpecialAbility(parent, this@MagicEffectModel)
        }
    }
    // endregion

    /**
     * Updates the model with the current input values, AKA applies the current values, and switches back to viewing
     */
    fun updateAndDismiss(): MagicEffectModel {
        // The condition list is folded into triggerCondition before observers are notified and the
        // model goes back to viewing.
        update()
        notifyChange()

        action = BaseModel.Action.VIEW
        return this
    }

    // Charge-only effects are sent as an update; otherwise the effect is used once, or a recharge hint is shown when no charges are left
    fun apply(parent: ViewClickHandler, v: View) {
        if (isChargeOnly()) {
            // Charge-only effects send a copy marked UPDATE, so this model's own action is not
            // changed.
            copy().apply { action = BaseModel.Action.UPDATE }.apply { parent.onClick(v, this) }
            return
        }

        // A null currentCharges counts as 1, so effects without tracked charges can always be
        // used; reversed models skip the check too.
        if ((currentCharges?:1) <= 0 && !isReversed) {
            // A toast is shown only when the parent is an Activity or a Fragment with an activity,
            // and only if a recharge moment is set; otherwise the use is silently ignored.
            parent.let { if (it is Activity) it else (it as? Fragment)?.activity }?.let { activity ->
                rechargeMoment?.let { recharge ->
                    val reason =
                            when(recharge) {
                                MagicEffect.RechargeMoment.LONG_REST,
                                MagicEffect.RechargeMoment.SHORT_REST -> recharge.formatted
                                MagicEffect.RechargeMoment.DAWN -> "Set time to dawn (bottom-right of character picture)"
                                MagicEffect.RechargeMoment.DUSK -> "Set time to dusk (bottom-right of character picture)"
                                MagicEffect.RechargeMoment.MANUAL -> "Use the -/+ buttons and save"
                            }
                        Toast.makeText(activity, "No charges left on item. $reason to recharge", Toast.LENGTH_LONG).show()
                }
            }
            return
        }

        // USE is set before the parent receives this model itself, not a copy.
        action = BaseModel.Action.USE
        parent.onClick(v, this)
    }

    fun chargesUp() {
        // No upper cap against charges here; only recharge() limits the count.
        currentCharges = (currentCharges?:0) + 1
        notifyChange()
    }

    fun chargesDown() {
        // The count never goes below 0; at 0 nothing changes and observers are not notified.
        if ((currentCharges?:0) > 0) {
            currentCharges = (currentCharges ?: 1) - 1
            notifyChange()
        }
    }

    fun recharge() : MagicEffectModel {
        // With charges 5, current 1 and a recharge roll value of 3, this gives min(5, 4) = 4; with
        // no recharge rate it adds charges, which fills the count; with no charges the result is
        // 0.
        currentCharges = minOf(charges ?: 0, (currentCharges ?: 0) + (rechargeRate?.value ?: charges ?: 0))
        notifyChange()
        return this.copy().apply { action = BaseModel.Action.UPDATE }
    }

    fun delete() {
        // The effect is only marked for collapse and observers are notified; it is not removed
        // here.
        shouldCollapse = true
        notifyChange()
    }

    fun edit(parent: ViewClickHandler) {
        // Each parent type is checked on its own; a parent matching none of the three is ignored
        // and the action stays unchanged.
        if (parent is Search5eActivity) {
            action = BaseModel.Action.VIEW
            parent.editMagicEffect(this)
        }
        if (parent is CharacterSheetFragment) {
            action = BaseModel.Action.VIEW
            parent.editMagicEffect2(this)
        }
        if (parent is EquipmentFragment) {
            action = BaseModel.Action.VIEW
            parent.editMagicEffect(this)
        }
    }

    fun reversed(): MagicEffectModel {
        // copy() resets body properties, so weaponId is carried over explicitly; canBeUsed is back
        // to true in the copy.
        return this.copy().apply {
            isReversed = true
            weaponId = this@MagicEffectModel.weaponId
        }
    }

    fun selectedEffectType(): Effect.EffectType? {
        return actualEffect?.type
    }

    /**
     * Each isTypeNEffect check is true only when the effect's type is one of its two listed types,
     * and false when there is no effect.
     */
    fun isType1Effect(): Boolean {
        return selectedEffectType() in listOf(Effect.EffectType.ADD_TO_STAT, Effect.EffectType.SET_STAT)
    }

    fun isType2Effect(): Boolean {
        return selectedEffectType() in listOf(Effect.EffectType.SET_DISADVANTAGE, Effect.EffectType.SET_ADVANTAGE)
    }

    fun isType3Effect(): Boolean {
        return selectedEffectType() in listOf(Effect.EffectType.SET_ATTACK, Effect.EffectType.SET_DAMAGE)
    }

    fun isType4Effect(): Boolean {
        return selectedEffectType() in listOf(Effect.EffectType.ADD_SPELL_SLOT_USAGE, Effect.EffectType.ADD_MAX_SPELL_SLOT)
    }

    fun isType5Effect(): Boolean {
        return selectedEffectType() in listOf(Effect.EffectType.ADD_SPELL, Effect.EffectType.USE_SPELL)
    }
}
