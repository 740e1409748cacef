/*
 * Holds an item's fields for an edit form, built from defaults or from an Item, with each of its
 * effects wrapped in a MagicEffectModel. Dropdown positions convert to and from enum values
 * through lists of formatted names, and text setters parse raw input. Toggle and select methods
 * change one field and then call notifyChange. Effects are edited in observableEffects and copied
 * back into effects by update(). The dismiss methods close the sheet and return a model tagged
 * with a BaseModel action, with deleteAndDismiss being the only one that skips update().
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

import androidx.databinding.ObservableArrayList
import app.charactersheet.item.Item
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon.AmmunitionType
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import java.lang.ref.WeakReference
import java.util.UUID

data class ItemModel(
        @Expose var id: String = UUID.randomUUID().toString(),
        @Expose var name: String = "",
        @Expose var description: String = "",
        @Expose var value: Float? = 0f,
        @Expose var valueCoin: CoinModel.Type = CoinModel.Type.GOLD,
        @Expose var weight: Float? = 0f,
        @Expose var weightUnit: Item.WeightUnit = Item.WeightUnit.POUNDS,
        @Expose var rarity: Item.Rarity = Item.Rarity.COMMON,
        @Expose var type: Item.ItemType = Item.ItemType.ARMOR,

        @Expose var isAmmunition: Boolean = false,
        @Expose var ammunitionType: AmmunitionType? = null,

        @Expose var isMagic: Boolean = false,
        @Expose var isCursed: Boolean = false,
        @Expose var isIntelligent: Boolean = false,
        @Expose var isSpellcastingFocus: Boolean = false,
        @Expose var requiresAttunement: Boolean = false,
        @Expose var changesNameOnAttunement: Boolean = false,
        @Expose var attunedName: String? = null,

        @Expose var isTemplate: Boolean = false,
        @Expose var isValueMultiplier: Boolean = false,
        @Expose var isWeightMultiplier: Boolean = false,

        @Expose var effects: ArrayList<MagicEffectModel> = arrayListOf(),

        @Expose var isCustom: Boolean = false,
        @Expose var isEquipment: Boolean = false,

        @Expose
        val jsonType: String = "item",

        val isInCompendium: Boolean = false,
        val isNew: Boolean = false,
        val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    // Copies every field from the Item. mapTo builds a new ArrayList of MagicEffectModel, so this
    // model's effects list is not item.effects itself.
    constructor(item: Item, colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT) : this(
            id = item.id,
            name = item.name,
            description = item.description,
            value = item.value,
            valueCoin = item.valueCoin,
            weight = item.weight,
            weightUnit = item.weightUnit,
            rarity = item.rarity,
            type = item.itemType,
            isAmmunition = item.isAmmunition,
            ammunitionType = item.ammunitionType,
            isMagic = item.isMagic,
            isCursed = item.isCursed,
            isIntelligent = item.isIntelligent,
            isSpellcastingFocus = item.isSpellcastingFocus,
            requiresAttunement = item.requiresAttunement,
            changesNameOnAttunement = item.changesNameOnAttunement,
            attunedName = item.attunedName,
            isTemplate = item.isTemplate,
            isValueMultiplier = item.isValueMultiplier,
            isWeightMultiplier = item.isWeightMultiplier,
            effects = item.effects
                    .mapTo(arrayListOf()) { MagicEffectModel(it, colorScheme) },
            isCustom = item.isCustom,
            isEquipment = item.isEquipment,
            colorScheme = colorScheme
    )

    // These lists are built once per instance in enum declaration order. The selected*Position
    // methods return indices into them, and the select* methods read names back out of them by
    // position.
    val rarities = Item.Rarity.values().map { it.formatted }
    val itemTypes = Item.ItemType.values().map { it.formatted }
    // Position 1 means multiplier and 0 means fixed, both here and for weight, so selectPriceType
    // and selectWeightType test position == 1.
    val priceTypes = listOf("Fixed", "Multiplier")
    val coinTypes = CoinModel.Type.values().map { it.formatted }
    val weightUnits = Item.WeightUnit.values().map { it.formatted }
    val ammunitionTypes = AmmunitionType.values().map { it.formatted }

    val actionButtonText: String
        get() = if (isNew) "Create" else "Edit"

    val showAttunedName: Boolean
        get() = changesNameOnAttunement

    // Held weakly, so this model does not keep the equipment alive.
    var parentEquipment: WeakReference<EquipmentModel>? = null

    // Runs after the constructor properties are set, so effects is already filled. Each effect
    // gets a weak back-reference to this instance. copy() re-runs this initializer, which points
    // the shared effects at the new copy.
    var observableEffects: ObservableArrayList<MagicEffectModel> = ObservableArrayList<MagicEffectModel>().apply {
        addAll(effects)
        effects.forEach { it.item = WeakReference(this@ItemModel) }
    }

    // A null value shows as an empty field rather than "null".
    fun itemPrice(): String = value?.let { Item.numberFormatter.format(it) } ?: ""
    fun itemWeight(): String = weight?.let { Item.numberFormatter.format(it) } ?: ""

    fun setItemPrice(text: CharSequence) {
        // "12.5" becomes 12.5f, while "" or "abc" becomes null, which itemPrice() then shows as
        // empty.
        value = text.toString().toFloatOrNull()
    }
    fun setItemWeight(text: CharSequence) {
        weight = text.toString().toFloatOrNull()
    }

    fun setItemName(text: CharSequence) {
        name = text.toString()
    }

    fun setItemDescription(text: CharSequence) {
        description = text.toString()
    }

    fun setItemAttunedName(text: CharSequence) {
        attunedName = text.toString()
    }


    // indexOf returns -1 when no name matches, and that case falls back to position 0.
    fun selectedItemRarityPosition() = rarities.indexOf(rarity.formatted).let {
        if (it < 0) 0 else it
    }

    fun selectedItemTypePosition() = itemTypes.indexOf(type.formatted).let {
        if (it < 0) 0 else it
    }

    fun selectedPriceTypePosition() = if (isValueMultiplier) 1 else 0
    fun selectedPriceCoinPosition() = coinTypes.indexOf(valueCoin.formatted).let {
        if (it < 0) 0 else it
    }

    fun selectedWeightTypePosition() = if (isWeightMultiplier) 1 else 0
    fun selectedWeightUnitPosition() = weightUnits.indexOf(weightUnit.formatted).let {
        if (it < 0) 0 else it
    }

    // A null ammunitionType, meaning the item is not ammunition, selects position 0.
    fun selectedAmmunitionTypePosition() = ammunitionType?.let {
        ammunitionTypes.indexOf(it.formatted).let { index ->
            if (index < 0) 0 else index
        }
    } ?: 0

    // update() leaves a new effect out of effects until its input is valid.
    fun addEffect() {
        // Only observableEffects grows here, and the new effect gets the same weak back-reference
        // that the initializer gives existing ones.
        observableEffects.add(
                MagicEffectModel(
                        colorScheme = colorScheme
                ).apply { item = WeakReference(this@ItemModel) }
        )
    }

    // Meant to run before the model is handed back, so that the saved fields match the form.
    fun update() {
        // When the item is not magic, the magic-only flags and the attuned name are cleared. The
        // effects are still rebuilt below.
        if (!isMagic) {
            isCursed = false
            isIntelligent = false
            requiresAttunement = false
            changesNameOnAttunement = false
            attunedName = null
        }

        // For example, three edited effects where one is collapsed and one fails validation leave
        // effects with one entry. An empty observableEffects leaves effects empty.
        effects.clear()
        effects.addAll(
                observableEffects
                        .filter { !it.shouldCollapse && it.validateInput() }
        )
    }

    fun validateInput(): Boolean {
        // Only the name is checked, so a blank name such as "   " fails.
        return name.isNotBlank()
    }

    fun selectPriceType(position: Int) {
        isValueMultiplier = position == 1

        notifyChange()
    }

    fun selectPriceCoin(position: Int) {
        // position must lie within coinTypes. The formatted name is turned back into a type by
        // fromString.
        valueCoin = CoinModel.Type.fromString(coinTypes[position])

        notifyChange()
    }

    fun selectItemType(position: Int) {
        type = Item.ItemType.fromFormatted(itemTypes[position])

        notifyChange()
    }

    fun selectItemRarity(position: Int) {
        rarity = Item.Rarity.fromFormatted(rarities[position])

        notifyChange()
    }

    fun selectWeightType(position: Int) {
        isWeightMultiplier = position == 1

        notifyChange()
    }

    fun selectWeightUnit(position: Int) {
        weightUnit = Item.WeightUnit.fromFormatted(weightUnits[position])

        notifyChange()
    }

    fun selectAmmunitionType(position: Int) {
        ammunitionType = AmmunitionType.fromFormatted(ammunitionTypes[position])

        notifyChange()
    }

    fun toggleIsTemplate(checked: Boolean) {
        isTemplate = checked

        // Once the item is not a template, the multiplier flags are cleared, so both type
        // positions read 0 (Fixed).
        if (!isTemplate) {
            // Reset irrelevant fields
            isValueMultiplier = false
            isWeightMultiplier = false
        }

        notifyChange()
    }

    fun toggleChangesNameOnAttunement(checked: Boolean) {
        changesNameOnAttunement = checked

        notifyChange()
    }


    fun toggleIsSpellcastingFocus(checked: Boolean) {
        isSpellcastingFocus = checked

        notifyChange()
    }

    fun toggleRequiresAttunement(checked: Boolean) {
        requiresAttunement = checked

        notifyChange()
    }

    fun toggleIsMagic(checked: Boolean) {
        isMagic = checked

        notifyChange()
    }

    fun toggleIsCursed(checked: Boolean) {
        isCursed = checked

        notifyChange()
    }

    fun toggleIsIntelligent(checked: Boolean) {
        isIntelligent = checked

        notifyChange()
    }

    fun toggleIsAmmunition(checked: Boolean) {
        isAmmunition = checked

        // Checking with no type set picks ARROW, checking again keeps any existing type, and
        // unchecking sets the type to null.
        ammunitionType = if (!checked) null else ammunitionType ?: AmmunitionType.ARROW

        notifyChange()
    }

    // Saves the form through update(), then returns a separate copy tagged COPY while this
    // instance keeps its own action.
    fun cloneAndDismiss(sheet: BottomSheetDialog): ItemModel {
        update()
        notifyChange()
        sheet.dismiss()

        return copy().apply {
            action = BaseModel.Action.COPY
        }
    }

    fun shareAndDismiss(sheet: BottomSheetDialog): ItemModel {
        update()
        notifyChange()
        sheet.dismiss()

        return copy().apply {
            action = BaseModel.Action.SHARE
        }
    }

    // update() is not called here, so effect edits that were never saved do not reach the returned
    // copy's effects.
    fun deleteAndDismiss(sheet: BottomSheetDialog): ItemModel {
        notifyChange()
        sheet.dismiss()

        return copy().apply {
            action = BaseModel.Action.DELETE
        }
    }

    // Unlike the other dismiss methods, this one closes the sheet before update() runs. The copy
    // is tagged EDIT.
    fun dismissAndEdit(sheet: BottomSheetDialog): ItemModel {
        sheet.dismiss()

        update()

        return copy().apply {
            action = BaseModel.Action.EDIT
        }
    }

    // Returns this instance rather than a copy. The action is CREATE for a new item and UPDATE
    // otherwise, and notifyChange runs after it is set.
    fun createAndDismiss(sheet: BottomSheetDialog): ItemModel {
        update()
        action = if (isNew) BaseModel.Action.CREATE else BaseModel.Action.UPDATE
        notifyChange()
        sheet.dismiss()

        return this
    }
}
