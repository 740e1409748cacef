/*
 * Holds the fifteen condition flags and the color theme shown in a character's conditions sheet,
 * built either from stored CharacterConditions or from a whole CharacterSheet. Every setter and
 * dismiss writes into this instance, calls notifyChange, and hands back a fresh copy tagged
 * Action.UPDATE. Callers therefore receive a new object while the old one also carries the change.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.os.Handler
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterConditions
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.themes.CosmeticTheme
import ui.contract.BaseModel.Action

/**
 * colorScheme is a val passed up to ColorCustomizable, while the flags are vars so the setters can
 * change them in place.
 */
data class ConditionsModel(
    var isBlinded: Boolean = false,
    var isCharmed: Boolean = false,
    var isDeafened: Boolean = false,
    var isFrightened: Boolean = false,
    var isGrappled: Boolean = false,
    var isIncapacitated: Boolean = false,
    var isInvisible: Boolean = false,
    var isParalyzed: Boolean = false,
    var isPetrified: Boolean = false,
    var isPoisoned: Boolean = false,
    var isProne: Boolean = false,
    var isRestrained: Boolean = false,
    var isStunned: Boolean = false,
    var isUnconscious: Boolean = false,
    var isExhausted: Boolean = false,
    
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Arguments are positional and all Boolean, so they must follow the primary constructor's
     * order with isExhausted last; a swap would still compile and silently move a flag.
     */
    constructor(conditions: CharacterConditions, colorScheme: CosmeticTheme) : this(
        conditions.isBlinded,
        conditions.isCharmed,
        conditions.isDeafened,
        conditions.isFrightened,
        conditions.isGrappled,
        conditions.isIncapacitated,
        conditions.isInvisible,
        conditions.isParalyzed,
        conditions.isPetrified,
        conditions.isPoisoned,
        conditions.isProne,
        conditions.isRestrained,
        conditions.isStunned,
        conditions.isUnconscious,
        conditions.isExhausted,
        colorScheme
    )

    constructor(character: CharacterSheet) : this(
        character.conditions,
        character.equippedColorScheme
    ) {
        // Only this path tags the new model Action.EDIT; the CharacterConditions constructor does
        // not set action here.
        action = Action.EDIT
    }

    // Closes the sheet after a short delay
    fun dismiss(sheet: BottomSheetDialog): ConditionsModel {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the sheet closes 1000 ms later, while the UPDATE copy is returned at once.
        Handler().postDelayed({
            sheet.dismiss()
        }, 1000)
        return update()
    }

    /**
     * Like each setter below, this changes this instance before update copies it, so old and new
     * objects both hold the new flag.
     */
    fun setIsBlinded(isBlinded: Boolean): ConditionsModel {
        this.isBlinded = isBlinded
        return update()
    }

    fun setIsCharmed(isCharmed: Boolean): ConditionsModel {
        this.isCharmed = isCharmed
        return update()
    }

    fun setIsDeafened(isDeafened: Boolean): ConditionsModel {
        this.isDeafened = isDeafened
        return update()
    }

    fun setIsExhausted(isExhausted: Boolean): ConditionsModel {
        this.isExhausted = isExhausted
        return update()
    }

    fun setIsFrightened(isFrightened: Boolean): ConditionsModel {
        this.isFrightened = isFrightened
        return update()
    }

    fun setIsGrappled(isGrappled: Boolean): ConditionsModel {
        this.isGrappled = isGrappled
        return update()
    }

    fun setIsIncapacitated(isIncapacitated: Boolean): ConditionsModel {
        this.isIncapacitated = isIncapacitated
        return update()
    }

    fun setIsInvisible(isInvisible: Boolean): ConditionsModel {
        this.isInvisible = isInvisible
        return update()
    }

    fun setIsParalyzed(isParalyzed: Boolean): ConditionsModel {
        this.isParalyzed = isParalyzed
        return update()
    }

    fun setIsPetrified(isPetrified: Boolean): ConditionsModel {
        this.isPetrified = isPetrified
        return update()
    }

    fun setIsPoisoned(isPoisoned: Boolean): ConditionsModel {
        this.isPoisoned = isPoisoned
        return update()
    }

    fun setIsProne(isProne: Boolean): ConditionsModel {
        this.isProne = isProne
        return update()
    }

    fun setIsRestrained(isRestrained: Boolean): ConditionsModel {
        this.isRestrained = isRestrained
        return update()
    }

    fun setIsStunned(isStunned: Boolean): ConditionsModel {
        this.isStunned = isStunned
        return update()
    }

    fun setIsUnconscious(isUnconscious: Boolean): ConditionsModel {
        this.isUnconscious = isUnconscious
        return update()
    }


    /**
     * edit and update differ only in the Action put on the copy.
     */
    fun edit(): ConditionsModel {
        notifyChange()
        // A data class copy rebuilds from primary constructor values only, so action is not
        // carried over and has to be set on the copy each time.
        return copy().apply { action = Action.EDIT }
    }

    fun update(): ConditionsModel {
        notifyChange()
        return copy().apply { action = Action.UPDATE }
    }
}
