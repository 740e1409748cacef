package app.data

import android.database.sqlite.SQLiteDatabase
import actiondb.MonsterDao
import app.models.monster.EditableMonster
import com.alrero.ddencountergenerator.XPThresholdTable
import com.alrero.ddencountergenerator.XPThresholdTable.Companion.ChallengeLevel
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.models.presets.Preset
import java.util.Random

/**
 * Generates random challenge encounters from the database of monsters and a given set of party
 * members. Will ensure that monsters will not be added above the given Challenge difficulty.
 */
class EncounterGenerator(private val database: SQLiteDatabase) {

    /**
     * Picks a random monster that can be added to the challenge without exceeding the xp budget
     * and without exceeding the monster's maximum count (0 means no limit).
     *
     * @param partySize The number of members in the party.
     * @param partyTotal The total xp threshold of the party.
     * @param monsters  The list of all monsters to select from.
     * @param monXp The total xp of all monsters in the challenge.
     * @param monCount The number of monsters in the challenge.
     * @param currentMonsterNames The names of all monsters in the challenge.
     *
     * @return A monster to be added to the challenge, or null if none fits.
     */
    private fun pickMonster(partySize: Int, partyTotal: Int, monsters: List<EditableMonster>, monXp: Int, monCount: Int, currentMonsterNames: List<String>): Monster? {
        val validMonsters = mutableListOf<EditableMonster>()
        for (mon in monsters) {
             // Tests the challenge as it would be with this monster added. A maxLevel of 0 means
             // unlimited copies.
             if (isWithinBudget(partySize, partyTotal, monXp + mon.xp.toInt(), monCount + 1) &&
                 (mon.maxLevel == 0L || mon.maxLevel > currentMonsterNames.countDuplicates(mon))) {
                 // Fits the budget and is still below its maximum count
                 validMonsters.add(mon)
             }
        }
        // No monster fits
        if (validMonsters.isEmpty()) { return null }

        // Uniform choice among the monsters that fit, so every pick keeps the challenge within
        // budget.
        return validMonsters[Random().nextInt(validMonsters.size)]
    }

    /**
     * Single-point call for determining if any monster can be added to an encounter
     *
     * @return True, if the encounter can be built further
     */
    private fun canPickMonster(partySize: Int, partyTotal: Int, monsters: List<EditableMonster>, monXp: Int, monCount: Int, currentMonsterNames: List<String>): Boolean {
        return pickMonster(partySize, partyTotal, monsters, monXp, monCount,
            currentMonsterNames) != null
    }

    /**
     * The summed xp is scaled by the group-size multiplier before comparing. For example, with 4
     * players, a total of 1000 and two 200-xp monsters, 400 * 1.5 = 600, which fits. Zero monsters
     * has multiplier 0, so an empty encounter always fits.
     */
    private fun isWithinBudget(partySize: Int, partyTotal: Int, monXp: Int, monCount: Int) = partyTotal >= monXp * xpMultiplier(partySize, monCount)

    /**
     * Sum of each member's threshold for the level; an empty party gives 0, which only an empty
     * encounter fits.
     */
    fun totalThreshold(players: List<PartyMember>, challengeLevel: ChallengeLevel) = players.sumBy { XPThresholdTable.getXpThreshold(it.level, challengeLevel) }

    fun generateEncounter(players: List<PartyMember>, challengeLevel: ChallengeLevel, presetId: Long, includeCrMinWhenAble: Boolean): List<MonsterInstance> {
        val monsters = MonsterDao(database).getByPreset(presetId)
        return buildEncounter(players, challengeLevel, monsters, includeCrMinWhenAble)
    }

    fun generateFromPreset(players: List<PartyMember>, challengeLevel: ChallengeLevel, preset: Preset, includeCrMinWhenAble: Boolean): List<MonsterInstance> {
        // A preset without monsters yields an empty encounter.
        val monsters = preset.monsters ?: return ArrayList()
        return buildEncounter(players, challengeLevel, monsters, includeCrMinWhenAble)
    }

    /**
     * Randomly builds a challenge from the given monsters for the party at the given challenge
     * level. Monsters with a minimum count are added that many times; further monsters are
     * added while the challenge stays within the party's xp budget.
     *
     * @param players     The party members in the challenge.
     * @param challengeLevel The currently selected ChallengeLevel difficulty for the challenge.
     * @param monsters The monsters to select from.
     * @param includeCrMinWhenAble Whether to start with the minimum monsters (or a random one if
     * none has a minimum count).
     *
     * @return The monsters of the challenge.
     */
    fun buildEncounter(players: List<PartyMember>, challengeLevel: ChallengeLevel, monsters: List<EditableMonster>, includeCrMinWhenAble: Boolean): List<MonsterInstance> {
        // An empty party counts as size 0 and uses the under-3 multiplier table.
        val partySize = players.size
        val partyTotal = totalThreshold(players, challengeLevel)

        val newChallenge = mutableListOf<MonsterInstance>()
        val newChallengeListNames = mutableListOf<String>()

        val mustIncludeMonsters = mutableListOf<EditableMonster>().apply {
            for (m in monsters) if (m.minLevel > 0) {
                add(m)
            }
        }

        if (includeCrMinWhenAble) {
            if (mustIncludeMonsters.isNotEmpty()) {
                for (mon in mustIncludeMonsters) {
                    for (i in 0 until mon.minLevel) {
                        newChallengeListNames.add(mon.name)
                        // The instance number is the running count of that name, so the third copy
                        // gets 3.
                        newChallenge.add(MonsterInstance(mon, newChallengeListNames.countDuplicates(mon), false))
                    }
                }
            } else if (monsters.isNotEmpty()) {
                // Start with a random monster when none has a minimum count.
                val newMon = monsters[Random().nextInt(monsters.size)]
                newChallengeListNames.add(newMon.name)
                newChallenge.add(MonsterInstance(newMon, newChallengeListNames.countDuplicates(newMon), false))
            }
        }

        // Minimum-count monsters already added above are not added a second time in the loop.
        var includedMinimum = includeCrMinWhenAble && mustIncludeMonsters.isNotEmpty()
        // An empty challenge always passes this test, so the loop ends through the break below
        // when nothing fits.
        while (isWithinBudget(partySize, partyTotal, newChallenge.sumBy { it.monsterInfo.xp.toInt() }, newChallenge.size)) {
            if (!canPickMonster(partySize, partyTotal, monsters, newChallenge.sumBy { it.monsterInfo.xp.toInt() }, newChallenge.size,
                    newChallengeListNames)) {
                // Stops once no monster fits, which keeps the loop from spinning without adding
                // anything.
                break
            }
            // Build a list of monsters with a minimum count > 0
            val crMinMonsters = mutableListOf<EditableMonster>().apply {
                for (m in monsters) {
                    if (m.minLevel > 0) {
                        add(m)
                    }
                }
            }

            // Minimum-count monsters are added in a single pass, without a budget check, so they
            // can push the challenge over budget. Later passes only add random fitting monsters.
            if (!includedMinimum && crMinMonsters.isNotEmpty()) {
                for (mon in crMinMonsters) {
                    for (i in 0 until mon.minLevel) {
                        newChallengeListNames.add(mon.name)
                        newChallenge.add(MonsterInstance(mon, newChallengeListNames.countDuplicates(mon), false))
                    }
                }
                includedMinimum = true
            } else {
                val newMon = pickMonster(partySize, partyTotal, monsters, newChallenge.sumBy { it.monsterInfo.xp.toInt() }, newChallenge.size, newChallengeListNames)
                if (newMon != null) {
                    newChallengeListNames.add(newMon.name)
                    // Same name-based numbering as countDuplicates.
                    newChallenge.add(MonsterInstance(newMon, newChallengeListNames.count { it == newMon.name }, false))
                }
            }
        }
        return newChallenge
    }

    /**
     * Helper method for determining if a given selection of monsters would be over the budget
     * for challenges on a given difficulty with a given party
     *
     * @param players The groups party list
     * @param challengeLevel Current challenge difficulty
     * @param challengeMonsters List of MonsterInstances that comprise a given challenge
     *
     * @return True, if the encounter is over budget
     */
    fun isOverBudget(players: List<PartyMember>, challengeLevel: ChallengeLevel, challengeMonsters: List<MonsterInstance>): Boolean {
        val partySize = players.size
        val partyTotal = totalThreshold(players, challengeLevel)
        // The exact negation of the budget test, so an empty list is never over budget.
        return !isWithinBudget(partySize, partyTotal, challengeMonsters.sumBy { it.monsterInfo.xp.toInt() }, challengeMonsters.size)
    }

    /**
     * Larger groups scale monster xp down and smaller groups scale it up. For example, 2 players
     * facing 3 monsters gives 2.5, while 6 players facing 3 monsters gives 1.5.
     */
    private fun xpMultiplier(partySize: Int, monsterCount: Int): Float {
        if (partySize < 3) { // Size 1-2, increase xp
            return when (monsterCount) {
                0 -> 0F
                1 -> 1.5F
                2 -> 2F
                in 3..6 -> 2.5F
                in 7..10 -> 3F
                in 11..14 -> 4F
                else -> 5F
            }
        }

        if (partySize in 3..5) { // Size 3-5
            return when (monsterCount) {
                0 -> 0F
                1 -> 1F
                2 -> 1.5F
                in 3..6 -> 2F
                in 7..10 -> 2.5F
                in 11..14 -> 3F
                else -> 4F
            }
        }

        // Size > 5, decrease xp
        return when(monsterCount) {
            0 -> 0F
            1 -> 0.5F
            2 -> 1F
            in 3..6 -> 1.5F
            in 7..10 -> 2F
            in 11..14 -> 2.5F
            else -> 3F
        }
    }
    /**
     * Counts by name, so different monsters sharing a name share one count.
     */
    private fun List<String>.countDuplicates(mon: EditableMonster) = count { it == mon.name }
}
