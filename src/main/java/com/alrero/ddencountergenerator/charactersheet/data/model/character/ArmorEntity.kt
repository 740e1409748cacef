/*
 * Stores one piece of armor owned by a character as a Realm record keyed by a random UUID string.
 * A Realm object needs a no-argument constructor, which the all-defaults primary constructor
 * supplies. One secondary constructor fills the record from an Armor entry, the other from an
 * ArmorModel. Only the ArmorModel path sets the custom, equipped, proficient, pinned, attunement
 * and underlying-item fields.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.charactersheet.item.Item
import java.util.UUID

/**
 * typeName defaults to whatever name is passed, so passing only name "Chain Mail" gives typeName
 * "Chain Mail" as well.
 */
open class ArmorEntity(
        @PrimaryKey
        val id: String = UUID.randomUUID().toString(),
        var name: String = "",
        var category: String = "",
        var armor: Int = 10,
        var modifier: String = "",
        var maxModifierBonus: Int? = null,
        var strRequired: Int? = null,
        var stealthDisadvantage: Boolean = false,
        var typeName: String = name,
        var isCustom: Boolean = false,
        var weight: String = "",
        var cost: String = "",
        var description: String = "",
        var isEquipped: Boolean = false,
        var isProficient: Boolean = false,
        var pinned: Boolean = false,
        var underlyingItem: Item? = null,
        override var isAttuned: Boolean = false
) : RealmObject(), AttunableItem {

    /**
     * No id is passed, so each conversion gets a new UUID.
     */
    constructor(armor: Armor) : this(
            name = armor.name,
            category = armor.categoryName,
            armor = armor.baseArmorClass,
            modifier = armor.modifier,
            maxModifierBonus = armor.maxModifier,
            strRequired = armor.strengthRequirement,
            stealthDisadvantage = armor.isStealthDisadvantage,
            typeName = armor.type,
            weight = armor.weight,
            cost = armor.cost,
            description = armor.description
    )

    /**
     * A null modifierFormatted becomes an empty string, and the underlying item is passed through
     * Item's constructor; the id is again new.
     */
    constructor(armor: ArmorModel) : this(
            name = armor.name,
            category = armor.category,
            armor = armor.armor,
            modifier = armor.modifierFormatted ?: "",
            maxModifierBonus = armor.maxModifierBonus,
            strRequired = armor.strRequired,
            stealthDisadvantage = armor.stealthDisadvantage,
            typeName = armor.typeName,
            isCustom = armor.isCustom,
            weight = armor.weight,
            cost = armor.cost,
            description = armor.description,
            isEquipped = armor.equipped,
            isProficient = armor.isProficient,
            pinned = armor.pinned,
            underlyingItem = armor.underlyingItem?.let { Item(it) },
            isAttuned = armor.isAttuned
    )

    /**
     * Satisfies AttunableItem by returning underlyingItem itself.
     */
    override val item: Item?
        get() = underlyingItem

}
