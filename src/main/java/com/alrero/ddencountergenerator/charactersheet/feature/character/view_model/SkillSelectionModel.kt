/*
 * Builds one group of skill choices. It wraps each offered proficiency in a row model, pre-selects
 * the first amountOfChoice rows and tracks the running pick count. That count decides which
 * unselected rows stay enabled. selectedSkills turns the selected rows back into skill
 * proficiencies.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import abilities.SkillChoice
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class SkillSelectionModel(
        var skills: List<Proficiency> = mutableListOf(),
        var amountOfChoice: Int = 1,
        var groupNumber: Int = 0,
        val shouldSelect: Boolean = true) : BaseModel() {

    /**
     * shouldSelect is true only when more skills are offered than may be chosen, e.g. 4 skills
     * with 2 choices.
     */
    constructor(skill: SkillChoice, groupNumber: Int) : this(
            skill.skillList,
            skill.choiceCount,
            groupNumber,
            skill.skillList.size > skill.choiceCount)

    /**
     * Starts equal to amountOfChoice, matching the rows that init pre-selects.
     */
    var chosenAmount: Int = amountOfChoice

    var observableSkills: ObservableArrayList<SkillSelectRowModel> = ObservableArrayList()

    init {
        skills.forEachIndexed { i, r ->
            val skillViewModel = SkillSelectRowModel(r, groupNumber)
            // With 2 choices, rows 0 and 1 start selected and enabled, and the rest start
            // disabled.
            skillViewModel.selected = (i < amountOfChoice)
            skillViewModel.enabled = skillViewModel.selected
            observableSkills.add(skillViewModel)
        }
    }

    fun changeSelectionAmount(isIncreasing: Boolean) {
        chosenAmount = if (isIncreasing) chosenAmount + 1 else chosenAmount - 1
        observableSkills.forEach {
            // Selected rows stay enabled so they can be cleared. Unselected rows are enabled only
            // while chosenAmount is below amountOfChoice.
            it.enabled = (!it.selected && chosenAmount < amountOfChoice) || it.selected
            it.notifyChange()
        }
    }

    fun selectSkillsText(parent: ViewClickHandler): String {
        val pluralString = if (amountOfChoice == 1) R.string.select_skill_label else R.string.select_skills_label
        return (parent as Fragment).getString(pluralString, amountOfChoice.toString())
    }

    fun selectedSkills(): List<Proficiency> {
        return observableSkills.filter { it.selected }
                .map { Proficiency(Proficiency.Kind.SKILL.name, CharacterSkill.Skill.findByAnyName(it.skill).name) }
    }
}
