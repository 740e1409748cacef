/*
 * Stores a proficiency granted at a level, in Realm with Gson-exposed fields. The model
 * constructor asserts that the model's proficiency is non-null and throws NullPointerException if
 * it is null.
 */
package app.levelled.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

open class LevelledProficiency(
    @Expose
    var level: Int = 1,
    @Expose
    var proficiency: String = ""
) : RealmObject() {
    constructor(levelledProficiency: LevelledProficiencyModel)
            : this(levelledProficiency.level, levelledProficiency.proficiency!!)

}
