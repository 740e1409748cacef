/*
 * Holds one equipment entry for its row and its bottom sheets, reading display values from the
 * wrapped item when there is one and from its own name, description and ammunition type name
 * otherwise. Each action changes this model for the bound views through notifyChange, or leaves it
 * as it is, and returns a model tagged with an Action for the screen. Most actions return a copy.
 * The flags declared in the class body are not constructor properties, so copy() drops them and
 * keep() carries them over. The wrapped ItemModel holds a weak back reference to its entry.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.text.Spanned
import android.widget.ArrayAdapter
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import app.themes.CosmeticTheme
import app.util.MessageUtils
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.EquipmentEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.UseOnlyEffectModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.UUID

/**
 * One entry of the character's equipment: a plain named thing, or a compendium item with its
 * magic effects. [isEmpty] marks the "no equipment" row.
 */
data class EquipmentModel(
    @Expose val id: String = UUID.randomUUID().toString(),
    @Expose var item: ItemModel? = null,
    @Expose var amount: Int = 1,
    @Expose var pinned: Boolean = false,
    @Expose var isAttuned: Boolean = false,
    @Expose var isEquipped: Boolean = false,
    @Expose var name: String = "",
    @Expose var description: String = "",
    @Expose var ammunitionTypeName: String? = null,
    val index: Int? = null,
    val isEmpty: Boolean = false,
    val isInCompendium: Boolean = false,
    val isNew: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Builds an entry from a stored entity, wrapping its item, if any, in an ItemModel with the
     * same theme; isEmpty, isInCompendium and isNew keep their defaults of false.
     */
    constructor(entity: EquipmentEntity, index: Int, colorScheme: CosmeticTheme) : this(
        entity.id,
        entity.item?.let { ItemModel(it, colorScheme) },
        entity.amount,
        entity.pinned,
        entity.isAttuned,
        entity.isEquipped,
        entity.name,
        entity.description,
        entity.ammunitionTypeName,
        index,
        colorScheme = colorScheme
    )

    /**
     * Runs for every construction, copy() included, and copy() passes the same item reference, so
     * the item's back reference ends up pointing to the newest copy. Being weak, it does not keep
     * that entry alive.
     */
    init {
        item?.parentEquipment = WeakReference(this)
    }

    /**
     * Body properties are left out of equals, hashCode and copy(), so every copy that must keep
     * them goes through keep().
     */
    var isAttuning = false
    var hasConfirmedDeletion = false
    var shouldRevertEffectsOnDeletion = false
    /**
     * Amount typed in the sheet for add and removeAndDismissIfZero; a blank or unparsable entry
     * counts as 1.
     */
    private var change = 1

    /**
     * The item's ammunition type wins; otherwise the stored name is parsed back with
     * fromFormatted.
     */
    val ammunitionType: Weapon.AmmunitionType?
        get() = item?.ammunitionType ?: ammunitionTypeName?.let { Weapon.AmmunitionType.fromFormatted(it) }

    /**
     * An attuned item that renames on attunement shows attunedName, falling back to its plain name
     * when that is null; without an item the entry's own name is used.
     */
    val itemName: String
        get() = item?.let { if (isAttuned && it.changesNameOnAttunement) it.attunedName ?: it.name else it.name } ?: name

    val itemDescription: String get() = item?.description ?: description

    val isPinned: Boolean get() = pinned

    /**
     * Deleting an item whose effects may be in force asks first whether to undo them.
     */
    val shouldConfirmDeletion: Boolean get() = !hasConfirmedDeletion && item?.effects?.isNotEmpty() == true

    val actionButtonText: String get() = if (isNew) "Create" else "Save"
    val headerText: String get() = if (isNew) "Add equipment" else "Edit equipment"

    /**
     * With no item the type is null, which is not in the set, so the button stays hidden.
     */
    val shouldShowEquipButton: Boolean get() = item?.type in EQUIPPABLE_TYPES
    val shouldShowEquippedLabel: Boolean get() = isEquipped
    val shouldShowAttuneButton: Boolean get() = item?.requiresAttunement == true
    val shouldShowItemDetails: Boolean get() = item != null
    val shouldShowItemWeightAndPrice: Boolean get() = itemWeightAndPrice.isNotEmpty()
    val shouldShowEffectsLabel: Boolean get() = observableReadonlyEffects.isNotEmpty()

    val itemDetails: Spanned
        get() {
            val data = mutableListOf<String>()
            // Rarity, the "magic" word and type are joined by spaces after empty parts are
            // dropped, so a non-magic item gets no double space.
            item?.let { data.add(listOf(it.rarity.formatted, if (it.isMagic) "magic" else "", it.type.formatted).filter { s -> s.isNotEmpty() }.joinToString(" ")) }
            // Status labels are coloured with HTML font tags, so the whole text goes through
            // fromHtml.
            if (isEquipped) data.add("<font color=\"#AB47BC\">Equipped</font>")
            if (isAttuned) data.add("<font color=\"#4CAF50\">Attuned</font>")
            return MessageUtils.fromHtml(data.joinToString(", "))
        }

    /**
     * Weight and value are each left out when null or 0; with no item or neither part, the empty
     * result hides the row through shouldShowItemWeightAndPrice.
     */
    val itemWeightAndPrice: String
        get() {
            val item = item ?: return ""
            // Formats numbers for the default locale, so the decimal separator follows the device.
            val format = NumberFormat.getInstance()
            return listOfNotNull(
                item.weight?.takeIf { it != 0f }?.let { "${format.format(it)} ${item.weightUnit.formatted}" },
                item.value?.takeIf { it != 0f }?.let { "${format.format(it)} ${item.valueCoin.formatted}" }
            ).joinToString(", ")
        }

    /**
     * The item's effects; active ones that change stats are also listed reversed, to undo them.
     */
    val observableReadonlyEffects: ObservableArrayList<MagicEffectModel> = ObservableArrayList<MagicEffectModel>().apply {
        // Filled once when the model is built, so changing item afterwards leaves the list
        // unchanged until a copy is made.
        item?.effects?.forEach {
            add(it)
            // Effects that are active, not charge-only and not use-only are each followed directly
            // by their reversed form.
            if (!it.isChargeOnly() && it.triggerType == MagicEffect.TriggerType.ACTIVE && it.actualEffect !is UseOnlyEffectModel) {
                add(it.reversed())
            }
        }
    }

    /**
     * Spinner positions are indexes into this list, which follows the enum's order.
     */
    fun ammunitionTypes(): Array<String> = Weapon.AmmunitionType.values().map { it.formatted }.toTypedArray()

    fun getItemAmmunitionType(): Weapon.AmmunitionType? = item?.ammunitionType

    /**
     * When there is an item its flag decides, and the stored name is ignored.
     */
    fun isAmmunition(): Boolean = item?.isAmmunition ?: (ammunitionTypeName != null)

    fun toggleIsAmmunition(checked: Boolean) {
        // Switching on keeps a name already chosen or takes the first type; switching off clears
        // it.
        ammunitionTypeName = if (checked) ammunitionTypeName ?: ammunitionTypes().first() else null
        notifyChange()
    }

    /**
     * indexOf gives -1 for a null or unknown name, which is raised to 0, selecting the first type.
     */
    fun selectedAmmunitionTypePosition(): Int = ammunitionTypes().indexOf(ammunitionType?.formatted).coerceAtLeast(0)

    fun selectAmmunitionType(position: Int) {
        // The position must lie within ammunitionTypes().
        ammunitionTypeName = ammunitionTypes()[position]
    }

    /**
     * Names of the compendium's items, offered while typing a name.
     */
    fun getAutocompleteAdapter(listener: ViewClickHandler?): ArrayAdapter<String>? {
        // Without a Fragment there is no context, and no adapter is built.
        val context = (listener as? Fragment)?.context ?: return null
        // Queries every Item in Realm on each call and drops repeated names.
        val names = MainApplication.component.realm.where(Item::class.java).findAll().map { it.name }.distinct()
        return ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, names)
    }

    fun showAmount(): String = amount.toString()

    fun shouldShowDescription(): Boolean = itemDescription.isNotBlank()

    fun equipButtonText(): String = if (isEquipped) "Unequip" else "Equip"

    fun setName(text: CharSequence) {
        name = text.toString()
    }

    fun setDescription(text: CharSequence) {
        description = text.toString()
    }

    fun setChange(text: CharSequence) {
        change = text.toString().trim().toIntOrNull() ?: 1
    }

    /**
     * A blank name is accepted when an item supplies it.
     */
    fun validateName(): Boolean = name.isNotBlank() || item != null

    fun togglePinnedEditting() {
        pinned = !pinned
        notifyChange()
    }

    fun view(): EquipmentModel = keep(copy()).apply { action = Action.VIEW }

    /**
     * Adds change to this model's amount as well as the returned copy's; change itself is kept.
     */
    fun add(): EquipmentModel {
        amount += change
        notifyChange()
        return keep(copy()).apply { action = Action.UPDATE }
    }

    /**
     * Uses up the typed amount; an amount of 0 removes the entry and closes the sheet.
     */
    fun removeAndDismissIfZero(sheet: BottomSheetDialog): EquipmentModel {
        // Clamped at zero: amount 3 with change 5 gives 0, which closes the sheet.
        amount = maxOf(0, amount - change)
        notifyChange()
        if (amount == 0) sheet.dismiss()
        return keep(copy()).apply { action = Action.UPDATE }
    }

    /**
     * Only the copy is flipped; this model keeps its equipped state.
     */
    fun toggleEquipped(): EquipmentModel = keep(copy(isEquipped = !isEquipped)).apply { action = Action.UPDATE }

    /**
     * Detaching takes effect at once; attaching is checked against the attunement limit by the
     * screen, which sets [isAttuned].
     */
    fun toggleAttunement(): EquipmentModel {
        // isAttuning marks a request to attune; an attuned entry is detached at once. Returns this
        // model, not a copy, so its flags stay without keep().
        isAttuning = !isAttuned
        if (isAttuned) isAttuned = false
        notifyChange()
        action = Action.UPDATE
        return this
    }

    fun createAndDismiss(sheet: BottomSheetDialog): EquipmentModel {
        sheet.dismiss()
        // A new entry is reported as CREATE and an existing one as UPDATE.
        return keep(copy()).apply { action = if (isNew) Action.CREATE else Action.UPDATE }
    }

    /**
     * Items open their item editor; plain equipment opens its own sheet.
     */
    fun dismissAndEdit(sheet: BottomSheetDialog): BaseModel {
        sheet.dismiss()
        // With an item, the item's copy is returned, pointed back to this entry so that edits can
        // reach it.
        return item?.let { item ->
            item.copy().apply {
                parentEquipment = WeakReference(this@EquipmentModel)
                action = Action.EDIT
            }
        } ?: keep(copy()).apply { action = Action.EDIT }
    }

    fun cloneAndDismiss(sheet: BottomSheetDialog): EquipmentModel {
        sheet.dismiss()
        return keep(copy()).apply { action = Action.COPY }
    }

    fun shareAndDismiss(sheet: BottomSheetDialog): EquipmentModel {
        sheet.dismiss()
        return keep(copy()).apply { action = Action.SHARE }
    }

    /**
     * Carries the attuning and deletion flags, which copy() drops.
     */
    private fun keep(model: EquipmentModel): EquipmentModel = model.also {
        it.isAttuning = isAttuning
        it.hasConfirmedDeletion = hasConfirmedDeletion
        it.shouldRevertEffectsOnDeletion = shouldRevertEffectsOnDeletion
    }

    /**
     * Comparing isEmpty keeps the empty placeholder row from matching a real entry with the same
     * id.
     */
    override fun isSameAs(model: BaseModel): Boolean = model is EquipmentModel && model.id == id && model.isEmpty == isEmpty

    /**
     * EQUIPPABLE_TYPES decides whether shouldShowEquipButton shows the equip button.
     */
    companion object {
        /**
         * Item kinds that are worn or held, so their effects apply only while equipped.
         */
        val EQUIPPABLE_TYPES = setOf(Item.ItemType.ARMOR, Item.ItemType.WEAPON, Item.ItemType.RING, Item.ItemType.ROD,
            Item.ItemType.STAFF, Item.ItemType.WAND, Item.ItemType.SPELLCASTING_FOCUS, Item.ItemType.WONDROUS)
    }
}
