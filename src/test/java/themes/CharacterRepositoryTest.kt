package themes

import abilities.Character
import abilities.SavingThrowAbilities
import abilities.ArchetypeEntity
import app.character.homebrew.Race
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.LevelUpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import io.realm.RealmList
import io.realm.kotlin.where
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One character's edits through the repository: each writes the stored sheet. */
@RunWith(RobolectricTestRunner::class)
class CharacterRepositoryTest {
    private val realm get() = MainApplication.component.realm
    private val repository get() = CharacterRepository(realm, "hero")
    private val stored get() = realm.where<CharacterSheet>().equalTo("id", "hero").findFirst()!!

    @Before
    fun storeAFifthLevelFighter() {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = Die.D10.name,
                savingThrows = SavingThrowAbilities(str = true, con = true)))
            it.copyToRealmOrUpdate(Race(id = "human", name = "Human"))
            it.copyToRealmOrUpdate(CharacterSheet(id = "hero", name = "Hero", jobs = RealmList(CharacterJob("fighter", level = 5, dice = 5)),
                race = CharacterRace("human"), constitution = Ability(15), baseHp = 44, hp = 54))
        }
    }

    @Test
    fun editsAreStoredOnTheSheet() {
        repository.updateHp(HpModel(current = 30, tempHp = 5))
        repository.addNote(NoteModel(text = "Owes the innkeeper"))
        repository.updateCoins(CoinModel(CoinModel.Type.ELECTRUM, 12))

        assertEquals(30, stored.hp)
        assertEquals(5, stored.tempHp)
        assertNotNull(stored.notes.firstOrNull { it.text == "Owes the innkeeper" })
        assertEquals(12, stored.electrum)

        val note = stored.notes.first { it.text == "Owes the innkeeper" }
        repository.updateNote(NoteModel(id = note.id).apply { updateFlag = NoteModel.Update.ARCHIVED })
        assertNotNull(stored.notes.first { it.id == note.id }.archived)
    }

    @Test
    fun threeSuccessfulDeathSavesStabiliseAtOneHitPoint() {
        repository.updateDeathSaves(DeathSaveModel(2, 1))
        assertEquals(2, stored.successes)
        repository.updateDeathSaves(DeathSaveModel(3, 1))
        assertEquals(listOf(0, 0, 1), listOf(stored.successes, stored.failures, stored.hp))
    }

    @Test
    fun levelUpAddsTheLevelAndTheHitDieOnTopOfTheModifiers() {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = Die.D10.name, archetypes = RealmList(
                ArchetypeEntity(id = "battle_master", name = "Battle Master"), ArchetypeEntity(id = "champion", name = "Champion"))))
            stored.jobs[0].archetypeId = "champion"
        }
        // The class picked at position 0 keeps its own archetype, the second of its list
        val levelUp = LevelUpModel(stored).apply { selectClassAtPosition(0) }
        assertEquals(1, levelUp.selectedArchetypeIndex)
        repository.levelUp(levelUp, null)

        assertEquals(6, stored.level)
        assertEquals(6, stored.jobs[0].dice)
        // d10 hit die: the stored base grows by 10, the CON bonus (+2 a level) is added on top
        assertEquals(54, stored.baseHp)
        assertEquals(66, stored.maxHitPoints)
        assertEquals(66, stored.hp)
    }
}
