/*
 * Holds the editable basics of a character (name, level, job, race, subrace, archetype, subtype,
 * base ability points and base hit points) and turns picker clicks, text edits and button presses
 * into changes of that state, usually followed by BaseModel's notifyChange. Jobs and races are
 * read from Realm into lists when the model is built and again in reloadData. The pickers show
 * those names with a "+ Custom" entry appended, and picking that entry hands the parent a copy of
 * the model with one custom flag set. Subtypes, the spellcasting ability and the racial bonus
 * texts are derived from the current selection on each read. A second constructor rebuilds base
 * values from a saved CharacterSheet, and randomize fills every field in an order where each step
 * reads what the previous one set.
 */
package app.charactersheet.edit

import abilities.Character
import abilities.ArchetypeEntity
import android.view.View
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import app.character.homebrew.AbilityScores
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import io.realm.RealmList
import java.util.Collections
import java.util.Locale
import kotlin.random.Random
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import app.util.ParseUtils
import app.util.SignFormatter

/**
 * Constructor parameters are the state that a data-class copy() carries over. Everything declared
 * in the body is rebuilt when the copy is made: lists are queried again, selectedJob is derived
 * from jobId again and the custom flags start false. abilityScores is shared by reference between
 * the original and a copy.
 */
data class EditBasicsModel(
    var name: String = "",
    var level: Int = 1,
    private val jobId: String = "",
    var raceId: String = "",
    var subraceId: String? = null,
    var archetypeId: String? = null,
    var subtypeId: String? = null,
    val abilityScores: AbilityScores = AbilityScores(8, 8, 8, 8, 8, 8),
    var baseHp: Int = 1,
    // Level of the sheet being edited; null for a new character
    private val originalLevel: Int? = null,
) : BaseModel() {

    // UI/Temporary data fields
    private var firstNames: Array<String>? = null
    /**
     * Both name pools stay null until randomize first runs with a Fragment callback, then they are
     * kept for later calls.
     */
    private var lastNames: Array<String>? = null
    /**
     * Read back through both currentTab and selectedTabPosition.
     */
    private var selectedTab: Int = 0
    /**
     * Snapshot of every job in Realm, sorted by name. Positions in this list are the positions
     * used by jobNames and onJobItemClick.
     */
    private var jobs: List<Character> =
        ArrayList(MainApplication.component.realm().where(Character::class.java).findAllSorted("name"))
    /**
     * A non-empty jobId must match a loaded job, and with an empty jobId the job list must be
     * non-empty, or construction throws.
     */
    var selectedJob: Character = if (jobId.isNotEmpty()) {
        jobs.find { it.characterId == jobId }!!
    } else {
        jobs.first()
    }
        private set
    /**
     * Each entry is (race id, race name, subraces), sorted by name, so races[i] lines up with
     * raceNames[i].
     */
    private var races: List<Triple<String, String, RealmList<RaceRealm>>> =
        MainApplication.component.realm().where(Race::class.java).findAllSorted("name")
            .map { Triple(it.id, it.name, it.subraces) }

    /**
     * The custom flags are only ever set on copies handed to a ViewClickHandler, which lets the
     * receiver see which custom entry was chosen.
     */
    var customJob = false
        private set
    var customRace = false
        private set
    var customSubrace = false
        private set
    var customArchetype = false
        private set
    var customSubtype = false
        private set

    /**
     * Rebuilds the editor state from the sheet's first job. When the sheet has no archetype, the
     * job's first archetype is used, or null if the job has none; subtypes follow the same rule.
     * Base scores are the sheet's scores minus the race and subrace bonuses, e.g. strength 15 with
     * race +2 and subrace +1 gives 12 base points. baseHp uses the hit die's number(), the same
     * value setMaxHp sets, and originalLevel records the sheet's level.
     */
    constructor(character: CharacterSheet) : this(
        character.name,
        (character.jobs[0] as CharacterJob).level,
        (character.jobs[0] as CharacterJob).findJob()!!.characterId,
        character.raceInfo.raceId,
        character.raceInfo.findSubrace()?.id,
        if ((character.jobs[0] as CharacterJob).findArchetype() != null) {
            (character.jobs[0] as CharacterJob).findArchetype()!!.id
        } else if ((character.jobs[0] as CharacterJob).findJob()!!.archetypes.isEmpty()) {
            null
        } else {
            (character.jobs[0] as CharacterJob).findJob()!!.archetypes[0].id
        },
        if ((character.jobs[0] as CharacterJob).findSubtype() != null) {
            (character.jobs[0] as CharacterJob).findSubtype()!!.id
        } else if ((character.jobs[0] as CharacterJob).findJob()!!.subtypes.isEmpty()) {
            null
        } else {
            (character.jobs[0] as CharacterJob).findJob()!!.subtypes[0].id
        },
        AbilityScores(
            str = character.strength.score - character.raceInfo.findRace()!!.abilityScores.getStrValue() - (character.raceInfo.findSubrace()?.abilityScores?.getStrValue() ?: 0),
            dex = character.dexterity.score - character.raceInfo.findRace()!!.abilityScores.getDexValue() - (character.raceInfo.findSubrace()?.abilityScores?.getDexValue() ?: 0),
            con = character.constitution.score - character.raceInfo.findRace()!!.abilityScores.getConValue() - (character.raceInfo.findSubrace()?.abilityScores?.getConValue() ?: 0),
            intelligence = character.intelligence.score - character.raceInfo.findRace()!!.abilityScores.getIntelligenceValue() - (character.raceInfo.findSubrace()?.abilityScores?.getIntelligenceValue() ?: 0),
            wis = character.wisdom.score - character.raceInfo.findRace()!!.abilityScores.getWisValue() - (character.raceInfo.findSubrace()?.abilityScores?.getWisValue() ?: 0),
            cha = character.charisma.score - character.raceInfo.findRace()!!.abilityScores.getChaValue() - (character.raceInfo.findSubrace()?.abilityScores?.getChaValue() ?: 0)
        ),
        ((character.jobs[0] as CharacterJob).findJob()!!.hitDiceType ?: Die.D8).number(),
        (character.jobs[0] as CharacterJob).level,
    )

    /**
     * Always false for a new character, because originalLevel is then null.
     */
    val isLevelAboveOriginal: Boolean
        get() = originalLevel != null && level > originalLevel

    /**
     * The appended "+ Custom" sits at index jobs.size, which is the position onJobItemClick treats
     * as the custom entry.
     */
    val jobNames: Array<String>
        get() = jobs.map { it.characterName }.toMutableList().apply { add("+ Custom") }.toTypedArray()

    // Realm helpers
    private val selectedRace: Race?
        get() = MainApplication.component.realm().where(Race::class.java).equalTo("id", raceId).findFirst()

    /**
     * Reads subraces from the cached races list, while selectedSubrace below goes through a fresh
     * Realm query for the race.
     */
    private val subraces: List<RaceRealm>?
        get() = races.find { it.first == raceId }?.third

    /**
     * Returns an empty list when raceId matches no cached race.
     */
    private val subraceOptions: List<Pair<String, String>>
        get() = subraces?.map { Pair(it.id, it.name) } ?: ArrayList()

    private val selectedSubrace: RaceRealm?
        get() = selectedRace?.subraces?.find { it.id == subraceId }

    private val selectedArchetype: ArchetypeEntity?
        get() = selectedJob.archetypes.find { it.id == archetypeId }

    private val selectedSubtype: ArchetypeEntity?
        get() = subtypes.find { it.id == subtypeId }

    val currentTab: Int
        get() = selectedTab

    val selectedTabPosition: Int
        get() = selectedTab

    val archetypeIndex: Int
        get() = selectedJob.archetypes.indexOfFirst { it.id == archetypeId }

    val jobIndex: Int
        get() = jobs.indexOf(selectedJob)

    val raceIndex: Int
        get() = races.indexOfFirst { it.first == raceId }

    /**
     * Returns 0 when raceId matches no race, and -1 when the race exists but subraceId is not
     * among its subraces.
     */
    val subraceIndex: Int
        get() = subraces?.indexOfFirst {
            it.id == subraceId
        } ?: 0

    /**
     * Returns -1 when subtypeId is null or is not available at the current level and archetype.
     */
    val subtypeIndex: Int
        get() = subtypes.indexOfFirst {
            it.id == subtypeId
        }

    val baseHpString: String
        get() = baseHp.toString()

    // The chosen subtype's spellcasting ability wins over the archetype's, then the job's
    private val spellcastingAbilityName: String
        get() {
            val subclassId = subtypeId
            // A set subtype id that matches no subtype falls back to the archetype, then the job.
            if (subclassId != null) {
                // The lookup goes through subtypes, which depends on level and archetype, so a
                // subtype that is not available at the current level is passed over.
                val resolved = subtypes.firstOrNull { it.id == subclassId }?.spellcastingAbilityName
                if (resolved != null) return resolved
            }
            val archetypeValue = archetypeId
            if (archetypeValue != null) {
                // An archetypeId that matches none of the job's archetypes, or an archetype
                // without a name, also falls back to the job.
                val resolved = selectedJob.archetypes.firstOrNull { it.id == archetypeValue }?.spellcastingAbilityName
                return resolved ?: selectedJob.spellcastingAbilityName
            }
            return selectedJob.spellcastingAbilityName
        }

    // 4d6, dropping the lowest roll
    fun rollAbilityValue(): Int {
        // Example: rolls of 6, 4, 3 and 1 sum to 14, and dropping the 1 gives 13.
        val rolls = (0 until 4).map { Die.D6.roll() }
        return rolls.sum() - (rolls.minOrNull() ?: 0)
    }

    /**
     * Recomputed on every read from the job, level and selected archetype, so changing any of them
     * changes the list and the indexes into it.
     */
    val subtypes: ArrayList<ArchetypeEntity>
        get() = selectedJob.getAvailableSubtypes(level, selectedJob.archetypes.find { it.id == archetypeId })

    /**
     * Replaces both snapshots, for example after entries have been added to Realm. The selected
     * ids are kept as they are.
     */
    fun reloadData() {
        jobs = ArrayList(MainApplication.component.realm().where(Character::class.java).findAllSorted("name"))
        races = MainApplication.component.realm().where(Race::class.java).findAllSorted("name")
            .map { Triple(it.id, it.name, it.subraces) }
        notifyChange()
    }

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
        notifyChange()
    }

    fun onJobItemClick(position: Int, view: View, parent: ViewClickHandler) {
        // Any position past the last job is the "+ Custom" entry of jobNames.
        if (position < jobs.size) {
            selectedJob = jobs[position]
            // The archetype is reset before the subtype because shouldSelectSubtype and subtypes
            // both read archetypeId.
            archetypeId = if (shouldSelectArchetype()) selectedJob.archetypes.firstOrNull()?.id else null
            subtypeId = if (shouldSelectSubtype()) subtypes.firstOrNull()?.id else null
        } else {
            // The copy is rebuilt from the constructor's jobId, so its selectedJob is the job the
            // model started with, not the current one.
            parent.onClick(view, copy().apply { customJob = true })
        }
        notifyChange()
    }

    fun onSelectedJobClick(view: View, callback: ViewClickHandler?) {
        callback?.onClick(view, selectedJob)
    }

    fun onSelectedRaceClick(view: View, callback: ViewClickHandler?) {
        selectedRace?.let { callback?.onClick(view, it) }
    }

    fun onRaceItemClick(position: Int, view: View, parent: ViewClickHandler) {
        if (position < races.size) {
            raceId = races[position].first
            // A race with subraces keeps the current subraceId, and the subrace picker is then
            // expected to choose one.
            if (races[position].third.isEmpty()) {
                subraceId = null
            }
        } else {
            // The position after the last race is the "+ Custom" entry of raceNames.
            parent.onClick(view, copy().apply { customRace = true })
        }
        notifyChange()
    }

    fun onSubraceItemClick(position: Int, view: View, parent: ViewClickHandler) {
        // subraceNames puts "+ Custom" at index subraceOptions.size, so any position at or past
        // that size is treated as custom.
        if (position < subraceOptions.size) {
            subraceId = subraces?.get(position)?.id
        } else {
            parent.onClick(view, copy().apply {
                customSubrace = true
                raceId = this@EditBasicsModel.raceId
            })
        }
        notifyChange()
    }

    fun onSubtypeItemClick(position: Int, view: View, parent: ViewClickHandler) {
        // Any position with no subtype, including the trailing "+ Custom" entry of subtypeNames,
        // opens the custom flow. selectedJob is set on the copy because copy() would otherwise
        // derive it again from jobId.
        if (subtypes.getOrNull(position)?.id == null) {
            parent.onClick(view, copy().apply {
                customSubtype = true
                selectedJob = this@EditBasicsModel.selectedJob
            })
        } else {
            subtypeId = subtypes.getOrNull(position)?.id
        }
    }

    /**
     * The three HP setters fall back to a D8 when the job has no hit die type.
     */
    fun rollHp() {
        baseHp = (selectedJob.hitDiceType ?: Die.D8).roll()
        notifyChange()
    }

    fun setAverageHp() {
        baseHp = (selectedJob.hitDiceType ?: Die.D8).round()
        notifyChange()
    }

    fun setMaxHp() {
        baseHp = (selectedJob.hitDiceType ?: Die.D8).number()
        notifyChange()
    }

    fun setBaseHp(hp: CharSequence) {
        // Text that cannot be parsed gives 1, the fallback passed to parseLongOr.
        baseHp = ParseUtils.parseLongOr(hp.toString(), 1L).toInt()
    }

    fun setName(name: CharSequence) {
        this.name = name.toString()
        notifyChange()
    }

    fun setLevel(text: CharSequence) {
        // Examples: empty text and "0" both give level 1, and "-3" also gives 1.
        level = if (text.isEmpty()) 1
        else text.toString().toInt().let { if (it < 1) 1 else it } // Don't allow negative levels, and don't allow level 0
        notifyChange()
    }

    fun onArchetypeItemClick(position: Int, view: View, parent: ViewClickHandler) {
        // Positions past the archetype list mean the "+ Custom" entry of archetypeNames.
        if (position < selectedJob.archetypes.size) {
            archetypeId = selectedJob.archetypes.getOrNull(position)?.id
        } else {
            // selectedJob is copied across because the copy would otherwise rebuild it from the
            // constructor's jobId.
            parent.onClick(view, copy().apply {
                customArchetype = true
                selectedJob = this@EditBasicsModel.selectedJob
            })
        }
        notifyChange()
    }

    /**
     * A subtype can be selected when the job allows one at the current level
     * and there are subtype options.
     */
    fun shouldSelectSubtype(): Boolean {
        // Both checks use the archetype found from archetypeId, so archetypeId must already hold
        // its final value before this is called.
        return selectedJob.isAvailableAtLevel(level, selectedJob.archetypes.find { it.id == archetypeId }) &&
                subtypes.isNotEmpty()
    }

    fun shouldSelectArchetype(): Boolean {
        // archetypeNames is non-empty exactly when the job has at least one archetype, because "+
        // Custom" is only appended then.
        return selectedJob.isArchetypeUnlocked(level) &&
                archetypeNames.isNotEmpty()
    }

    val raceNames: Array<String>
        get() = races.map { it.second }.toMutableList().apply { add("+ Custom") }.toTypedArray()

    fun getRaceAbilityText(parent: ViewClickHandler): String {
        // Looks for a feature named "Ability Score Increase" on the race and on the subrace.
        // Either, both or neither may be present.
        val increaseFeats = listOf(
            selectedRace?.features?.find { it.feature?.name == "Ability Score Increase" },
            selectedSubrace?.features?.find { it.feature?.name == "Ability Score Increase" }
        )
        // With neither feature present, no choice text is produced.
        if (!increaseFeats.any { it != null }) {
            return ""
        }

        var abilityNames = ""
        // Defaults to 1 when no description starts with "Choose <number>". When both race and
        // subrace match, the later one (the subrace) wins.
        var choiceCount = 1
        increaseFeats.filter { it != null }.forEach { feat ->
            val splitText = feat!!.feature?.descriptions?.firstOrNull()?.description?.split(" ")
            // Only the first description is read, split on single spaces. Example: "Choose 2
            // (Str,Dex) ..." makes choiceCount 2.
            if (splitText != null && splitText.size > 1 && splitText[0] == "Choose" && splitText[1].toIntOrNull() != null) {
                choiceCount = splitText[1].toInt()
            }

            // The ability list must be the third word and must contain no spaces. "(Str,Dex)"
            // becomes "Str, Dex" once the parentheses are stripped and the parts are joined with
            // ", ".
            if (splitText != null && splitText.size > 2 && splitText[2].contains("(") && splitText[2].contains(")")) {
                // Once "All" has been recorded, later features cannot narrow it.
                if (abilityNames.lowercase(Locale.getDefault()) != "all") {
                    val newNames = splitText[2].replace("(", "").replace(")", "")
                        .split(",")
                        .joinToString()
                    // Otherwise the race and subrace lists are joined, and blank parts are
                    // skipped. Example: "Str" and "Dex, Wis" give "Str, Dex, Wis".
                    abilityNames = if (newNames.lowercase(Locale.getDefault()) == "all") {
                        "All"
                    } else {
                        listOf(abilityNames, newNames).filter { it.isNotBlank() }.joinToString()
                    }
                }
            }
        }

        // "All" is swapped for the localized all-abilities string only at the end, so the checks
        // above compare against the plain word.
        if (abilityNames.lowercase(Locale.getDefault()) == "all") {
            abilityNames = (parent as Fragment).getString(R.string.all_abilities)
        }

        // Casts parent to Fragment, so the handler passed in must be a Fragment.
        return (parent as Fragment).getString(R.string.racial_ability_score_text, choiceCount.toString(), abilityNames)
    }

    fun getAbilityScoreDescription(parent: ViewClickHandler): String {
        val bonuses = ArrayList<String>()
        // Each ability is listed only when the race and subrace bonuses sum to a non-zero value.
        // Example: race +2 and subrace +1 for STR give 3, while +1 and -1 cancel and leave the
        // ability out.
        if (raceAbility { it.getStrValue() } + subraceAbility { it.getStrValue() } != 0) {
            bonuses.add("STR ${SignFormatter.formatWithSign(raceAbility { it.getStrValue() } + subraceAbility { it.getStrValue() })}")
        }
        if (raceAbility { it.getDexValue() } + subraceAbility { it.getDexValue() } != 0) {
            bonuses.add("DEX ${SignFormatter.formatWithSign(raceAbility { it.getDexValue() } + subraceAbility { it.getDexValue() })}")
        }
        if (raceAbility { it.getConValue() } + subraceAbility { it.getConValue() } != 0) {
            bonuses.add("CON ${SignFormatter.formatWithSign(raceAbility { it.getConValue() } + subraceAbility { it.getConValue() })}")
        }
        if (raceAbility { it.getIntelligenceValue() } + subraceAbility { it.getIntelligenceValue() } != 0) {
            bonuses.add("INT ${SignFormatter.formatWithSign(raceAbility { it.getIntelligenceValue() } + subraceAbility { it.getIntelligenceValue() })}")
        }
        if (raceAbility { it.getWisValue() } + subraceAbility { it.getWisValue() } != 0) {
            bonuses.add("WIS ${SignFormatter.formatWithSign(raceAbility { it.getWisValue() } + subraceAbility { it.getWisValue() })}")
        }
        if (raceAbility { it.getChaValue() } + subraceAbility { it.getChaValue() } != 0) {
            bonuses.add("CHA ${SignFormatter.formatWithSign(raceAbility { it.getChaValue() } + subraceAbility { it.getChaValue() })}")
        }

        var abilityText = bonuses.joinToString()
        if (abilityText.isNotBlank()) {
            abilityText = "${(parent as Fragment).getString(R.string.racial_mod_bonus)} $abilityText."
        }
        // The spellcasting ability line is always appended, so the text is never empty even when
        // there are no racial bonuses.
        abilityText = (if (abilityText.isNotBlank()) abilityText + "\n" else abilityText) +
                "${(parent as Fragment).getString(R.string.spellcasting_ability_label)} ${spellcastingAbilityName}."

        // Any "Choose N" text from the race or subrace goes on its own final line.
        val racialAbilityText = getRaceAbilityText(parent)
        return if (racialAbilityText.isNotBlank()) "$abilityText\n$racialAbilityText" else abilityText
    }

    /**
     * The remaining-points figure comes from AbilityScores.
     */
    fun getRemainingPointsText(parent: ViewClickHandler): String =
        (parent as Fragment).getString(R.string.remaining_points, abilityScores.getRemainingPoints().toString())

    fun getAbilityMethodOptions(parent: ViewClickHandler): List<String> =
        listOf((parent as Fragment).getString(R.string.custom), (parent as Fragment).getString(R.string.point_buy))

    fun hasRacialBonus(parent: ViewClickHandler): Boolean = getAbilityScoreDescription(parent).isNotBlank()

    /**
     * Both helpers give 0 when no race or subrace is selected or it has no ability scores, so the
     * sums above stay well defined.
     */
    private fun raceAbility(pick: (AbilityScores) -> Int): Int = selectedRace?.abilityScores?.let(pick) ?: 0

    private fun subraceAbility(pick: (AbilityScores) -> Int): Int = selectedSubrace?.abilityScores?.let(pick) ?: 0

    /**
     * No "+ Custom" entry is added when the race has no subraces, which leaves the subrace picker
     * empty.
     */
    val subraceNames: Array<String>
        get() {
            val names = subraceOptions.map { it.second }.toMutableList()
            if (names.isNotEmpty()) {
                names.add("+ Custom")
            }
            return names.toTypedArray()
        }

    val archetypeNames: Array<String>
        get() {
            val names = selectedJob.archetypes.map { it.name }.toMutableList()
            if (names.isNotEmpty()) {
                names.add("+ Custom")
            }
            return names.toTypedArray()
        }

    val subtypeNames: Array<String>
        get() {
            val names = subtypes.map { it.name }.toMutableList()
            if (names.isNotEmpty()) {
                names.add("+ Custom")
            }
            return names.toTypedArray()
        }

    /**
     * The text setters store the parsed number without the 8 to 15 bounds used by the step
     * buttons, and unparseable text becomes 0.
     */
    fun setCha(text: CharSequence) {
        abilityScores.setChaPoints(ParseUtils.parseLongOrZero(text.toString()).toInt())
    }

    fun setCon(text: CharSequence) {
        abilityScores.setConPoints(ParseUtils.parseLongOrZero(text.toString()).toInt())
    }

    fun setDex(text: CharSequence) {
        abilityScores.setDexPoints(ParseUtils.parseLongOrZero(text.toString()).toInt())
    }

    fun setInt(text: CharSequence) {
        abilityScores.setIntelligencePoints(ParseUtils.parseLongOrZero(text.toString()).toInt())
    }

    /**
     * Pads the level to five characters either way. Example: 7 becomes "  7  " and 12 becomes " 12
     * ".
     */
    fun getLevelText(): String {
        return if (level < 10) "  $level  " else " $level "
    }

    /**
     * The step buttons below keep each base value between 8 and 15. A step that would leave that
     * range does nothing and sends no change notice.
     */
    fun canDecreaseStr(): Boolean = abilityScores.getStrValue() > 8

    fun canIncreaseStr(): Boolean = abilityScores.getStrValue() < 15

    fun strDown() {
        if (abilityScores.getStrValue() > 8) {
            abilityScores.setStrPoints(abilityScores.getStrValue() - 1)
            notifyChange()
        }
    }

    fun strUp() {
        if (abilityScores.getStrValue() < 15) {
            abilityScores.setStrPoints(abilityScores.getStrValue() + 1)
            notifyChange()
        }
    }

    fun canDecreaseCha(): Boolean = abilityScores.getChaValue() > 8

    fun canIncreaseCha(): Boolean = abilityScores.getChaValue() < 15

    fun chaDown() {
        if (abilityScores.getChaValue() > 8) {
            abilityScores.setChaPoints(abilityScores.getChaValue() - 1)
            notifyChange()
        }
    }

    fun chaUp() {
        if (abilityScores.getChaValue() < 15) {
            abilityScores.setChaPoints(abilityScores.getChaValue() + 1)
            notifyChange()
        }
    }

    fun canDecreaseCon(): Boolean = abilityScores.getConValue() > 8

    fun canIncreaseCon(): Boolean = abilityScores.getConValue() < 15

    fun conDown() {
        if (abilityScores.getConValue() > 8) {
            abilityScores.setConPoints(abilityScores.getConValue() - 1)
            notifyChange()
        }
    }

    fun conUp() {
        if (abilityScores.getConValue() < 15) {
            abilityScores.setConPoints(abilityScores.getConValue() + 1)
            notifyChange()
        }
    }

    fun canDecreaseDex(): Boolean = abilityScores.getDexValue() > 8

    fun canIncreaseDex(): Boolean = abilityScores.getDexValue() < 15

    fun dexDown() {
        if (abilityScores.getDexValue() > 8) {
            abilityScores.setDexPoints(abilityScores.getDexValue() - 1)
            notifyChange()
        }
    }

    fun dexUp() {
        if (abilityScores.getDexValue() < 15) {
            abilityScores.setDexPoints(abilityScores.getDexValue() + 1)
            notifyChange()
        }
    }

    fun canDecreaseInt(): Boolean = abilityScores.getIntelligenceValue() > 8

    fun canIncreaseInt(): Boolean = abilityScores.getIntelligenceValue() < 15

    fun intDown() {
        if (abilityScores.getIntelligenceValue() > 8) {
            abilityScores.setIntelligencePoints(abilityScores.getIntelligenceValue() - 1)
            notifyChange()
        }
    }

    fun intUp() {
        if (abilityScores.getIntelligenceValue() < 15) {
            abilityScores.setIntelligencePoints(abilityScores.getIntelligenceValue() + 1)
            notifyChange()
        }
    }

    fun canDecreaseWis(): Boolean = abilityScores.getWisValue() > 8

    fun canIncreaseWis(): Boolean = abilityScores.getWisValue() < 15

    fun wisDown() {
        if (abilityScores.getWisValue() > 8) {
            abilityScores.setWisPoints(abilityScores.getWisValue() - 1)
            notifyChange()
        }
    }

    fun wisUp() {
        if (abilityScores.getWisValue() < 15) {
            abilityScores.setWisPoints(abilityScores.getWisValue() + 1)
            notifyChange()
        }
    }

    fun setStr(text: CharSequence) {
        abilityScores.setStrPoints(ParseUtils.parseLongOrZero(text.toString()).toInt())
    }

    fun setWis(text: CharSequence) {
        abilityScores.setWisPoints(ParseUtils.parseLongOrZero(text.toString()).toInt())
    }

    /**
     * Maps an ability to its setter. Any other value of the enum is ignored.
     */
    fun setAbilityScore(ability: Ability.Ability, points: Int) {
        when (ability) {
            Ability.Ability.STR -> abilityScores.setStrPoints(points)
            Ability.Ability.DEX -> abilityScores.setDexPoints(points)
            Ability.Ability.CON -> abilityScores.setConPoints(points)
            Ability.Ability.INT -> abilityScores.setIntelligencePoints(points)
            Ability.Ability.CHA -> abilityScores.setChaPoints(points)
            Ability.Ability.WIS -> abilityScores.setWisPoints(points)
            else -> { }
        }
    }

    /**
     * Order matters. raceId must be set before subraces is read. Job and level come before the
     * archetype and subtype checks, and the archetype before subtypes, which depend on it. The job
     * comes before rollHp and assignAbilityScores. A race without subraces clears subraceId.
     */
    fun randomize(callback: ViewClickHandler?) {
        (callback as? Fragment)?.let {
            // The name is only randomized when the callback is a Fragment, because the name pools
            // come from its resources.
            if (firstNames == null) {
                firstNames = it.resources.getStringArray(R.array.first_names)
            }
            if (lastNames == null) {
                lastNames = it.resources.getStringArray(R.array.last_names)
            }
            name = "${firstNames?.random(Random)} ${lastNames?.random(Random)}"
        }
        // Requires a non-empty race list. subraces reads this new raceId on the next line.
        raceId = races.random(Random).first
        val subraceList = subraces
        if (subraceList != null && subraceList.isNotEmpty()) {
            subraceId = subraceList.random(Random).id
        } else {
            subraceId = null
        }
        selectedJob = jobs.random(Random)
        // Any level from 1 to 20, both ends included.
        level = (1..20).random(Random)
        // Uses the new job and level. The subtype is chosen after it, because subtypes depends on
        // archetypeId.
        archetypeId = if (shouldSelectArchetype()) selectedJob.archetypes.random(Random).id else null
        subtypeId = if (shouldSelectSubtype()) subtypes.random(Random).id else null
        // Both calls read selectedJob, so they must come after the job is chosen.
        rollHp()
        assignAbilityScores()
        notifyChange()
    }

    /**
     * Rolls six values and hands the highest to the abilities that matter most for the current
     * job, then deals the rest at random. Example: sorted rolls 16, 14, 13, 12, 10, 8 give the
     * prioritized abilities 16 and 14, and the shuffled remaining abilities get 13, 12, 10 and 8.
     */
    fun assignAbilityScores() {
        val scores = ArrayList<Int>()
        for (i in 0 until 6) {
            scores.add(rollAbilityValue())
        }
        // Highest scores are handed out first
        scores.sortDescending()
        // The subtype's caster level type wins, then the archetype's. PARENT means "use the level
        // above", so it is skipped, and the job's progression is the last fallback.
        val classProgression = listOfNotNull(selectedSubtype?.casterLevelType, selectedArchetype?.casterLevelType)
            .firstOrNull { it != Character.SpellcastingProgression.PARENT } ?: selectedJob.spellcastingProgression
        // A job also counts as a caster when it has a non-empty spell list, even if its
        // progression is ZERO.
        val shouldHighlightSpellcastingAbility =
            (classProgression != null && classProgression != Character.SpellcastingProgression.ZERO)
                    || selectedJob.spellList?.isNotEmpty() == true

        // The spellcasting ability is picked with the same subtype, archetype, job precedence as
        // its progression.
        val abilitiesToPrioritize: HashSet<Ability.Ability> =
            if (shouldHighlightSpellcastingAbility) hashSetOf(
                selectedSubtype?.spellcastingAbilityValue
                    ?: selectedArchetype?.spellcastingAbilityValue
                    ?: selectedJob.spellcastingAbilityEnum
            )
            else hashSetOf()
        // The HP ability is always prioritized. If it is also the spellcasting ability, the set
        // keeps it once and one more roll goes to the remaining abilities.
        abilitiesToPrioritize.add(selectedJob.hpAbility)

        // Remaining abilities, in random order
        val remainingAbilities = ArrayList<Ability.Ability>()
        remainingAbilities.addAll(Ability.Ability.values())
        // Removing the prioritized abilities keeps any ability from being assigned twice.
        remainingAbilities.removeAll(abilitiesToPrioritize)
        Collections.shuffle(remainingAbilities)

        // HashSet order decides which of two prioritized abilities gets the top roll. Each
        // assignment consumes the first score.
        abilitiesToPrioritize.forEach {
            setAbilityScore(it, scores.firstOrNull() ?: rollAbilityValue())
            scores.removeAt(0)
        }
        remainingAbilities.forEach {
            setAbilityScore(it, scores.firstOrNull() ?: rollAbilityValue())
            scores.removeAt(0)
        }
    }
}
