/*
 * Turns one row's column map into a Trait; each column is cast to its expected type, so an absent
 * or differently typed value throws instead of defaulting.
 */
package app.trait.db

import com.alrero.ddencountergenerator.models.traits.Trait
import org.jetbrains.anko.db.MapRowParser

class TraitRowParser : MapRowParser<Trait> {

    override fun parseRow(columns: Map<String, Any?>): Trait = with(columns) {
        val id = get(Trait.idKey) as Long
        val monsterId = get(Trait.monsterIdKey) as Long
        val name = get(Trait.nameKey) as String
        val description = get(Trait.descriptionKey) as String

        Trait(
            id = id,
            monsterId = monsterId,
            name = name,
            description = description,
        )
    }

}
