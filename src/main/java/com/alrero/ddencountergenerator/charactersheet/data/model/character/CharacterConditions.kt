/*
 * Stores a character's fifteen condition flags as a Realm object, all false by default or copied
 * from a ConditionsModel. The flags are private vars read through is* getters, and hasAnyCondition
 * folds them into one check. A new condition must be added in four places together: the fields,
 * the model constructor, that check and a getter.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import io.realm.RealmObject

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
     * Named arguments tie each flag to its model property by name, so reordering the primary
     * constructor's parameters cannot swap two conditions.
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
     * Short-circuit OR over every flag. It is true as soon as one flag is set, and false only when
     * all fifteen are false, as in a default instance.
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

    /**
     * Callers can only read the flags; this class exposes no way to change one after construction.
     */
    val isBlinded: Boolean get() = blinded

    val isCharmed: Boolean get() = charmed

    val isDeafened: Boolean get() = deafened

    val isExhausted: Boolean get() = exhausted

    val isFrightened: Boolean get() = frightened

    val isGrappled: Boolean get() = grappled

    val isIncapacitated: Boolean get() = incapacitated

    val isInvisible: Boolean get() = invisible

    val isParalyzed: Boolean get() = paralyzed

    val isPetrified: Boolean get() = petrified

    val isPoisoned: Boolean get() = poisoned

    val isProne: Boolean get() = prone

    val isRestrained: Boolean get() = restrained

    val isStunned: Boolean get() = stunned

    val isUnconscious: Boolean get() = unconscious
}
