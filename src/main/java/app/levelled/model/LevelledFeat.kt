/*
 * Links a level to a feat by id in Realm. The FeatEntity is looked up again on each read of feat
 * or feature, and either is null when no feat has that id.
 */
package app.levelled.model

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel
import com.google.gson.annotations.Expose
import io.realm.Realm
import io.realm.RealmObject

open class LevelledFeat(
    @Expose
    var level: Int = 1,
    @Expose
    var featId: String = ""
) : RealmObject() {
    constructor(levelledFeat: LevelledFeatModel)
            : this(levelledFeat.level, levelledFeat.featId)

    // Resolves the referenced feat from the application's Realm by its id
    val feat: FeatEntity?
        get() = MainApplication.Companion.getRealmManager().getRealm().where(FeatEntity::class.java)
            .equalTo("id", featId).findFirst()

    val feature get() = feat

    /**
     * Sets level and featId first, so the lookup below uses the new id. If nothing matches, a
     * FeatEntity built from the model is copied into the given realm. Otherwise the existing
     * feat's name is replaced, and its descriptions are rebuilt from the model's.
     */
    fun updateFromModel(levelledFeat: LevelledFeatModel, realm: Realm) {
        level = levelledFeat.level
        featId = levelledFeat.featId
        val feat = feat
        if (feat == null) {
            realm.copyToRealm(FeatEntity(levelledFeat.feat))
        } else {
            feat.name = levelledFeat.feat.name
            feat.descriptions.clear()
            levelledFeat.feat.descriptions.forEach { feat.descriptions.add(LevelledDescription(it)) }
        }
    }
}
