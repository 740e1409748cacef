/*
 * Represents a weapon for display, rolling and editing, built from a compendium weapon, from a
 * character's weapon record or from a natural or class weapon. The character-based constructors
 * copy ability modifiers and proficiency into private body fields through readCharacter.
 * abilityModifier, attackBonusRaw and damageBonusRaw combine those fields with the weapon's own
 * bonuses, and mainDamage, damageRoll and DamageRoll turn the result into text and roll requests.
 * Editors change the fields in place through the select, set and toggle methods. The …AndDismiss
 * methods close the sheet and return a copy marked with an action, with keep() putting back the
 * body state that copy() drops. Extra damage dice are edited in observableExtraDamageDice and
 * taken back into extraDamageDice by applyEdit or keep.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.View
import androidx.databinding.ObservableArrayList
import app.character.homebrew.RacialWeapon
import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import app.themes.CosmeticTheme
import app.util.MessageUtils
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.EquipmentEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.UseOnlyEffectModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.DamageRollInfo
import ui.contract.SummaryRowListener
import ui.contract.ViewClickHandler
import java.util.Locale

/**
 * A weapon of the compendium or of a character. On a sheet the attack bonus is the attack
 * ability's modifier (Dexterity for ranged, the better of Strength and Dexterity for finesse),
 * plus the proficiency bonus when proficient, plus the weapon's and the effects' bonuses; the
 * damage adds the same modifier and bonuses to the damage dice.
 */
data class WeaponModel(
    @Expose val id: String = "",
    @Expose var name: String = "",
    @Expose var isRanged: Boolean = false,
    @Expose var normalRange: Int? = null,
    @Expose var maxRange: Int? = null,
    @Expose var throwRange: Int? = null,
    @Expose var throwMaxRange: Int? = null,
    @Expose var attackAbilityName: String = "",
    @Expose var twoHanded: Boolean = false,
    @Expose var extraAttackBonus: Int = 0,
    @Expose var damageDiceAmount: Int = 1,
    @Expose var damageDiceName: String = Die.D4.formatted,
    @Expose var extraDamageBonus: Int = 0,
    @Expose var damageTypeName: String = Weapon.DamageType.DEFAULT,
    @Expose var type: String = Weapon.WeaponType.CLUB.formatted,
    @Expose var description: String = "",
    @Expose var bonus: Int = 0,
    @Expose var ammunitionType: String = "",
    @Expose var proficient: Boolean = false,
    @Expose var pinned: Boolean = false,
    @Expose var isVersatile: Boolean = false,
    @Expose var versatileDamageDie: Die? = null,
    @Expose var versatileDamageDiceAmount: Int? = null,
    @Expose var isSilver: Boolean = false,
    @Expose var isFinesse: Boolean = false,
    @Expose var isThrown: Boolean = false,
    @Expose var isSimple: Boolean = true,
    @Expose var isHeavy: Boolean = false,
    @Expose var isLight: Boolean = false,
    @Expose var isLoading: Boolean = false,
    @Expose var hasReach: Boolean = false,
    @Expose var reachAmount: Int? = null,
    @Expose var isSpecial: Boolean = false,
    @Expose var isImprovised: Boolean = false,
    @Expose var rarity: String? = Weapon.RarityType.DEFAULT,
    @Expose var requiresAttunement: Boolean = false,
    @Expose var extraDamageDice: ArrayList<WeaponDamageDiceModel> = arrayListOf(),
    @Expose var underlyingItem: ItemModel? = null,
    @Expose var isAttuned: Boolean = false,
    @Expose var isCustom: Boolean = false,
    @Expose val jsonType: String = "weapon",
    val isNew: Boolean = false,
    val isInCompendium: Boolean = false,
    val index: Int? = null,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * A compendium weapon: no character, so no modifier or proficiency is added.
     */
    constructor(weapon: Weapon) : this(
        id = weapon.id,
        name = weapon.name,
        isRanged = weapon.isRanged,
        normalRange = weapon.normalRange,
        maxRange = weapon.maxRange,
        throwRange = weapon.throwRange,
        throwMaxRange = weapon.throwMaxRange,
        attackAbilityName = weapon.attackAbilityName,
        twoHanded = weapon.isTwoHanded,
        extraAttackBonus = weapon.extraAttackBonus,
        damageDiceAmount = weapon.damageDiceAmount,
        damageDiceName = weapon.damageDiceName,
        extraDamageBonus = weapon.extraDamageBonus,
        damageTypeName = weapon.damageType,
        type = weapon.typeName,
        description = weapon.description,
        bonus = weapon.bonus,
        ammunitionType = weapon.ammunitionType,
        isVersatile = weapon.isVersatile,
        versatileDamageDie = weapon.versatileDamageDieName?.let { Die.fromFormatted(it) },
        versatileDamageDiceAmount = weapon.versatileDamageDiceAmount,
        isSilver = weapon.isSilver,
        isFinesse = weapon.isFinesse,
        isThrown = weapon.isThrown,
        isSimple = weapon.isSimple,
        isHeavy = weapon.isHeavy,
        isLight = weapon.isLight,
        isLoading = weapon.isLoading,
        hasReach = weapon.hasReach,
        reachAmount = weapon.reachAmount,
        isSpecial = weapon.isSpecial,
        isImprovised = weapon.isImprovised,
        rarity = weapon.rarity,
        requiresAttunement = weapon.requiresAttunement,
        extraDamageDice = weapon.extraDamageDice.mapTo(arrayListOf()) { WeaponDamageDiceModel(it) },
        isCustom = weapon.isCustom,
        isInCompendium = true
    )

    /**
     * A weapon the character holds; [ammunition] is the character's equipment it can fire.
     */
    constructor(weapon: WeaponEntity, character: CharacterSheet, ammunition: ArrayList<EquipmentEntity>, index: Int) : this(
        id = weapon.id,
        name = weapon.name,
        isRanged = weapon.ranged,
        normalRange = weapon.normalRange,
        maxRange = weapon.maxRange,
        throwRange = weapon.throwRange,
        throwMaxRange = weapon.throwMaxRange,
        attackAbilityName = weapon.attackAbilityName,
        twoHanded = weapon.twoHanded,
        extraAttackBonus = weapon.extraAttackBonus,
        damageDiceAmount = weapon.damageDiceAmount,
        damageDiceName = weapon.damageDiceName,
        extraDamageBonus = weapon.extraDamageBonus,
        damageTypeName = weapon.damageType,
        type = weapon.typeName,
        description = weapon.description,
        bonus = weapon.bonus,
        ammunitionType = weapon.ammunitionType,
        proficient = weapon.proficient || isProficient(character, weapon.typeName, weapon.simple),
        pinned = weapon.pinned,
        isVersatile = weapon.versatile,
        versatileDamageDie = weapon.versatileDamageDie?.let { Die.fromFormatted(it) },
        versatileDamageDiceAmount = weapon.versatileDamageDiceAmount,
        isSilver = weapon.silver,
        isFinesse = weapon.finesse,
        isThrown = weapon.thrown,
        isSimple = weapon.simple,
        isHeavy = weapon.heavy,
        isLight = weapon.light,
        isLoading = weapon.loading,
        hasReach = weapon.hasReach,
        reachAmount = weapon.reachAmount,
        isSpecial = weapon.special,
        isImprovised = weapon.improvised,
        rarity = weapon.rarity,
        requiresAttunement = weapon.requiresAttunement,
        extraDamageDice = weapon.extraDamageDice.mapTo(arrayListOf()) { WeaponDamageDiceModel(it, character.equippedColorScheme) },
        underlyingItem = weapon.underlyingItem?.let { ItemModel(it, character.equippedColorScheme) },
        isAttuned = weapon.isAttuned,
        isCustom = weapon.custom,
        index = index,
        colorScheme = character.equippedColorScheme
    ) {
        // The constructor body runs after the property initializers, so these assignments replace
        // the zero defaults.
        readCharacter(character)
        // Offers only equipment whose ammunition type matches the weapon's, ignoring case; for
        // example a weapon with ammunitionType "Arrow" lists every item whose ammunition type is
        // formatted as "arrow". A blank ammunition type offers nothing.
        this.ammunitionChoices = ammunition.filter { weapon.ammunitionType.isNotBlank() && it.ammunitionType?.formatted.equals(weapon.ammunitionType, true) }
    }

    /**
     * A natural or class weapon, such as an unarmed strike; a monk's unarmed strike uses the
     * martial arts die of its level and the better of Strength and Dexterity.
     */
    constructor(character: CharacterSheet, weapon: RacialWeapon, isMonk: Boolean = false, monkLevel: Int = 1) : this(
        name = weapon.getNameValue(),
        attackAbilityName = weapon.getAbilityNameValue(),
        damageDiceAmount = if (isMonk) 1 else weapon.getDiceAmount(),
        damageDiceName = if (isMonk) martialArtsDie(monkLevel, Die.fromName(weapon.getDiceTypeNameValue()) ?: Die.D4).formatted
        else (Die.fromName(weapon.getDiceTypeNameValue()) ?: Die.D4).formatted,
        damageTypeName = weapon.getDamageType(),
        type = Weapon.WeaponType.CLUB.formatted,
        proficient = true,
        isFinesse = isMonk,
        colorScheme = character.equippedColorScheme
    ) {
        // A compendium weapon never calls this, so its modifiers and proficiency stay 0.
        readCharacter(character)
    }

    // What the character adds to rolls with this weapon
    private var strengthModifier = 0
    // Keyed by three-letter ability codes, the same keys abilityModifier looks up.
    private var dexterityModifier = 0
    private var abilityModifiers: Map<String, Int> = emptyMap()
    private var proficiencyBonus = 0
    // Empty for compendium and natural weapons, which hides the ammunition box.
    private var ammunitionChoices: List<EquipmentEntity> = emptyList()
    // An index into ammunitionChoices set from the spinner; attack() reads it with getOrNull, so
    // an out-of-range value spends nothing.
    private var selectedAmmunition = 0
    // Starts from the stored twoHanded value; after construction only setTwoHandedMode changes it.
    private var currentlyTwoHanded = twoHanded

    // Toggled in the attack sheet; the toggle methods keep advantage and disadvantage from being
    // set together.
    var hasAdvantage = false
    var hasDisadvantage = false
    // Set by toggleAttunement when an attach is requested.
    var isAttuning = false

    // Reads the character's Strength, Dexterity and other ability modifiers and its proficiency
    // bonus into the body fields.
    private fun readCharacter(character: CharacterSheet) {
        strengthModifier = character.strength.modifier
        dexterityModifier = character.dexterity.modifier
        abilityModifiers = mapOf(
            "STR" to character.strength.modifier, "DEX" to character.dexterity.modifier,
            "CON" to character.constitution.modifier, "INT" to character.intelligence.modifier,
            "WIS" to character.wisdom.modifier, "CHA" to character.charisma.modifier
        )
        proficiencyBonus = character.proficiency
    }

    // region Rules
    /**
     * The modifier of the attack ability. A named ability wins, except that a finesse weapon
     * naming Strength or Dexterity (the stored default) takes the better of the two; otherwise
     * ranged weapons use Dexterity, finesse weapons the better of the two and the rest Strength.
     */
    fun abilityModifier(): Int {
        // A name matches when it is a full code or starts with one, so "Strength" gives STR. A
        // blank name or "Default" matches nothing.
        val named = attackAbilityName.trim()
        val key = listOf("STR", "DEX", "CON", "INT", "WIS", "CHA").firstOrNull {
            named.equals(it, true) || named.take(3).equals(it, true)
        }
        return when {
            // With STR +1 and DEX +3, a finesse weapon naming STR, DEX or no ability uses +3. A
            // non-finesse weapon naming CON uses Constitution. A non-finesse weapon naming nothing
            // uses Dexterity if ranged and Strength otherwise.
            isFinesse && key in listOf(null, "STR", "DEX") -> maxOf(strengthModifier, dexterityModifier)
            key != null -> abilityModifiers[key] ?: 0
            isRanged -> dexterityModifier
            else -> strengthModifier
        }
    }

    // For example DEX +3, proficient with a bonus of 2 and a weapon bonus of 1 give +6.
    fun attackBonusRaw(): Int = abilityModifier() + (if (proficient) proficiencyBonus else 0) + bonus + extraAttackBonus

    // Like the attack bonus but without proficiency, and with extraDamageBonus in place of
    // extraAttackBonus.
    fun damageBonusRaw(): Int = abilityModifier() + bonus + extraDamageBonus

    private fun signed(value: Int) = if (value >= 0) "+$value" else "$value"

    fun attackBonus(): String = signed(attackBonusRaw())

    /**
     * The damage die in use: the versatile die when wielded with two hands.
     */
    private fun mainDice(): Pair<Int, String> =
        if (isVersatile && currentlyTwoHanded && versatileDamageDie != null)
            (versatileDamageDiceAmount ?: damageDiceAmount) to versatileDamageDie!!.formatted
        else damageDiceAmount to damageDiceName

    // Without modifiers only the weapon's own bonus is shown. 1d8 with 4 gives "1d8 + 4", with -1
    // gives "1d8 - 1", and 0 dice with 4 gives "4". The die text is lowercased.
    private fun mainDamage(withModifiers: Boolean): String {
        val (amount, die) = mainDice()
        val modifier = if (withModifiers) damageBonusRaw() else bonus
        // A weapon without damage dice (a plain unarmed strike) deals its modifier alone
        if (amount == 0) return modifier.toString()
        return "$amount${die.lowercase(Locale.getDefault())}" +
                if (modifier != 0) " ${if (modifier > 0) "+" else "-"} ${kotlin.math.abs(modifier)}" else ""
    }

    // Joins the main damage and the text of each extra die with " + ".
    fun damageRoll(withModifiers: Boolean): String =
        (listOf(mainDamage(withModifiers)) + extraDamageDice.map { WeaponModelDamageRollExtraDiceDetails(it) }).joinToString(" + ")

    // Joins the main damage with its damage type and the detail of each extra die with ", ".
    fun damageDetail(): String =
        (listOf("${mainDamage(true)} $damageTypeName") + extraDamageDice.map { WeaponModelDamageDetailExtraDiceDetails(it) }).joinToString(", ")
    // endregion

    // region Rolls
    /**
     * Rolls to hit: a d20 plus the attack bonus. The ammunition picked in the sheet is spent.
     */
    fun attack(view: View, handler: SummaryRowListener?, sheet: BottomSheetDialog) {
        // Sends the attack first. Then, if an ammunition entry is selected, it sends that
        // equipment with one less, never below 0, marked UPDATE. Nothing is sent without a
        // handler.
        handler?.onClick(view, WeaponModelUse(sheet, this).apply { action = Action.USE })
        ammunitionChoices.getOrNull(selectedAmmunition)?.let { ammo ->
            handler?.onClick(view, EquipmentModel(ammo, 0, colorScheme).apply {
                amount = maxOf(0, amount - 1)
                action = Action.UPDATE
            })
        }
    }

    /**
     * Rolls the damage: the weapon's dice and extra dice plus the damage bonus.
     */
    fun use(view: View, handler: SummaryRowListener?, sheet: BottomSheetDialog) {
        // Hands a DamageRoll built from this weapon to the handler.
        handler?.onClick(view, DamageRoll(this))
    }

    // Supplies the roller with the main dice, using the versatile die when wielded with two hands,
    // followed by copies of the extra dice.
    class DamageRoll(private val weapon: WeaponModel) : BaseModel(Action.USE), DamageRollInfo {
        override fun dices(): List<WeaponDamageDiceModel> {
            val (amount, die) = weapon.mainDice()
            return listOf(WeaponDamageDiceModel(weapon.damageTypeName, amount, die, 0, weapon.colorScheme)) +
                    weapon.extraDamageDice.map { it.copy() }
        }

        /**
         * Adds the weapon's damage bonus to each extra die's damageBonus, counting null as 0.
         */
        override fun bonusDamage(): Int = weapon.damageBonusRaw() + weapon.extraDamageDice.sumOf { it.damageBonus ?: 0 }
        override fun hasAdvantage(): Boolean = false
        override fun hasDisadvantage(): Boolean = false
        override fun shouldShowDamageType(): Boolean = true
    }

    // Turning one on turns the other off; turning it off leaves the other alone.
    fun toggleAdvantage() {
        hasAdvantage = !hasAdvantage
        if (hasAdvantage) hasDisadvantage = false
        notifyChange()
    }

    fun toggleDisadvantage() {
        hasDisadvantage = !hasDisadvantage
        if (hasDisadvantage) hasAdvantage = false
        notifyChange()
    }

    fun shouldShowUseButton(): Boolean = !isInCompendium

    // The box takes the button colour only when a handler can receive the click.
    fun useBoxColor(handler: ViewClickHandler?): ColorDrawable = ColorDrawable(if (handler != null) buttonSurfaceColor else backgroundColor)

    // Each label is the ammunition type, or the item name when it has none, followed by the amount
    // in brackets.
    fun ammunition(): Array<String> = ammunitionChoices.map { "${it.ammunitionType?.formatted ?: it.name} (${it.amount})" }.toTypedArray()

    fun shouldShowAmmunitionBox(): Boolean = ammunitionChoices.isNotEmpty()

    fun selectedAmmunitionPosition(): Int = selectedAmmunition

    // Does not refresh the view; the index is read only when attacking.
    fun selectAmmunition(position: Int) {
        selectedAmmunition = position
    }

    fun isCurrentlyTwoHanded(): Boolean = currentlyTwoHanded

    // Switches between the normal and the versatile damage die shown by mainDice.
    fun setTwoHandedMode(twoHanded: Boolean) {
        currentlyTwoHanded = twoHanded
        notifyChange()
    }
    // endregion

    // region Display
    fun weaponType(sheet: BottomSheetDialog): String =
        "${if (isSimple) "Simple" else "Martial"} ${if (isRanged) "ranged" else "melee"} weapon, $type"

    // An underlying item's description takes priority over the weapon's own.
    val weaponDescription: String get() = underlyingItem?.description ?: description

    // Lists only the properties that are set, for example "Finesse, Light, Thrown (range 20/60)".
    // A missing range shows as 0.
    fun properties(): String = listOfNotNull(
        if (isFinesse) "Finesse" else null,
        if (isLight) "Light" else null,
        if (isHeavy) "Heavy" else null,
        if (isLoading) "Loading" else null,
        if (twoHanded) "Two-handed" else null,
        if (isThrown) "Thrown (range ${throwRange ?: 0}/${throwMaxRange ?: 0})" else null,
        if (isRanged) "Ammunition (range ${normalRange ?: 0}/${maxRange ?: 0})" else null,
        if (isVersatile) "Versatile (${versatileDamageDiceAmount ?: damageDiceAmount}${versatileDamageDie?.formatted ?: damageDiceName})" else null,
        if (hasReach) "Reach${reachAmount?.let { " ($it ft)" } ?: ""}" else null,
        if (isSilver) "Silvered" else null,
        if (isSpecial) "Special" else null,
        if (isImprovised) "Improvised" else null
    ).joinToString(", ")

    // Proficient and Attuned come out as coloured HTML through MessageUtils.fromHtml; the text is
    // empty when neither applies.
    val characterProperties: Spanned
        get() {
            val data = mutableListOf<String>()
            if (proficient) data.add("<font color=\"#AB47BC\">Proficient</font>")
            if (isAttuned) data.add("<font color=\"#4CAF50\">Attuned</font>")
            return MessageUtils.fromHtml(data.joinToString(", "))
        }

    val shouldShowCharacterProperties: Boolean get() = !isInCompendium && (proficient || isAttuned)
    val shouldShowProficientMod: Boolean get() = !isInCompendium && proficient
    val shouldShowProficientCheckbox: Boolean get() = !isInCompendium
    // When an underlying item exists, its attunement flag wins over the weapon's.
    val shouldShowAttunementButton: Boolean get() = underlyingItem?.requiresAttunement ?: requiresAttunement
    val shouldShowVersatileBox: Boolean get() = isVersatile
    val shouldShowEffectsLabel: Boolean get() = observableReadonlyEffects.isNotEmpty()
    val actionButtonText: String get() = if (isNew) "Create" else "Save"
    val isPinned: Boolean get() = pinned

    fun showThrowRange(): String = throwRange?.toString() ?: ""
    fun showMaxThrowRange(): String = throwMaxRange?.toString() ?: ""
    fun versatileDamageDiceAmountText(): String = versatileDamageDiceAmount?.toString() ?: ""
    // A zero bonus shows as empty text in the edit field.
    fun extraAttackBonus(): String = extraAttackBonus.nullIfZeroText()
    fun extraDamageBonus(): String = extraDamageBonus.nullIfZeroText()
    fun damageDiceAmount(): String = damageDiceAmount.toString()

    private fun Int.nullIfZeroText() = if (this == 0) "" else toString()

    // Built once, when the model is created, from the underlying item's effects. Each effect gets
    // this weapon's id, and every active effect that is neither charge-only nor use-only is
    // followed by its reversed form.
    val observableReadonlyEffects: ObservableArrayList<MagicEffectModel> = ObservableArrayList<MagicEffectModel>().apply {
        underlyingItem?.effects?.forEach {
            add(it.apply { weaponId = id })
            if (!it.isChargeOnly() && it.triggerType == MagicEffect.TriggerType.ACTIVE && it.actualEffect !is UseOnlyEffectModel) {
                add(it.reversed())
            }
        }
    }
    // endregion

    // region Editing
    val observableExtraDamageDice: ObservableArrayList<WeaponDamageDiceModel> =
        ObservableArrayList<WeaponDamageDiceModel>().apply { addAll(extraDamageDice) }

    val damageTypes: List<String> = Weapon.DamageType.defaultList()
    val dieTypes: List<String> = Die.values().map { it.formatted }
    val rarityTypes: List<String> = listOf(Weapon.RarityType.DEFAULT) + Item.Rarity.values().map { it.formatted }
    val weaponTypes: List<String> = Weapon.WeaponType.values().map { it.formatted }
    // Position 0, "Default", stands for a blank attack ability name.
    val attackAbilities: List<String> = listOf("Default", "STR", "DEX", "CON", "INT", "WIS", "CHA")
    // Position 0, "None", stands for a blank ammunition type.
    val ammunitionTypes: List<String> = listOf("None") + Weapon.AmmunitionType.values().map { it.formatted }

    // A value not in the list maps to position 0.
    private fun <T> position(list: List<T>, value: T?) = list.indexOf(value).coerceAtLeast(0)

    fun selectedDamageTypePosition() = position(damageTypes, damageTypeName)
    fun selectDamageType(position: Int) { damageTypeName = damageTypes[position] }
    fun selectedDieTypePosition() = position(dieTypes, damageDiceName)
    fun selectDieType(position: Int) { damageDiceName = dieTypes[position] }
    fun selectedVersatileDieTypePosition() = position(dieTypes, versatileDamageDie?.formatted)
    fun selectVersatileDieType(position: Int) { versatileDamageDie = Die.fromFormatted(dieTypes[position]) }
    fun selectedRarityTypePosition() = position(rarityTypes, rarity)
    fun selectRarityType(position: Int) { rarity = rarityTypes[position] }
    fun selectedWeaponTypePosition() = position(weaponTypes, type)
    fun selectWeaponType(position: Int) {
        type = weaponTypes[position]
        // A type that does not parse keeps the current simple flag.
        isSimple = Weapon.WeaponType.parse(type)?.isSimple ?: isSimple
    }
    // Compares the first three letters in upper case, so "dexterity" gives DEX at position 2. A
    // blank name, like an unknown one, gives 0.
    fun selectedAttackAbilityPosition() = position(attackAbilities, attackAbilityName.uppercase(Locale.ROOT).take(3)).let { if (attackAbilityName.isBlank()) 0 else it }
    // Position 0 stores a blank name, which abilityModifier treats as no named ability.
    fun selectAttackAbility(position: Int) { attackAbilityName = if (position == 0) "" else attackAbilities[position] }
    fun selectedAmmunitionTypePosition() = if (ammunitionType.isBlank()) 0 else position(ammunitionTypes, ammunitionType)
    fun selectAmmunitionType(position: Int) { ammunitionType = if (position == 0) "" else ammunitionTypes[position] }

    // Trims the text; anything that is not an integer gives null.
    private fun number(text: CharSequence): Int? = text.toString().trim().toIntOrNull()

    fun setWeaponName(text: CharSequence) { name = text.toString() }
    fun setWeaponDescription(text: CharSequence) { description = text.toString() }
    // Empty or invalid text makes the bonuses 0 and the dice amount 1, and clears the nullable
    // ranges and amounts.
    fun setWeaponExtraAttackBonus(text: CharSequence) { extraAttackBonus = number(text) ?: 0 }
    fun setWeaponExtraDamageBonus(text: CharSequence) { extraDamageBonus = number(text) ?: 0 }
    fun setWeaponDamageDiceAmount(text: CharSequence) { damageDiceAmount = number(text) ?: 1 }
    fun setNewNormalRangeAmount(text: CharSequence) { normalRange = number(text) }
    fun setNewMaxRangeAmount(text: CharSequence) { maxRange = number(text) }
    fun setNewThrowRangeAmount(text: CharSequence) { throwRange = number(text) }
    fun setNewMaxThrowRangeAmount(text: CharSequence) { throwMaxRange = number(text) }
    fun setNewReachAmount(text: CharSequence) { reachAmount = number(text) }
    fun setNewVersatileDiceAmount(text: CharSequence) { versatileDamageDiceAmount = number(text) }

    // Only the ranged, versatile, thrown and reach toggles call notifyChange; the others change
    // their field without a refresh.
    fun toggleIsRanged(checked: Boolean) { isRanged = checked; notifyChange() }
    fun toggleIsTwoHanded(checked: Boolean) { twoHanded = checked }
    fun toggleIsVersatile(checked: Boolean) { isVersatile = checked; notifyChange() }
    fun toggleIsSilver(checked: Boolean) { isSilver = checked }
    fun toggleIsFinesse(checked: Boolean) { isFinesse = checked }
    fun toggleIsThrown(checked: Boolean) { isThrown = checked; notifyChange() }
    fun toggleIsSimple(checked: Boolean) { isSimple = checked }
    fun toggleIsHeavy(checked: Boolean) { isHeavy = checked }
    fun toggleIsLight(checked: Boolean) { isLight = checked }
    fun toggleIsLoading(checked: Boolean) { isLoading = checked }
    fun toggleHasReach(checked: Boolean) { hasReach = checked; notifyChange() }
    fun toggleIsSpecial(checked: Boolean) { isSpecial = checked }
    fun toggleIsImprovised(checked: Boolean) { isImprovised = checked }
    fun toggleIsProficient(checked: Boolean) { proficient = checked }
    fun toggleRequiresAttunement(checked: Boolean) { requiresAttunement = checked }

    // Adds an empty row to the editor list only; extraDamageDice is unchanged until applyEdit or
    // keep.
    fun addExtraDamageDice() {
        observableExtraDamageDice.add(WeaponDamageDiceModel(colorScheme = colorScheme))
    }

    /**
     * Takes over the extra dice rows left after editing; deleted rows are dropped.
     */
    fun applyEdit(): WeaponModel {
        // Rows marked shouldCollapse are left out.
        extraDamageDice = observableExtraDamageDice.filterTo(arrayListOf()) { !it.shouldCollapse }
        return this
    }

    fun validateInput(): Boolean = name.isNotBlank()

    // Flips the pin on this model and returns a copy marked UPDATE.
    fun togglePinnedEditting(): WeaponModel {
        pinned = !pinned
        notifyChange()
        return keep(copy()).apply { action = Action.UPDATE }
    }

    /**
     * Detaching takes effect at once; attaching is checked against the attunement limit by the
     * presenter.
     */
    fun toggleAttunement(): WeaponModel {
        // On an attuned weapon, both flags end false. On an unattuned one, isAttuning becomes true
        // and isAttuned stays false. It returns this model itself, not a copy.
        isAttuning = !isAttuned
        if (isAttuned) isAttuned = false
        notifyChange()
        action = Action.UPDATE
        return this
    }

    // A new weapon is returned as CREATE, an existing one as UPDATE.
    fun createAndDismiss(sheet: BottomSheetDialog): WeaponModel {
        sheet.dismiss()
        return keep(copy()).apply { action = if (isNew) Action.CREATE else Action.UPDATE }
    }

    fun cloneAndDismiss(sheet: BottomSheetDialog): WeaponModel {
        sheet.dismiss()
        return keep(copy()).apply { action = Action.COPY }
    }

    fun deleteAndDismiss(parent: ViewClickHandler?, sheet: BottomSheetDialog): WeaponModel {
        sheet.dismiss()
        return keep(copy()).apply { action = Action.DELETE }
    }

    fun dismissAndEdit(sheet: BottomSheetDialog): WeaponModel {
        sheet.dismiss()
        return keep(copy()).apply { action = Action.EDIT }
    }

    fun shareAndDismiss(sheet: BottomSheetDialog): WeaponModel {
        sheet.dismiss()
        return keep(copy()).apply { action = Action.SHARE }
    }

    /**
     * copy() keeps the constructor values only; the character's modifiers go along by hand.
     */
    private fun keep(model: WeaponModel): WeaponModel = model.also {
        // currentlyTwoHanded, selectedAmmunition and the advantage flags are not carried, so the
        // copy starts them from their initial values.
        it.strengthModifier = strengthModifier
        it.dexterityModifier = dexterityModifier
        it.abilityModifiers = abilityModifiers
        it.proficiencyBonus = proficiencyBonus
        it.ammunitionChoices = ammunitionChoices
        it.isAttuning = isAttuning
        // Takes the editor rows minus collapsed ones, so the returned copy carries the current
        // extra dice even without applyEdit.
        it.extraDamageDice = observableExtraDamageDice.filterTo(arrayListOf()) { d -> !d.shouldCollapse }
    }
    // endregion

    override fun isSameAs(model: BaseModel): Boolean = model is WeaponModel && model.id == id && model.name == name

    companion object {
        /**
         * Unarmed strike die of a monk's martial arts at [level], never below the weapon's own.
         */
        fun martialArtsDie(level: Int, own: Die): Die {
            // Level 1 to 4 gives D4, 5 to 10 D6, 11 to 16 D8, and 17 and up D10. The weapon's own
            // die is kept when its number() is higher, so level 11 with an own D10 stays D10.
            val die = when {
                level >= 17 -> Die.D10
                level >= 11 -> Die.D8
                level >= 5 -> Die.D6
                else -> Die.D4
            }
            return if (die.number() >= own.number()) die else own
        }

        private fun isProficient(character: CharacterSheet, typeName: String, simple: Boolean): Boolean =
            character.proficiencies
                .filter { it.typeName == Proficiency.Kind.WEAPON.name }
                .any {
                    // A weapon proficiency matches on the exact type name ignoring case, or on a
                    // name containing "simple" for simple weapons or "martial" for the rest; for
                    // example "Martial weapons" covers every non-simple weapon.
                    it.name.equals(typeName, true) ||
                            (simple && it.name.contains("simple", true)) ||
                            (!simple && it.name.contains("martial", true))
                }
    }
}
