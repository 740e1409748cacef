/*
 * Turns a character's open skill, tool, language and equipment choices into observable row models
 * that a bound screen can show and change. The secondary constructor gathers those choices from a
 * CharacterSheet: skills and equipment from the first class job and the background, and tools and
 * languages from the background, the race and subrace, and every class job with its archetype and
 * subtype. Each source list is wrapped once, at construction, into an ObservableArrayList of rows.
 * The getters hand out those same lists, so the UI and the Logic methods work on shared row
 * objects. Equality, hashing and toString use only the source lists.
 */
package app.charactersheet.skills

import androidx.databinding.ObservableArrayList
import abilities.SkillChoice
import app.sheet.model.BackgroundEquipment
import app.sheet.model.BackgroundEquipments
import app.sheet.model.BackgroundSkill
import app.levelled.model.LevelledProficiency
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.BackgroundSkillSelectRowModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentSelectionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSelectionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import ui.contract.BaseModel

/**
 * Only skills and equipment are public. The other six lists are read only when the row lists are
 * built and in equals, hashCode and toString.
 */
class SkillsEquipmentEditModel(
    val skills: ArrayList<SkillChoice> = ArrayList(),
    private val tools: ArrayList<BackgroundSkill> = ArrayList(),
    private val raceTools: ArrayList<LevelledProficiency> = ArrayList(),
    private val classTools: ArrayList<LevelledProficiency> = ArrayList(),
    private val languages: ArrayList<BackgroundSkill> = ArrayList(),
    private val raceLanguages: ArrayList<LevelledProficiency> = ArrayList(),
    private val classLanguages: ArrayList<LevelledProficiency> = ArrayList(),
    val equipment: ArrayList<BackgroundEquipments> = ArrayList()
) : BaseModel() {

    /**
     * Each row keeps its position as an index, and that index equals its position here because
     * mapIndexedTo keeps order. changeSkillAmount relies on this to find the row.
     */
    private val skillSelections: ObservableArrayList<SkillSelectionModel> = skills.mapIndexedTo(ObservableArrayList()) { index, skill -> SkillSelectionModel(skill, index) }
    private val toolSelections: ObservableArrayList<BackgroundSkillSelectRowModel> = tools.mapIndexedTo(ObservableArrayList()) { index, tool -> BackgroundSkillSelectRowModel(tool, index) }
    /**
     * Makes one row per proficiency in source order, with an empty second argument and type
     * "tool". The class, language and race-language blocks below follow the same pattern.
     */
    private val raceToolSelections: ObservableArrayList<LevelledProficiencyModel> = ObservableArrayList<LevelledProficiencyModel>().also {
        for (proficiency in raceTools) {
            LevelledProficiencyModel(proficiency, "").apply {
                type = "tool"
                it.add(this)
            }
        }
    }
    private val classToolSelections: ObservableArrayList<LevelledProficiencyModel> = ObservableArrayList<LevelledProficiencyModel>().also {
        for (proficiency in classTools) {
            LevelledProficiencyModel(proficiency, "").apply {
                type = "tool"
                it.add(this)
            }
        }
    }
    /**
     * Rows are built with the background's descriptions. The constructor body then overwrites some
     * of them with the stored picks.
     */
    private val languageSelections: ObservableArrayList<BackgroundSkillSelectRowModel> = languages.mapIndexedTo(ObservableArrayList()) { index, language -> BackgroundSkillSelectRowModel(language, index) }
    private val raceLanguageSelections: ObservableArrayList<LevelledProficiencyModel> = ObservableArrayList<LevelledProficiencyModel>().also {
        for (proficiency in raceLanguages) {
            LevelledProficiencyModel(proficiency, "").apply {
                type = "language"
                it.add(this)
            }
        }
    }
    private val classLanguageSelections: ObservableArrayList<LevelledProficiencyModel> = ObservableArrayList<LevelledProficiencyModel>().also {
        for (proficiency in classLanguages) {
            LevelledProficiencyModel(proficiency, "").apply {
                type = "language"
                it.add(this)
            }
        }
    }
    /**
     * The index is the row's position in equipment, which changeEquipmentAmount uses.
     */
    private val equipmentSelections: ObservableArrayList<EquipmentSelectionModel> = equipment.mapIndexedTo(ObservableArrayList()) { index, equipmentSelection -> EquipmentSelectionModel(equipmentSelection, index) }

    // Collects the choices still open for the character's classes, race and background
    // (only proficiencies reached at the current level that start with "Choose")
    constructor(character: CharacterSheet) : this(
        arrayListOf<SkillChoice>().also { skillChoices ->
            skillChoices.addAll(character.jobs[0].findJob()!!.classSkillsList)
            // Background skill choices come after the first job's class skills, so their rows have
            // the higher indices. A missing background adds nothing. jobs must not be empty and
            // its first job must resolve, or construction throws.
            skillChoices.addAll(character.background.background?.skills ?: emptyList())
        },
        character.background.background
            ?.tools
            ?.filterTo(arrayListOf(), { it.shouldSelect }) ?: arrayListOf(),
        arrayListOf<LevelledProficiency>().also { allTools ->
            with (character.raceData.race!!) {
                // The race must be set, or construction throws. Example: with character level 2, a
                // proficiency unlocked at level 3 is left out, while one at level 2 is kept.
                allTools.addAll(toolProficiencies
                    .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
            }
            // A character without a subrace adds only the race's entries.
            character.raceData.subrace?.let {
                allTools.addAll(it.toolProficiencies
                    .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
            }
        },
        arrayListOf<LevelledProficiency>().also { allTools ->
            for (classJob in character.jobs) {
                // Unlike skills and equipment, tool choices come from every job, not only the
                // first. Each job must resolve, while its archetype and subtype may be absent.
                allTools.addAll(
                    classJob.findJob()!!.toolProficiencyList
                        .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
                classJob.findArchetype()?.let {
                    allTools.addAll(it.toolProficiencies
                        .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
                }
                classJob.findSubtype()?.let {
                    allTools.addAll(it.toolProficiencies
                        .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
                }
            }
        },
        character.background.background
            ?.languages
            ?.filterTo(arrayListOf(), { it.shouldSelect }) ?: arrayListOf(),
        arrayListOf<LevelledProficiency>().also { allLanguages ->
            with (character.raceData.race!!) {
                allLanguages.addAll(languages
                    .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
            }
            character.raceData.subrace?.let {
                allLanguages.addAll(it.languages
                    .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
            }
        },
        arrayListOf<LevelledProficiency>().also { allLanguages ->
            for (classJob in character.jobs) {
                allLanguages.addAll(classJob.findJob()!!.languageList
                    .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
                classJob.findArchetype()?.let {
                    allLanguages.addAll(it.languages
                        .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
                }
                classJob.findSubtype()?.let {
                    allLanguages.addAll(it.languages
                        .filter { it.level <= character.level && it.proficiency.startsWith("Choose") })
                }
            }
        },
        arrayListOf<BackgroundEquipments>().also { equipments ->
            equipments.addAll(character.jobs[0].findJob()!!.classEquipmentList)
            equipments.addAll(character.background.background?.equipment ?: arrayListOf())
        }
    ) {
        // The language rows start from the picks stored before: the stored languages that the
        // background does not give by itself.
        val given = character.background.background?.languages?.filterNot { it.shouldSelect }?.map { it.description }.orEmpty()
        // zip stops at the shorter list, so extra rows keep their background description and extra
        // picks are dropped. Example: stored A, B, C with A given gives picks B, C. With three
        // rows, rows 0 and 1 become B and C, and row 2 is unchanged.
        languageSelections.zip(character.background.languageProficiencies.map { it.name }.filterNot { it in given }) { row, picked -> row.description = picked }
    }

    // region Properties
    fun getObservableSkills(): ObservableArrayList<SkillSelectionModel> = skillSelections
    fun getObservableTools(): ObservableArrayList<BackgroundSkillSelectRowModel> = toolSelections

    fun getObservableRaceTools(): ObservableArrayList<LevelledProficiencyModel> = raceToolSelections
    fun getObservableClassTools(): ObservableArrayList<LevelledProficiencyModel> = classToolSelections

    fun getObservableLanguages(): ObservableArrayList<BackgroundSkillSelectRowModel> = languageSelections
    fun getObservableRaceLanguages(): ObservableArrayList<LevelledProficiencyModel> = raceLanguageSelections
    fun getObservableClassLanguages(): ObservableArrayList<LevelledProficiencyModel> = classLanguageSelections

    fun getObservableEquipments(): ObservableArrayList<EquipmentSelectionModel> = equipmentSelections
    // endregion

    // region Logic
    fun changeSkillAmount(increase: Boolean, modelIndex: Int) {
        // modelIndex must be a valid row position. An index outside the list throws instead of
        // reaching the safe call.
        skillSelections[modelIndex]?.changeSelectionAmount(increase)
    }

    fun changeEquipmentAmount(increase: Boolean, modelIndex: Int) {
        equipmentSelections[modelIndex]?.changeSelectionAmount(increase)
    }

    /**
     * True if any of the three tool lists has at least one row, for example only a class tool
     * choice and no background tool.
     */
    fun hasToolOptions(): Boolean = toolSelections.isNotEmpty() || raceToolSelections.isNotEmpty() || classToolSelections.isNotEmpty()

    /**
     * Reads only the background tool rows, in row order, so race and class tool rows are not
     * included.
     */
    fun getToolDescriptions(): List<String> = toolSelections.map { it.description }

    /**
     * Same rule as hasToolOptions, applied to the three language lists.
     */
    fun hasLanguageOptions(): Boolean = languageSelections.isNotEmpty() || raceLanguageSelections.isNotEmpty() || classLanguageSelections.isNotEmpty()

    /**
     * Reads only the background language rows, so it reflects the stored picks written in the
     * constructor.
     */
    fun getLanguageDescriptions(): List<String> = languageSelections.map { it.description }

    /**
     * Joins each row's picks in row order, so the first job's class skills come before background
     * skills.
     */
    fun selectedSkills(): List<Proficiency> = skillSelections.flatMap { it.selectedSkills() }

    /**
     * Joins each equipment row's picks in row order.
     */
    fun selectedEquipments(): List<BackgroundEquipment> = equipmentSelections.flatMap { it.selectedEquipments() }

    fun getCompletedChoiceNames(): List<String> {
        // A choice counts as completed when it allows at least as many picks as it has options, so
        // every option is taken. Example: choiceCount 2 with 2 skills is completed, while 2 of 4
        // is not. This reads the source choices, not the row state.
        val completedChoices = skills.filter { it.choiceCount >= it.skillList.size }
        return completedChoices.map { skillChoice ->
            skillChoice.skillList.map { it.name }
        }.flatten().toList()
    }

    /**
     * Joins the names with the default ", " separator, and gives an empty string when no choice is
     * completed.
     */
    fun getCompletedChoices(): String = getCompletedChoiceNames().joinToString()

    // endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkillsEquipmentEditModel) return false

        // Only the eight source lists are compared. Two models with the same sources but different
        // picks in their rows are equal.
        if (skills != other.skills) return false
        if (tools != other.tools) return false
        if (raceTools != other.raceTools) return false
        if (classTools != other.classTools) return false
        if (languages != other.languages) return false
        if (raceLanguages != other.raceLanguages) return false
        if (classLanguages != other.classLanguages) return false
        if (equipment != other.equipment) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same eight lists as equals with the multiplier 31, so equal models hash
        // alike.
        var result = skills.hashCode()
        result = 31 * result + tools.hashCode()
        result = 31 * result + raceTools.hashCode()
        result = 31 * result + classTools.hashCode()
        result = 31 * result + languages.hashCode()
        result = 31 * result + raceLanguages.hashCode()
        result = 31 * result + classLanguages.hashCode()
        result = 31 * result + equipment.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the source lists only. Row selections and stored language picks do not appear.
        return "EditSkillsEquipmentModel(skills=$skills, tools=$tools, raceTools=$raceTools, classTools=$classTools, languages=$languages, raceLanguages=$raceLanguages, classLanguages=$classLanguages, equipment=$equipment)"
    }
}
