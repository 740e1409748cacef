/*
 * Stores one equipment entry as a Realm object whose fields are marked @Expose for Gson; the
 * secondary constructors copy all four fields from another instance or from a
 * GSONBackgroundEquipment.
 */
package app.sheet.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.GSONBackgroundEquipment
import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * Every parameter has a default, which gives Realm the no-argument constructor it needs; the class
 * is open because Realm subclasses model classes.
 */
open class BackgroundEquipment(
    @Expose val name: String = "",
    @Expose val number: Int = 1,
    @Expose val description: String = "",
    @Expose val ammunitionTypeName: String? = null
) : RealmObject() {

    /**
     * Builds a new unmanaged object with the same values, including a null ammunitionTypeName.
     */
    @Suppress("unused")
    constructor(backgroundEquipment: BackgroundEquipment) : this(
        name = backgroundEquipment.name,
        number = backgroundEquipment.number,
        description = backgroundEquipment.description,
        ammunitionTypeName = backgroundEquipment.ammunitionTypeName
    )

    constructor(backgroundEquipment: GSONBackgroundEquipment) : this(
        name = backgroundEquipment.name,
        number = backgroundEquipment.number,
        description = backgroundEquipment.description,
        ammunitionTypeName = backgroundEquipment.ammunitionTypeName
    )
}
