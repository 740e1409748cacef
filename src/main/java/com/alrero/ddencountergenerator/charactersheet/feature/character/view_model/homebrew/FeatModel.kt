/*
 * Holds one feat, trait or class feature for showing on a character sheet and for editing in a
 * bottom sheet. Secondary constructors build it from stored feat entities, and display picks the
 * levelled description that suits the model's level. Editing works on observableDescriptions, and
 * createAndDismiss copies its non-blank entries back into descriptions. Each sheet handler
 * dismisses the sheet and returns either this model or a copy tagged with an Action, which tells
 * the caller what to do next.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew

import android.app.Activity
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledDescriptionModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.BaseModel.Action
import ui.contract.ViewClickHandler
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textView
import app.themes.CosmeticTheme
import java.util.UUID

/**
 * The default id is random, so each new model gets its own id. copy() keeps the id but rebuilds
 * the body properties: genericDisplay, levelsToShow, descriptionModels and observableDescriptions
 * start fresh from the copied descriptions.
 */
data class FeatModel(
    @Expose val id: String = "Custom${UUID.randomUUID()}",
    @Expose var name: String = "",
    var descriptions: ArrayList<LevelledDescriptionModel> = arrayListOf(),
    @Expose var notes: String = "",

    val isNew: Boolean = true,

    @Expose var type: String = FEAT_TYPE,

    @Expose var isFeature: Boolean = false,
    @Expose val level: Int = 1,
    @Expose val jsonType: String = "feat",
    val selectableFeaturesId: String = "",

    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {
    companion object {
        const val FEAT_TYPE = "Feat"
        const val TRAIT_TYPE = "Trait"
        const val FEATURE_TYPE = "Feature"
        const val SELECTABLE_FEATURE_TYPE = "SelectableFeature"
    }

    var genericDisplay: Boolean = false
    var levelsToShow: String? = null
    /**
     * Starts as the same list object as descriptions. The setter keeps both pointing at one list,
     * so the in-place edits in createAndDismiss show through either property.
     */
    @Expose var descriptionModels: ArrayList<LevelledDescriptionModel> = descriptions
        set(value) {
            descriptions = value
            field = value
        }

    /**
     * Worked out once at construction, so changing type later does not update it. Only a saved
     * plain feat can be deleted.
     */
    var shouldHideDeleteOption: Boolean = isNew || type == TRAIT_TYPE || type == FEATURE_TYPE || type == SELECTABLE_FEATURE_TYPE

    /**
     * Builds a saved feat, so isNew is false. Notes, type and level keep their defaults.
     */
    constructor(feat: FeatEntity): this(
        id = feat.id,
        name = feat.name,
        descriptions = ArrayList(feat.descriptionList.map { LevelledDescriptionModel(it) }) ,
        isNew = false,
        isFeature = feat.isFeature
    )

    /**
     * Used for a feat the character knows. It carries the character's notes and equipped colour
     * scheme, plus the caller's level and type.
     */
    constructor(feat: KnownFeatEntity, level: Int, type: String = FEAT_TYPE, selectableFeaturesId: String = "", character: CharacterSheet): this(
        id = feat.id,
        name = feat.feat.name,
        descriptions = ArrayList(feat.feat.descriptionList.map { LevelledDescriptionModel(it) }),
        notes = feat.notes,
        isNew = false,
        type = type,
        isFeature = feat.feat.isFeature,
        level = level,
        selectableFeaturesId = selectableFeaturesId,
        colorScheme = character.equippedColorScheme
    )

    constructor(feat: FeatEntity, level: Int, colorScheme: CosmeticTheme): this(
        id = feat.id,
        name = feat.name,
        descriptions = ArrayList(feat.descriptionList.map { LevelledDescriptionModel(it) }),
        isNew = false,
        isFeature = feat.isFeature,
        level = level,
        colorScheme = colorScheme
    )

    /**
     * The only secondary constructor that lets the caller choose isNew.
     */
    constructor(feat: FeatEntity, isNew: Boolean, type: String): this(
        id = feat.id,
        name = feat.name,
        descriptions = ArrayList(feat.descriptionList.map { LevelledDescriptionModel(it) }),
        isNew = isNew,
        type = type,
        isFeature = feat.isFeature
    )

    /**
     * Matches by id alone, so a copy returned with an UPDATE or DELETE action still matches the
     * model it came from.
     */
    override fun isSameAs(model: BaseModel): Boolean {
        return model is FeatModel && model.id == this.id
    }

    fun getActionButtonText(): String {
        return if (isNew) "Create" else "Edit"
    }

    fun title(sheet: BottomSheetDialog): String {
        return when (type) {
            TRAIT_TYPE -> sheet.context.getString(if (isNew) R.string.new_trait_title else R.string.edit_trait_title)
            FEATURE_TYPE -> sheet.context.getString(if (isNew) R.string.new_feature_title else R.string.edit_feature_title)
            // Selectable features share the feature title strings.
            SELECTABLE_FEATURE_TYPE -> sheet.context.getString(if (isNew) R.string.new_feature_title else R.string.edit_feature_title)
            else -> sheet.context.getString(
                if (isNew) R.string.new_feat_title else R.string.edit_feat_title
            )
        }
    }

    fun dismiss(sheet: BottomSheetDialog, parent: ViewClickHandler) {
        sheet.dismiss()
        // Reopens the class screen's editor for the selectable-features group whose id matches
        // selectableFeaturesId. Nothing happens if the parent is another screen or no group
        // matches.
        if (type == SELECTABLE_FEATURE_TYPE && parent is ClassActivity) {
            val model = parent.classModel?.observableSelectableFeatures?.find { it.id == selectableFeaturesId }
            model?.let { parent.editSelectableFeatures(it) }
        }
    }

    fun addDescription() {
        val descriptionModel: LevelledDescriptionModel? = observableDescriptions.lastOrNull()
        descriptionModel?.let {
            // Adds a blank row only when the last row is in use, so repeated taps do not pile up
            // empty rows. On an empty list nothing is added.
            if (it.description.isNotEmpty() || it.shouldCollapse) {
                observableDescriptions.add(LevelledDescriptionModel())
            }
        }
    }

    fun description(baseView: ViewClickHandler): String {
        // With no usable context the result is "". Example: descriptions at levels 1, 5 and 11
        // with level 7 give the level 5 text, while a model level below 1 gives the empty_message
        // string. genericDisplay always uses the lowest level.
        val context: Context? = (baseView as? Fragment)?.context ?: baseView as? Activity
        return context?.let {
            return (if (genericDisplay) descriptions.sortedBy { it.level }.firstOrNull()
            else descriptions.sortedBy { it.level }.findLast { it.level <= level }
            )?.description ?: it.getString(R.string.empty_message)
        } ?: ""
    }

    fun hasNotes(): Boolean {
        return notes.isNotEmpty()
    }

    /**
     * The copy gets fresh editing state, and only the COPY action marks it for the caller.
     */
    fun cloneAndDismiss(sheet: BottomSheetDialog): FeatModel {
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.COPY
        }
    }

    /**
     * A new model returns itself marked CREATE. An existing one is changed in place and then
     * returned as a copy marked UPDATE.
     */
    fun createAndDismiss(sheet: BottomSheetDialog): FeatModel {
        if (isNew) {
            action = Action.CREATE
        }

        // Delete old descriptions before setting new ones
        descriptions.clear()

        // Sorting by level keeps the saved list in level order. Blank rows, including the trailing
        // empty row, are dropped.
        val descriptionModels = observableDescriptions.sortedBy { it.level }
        descriptionModels.forEach {
            if (!it.description.isBlank()) {
                descriptions.add(it)
            }
        }

        notifyChange()
        sheet.dismiss()
        return if (isNew) this else copy().apply {
            action = Action.UPDATE
        }
    }

    /**
     * No notifyChange here, because nothing in the model has changed.
     */
    fun dismissAndEdit(sheet: BottomSheetDialog): FeatModel {
        sheet.dismiss()
        return copy().apply {
            action = Action.EDIT
        }
    }

    fun deleteAndDismiss(sheet: BottomSheetDialog): FeatModel {
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.DELETE
        }
    }

    fun shareAndDismiss(sheet: BottomSheetDialog): FeatModel {
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.SHARE
        }
    }

    /**
     * Shows the same text as description(), at this model's level, in a scrollable alert. Nothing
     * is shown when the parent gives no context.
     */
    fun showFeatInfo(parent: ViewClickHandler) {
        val context: Context? = (parent as? Fragment)?.context ?: parent as? Activity

        context?.alert {
            title = this@FeatModel.name
            customView {
                scrollView {
                    frameLayout {
                        padding = dip(16)
                        textView {
                            text = this@FeatModel.description(parent)
                            textSize = 16f
                        }
                    }
                }
            }
            positiveButton(android.R.string.ok) { it.dismiss() }
        }?.show()
    }

    // Editable copy of the descriptions, always ending with an empty entry
    var observableDescriptions: ObservableArrayList<LevelledDescriptionModel> =
        ObservableArrayList<LevelledDescriptionModel>().apply {
            for (description in descriptions) {
                this.add(description)
            }
            // The list holds the same description objects as descriptions, so edits to those rows
            // change the saved entries before createAndDismiss runs. The extra empty row is the
            // input slot that addDescription checks.
            this.add(LevelledDescriptionModel())
        }

    fun setFeatName(text: CharSequence) {
        this.name = text.toString()
    }

    fun setFeatNotes(text: CharSequence) {
        this.notes = text.toString()
    }

    fun validateInput(): Boolean {
        // The name is the only required field, and a name of only whitespace counts as missing.
        return name.isNotBlank()
    }

    val isSelectableFeature: Boolean
        get() = type == SELECTABLE_FEATURE_TYPE

    /**
     * For example, levelsToShow "3, 7" and name "Rage" give "- [3, 7] Rage". With no levelsToShow
     * the result is "- Rage".
     */
    val summaryName: String
        get() = levelsToShow?.let { "- [$it] $name" } ?: "- $name"
}
