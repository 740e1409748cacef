package com.alrero.ddencountergenerator.charactersheet.data.model.character

import android.content.Context
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.JobModel
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import abilities.Character
import abilities.ArchetypeEntity
import abilities.SpecialAbility
import abilities.SpellSlot
import app.levelled.model.LevelledProficiency
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Persisted by Realm, which needs an open class and a no-argument constructor; the defaults on
 * every parameter provide the latter. Each findJob call runs a new query on the application's
 * realm, and Realm instances are confined to the thread that opened them.
 */
open class CharacterJob(
    var jobId: String = "",
    var archetypeId: String? = null,
    var subtypeId: String? = null,
    var level: Int = 1,
    var dice: Int = 1,
    var toolProficiencies: RealmList<LevelledProficiency> = RealmList(),
    var languageProficiencies: RealmList<LevelledProficiency> = RealmList(),
) : RealmObject() {

    // Last resolved values; not stored by Realm.
    @Ignore
    private var job: Character? = null
    @Ignore
    private var archetype: ArchetypeEntity? = null
    @Ignore
    private var subtype: ArchetypeEntity? = null

    // Accessor methods

    @JvmName("readJobId") fun getJobId(): String = jobId

    @JvmName("readArchetypeId") fun getArchetypeId(): String? = archetypeId
    @JvmName("writeArchetypeId") fun setArchetypeId(v: String?) { archetypeId = v }

    @JvmName("readSubtypeId") fun getSubtypeId(): String? = subtypeId
    @JvmName("writeSubtypeId") fun setSubtypeId(v: String?) { subtypeId = v }

    @JvmName("readLevel") fun getLevel(): Int = level
    @JvmName("writeLevel") fun setLevel(v: Int) { level = v }

    @JvmName("readDice") fun getDice(): Int = dice
    @JvmName("writeDice") fun setDice(v: Int) { dice = v }

    @JvmName("readToolProficiencies") fun getToolProficiencies(): RealmList<LevelledProficiency> = toolProficiencies

    @JvmName("readLanguageProficiencies") fun getLanguageProficiencies(): RealmList<LevelledProficiency> = languageProficiencies

    /**
     * Looks up the job with this [jobId] in Realm.
     */
    fun findJob(): Character? =
        MainApplication.instance.realm.where(Character::class.java).equalTo("id", jobId).findFirst()

    /**
     * Builds new lists of new LevelledProficiency objects instead of holding the model's lists.
     */
    constructor(jobModel: JobModel) : this(
        jobId = jobModel.jobId,
        archetypeId = jobModel.archetypeId,
        subtypeId = jobModel.subtypeId,
        level = jobModel.level,
        dice = jobModel.dice,
        toolProficiencies = RealmList<LevelledProficiency>().apply { addAll(jobModel.toolProficiencies.map { LevelledProficiency(it) }) },
        languageProficiencies = RealmList<LevelledProficiency>().apply { addAll(jobModel.languageProficiencies.map { LevelledProficiency(it) }) },
    )

    /**
     * Takes the ability from the subtype, else the archetype, else the job.
     */
    fun resolveAcAbility(): Ability.Ability {
        // The subtype wins over the archetype, and the job is used only when neither is found.
        // Throws when neither is found and there is no job.
        val leaf = findSubtype()
        val mid = findArchetype()
        return when {
            leaf != null -> leaf.acAbility
            mid != null -> mid.acAbility
            else -> findJob()!!.acAbility
        }
    }

    /**
     * Takes the second ability from the subtype, else the archetype, else the job.
     */
    fun resolveSecondaryAbility(): Ability.Ability? {
        val leaf = findSubtype()
        val mid = findArchetype()
        return when {
            leaf != null -> leaf.unarmoredDefenseAbility
            mid != null -> mid.unarmoredDefenseAbility
            else -> findJob()!!.acModifierAbility
        }
    }

    /**
     * Computes the number of attacks for the current level, archetype and subtype.
     */
    fun computeAttacks(): Int {
        val j = findJob()
        // Throws when no job is found.
        return j!!.getAttacksForLevel(level, findArchetype(), findSubtype())
    }

    /**
     * Takes the value from the subtype, else the archetype, else the job; 10 when there is no job.
     */
    fun resolveBaseAc(): Int {
        val leaf = findSubtype()
        val src: ArchetypeEntity
        if (leaf != null) {
            src = leaf
        } else {
            val mid = findArchetype()
            if (mid != null) {
                src = mid
            } else {
                val j = findJob()
                // 10 is reached only when neither id is set. With an id set and no job, the
                // lookups above throw first.
                return j?.hitDie ?: 10
            }
        }
        // Takes baseAc from the subtype or archetype.
        return src.baseAc
    }

    /**
     * Computes the caster level equivalent of this class level.
     *
     * @param roundDown Whether half casters round down instead of up.
     * @return the caster level, 0 if this is not a caster.
     */
    fun computeCasterLevel(roundDown: Boolean): Int {
        val prog = resolveCasterType()
        var key: Int
        if (prog != null &&
            prog != Character.SpellcastingProgression.ZERO
        ) {
            val j = findJob()
            // A job counts as an artificer when its lowercased name contains the tested substring;
            // without a job this is false.
            val isArtificer = j?.characterName?.lowercase(Locale.getDefault())?.contains("artificer") == true
            // Half casters other than artificers get no caster level at level 1.
            if (isArtificer ||
                resolveCasterType() != Character.SpellcastingProgression.HALF ||
                level != 1
            ) {
                // Divides the class level by the progression's modifier, with 1.0 if none is
                // given. For example, with a modifier of 2.0, level 5 gives 2.5.
                val base = level.toFloat() / (resolveCasterType()?.modifier?.toFloat() ?: 1.0f)
                // Only a HALF progression can round up. 2.5 becomes 3 when roundDown is false and
                // 2 otherwise; every other progression always rounds down.
                key = if (resolveCasterType() == Character.SpellcastingProgression.HALF && !roundDown) {
                    ceil(base).toInt()
                } else {
                    floor(base).toInt()
                }
            } else {
                key = 0
            }
        } else {
            key = 0
        }
        return key
    }

    /**
     * Takes the spellcasting ability from the subtype, else the archetype, else the job.
     */
    fun resolveSpellcastingAbility(): Ability.Ability {
        val leaf = findSubtype()
        val mid = findArchetype()
        return when {
            leaf != null -> leaf.spellcastingAbilityValue
            mid != null -> mid.spellcastingAbilityValue
            else -> findJob()!!.spellcastingAbilityEnum
        }
    }

    /**
     * Fetch the spellcasting progression associated with the object.
     * @return the spellcasting progression derived from the job, archetype and subtype.
     */
    fun resolveCasterType(): Character.SpellcastingProgression? {
        val j = findJob()
        // Throws when no job is found, so callers such as computeCasterLevel do too.
        return Resolver.resolveType(j!!, findArchetype(), findSubtype())
    }

    /**
     * Collects the job's features up to the given level for the given archetype and subtype.
     */
    private fun collectFeaturesAt(level: Int, archetype: ArchetypeEntity?, subtype: ArchetypeEntity?): List<FeatEntity> {
        val j = findJob()
        return j!!.getFeaturesForLevel(level, archetype, subtype)
    }

    /**
     * Collects the features for the current level, archetype and subtype.
     *
     * @return the features list.
     */
    fun resolveFeatures(): List<FeatEntity> {
        return collectFeaturesAt(level, findArchetype(), findSubtype())
    }

    /**
     * Fetches the [ArchetypeEntity] representing the archetype for this class.
     *
     * @return The archetype, if selected. Else null.
     */
    fun findArchetype(): ArchetypeEntity? {
        // archetypeId holds the archetype's id, which is matched exactly. Throws when an id is
        // set but no job is found.
        val id = archetypeId ?: return null
        return findJob()!!.archetypes.firstOrNull { it.id == id }
    }

    /**
     * Finds the special ability with the given ID.
     *
     * @param id the ID to search for.
     * @return the special ability, or null.
     */
    fun findSpecialAbility(id: String): SpecialAbility? {
        // Searches in job, archetype, subtype order, so the job's ability wins when identifiers
        // repeat.
        return collectSpecialAbilities().firstOrNull { it.id == id }
    }

    /**
     * Fetches the [ArchetypeEntity] representing the subtype applied to this class.
     *
     * @return The subtype, if selected. Else null.
     */
    fun findSubtype(): ArchetypeEntity? {
        val id = subtypeId ?: return null
        val j = findJob()
        // The subtype is searched among those available at the current level for the selected
        // archetype, so lowering the level can make this return null while subtypeId stays set.
        return j!!.getAvailableSubtypes(level, findArchetype()).firstOrNull { it.id == id }
    }

    /**
     * Whether the next level is where an archetype is chosen and none is selected yet.
     */
    fun canAdvanceLevel(): Boolean {
        // Always false once an archetype is selected.
        if (archetypeId == null) {
            return findJob()!!.isArchetypeUnlocked(
                level + 1
            )
        }
        return false
    }

    /**
     * Whether a subtype may be chosen at the current level and none is selected yet.
     *
     * @param candidate the archetype to check when none is selected.
     */
    fun canAddSubtype(candidate: ArchetypeEntity?): Boolean {
        if (subtypeId == null) {
            val j = findJob()!!
            // The selected archetype takes precedence over candidate for the grant check.
            val eligible = findArchetype() ?: candidate
            if (j.isAvailableAtLevel(
                    level,
                    eligible
                )
            ) {
                return true
            }
            val mid = findArchetype()
            // candidate is checked as well, even when an archetype is already selected.
            if ((mid != null && mid.isSubtypeUnlocked(level))
                || (candidate != null && candidate.isSubtypeUnlocked(
                    level
                ))
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Whether a subtype may be chosen at the next level and none is selected yet.
     *
     * @param candidate the archetype to check when none is selected.
     */
    fun canSubtypeAdvance(candidate: ArchetypeEntity?): Boolean {
        if (subtypeId == null) {
            val j = findJob()!!
            // Same checks as canAddSubtype, one level ahead.
            val eligible = findArchetype() ?: candidate
            if (j.isAvailableAtLevel(
                    level + 1,
                    eligible
                )
            ) {
                return true
            }
            val mid = findArchetype()
            if ((mid != null && mid.isSubtypeUnlocked(level + 1))
                || (candidate != null && candidate.isSubtypeUnlocked(
                    level + 1
                ))
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Takes the ability from the subtype, else the archetype, else the job.
     */
    fun resolveHpAbility(): Ability.Ability {
        val leaf = findSubtype()
        val mid = findArchetype()
        return when {
            leaf != null -> leaf.hpAbility
            mid != null -> mid.hpAbility
            else -> findJob()!!.hpAbility
        }
    }

    /**
     * Adds an ability score improvement note on levels 4, 8, 12, 16 and 19 unless one exists.
     * @param input the pre-existing notes.
     * @param c an optional context used to load resources
     * @return the notes that should be added, empty if none.
     */
    fun addAbilityScoreImprovement(input: List<CharacterNote>, c: Context?): List<CharacterNote> {
        val notes = ArrayList<CharacterNote>()
        val builder = StringBuilder()
        val j = findJob()
        val newNote = CharacterNote(
            text = builder.append(j?.characterName).append(" lvl ").append(
                level
            ).append(": ").append(
                (c?.getString(R.string.ability_score_improvement)
                    ?: "Ability Score Improvement")
            ).toString()
        )
        // The note text reads "<job name> lvl <level>: <label>", for example "Fighter lvl 8:
        // Ability Score Improvement" without a context. A missing job appends "null". Matching is
        // on the exact text, so a note written under another language is not recognised.
        if (level == 4 || level == 8 || level == 12 || level == 16 || level == 19) {
            val existing = input.firstOrNull { it.text == newNote.text }
            if (existing == null) {
                notes.add(newNote)
            }
            return notes
        }
        return notes
    }

    /**
     * Aggregates proficiencies from the given level and category.
     * @param level the level to count proficiencies from.
     * @param type the desired type to aggregate into a list.
     * @param ignoreVestigial passed on to the job, archetype and subtype.
     * @return the names, without case-insensitive duplicates.
     */
    fun getProficiencies(
        level: Int,
        type: Proficiency.Kind,
        ignoreVestigial: Boolean
    ): List<String> {
        val map = ArrayList<String>()
        when (type) {
            // Language and tool proficiencies come only from the stored lists; level and
            // ignoreVestigial do not apply to them.
            Proficiency.Kind.LANGUAGE -> {
                map.addAll(
                    languageProficiencies.map { it.proficiency }
                )
            }

            Proficiency.Kind.TOOL -> {
                map.addAll(
                    toolProficiencies.map { it.proficiency }
                )
            }

            else -> {
                // All of these add to the same list, in the order job, archetype, then subtype.
                // The subtype counts only when an archetype is selected.
                val j = findJob()!!
                var arr = map
                arr.addAll(
                    j.getProficiencyNamesForLevel(level, type, ignoreVestigial)
                )
                val mid = findArchetype()
                if (mid != null) {
                    arr = map
                    arr.addAll(mid.getProficiencyNames(level, type, ignoreVestigial))
                    val leaf = findSubtype()
                    if (leaf != null) {
                        arr = map
                        arr.addAll(
                            leaf.getProficiencyNames(level, type, ignoreVestigial)
                        )
                    }
                }
            }
        }

        // Remove duplicates by lowercased name, keeping the first occurrence.
        val seen = HashSet<String>()
        val deduped = ArrayList<String>()
        for (name in map) {
            // Lowercases with the default locale and keeps the first spelling, so the job's
            // spelling wins over the archetype's or subtype's.
            if (seen.add(name.lowercase(Locale.getDefault()))) {
                deduped.add(name)
            }
        }
        return deduped
    }

    /**
     * Sets a new archetype.
     * @param newArchetype the archetype, or null to clear it.
     */
    fun withNewArchetype(newArchetype: ArchetypeEntity?) {
        // The id is written before the lookup, so it stays changed even when the lookup throws
        // because no job is found.
        archetypeId = newArchetype?.id
        val id = archetypeId
        val mid = if (id != null) findJob()!!.archetypes.firstOrNull { it.id == id } else null
        archetype = mid
    }

    fun swapJob(newJob: Character?) {
        // newJob must not be null. The archetype and subtype ids are kept and are then matched
        // against the new job's lists, so a name the new job lacks resolves to null.
        jobId = newJob!!.characterId
        job = null
    }

    /**
     * Whether the job, archetype or subtype still has something to choose.
     */
    fun hasPendingChoices(): Boolean {
        val j = findJob()
        // A job that requires a subclass always reports pending choices. Otherwise only the
        // archetype's or subtype's answer bank counts.
        if (!j!!.isSpellcastingEnabledValue) {
            val mid = findArchetype()
            if (mid == null || !mid.shouldShowCompanion) {
                val leaf = findSubtype()
                if (leaf == null || !leaf.shouldShowCompanion) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Sets a new subtype.
     * @param newSubtype the subtype, or null to clear it.
     */
    fun withNewSubtype(newSubtype: ArchetypeEntity?) {
        // Like withNewArchetype, the id is set before the lookup that needs a job.
        subtypeId = newSubtype?.id
        val id = subtypeId
        val leaf = if (id != null) findJob()!!.getAvailableSubtypes(level, findArchetype()).firstOrNull { it.id == id } else null
        subtype = leaf
    }

    /**
     * Aggregates skill proficiencies up to the given level.
     * Each entry reads "expert,skill" for expertise, else the skill alone.
     * @param level the level to count proficiencies from.
     * @param ignoreVestigial whether to include them even when not eligible.
     * @return the proficiency kind with the skill name.
     */
    fun getSkillProficiencies(
        level: Int,
        ignoreVestigial: Boolean
    ): List<Pair<CharacterSkill.Proficiency, String>> {
        val map = ArrayList<Pair<CharacterSkill.Proficiency, String>>()
        if (ignoreVestigial || findJob()!!.isSkillAllowed) {
            val allowedSkillProficiencyList = findJob()!!
                .skillProficiencyList
            map.addAll(
                allowedSkillProficiencyList.filter {
                    it.level <= level
                }
                    .map {
                        // "expert,Stealth" gives (EXPERT, "Stealth"). An entry with no comma, like
                        // "Athletics", gives (FULL, "Athletics"). The milestone bound is
                        // inclusive, and the result keeps duplicates.
                        val parts = it.proficiency.split(",")
                        (if (parts.first() == "expert") CharacterSkill.Proficiency.EXPERT else CharacterSkill.Proficiency.FULL) to parts.last()
                    }
            )
        }
        val mid = findArchetype()
        if (mid != null) {
            if (ignoreVestigial || mid.multiclassSkills) {
                map.addAll(
                    mid.skillProficiencies.filter {
                        it.level <= level
                    }
                        .map {
                            val parts = it.proficiency.split(",")
                            (if (parts.first() == "expert") CharacterSkill.Proficiency.EXPERT else CharacterSkill.Proficiency.FULL) to parts.last()
                        }
                )
            }
            // The subtype counts only when an archetype is selected.
            val leaf = findSubtype()
            if (leaf != null) {
                if (ignoreVestigial || leaf.multiclassSkills) {
                    map.addAll(
                        leaf.skillProficiencies.filter {
                            it.level <= level
                        }
                            .map {
                                val parts = it.proficiency.split(",")
                                (if (parts.first() == "expert") CharacterSkill.Proficiency.EXPERT else CharacterSkill.Proficiency.FULL) to parts.last()
                            }
                    )
                }
            }
        }
        return map
    }

    /**
     * Returns all the special abilities from the job, archetype, and subtype.
     *
     * @return the collection of special abilities.
     */
    fun collectSpecialAbilities(): ArrayList<SpecialAbility> {
        // Tolerates a missing job only when no archetype or subtype id is set; otherwise the
        // lookups below throw.
        val list = ArrayList<SpecialAbility>()
        val j = findJob()
        if (j != null) list.addAll(j.specialAbilityList)
        val mid = findArchetype()
        if (mid != null) list.addAll(mid.specialAbilities)
        val leaf = findSubtype()
        if (leaf != null) list.addAll(leaf.specialAbilities)
        return list
    }

    /**
     * Computes the highest spell level from the caster level.
     * Without a caster level, takes the highest spell slot level that has slots at this class level.
     *
     * @param roundDown forwarded to [computeCasterLevel]
     * @return spell level 1–9, or 0 when there is none.
     */
    fun computeHighestSpellLevel(roundDown: Boolean): Int {
        val casterLevel = computeCasterLevel(roundDown)
        // Maps caster level to the highest spell level. For example, caster level 7 gives 4 and 17
        // gives 9. Zero, negative values and values above 999 give 0.
        val resolved: Int = when (casterLevel) {
            1, 2  -> 1
            3, 4  -> 2
            5, 6  -> 3
            7, 8  -> 4
            9, 10 -> 5
            11, 12 -> 6
            13, 14 -> 7
            15, 16 -> 8
            in 17..999 -> 9
            else  -> 0
        }
        // When there is no caster level, the spell slot table decides. Sorting ascending and
        // taking the last entry with slots picks the highest spell level usable at this class
        // level; for example, tables for levels 1–3 with level 3 empty at this level give 2.
        if (resolved != 0) return resolved
        val limitSlots = resolveSpellSlotTable()
        if (limitSlots != null) {
            val usable = limitSlots
                .sortedWith(SlotComparator())
                .lastOrNull { it.getSlotsAtLevel(level) > 0 }
            return usable?.levelNumber ?: 0
        }
        return 0
    }

    /**
     * Resolves which [SpellSlot] table governs spell progression for this class:
     * the subtype's, then the archetype's, then the job's.
     */
    fun resolveSpellSlotTable(): RealmList<SpellSlot>? {
        // A subtype or archetype table is used only when its progression is not PARENT and the
        // table is non-empty. A PARENT entry always defers upward.
        val leaf = findSubtype()
        if (leaf != null) {
            val ownT = leaf.casterLevelType
            if (ownT != Character.SpellcastingProgression.PARENT) {
                val own = leaf.spellSlots
                if (!own.isNullOrEmpty()) return own
            }
            val resolvedType = leaf.casterLevelType
            // A null progression ends the search here even when the table is empty or null, so the
            // tables above are not consulted.
            if (resolvedType == null) {
                // Without a progression of its own the subtype's table is used as is.
                return leaf.spellSlots
            }
        }
        val mid = findArchetype()
        if (mid != null) {
            val ownT = mid.casterLevelType
            if (ownT != Character.SpellcastingProgression.PARENT) {
                val own = mid.spellSlots
                if (!own.isNullOrEmpty()) return own
            }
            val resolvedType = mid.casterLevelType
            if (resolvedType == null) {
                // Without a progression of its own the archetype's table is used as is.
                return mid.spellSlots
            }
        }
        // Throws when no job is found.
        return findJob()!!.spellSlotList
    }

    /** Convenience: resolved slot count for [spellLevel] at this class's [level]. */
    fun getSlotsForLevel(spellLevel: Int): Int =
        countSlots(spellLevel, resolveSpellSlotTable())

    /**
     * Counts slots at this class's level, not at spellLevel. Returns 0 when there is no table or
     * no entry for that spell level; the first matching entry wins.
     */
    fun countSlots(spellLevel: Int, table: RealmList<SpellSlot>?): Int {
        if (table == null) return 0
        val ledger = table.firstOrNull { it.levelNumber == spellLevel } ?: return 0
        return ledger.getSlotsAtLevel(level)
    }

    /** Sorts SpellSlot by levelNumber ascending. */
    private class SlotComparator : Comparator<SpellSlot> {
        /**
         * Ascending by levelNumber, so the last usable entry is the highest.
         */
        override fun compare(a: SpellSlot, b: SpellSlot): Int =
            a.levelNumber.compareTo(b.levelNumber)
    }

    /**
     * Collects all spells up to the specified spell level from the job, archetype and subtype.
     *
     * @param spellLevel spells must be at or below this level to be included.
     * @return the spells, without duplicates by name.
     */
    fun collectSpells(spellLevel: Int): List<SpellEntity> {
        // A job spell entry without a spell throws here, while archetype and subtype entries
        // without one are skipped.
        val spells = ArrayList<SpellEntity>()
        val j = findJob()!!
        spells.addAll(
            j.spellList
                .filter { it.level <= spellLevel }
                .map { it.spell!! }
        )
        val mid = findArchetype()
        if (mid != null) {
            spells.addAll(
                mid.spells.filter {
                    it.level <= spellLevel
                }
                    .mapNotNull { it.spell }
            )
            val leaf = findSubtype()
            if (leaf != null) {
                spells.addAll(
                    leaf.spells.filter {
                        it.level <= spellLevel
                    }
                        .mapNotNull { it.spell }
                )
            }
        }
        // Duplicates are matched by exact name, keeping the first, so the job's entry wins.
        val seen = HashSet<String>()
        val deduped = ArrayList<SpellEntity>()
        for (spell in spells) {
            if (seen.add(spell.name)) {
                deduped.add(spell)
            }
        }
        return deduped
    }

    /**
     * Takes the ability from the subtype, else the archetype, else the job.
     */
    fun resolveAdditionalHpAbility(): Ability.Ability? {
        val leaf = findSubtype()
        val mid = findArchetype()
        return when {
            leaf != null -> leaf.additionalHpAbility
            mid != null -> mid.additionalHpAbility
            else -> findJob()!!.hpModifierAbility
        }
    }

    /**
     * A PARENT subtype takes the archetype's progression unless that is also PARENT, in which case
     * it takes the job's. A non-PARENT subtype's value is returned even when it is null.
     */
    companion object Resolver {

        /** Resolves the spellcasting progression; a subtype or archetype marked PARENT defers to the next one up. */
        fun resolveType(
            job: Character,
            mid: ArchetypeEntity?,
            leaf: ArchetypeEntity?
        ): Character.SpellcastingProgression? {
            return when {
                leaf == null && mid == null -> {
                    job.spellcastingProgression
                }

                leaf != null -> {
                    val leafType = leaf.casterLevelType
                    if (leafType == Character.SpellcastingProgression.PARENT) {
                        if (mid != null && mid.casterLevelType != Character.SpellcastingProgression.PARENT) {
                            mid.casterLevelType
                        } else {
                            job.spellcastingProgression
                        }
                    } else {
                        leaf.casterLevelType
                    }
                }

                else -> {
                    if (mid != null && mid.casterLevelType != Character.SpellcastingProgression.PARENT) {
                        mid.casterLevelType
                    } else {
                        job.spellcastingProgression
                    }
                }
            }
        }

    }
}
