package app.data

import app.monster.EncounterTestSupport
import com.alrero.ddencountergenerator.XPThresholdTable.Companion.ChallengeLevel
import com.alrero.ddencountergenerator.models.PartyMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The encounter generator on the shipped preset 1 "Flooded Mine": Bog Wisp (50 XP, at least 1, at
 * most 2) and Cave Gnawer (200 XP, no bounds).
 */
@RunWith(RobolectricTestRunner::class)
class EncounterGeneratorTest {
    private val party = listOf(
        PartyMember(1, "Ann", 1, 12, 10, ""),
        PartyMember(2, "Bo", 1, 14, 11, ""),
        PartyMember(3, "Cy", 1, 15, 12, "")
    )
    private lateinit var generator: EncounterGenerator

    @Before
    fun setUp() {
        EncounterTestSupport.freshDatabase()
        generator = EncounterGenerator(EncounterTestSupport.database)
    }

    @Test
    fun eachDifficultyStaysWithinThePartysBudget() {
        for (level in ChallengeLevel.values()) {
            val monsters = generator.generateEncounter(party, level, 1, false)
            assertTrue(level.id, monsters.isNotEmpty())
            assertFalse(level.id, generator.isOverBudget(party, level, monsters))
            // The minimum count is always there, the maximum never passed
            assertTrue(monsters.count { it.monsterInfo.name == "Bog Wisp" } in 1..2)
        }
    }

    @Test
    fun budgetIsThresholdsTimesGroupMultiplier() {
        // Three level-1 players: Easy 75, Deadly 300 XP
        assertEquals(75, generator.totalThreshold(party, ChallengeLevel.EASY))
        assertEquals(300, generator.totalThreshold(party, ChallengeLevel.DEADLY))
        // Easy: one wisp (50 × 1) fits, a second (100 × 1.5 = 150) does not
        assertEquals(listOf("Bog Wisp #1"), generator.generateEncounter(party, ChallengeLevel.EASY, 1, false).map { it.instanceName })
        // Deadly: two wisps (150) fit; a third wisp passes the maximum, a gnawer the budget (300 × 2)
        assertEquals(listOf("Bog Wisp #1", "Bog Wisp #2"),
            generator.generateEncounter(party, ChallengeLevel.DEADLY, 1, false).map { it.instanceName })
    }

    @Test
    fun minimumCountMonstersAreAddedOnceWhenIncludedFirst() {
        val monsters = generator.generateEncounter(party, ChallengeLevel.EASY, 1, true)
        assertEquals(listOf("Bog Wisp #1"), monsters.map { it.instanceName })
    }

    @Test
    fun aPresetWithoutMonstersGivesAnEmptyEncounter() {
        assertTrue(generator.buildEncounter(party, ChallengeLevel.EASY, emptyList(), true).isEmpty())
    }
}
