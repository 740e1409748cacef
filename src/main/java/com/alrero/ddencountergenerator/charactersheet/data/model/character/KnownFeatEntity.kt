package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.KnownFeatModel
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.RealmClass

/**
 * The id is the referenced feat's id; it is no key, so several characters can know the same feat.
 */
@RealmClass
open class KnownFeatEntity(
        val id: String = "",
        var notes: String = ""
) : RealmObject() {

    @Ignore
    private var defaultFeat: FeatEntity = FeatEntity()

    // Looks up the stored feat whose id matches this entry's id
    val feat: FeatEntity
        get() = MainApplication.component.realm().where(FeatEntity::class.java).equalTo("id", id).findFirst() ?: defaultFeat

    /**
     * Notes start empty for a newly known feat.
     */
    constructor(feat: FeatEntity) : this(feat.id, "")

    /**
     * The model's id must match a stored FeatEntity id for the feat lookup.
     */
    constructor(knownFeat: KnownFeatModel) : this(id = knownFeat.id, notes = knownFeat.notes)

}
