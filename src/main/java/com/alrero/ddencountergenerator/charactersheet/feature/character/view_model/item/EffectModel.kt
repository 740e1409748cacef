package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import app.charactersheet.item.Effect
import app.charactersheet.item.Stat
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * What a magic effect does, as the effect editor shows it. Each kind overrides the members its
 * editor row uses; the others keep these defaults, and their views stay hidden for that kind.
 */
abstract class EffectModel : BaseModel() {

    abstract val type: Effect.EffectType
    abstract val typeStr: String

    abstract fun description(): String

    val dice: List<String> = Die.values().map { it.formatted }
    open val damageTypes: List<String> = Weapon.DamageType.defaultList()
    open val stats: List<String> = Stat.values().filter { it != Stat.LVL }.map { it.formatted }

    open var spellName: String = ""
    open var specialAbilityName: String = ""
    open var shouldPickMax: Boolean = false

    open fun getDiceAmount(): String = ""
    open fun setDiceAmount(text: CharSequence) {}
    open fun getDiceConstant(): String = ""
    open fun setDiceConstant(text: CharSequence) {}

    open fun shouldShowSpecialAbility(): Boolean = false
    open fun toggleShouldPickMax(shouldPickMax: Boolean) {}

    open fun selectDice(position: Int, parentModel: BaseModel) {}
    open fun selectedDicePosition(): Int = 0
    open fun selectDamageType(position: Int, parentModel: BaseModel) {}
    open fun selectedDamageTypePosition(): Int = 0
    open fun selectStat(position: Int, parentModel: BaseModel) {}
    open fun selectedStatPosition(): Int = 0
    open fun selectSlotLevel(index: Int, parentModel: BaseModel) {}
    open fun selectedSlotLevelPosition(): Int = 0
    open fun selectSpell(parent: ViewClickHandler, parentModel: BaseModel) {}
    open fun selectSpecialAbility(parent: ViewClickHandler, parentModel: BaseModel) {}

    companion object {
        /**
         * The spell slot levels as the slot spinners list them; "3rd" is level 3.
         */
        val slotLevels = listOf("1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th")
    }
}

/**
 * 0 reads as null, so an empty field shows instead of "0".
 */
fun Int?.nullIfZero(): Int? = if (this == 0) null else this

fun String.nullIfBlank(): String? = if (isBlank()) null else this
