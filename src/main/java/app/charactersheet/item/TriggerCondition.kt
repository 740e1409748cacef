/*
 * Stores one node of a tree of trigger conditions as a Realm object: TRUE and FALSE leaves, AND
 * and OR nodes whose children sit in conditions, and STAT leaves that hold a stat, a comparator, a
 * value and an optional special ability id. Enum choices are persisted as their formatted strings
 * and turned back into enums by the type, comparator and stat getters on each read. The per-model
 * constructors build a subtree from view models, with each child converted through
 * TriggerConditionFactory. The clone constructor copies a whole subtree, and deleteRecursively
 * removes one child-first.
 */
package app.charactersheet.item

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AndTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.FalseTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.OrTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.StatTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TriggerConditionFactory
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TrueTriggerConditionModel
import io.realm.RealmList
import io.realm.RealmObject

open class TriggerCondition() : RealmObject() {

    /**
     * Child nodes; only the AND and OR constructors fill this, and other node kinds keep it empty.
     */
    var conditions = RealmList<TriggerCondition>(); private set
    private var statName: String = Stat.STR.formatted
    private var comparatorName: String = ComparisonOperator.LOWER_THAN_EQUAL.formatted
    var value: Int = 0; private set
    var specialAbilityId: String? = null; private set
    private var typeName: String = TriggerType.TRUE.formatted

    /**
     * Parsed on every read, so changing typeName changes the reported type immediately.
     */
    val type: TriggerType get() {
        return TriggerType.parse(typeName)
    }

    val comparator: ComparisonOperator get() {
        return ComparisonOperator.parseFormatted(comparatorName)
    }

    val stat: Stat get() {
        return Stat.parseFormatted(statName)
    }

    /**
     * Passes only the type string, so every other field keeps the defaults of the full constructor
     * below.
     */
    constructor(model: TrueTriggerConditionModel): this(TriggerType.TRUE.formatted)

    constructor(model: FalseTriggerConditionModel): this(TriggerType.FALSE.formatted)

    constructor(model: AndTriggerConditionModel): this(
        typeName = TriggerType.AND.formatted,
        conditions = RealmList<TriggerCondition>().apply {
            // Each child model goes through the factory, which can come back into these
            // constructors, so nested models become a nested Realm tree.
            addAll(model.conditions.map { TriggerConditionFactory.realmObjectForModel(it) })
        }
    )

    constructor(model: OrTriggerConditionModel): this(
        typeName = TriggerType.OR.formatted,
        conditions = RealmList<TriggerCondition>().apply {
            addAll(model.conditions.map { TriggerConditionFactory.realmObjectForModel(it) })
        }
    )

    constructor(model: StatTriggerConditionModel): this(
        typeName = TriggerType.STAT.formatted,
        statName = model.stat.formatted,
        value = model.value,
        comparatorName = model.comparator.formatted,
        specialAbilityId = model.specialAbilityID,
    )

    /**
     * Clone constructor
     */
    constructor(
        triggerCondition: TriggerCondition
    ): this(
        triggerCondition.typeName,
        RealmList<TriggerCondition>().apply {
            // Each child is passed back into this same constructor, so the copy recurses through
            // all levels rather than sharing child nodes with the source.
            addAll(triggerCondition.conditions.map { TriggerCondition(it) })
        },
        triggerCondition.statName,
        triggerCondition.value,
        triggerCondition.comparatorName,
        triggerCondition.specialAbilityId,
    )

    /**
     * All other constructors end here; it chains to the no-argument constructor that Realm needs
     * and then sets every stored field.
     */
    constructor(
        typeName: String = TriggerType.TRUE.formatted,
        conditions: RealmList<TriggerCondition> = RealmList(),
        statName: String = Stat.STR.formatted,
        value: Int = 0,
        comparatorName: String = ComparisonOperator.LOWER_THAN_EQUAL.formatted,
        specialAbilityId: String? = null
    ): this() {
        this.typeName = typeName
        this.conditions = conditions
        this.statName = statName
        this.value = value
        this.comparatorName = comparatorName
        this.specialAbilityId = specialAbilityId
    }

    enum class TriggerType(val formatted: String) {
        TRUE("true"),
        FALSE("false"),
        AND("and"),
        OR("or"),
        STAT("stat");

        companion object {
            fun parse(str: String): TriggerType {
                TriggerType.values().forEach {
                    if (it.formatted == str) {
                        return it
                    }
                }
                // Any string that matches no entry falls back to TRUE, so for example "xor" parses
                // as TRUE.
                return TRUE
            }
        }
    }

    /**
     * Deletes the object and all nodes under it
     */
    fun deleteRecursively() {
        // Delete all nodes under this one
        ArrayList(conditions).forEach {
            // The children are first copied into an ArrayList so that the loop does not walk the
            // Realm list while its elements are being deleted. Children go before the parent, so
            // the list is still readable while the loop runs.
            it.deleteRecursively()
        }

        // Delete self
        deleteFromRealm()
    }
}
