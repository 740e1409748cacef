/*
 * Inserts, reads, updates and deletes rows of the Traits table, each of which ties a name and
 * description to a monster id.
 */
package actiondb

import android.database.sqlite.SQLiteDatabase
import app.trait.db.TraitRowParser
import com.alrero.ddencountergenerator.models.traits.Trait
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update

class TraitDao(
    private val database: SQLiteDatabase
) {
    fun insertTrait(monsterId: Long, trait: Trait): Long {
        return database.insert(
            "Traits",
            Trait.monsterIdKey to monsterId,
            Trait.nameKey to trait.name,
            Trait.descriptionKey to trait.description
        )
    }

    fun deleteByMonsterId(monsterId: Long) {
        // Removes every trait of the monster in one statement.
        database.delete("Traits", "${Trait.monsterIdKey} = $monsterId", null)
    }

    fun deleteById(traitId: Long) {
        database.delete("Traits", "${Trait.idKey} = $traitId", null)
    }

    fun getTraitsByMonsterId(monsterId: Long): List<Trait> {
        var traits: List<Trait> = ArrayList()
        // Rows come back in whatever order the database yields them, and an unknown monster id
        // gives an empty list.
        database.select("Traits")
            .where("${Trait.monsterIdKey} = $monsterId")
            .exec { traits = parseList(TraitRowParser()) }
        return traits
    }

    fun updateTrait(trait: Trait) {
        // Rewrites the monster id, name and description of the row matched by trait.id, so a trait
        // can be moved to another monster.
        database.update(
            "Traits",
            Trait.monsterIdKey to trait.monsterId,
            Trait.nameKey to trait.name,
            Trait.descriptionKey to trait.description
        ).whereArgs("${Trait.idKey} = ${trait.id}").exec()
    }
}
