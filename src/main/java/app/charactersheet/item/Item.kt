/*
 * Models a stored inventory item as a Realm object that keeps its rarity, type, weight unit, coin
 * and ammunition type as display strings, and turns them back into enums through computed
 * properties whose lookups fall back to defaults. Items are built from an ItemModel, which keeps
 * its id, or copied from another Item, which gets a fresh id and is marked as equipment. The text
 * builders read those properties to produce a summary line, a weight-and-value line and names
 * merged with an armor or weapon. delete removes the item's effects before the item itself, and
 * the nested enums accept either the constant name or the display text when read by Gson.
 */
package app.charactersheet.item

import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.text.NumberFormat
import java.util.UUID

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor Realm needs,
 * and the open class and properties let Realm subclass it; a new item gets a random UUID as its
 * primary key.
 */
open class Item(
  @PrimaryKey open var id: String = UUID.randomUUID().toString(),
  open var name: String = "",
  open var description: String = "",
  open var value: Float? = null,
  open var valueCoinName: String = CoinModel.Type.GOLD.formatted,
  open var weight: Float? = null,
  open var weightUnitName: String = WeightUnit.POUNDS.formatted,
  open var rarityName: String = Rarity.COMMON.formatted,
  open var typeName: String = ItemType.ARMOR.formatted,
  open var isAmmunition: Boolean = false,
  open var ammunitionTypeName: String? = null,
  open var isMagic: Boolean = false,
  open var isCursed: Boolean = false,
  open var isIntelligent: Boolean = false,
  open var isSpellcastingFocus: Boolean = false,
  open var requiresAttunement: Boolean = false,
  open var changesNameOnAttunement: Boolean = false,
  open var attunedName: String? = null,
  open var isTemplate: Boolean = false,
  open var isValueMultiplier: Boolean = false,
  open var isWeightMultiplier: Boolean = false,
  open var effects: RealmList<MagicEffect> = RealmList(),
  open var isCustom: Boolean = false,
  open var isEquipment: Boolean = false
  ) : RealmObject() {

  /**
   * Passes the model's id through, so the result carries the same primary key as the model it came
   * from; each model effect becomes a new MagicEffect through that class's own constructor.
   */
  constructor(item: ItemModel) : this(
    id = item.id,
    name = item.name,
    description = item.description,
    value = item.value,
    valueCoinName = item.valueCoin.formatted,
    weight = item.weight,
    weightUnitName = item.weightUnit.formatted,
    rarityName = item.rarity.formatted,
    typeName = item.type.formatted,
    isAmmunition = item.isAmmunition,
    ammunitionTypeName = item.ammunitionType?.formatted,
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
    effects = RealmList<MagicEffect>()
      .let {
        // addAll returns a Boolean, so the block hands back the list itself as the argument value.
        it.addAll(item.effects.map { effect -> MagicEffect(effect) })
        it
      },
    isCustom = item.isCustom,
    isEquipment = item.isEquipment
  )

  /**
   * No id is passed, so the copy gets a fresh UUID, and isEquipment is forced to true whatever the
   * source holds. Names go through the enum getters and back, so a stored rarity of "Epic" comes
   * out as "Unknown" and an unmatched type name as "Armor".
   */
  constructor(item: Item) : this(
    name = item.name,
    description = item.description,
    value = item.value,
    valueCoinName = item.valueCoin.formatted,
    weight = item.weight,
    weightUnitName = item.weightUnit.formatted,
    rarityName = item.rarity.formatted,
    typeName = item.itemType.formatted,
    isAmmunition = item.isAmmunition,
    ammunitionTypeName = item.ammunitionType?.formatted,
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
    effects = RealmList<MagicEffect>()
      .let {
        // Builds new MagicEffect objects instead of reusing the source's. The nullable condition,
        // recharge rate and effect are wrapped through their own constructors only when present,
        // and a null stays null.
        it.addAll(item.effects.map { effect ->
          MagicEffect(
            name = effect.name,
            triggerTypeName = effect.triggerType.formatted,
            triggerCondition = effect.triggerCondition?.let { condition -> TriggerCondition(condition) },
            charges = effect.charges,
            rechargeMomentName = effect.rechargeMoment?.formatted,
            rechargeRate = effect.rechargeRate?.let { rate -> DiceRoll(rate) },
            actualEffect = effect.actualEffect?.let { actualEffect -> Effect(actualEffect) },
            usedCharges = effect.charges
          )
        })
        it
      },
    isCustom = item.isCustom,
    isEquipment = true
  )

  fun delete() {
    // Iterate over a copy, deleting effects changes the realm list
    ArrayList(effects).forEach { effect ->
      effect.delete()
    }
    // Effects are removed first because a deleted Realm object's fields can no longer be read;
    // like any Realm delete, this must run inside a write transaction.
    deleteFromRealm()
  }

  /**
   * Recomputed on each read from typeName; a name matching no entry yields ARMOR.
   */
  val itemType: ItemType
    get() = ItemType.fromFormatted(typeName)

  /**
   * Same list instance as effects, not a copy.
   */
  val magicEffects get() = effects

  /**
   * Plain getters that return the same values as the properties they wrap.
   */
  fun readItemType() = itemType
  fun readRarity() = rarity
  fun readName() = name
  fun readEffects() = effects

  // The store's setters
  fun updateName(value: String) { name = value }
  /**
   * On an object managed by Realm, each of these assignments must happen inside a write
   * transaction.
   */
  fun updateDescription(value: String) { description = value }
  fun updateValue(value: Float?) { this.value = value }
  fun updateValueCoinName(value: String) { valueCoinName = value }
  fun updateWeight(value: Float?) { weight = value }
  fun updateWeightUnitName(value: String) { weightUnitName = value }
  fun updateRarityName(value: String) { rarityName = value }
  fun updateTypeName(value: String) { typeName = value }
  fun updateAmmunitionType(value: String?) { ammunitionTypeName = value }
  fun updateAmmunition(value: Boolean) { isAmmunition = value }
  fun updateMagic(value: Boolean) { isMagic = value }
  fun updateCursed(value: Boolean) { isCursed = value }
  fun updateIntelligent(value: Boolean) { isIntelligent = value }
  fun updateSpellcastingFocus(value: Boolean) { isSpellcastingFocus = value }
  fun updateRequiresAttunement(value: Boolean) { requiresAttunement = value }
  fun updateChangesNameOnAttunement(value: Boolean) { changesNameOnAttunement = value }
  fun updateAttunedName(value: String?) { attunedName = value }
  fun updateTemplate(value: Boolean) { isTemplate = value }
  fun updateValueMultiplier(value: Boolean) { isValueMultiplier = value }
  fun updateWeightMultiplier(value: Boolean) { isWeightMultiplier = value }
  /**
   * Swaps the list reference; nothing here deletes the effects of the list it replaces.
   */
  fun updateEffects(value: RealmList<MagicEffect>) { effects = value }
  fun updateCustom(value: Boolean) { isCustom = value }

  val rarity: Rarity
    get() = Rarity.fromFormatted(rarityName)

  val weightUnit: WeightUnit
    get() = WeightUnit.fromFormatted(weightUnitName)

  val valueCoin: CoinModel.Type
    get() = CoinModel.Type.fromString(valueCoinName)

  /**
   * A null name gives null without a lookup; otherwise the conversion is left to the weapon type's
   * own lookup.
   */
  val ammunitionType: Weapon.AmmunitionType?
    get() = ammunitionTypeName?.let { Weapon.AmmunitionType.fromFormatted(it) }

  fun buildDescription(): String {
    val flags = arrayListOf<String>()
    if (isTemplate) flags.add("Generic variant")
    if (requiresAttunement) flags.add("requires attunement")
    // Example: a rare magic weapon that requires attunement and is cursed gives "Rare Magic Weapon
    // (requires attunement), cursed"; rarity NONE drops the leading word, and a template that also
    // requires attunement shows "(Generic variant, requires attunement)".
    return "${if (rarity != Rarity.NONE) "${rarity.formatted} " else ""}${if (isMagic) "Magic " else ""}${itemType.formatted}${if (flags.isNotEmpty()) " (${flags.joinToString(", ")})" else ""}${if (isCursed) ", cursed" else ""}${if (isIntelligent) ", intelligent" else ""}"
  }

  fun buildValueText(): String {
    val valueItems = arrayListOf<String>()

    // A null or zero weight is left out, and so is a null or zero value below; each kept part ends
    // with a period after its unit.
    weight?.let {
      if (it != 0f) {
        valueItems.add("${numberFormatter.format(it)} ${weightUnit.formatted}.")
      }
    }

    value?.let {
      if (it != 0f) {
        valueItems.add("${numberFormatter.format(it)} ${valueCoin.formatted}.")
      }
    }

    // Example: weight 2.5 in pounds with no value gives "2.5 lb."; when both parts are skipped the
    // result is an empty string.
    return valueItems.joinToString(", ")
  }

  // Puts the armor's name in place of generic armor words, or appends it when none are present
  fun formatArmorName(armor: Armor): String =
    name.replace("\\barmor\\b".toRegex(RegexOption.IGNORE_CASE), armor.name)
      .replace("\\bshield\\b".toRegex(RegexOption.IGNORE_CASE), armor.name)
      .let {
        // The unchanged name alone does not decide this: if the armor's own name is "Armor",
        // replacing gives back the same text, but the pattern still matches, so the text is
        // returned rather than appended to. Example: "Armor of Resistance" with "Plate" gives
        // "Plate of Resistance", while "Cloak" gives "Cloak Plate".
        if (it == name
          && !"\\barmor\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)
          && !"\\bshield\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)) {
          "$name ${armor.name}"
        } else {
          it
        }
      }

  // Puts the weapon's name in place of generic weapon words, or appends it when none are present
  fun formatWeaponName(weapon: Weapon): String =
    name
      .replace("\\bweapon\\b \\(no damage\\)".toRegex(RegexOption.IGNORE_CASE), weapon.name)
      .replace("\\bweapon\\b".toRegex(RegexOption.IGNORE_CASE), weapon.name)
      .replace("\\bbow\\b".toRegex(RegexOption.IGNORE_CASE), weapon.name)
      .replace("\\bblade\\b".toRegex(RegexOption.IGNORE_CASE), weapon.name)
      .replace("\\baxe\\b".toRegex(RegexOption.IGNORE_CASE), weapon.name)
      .replace("\\bsword\\b".toRegex(RegexOption.IGNORE_CASE), weapon.name)
      .replace("\\blance\\b".toRegex(RegexOption.IGNORE_CASE), weapon.name)
      .let {
        // The "weapon (no damage)" pattern runs before plain "weapon"; otherwise "Weapon (no
        // damage)" would become the weapon's name followed by " (no damage)". Word boundaries keep
        // longer words such as "Bowl" or "Axes" from matching. Example: "Vicious Weapon" with
        // "Longsword" gives "Vicious Longsword".
        if (it == name
          && !"\\bweapon\\b \\(no damage\\)".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)
          && !"\\bweapon\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)
          && !"\\bbow\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)
          && !"\\bblade\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)
          && !"\\baxe\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)
          && !"\\bsword\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)
          && !"\\blance\\b".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(it)) {
          "$name ${weapon.name}"
        } else {
          it
        }
      }

  /**
   * Each entry is read by Gson from either its constant name or its display text, and the display
   * text is also what the item stores in rarityName.
   */
  enum class Rarity(val formatted: String) {
    @SerializedName(value = "NONE", alternate = ["None"]) NONE("None"),
    @SerializedName(value = "UNKNOWN", alternate = ["Unknown"]) UNKNOWN("Unknown"),
    @SerializedName(value = "VARIES", alternate = ["Varies"]) VARIES("Varies"),
    @SerializedName(value = "COMMON", alternate = ["Common"]) COMMON("Common"),
    @SerializedName(value = "UNCOMMON", alternate = ["Uncommon"]) UNCOMMON("Uncommon"),
    @SerializedName(value = "RARE", alternate = ["Rare"]) RARE("Rare"),
    @SerializedName(value = "VERY_RARE", alternate = ["Very rare"]) VERY_RARE("Very rare"),
    @SerializedName(value = "LEGENDARY", alternate = ["Legendary"]) LEGENDARY("Legendary"),
    @SerializedName(value = "UNIQUE", alternate = ["Unique"]) UNIQUE("Unique"),
    @SerializedName(value = "ARTIFACT", alternate = ["Artifact"]) ARTIFACT("Artifact");

    companion object {
      /**
       * Matching is exact and case-sensitive, so "rare" in lower case falls back to UNKNOWN.
       */
      fun fromFormatted(str: String): Rarity = values().find { it.formatted == str } ?: UNKNOWN
    }
  }

  /**
   * Its display text is the unit printed by buildValueText.
   */
  enum class WeightUnit(val formatted: String) {
    @SerializedName(value = "POUNDS", alternate = ["lb"]) POUNDS("lb"),
    @SerializedName(value = "OUNCES", alternate = ["oz"]) OUNCES("oz");

    companion object {
      /**
       * Any text other than the two exact units, including an empty string, yields POUNDS.
       */
      fun fromFormatted(str: String): WeightUnit = values().find { it.formatted == str }
        ?: POUNDS
    }
  }

  /**
   * The display text is what typeName stores and what buildDescription prints; vehicle entries
   * list two alternate spellings, both read as the same constant.
   */
  enum class ItemType(val formatted: String) {
    @SerializedName(value = "ADVENTURING_GEAR", alternate = ["Adventuring Gear"]) ADVENTURING_GEAR("Adventuring Gear"),
    @SerializedName(value = "AMMUNITION", alternate = ["Ammunition"]) AMMUNITION("Ammunition"),
    @SerializedName(value = "ARMOR", alternate = ["Armor"]) ARMOR("Armor"),
    @SerializedName(value = "ARTISANS_TOOLS", alternate = ["Artisan's Tools"]) ARTISANS_TOOLS("Artisan's Tools"),
    @SerializedName(value = "FOOD_AND_DRINK", alternate = ["Food & Drink"]) FOOD_AND_DRINK("Food & Drink"),
    @SerializedName(value = "EXPLOSIVE", alternate = ["Explosive"]) EXPLOSIVE("Explosive"),
    @SerializedName(value = "GAMING_SET", alternate = ["Gaming Set"]) GAMING_SET("Gaming Set"),
    @SerializedName(value = "INSTRUMENT", alternate = ["Instrument"]) INSTRUMENT("Instrument"),
    @SerializedName(value = "MOUNT", alternate =  ["Mount"]) MOUNT("Mount"),
    @SerializedName(value = "OTHER", alternate = ["Other"]) OTHER("Other"),
    @SerializedName(value = "POISON", alternate = ["Poison"]) POISON("Poison"),
    @SerializedName(value = "POTION", alternate = ["Potion"]) POTION("Potion"),
    @SerializedName(value = "RING", alternate = ["Ring"]) RING("Ring"),
    @SerializedName(value = "ROD", alternate = ["Rod"]) ROD("Rod"),
    @SerializedName(value = "RUNE", alternate = ["Rune"]) RUNE("Rune"),
    @SerializedName(value = "SCROLL", alternate = ["Scroll"]) SCROLL("Scroll"),
    @SerializedName(value = "SPELLCASTING_FOCUS", alternate = ["Spellcasting Focus"]) SPELLCASTING_FOCUS("Spellcasting Focus"),
    @SerializedName(value = "STAFF", alternate = ["Staff"]) STAFF("Staff"),
    @SerializedName(value = "TACK_AND_HARNESS", alternate = ["Tack & Harness"]) TACK_AND_HARNESS("Tack & Harness"),
    @SerializedName(value = "TOOL", alternate = ["Tool"]) TOOL("Tool"),
    @SerializedName(value = "TRADE_GOOD", alternate = ["Trade Good"]) TRADE_GOOD("Trade Good"),
    @SerializedName(value = "VEHICLE_AIR", alternate = ["Vechicle (Air)", "Vehicle (Air)"]) VEHICLE_AIR("Vehicle (Air)"),
    @SerializedName(value = "VEHICLE_LAND", alternate = ["Vechicle (Land)", "Vehicle (Land)"]) VEHICLE_LAND("Vehicle (Land)"),
    @SerializedName(value = "VEHICLE_SPACE", alternate = ["Vechicle (Space)", "Vehicle (Space)"]) VEHICLE_SPACE("Vehicle (Space)"),
    @SerializedName(value = "VEHICLE_WATER", alternate = ["Vechicle (Water)", "Vehicle (Water)"]) VEHICLE_WATER("Vechicle (Water)"),
    @SerializedName(value = "WAND", alternate = ["Wand"]) WAND("Wand"),
    @SerializedName(value = "WEAPON", alternate = ["Weapon"]) WEAPON("Weapon"),
    @SerializedName(value = "WONDROUS", alternate = ["Wondrous"]) WONDROUS("Wondrous");

    companion object {
      /**
       * Unmatched text yields ARMOR, which is also the constructor's default type.
       */
      fun fromFormatted(str: String): ItemType = values().find { it.formatted == str } ?: ARMOR
    }
  }

  companion object {
    /**
     * Shared by every item and created on first use, with the default locale at that moment, so
     * grouping and the decimal mark follow that locale; whole numbers print without decimals, as
     * 3.0 gives "3", and at most two fraction digits are kept.
     */
    val numberFormatter: NumberFormat by lazy { (NumberFormat.getNumberInstance()).apply { minimumFractionDigits = 0; maximumFractionDigits = 2 } }
  }

}
