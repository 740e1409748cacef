package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import io.realm.RealmObject
import app.charactersheet.item.Item
import java.util.UUID

/**
 * Representation of an item in the player's inventory. Items stored can be any type of item that should have:
 * <ul>
 *     <li>A name</li>
 *     <li>A description</li>
 *     <li>A quantity</li>
 *     <li>Be pinned</li>
 *     <li>Be equipped</li>
 *     <li>Be attuned</li>
 * </ul>
 *
 * Note that this model also supports an underlying [item].
 */
open class EquipmentEntity(
        val id: String = UUID.randomUUID().toString(),
        override var item: Item? = null,
        var amount: Int = 1,
        var pinned: Boolean = false,
        override var isAttuned: Boolean = false,
        var isEquipped: Boolean = false,
        var name: String = "",
        var description: String = "",
        var ammunitionTypeName: String? = null
) : RealmObject(), AttunableItem {

    /**
     * The underlying item's ammunition type wins. Otherwise the stored name is tried with
     * fromString, then as an exact constant name; valueOf throws if neither matches.
     */
    val ammunitionType: Weapon.AmmunitionType?
        get() = item?.ammunitionType ?: ammunitionTypeName?.let { name ->
            Weapon.AmmunitionType.fromString(name) ?: Weapon.AmmunitionType.valueOf(name)
        }

    /**
     * Keeps the model's id so the entity and model refer to the same entry. The model's item is
     * passed through Item(...) before storing.
     */
    constructor(equipmentModel: EquipmentModel) : this(
            equipmentModel.id,
            equipmentModel.item?.let { Item(it) },
            equipmentModel.amount,
            equipmentModel.pinned,
            equipmentModel.isAttuned,
            equipmentModel.isEquipped,
            equipmentModel.name,
            equipmentModel.description,
            equipmentModel.ammunitionTypeName
    )

    /**
     * Every other field takes its default: a new random id, amount 1, not pinned, equipped or
     * attuned, and empty name and description.
     */
    constructor(item: Item) : this(UUID.randomUUID().toString(), Item(item))
}
