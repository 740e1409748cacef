/*
 * Lets the user edit a character's name, race, class, level and ability scores through an
 * EditBasicsModel, which is loaded from Realm by the "id" argument or left blank when that id is
 * empty. On confirm, openEditor validates the model, writes it to the CharacterSheet in one Realm
 * transaction, then loads the sheet again. If the sheet has features to choose, it chains their
 * dialogs; in every case it ends by replacing the container with the background editor. The shared
 * id field starts empty for a new character and takes the created sheet's id during the save, so
 * the reload and the next screen find it.
 */
package app.charactersheet.edit

import abilities.Character
import abilities.SelectableFeatures as SelectableFeature
import app.ui.contract.ActionHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.background.CharacterBackgroundFragment
import app.selmevan.search.ClassSearchFragment
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.contract.BaseModel
import ui.contract.BottomSheetHost
import app.databinding.CharacterSheetBindingBase
import app.character.homebrew.Race
import io.realm.Realm
import app.homebrew.racesearch.RaceSearchFragment
import themes.CharacterRepository

class CharacterBasicsFragment : Fragment(), ActionHandler, BottomSheetHost {

    /**
     * Created in onViewCreated, so reading it before the view exists throws for an uninitialized
     * lateinit.
     */
    override lateinit var editSheet: BottomSheetDialog

    /**
     * An empty string marks a character not yet saved; writeCharacterToRealm overwrites it with
     * the generated sheet id.
     */
    lateinit var id: String

    /**
     * Lazy, so the first access (in onCreateView) also assigns id as a side effect; arguments!!
     * throws if the fragment was built without arguments. A nonempty id whose lookup finds no row
     * passes null to EditBasicsModel.
     */
    private val characterModel by lazy {
        id = arguments!!.getString("id", "")
        if (id.isNotEmpty()) {
            MainApplication.component.realm()
                .where(CharacterSheet::class.java)
                .equalTo("id", id)
                .findFirst()
                .let {
                    EditBasicsModel(it)
                }
        } else {
            EditBasicsModel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<CharacterSheetBindingBase>(
            activity!!.layoutInflater,
            R.layout.fragment_edit_character_basics,
            null,
            false
        ).apply {
            setSheetModel(characterModel)
            setContext(this@CharacterBasicsFragment)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new dialog is built each time the view is created, so it never outlives the activity
        // it was made for.
        editSheet = BottomSheetDialog(activity!!)
    }

    override fun onResume() {
        super.onResume()

        activity!!.title = "Character Basics"

        // Runs on every resume, so changes made in the homebrew screens opened from onClick show
        // up when the user comes back.
        characterModel.reloadData()
    }

    companion object {
        /**
         * Stores the id under the "id" key that characterModel reads; pass an empty string to
         * create a new character.
         */
        fun newInstance(id: String): CharacterBasicsFragment {
            val fragment = CharacterBasicsFragment()
            val args = Bundle().apply {
                putString("id", id)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun showNameError() {
        // requireView throws if the view is gone, so this only works while the fragment is
        // displayed.
        requireView().findViewById<EditText>(R.id.character_name).error = getString(R.string.complete_field_label)
    }

    /**
     * apply mutates the given models, turning off edit and clone/share so the detail sheet is
     * read-only; callers keep seeing those flags changed.
     */
    fun showRaceDetails(race: RaceModel?, subrace: RaceModel?) {
        RaceSearchFragment.showDetailSheet(
            activity,
            this,
            null,
            race?.apply {
                shouldShowEdit = false
                shouldShowCloneAndShare = false
            },
            subrace?.apply {
                shouldShowEdit = false
                shouldShowCloneAndShare = false
            }
        )
    }

    /**
     * Same read-only setup as showRaceDetails; any of the three models may be null and is then
     * passed through as null.
     */
    fun showClassDetails(clazz: ClassModel?, archetype: ClassModel?, subtype: ClassModel?) {
        ClassSearchFragment.showSheetForClass(
            activity,
            this,
            null,
            clazz?.apply {
                shouldShowEdit = false
                shouldShowCloneAndShare = false
            },
            archetype?.apply {
                shouldShowEdit = false
                shouldShowCloneAndShare = false
            },
            subtype?.apply {
                shouldShowEdit = false
                shouldShowCloneAndShare = false
            },
        )
    }

    /**
     * Passes only when the name has a non-whitespace character and isLevelAboveOriginal is false;
     * a name of "  " fails.
     */
    override fun validateInput(): Boolean = characterModel.let {
        it.name.isNotBlank() && !it.isLevelAboveOriginal
    }

    private fun saveCharacter() {
        // Everything writeCharacterToRealm changes is committed together; if it throws, Realm
        // cancels the transaction and nothing is stored.
        MainApplication.component.realm().executeTransaction {
            writeCharacterToRealm(it)
        }
    }

    private fun writeCharacterToRealm(realm: Realm) {
        if (characterModel.subtypes.isEmpty()) {
            // If the selected class doesn't have any Subtypes, make sure it doesn't have a subtype selected for it.
            characterModel.subtypeId = null
        }

        // Example: level 2 with a selectedJob.levelValue of 3 gives 2 < 3, so any chosen archetype
        // is cleared.
        if (characterModel.level < characterModel.selectedJob.levelValue || characterModel.selectedJob.archetypes.isEmpty()) {
            // If the selected class doesn't have any Archetypes or it doesn't have any available for the selected level, set the
            // archetype id to null
            characterModel.archetypeId = null
        }

        // A new sheet is copied into Realm so it gets a managed object; an existing one is looked
        // up by id.
        val character = if (id.isEmpty()) {
            realm.copyToRealm(CharacterSheet())
        } else {
            realm.where(CharacterSheet::class.java)
                .equalTo("id", id)
                .findFirst()
        }

        // Read before the jobs.add below, which would otherwise make the list nonempty.
        val firstJobSelected = character.jobs.isEmpty()

        // Save stubbed out character
        with (character) {
            name = characterModel.name
            // Each save swaps in a fresh managed CharacterRace holding only the race and subrace
            // ids.
            race = realm.copyToRealm(CharacterRace()) // Create empty race to make merge easier

            with (race) {
                raceId = characterModel.raceId
                subraceId = characterModel.subraceId
            }

            if (firstJobSelected) {
                // Create character job if this is the first job on the character
                jobs.add(CharacterJob())
            }

            // Get the first job from the job list
            val characterJob = jobs.first() as CharacterJob

            // Only the first job is edited here; any further jobs on the sheet are left as they
            // were.
            with(characterJob) {
                jobId = characterModel.selectedJob.characterId
                setLevel(characterModel.level)

                // The archetype is kept only when selection applies and its id exists among the
                // selected job's archetypes; an id left over from another class becomes null.
                archetypeId = if (characterModel.shouldSelectArchetype()) {
                    characterModel.selectedJob.archetypes.find { it.id == characterModel.archetypeId }?.id
                } else {
                    null
                }

                subtypeId = if (characterModel.shouldSelectSubtype()) {
                    characterModel.subtypes.find { it.id == characterModel.subtypeId }?.id
                } else {
                    null
                }
            }

            // Runs after the job and level are set. The stored feature objects are deleted from
            // Realm and the list emptied before proficiencies and special abilities are rebuilt.
            syncExperienceWithLevel()
            // Drop previous feature selections, they are chosen again afterwards
            selectedFeatures.deleteAllFromRealm()
            selectedFeatures.clear()
            refreshProficiencies()
            mergeSpecialAbilities()

            // Calculate ability score changes
            with (strength) {
                // Score is base value plus race bonus plus subrace bonus (0 without a subrace):
                // base 14, race +2, no subrace gives 16. It is rebuilt from the base on every
                // save, so bonuses never stack; findRace()!! throws if the race id can't be
                // resolved.
                score = (characterModel.abilityScores.strValue + race.findRace()!!.abilityScores.strValue + (race.findSubrace()?.abilityScores?.strValue ?: 0))
            }

            with (dexterity) {
                score = (characterModel.abilityScores.dexValue + race.findRace()!!.abilityScores.dexValue + (race.findSubrace()?.abilityScores?.dexValue ?: 0))
            }

            with (constitution) {
                score = (characterModel.abilityScores.conValue + race.findRace()!!.abilityScores.conValue + (race.findSubrace()?.abilityScores?.conValue ?: 0))
            }

            with (intelligence) {
                score = (characterModel.abilityScores.intelligenceValue + race.findRace()!!.abilityScores.intelligenceValue + (race.findSubrace()?.abilityScores?.intelligenceValue ?: 0))
            }

            with (wisdom) {
                score = (characterModel.abilityScores.wisValue + race.findRace()!!.abilityScores.wisValue + (race.findSubrace()?.abilityScores?.wisValue ?: 0))
            }

            with (charisma) {
                score = (characterModel.abilityScores.chaValue + race.findRace()!!.abilityScores.chaValue + (race.findSubrace()?.abilityScores?.chaValue ?: 0))
            }

            // Only a brand-new character takes the generated id and gets starting hit points,
            // spell slots and dice. Example: baseHp 8 at level 3 gives baseHp 24, and hp is then
            // set to maxHitPoints.
            if (this@CharacterBasicsFragment.id.isEmpty()) {
                this@CharacterBasicsFragment.id = character.id
                character.baseHp = characterModel.baseHp * characterJob.level
                character.hp = character.maxHitPoints

                spellSlots.setFromModel(SpellSlotsModel().apply { setSlots(character) })

                if (firstJobSelected) {
                    characterJob.setDice(characterJob.level)
                    with(character.preferences) {
                        // Spells are shown if the sheet has a caster level, any job has level-1
                        // slots, or it already holds spells.
                        showSpells = character.totalCasterLevel > 0 ||
                                    character.jobs.any { it.getSlotsForLevel(1) > 0 } ||
                                    character.spells.isNotEmpty()
                    }
                }
            }
        }
    }

    /**
     * Builds one callback per feature, each opening that feature's dialog; finishing a dialog runs
     * the callback added before it. The chain starts from the last one, so for [a, b, c] the
     * dialogs show c, then b, then a, and then the background editor opens.
     */
    private fun showSelectableFeatureSheet(character: CharacterSheet, modelList: List<Pair<Int, SelectableFeature>>, realm: Realm) {
        val callbacks: MutableList<() -> Unit> = mutableListOf()

        modelList.forEach { featureInfo ->
            // Each callback continues with the one added before it; the first one finishes the chain.
            val previousIndex = callbacks.lastIndex
            callbacks.add {
                SelectableFeaturesModel.showSelectableFeaturesAlert(
                    this@CharacterBasicsFragment,
                    character,
                    CharacterRepository(realm, id),
                    featureInfo.first,
                    featureInfo.second,
                    true
                ) {
                    if (previousIndex != -1) {
                        // Move to the next callback.
                        callbacks[previousIndex].invoke()
                    } else {
                        // No more callbacks. Open background editor.
                        fragmentManager!!
                            .beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left,
                                R.anim.slide_in_left,
                                R.anim.slide_out_right
                            )
                            .addToBackStack(null)
                            .replace(R.id.container, CharacterBackgroundFragment.newInstance(id))
                            .commit()
                    }
                }
            }
        }

        // An empty list invokes nothing and opens no editor, but openEditor only calls this with a
        // nonempty list.
        callbacks.lastOrNull()?.invoke()
    }

    /**
     * Order matters: validate, save (which sets id for a new character), reload by that id, then
     * either run the feature chain or go straight to the background editor.
     */
    override fun openEditor() {
        if (!validateInput()) {
            // A level above the original shows its own note; the name field only tells of a blank name.
            if (characterModel.name.isBlank()) showNameError()
            return
        }

        // First set initial values.
        saveCharacter()

        // Load the saved character from Realm
        val realm = MainApplication.component.realm()
        // Relies on saveCharacter having already set id; the cast throws if no sheet is found.
        val character = MainApplication.component.realm().where(CharacterSheet::class.java).equalTo("id", id).findFirst() as CharacterSheet

        // Check if any features need to be selected. If so, show the background fragment when finished.
        character.featuresToSelect(false).also {
            if (it.isNotEmpty()) {
                showSelectableFeatureSheet(character, it, realm)
                // Returns so the background editor opens only from the end of the feature chain.
                return
            }
        }

        // Open the background editor if no selectable features need to be selected.
        fragmentManager!!
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .addToBackStack(null)
            .replace(R.id.container, CharacterBackgroundFragment.newInstance(id))
            .commit()
    }

    /**
     * Only Race and Character objects open a read-only detail sheet; other types are ignored.
     */
    override fun onClick(v: View, obj: Any) {
        when (obj) {
            is Race -> showRaceDetails(RaceModel(obj, false), null)
            is Character -> showClassDetails(ClassModel(obj, "Class"), null, null)
        }
    }

    /**
     * Acts only on an EditBasicsModel. The when takes the first flag that is true, in the order
     * race, subrace, job, archetype or subtype; if none is true, nothing opens.
     */
    override fun onClick(v: View, obj: BaseModel) {
        obj.takeIf { it is EditBasicsModel }
            ?.let {
                with(obj as EditBasicsModel) {
                    when {
                        customRace -> {
                            HomebrewActivity.launcher.openRaces(v.context)
                        }
                        customSubrace -> {
                            // Opens the race screen for the currently chosen raceId so a custom
                            // subrace can be added there.
                            RaceActivity.start(activity!!, raceId, null, true)
                        }
                        customJob -> {
                            HomebrewActivity.launcher.openClasses(v.context)
                        }
                        customArchetype || customSubtype -> {
                            // Opens the selected job's class screen scrolled to the end, where
                            // archetypes and subtypes are added.
                            ClassActivity.start(
                                activity!!,
                                selectedJob.characterId,
                                scrollToEnd = true
                            )
                        }
                    }
                }
            }
    }
}
