package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import io.realm.RealmObject

/**
 * One flag per condition, all false by default, so a new instance has no condition set.
 */
open class CharacterConditions(
    private var blinded: Boolean = false,
    private var charmed: Boolean = false,
    private var deafened: Boolean = false,
    private var frightened: Boolean = false,
    private var grappled: Boolean = false,
    private var incapacitated: Boolean = false,
    private var invisible: Boolean = false,
    private var paralyzed: Boolean = false,
    private var petrified: Boolean = false,
    private var poisoned: Boolean = false,
    private var prone: Boolean = false,
    private var restrained: Boolean = false,
    private var stunned: Boolean = false,
    private var unconscious: Boolean = false,
    private var exhausted: Boolean = false
) : RealmObject() {

    /**
     * Copies each flag by name from the model. Adding a condition means updating this constructor,
     * the primary constructor and hasAnyCondition together.
     */
    constructor(conditionsModel: ConditionsModel) : this(
        blinded = conditionsModel.isBlinded,
        charmed = conditionsModel.isCharmed,
        deafened = conditionsModel.isDeafened,
        frightened = conditionsModel.isFrightened,
        grappled = conditionsModel.isGrappled,
        incapacitated = conditionsModel.isIncapacitated,
        invisible = conditionsModel.isInvisible,
        paralyzed = conditionsModel.isParalyzed,
        petrified = conditionsModel.isPetrified,
        poisoned = conditionsModel.isPoisoned,
        prone = conditionsModel.isProne,
        restrained = conditionsModel.isRestrained,
        stunned = conditionsModel.isStunned,
        unconscious = conditionsModel.isUnconscious,
        exhausted = conditionsModel.isExhausted
    )

    /**
     * True if at least one flag is set. Exhaustion is a single Boolean here, so it counts the same
     * as any other condition.
     */
    fun hasAnyCondition() = blinded
        || charmed
        || deafened
        || frightened
        || grappled
        || incapacitated
        || invisible
        || paralyzed
        || petrified
        || poisoned
        || prone
        || restrained
        || stunned
        || unconscious
        || exhausted

    fun isBlinded(): Boolean = blinded

    fun isCharmed(): Boolean = charmed

    fun isDeafened(): Boolean = deafened

    fun isExhausted(): Boolean = exhausted

    fun isFrightened(): Boolean = frightened

    fun isGrappled(): Boolean = grappled

    fun isIncapacitated(): Boolean = incapacitated

    fun isInvisible(): Boolean = invisible

    fun isParalyzed(): Boolean = paralyzed

    fun isPetrified(): Boolean = petrified

    fun isPoisoned(): Boolean = poisoned

    fun isProne(): Boolean = prone

    fun isRestrained(): Boolean = restrained

    fun isStunned(): Boolean = stunned

    fun isUnconscious(): Boolean = unconscious
}
