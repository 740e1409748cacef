/*
 * Declares the write operations of a content store for custom items, spells, weapons and armor:
 * creating, saving edits and removing, grouped by kind.
 */
package app.storage

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import spell.detail.SpellDetailModel

interface ItemCreator {

    /**
     * Creates a custom item from [model].
     */
    fun createCustomItem(model: ItemModel, requiresAttunement: Boolean = true)

    // The store's other writes, by kind of content.
    fun saveItem(item: ItemModel)
    /**
     * Removals take only the id string, while adds and saves take the whole model; spells have two
     * add paths, one taking a SpellDetailModel and one taking a GSONSpellModel.
     */
    fun removeItem(id: String)
    fun addCustomSpell(spell: SpellDetailModel)
    fun addSpell(spell: GSONSpellModel)
    fun saveSpell(spell: SpellDetailModel)
    fun removeSpell(id: String)
    fun addWeapon(weapon: WeaponModel)
    fun saveWeapon(weapon: WeaponModel)
    fun removeWeapon(id: String)
    fun addArmor(armor: ArmorModel)
    fun saveArmor(armor: ArmorModel)
    fun removeArmor(id: String)

}
