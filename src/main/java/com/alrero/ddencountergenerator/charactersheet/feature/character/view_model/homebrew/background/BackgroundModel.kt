/*
 * Holds one character background twice: the exposed lists that are serialized, and observable
 * copies of them that an edit form binds to. The init block fills each observable list from its
 * stored list, or with one blank row when the stored list is empty. The add methods append a blank
 * row only once the last row has content, and applyEdit writes the non-empty rows back into the
 * stored lists. The sheet methods close a BottomSheetDialog and return this model or a copy tagged
 * with a BaseModel action, which the caller then handles.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background

import android.app.Activity
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import app.sheet.model.CharacterSheet
import app.util.ParseUtils
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import java.util.UUID

data class BackgroundModel(
    @Expose
    val id: String = "Custom" + UUID.randomUUID(),
    @Expose
    var name: String = "",
    @Expose
    var goldPieces: Int = 10,
    @Expose
    var skills: ArrayList<ClassSkillModel> = ArrayList(),
    @Expose
    var features: ArrayList<LevelledFeatModel> = ArrayList(),
    @Expose
    var tools: ArrayList<BackgroundSkillModel> = ArrayList(),
    @Expose
    var languages: ArrayList<BackgroundSkillModel> = ArrayList(),
    @Expose
    var equipment: ArrayList<BackgroundEquipmentsModel> = ArrayList(),
    @Expose
    var weapons: ArrayList<WeaponModel> = ArrayList(),
    val isNew: Boolean = true,
    @Expose
    val jsonType: String = "background"

) : BaseModel() {

    var shouldShowEdit: Boolean = true

    var shouldShowCloneAndShare = true

    /**
     * The observable lists are edit buffers: the stored lists change only when applyEdit copies
     * the filtered rows back.
     */
    var observableSkills: ObservableArrayList<ClassSkillModel> = ObservableArrayList()
    var observableFeatures: ObservableArrayList<LevelledFeatModel> = ObservableArrayList()
    /**
     * Filled only in init from the stored features, so later edits to observableFeatures do not
     * reach it.
     */
    val observableReadonlyFeatures: ObservableArrayList<FeatModel> = ObservableArrayList()
    val shouldShowFeatures: Boolean

    var observableTools: ObservableArrayList<BackgroundSkillModel> = ObservableArrayList()
    var observableLanguages: ObservableArrayList<BackgroundSkillModel> = ObservableArrayList()

    var observableEquipment: ObservableArrayList<BackgroundEquipmentsModel> = ObservableArrayList()

    /**
     * Runs after the properties declared above it are set and before shouldShowEquipmentOfChoice
     * and the later summaries, which read the stored lists as passed in.
     */
    init {
        if (skills.isEmpty())
            // An empty list still gets one blank row so the form always has an entry to edit.
            observableSkills.add(ClassSkillModel())
        else
            skills.forEach { observableSkills.add(ClassSkillModel(it)) }

        if (features.isEmpty())
            observableFeatures.add(LevelledFeatModel())
        else
            features.forEach { observableFeatures.add(LevelledFeatModel(it)) }

        features.forEach {
            // Takes the level of the first description: descriptions at levels 3 and 7 give 3, and
            // none gives null.
            val level = it.feat.descriptions.map { it.level }.firstOrNull()
            // Feats without levelled descriptions fall back to level 999
            observableReadonlyFeatures.add(it.feat.copy(level = level ?: 999))
        }
        shouldShowFeatures = observableReadonlyFeatures.isNotEmpty()

        if (tools.isEmpty()) {
            observableTools.add(BackgroundSkillModel(type = "tool"))
        } else {
            tools.forEach {
                val model = BackgroundSkillModel(it)
                // The type is overwritten even on rows copied from stored models, so every row in
                // this list is marked as a tool.
                model.type = "tool"
                observableTools.add(model)
            }
        }

        if (languages.isEmpty()) {
            observableLanguages.add(BackgroundSkillModel(type = "language"))
        } else {
            languages.forEach {
                val model = BackgroundSkillModel(it)
                model.type = "language"
                observableLanguages.add(model)
            }
        }

        if (equipment.isEmpty()) {
            observableEquipment.add(BackgroundEquipmentsModel())
        } else {
            equipment.forEach { observableEquipment.add(BackgroundEquipmentsModel(it)) }
        }
    }

    /**
     * Evaluated once at construction, so a later applyEdit on the same instance leaves it
     * unchanged.
     */
    val shouldShowEquipmentOfChoice: Boolean = equipment.isNotEmpty()

    val shouldShowSkillsOfChoice: Boolean = skills.isNotEmpty()

    /**
     * Builds from a CharacterSheet with isNew false, so applyEdit on such a model returns an
     * UPDATE copy instead of this.
     */
    constructor(
        background: CharacterSheet
    ) : this(
        id = background.id,
        name = background.name,
        goldPieces = background.gold,
        skills = background.skills.mapTo(ArrayList()) { ClassSkillModel(it, false) },
        features = background.features.mapTo(ArrayList()) { LevelledFeatModel(it) },
        tools = background.tools.mapTo(ArrayList()) { BackgroundSkillModel(it) },
        languages = background.languages.mapTo(ArrayList()) { BackgroundSkillModel(it) },
        equipment = background.equipment.mapTo(ArrayList()) { BackgroundEquipmentsModel(it, false) },
        weapons = background.weapons.mapTo(ArrayList()) { WeaponModel(it) },
        isNew = false
    )

    /**
     * A new row is added only when the list is empty or the last row has equipment, so at most one
     * empty row sits at the end.
     */
    fun addEquipment() {
        if (observableEquipment.isEmpty())
            observableEquipment.add(BackgroundEquipmentsModel(isNew = true))
        else {
            val last = observableEquipment.lastOrNull()
            if (last?.equipments?.isNotEmpty() == true)
                observableEquipment.add(BackgroundEquipmentsModel(isNew = true))
        }
    }

    fun addFeature() {
        if (observableFeatures.isEmpty())
            observableFeatures.add(LevelledFeatModel())
        else {
            val last = observableFeatures.lastOrNull()
            // A collapsed last row also allows a new row even if its name is blank.
            if (last?.feat?.name?.isNotBlank() == true || last?.shouldCollapse == true)
                observableFeatures.add(LevelledFeatModel())
        }
    }

    fun addLanguage() {
        if (observableLanguages.isEmpty())
            observableLanguages.add(BackgroundSkillModel(type = "language"))
        else {
            val last = observableLanguages.lastOrNull()
            if (last?.description?.isNotBlank() == true || last?.shouldCollapse == true)
                observableLanguages.add(BackgroundSkillModel(type = "language"))
        }
    }

    fun addSkill() {
        // On an empty list nothing is added, unlike the other add methods, which create a first
        // row.
        if (observableSkills.isEmpty())
            Unit
        else {
            val last = observableSkills.lastOrNull()
            if (last?.skills?.isNotEmpty() == true)
                observableSkills.add(ClassSkillModel(isNew = true))
        }
    }

    fun addTool() {
        if (observableTools.isEmpty())
            observableTools.add(BackgroundSkillModel(type = "tool"))
        else {
            val last = observableTools.lastOrNull()
            if (last?.description?.isNotBlank() == true || last?.shouldCollapse == true)
                observableTools.add(BackgroundSkillModel(type = "tool"))
        }
    }

    /**
     * Rows without content are dropped: skills and equipment with no entries, features that are
     * collapsed or unnamed, and tools and languages with blank descriptions. A new model returns
     * itself tagged CREATE. An existing one returns a copy tagged UPDATE, whose init rebuilds its
     * observable lists from the filtered stored lists; the data class copy shares those same
     * ArrayList objects.
     */
    fun applyEdit(): BackgroundModel {
        if (isNew)
            action = BaseModel.Action.CREATE

        skills.clear()
        skills.addAll(observableSkills.filter { it.skills.isNotEmpty() })

        features.clear()
        features.addAll(observableFeatures.filter { !it.shouldCollapse && !it.featName.isBlank() })

        tools.clear()
        tools.addAll(observableTools.filter { it.description.isNotBlank() })

        languages.clear()
        languages.addAll(observableLanguages.filter { it.description.isNotBlank() })

        equipment.clear()
        equipment.addAll(observableEquipment.filter { it.equipments.isNotEmpty() })

        notifyChange()

        return if (isNew) {
            this
        } else {
            this.copy().also {
                it.action = BaseModel.Action.UPDATE
            }
        }
    }

    /**
     * The copy keeps this id, so isSameAs treats it as the same background as the original.
     */
    fun cloneAndDismiss(sheet: BottomSheetDialog): BackgroundModel {
        notifyChange()
        sheet.dismiss()

        return this.copy().also {
            it.action = BaseModel.Action.COPY
        }
    }

    /**
     * The action is set only for new models; an existing model is returned with whatever action it
     * already had.
     */
    fun createAndDismiss(sheet: BottomSheetDialog): BackgroundModel {
        if (isNew)
            action = BaseModel.Action.CREATE

        notifyChange()
        sheet.dismiss()

        return this
    }

    fun dismissAndEdit(sheet: BottomSheetDialog): BackgroundModel {
        sheet.dismiss()

        return this.copy().also {
            it.action = BaseModel.Action.EDIT
        }
    }

    val actionButtonText: String
        get() = if (isNew) "Create" else "Edit"

    fun equipmentOfChoiceString(parent: ViewClickHandler): String {
        // The context comes from a Fragment's context or from the parent itself as an Activity;
        // when neither applies, the result is an empty string.
        val context = (parent as? Fragment)?.context ?: parent as? Activity

        return if (context != null)
            equipment.joinToString("\n") {
                // The choice format is used only when fewer items are chosen than listed: choosing
                // 1 of 3 items gives the x_from_x text, while choosing 3 of 3 gives the plain
                // summary.
                val equipment = if (it.amountOfChoice < it.equipments.size)
                    context.getString(R.string.x_from_x, it.choiceAmount, it.equipmentSummary)
                else it.equipmentSummary

                "- $equipment"
            }
        else ""
    }

    fun getGoldPiecesText(): String = goldPieces.toString()

    override fun isSameAs(model: BaseModel): Boolean {
        return model is BackgroundModel && model.id == id
    }

    /**
     * Built once from the stored languages at construction, like toolProficienciesSummary below.
     */
    val languagesSummary: String = languages.joinToString("\n") {
        "- ${it.description}"
    }

    /**
     * The window title changes only when parent is an Activity; the typed name wins, and otherwise
     * a new or edit title is shown.
     */
    fun setBackgroundName(text: CharSequence, parent: ViewClickHandler) {
        this.name = text.toString()

        val activity = parent as? Activity

        if (activity != null)
            activity.title = if (name.isNotBlank()) name
                else if (isNew) activity.getString(R.string.new_background_title)
                else activity.getString(R.string.edit_background_title)
    }

    fun setGoldPiecesAmount(text: CharSequence) {
        // toInt keeps the low 32 bits of the Long, so 4294967306 becomes 10.
        this.goldPieces = ParseUtils.parseLongOrZero(text.toString()).toInt()
    }

    fun shareAndDismiss(sheet: BottomSheetDialog): BackgroundModel {
        notifyChange()
        sheet.dismiss()

        return copy().also {
            it.action = BaseModel.Action.SHARE
        }
    }

    fun skillsOfChoiceString(parent: ViewClickHandler): String {
        val context = (parent as? Fragment)?.context ?: parent as? Activity

        return if (context != null)
            skills.joinToString("\n") {
                // Same rule as equipmentOfChoiceString: choosing 2 of 4 skills uses x_from_x,
                // while choosing 4 of 4 shows only the summary.
                val skills = if (it.amountOfChoice < it.skills.size)
                    context.getString(R.string.x_from_x, it.choiceAmount, it.skillSummary)
                else it.skillSummary

                "- $skills"
            }
        else ""
    }

    fun title(sheet: BottomSheetDialog): String {
        return if (isNew)
            sheet.context.getString(R.string.new_background_title)
        else
            sheet.context.getString(R.string.edit_background_title)
    }

    val toolProficienciesSummary: String = tools.joinToString("\n") {
        "- ${it.description}"
    }

    /**
     * Only the name is checked; an empty or whitespace-only name fails.
     */
    fun validateInput(): Boolean {
        return name.isNotBlank()
    }
}
