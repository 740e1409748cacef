/*
 * Editor row and evaluator for a STAT trigger condition. evaluate reads the stat's current value
 * from the character, using specialAbilityID for a special-ability stat, and compares it with
 * value using the chosen operator. The spinner and text callbacks below write straight into the
 * exposed fields. selectStat and selectSpecialAbility keep specialAbilityID and specialAbilityName
 * in step with each other.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import abilities.SpecialAbility
import app.charactersheet.item.ComparisonOperator
import app.charactersheet.item.Stat
import app.charactersheet.item.TriggerCondition
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.gson.annotations.Expose
import ui.contract.ViewClickHandler

/**
 * Compares one stat of the character with a value, e.g. "HP ≤ 10".
 */
data class StatTriggerConditionModel(
    @Expose var stat: Stat = Stat.HP,
    @Expose var comparator: ComparisonOperator = ComparisonOperator.LOWER_THAN_EQUAL,
    @Expose var value: Int = 0,
    @Expose var specialAbilityID: String? = null,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : TriggerConditionModel(colorScheme) {

    @Expose
    override val type: TriggerCondition.TriggerType = TriggerCondition.TriggerType.STAT

    @Expose
    override val typeStr: String = type.name

    /**
     * Restores every field from the stored condition; the ability name is then filled in by the
     * property initializer below.
     */
    constructor(triggerCondition: TriggerCondition, colorScheme: CosmeticTheme) : this(
        triggerCondition.stat,
        triggerCondition.comparator,
        triggerCondition.value,
        triggerCondition.specialAbilityId,
        colorScheme
    )

    private val specialAbilityHelper = SpecialAbilityHelper()

    override fun evaluate(character: CharacterSheet): Boolean =
        comparator.compare(stat.value(character, specialAbilityID), value)

    /**
     * A special-ability condition needs the ability it reads.
     */
    override val valid: Boolean get() = stat != Stat.SPECIAL_ABILITY || specialAbilityID != null

    override val stats: List<String> get() = Stat.values().map { it.formatted }
    override val comparators: List<String> get() = ComparisonOperator.values().map { it.formatted }

    /**
     * Looked up once from Realm during construction. A null id, or an id with no stored ability,
     * leaves the name empty.
     */
    override var specialAbilityName: String = specialAbilityID?.let {
        MainApplication.component.realm.where(SpecialAbility::class.java).equalTo("id", it).findFirst()?.nameText
    } ?: ""

    override val valueString: String get() = value.toString()

    /**
     * Positions index all Stat values, the same order that stats lists, so spinner position and
     * enum order line up.
     */
    override fun selectedStatPosition(): Int = Stat.values().indexOf(stat)

    override fun selectStat(position: Int) {
        stat = Stat.values()[position]
        // Switching away from the special-ability stat drops the chosen ability, which keeps valid
        // true and clears the shown name.
        if (stat != Stat.SPECIAL_ABILITY) {
            specialAbilityID = null
            specialAbilityName = ""
        }
        notifyChange()
    }

    override fun selectedComparatorPosition(): Int = ComparisonOperator.values().indexOf(comparator)

    override fun selectComparator(position: Int) {
        comparator = ComparisonOperator.values()[position]
    }

    override fun shouldShowSpecialAbility(): Boolean = stat == Stat.SPECIAL_ABILITY

    override fun selectSpecialAbility(parent: ViewClickHandler) {
        // The callback gets the picked ability's id and name and stores both before refreshing the
        // row.
        specialAbilityHelper.selectSpecialAbility(parent) { id, name ->
            specialAbilityID = id
            specialAbilityName = name
            notifyChange()
        }
    }

    override fun setConditionValue(text: CharSequence) {
        // Empty or non-numeric text, such as "" or "-", stores 0.
        value = text.toString().toIntOrNull() ?: 0
    }
}
