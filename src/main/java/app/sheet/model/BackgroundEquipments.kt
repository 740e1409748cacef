/*
 * A Realm object holding a list of equipment entries plus amountOfChoice, with an id that defaults
 * to a random UUID. It owns its entries: deleteWithChildren removes them before itself, and
 * updateFromModel replaces the list from a BackgroundEquipmentsModel, deleting managed entries the
 * model no longer holds. Both calls change managed objects, so they must run inside a Realm write
 * transaction.
 */
package app.sheet.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class BackgroundEquipments(
    @Expose val id: String = UUID.randomUUID().toString(),
    @Expose val equipment: RealmList<BackgroundEquipment> = RealmList(),
    amountOfChoice: Int = 1
) :
    RealmObject() {

    /**
     * Only updateFromModel changes this after construction.
     */
    @Expose
    var amountOfChoice: Int = amountOfChoice
        private set

    constructor(backgroundEquipments: BackgroundEquipmentsModel) : this(
        id = backgroundEquipments.id,
        equipment = RealmList<BackgroundEquipment>().apply { addAll(backgroundEquipments.equipments) },
        amountOfChoice = backgroundEquipments.amountOfChoice
    )

    fun deleteWithChildren() {

        // Iterates a copy because deleting a managed object also removes it from this RealmList,
        // which would disturb direct iteration.
        for (item in ArrayList(equipment)) {
            item.deleteFromRealm()
        }

        // The parent goes last; once it is deleted its equipment list can no longer be read.
        this.deleteFromRealm()
    }

    fun updateFromModel(model: BackgroundEquipmentsModel) {
        for (item in ArrayList(equipment)) {
            // Only managed entries missing from the model are deleted; the membership test uses
            // equals on the model's list.
            if (item.isManaged && item !in model.equipments) item.deleteFromRealm()
        }
        // clear only unlinks the remaining entries; addAll then links the model's entries.
        equipment.clear()
        equipment.addAll(model.equipments)
        amountOfChoice = model.amountOfChoice
    }
}
