/*
 * Holds one editable set of selectable features for the homebrew class editor, plus a dialog that
 * lets a character pick features from such a set. Each instance keeps saved fields (the @Expose
 * ones) and observable buffers that the bottom sheet edits. init fills the buffers from the saved
 * fields, the add, set and toggle methods change only the buffers, and createAndDismiss copies
 * them back and returns a model tagged CREATE or UPDATE, while dismiss throws the edits away. The
 * companion dialog reads a character's earlier picks, limits new picks by level, and saves the
 * chosen ids through CharacterRepository.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterData
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterFeatureSelection
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.KnownFeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import org.jetbrains.anko.alert
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import ui.contract.BaseModel
import ui.contract.BaseModel.Action
import ui.contract.ViewClickHandler
import abilities.SelectableFeatures
import themes.CharacterRepository

/**
 * As a data class, copy() calls the primary constructor, so a copy runs init again and builds its
 * own buffers from the saved lists. The copy shares the same list instances, and the action field
 * is not carried because it lives in BaseModel.
 */
data class SelectableFeaturesModel(
    @Expose
    var id: String = UUID.randomUUID().toString(),
    @Expose
    var name: String = "",
    @Expose
    var amountsPerLevel: ArrayList<LevelledAmountModel> = ArrayList(),
    @Expose
    var canReselect: Boolean = false,
    @Expose
    var availableFeatures: ArrayList<LevelledFeatModel> = ArrayList(),
    var isNew: Boolean = true,
    @Expose
    var selectedFeatures: ArrayList<KnownFeatModel> = ArrayList()
): BaseModel() {

    /**
     * The amount and feature buffers are what the sheet edits; the saved lists change only when
     * createAndDismiss or update runs.
     */
    var observableAmountPerLevel: ObservableArrayList<LevelledAmountModel> = ObservableArrayList()
    var observableFeaturesPerLevel: ObservableArrayList<LevelledFeatModel> = ObservableArrayList()
    /**
     * observableName and observableCanReselect work as one-element boxes: init adds exactly one
     * value, and every accessor reads or writes index 0, so neither list may be emptied.
     */
    var observableName: ObservableArrayList<String> = ObservableArrayList()
    var observableCanReselect: ObservableArrayList<Boolean> = ObservableArrayList()

    /**
     * The amount buffer always gets at least one row, so the sheet starts with an input. The
     * buffers hold copies of the saved rows, so edits reach the saved lists only through
     * createAndDismiss.
     */
    init {
        observableAmountPerLevel.apply {
            if (amountsPerLevel.isEmpty()) {
                add(emptyLevelledAmountModel())
            } else {
                // amountRow builds a fresh LevelledAmountModel from each saved row with the amount
                // hint attached, so edits to the rows do not reach the saved objects.
                addAll(amountsPerLevel.map(::amountRow))
            }
        }

        // No placeholder is added for features; the first feature row comes from addFeature.
        observableFeaturesPerLevel.apply {
            if (availableFeatures.isNotEmpty()) {
                // Tags each copied feature with this set's id.
                addAll(availableFeatures.map(::featureRow))
            }
        }

        observableName.apply { add(this@SelectableFeaturesModel.name) }
        observableCanReselect.apply { add(this@SelectableFeaturesModel.canReselect) }
    }

    /**
     * Copies an existing set as not new. The lists are passed on as the same instances, not
     * copied; init fills its buffers with copies of their elements.
     */
    constructor(selectableFeaturesModel: SelectableFeaturesModel): this(
        selectableFeaturesModel.id,
        selectableFeaturesModel.name,
        selectableFeaturesModel.amountsPerLevel,
        selectableFeaturesModel.canReselect,
        selectableFeaturesModel.availableFeatures,
        false
    )

    /**
     * Builds a set from a stored SelectableFeatures record by converting each amount entry and
     * each available-feature entry into its model; the result is marked not new.
     */
    constructor(selectableFeatures: SelectableFeatures): this(
        selectableFeatures.idValue,
        selectableFeatures.nameValue,
        selectableFeatures.amountsPerLevelList.map { lvl -> lvl.let { LevelledAmountModel(it) } }.run { ArrayList(this) },
        selectableFeatures.isReselectable,
        selectableFeatures.availableFeatureList.map { lvlFeat -> lvlFeat.let { LevelledFeatModel(it, true) } }.run { ArrayList(this) },
        false
    )

    /**
     * The id comes from the character's selection status, not from the record. Only feats that
     * still exist in the database are kept as selectedFeatures.
     */
    constructor(selectableFeaturesStatus: CharacterFeatureSelection, selectableFeatures: SelectableFeatures): this(
        selectableFeaturesStatus.selectableFeaturesId,
        selectableFeatures.nameValue,
        selectableFeatures.amountsPerLevelList.map { lvl -> lvl.let { LevelledAmountModel(it) } }.run { ArrayList(this) },
        selectableFeatures.isReselectable,
        selectableFeatures.availableFeatureList.map { lvlFeat -> lvlFeat.let { LevelledFeatModel(it) } }.run { ArrayList(this) },
        false,
        selectedFeatures = selectedFeaturesFor(selectableFeaturesStatus)
    )

    private fun emptyLevelledAmountModel() = LevelledAmountModel(amountHintResId = R.string.amount_hint)
    private fun emptyLevelledFeatModel() = LevelledFeatModel(isSelectableFeature = true, selectableFeaturesId = id)
    private fun amountRow(row: LevelledAmountModel) = LevelledAmountModel(row, R.string.amount_hint)
    /**
     * Copies both the row and its feat, so changing the feat fields of a buffer row leaves the
     * saved row's feat untouched.
     */
    private fun featureRow(row: LevelledFeatModel) = row.copy(feat = row.feat.copy(), isSelectableFeature = true, selectableFeaturesId = id)

    /**
     * A blank row is added only when the list is empty, or when the last row already has a
     * non-blank feat name or is collapsed. This keeps at most one unfilled row at the end: if the
     * last row's name is "" and it is not collapsed, a call adds nothing.
     */
    fun addFeature() {
        with(observableFeaturesPerLevel) {
            if (isEmpty()) {
                add(emptyLevelledFeatModel())
            } else {
                lastOrNull()?.let {
                    if (it.feat.name.isNotBlank() || it.shouldCollapse) {
                        add(emptyLevelledFeatModel())
                    }
                }
            }
        }
    }

    fun addLevelledAmount() {
        with(observableAmountPerLevel) {
            if (isEmpty()) {
                add(emptyLevelledAmountModel())
            } else {
                lastOrNull()?.let {
                    // && binds tighter than ||, so a row qualifies when both level and amount are
                    // set (not -1), or when it is collapsed.
                    if (it.amount != -1 && it.level != -1 || it.shouldCollapse) {
                        // Proposes the next step. For example, a last row with level 3 and amount
                        // 2 yields level 4 and amount 3, while a collapsed row still at -1 yields
                        // level 1 and amount 1 through maxOf.
                        add(LevelledAmountModel(
                            level = maxOf(it.level + 1, 1),
                            amount = maxOf(it.amount + 1, 1),
                            associatedValue = it.associatedValue,
                            amountHintResId = R.string.amount_hint
                        ))
                    }
                }
            }
        }
        notifyChange()
    }

    /**
     * The saved lists are cleared and refilled in place, so any other model holding the same list
     * instances sees the new rows, such as the source of the copy constructor used in edit.
     */
    fun createAndDismiss(sheet: BottomSheetDialog): SelectableFeaturesModel {
        if (isNew) action = Action.CREATE

        amountsPerLevel.apply {
            clear()
            // Amount rows with a negative amount are dropped, and feature rows marked
            // shouldCollapse are left out.
            addAll(observableAmountPerLevel.filter { it.amount >= 0 })
        }
        availableFeatures.apply {
            clear()
            addAll(observableFeaturesPerLevel.filter { !it.shouldCollapse })
        }
        name = observableName[0]
        canReselect = observableCanReselect[0]
        notifyChange()
        sheet.dismiss()
        // A new set returns itself tagged CREATE. An existing set returns a copy, which is set to
        // UPDATE explicitly because copy() does not carry the action; the receiver's own action
        // stays as it was.
        return if (isNew) this else copy().also { it.action = Action.UPDATE }
    }

    /**
     * Saved fields are not touched. The caller gets a shallow copy tagged DELETE, while the
     * receiver keeps its current action.
     */
    fun deleteAndDismiss(sheet: BottomSheetDialog): SelectableFeaturesModel {
        notifyChange()
        sheet.dismiss()
        return copy().also { it.action = Action.DELETE }
    }

    /**
     * Rebuilds the name, the reselect flag and the amount and feature rows from the saved fields,
     * so edits since the last create are discarded.
     */
    fun dismiss(sheet: BottomSheetDialog) {
        observableName[0] = name
        observableCanReselect[0] = canReselect
        observableAmountPerLevel.clear()
        // ifEmpty restores the single placeholder row that init also guarantees.
        observableAmountPerLevel.addAll(amountsPerLevel.map(::amountRow).ifEmpty { listOf(emptyLevelledAmountModel()) })
        observableFeaturesPerLevel.clear()
        if (availableFeatures.isNotEmpty()) {
            observableFeaturesPerLevel.addAll(availableFeatures.map(::featureRow))
        }
        sheet.dismiss()
    }

    /**
     * Does nothing unless the parent is a ClassActivity. The copy handed over is not new, shares
     * this model's saved lists, and has its four buffers replaced by this model's buffer
     * instances. Edits made through the copy therefore show in this model's buffers, and
     * committing the copy refills this model's saved lists.
     */
    fun edit(parent: ViewClickHandler) {
        (parent as? ClassActivity)?.apply {
            editSelectableFeatures(SelectableFeaturesModel(this@SelectableFeaturesModel).also {
                it.observableName = observableName
                it.observableCanReselect = observableCanReselect
                it.observableAmountPerLevel = observableAmountPerLevel
                it.observableFeaturesPerLevel = observableFeaturesPerLevel
            })
        }
    }

    fun getActionButtonText(sheet: BottomSheetDialog): String {
        return sheet.context.getString(if (isNew) R.string.create_label else R.string.edit_label)
    }

    /**
     * Reads the buffered flag, not the saved canReselect.
     */
    fun getChangeCanReselect(): Boolean = observableCanReselect[0]

    fun getChangeName(): String = observableName[0]

    /**
     * Writes into the one-element name box; the saved name changes only in createAndDismiss.
     */
    fun setNewName(text: CharSequence) {
        observableName[0] = text.toString()
        notifyChange()
    }

    /**
     * The context comes from a Fragment first, then from an Activity; any other parent shows
     * nothing. The rows list the saved availableFeatures, so uncommitted buffer edits do not
     * appear.
     */
    fun showInfo(parent: ViewClickHandler) {
        val context = (parent as? Fragment)?.context ?: (parent as? Activity)
        context?.apply {
            alert {
                title = name
                customView {
                    scrollView {
                        linearLayout {
                            orientation = LinearLayout.VERTICAL
                            padding = dip(16)
                            availableFeatures.forEach { feat ->
                                linearLayout {
                                    orientation = LinearLayout.HORIZONTAL
                                    padding = dip(6)
                                    setOnClickListener {
                                        // The feat info opens at the highest level among its
                                        // descriptions. For example, descriptions at levels 1, 5
                                        // and 11 give level 11; a feat with no descriptions uses
                                        // 20.
                                        feat.feat.copy(level = feat.feat.descriptions.map { it.level }.maxOrNull() ?: 20).apply {
                                            showFeatInfo(parent)
                                        }
                                    }
                                    val outValue = TypedValue()
                                    // Resolving the theme's selectableItemBackground gives the
                                    // clickable row the platform's pressed feedback.
                                    this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                                    setBackgroundResource(outValue.resourceId)
                                    linearLayout {
                                        orientation = LinearLayout.VERTICAL
                                        lparams(width = 0, weight = 1f)
                                        textView {
                                            text = feat.feat.name
                                            textSize = 14f
                                            textColor = ContextCompat.getColor(this@apply, R.color.textColor)
                                        }
                                        textView {
                                            // Shows the lowest-level description on a single
                                            // ellipsized line, or an empty string when the feat
                                            // has none.
                                            text = feat.feat.descriptions.sortedBy { it.level }.firstOrNull()?.description ?: ""
                                            textSize = 14f
                                            textColor = ContextCompat.getColor(this@apply, R.color.grey_500)
                                            maxLines = 1
                                            ellipsize = TextUtils.TruncateAt.END
                                        }
                                    }
                                    imageView {
                                        lparams(width = wrapContent, height = wrapContent, weight = 0f) { gravity = Gravity.CENTER_VERTICAL }
                                        padding = dip(6)
                                        setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_open_in_new_white_24dp))
                                    }
                                }
                            }
                        }
                    }
                }
                positiveButton(android.R.string.ok) { it.dismiss() }
            }.show()
        }
    }

    fun title(sheet: BottomSheetDialog): String {
        return sheet.context.getString(if (isNew) R.string.new_selectable_feature_set_title else R.string.edit_selectable_feature_set_title)
    }

    fun toggleCanReselect(canReselect: Boolean) {
        observableCanReselect[0] = canReselect
        notifyChange()
    }

    /**
     * Replaces the saved lists and both buffers with new instances instead of refilling them.
     * Anything holding the old buffer objects, such as a copy made by edit, stops seeing changes,
     * and no placeholder amount row is added when levels is empty.
     */
    fun update(levels: List<LevelledAmountModel>, features: List<LevelledFeatModel>) {
        this.amountsPerLevel = ArrayList(levels)
        observableAmountPerLevel = ObservableArrayList<LevelledAmountModel>().apply { addAll(levels.map(::amountRow)) }

        this.availableFeatures = ArrayList(features)
        observableFeaturesPerLevel = ObservableArrayList<LevelledFeatModel>().apply { addAll(features.map(::featureRow)) }
    }

    /**
     * Counts the buffer rows before createAndDismiss drops rows with a negative amount.
     */
    fun validateInput(): Boolean {
        return observableName[0].isNotBlank() && observableAmountPerLevel.size >= 1
    }

    companion object {

        /**
         * Keeps only the known feats whose feat still exists in the database.
         */
        private fun selectedFeaturesFor(s: CharacterFeatureSelection): ArrayList<KnownFeatModel> {
            // Runs one Realm lookup by "id" for each known feat of the selection.
            val realm = MainApplication.database.realm
            return ArrayList(s.selectedFeatures
                .filter { knownFeat ->
                    realm.where(FeatEntity::class.java)
                        .equalTo("id", knownFeat.id)
                        .findFirst() != null
                }
                .map { KnownFeatModel(it) })
        }

        /**
         * A feature is in range when its level is at most jobLevel. If the set is not reselectable
         * and forceCanReselect is false, earlier picks are hidden but still use up slots and are
         * kept on save. Otherwise earlier picks show pre-checked, and the saved result is exactly
         * the set of checked boxes.
         */
        @SuppressLint("DefaultLocale")
        fun showSelectableFeaturesAlert(
            fragment: Fragment,
            character: CharacterData,
            characterManager: CharacterRepository,
            jobLevel: Int,
            selectableFeatures: SelectableFeatures,
            forceCanReselect: Boolean = false,
            action: (() -> Unit)? = null
        ) {
            // Both maps are keyed by featId and shared by every checkbox listener, so one change
            // re-evaluates all rows.
            val checkboxes = HashMap<String, CheckBox>()
            val textViews = HashMap<String, Pair<TextView, TextView>>()
            val selectedFeatures = character.featureSelections.find { it.selectableFeaturesId == selectableFeatures.idValue }?.selectedFeatures ?: emptyList()
            val alreadySelectedFeatures = ArrayList(selectedFeatures)
            // Starts from every earlier pick, including those hidden in the non-reselectable case,
            // so they count toward the limit.
            var selectedAmount = alreadySelectedFeatures.size
            // Takes the largest amount among rows reached by jobLevel. With rows (level 1, amount
            // 2), (5, 3) and (9, 4) and a jobLevel of 6, the maximum is 3; with no row in reach it
            // is 0.
            var maxAmount = selectableFeatures.amountsPerLevelList.filter { it.level <= jobLevel }.maxByOrNull { it.amount }?.amount ?: 0

            // An Eldritch Adept feat raises the maximum by one
            if (selectableFeatures.nameValue == "Eldritch Invocations"
                && character.feats.any { it.feat.name.lowercase(Locale.getDefault()).contains("eldritch adept") }
            ) {
                maxAmount++
            }

            // The !! throws if the fragment is not attached to a context.
            val primaryTextColor = ContextCompat.getColor(fragment.context!!, R.color.textColor)
            val secondaryTextColor = ContextCompat.getColor(fragment.context!!, R.color.grey_500)

            val activity = fragment.activity
            // Without an activity no dialog is shown, and neither the repository nor the callback
            // is called.
            if (activity != null) {
                activity.alert {
                    title = fragment.getString(R.string.select_x, selectableFeatures.nameValue)
                    customView {
                        scrollView {
                            linearLayout {
                                orientation = LinearLayout.VERTICAL
                                padding = dip(16)
                                textView {
                                    textSize = 16f
                                    // In the non-reselectable case, the count shown is what
                                    // remains. For example, a maximum of 3 with 2 earlier picks
                                    // shows 2.
                                    text = fragment.getString(
                                        R.string.you_can_select_up_to_x, "${if (!forceCanReselect && !selectableFeatures.isReselectable) maxAmount - alreadySelectedFeatures.size else maxAmount}"
                                    )
                                    lparams { bottomMargin = 10 }
                                }

                                var relevantFeats = selectableFeatures.availableFeatureList.filter { it.level <= jobLevel }

                                if (!selectableFeatures.isReselectable && !forceCanReselect) {
                                    relevantFeats = relevantFeats
                                        .filter { !alreadySelectedFeatures.any { knownFeat -> knownFeat.id == it.featId } }
                                }

                                relevantFeats.forEach { levelledFeat ->
                                    linearLayout {
                                        orientation = LinearLayout.HORIZONTAL
                                        padding = dip(6)
                                        val key = levelledFeat.featId
                                        val checkbox = checkBox {
                                            // A box can start checked only when earlier picks are
                                            // shown, because in the other case those features were
                                            // filtered out above.
                                            isChecked = alreadySelectedFeatures.any { it.id == levelledFeat.featId }
                                            lparams(width = wrapContent, height = wrapContent, weight = 0f)
                                            setOnCheckedChangeListener { _, _ ->
                                                selectedAmount += if (isChecked) 1 else -1
                                                checkboxes.forEach { (boxKey, box) ->
                                                    box.isEnabled = box.isChecked || selectedAmount < maxAmount
                                                    textViews[boxKey]?.let {
                                                        val textColor = if (box.isEnabled) primaryTextColor else secondaryTextColor
                                                        it.first.textColor = textColor
                                                    }
                                                }
                                            }
                                            isEnabled = isChecked || selectedAmount < maxAmount
                                            buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_character_sheet_secondary))
                                        }
                                        // The box is registered before its text views are built,
                                        // so the name colour on the following lines can read its
                                        // enabled state.
                                        checkboxes[key] = checkbox

                                        linearLayout {
                                            orientation = LinearLayout.VERTICAL
                                            lparams(width = 0, weight = 1f)
                                            val nameView = textView {
                                                text = levelledFeat.feat?.name ?: ""
                                                textSize = 14f
                                                textColor = primaryTextColor.takeIf { checkboxes[levelledFeat.featId]?.isEnabled == true } ?: secondaryTextColor
                                            }
                                            val descriptionView = textView {
                                                text = levelledFeat.feat?.descriptionList?.sortedBy { it.level }?.firstOrNull()?.description ?: ""
                                                textSize = 14f
                                                textColor = secondaryTextColor
                                                maxLines = 1
                                                ellipsize = TextUtils.TruncateAt.END
                                            }
                                            textViews[levelledFeat.featId] = Pair(nameView, descriptionView)
                                            // Tapping the text toggles the checkbox only while it
                                            // is enabled, which keeps the limit in force for row
                                            // taps too.
                                            setOnClickListener {
                                                if (checkboxes[levelledFeat.featId]?.isEnabled == true) {
                                                    checkboxes[levelledFeat.featId]?.isChecked = checkboxes[levelledFeat.featId]?.isChecked == false
                                                }
                                            }
                                            val outValue = TypedValue()
                                            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                                            setBackgroundResource(outValue.resourceId)
                                        }
                                        imageView {
                                            lparams(width = wrapContent, height = wrapContent, weight = 0f) { gravity = Gravity.CENTER_VERTICAL }
                                            padding = dip(6)
                                            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_open_in_new_white_24dp))
                                            // Details open only when the feat is present and the
                                            // fragment is a ViewClickHandler, shown at the
                                            // character's jobLevel.
                                            setOnClickListener {
                                                levelledFeat.feat?.let { feat ->
                                                    (fragment as? ViewClickHandler)?.let { FeatModel(feat, jobLevel, character.equippedColorScheme).showFeatInfo(it) }
                                                }
                                            }
                                            val outValue = TypedValue()
                                            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                                            setBackgroundResource(outValue.resourceId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    positiveButton(android.R.string.ok) {
                        it.dismiss()
                        val selected = checkboxes.filterValues { it.isChecked }
                        // Only visible checkboxes are in the map, so hidden earlier picks are not
                        // among these keys.
                        val selectedIds = ArrayList(selected.keys)
                        if (!selectableFeatures.isReselectable && !forceCanReselect) {
                            // Adds the hidden earlier picks back so they are not lost. In the
                            // reselectable case an earlier pick that was unchecked is dropped.
                            selectedIds += alreadySelectedFeatures.map { it.id }
                        }
                        // Saves the ids first and then runs the optional callback, so the callback
                        // sees the updated selection.
                        characterManager.updateSelectableFeature(selectableFeatures.idValue, selectedIds)
                        action?.let { it() }
                    }
                }.show()
            }
        }

    }

}
