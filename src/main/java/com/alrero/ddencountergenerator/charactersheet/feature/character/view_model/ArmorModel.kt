/*
 * A data-binding view model for one armor piece on a character sheet. It is built from a
 * compendium Armor, from a saved ArmorEntity plus its owning CharacterSheet, or as a "No Armor"
 * placeholder, and it exposes formatted strings and spinner positions to the layout. Setter
 * methods write edited text back into its fields, and some of them call notifyChange to refresh
 * bindings. The sheet actions close a BottomSheetDialog and return an instance tagged with an
 * Action for the caller to apply, and each of them clears isAttuning on what it returns.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.text.Spanned
import androidx.databinding.ObservableArrayList
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.ArmorEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.UseOnlyEffectModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import app.charactersheet.item.MagicEffect.TriggerType
import app.themes.CosmeticTheme
import app.util.MessageUtils
import app.util.ParseUtils
import ui.contract.BaseModel
import ui.contract.BaseModel.Action
import ui.contract.ViewClickHandler

/**
 * Only these constructor properties take part in copy() and equals. Body properties such as
 * isAttuning, observableReadonlyEffects and the shouldShow flags start fresh in every copy.
 * typeName takes the value of name only at construction.
 */
data class ArmorModel(
    @Expose val id: String = "",
    @Expose var name: String = "",
    @Expose var category: String = "",
    @Expose var armor: Int = 10,
    var modifier: Ability? = null,
    @Expose var modifierFormatted: String? = null,
    @Expose var maxModifierBonus: Int? = null,
    @Expose var strRequired: Int? = null,
    @Expose var stealthDisadvantage: Boolean = false,
    @Expose var typeName: String = name,
    @Expose var isCustom: Boolean = false,
    @Expose var weight: String = "",
    @Expose var cost: String = "",
    @Expose var description: String = "",
    @Expose var equipped: Boolean = false,
    @Expose var isProficient: Boolean = false,
    @Expose var pinned: Boolean = false,
    val isNew: Boolean = true,
    @Expose var underlyingItem: ItemModel? = null,
    @Expose var isAttuned: Boolean = false,
    @Expose val jsonType: String = "armor",
    val isInCompendium: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Compendium armor is never new, equipped, pinned or attuned, and it uses the default theme.
     * It counts as custom when its id starts with "Custom". The modifier text is parsed only when
     * it is non-empty.
     */
    constructor(armor: Armor) : this(
        armor.id,
        armor.name,
        armor.category,
        armor.baseArmorClass,
        if (armor.modifier.isNotEmpty()) Ability.fromFormatted(armor.modifier) else null,
        armor.modifier,
        armor.maxModifier,
        armor.strengthRequirement,
        armor.isStealthDisadvantage,
        armor.type,
        armor.id.startsWith("Custom"),
        armor.weight,
        armor.cost,
        armor.description,
        isProficient = false,
        isNew = false,
        isAttuned = false
    )

    /**
     * Proficiency comes from the entity's own flag or from any ARMOR proficiency on the character
     * whose name equals this armor's category. For example, category "Light Armor" matches an
     * ARMOR proficiency named "Light Armor".
     */
    constructor(armor: ArmorEntity, character: CharacterSheet) : this(
        armor.id,
        armor.name,
        armor.category,
        armor.armor,
        if (armor.modifier.isNotEmpty()) Ability.fromFormatted(armor.modifier) else null,
        armor.modifier,
        armor.maxModifierBonus,
        armor.strRequired,
        armor.stealthDisadvantage,
        armor.typeName,
        armor.isCustom,
        armor.weight,
        armor.cost,
        armor.description,
        armor.isEquipped,
        armor.isProficient || character.proficiencies.any { it.typeName == Proficiency.Kind.ARMOR.name && it.name == armor.category },
        armor.pinned,
        isNew = false,
        underlyingItem = armor.underlyingItem?.let { ItemModel(it, character.equippedColorScheme ) },
        isAttuned = armor.isAttuned,
        colorScheme = character.equippedColorScheme
    )

    /**
     * The placeholder keeps an empty id, base armor 10 and isNew true. updateEquipped recognises
     * it by its name.
     */
    constructor(character: CharacterSheet) : this(
        name = "No Armor",
        category = "",
        colorScheme = character.equippedColorScheme
    )

    val actionButtonText: String
        get() = if (isNew) "Create" else "Edit"

    val armorCategories = Armor.ArmorCategory.values().map { it.formatted }

    /**
     * A shield gives a bonus, so armor 2 reads "+2". Otherwise base 12 with a modifier and
     * maxModifierBonus 2 reads "12 + <formatted ability> (max 2)", and with no modifier it reads
     * just "12".
     */
    fun armorClass(): String {
        return if (category == Armor.ArmorCategory.SHIELD.formatted) {
            "+$armor"
        } else {
            "$armor${modifier?.let { " + ${it.formatted}${if (maxModifierBonus != null) " (max $maxModifierBonus)" else ""}" } ?: ""}"
        }
    }

    /**
     * The description of the linked item wins over this model's own description.
     */
    val armorDescription: String
        get() = underlyingItem?.description ?: description

    /**
     * This is outside the constructor, so copy() resets it to false, and the returned copies also
     * clear it explicitly.
     */
    var isAttuning = false

    fun baseAC(): String = armor.toString()

    /**
     * This lists proficiency and attunement straight from the fields, whereas details below also
     * depends on the compendium flag and on a linked item.
     */
    val characterProperties: Spanned
        get() {
            val data = mutableListOf<String>()
            if (isProficient) data.add("<font color=\"#AB47BC\">Proficient</font>")
            if (isAttuned) data.add("<font color=\"#4CAF50\">Attuned</font>")

            return MessageUtils.fromHtml(data.joinToString(", "))
        }

    fun cloneAndDismiss(sheet: BottomSheetDialog): ArmorModel {
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.COPY
            isAttuning = false
        }
    }

    /**
     * A new armor returns this same instance tagged CREATE. An existing one returns a copy tagged
     * UPDATE, so the edited original is not handed back.
     */
    fun createAndDismiss(sheet: BottomSheetDialog): ArmorModel {
        if (isNew) action = Action.CREATE
        notifyChange()
        sheet.dismiss()
        return if (isNew) this.apply { isAttuning = false } else copy().apply {
            action = Action.UPDATE
            isAttuning = false
        }
    }

    fun deleteAndDismiss(parent: ViewClickHandler, sheet: BottomSheetDialog): ArmorModel {
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.DELETE
            isAttuning = false
        }
    }

    fun dismissAndEdit(sheet: BottomSheetDialog): ArmorModel {
        sheet.dismiss()
        return copy().apply {
            action = Action.EDIT
            isAttuning = false
        }
    }

    /**
     * This stays empty unless an underlying item exists. Attuned shows only when that item
     * requires attunement.
     */
    val details: Spanned
        get() {
            val data = mutableListOf<String>()
            if (shouldShowProficientMod) data.add("<font color=\"#AB47BC\">Proficient</font>")
            if (shouldShowAttunementButton and isAttuned) data.add("<font color=\"#4CAF50\">Attuned</font>")

            return MessageUtils.fromHtml(if (underlyingItem != null) data.joinToString(", ") else "")
        }

    fun equipButtonText(): String = if (equipped) "Unequip" else "Equip"

    val isPinned: Boolean
        get() = pinned

    /**
     * Index 0 is "None" and the abilities follow from index 1. selectModifierType and
     * selectedModifierTypePosition rely on this offset.
     */
    val modifierTypes: ArrayList<String> = arrayListOf("None").apply { addAll(Ability.values().map { it.formatted }) }

    // Active, non-charge-only effects are also listed reversed, unless they are use-only
    var observableReadonlyEffects: ObservableArrayList<MagicEffectModel> = ObservableArrayList<MagicEffectModel>().apply {
        // This runs once during construction with the underlyingItem passed in, so assigning
        // underlyingItem later does not rebuild the list. Each copy() rebuilds it from the copied
        // item.
        underlyingItem?.effects?.forEach {
            add(it)
            if (!it.isChargeOnly() && it.triggerType == TriggerType.ACTIVE && it.actualEffect !is UseOnlyEffectModel) {
                add(it.reversed())
            }
        }
    }

    fun maxModifierBonusStr(): String {
        return maxModifierBonus?.toString() ?: ""
    }

    /**
     * For example, stealth disadvantage with cost "1500 gp" and weight "65 lb." gives "Dis. on
     * Stealth, 1500 gp, 65 lb.". Without disadvantage, the cost and weight appear only when both
     * are non-empty, and ", custom" is appended for custom armor.
     */
    fun properties(): String {
        return (if (stealthDisadvantage) "Dis. on Stealth, $cost, $weight"
        else if (cost.isNotEmpty() and weight.isNotEmpty()) "$cost, $weight"
        else "") + if (isCustom) ", custom" else ""
    }

    fun requiredStrength(): String = strRequired?.toString() ?: ""

    fun requiredStrengthSummary(): String = strRequired?.let { "STR $it" } ?: ""

    /**
     * The position follows the ArmorCategory declaration order used to build armorCategories.
     */
    fun selectArmorType(position: Int) {
        category = armorCategories[position]
        notifyChange()
    }

    fun selectModifierType(position: Int) {
        modifier = if (position == 0) null else Ability.fromFormatted(modifierTypes[position])
        notifyChange()
    }

    /**
     * A category that is not in the list, such as the placeholder's empty string, maps to the
     * first entry.
     */
    fun selectedArmorTypePosition(): Int {
        val index = armorCategories.indexOf(category)
        return if (index == -1) 0 else index
    }

    /**
     * No modifier selects position 0, which is "None".
     */
    fun selectedModifierTypePosition(): Int {
        val index = modifier?.let { modifierTypes.indexOf(it.formatted) } ?: 0
        return if (index == -1) 0 else index
    }

    /**
     * This setter and the ones below it, except setNewMaxModifierBonus, do not call notifyChange,
     * so bound views refresh only on a later notification.
     */
    fun setArmorDescription(text: CharSequence) {
        description = text.toString()
    }

    fun setArmorName(text: CharSequence) {
        name = text.toString()
    }

    /**
     * Text that does not parse clears the requirement to null.
     */
    fun setArmorRequiredStrength(text: CharSequence) {
        strRequired = ParseUtils.parseLongOrNull(text.toString())?.toInt()
    }

    /**
     * Text that does not parse falls back to 10, which is the constructor default.
     */
    fun setBaseArmor(text: CharSequence) {
        armor = ParseUtils.parseLongOr(text.toString(), 10).toInt()
    }

    fun setNewMaxModifierBonus(text: CharSequence) {
        maxModifierBonus = ParseUtils.parseLongOrNull(text.toString())?.toInt()
        notifyChange()
    }

    fun shareAndDismiss(sheet: BottomSheetDialog): ArmorModel {
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.SHARE
            isAttuning = false
        }
    }

    val shouldShowAttunementButton
        get() = underlyingItem?.requiresAttunement ?: false

    /**
     * Computed once at construction, so a later toggleIsProficient or toggleAttunement does not
     * update it.
     */
    var shouldShowCharacterProperties = !isInCompendium and (isProficient or isAttuned)

    /**
     * This mirrors the conditions that details uses to pick its entries.
     */
    val shouldShowDetails
        get() = shouldShowProficientMod or (shouldShowAttunementButton and isAttuned)

    val shouldShowEffectsLabel
        get() = !observableReadonlyEffects.isEmpty()

    /**
     * Also fixed at construction, and compendium entries never show proficiency.
     */
    var shouldShowProficientMod = !isInCompendium and isProficient

    /**
     * Turning attunement off clears isAttuned at once. Turning it on only sets isAttuning and
     * leaves isAttuned false, then returns this instance rather than a copy.
     */
    fun toggleAttunement(): ArmorModel {
        isAttuning = true
        if (isAttuned) {
            isAttuned = false
            isAttuning = false
            notifyChange()
        }
        action = Action.UPDATE
        return this
    }

    fun toggleEquippedEditting() {
        equipped = !equipped
        notifyChange()
    }

    fun toggleHasStealthDisadvantage(checked: Boolean) {
        stealthDisadvantage = checked
    }

    fun toggleIsProficient(checked: Boolean) {
        isProficient = checked
    }

    fun togglePinnedAndDismiss(sheet: BottomSheetDialog): ArmorModel {
        pinned = !pinned
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.UPDATE
            isAttuning = false
        }
    }

    fun togglePinnedEditting() {
        pinned = !pinned
        notifyChange()
    }

    /**
     * The "No Armor" placeholder is never toggled, but it still returns an UPDATE copy.
     */
    fun updateEquipped(): ArmorModel {
        if (name != "No Armor") {
            equipped = !equipped
            notifyChange()
        }
        return copy().apply {
            action = Action.UPDATE
            isAttuning = false
        }
    }

    fun updateEquippedAndDismiss(sheet: BottomSheetDialog): ArmorModel {
        equipped = !equipped
        notifyChange()
        sheet.dismiss()
        return copy().apply {
            action = Action.UPDATE
            isAttuning = false
        }
    }

    fun validateInput() = name.isNotBlank()

    /**
     * Identity uses only id, so two placeholders with the default empty id count as the same item.
     */
    override fun isSameAs(model: BaseModel): Boolean {
        return (model is ArmorModel) && (model.id == id)
    }
}
