/*
 * Stores one item effect as a Realm record: its kind and stat as display strings, plus dice,
 * amount, ability or spell id, pick-max flag, damage type and slot level. Each view-model
 * constructor fills only the fields its kind uses and leaves the rest at defaults. EffectType.new
 * goes the other way and yields an empty model for a kind.
 */
package app.charactersheet.item

import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddMaxSpellSlotEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddSpellEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddSpellSlotUsageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddToStatEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.EffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetAdvantageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetAttackEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetDamageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetDisadvantageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetStatEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.UseSpellEffectModel
import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin also emits the no-argument constructor Realm needs to
 * instantiate records.
 */
open class Effect(
    var typeName: String = EffectType.ADD_TO_STAT.formatted,
    var statName: String = Stat.STR.formatted,
    var diceValue: DiceRoll = DiceRoll(),
    var amount: Int = 0,
    var specialAbilityId: String? = null,
    var shouldPickMax: Boolean = true,
    var damageType: String = Weapon.DamageType.DEFAULT,
    var slotLevel: Int = 1
) : RealmObject() {

    val stat get() = Stat.parseFormatted(this.statName)
    /**
     * An unknown or renamed typeName reads as ADD_TO_STAT.
     */
    fun getType() = EffectType.fromFormatted(this.typeName)
    /**
     * The JvmName avoids a clash with getType(), which the property's default getter would
     * otherwise also compile to.
     */
    val type @JvmName("effectType") get() = getType()
    val diceValueRef get() = diceValue
    val amountAlt get() = amount
    val specialAbilityIdOrEmpty get() = specialAbilityId ?: ""

    /**
     * The dice record is deleted first, since a Realm object's fields can no longer be read once
     * it is itself deleted.
     */
    fun delete() {
        diceValue.deleteFromRealm()
        deleteFromRealm()
    }

    /**
     * Copies deeply: the new record gets its own DiceRoll, and an unknown die name is normalised
     * to D4 on the way.
     */
    constructor(effect: Effect): this(
        effect.typeName,
        effect.statName,
        DiceRoll(effect.diceValue),
        effect.amount,
        effect.specialAbilityId,
        effect.shouldPickMax,
        effect.damageType,
        effect.slotLevel
    )

    /**
     * The modifier becomes the dice value, while amount, damage type and slot level keep their
     * defaults.
     */
    constructor(effect: AddToStatEffectModel): this(
        EffectType.ADD_TO_STAT.formatted,
        effect.stat.formatted,
        DiceRoll(effect.modifier),
        specialAbilityId = effect.specialAbilityID,
        shouldPickMax = effect.shouldPickMax
    )

    constructor(effect: SetStatEffectModel): this (
        EffectType.SET_STAT.formatted,
        effect.stat.formatted,
        DiceRoll(effect.value),
        specialAbilityId = effect.specialAbilityID,
        shouldPickMax = effect.shouldPickMax
    )

    /**
     * Only the stat is kept, since advantage and disadvantage carry no dice or amount.
     */
    constructor(effect: SetDisadvantageEffectModel): this(
        EffectType.SET_DISADVANTAGE.formatted,
        effect.stat.formatted
    )

    constructor(effect: SetAdvantageEffectModel): this(
        EffectType.SET_ADVANTAGE.formatted,
        effect.stat.formatted
    )

    /**
     * The attack bonus goes into amount, whereas the damage bonus below goes into diceValue;
     * statName stays at STR.
     */
    constructor(effect: SetAttackEffectModel): this(
        EffectType.SET_ATTACK.formatted,
        amount = effect.bonus
    )

    constructor(effect: SetDamageEffectModel): this(
        EffectType.SET_DAMAGE.formatted,
        diceValue = DiceRoll(effect.bonus),
        damageType = effect.damageType
    )

    /**
     * This and the next constructor store the same fields and differ only in typeName.
     */
    constructor(effect: AddSpellSlotUsageEffectModel): this(
        EffectType.ADD_SPELL_SLOT_USAGE.formatted,
        amount = effect.slotAmount,
        slotLevel = effect.slotLevel
    )

    constructor(effect: AddMaxSpellSlotEffectModel): this(
        EffectType.ADD_MAX_SPELL_SLOT.formatted,
        amount = effect.slotAmount,
        slotLevel = effect.slotLevel
    )

    /**
     * Spell ids share specialAbilityId with the special ability id of the stat effects.
     */
    constructor(effect: AddSpellEffectModel): this(
        EffectType.ADD_SPELL.formatted,
        specialAbilityId = effect.spellId
    )

    constructor(effect: UseSpellEffectModel): this(
        EffectType.USE_SPELL.formatted,
        specialAbilityId = effect.spellId
    )

    /**
     * The formatted label is what typeName stores, so changing a label makes records holding the
     * old text read as ADD_TO_STAT.
     */
    enum class EffectType(val formatted: String) {
        ADD_TO_STAT("Add to stat"),
        SET_STAT("Set stat"),
        SET_DISADVANTAGE("Disadvantage"),
        SET_ADVANTAGE("Advantage"),
        SET_ATTACK("Add to attack"),
        SET_DAMAGE("Add to damage"),
        ADD_SPELL_SLOT_USAGE("Add spell slot usage"),
        ADD_MAX_SPELL_SLOT("Add to max. spell slots"),
        ADD_SPELL("Add spell"),
        USE_SPELL("Use spell");

        companion object {
            /**
             * For example "Add to attack" gives SET_ATTACK, but any unmatched text gives
             * ADD_TO_STAT rather than null.
             */
            fun fromFormatted(str: String) = values().firstOrNull { it.formatted == str } ?: ADD_TO_STAT
        }

        // The when is exhaustive, so adding a constant requires a branch here.
        fun new(): EffectModel {
            return when (this) {
                ADD_TO_STAT -> AddToStatEffectModel()
                SET_STAT -> SetStatEffectModel()
                SET_DISADVANTAGE -> SetDisadvantageEffectModel()
                SET_ADVANTAGE -> SetAdvantageEffectModel()
                SET_ATTACK -> SetAttackEffectModel()
                SET_DAMAGE -> SetDamageEffectModel()
                ADD_SPELL_SLOT_USAGE -> AddSpellSlotUsageEffectModel()
                ADD_MAX_SPELL_SLOT -> AddMaxSpellSlotEffectModel()
                ADD_SPELL -> AddSpellEffectModel()
                USE_SPELL -> UseSpellEffectModel()
            }
        }
    }
}
