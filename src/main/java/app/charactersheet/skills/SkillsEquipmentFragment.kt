/*
 * Lets the user choose skills, equipment, languages and tools for a character stored in Realm,
 * then writes those choices back before moving on to the customization screen. The character id
 * comes from the fragment arguments, and the edit model is built lazily from the matching
 * CharacterSheet, or left blank when there is no id. The bound layout gets the model and this
 * fragment as listeners, and the count callbacks keep per-position counters in step with the
 * model. openEditor saves inside a Realm write transaction, which may create the record and assign
 * its id, and only then opens CustomizationFragment for that id.
 */
package app.charactersheet.skills

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AbstractFragmentEditCharacterEquipmentSkillsBinding
import app.levelled.model.LevelledProficiency
import app.ui.contract.ActionHandler
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.character.EquipmentEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import customization.CustomizationFragment
import io.realm.Realm
import io.realm.kotlin.where

class SkillsEquipmentFragment: Fragment(), ActionHandler {

    /**
     * Set only when character is first read, or after updateCharacterRecord creates a new record;
     * reading it before either throws.
     */
    lateinit var id: String
    val character: SkillsEquipmentEditModel by lazy {
        // Null arguments or a missing key give an empty id, which selects a blank model.
        id = arguments?.getString(CHARACTER_ID_ARG, "") ?: ""
        if (id.isEmpty()) {
            SkillsEquipmentEditModel()
        } else {
            // Throws if no CharacterSheet with this id exists.
            val currentCharacter = MainApplication.component().realm().where<CharacterSheet>().equalTo("id", id).findFirst()!!
            SkillsEquipmentEditModel(currentCharacter)
        }
    }

    /**
     * Holds one zero counter per skill in the model at first access, so positions passed to
     * updateSkillCount must fall within the skills list as it was then.
     */
    val skillCounts by lazy {
        ArrayList<Int>().apply {
            for (skill in character.skills) {
                add(0)
            }
        }
    }

    /**
     * Holds one counter per equipment entry, fixed to the equipment list size at first access.
     */
    val equipmentCounts by lazy {
        ArrayList<Int>().apply {
            for (equipment in character.equipment) {
                add(0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is inflated with the activity's inflater and no parent; this throws if the
        // fragment is not attached.
        val binding = DataBindingUtil.inflate<AbstractFragmentEditCharacterEquipmentSkillsBinding>(activity!!.layoutInflater, R.layout.fragment_edit_character_equipment_skills, null, false)

        // Reading character here runs its lazy initializer, which also sets id before any save can
        // read it.
        binding.setCoordinatorListener(character)
        binding.setListener(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it comes back after returning from the
        // customization screen.
        activity!!.setTitle(getString(R.string.skills_and_equipment))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun openEditor() {
        // Saving first matters for a new character: the save assigns id, and newInstance(id) below
        // needs it.
        saveChanges()
        fragmentManager!!.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .addToBackStack(null)
            .replace(R.id.container, CustomizationFragment.newInstance(id))
            .commit()
    }

    private fun saveChanges() {
        // The block runs as a single write transaction, which Realm commits on success and cancels
        // if it throws.
        MainApplication.component().realm().executeTransaction { realm ->
            updateCharacterRecord(this, realm)
        }
    }

    private fun updateCharacterRecord(
        skillsFragment: SkillsEquipmentFragment,
        realm: Realm
    ) {
        // An empty id means no stored record yet, so a new CharacterSheet is copied into Realm and
        // its id is kept, making later saves update that same record.
        val character = if (skillsFragment.id.isEmpty()) {
            realm.copyToRealm(CharacterSheet()).also { skillsFragment.id = it.id } //Newly created
        } else {
            realm.where<CharacterSheet>().equalTo("id", skillsFragment.id)
                .findFirst()!! //Pre-existing character
        }

        // Equipment is written only while the record has none, so later saves leave the stored
        // equipment as it is.
        if (character.equipment.isEmpty()) {
            character.equipment.addAll(skillsFragment.character.selectedEquipments().map {
                EquipmentEntity(name = it.name, amount = it.number, description = it.description, ammunitionTypeName = it.ammunitionTypeName)
            })
        }

        //Handle changed skills - if it isn't selected anymore
        for (obsSkill in character.background.skillProficiencies) {
            // The previous save's skill picks are reset to NONE before the current ones are set to
            // FULL, so a deselected skill loses its proficiency. Each lookup throws if no matching
            // characterSkill exists.
            character.characterSkills.where().equalTo("typeName", CharacterSkill.Skill.findByAnyName(obsSkill.name).name).findFirst()!!.proficiency = CharacterSkill.Proficiency.NONE
        }
        for (selectedSkill in skillsFragment.character.selectedSkills()) {
            character.characterSkills.where().equalTo("typeName", CharacterSkill.Skill.findByAnyName(selectedSkill.name).name).findFirst()!!.proficiency = CharacterSkill.Proficiency.FULL
        }

        /** Languages **/
        ArrayList(character.background.languageProficiencies).forEach { it.deleteFromRealm() }
        // The deletion above loops over a copy, because deleting a managed object also removes it
        // from this list. Each group below follows the same pattern: delete the old entries, clear
        // the list, add the user's picks, then add the fixed grants.
        character.background.languageProficiencies.clear()
        character.background.languageProficiencies.addAll(skillsFragment.character.getLanguageDescriptions().map { Proficiency(Proficiency.Kind.LANGUAGE.name, it) })
        // Background languages not flagged shouldSelect are fixed grants and are added
        // automatically; with no background, nothing is added.
        character.background.languageProficiencies.addAll(character.background.background?.languages?.filterNot { it.shouldSelect }?.map { Proficiency(Proficiency.Kind.LANGUAGE.name, it.description) }.orEmpty())
        ArrayList(character.background.skillProficiencies).forEach { it.deleteFromRealm() }
        character.background.skillProficiencies.clear()
        // This list is what the reset loop at the start of the next save reads.
        character.background.skillProficiencies.addAll(skillsFragment.character.selectedSkills().map { Proficiency(Proficiency.Kind.SKILL.name, it.name) })
        // Race
        ArrayList(character.raceInfo.getLanguageProficiencies()).forEach { it.deleteFromRealm() }
        character.raceInfo.getLanguageProficiencies().clear()
        character.raceInfo.getLanguageProficiencies().addAll(skillsFragment.character.getObservableRaceLanguages().map { LevelledProficiency(it) })
        // Keeps race languages gained at or below the character's level whose text lacks "Choose";
        // the user's picks stand in for those. For example, at level 3 a level-1 language is added
        // and a level-5 one is not. Throws if the character has no race.
        character.raceInfo.getLanguageProficiencies().addAll(character.raceInfo.race!!.languages.filter { it.level <= character.level && it.proficiency.contains("Choose").not()  })
        // A subrace is optional and only adds its own grants when present.
        if (character.raceInfo.subrace != null) {
            character.raceInfo.getLanguageProficiencies().addAll(character.raceInfo.subrace!!.languages.filter { it.level <= character.level && it.proficiency.contains("Choose").not() })
        }
        // Class
        ArrayList(character.jobs.first().getLanguageProficiencies()).forEach { it.deleteFromRealm() }
        // Languages from every job are stored on the first job only.
        character.jobs.first().getLanguageProficiencies().clear()
        character.jobs.first().getLanguageProficiencies()
            .addAll(skillsFragment.character.getObservableClassLanguages().map { LevelledProficiency(it) })
        character.jobs.first().getLanguageProficiencies()
            .addAll(character.jobs.flatMap {
                // Every job must resolve through findJob; a missing archetype or subtype just adds
                // nothing.
                it.findJob()!!.languageList.filter { l -> l.level <= character.level && l.proficiency.contains("Choose").not()  } +
                        it.findArchetype()?.languages?.filter { l -> l.level <= character.level && l.proficiency.contains("Choose").not()  }.orEmpty() +
                        it.findSubtype()?.languages?.filter { l -> l.level <= character.level && l.proficiency.contains("Choose").not()  }.orEmpty()
            })

        /** Tools **/
        ArrayList(character.background.toolProficiencies).forEach { it.deleteFromRealm() }
        character.background.toolProficiencies.clear()
        character.background.toolProficiencies.addAll(skillsFragment.character.getToolDescriptions().map { Proficiency(Proficiency.Kind.TOOL.name, it) })
        // Tools use the same fixed-grant rule as background languages.
        character.background.toolProficiencies.addAll(character.background.background?.tools?.filterNot { it.shouldSelect }?.map { Proficiency(Proficiency.Kind.TOOL.name, it.description) }.orEmpty())

        // Race
        ArrayList(character.raceInfo.getToolProficiencies()).forEach { it.deleteFromRealm() }
        character.raceInfo.getToolProficiencies().clear()
        character.raceInfo.getToolProficiencies().addAll(skillsFragment.character.getObservableRaceTools().map { LevelledProficiency(it) })
        // Uses the same level and "Choose" filter as race languages.
        character.raceInfo.getToolProficiencies().addAll(character.raceInfo.race!!.toolProficiencies.filter { it.level <= character.level && it.proficiency.contains("Choose").not() })
        if (character.raceInfo.subrace != null) {
            character.raceInfo.getToolProficiencies().addAll(character.raceInfo.subrace!!.toolProficiencies.filter { it.level <= character.level && it.proficiency.contains("Choose").not() })
        }
        // Class
        ArrayList(character.jobs.first().getToolProficiencies()).forEach { it.deleteFromRealm() }
        character.jobs.first().getToolProficiencies().clear()
        character.jobs.first().getToolProficiencies()
            .addAll(skillsFragment.character.getObservableClassTools().map { LevelledProficiency(it) })
        character.jobs.first().getToolProficiencies()
            .addAll(character.jobs.flatMap {
                // Class tools are gathered the same way as class languages and likewise stored on
                // the first job.
                it.findJob()!!.toolProficiencyList.filter { l -> l.level <= character.level && l.proficiency.contains("Choose").not() } +
                        it.findArchetype()?.toolProficiencies?.filter { l -> l.level <= character.level && l.proficiency.contains("Choose").not() }.orEmpty() +
                        it.findSubtype()?.toolProficiencies?.filter { l -> l.level <= character.level && l.proficiency.contains("Choose").not() }.orEmpty()
            })

    }

    fun updateEquipmentCount(increase: Boolean, position: Int) {
        // Adds 1 or subtracts 1 with no bound, so the counter can go below zero; a position
        // outside the list throws.
        equipmentCounts[position] = equipmentCounts[position] + if (increase) 1 else -1
        // The model applies the same change to its own amounts.
        character.changeEquipmentAmount(increase, position)
    }

    fun updateSkillCount(increase: Boolean, position: Int) {
        skillCounts[position] = skillCounts[position] + if (increase) 1 else -1
        character.changeSkillAmount(increase, position)
    }

    companion object {

        /**
         * Bundle key under which newInstance stores the character id.
         */
        private const val CHARACTER_ID_ARG = "id"

        /**
         * Passing an empty id makes the fragment start a new character, which is created on the
         * first save.
         */
        fun newInstance(characterId: String): SkillsEquipmentFragment {
            val fragment = SkillsEquipmentFragment()
            fragment.arguments = Bundle().apply {
                putString(CHARACTER_ID_ARG, characterId)
            }
            return fragment
        }
    }
}
