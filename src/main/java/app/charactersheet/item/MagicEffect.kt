/*
 * Persists a magic item property: its trigger, optional condition, charges, recharge timing and
 * roll, and the Effect it applies. Enum choices are kept as formatted strings and parsed back with
 * fallbacks to PASSIVE or LONG_REST. Building from a MagicEffectModel converts nested models
 * through the factories. The delete method removes the owned child records before the effect
 * itself.
 */
package app.charactersheet.item

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectFactory
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TriggerConditionFactory
import io.realm.RealmObject
import java.util.UUID

/**
 * Each new instance gets a fresh random UUID unless an id is passed.
 */
open class MagicEffect(
    var id: String = UUID.randomUUID().toString(),
    var name: String? = null,
    var triggerTypeName: String = TriggerType.PASSIVE.formatted,
    var triggerCondition: TriggerCondition? = null,
    var charges: Int? = null,
    var rechargeMomentName: String? = null,
    var rechargeRate: DiceRoll? = null,
    var actualEffect: Effect? = null,
    var usedCharges: Int? = null,
    var rechargeLimit: Int? = null
) : RealmObject() {

    /**
     * No stored name gives null, and an unrecognised one gives LONG_REST.
     */
    val rechargeMoment get() = rechargeMomentName?.let { RechargeMoment.fromFormatted(it) }
    val triggerType get() = TriggerType.fromFormatted(this.triggerTypeName)
    // The maximum number of charges, the recharge roll and the effect, under the sheet's names
    val maxCharges get() = charges
    val rechargeDice get() = rechargeRate
    val data get() = actualEffect

    /**
     * Children are deleted first because their references can't be read after this object is
     * deleted.
     */
    fun delete() {
        triggerCondition?.deleteRecursively()
        rechargeRate?.deleteFromRealm()
        actualEffect?.delete()
        deleteFromRealm()
    }

    /**
     * Keeps the model's id rather than a new UUID, so the record matches its model. A new effect
     * starts with all its charges; rechargeLimit stays null.
     */
    constructor(magicEffectModel: MagicEffectModel):
        this(
            magicEffectModel.id,
            magicEffectModel.name,
            magicEffectModel.triggerType.formatted,
            triggerCondition = magicEffectModel.triggerCondition
                ?.let { TriggerConditionFactory.realmObjectForModel(it) },
            charges = magicEffectModel.charges,
            rechargeMomentName = magicEffectModel.rechargeMoment?.formatted,
            rechargeRate = magicEffectModel.rechargeRate?.let { DiceRoll(it) },
            actualEffect = magicEffectModel.actualEffect
                ?.let { MagicEffectFactory.realmObjectForModel(it) },
            usedCharges = magicEffectModel.currentCharges ?: magicEffectModel.charges
        )

    /**
     * The formatted label is what triggerTypeName stores, and unknown text reads as PASSIVE.
     */
    enum class TriggerType(val formatted: String) {
        PASSIVE("Passive"),
        LONG_REST("Long-rest triggered"),
        SHORT_REST("Short-rest triggered"),
        DUSK("Triggered at dusk"),
        DAWN("Triggered at dawn"),
        ACTIVE("Active");

        companion object {
            fun fromFormatted(str: String) = values().firstOrNull { it.formatted == str } ?: PASSIVE
        }
    }

    /**
     * These labels differ from TriggerType's, and fromTriggerType converts between the two.
     */
    enum class RechargeMoment(val formatted: String) {
        LONG_REST("Long-rest"),
        SHORT_REST("Short-rest"),
        DUSK("Dusk"),
        DAWN("Dawn"),
        MANUAL("Manual");

        companion object {
            /**
             * ACTIVE maps to MANUAL, and so does PASSIVE through else; DUSK, for example, gives
             * DUSK.
             */
            fun fromTriggerType(moment: TriggerType) = when (moment) {
                TriggerType.LONG_REST -> LONG_REST
                TriggerType.SHORT_REST -> SHORT_REST
                TriggerType.DUSK -> DUSK
                TriggerType.DAWN -> DAWN
                TriggerType.ACTIVE -> MANUAL
                else -> MANUAL
            }

            /**
             * Trigger labels don't match here, so "Long-rest triggered" falls back to LONG_REST
             * just like any other unmatched text.
             */
            fun fromFormatted(str: String) = RechargeMoment.values().firstOrNull { it.formatted == str }
                ?: LONG_REST
        }
    }
}
