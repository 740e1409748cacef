/*
 * Checks the character sheet's derived numbers against values worked out by hand from one fixed
 * set of scores. Each test calls sheet(), which writes a class and the human race to the shared
 * Realm, builds a sheet with one job of that class, lets the test's configure block adjust it, and
 * stores it under the id "sheet". Tests then change fields of the returned object, such as job
 * level, skill proficiency or armor, and read computed properties or Stat values, so each
 * assertion depends on the steps before it in the same test. Every call reuses the same ids, so a
 * later sheet() call overwrites the stored class, race and sheet.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import abilities.Character
import abilities.SavingThrowAbilities
import app.character.homebrew.Race
import app.character.homebrew.RaceSpeed
import app.levelled.model.LevelledProficiency
import app.charactersheet.item.Stat
import app.charactersheet.spellcasting.spellAttackBonus
import app.charactersheet.spellcasting.spellSaveDc
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.SpeedModel
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sheet's rules: modifiers, proficiency by level, perception, AC, speed, HP, saves, spellcasting, experience. */
@RunWith(RobolectricTestRunner::class)
class CharacterRulesTest {
    private val realm get() = MainApplication.component.realm

    /** Stores a class, a race and a sheet built from them; the rules look the class and race up in Realm. */
    private fun sheet(
        className: String = "Fighter",
        level: Int = 5,
        progression: Character.SpellcastingProgression? = null,
        configure: CharacterSheet.() -> Unit = {}
    ): CharacterSheet {
        realm.executeTransaction {
            // The class id is the lowercased name, which is the id the sheet's job points at, so
            // the rules find this class; hit die 10 and the STR and CON saves are what the HP and
            // saving throw tests rely on.
            it.copyToRealmOrUpdate(Character(id = className.lowercase(), name = className, hitDie = 10,
                savingThrows = SavingThrowAbilities(str = true, con = true),
                spellcastingProgressionFormatted = progression?.formatted))
            // Walking speed 30 is the base for the speed test: 30 + 5 = 35.
            it.copyToRealmOrUpdate(Race(id = "human", name = "Human", speed = RaceSpeed(30)))
        }
        // These scores give STR +1, DEX +2, CON +2, INT +4, WIS +2 and CHA −1; dice equals the
        // level, and baseHp 44 starts the max HP sums below.
        val sheet = CharacterSheet(id = "sheet", jobs = RealmList(CharacterJob(className.lowercase(), level = level, dice = level)),
            race = CharacterRace("human"), strength = Ability(13), dexterity = Ability(14), constitution = Ability(15),
            intelligence = Ability(18), wisdom = Ability(14), charisma = Ability(9), baseHp = 44)
        // The configure block runs before the sheet is copied into Realm, so whatever it sets,
        // such as exp or an extra job, is part of the stored copy.
        sheet.configure()
        realm.executeTransaction { it.copyToRealmOrUpdate(sheet) }
        // copyToRealmOrUpdate stores a managed copy, and the object returned here is the unmanaged
        // original, which is why tests can change its fields outside a transaction.
        return sheet
    }

    /**
     * Overwrites the proficiency of the sheet's perception entry; first throws if the sheet has no
     * such entry.
     */
    private fun CharacterSheet.perception(proficiency: CharacterSkill.Proficiency) =
        skills.first { it.skill == CharacterSkill.Skill.PERCEPTION }.let { it.proficiency = proficiency }

    @Test
    fun modifiersProficiencyAndPerceptionFollowScoresAndLevel() {
        val sheet = sheet()
        // Each modifier is (score − 10) / 2 rounded down, so 9 gives −1 and 18 gives +4.
        assertEquals(listOf(1, 2, 2, 4, 2, -1), listOf(sheet.strength, sheet.dexterity, sheet.constitution,
            sheet.intelligence, sheet.wisdom, sheet.charisma).map { it.modifier })
        // Each bracket is tested at its edges: 2 at levels 1–4, 3 at 5–8, 4 from 9, 5 at 13–16 and
        // 6 from 17.
        assertEquals(listOf(2, 2, 3, 3, 4, 5, 5, 6), listOf(1, 4, 5, 8, 9, 13, 16, 17).map { level ->
            sheet.jobs[0].level = level
            sheet.proficiency
        })
        // Back to level 5, so the proficiency bonus is +3 for the perception sums.
        sheet.jobs[0].level = 5
        // 10 + WIS 2 = 12; proficiency then adds 3 for 15, and expertise adds 6, which with the
        // modifier of 1 gives 19 through Stat.PP.
        assertEquals(12, sheet.passivePerception)
        sheet.perception(CharacterSkill.Proficiency.FULL)
        assertEquals(15, sheet.passivePerception)
        sheet.perception(CharacterSkill.Proficiency.EXPERT)
        sheet.passivePerceptionModifier = 1
        assertEquals(19, Stat.PP.value(sheet, null))
        // DEX 2 plus this modifier of 1 gives initiative 3.
        sheet.initiativeModifier = 1
        assertEquals(3, Stat.INITIATIVE.value(sheet, null))
    }

    @Test
    fun jackOfAllTradesAddsHalfProficiencyFromBardLevelTwo() {
        // At Bard level 1 there is no half proficiency yet, so initiative is DEX 2 alone and
        // passive perception is 10 + WIS 2.
        val bard = sheet("Bard", level = 1)
        assertEquals(2, bard.initiative)
        assertEquals(12, bard.passivePerception)
        // From level 2, half of the +2 bonus, rounded down, is 1, so initiative becomes 3 and
        // passive perception 13.
        bard.jobs[0].level = 2
        assertEquals(3, bard.initiative)
        assertEquals(13, bard.passivePerception)
    }

    @Test
    fun armorClassTakesEquippedArmorShieldAndUnarmoredDefense() {
        // DEX 18 gives +4, so with no armor the AC is 10 + 4 = 14.
        val sheet = sheet { dexterity.score = 18 }
        assertEquals(14, sheet.armorClass)
        realm.executeTransaction {
            // The breastplate's 14 plus DEX capped at 2 is 16; the shield adds 2 and extraAC adds
            // 1, for 19.
            sheet.armors.add(ArmorEntity(name = "Breastplate", category = Armor.ArmorCategory.MEDIUM.formatted, armor = 14,
                modifier = Ability.Ability.DEX.formatted, maxModifierBonus = 2, isEquipped = true))
            sheet.armors.add(ArmorEntity(name = "Shield", category = Armor.ArmorCategory.SHIELD.formatted, armor = 2, isEquipped = true))
            sheet.extraAC = 1
        }
        assertEquals(19, sheet.armorClass)
        // With nothing equipped, a base of 13 plus DEX 4 plus extraAC 1 gives 18.
        realm.executeTransaction { sheet.armors.forEach { it.isEquipped = false }; sheet.baseAc = 13 }
        assertEquals(18, sheet.ac)

        // Unarmored defense: 10 + DEX + the class's second ability (CON +2), unless a base overrides it
        realm.executeTransaction {
            // Switching the job to this class makes unarmored defense add CON, so 10 + DEX 4 + CON
            // 2 = 16 once baseAc is 10 and extraAC is 0.
            it.copyToRealmOrUpdate(Character(id = "barbarian", name = "Barbarian", acModifier = Ability.Ability.CON.formatted))
            sheet.jobs[0].jobId = "barbarian"
            sheet.baseAc = 10
            sheet.extraAC = 0
        }
        assertEquals(16, sheet.armorClass)
    }

    @Test
    fun skillsAddTheProficiencyBonusOnceWhenProficientAndTwiceWithExpertise() {
        val sheet = sheet()
        // Sets the athletics proficiency and returns the Stat value read right after, so mapping
        // over the proficiencies yields one value each, in declaration order.
        fun athletics(proficiency: CharacterSkill.Proficiency) = sheet.skills.first { it.skill == CharacterSkill.Skill.ATHLETICS }
            .let { it.proficiency = proficiency; Stat.ATHLETICS.value(sheet, null) }
        // STR +1, proficiency bonus +3 at level 5
        assertEquals(listOf(1, 4, 7), CharacterSkill.Proficiency.values().map { athletics(it) })
        // A Jack of All Trades adds half of it (rounded down) to the others: DEX +2 + 1
        assertEquals(3, Stat.STEALTH.value(sheet("Bard", level = 3), null))
    }

    @Test
    fun aSecondClassGrantsItsSkillsOnlyWhereItAllowsThemToAMulticlass() {
        // The wizard job is added before storing, so the sheet is fighter 5 / wizard 1 with the
        // fighter as its first class.
        val sheet = sheet { jobs.add(CharacterJob("wizard", level = 1, dice = 1)) }
        realm.executeTransaction {
            // Arcana is granted at level 1, but skillAllowed false withholds it from a character
            // who takes this class second.
            it.copyToRealmOrUpdate(Character(id = "wizard", name = "Wizard",
                skillProficiencies = RealmList(LevelledProficiency(1, "Arcana")), skillAllowed = false))
            sheet.applyProficiencies()
        }
        // Arcana stays NONE after applyProficiencies, because the wizard is not the sheet's first
        // class.
        assertEquals(CharacterSkill.Proficiency.NONE, sheet.skills.first { it.skill == CharacterSkill.Skill.ARCANA }.proficiency)
    }

    @Test
    fun speedDropsByTenInTooHeavyArmor() {
        val sheet = sheet { speedModifier = 5 }
        assertEquals(35, sheet.walkingSpeed)
        realm.executeTransaction {
            // The plate asks for STR 15 while the sheet has 13, which drops walking speed by 10 to
            // 25; the heavy armor's 18 ignores DEX.
            sheet.armors.add(ArmorEntity(name = "Plate", category = Armor.ArmorCategory.HEAVY.formatted, armor = 18,
                strRequired = 15, isEquipped = true))
        }
        assertEquals(25, Stat.SPEED.value(sheet, null))
        assertEquals(18, sheet.armorClass)
    }

    @Test
    fun aRaceWithoutAnySpeedOpensWithAnEmptySpeed() {
        var speed: String? = null
        // currentSpeedStr runs on a daemon thread joined for at most 10 seconds, so a hang leaves
        // speed null and fails the assertion instead of stalling the run.
        Thread { speed = RaceModel(speed = SpeedModel(normal = 0)).currentSpeedStr }.apply { isDaemon = true; start(); join(10_000) }
        assertEquals("", speed)
    }

    @Test
    fun maxHitPointsAddConstitutionPerLevel() {
        val sheet = sheet()
        // baseHp 44 plus CON 2 for each of 5 levels gives 54.
        assertEquals(54, sheet.maxHitPoints)
        // Setting max HP to 60 solves for the base: 60 − 2 × 5 = 50.
        realm.executeTransaction { Stat.MAX_HP.setOn(sheet, null, 60, false) }
        assertEquals(50, sheet.baseHp)
        assertEquals(60, Stat.MAX_HP.value(sheet, null))
    }

    @Test
    fun savingThrowsComeFromTheFirstClass() {
        val sheet = sheet()
        // Saving throw proficiency is taken from the first class's SavingThrowAbilities, which
        // here are STR and CON only.
        realm.executeTransaction { sheet.refreshProficiencies() }
        assertTrue(sheet.strength.proficient && sheet.constitution.proficient)
        assertFalse(sheet.dexterity.proficient || sheet.wisdom.proficient)
    }

    @Test
    fun casterLevelAndHighestSpellLevelFollowTheProgression() {
        // Each call stores the class again under the same id with a new progression, so every
        // assertion sees only the progression it passes.
        fun job(progression: Character.SpellcastingProgression, level: Int, name: String = "Caster") =
            sheet(name, level, progression).jobs[0]
        // A full caster at level 5 has caster level 5 and third-level spells as its highest.
        assertEquals(5, job(Character.SpellcastingProgression.FULL, 5).computeCasterLevel(false))
        assertEquals(3, job(Character.SpellcastingProgression.FULL, 5).computeHighestSpellLevel(false))
        // A half caster at level 5 gets 3 with the flag false and 2 with it true.
        assertEquals(3, job(Character.SpellcastingProgression.HALF, 5).computeCasterLevel(false))
        assertEquals(2, job(Character.SpellcastingProgression.HALF, 5).computeCasterLevel(true))
        // A level 1 half caster has caster level 0, while the same progression named Artificer
        // already gets 1.
        assertEquals(0, job(Character.SpellcastingProgression.HALF, 1).computeCasterLevel(false))
        assertEquals(1, job(Character.SpellcastingProgression.HALF, 1, "Artificer").computeCasterLevel(false))
        // A third caster at level 7 reaches caster level 2.
        assertEquals(2, job(Character.SpellcastingProgression.THIRD, 7).computeCasterLevel(false))
    }

    @Test
    fun spellAttackAndSaveDcUseTheChosenAbility() {
        // With INT chosen (18, +4), the attack is 4 + proficiency 3 + extra bonus 1 = 8, and the
        // DC is 8 + 4 + 3 = 15, without the extra bonus.
        val sheet = sheet { preferences.dcAbility = Ability.Ability.INT.name; spellAttackExtraBonus = 1 }
        assertEquals(8, spellAttackBonus(sheet))
        assertEquals(15, spellSaveDc(sheet))
    }

    @Test
    fun experienceGivesLevelAndPointsToTheNext() {
        // 1000 XP is past the level 3 threshold of 900, and 2700 − 1000 = 1700 remains to level 4.
        val sheet = sheet { exp = 1000 }
        assertEquals(3, sheet.experienceLevel)
        assertEquals(1700, sheet.experienceToNextLevel)
        // 400000 XP is past the last threshold, which gives level 20 and nothing left to the next.
        sheet.exp = 400_000
        assertEquals(20, sheet.experienceLevel)
        assertEquals(0, sheet.experienceToNextLevel)
        // The job level of 5 sets exp to the level 5 threshold of 6500, replacing the 400000.
        sheet.syncExperienceWithLevel()
        assertEquals(6500, sheet.exp)
    }
}
