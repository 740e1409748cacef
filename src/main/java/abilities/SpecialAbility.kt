/*
 * Stores a special ability as a Realm object whose @Expose fields are the ones Gson serializes,
 * and builds or refreshes it from a SpecialAbilityModel. The stored type string picks between a
 * basic table of levelled amounts and a list of levelled calculators. valueAtLevel and nameAtLevel
 * both sort the chosen list by level and take the last entry at or below the requested level. The
 * source class, archetype and subtype are held only in memory, set through the write* setters and
 * read by describe. Nested enums turn display text into types, aggregate modes and signs, falling
 * back to a default when the text is unknown.
 */
package abilities

import app.levelled.model.LevelledAmount
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.util.UUID

/**
 * With no arguments this gives a fresh random id, an empty name and empty lists, and the basic
 * type.
 */
open class SpecialAbility(
    @Expose
    var id: String = UUID.randomUUID().toString(),
    /**
     * The name of the ability
     */
    @Expose
    var name: String = "",
    /**
     * The amount per level this ability is operating on in the case where [typeStr] == [AbilityType.BASIC]
     */
    @Expose
    var amountsPerLevel: RealmList<LevelledAmount> = RealmList(),
    /**
     * The name of the value of this ability that differs per level.
     */
    @Expose
    var associatedValueName: String = "",
    /**
     * The type of this ability (basic or advanced)
     */
    @Expose
    private var typeStr: String = AbilityType.BASIC.formatted,
    /**
     * The ability calculators associated with this ability in the case where [typeStr] == [AbilityType.ADVANCED]
     */
    @Expose
    var abilityCalculators: RealmList<LevelledAbilityCalculator> = RealmList()
) : RealmObject() {

    @Ignore
    var sourceArchetype: ArchetypeEntity? = null
    @Ignore
    var sourceSubtype: ArchetypeEntity? = null
    @Ignore
    var sourceClass: Character? = null

    /**
     * The model's id is kept instead of a new UUID, and each levelled amount and calculator is
     * wrapped in a new Realm object.
     */
    constructor(specialAbilityModel: SpecialAbilityModel) : this(
        specialAbilityModel.id,
        specialAbilityModel.name,
        RealmList<LevelledAmount>().apply {
            addAll(specialAbilityModel.amountsPerLevel.map { LevelledAmount(it) })
        },
        specialAbilityModel.associatedValueName,
        specialAbilityModel.type.formatted,
        RealmList<LevelledAbilityCalculator>().apply {
            addAll(specialAbilityModel.abilityCalculators.map { LevelledAbilityCalculator(it) })
        },
    )

    /**
     * Unset parts are dropped, so with all three null the result is the name followed by empty
     * parentheses.
     */
    // The names the class editor reads
    val identifier get() = id
    val nameText get() = name
    val amounts get() = amountsPerLevel
    val valueName get() = associatedValueName
    val abilityCalculatorList get() = abilityCalculators

    /**
     * For example, an ability named Rage with only an archetype named A set gives "Rage (A)". When
     * more than one part is set, they are joined with ", " in the order class, archetype, subtype.
     */
    fun describe(): String = "$name (${listOfNotNull(sourceClass?.characterName, sourceArchetype?.name, sourceSubtype?.name).joinToString(", ")})"

    /**
     * This is worked out from typeStr on every read, so unknown text reads as BASIC.
     */
    val type: AbilityType
        get() = AbilityType.fromFormatted(typeStr)

    /**
     * @return The value to use at the given level.
     */
    fun valueAtLevel(character: CharacterSheet, level: Int): Int {
        // For example, with amounts at levels 1→2, 5→3 and 11→4, level 7 sorts to 1, 5, 11 and
        // picks the level 5 entry, giving 3. Level 0 matches nothing and gives 0.
        return if (type == AbilityType.BASIC) {
            amountsPerLevel.sortedWith(AmountLevelComparator())
                .lastOrNull { it.level <= level }?.amount ?: 0
        } else {
            // The chosen calculator is evaluated against the character sheet. The sort is stable,
            // so among entries with equal levels the one added last wins.
            abilityCalculators.sortedWith(CalculatorLevelComparator())
                .lastOrNull { it.levelValue <= level }?.evaluate(character) ?: 0
        }
    }

    /**
     * @return The value's name to use when describing the ability
     */
    fun nameAtLevel(level: Int): String {
        // The lookup matches valueAtLevel, and the elvis after both branches turns "no entry at or
        // below the level" into an empty string.
        return if (type == AbilityType.BASIC) {
            amountsPerLevel.sortedWith(AmountLevelSearchComparator())
                .lastOrNull { it.level <= level }?.associatedValue
        } else {
            abilityCalculators.sortedWith(CalculatorLevelSearchComparator())
                .lastOrNull { it.levelValue <= level }?.associatedValueText
        } ?: ""
    }

    @JvmName("writeSourceArchetype") fun setSourceArchetype(sourceArchetype: ArchetypeEntity?) {
        this.sourceArchetype = sourceArchetype
    }

    @JvmName("writeSourceClass") fun setSourceClass(sourceClass: Character?) {
        this.sourceClass = sourceClass
    }

    @JvmName("writeSourceSubtype") fun setSourceSubtype(sourceSubtype: ArchetypeEntity?) {
        this.sourceSubtype = sourceSubtype
    }

    /**
     * Only the two lists are replaced, while id, name, value name and type stay as they were. On a
     * managed object this must run inside a Realm write transaction.
     */
    fun updateFromModel(model: SpecialAbilityModel) {
        amountsPerLevel.clear()
        amountsPerLevel.addAll(model.amountsPerLevel.map { LevelledAmount(it) })
        abilityCalculators.clear()
        abilityCalculators.addAll(model.abilityCalculators.map { LevelledAbilityCalculator(it) })
    }

    /**
     * These sort in ascending level, so lastOrNull finds the highest level that is not above the
     * target.
     */
    class AmountLevelComparator : Comparator<LevelledAmount> {
        override fun compare(o1: LevelledAmount, o2: LevelledAmount): Int =
            o1.level.compareTo(o2.level)
    }

    class CalculatorLevelComparator : Comparator<LevelledAbilityCalculator> {
        override fun compare(o1: LevelledAbilityCalculator, o2: LevelledAbilityCalculator): Int =
            o1.levelValue.compareTo(o2.levelValue)
    }

    class AmountLevelSearchComparator : Comparator<LevelledAmount> {
        override fun compare(o1: LevelledAmount, o2: LevelledAmount): Int =
            o1.level.compareTo(o2.level)
    }

    class CalculatorLevelSearchComparator : Comparator<LevelledAbilityCalculator> {
        override fun compare(o1: LevelledAbilityCalculator, o2: LevelledAbilityCalculator): Int =
            o1.levelValue.compareTo(o2.levelValue)
    }

    /**
     * Matching ignores case, so "advanced" gives ADVANCED, and any other text gives BASIC.
     */
    enum class AbilityType(val formatted: String) {
        BASIC("Basic"),
        ADVANCED("Advanced");

        companion object {
            fun fromFormatted(string: String) =
                values().firstOrNull { it.formatted.equals(string, ignoreCase = true)} ?: BASIC
        }
    }

    enum class AggregateMode(val formatted: String) {
        MAX("Max of"),
        MIN("Min of");

        /**
         * Take the max or min as requested, 0 for an empty list
         */
        fun evaluate(map: List<Int>): Int {
            // For example, [3, -1, 4] gives 4 for MAX and -1 for MIN, and an empty list gives 0.
            return when (this) {
                MAX -> map.maxOrNull()
                MIN -> map.minOrNull()
            } ?: 0
        }

        /**
         * parseFormatted does the same lookup, and unknown text gives MAX.
         */
        companion object {
            fun fromFormatted(string: String) =
                values().firstOrNull { it.formatted.equals(string, ignoreCase = true)} ?: MAX

            fun parseFormatted(string: String) = fromFormatted(string)
        }
    }

    enum class Sign(val formatted: String) {
        PLUS("+"),
        MINUS("-");

        /**
         * For example, 3 * MINUS.asMultiplier() is -3.
         */
        fun asMultiplier(): Int = if (this == PLUS) 1 else -1

        companion object {
            fun fromFormatted(string: String) =
                values().firstOrNull { it.formatted.equals(string, ignoreCase = true) } ?: PLUS

            fun parseFormatted(string: String) = fromFormatted(string)
        }
    }
}
