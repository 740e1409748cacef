/*
 * Edits one skill choice: a list of skill proficiencies plus how many of them may be picked. Edits
 * go into observableSkills, a working copy built from skills. createAndDismiss alone writes that
 * copy back into skills. createAndDismiss and deleteAndDismiss return a model tagged CREATE,
 * UPDATE or DELETE, and the caller acts on that tag.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

import abilities.SkillChoice
import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.ObservableArrayList
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONProficiencyModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import java.util.UUID
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import app.util.ParseUtils

data class ClassSkillModel(
        @Expose var id: String = UUID.randomUUID().toString(),
        @Expose var skills: ArrayList<Proficiency> = arrayListOf(),
        @Expose var amountOfChoice: Int = 1,
        var isNew: Boolean = false
) : BaseModel() {

    constructor(skill: SkillChoice, isNew: Boolean) : this(
            skill.identifier,
            ArrayList(skill.skillList),
            skill.choiceCount,
            isNew
    )

    /**
     * Passes the same skills list object rather than a new one, and isNew falls back to false.
     */
    constructor(skillModel: ClassSkillModel) : this(skillModel.id, skillModel.skills, skillModel.amountOfChoice)

    /**
     * Built once from skills when the object is constructed. updateSkills and createAndDismiss do
     * not rebuild it on this instance, but a copy() builds it afresh.
     */
    @Expose
    var skillsModels: ArrayList<GSONProficiencyModel> = ArrayList(skills.map { GSONProficiencyModel(it) })


    /**
     * updateSkills replaces this list with a new instance instead of changing this one in place.
     */
    var observableSkills = ObservableArrayList<SkillModel>().apply {
        addAll(skills.map { SkillModel(it) })
    }

    /**
     * Does nothing when the parent is not an Activity.
     */
    fun addSkill(parent: ViewClickHandler, v: View) {
        (parent as? Activity)?.let {
            // Only skills that have not been added yet are offered
            val allSkills = CharacterSkill.Skill.values()
                    .filter { skill -> observableSkills.none { skillModel -> skillModel.name == skill.formatted } }
                    .map { skill -> skill.formatted }.toTypedArray()

            PopupMenu(it, v).apply {
                // Each menu item id is the index of its name in allSkills, so the click handler
                // maps back by index. For example, item id 0 adds allSkills[0].
                allSkills.forEachIndexed { index, name ->
                    menu.add(Menu.NONE, index, index, name)
                }

                setOnMenuItemClickListener { menuItem ->
                    observableSkills.add(SkillModel(allSkills[menuItem.itemId]))

                    notifyChange()
                    dismiss()
                    true
                }

                show()
            }
        }
    }

    fun createAndDismiss(sheet: BottomSheetDialog): ClassSkillModel {
        if (isNew) {
            action = BaseModel.Action.CREATE
        }

        skills.clear()
        // Entries with blank names are dropped. A buffer of "Stealth" and "" saves one SKILL
        // proficiency.
        skills.addAll(observableSkills.filter { !it.name.isBlank() }.map { Proficiency(Proficiency.Kind.SKILL.name, it.name) })
        notifyChange()
        sheet.dismiss()
        // A new choice returns itself tagged CREATE. An existing one returns a copy tagged UPDATE.
        // copy() reruns the property initialisers, so the copy's observableSkills and skillsModels
        // come from the skills just saved. The copy shares the skills list itself.
        return if (isNew) this else copy().apply { action = BaseModel.Action.UPDATE }
    }

    fun deleteAndDismiss(sheet: BottomSheetDialog): ClassSkillModel {
        notifyChange()
        sheet.dismiss()
        // Returns a copy tagged DELETE; this instance keeps its data and its own action.
        return copy().apply { action = BaseModel.Action.DELETE }
    }

    /**
     * Each cast is tried on its own, so only the matching screen opens its editor. The flag is
     * true when no skills have been saved yet.
     */
    fun edit(parent: ViewClickHandler) {
        (parent as? ClassActivity)?.editSkill(SkillChoice(this), skills.isEmpty())
        (parent as? BackgroundActivity)?.openClassSkillEditor(SkillChoice(this), skills.isEmpty())
    }

    fun getActionButtonText() = if (isNew) {
        "Create"
    } else {
        "Edit"
    }

    val choiceAmount get() = amountOfChoice.toString()

    /**
     * Reflects the saved skills, not unsaved edits in observableSkills; two saved skills give
     * "Stealth, Perception".
     */
    val skillSummary get() = skills.joinToString(", ") { it.name }

    fun setNewChoiceAmount(newChoiceAmount: CharSequence) {
        amountOfChoice = ParseUtils.parseLongOr(newChoiceAmount.toString(), 1L).toInt()
        // As with the equipment count, a parsed 0 is raised to 1, while negative values stay as
        // they are.
        if (amountOfChoice == 0) {
            amountOfChoice = 1
        }
    }

    fun title(sheet: BottomSheetDialog): String {
        return sheet.context.getString(if (isNew) {
            R.string.new_skillset_title
        } else {
            R.string.edit_skillset_title
        })
    }

    /**
     * Replaces both the saved list and the working copy, so any unsaved edits in observableSkills
     * are lost.
     */
    fun updateSkills(skills: List<Proficiency>) {
        this.skills = ArrayList(skills)
        observableSkills = ObservableArrayList<SkillModel>().apply {
            addAll(this@ClassSkillModel.skills.map { SkillModel(it) })
        }
        notifyChange()
    }

    fun validateInput(): Boolean {
        // Checks the working copy, not the saved skills.
        return observableSkills.isNotEmpty()
    }
}
