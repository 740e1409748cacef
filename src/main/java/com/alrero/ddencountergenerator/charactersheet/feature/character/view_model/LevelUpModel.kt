/*
 * Holds the choices made on a level-up screen: which class to advance or multiclass into, its
 * archetype and subtype, and how many hit points to add. Starting values come from the character's
 * first job, and the classes on offer are loaded from Realm, sorted by name. The select methods
 * change the class first, then the archetype, then the subtype, because subtype options depend on
 * the chosen archetype. Each of them calls notifyChange. levelUp then copies the ids of the chosen
 * objects into the id fields.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import abilities.ArchetypeEntity
import abilities.Character
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import ui.contract.BaseModel
import app.themes.CosmeticTheme
import app.util.ParseUtils

data class LevelUpModel(
    var jobs: List<CharacterJob>,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme, BaseModel.Action.UPDATE) {
    constructor(
        character: CharacterSheet
    ) : this(character.jobs, character.equippedColorScheme)

    /**
     * Filled once, when the model is built. Positions passed to selectClassAtPosition index this
     * list, so they line up with the order of availableClasses().
     */
    var availableJobs : List<Character> = ArrayList<Character>().apply {
        addAll(MainApplication.ktxRealm.getRealm().where(Character::class.java).findAllSorted("name"))
    }
    var levelUpText = "Level Up"

    /**
     * Throws if jobs is empty, or if the first job's findJob() returns null.
     */
    var selectedJob: Character = jobs.first().findJob()!!
    /**
     * Gives -1 when no entry in the loaded list equals the first job's class.
     */
    var selectedJobIndex = availableJobs.indexOf(selectedJob)
    var selectedJobId: String = selectedJob.characterId

    /**
     * Starts at the hit die's number(), the same value setMaxHp uses.
     */
    var hpAddition = selectedJob.hitDiceType.number()

    /**
     * Keeps the archetype already stored on the first job. If there is none, it picks that class's
     * first archetype, but only when the job can advance and the class has archetypes. Otherwise
     * it is null.
     */
    var selectedArchetype : ArchetypeEntity? =
        if (jobs.first().findArchetype() != null) jobs.first().findArchetype()!! else
            if (jobs.first().canAdvanceLevel() && jobs.first().findJob()!!.archetypes.isNotEmpty()) jobs.first().findJob()!!.archetypes.first() else null

    var selectedArchetypeId: String? = selectedArchetype?.id
    /**
     * indexOf returns -1 for a null or unlisted archetype, so the index falls back to 0.
     */
    var selectedArchetypeIndex = if (selectedJob.archetypes.indexOf(selectedArchetype) == -1) 0 else selectedJob.archetypes.indexOf(
        selectedArchetype)

    /**
     * Unlike availableSubtypes(), this default only looks at the class-level subtypeList, not at
     * subtypes attached to the archetype.
     */
    var selectedSubtype : ArchetypeEntity? =
        if (jobs.first().findSubtype() != null) jobs.first().findSubtype()!! else
            if (jobs.first().canAddSubtype(selectedArchetype) && jobs.first().findJob()!!.subtypeList.isNotEmpty()) jobs.first().findJob()!!.subtypeList.first() else null

    /**
     * The id of the selected subtype.
     */
    var selectedSubtypeId: String? = selectedSubtype?.id
    /**
     * This index is relative to subtypeList, while selectSubtypeAtPosition counts positions in
     * availableSubtypes().
     */
    var selectedSubtypeIndex = if (selectedJob.subtypeList.indexOf(selectedSubtype) == -1) 0 else selectedJob.subtypeList.indexOf(selectedSubtype)

    init {
        notifyChange()
    }

    /**
     * True when none of the character's jobs resolves to the selected class, meaning it would be a
     * new class.
     */
    private fun isMulticlassing() = jobs.none { it.findJob() == selectedJob }

    fun availableClasses(): List<String> {
        return availableJobs.map { it.characterName }
    }

    fun availableArchetypes(): List<String> {
        return selectedJob.archetypes.map { it.name }
    }

    /**
     * Class subtypes come first, then archetype subtypes. For example, a class with 2 subtypes and
     * a selected archetype with 1 gives 3 entries. For a class the character already has, if the
     * selected archetype has no subtypes, the archetype stored on that job is used instead.
     */
    fun availableSubtypes(): ArrayList<ArchetypeEntity> {
        val subtypes = arrayListOf<ArchetypeEntity>()

        subtypes.addAll(selectedJob.subtypeList)

        val existingJob = jobs.firstOrNull { it.jobId == selectedJob.characterId }
        // A local copy lets the mutable property be smart-cast after the null checks.
        val selectedArchetype = selectedArchetype
        if (existingJob != null) {
            if (selectedArchetype?.subtypes?.isNotEmpty() == true) {
                subtypes.addAll(selectedArchetype.subtypes!!)
            } else {
                val archetypeSubtypes = existingJob.findArchetype()
                if (archetypeSubtypes?.subtypes?.isNotEmpty() == true) {
                    subtypes.addAll(archetypeSubtypes.subtypes!!)
                }
            }
        } else {
            if (selectedArchetype?.subtypes?.isNotEmpty() == true) {
                subtypes.addAll(selectedArchetype.subtypes!!)
            }
        }

        return subtypes
    }

    fun availableSubtypesNames(): List<String> {
        return availableSubtypes().map { it.name }
    }

    fun getBaseHpString(): String {
        return hpAddition.toString()
    }

    /**
     * Brings the id fields in line with the objects currently selected, so a caller reading the
     * ids after this call sees the final choices.
     */
    fun levelUp(): LevelUpModel {
        selectedJobId = selectedJob.characterId
        selectedArchetypeId = selectedArchetype?.id
        selectedSubtypeId = selectedSubtype?.id

        return this
    }

    fun rollHp() {
        hpAddition = selectedJob.hitDiceType.roll()
        notifyChange()
    }

    fun selectArchetypeAtPosition(position: Int) {
        // Finds the character's existing job in the selected class, if there is one.
        val job = jobs.firstOrNull { it.findJob() == selectedJob }

        if (job != null) {
            // position must be a valid index into selectedJob.archetypes; otherwise the list
            // access throws.
            if (job.canAdvanceLevel() && selectedJob.archetypes.isNotEmpty()) {
                selectedArchetypeId = selectedJob.archetypes[position].id
                selectedArchetype = selectedJob.archetypes[position]
                selectedArchetypeIndex = position
            } else {
                // If previously selected, won't be reselected
                selectedArchetype = null
            }
        } else {
            // The character has no levels in this class yet
            if (selectedJob.isArchetypeUnlocked(1) && selectedJob.archetypes.isNotEmpty()) {
                selectedArchetypeId = selectedJob.archetypes[position].id
                selectedArchetype = selectedJob.archetypes[position]
                selectedArchetypeIndex = position
            } else {
                selectedArchetypeId = null
                selectedArchetype = null
            }
        }

        notifyChange()
    }

    /**
     * The archetype is resolved before the subtype because both availableSubtypes() and the
     * subtype checks read selectedArchetype.
     */
    fun selectClassAtPosition(position: Int) {
        selectedJob = availableJobs[position]
        selectedJobIndex = position

        val job = jobs.firstOrNull { it.findJob() == selectedJob }
        if (job != null && job.archetypeId != null) {
            // Has selected archetype
            selectedArchetypeId = job.archetypeId
            selectedArchetype = job.findArchetype()
            // coerceAtLeast(0) turns -1, for an archetype not in the class list, into 0.
            selectedArchetypeIndex = selectedJob.archetypes.indexOf(selectedArchetype).coerceAtLeast(0)
        } else {
            // Otherwise select the first archetype, if any
            selectArchetypeAtPosition(0)
        }

        if (job != null && job.subtypeId != null) {
            // Has previously selected a subtype
            selectedSubtypeId = job.subtypeId
            selectedSubtype = job.findSubtype()
            // The index is taken in availableSubtypes(), matching the positions used by
            // selectSubtypeAtPosition.
            selectedSubtypeIndex = availableSubtypes().indexOf(selectedSubtype).coerceAtLeast(0)
        } else {
            selectSubtypeAtPosition(0)
        }

        // Shows "Multiclass" when the chosen class is not yet among the character's jobs.
        levelUpText = if (isMulticlassing())
            "Multiclass"
        else
            "Level Up"

        notifyChange()
    }

    fun selectSubtypeAtPosition(position: Int) {
        val job = jobs.firstOrNull { it.findJob() == selectedJob }

        if (job != null) {
            // For an existing job, whether a subtype can be picked depends on canSubtypeAdvance
            // with the current archetype.
            if (job.canSubtypeAdvance(selectedArchetype)) {
                if (selectedJob.subtypeList.isEmpty() && selectedArchetype?.subtypes.isNullOrEmpty()) {
                    // No subtypes to choose from
                    selectedSubtype = null
                } else {
                    // availableSubtypes() is rebuilt on each call, and position must be within its
                    // size.
                    selectedSubtypeId = availableSubtypes()[position].id
                    selectedSubtype = availableSubtypes()[position]
                    selectedSubtypeIndex = position
                }
            } else {
                // If previously selected, won't be reselected
                selectedSubtype = null
            }
        } else {
            // For a class not yet taken, a subtype is picked only if isAvailableAtLevel(1,
            // archetype) holds.
            if (selectedJob.isAvailableAtLevel(1, selectedArchetype)) {
                selectedSubtypeId = availableSubtypes()[position].id
                selectedSubtype = availableSubtypes()[position]
                selectedSubtypeIndex = position
            } else {
                selectedSubtypeId = null
                selectedSubtype = null
            }
        }

        notifyChange()
    }

    fun setAverageHp() {
        // Uses the hit die's round() value, the option between a roll and the maximum.
        hpAddition = selectedJob.hitDiceType.round()
        notifyChange()
    }

    fun setBaseHp(text: CharSequence) {
        // Text that doesn't parse gives 1. toInt keeps only the low 32 bits of the Long. This
        // setter doesn't call notifyChange.
        hpAddition = ParseUtils.parseLongOr(text.toString(), 1L).toInt()
    }

    fun setMaxHp() {
        hpAddition = selectedJob.hitDiceType.number()
        notifyChange()
    }

    fun shouldSelectArchetype(): Boolean {
        val job = jobs.firstOrNull { it.findJob() == selectedJob }
        // An existing job uses canAdvanceLevel; a new class uses isArchetypeUnlocked(1).
        if (if (job != null) job.canAdvanceLevel() else selectedJob.isArchetypeUnlocked(1)) {
            // When the class has not been taken yet, job is null, so this check is skipped and the
            // result rests on isArchetypeUnlocked(1).
            if (job?.findJob()?.archetypes?.isEmpty() == true) {
                // No archetypes to choose from
                return false
            }
            return true
        } else {
            return false
        }
    }

    fun shouldSelectSubtype(): Boolean {
        val job = jobs.firstOrNull { it.findJob() == selectedJob }
        if (if (job != null) job.canSubtypeAdvance(selectedArchetype) else selectedJob.isAvailableAtLevel(1, selectedArchetype)) {
            // Returns false when the merged class and archetype subtype list is empty, even if the
            // level allows a choice.
            if (availableSubtypes().isEmpty()) {
                // No choices to make
                return false
            }
            return true
        } else {
            return false
        }
    }
}
