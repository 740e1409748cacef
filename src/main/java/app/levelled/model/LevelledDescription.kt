/*
 * Stores a text description tied to a level, in Realm with Gson-exposed fields, and can be built
 * by copying a LevelledDescriptionModel's level and description.
 */
package app.levelled.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledDescriptionModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

open class LevelledDescription(
    @Expose
    var level: Int = 1,
    @Expose
    var description: String = ""
) : RealmObject() {
    constructor(description: LevelledDescriptionModel)
            : this(description.level, description.description)

}
