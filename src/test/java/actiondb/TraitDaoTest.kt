/*
 * Each test gets a fresh in-memory SQLite database with a Traits table created by hand. Its column
 * names come from Trait's keys, so TraitDao runs against the names it uses itself, and no rows
 * carry over between tests.
 */
package actiondb

import android.database.sqlite.SQLiteDatabase
import com.alrero.ddencountergenerator.models.traits.Trait
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The monster traits table through TraitDao's anko.db calls: what is written is read back. */
@RunWith(RobolectricTestRunner::class)
class TraitDaoTest {
    private lateinit var database: SQLiteDatabase
    private lateinit var dao: TraitDao

    @Before
    fun openDatabase() {
        // create(null) opens an in-memory database, which is gone once closeDatabase closes it.
        database = SQLiteDatabase.create(null)
        database.execSQL("CREATE TABLE Traits(${Trait.idKey} INTEGER PRIMARY KEY, ${Trait.monsterIdKey} INTEGER, " +
                "${Trait.nameKey} TEXT, ${Trait.descriptionKey} TEXT)")
        dao = TraitDao(database)
    }

    @After
    fun closeDatabase() = database.close()

    @Test
    fun insertedAndUpdatedTraitsAreReadBackForTheirMonsterOnly() {
        // Monsters 7 and 8 get one trait each, so reading back monster 7 shows that rows of other
        // monsters are filtered out.
        val id = dao.insertTrait(7, Trait(0, 7, "Keen Smell", "Advantage on smell checks."))
        dao.insertTrait(8, Trait(0, 8, "Pack Tactics", "Advantage near an ally."))

        val read = dao.getTraitsByMonsterId(7).single()
        assertEquals(listOf(id, 7L, "Keen Smell", "Advantage on smell checks."),
                listOf(read.id, read.monsterId, read.name, read.description))

        // The update goes by the id the insert returned; it renames monster 7's trait and leaves
        // monster 8's untouched.
        dao.updateTrait(Trait(id, 7, "Keen Senses", "Advantage on smell and hearing checks."))
        assertEquals(listOf("Keen Senses"), dao.getTraitsByMonsterId(7).map { it.name })
        assertEquals(listOf("Pack Tactics"), dao.getTraitsByMonsterId(8).map { it.name })
    }
}
