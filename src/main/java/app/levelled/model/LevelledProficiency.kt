package app.levelled.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * Realm-stored proficiency name tied to a level, defaulting to level 1.
 */
open class LevelledProficiency(
    @Expose
    private var level: Int = 1,
    @Expose
    private var proficiency: String = ""
) : RealmObject() {
    /**
     * The model's proficiency must be non-null, or this throws.
     */
    constructor(levelledProficiency: LevelledProficiencyModel)
            : this(levelledProficiency.level, levelledProficiency.proficiency!!)

    fun getLevel(): Int = level

    fun getProficiency(): String = proficiency
}
