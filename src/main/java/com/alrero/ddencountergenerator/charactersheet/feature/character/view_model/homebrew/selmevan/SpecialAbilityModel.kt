/*
 * Holds the editable state of one special ability for a bottom-sheet editor, either in basic form
 * (an amount per level) or advanced form (per-level formulas built from stat operands). Each saved
 * list is mirrored by an observable list that the sheet edits, and rows are marked deleted with
 * shouldCollapse rather than removed. createAndDismiss copies the observable lists back into the
 * saved lists, dropping deleted, negative or invalid rows, and returns the model tagged CREATE or
 * a copy tagged UPDATE. deleteAndDismiss returns a copy tagged DELETE. The associated value name
 * is pushed down to every amount and calculator row so each row can set its own associated value.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import abilities.AbilityCalculator
import abilities.AbilityOperand
import abilities.LevelledAbilityCalculator
import abilities.SpecialAbility
import androidx.databinding.ObservableArrayList
import app.charactersheet.item.Stat
import app.util.ParseUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.SpecialAbilityUse
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import java.util.UUID

data class SpecialAbilityModel(
    @Expose val id: String = UUID.randomUUID().toString(),
    @Expose var name: String = "",
    @Expose var amountsPerLevel: ArrayList<LevelledAmountModel> = arrayListOf(),
    @Expose var associatedValueName: String = "",
    var isNew: Boolean = true,
    @Expose var usesLeft: Int = 0,
    @Expose var type: SpecialAbility.AbilityType = SpecialAbility.AbilityType.BASIC,
    @Expose var abilityCalculators: ArrayList<LevelledAbilityCalculatorModel> = arrayListOf()
) : BaseModel() {

    /**
     * Builds an existing ability from its definition; isNew is false so saving yields an UPDATE
     * copy, and usesLeft starts at 0.
     */
    constructor(specialAbility: SpecialAbility) : this(
        id = specialAbility.identifier,
        name = specialAbility.nameText,
        amountsPerLevel = ArrayList(specialAbility.amounts.map {
            LevelledAmountModel(
                it
            )
        }),
        associatedValueName = specialAbility.valueName,
        type = specialAbility.type,
        isNew = false,
        usesLeft = 0,
        abilityCalculators = ArrayList(specialAbility.abilityCalculatorList.map {
            LevelledAbilityCalculatorModel(it)
        })
    )

    /**
     * Pairs a stored use record with its definition: the id and usesLeft come from the record,
     * everything else from the definition.
     */
    constructor(specialAbilityStatus: SpecialAbilityUse, specialAbility: SpecialAbility) : this(
        id = specialAbilityStatus.abilityId,
        name = specialAbility.nameText,
        amountsPerLevel = ArrayList(specialAbility.amounts.map {
            LevelledAmountModel(
                it
            )
        }),
        associatedValueName = specialAbility.valueName,
        type = specialAbility.type,
        isNew = false,
        usesLeft = specialAbilityStatus.usesLeft,
        abilityCalculators = ArrayList(specialAbility.abilityCalculatorList.map {
            LevelledAbilityCalculatorModel(it)
        })
    )

    /**
     * Used by edit() to hand the sheet a separate model; it passes the same list objects through
     * rather than new ones, and resets usesLeft to 0.
     */
    constructor(specialAbilityModel: SpecialAbilityModel) : this(
        id = specialAbilityModel.id,
        name = specialAbilityModel.name,
        amountsPerLevel = specialAbilityModel.amountsPerLevel,
        associatedValueName = specialAbilityModel.associatedValueName,
        isNew = false,
        usesLeft = 0,
        type = specialAbilityModel.type,
        abilityCalculators = specialAbilityModel.abilityCalculators
    )

    var observableAmountPerLevel: ObservableArrayList<LevelledAmountModel>

    var observableAbilityCalculators: ObservableArrayList<LevelledAbilityCalculatorModel>

    /**
     * Guarantees the sheet always shows at least one row. The placeholder row is added only to the
     * observable list, not to the saved list, so it is saved only if it passes createAndDismiss's
     * filters.
     */
    init {
        observableAmountPerLevel = ObservableArrayList<LevelledAmountModel>().apply {
            if (amountsPerLevel.isEmpty()) {
                add(emptyLevelledAmountModel())
            } else {
                // Rows loaded from a definition get the amount hint set here, because the
                // LevelledAmountModel constructor used above does not receive one.
                amountsPerLevel.forEach { it.amountHintResId = R.string.amount_hint }
                addAll(amountsPerLevel)
            }
        }

        observableAbilityCalculators = ObservableArrayList<LevelledAbilityCalculatorModel>().apply {
            if (abilityCalculators.isEmpty()) {
                add(emptyCalculatorModel())
            } else {
                // Going through the setter makes each calculator's associatedValue match the name:
                // "" if named and unset, null if the name is blank.
                abilityCalculators.forEach { it.associatedValueNameStr = associatedValueName }
                addAll(abilityCalculators)
            }
        }
    }

    private fun emptyLevelledAmountModel(): LevelledAmountModel {
        return LevelledAmountModel(
            amountHintResId = R.string.amount_hint,
            associatedValueNameStr = associatedValueName
        )
    }


    /**
     * Appends a row whose level and amount are one above the last row's, with a minimum of 1.
     * Example: last row level 3, amount 2 gives level 4, amount 3; a collapsed last row with level
     * -1 and amount -1 gives level 1, amount 1.
     */
    fun addLevelledAmount(sheet: BottomSheetDialog) {
        if (observableAmountPerLevel.isEmpty()) {
            observableAmountPerLevel.add(emptyLevelledAmountModel())
        } else {
            val last = observableAmountPerLevel.lastOrNull()
            // A new level is only added once the last one is filled in or collapsed
            if (last != null && (last.amount != -1 && last.level != -1 || last.shouldCollapse)) {
                observableAmountPerLevel.add(
                    LevelledAmountModel(
                        level = maxOf(last.level + 1, 1),
                        amount = maxOf(last.amount + 1, 1),
                        associatedValue = last.associatedValue,
                        amountHintResId = R.string.amount_hint,
                        associatedValueNameStr = associatedValueName
                    )
                )
            }
        }
        notifyChange()
    }

    /**
     * Must run before the result is used, since the saved lists stay stale until this copies the
     * edits back. For basic abilities only rows with amount >= 0 survive. For advanced abilities
     * each calculator keeps its non-collapsed operands, each level keeps its non-collapsed
     * calculators, then deleted levels and levels failing isValid are dropped.
     */
    fun createAndDismiss(sheet: BottomSheetDialog): SpecialAbilityModel {
        if (isNew) {
            action = BaseModel.Action.CREATE
        }

        amountsPerLevel.clear()
        abilityCalculators.clear()
        if (isBasic()) {
            amountsPerLevel.addAll(observableAmountPerLevel.filter { it.amount >= 0 })
        } else {
            observableAbilityCalculators.forEach { calculator ->
                calculator.calculators.clear()
                calculator.calculators.addAll(calculator.observableCalculators.filter { !it.getShouldCollapse() })
                calculator.calculators.forEach { c ->
                    c.operands.clear()
                    c.operands.addAll(c.observableOperands.filter { !it.shouldCollapse })
                }
            }

            abilityCalculators.addAll(observableAbilityCalculators.filter { !it.shouldCollapse }
                .filter { it.isValid() })
        }

        notifyChange()
        sheet.dismiss()
        // copy() goes through the primary constructor, so init rebuilds the copy's observable
        // lists from the saved lists just filtered; action is set afterwards because it is not a
        // constructor parameter.
        return if (isNew) this else {
            copy().apply {
                action = BaseModel.Action.UPDATE
            }
        }
    }

    fun deleteAndDismiss(sheet: BottomSheetDialog): SpecialAbilityModel {
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = BaseModel.Action.DELETE
        }
    }

    /**
     * Does nothing unless the click handler is a ClassActivity.
     */
    fun edit(parent: ViewClickHandler) {
        (parent as? ClassActivity)?.editSpecialAbility(SpecialAbilityModel(this))
    }

    fun getActionButtonText(sheet: BottomSheetDialog): String {
        return sheet.context.getString(if (isNew) R.string.create_label else R.string.edit_label)
    }

    /**
     * Example: an ADVANCED type gives its formatted name followed by " mode".
     */
    fun getMode(): String {
        return type.formatted + " mode"
    }

    fun getShouldShowAmountPerLevel(): Boolean {
        return isBasic()
    }

    fun isBasic(): Boolean {
        return type == SpecialAbility.AbilityType.BASIC
    }

    /**
     * Appends only when the list is empty or the last entry still has calculators or was deleted.
     * delete() empties an entry's calculators.
     */
    fun addAbilityCalculator() {
        if (observableAbilityCalculators.isEmpty()) {
            observableAbilityCalculators.add(
                emptyCalculatorModel()
            )
        } else if (observableAbilityCalculators.lastOrNull()?.observableCalculators?.isNotEmpty() == true ||
            observableAbilityCalculators.lastOrNull()?.shouldCollapse == true) {
            observableAbilityCalculators.add(
                emptyCalculatorModel()
            )
        }
        notifyChange()
    }

    private fun emptyCalculatorModel(): LevelledAbilityCalculatorModel {
        val model = LevelledAbilityCalculatorModel()
        model.associatedValueNameStr = associatedValueName
        return model
    }

    fun setIsAdvanced(isAdvanced: Boolean) {
        type = if (isAdvanced) SpecialAbility.AbilityType.ADVANCED else SpecialAbility.AbilityType.BASIC
        notifyChange()
    }

    /**
     * Checks the saved lists, so it reflects the state as of the last createAndDismiss; a basic
     * ability with only negative amounts fails here.
     */
    fun isValid(): Boolean {
        return name.isNotBlank() && (if (isBasic()) {
            amountsPerLevel.isNotEmpty()
        } else {
            abilityCalculators.filter { !it.shouldCollapse }.isNotEmpty()
        })
    }

    fun title(sheet: BottomSheetDialog): String {
        return sheet.context.getString(if (isNew) R.string.new_special_ability_title else R.string.edit_special_ability_title)
    }

    /**
     * Checks the observable lists instead, so it can gate the save button before createAndDismiss
     * runs; the basic branch counts every row, including unfilled ones.
     */
    fun validateInput(): Boolean {
        return name.isNotBlank() and (if (isBasic()) {
            observableAmountPerLevel.isNotEmpty()
        } else {
            observableAbilityCalculators.filter { !it.shouldCollapse }.isNotEmpty()
        })
    }

    /**
     * Replaces both the saved and observable lists with the given rows; with no associated value
     * name, each row's associatedValue is cleared to null first.
     */
    fun updateLevels(levels: List<LevelledAmountModel>) {
        amountsPerLevel = ArrayList(levels)
        observableAmountPerLevel = ObservableArrayList<LevelledAmountModel>().apply {
            if (associatedValueName.isBlank()) {
                levels.forEach { it.associatedValue = null }
            }
            addAll(levels)
        }
    }

    /**
     * Unlike init, no placeholder is added, so an empty input leaves the sheet with no calculator
     * rows.
     */
    fun updateAbilityCalculators(calculators: List<LevelledAbilityCalculatorModel>) {
        abilityCalculators = ArrayList(calculators)
        observableAbilityCalculators =
            ObservableArrayList<LevelledAbilityCalculatorModel>().apply {
                addAll(calculators)
            }
    }

    fun setNewName(newName: CharSequence) {
        name = newName.toString()
        notifyChange()
    }

    /**
     * Each row's setter then sets or clears its own associatedValue to match the new name.
     */
    fun setNewAssociatedValueName(newName: CharSequence) {
        associatedValueName = newName.toString()
        observableAmountPerLevel.forEach {
            it.associatedValueNameStr = associatedValueName
        }
        observableAbilityCalculators.forEach {
            it.associatedValueNameStr = associatedValueName
        }
        notifyChange()
    }

    /**
     * One level of an advanced ability: the formulas that apply from this level, combined with
     * topLevelConnector. A level of -1 marks the row as deleted.
     */
    open class LevelledAbilityCalculatorModel(
        @Expose var level: Int = 1,
        @Expose var calculators: ArrayList<AbilityCalculatorModel> = arrayListOf(),
        @Expose var topLevelConnector: SpecialAbility.AggregateMode = SpecialAbility.AggregateMode.MAX,
        @Expose var associatedValue: String? = null,
        associatedValueName: String? = null
    ): BaseModel() {
        constructor(calculator: LevelledAbilityCalculator): this(
            level = calculator.levelValue,
            calculators = ArrayList(calculator.calculatorList.map { AbilityCalculatorModel(it) }),
            topLevelConnector = calculator.topLevelConnectorEnum,
            associatedValue = calculator.associatedValueText
        )

        var shouldCollapse: Boolean = false

        /**
         * Spinner entries; selectTopLevelConnector and selectedTopLevelConnectorPosition map
         * between these positions and the enum through the formatted text.
         */
        val topLevelConnectors: List<String> = SpecialAbility.AggregateMode.values().map { it.formatted }

        /**
         * Example: setting "Rage" while associatedValue is null gives ""; setting "Rage" when it
         * is "3" keeps "3"; setting "" gives null.
         */
        var associatedValueNameStr: String = associatedValueName ?: ""
            set(value) {
                // A named associated value needs a (possibly empty) value, an unnamed one none
                if (value.isNotBlank() and (associatedValue == null)) {
                    associatedValue = ""
                } else if (value.isBlank()) {
                    associatedValue = null
                }
                field = value
                notifyChange()
            }

        var observableCalculators: ObservableArrayList<AbilityCalculatorModel>

        init {
            observableCalculators = ObservableArrayList<AbilityCalculatorModel>().apply {
                if (calculators.isEmpty()) {
                    add(emptyCalculatorModel())
                } else {
                    addAll(calculators)
                }
            }
        }

        /**
         * Appends a blank calculator to the visible list; it reaches calculators only when
         * createAndDismiss copies non-collapsed entries across.
         */
        fun addCalculator() {
            if (observableCalculators.isEmpty()) {
                observableCalculators.add(
                    AbilityCalculatorModel()
                )
            } else if (observableCalculators.lastOrNull() != null) {
                observableCalculators.add(
                    AbilityCalculatorModel()
                )
            }
            notifyChange()
        }

        /**
         * Level -1 and empty lists make isValid false, so createAndDismiss drops this row, and
         * addAbilityCalculator treats a collapsed last row as finished.
         */
        fun delete() {
            shouldCollapse = true
            level = -1
            observableCalculators.clear()
            calculators.clear()
            associatedValue = null
            notifyChange()
        }

        fun emptyCalculatorModel(): AbilityCalculatorModel {
            return AbilityCalculatorModel()
        }

        fun getAssociatedValueStr(): String {
            return associatedValue ?: ""
        }

        /**
         * Levels 1 and -1 show an empty field so the hint is displayed; level 5 shows "5".
         */
        fun getLevelText(): String {
            return if (level != -1 && level != 1) "$level" else ""
        }

        fun isValid(): Boolean {
            return level != -1 && calculators.isNotEmpty()
        }

        fun selectTopLevelConnector(index: Int) {
            topLevelConnector = SpecialAbility.AggregateMode.parseFormatted(topLevelConnectors[index])
            notifyChange()
        }

        fun selectedTopLevelConnectorPosition(): Int {
            return topLevelConnectors.indexOf(topLevelConnector.formatted).let {
                if (it == -1) 0 else it
            }
        }

        fun setNewAssociatedValue(associatedValue: CharSequence) {
            this.associatedValue = associatedValue.toString()
            notifyChange()
        }

        fun setNewLevel(level: CharSequence) {
            // The text is parsed with 1 as the fallback argument, so the level remains usable when
            // the field is cleared.
            this.level = ParseUtils.parseLongOr(level.toString(), 1).toInt()
        }
    }

    /**
     * One formula, a signed sum of operands, whose operand rows are edited through
     * observableOperands.
     */
    open class AbilityCalculatorModel(
        @Expose var operands: ArrayList<AbilityOperandModel> = arrayListOf()
    ) : BaseModel() {

        constructor(calculator: AbilityCalculator) : this(
            operands = ArrayList<AbilityOperandModel>(calculator.operandList.map { AbilityOperandModel(it) })
        )

        var observableOperands: ObservableArrayList<AbilityOperandModel>

        init {
            observableOperands = ObservableArrayList<AbilityOperandModel>().apply {
                if (operands.isEmpty()) {
                    add(emptyOperandModel())
                } else {
                    // Loaded operands get the callback here; new ones get it in emptyOperandModel,
                    // so deleting any operand re-runs setFirstOperandFlag.
                    operands.forEach { it.deletedCallback = { setFirstOperandFlag() } }
                    addAll(operands)
                }
            }

            setFirstOperandFlag()
        }

        fun addOperand() {
            if (observableOperands.isEmpty()) {
                observableOperands.add(
                    emptyOperandModel()
                )
            } else if (observableOperands.lastOrNull() != null) {
                observableOperands.add(
                    emptyOperandModel()
                )
            }

            setFirstOperandFlag()
            notifyChange()
        }

        fun emptyOperandModel(): AbilityOperandModel {
            return AbilityOperandModel().apply {
                deletedCallback = { setFirstOperandFlag() }
            }
        }

        /**
         * True when every operand was deleted, and also when the list is empty; either way
         * createAndDismiss discards this calculator.
         */
        fun getShouldCollapse(): Boolean {
            return observableOperands.all { it.shouldCollapse }
        }

        /**
         * Marks the first non-deleted operand as first, which forces its sign to PLUS; earlier
         * flags on other operands are left unchanged.
         */
        fun setFirstOperandFlag() {
            observableOperands.firstOrNull { !it.shouldCollapse }?.isFirst = true
            notifyChange()
        }
    }

    /**
     * One term of a formula: the multiplier times the chosen stat, or the multiplier alone when
     * stat is null, added or subtracted according to operator.
     */
    open class AbilityOperandModel(
        @Expose var stat: Stat? = null,
        @Expose var multiplierConstant: Int = 1,
        @Expose var operator: SpecialAbility.Sign = SpecialAbility.Sign.PLUS
    ) : BaseModel() {
        constructor(operand: AbilityOperand) : this(
            stat = operand.getStatRef()?.stat,
            multiplierConstant = operand.multiplierValue,
            operator = operand.operator
        )

        var deletedCallback: (() -> Unit)? = null

        var isFirst: Boolean = false
            set(value) {
                field = value

                // The first operand is always added
                if (value) {
                    operator = SpecialAbility.Sign.PLUS
                }

                notifyChange()
            }

        var shouldCollapse: Boolean = false

        /**
         * Position 0 is "Constant" and maps to a null stat; SPECIAL_ABILITY is left out, so it
         * cannot be chosen as an operand.
         */
        val stats: ArrayList<String> = arrayListOf("Constant").apply {
            addAll(Stat.values().filter { it != Stat.SPECIAL_ABILITY }.map { it.formatted })
        }

        val operators: List<String> = SpecialAbility.Sign.values().map { it.formatted }

        /**
         * Resets the values, marks the row deleted, then asks the parent calculator to recompute
         * which operand is first, since this one may have been.
         */
        fun delete() {
            stat = null
            multiplierConstant = 1
            shouldCollapse = true
            deletedCallback?.invoke()
            notifyChange()
        }

        /**
         * A multiplier of 1 shows blank so the hint appears; 3 shows "3".
         */
        fun getMultiplierConstantText(): String {
            return if (multiplierConstant == 1) "" else "$multiplierConstant"
        }

        /**
         * Example: multiplier 3 with a stat reads "3 x " followed by the stat; a constant shows no
         * " x ".
         */
        fun getMultiplierText(): String {
            return if (stat == null) "" else " x "
        }

        fun selectOperator(index: Int) {
            operator = SpecialAbility.Sign.parseFormatted(operators[index])
            notifyChange()
        }

        fun selectStat(index: Int) {
            // Position 0 is the "Constant" entry, so it clears the stat instead of parsing it.
            stat = if (index == 0) null else Stat.parseFormatted(stats[index])
            notifyChange()
        }

        fun selectedOperatorPosition(): Int {
            return operators.indexOf(operator.formatted).let {
                if (it == -1) 0 else it
            }
        }

        /**
         * A null stat, or one not in the list, falls back to position 0, "Constant".
         */
        fun selectedStatPosition(): Int {
            return stat?.formatted?.let { stats.indexOf(it) }?.let {
                // If the above returned -1 (cannot find index of formatted in stats) then reset to Constant
                if (it == -1) 0 else it
            } ?: 0
        }

        fun setNewMultiplierConstant(newConstant: CharSequence) {
            // As with levels, the text is parsed with 1 as the fallback argument.
            multiplierConstant = ParseUtils.parseLongOr(newConstant.toString(), 1).toInt()
            notifyChange()
        }
    }
}
