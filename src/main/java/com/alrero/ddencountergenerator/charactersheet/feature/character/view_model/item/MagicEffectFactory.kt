/*
 * Maps between stored Effect objects and the editor's EffectModel subclasses. modelForRealmObject
 * switches on the stored type and passes the Effect to the matching model's constructor.
 * realmObjectForModel checks the model's runtime class and hands it to the Effect constructor
 * overload for that class. Together they let an effect be edited as a model and saved back in the
 * stored form.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect

/**
 * Converts stored effects to their models and back, one model class per [Effect.EffectType].
 */
object MagicEffectFactory {

    /**
     * There is no else branch, so this when expression compiles only because these ten branches
     * cover every EffectType.
     */
    fun modelForRealmObject(effect: Effect): EffectModel =
        when (effect.getType()) {
            Effect.EffectType.ADD_TO_STAT -> AddToStatEffectModel(effect)
            Effect.EffectType.SET_STAT -> SetStatEffectModel(effect)
            Effect.EffectType.SET_DISADVANTAGE -> SetDisadvantageEffectModel(effect)
            Effect.EffectType.SET_ADVANTAGE -> SetAdvantageEffectModel(effect)
            Effect.EffectType.SET_ATTACK -> SetAttackEffectModel(effect)
            Effect.EffectType.SET_DAMAGE -> SetDamageEffectModel(effect)
            Effect.EffectType.ADD_SPELL_SLOT_USAGE -> AddSpellSlotUsageEffectModel(effect)
            Effect.EffectType.ADD_MAX_SPELL_SLOT -> AddMaxSpellSlotEffectModel(effect)
            Effect.EffectType.ADD_SPELL -> AddSpellEffectModel(effect)
            Effect.EffectType.USE_SPELL -> UseSpellEffectModel(effect)
        }

    /**
     * A model of any class not listed here falls to else and yields a default Effect().
     */
    fun realmObjectForModel(model: EffectModel): Effect =
        when (model) {
            is AddToStatEffectModel -> Effect(model)
            is SetStatEffectModel -> Effect(model)
            is SetDisadvantageEffectModel -> Effect(model)
            is SetAdvantageEffectModel -> Effect(model)
            is SetAttackEffectModel -> Effect(model)
            is SetDamageEffectModel -> Effect(model)
            is AddSpellSlotUsageEffectModel -> Effect(model)
            is AddMaxSpellSlotEffectModel -> Effect(model)
            is AddSpellEffectModel -> Effect(model)
            is UseSpellEffectModel -> Effect(model)
            else -> Effect()
        }
}
