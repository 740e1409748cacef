/*
 * Persists a stat as its display name in a Realm object; the stat getter parses it back through
 * Stat.parseFormatted, which defaults to STR.
 */
package app.charactersheet.item

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterStatWrapperModel
import io.realm.RealmObject

open class StatRecord(
    var statName: String = Stat.STR.formatted
) : RealmObject() {

    constructor(statWrapper: CharacterStatWrapperModel) : this(statWrapper.statName)

    val stat: Stat
        get() = Stat.parseFormatted(statName)

}
