/*
 * Stores a character's weapon as a Realm object and builds it either from a catalogue Weapon or
 * from an edited WeaponModel. For a Weapon, flags and ranges are filled from its free-text
 * properties with case-insensitive regexes, using the companion helpers, which return null or
 * false when nothing matches. For a WeaponModel, the fields are copied across. The entity also
 * acts as a selectable, attunable item whose checked state is its attunement flag. Its type and
 * versatile die are rebuilt on each read from stored strings.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import io.realm.RealmList
import io.realm.RealmObject
import app.charactersheet.item.Item
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, which Realm needs for
 * this open class. typeName defaults to the name argument. Damage dice are stored split into a
 * count and a die string such as "d6".
 */
open class WeaponEntity(
    var id: String = UUID.randomUUID().toString(),
    var name: String = "",
    var ranged: Boolean = false,
    var normalRange: Int? = null,
    var maxRange: Int? = null,
    var throwRange: Int? = null,
    var throwMaxRange: Int? = null,
    var attackAbilityName: String = "",
    var twoHanded: Boolean = false,
    var extraAttackBonus: Int = 0,
    var damageDiceAmount: Int = 1,
    var damageDiceName: String = "",
    var extraDamageBonus: Int = 0,
    var damageType: String = "",
    var properties: String = "",
    var typeName: String = name,
    var custom: Boolean = false,
    var description: String = "",
    var bonus: Int = 0,
    var ammunitionType: String = "",
    var proficient: Boolean = false,
    var pinned: Boolean = false,
    var versatile: Boolean = false,
    var versatileDamageDie: String? = null,
    var versatileDamageDiceAmount: Int? = null,
    var silver: Boolean = false,
    var finesse: Boolean = false,
    var thrown: Boolean = false,
    var simple: Boolean = true,
    var heavy: Boolean = false,
    var light: Boolean = false,
    var loading: Boolean = false,
    var hasReach: Boolean = false,
    var reachAmount: Int? = null,
    var special: Boolean = false,
    var improvised: Boolean = false,
    var rarity: String = Weapon.RarityType.DEFAULT,
    var requiresAttunement: Boolean = false,
    var extraDamageDice: RealmList<WeaponDamageEntity> = RealmList(),
    var underlyingItem: Item? = null,
    override var isAttuned: Boolean = false,
    var appliedEffects: RealmList<AppliedEffect> = RealmList(),
): RealmObject(), SelectableItem, AttunableItem {

    // There is no separate checked field: ticking the item in a list sets attunement, so the two
    // always agree.
    override var isChecked: Boolean
        get() = isAttuned
        set(value) { isAttuned = value }
    override val item: Item?
        get() = underlyingItem
    // Returns the same RealmList as appliedEffects, so changes made through either name are
    // shared.
    val effectApplications get() = appliedEffects

    // A flag is set when the Weapon already has it or its properties text matches. Because
    // matches() must cover the whole string, the patterns are wrapped in ".*", so "Finesse, light"
    // sets both finesse and light; simple, however, needs the text to be exactly "simple". Ranges
    // set on the Weapon win over parsed ones. Damage dice "2d6" split into amount 2 and name "d6";
    // text without 'd' gives 0 and an empty name.
    constructor(
        weapon: Weapon
    ): this(
        name = weapon.name,
        ranged = hasThrownRange(weapon) || weapon.properties.matches("(?:range )?\\(\\d+/\\d+\\)".toRegex(RegexOption.IGNORE_CASE)),
        normalRange = weapon.normalRange ?: parseAmmunitionRange(weapon).first,
        maxRange = weapon.maxRange ?: parseAmmunitionRange(weapon).second,
        throwRange = weapon.throwRange ?: parseThrownRange(weapon).first,
        throwMaxRange = weapon.throwMaxRange ?: parseThrownRange(weapon).second,
        typeName = weapon.type.name,
        damageDiceAmount = weapon.damageDice.takeIf { weapon.damageDice.contains('d') }?.substring(0, weapon.damageDice.indexOf('d'))?.toInt() ?: 0,
        damageDiceName = weapon.damageDice.takeIf { weapon.damageDice.contains('d') }?.substring(weapon.damageDice.indexOf('d')).orEmpty(),
        damageType = weapon.damageType,
        description = weapon.description,
        attackAbilityName = weapon.attackAbilityName,
        versatile = weapon.versatile || weapon.properties.matches(".*versatile(\\s*\\(\\dd\\d*\\))?.*".toRegex(RegexOption.IGNORE_CASE)),
        finesse = weapon.finesse || weapon.properties.matches(".*finesse.*".toRegex(RegexOption.IGNORE_CASE)),
        thrown = weapon.thrown || weapon.properties.matches(".*thrown(\\s*\\(range \\d*/\\d*\\))?.*".toRegex(RegexOption.IGNORE_CASE)),
        simple = weapon.simple || weapon.properties.matches("simple".toRegex(RegexOption.IGNORE_CASE)),
        heavy = weapon.heavy || weapon.properties.matches(".*heavy.*".toRegex(RegexOption.IGNORE_CASE)),
        light = weapon.light || weapon.properties.matches(".*light.*".toRegex(RegexOption.IGNORE_CASE)),
        loading = weapon.loading || weapon.properties.matches(".*loading.*".toRegex(RegexOption.IGNORE_CASE)),
        hasReach = weapon.hasReach || weapon.properties.matches(".*reach.*".toRegex(RegexOption.IGNORE_CASE)),
        reachAmount = weapon.reachAmount,
        special = weapon.special || weapon.properties.matches(".*special.*".toRegex(RegexOption.IGNORE_CASE)),
        improvised = weapon.improvised || weapon.properties.matches(".*improvised.*".toRegex(RegexOption.IGNORE_CASE)),
        twoHanded = weapon.twoHanded || weapon.properties.matches(".*two-handed.*".toRegex(RegexOption.IGNORE_CASE)),
        rarity = weapon.rarity,
        properties = weapon.properties,
        requiresAttunement = weapon.requiresAttunement,
        ammunitionType = weapon.ammunitionType,
        versatileDamageDie = weapon.versatileDamageDie,
        versatileDamageDiceAmount = weapon.versatileDamageDiceAmount,
        extraDamageDice = RealmList<WeaponDamageEntity>().apply { addAll(weapon.extraDamageDice.map { WeaponDamageEntity(it) }) },
        silver = weapon.silver || weapon.properties.matches(".*silver.*".toRegex(RegexOption.IGNORE_CASE))
    )

    // Copies the view model with no text parsing. The attunement requirement comes from the
    // underlying item when there is one, and that item is copied into a new Item. A null rarity
    // becomes the default, and the versatile die is stored as its formatted string.
    constructor(
        weaponModel: WeaponModel
    ): this(
        name = weaponModel.name,
        ranged = weaponModel.isRanged,
        normalRange = weaponModel.normalRange,
        maxRange = weaponModel.maxRange,
        throwRange = weaponModel.throwRange,
        throwMaxRange = weaponModel.throwMaxRange,
        attackAbilityName = weaponModel.attackAbilityName,
        twoHanded = weaponModel.twoHanded,
        extraAttackBonus = weaponModel.extraAttackBonus,
        damageDiceAmount = weaponModel.damageDiceAmount,
        damageDiceName = weaponModel.damageDiceName,
        extraDamageBonus = weaponModel.extraDamageBonus,
        damageType = weaponModel.damageTypeName,
        properties = weaponModel.properties(),
        typeName = weaponModel.type,
        custom = weaponModel.isCustom,
        description = weaponModel.description,
        bonus = weaponModel.bonus,
        ammunitionType = weaponModel.ammunitionType,
        proficient = weaponModel.proficient,
        pinned = weaponModel.pinned,
        versatile = weaponModel.isVersatile,
        versatileDamageDie = weaponModel.versatileDamageDie?.formatted,
        versatileDamageDiceAmount = weaponModel.versatileDamageDiceAmount,
        silver = weaponModel.isSilver,
        finesse = weaponModel.isFinesse,
        thrown = weaponModel.isThrown,
        simple = weaponModel.isSimple,
        heavy = weaponModel.isHeavy,
        light = weaponModel.isLight,
        loading = weaponModel.isLoading,
        hasReach = weaponModel.hasReach,
        reachAmount = weaponModel.reachAmount,
        special = weaponModel.isSpecial,
        improvised = weaponModel.isImprovised,
        rarity = weaponModel.rarity ?: Weapon.RarityType.DEFAULT,
        requiresAttunement = weaponModel.underlyingItem?.requiresAttunement ?: weaponModel.requiresAttunement,
        extraDamageDice = RealmList<WeaponDamageEntity>().apply { addAll(weaponModel.extraDamageDice.map { WeaponDamageEntity(it) }) },
        underlyingItem = weaponModel.underlyingItem?.let { Item(it) },
        isAttuned = weaponModel.isAttuned
    )

    // typeName is either an exact constant name, as the Weapon constructor writes it, or free text
    // from elsewhere.
    val type: Weapon.WeaponType
        get() = try {
            // Case-sensitive match on the constant name; anything else throws and falls through to
            // the catch.
            Weapon.WeaponType.valueOf(typeName)
        } catch (e: Exception) {
            // An unrecognized name, including an empty one, reads as CLUB instead of failing.
            Weapon.WeaponType.parse(typeName) ?: Weapon.WeaponType.CLUB
        }

    // Null when no versatile die string is stored; otherwise parsed from the formatted text the
    // WeaponModel constructor saved.
    val versatileDie: Die?
        get() = versatileDamageDie?.let { Die.fromFormatted(it) }

    companion object {
        // Ranged if flagged so, or if the properties mention a plain "range" (not only a thrown range)
        fun hasThrownRange(weapon: Weapon): Boolean {
            // The thrown alternative is tried first at each position. So "Thrown (range 20/60)"
            // matches it with group 2 null and gives false, while "Ammunition (range 80/320)"
            // reaches the bare "range" and sets group 2. Only the first match is inspected.
            val regex = "(thrown\\s\\(range|(range))"
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher: Matcher = pattern.matcher(weapon.properties)
            return weapon.ranged || (matcher.find() && matcher.group(2) != null)
        }

        fun parseAmmunitionRange(weapon: Weapon): Pair<Int?, Int?> {
            // Matches "Ammunition (range 80/320)" giving (80, 320), or "Range (30/120)" giving
            // (30, 120). A thrown entry is skipped because its "range" comes after the parenthesis
            // rather than before it.
            val regex = "(?:range|ammunition) \\((?:range )?(\\d+)\\/(\\d+)\\)"
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher: Matcher = pattern.matcher(weapon.properties)
            return if (matcher.find()) {
                // Only the first match is used; toIntOrNull turns a number too large for Int into
                // null instead of throwing.
                Pair(matcher.group(1)?.toIntOrNull(), matcher.group(2)?.toIntOrNull())
            } else {
                // With no range in the text the caller keeps null ranges.
                Pair(null, null)
            }
        }

        fun parseThrownRange(weapon: Weapon): Pair<Int?, Int?> {
            // Requires exactly one whitespace character before the parenthesis; "Thrown (range
            // 20/60)" gives (20, 60), and the first occurrence wins.
            val regex = "thrown\\s\\(range (\\d+)/(\\d+)\\)"
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(weapon.properties)
            return if (matcher.find()) {
                Pair(matcher.group(1)?.toIntOrNull(), matcher.group(2)?.toIntOrNull())
            } else {
                Pair(null, null)
            }
        }
    }
}
