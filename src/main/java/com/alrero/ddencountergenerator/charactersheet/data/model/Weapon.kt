package com.alrero.ddencountergenerator.charactersheet.data.model

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import io.realm.RealmList
import io.realm.RealmObject

/**
 * A catalogue weapon (Realm table "Weapon"). The fields carry the stored column names, which the
 * queries use; the setters keep the names the store calls.
 */
open class Weapon(
    var id: String = "",
    var name: String = "",
    var isSimple: Boolean = true,
    var isRanged: Boolean = false,
    var normalRange: Int? = null,
    var maxRange: Int? = null,
    var throwRange: Int? = null,
    var throwMaxRange: Int? = null,
    damageDiceString: String = "1d4",
    damageTypeName: String = DamageType.DEFAULT,
    propertiesText: String = "",
    var typeName: String = WeaponType.CLUB.name,
    var isCustom: Boolean = false,
    var description: String = "",
    var bonus: Int = 0,
    var ammunitionType: String = "",
    var attackAbilityName: String = Ability.Ability.STR.formatted,
    twoHanded: Boolean = false,
    var extraAttackBonus: Int = 0,
    var damageDiceAmount: Int = 1,
    var damageDiceName: String = "",
    var extraDamageBonus: Int = 0,
    versatile: Boolean = false,
    var versatileDamageDieName: String? = null,
    var versatileDamageDiceAmount: Int? = null,
    silver: Boolean = false,
    finesse: Boolean = false,
    thrown: Boolean = false,
    heavy: Boolean = false,
    light: Boolean = false,
    loading: Boolean = false,
    reach: Boolean = false,
    var reachAmount: Int? = null,
    special: Boolean = false,
    improvised: Boolean = false,
    rarityName: String = RarityType.DEFAULT,
    var requiresAttunement: Boolean = false,
    var extraDamageDice: RealmList<WeaponDamageEntity> = RealmList()
) : RealmObject() {
    var damage: String = damageDiceString
    var damageType: String = damageTypeName
    var properties: String = propertiesText
    var isTwoHanded: Boolean = twoHanded
    var isVersatile: Boolean = versatile
    var isSilver: Boolean = silver
    var isFinesse: Boolean = finesse
    var isThrown: Boolean = thrown
    var isHeavy: Boolean = heavy
    var isLight: Boolean = light
    var isLoading: Boolean = loading
    var hasReach: Boolean = reach
    var isSpecial: Boolean = special
    var isImprovised: Boolean = improvised
    var rarity: String = rarityName

    /** The form the bundled weapon list is written in. */
    constructor(
        id: String,
        name: String,
        specialProperties: String,
        categoryName: String,
        damage: String,
        damageType: String = DamageType.DEFAULT,
        simpleWeapon: Boolean = true,
        rangeWeapon: Boolean = false,
        equipped: Boolean = false,
        finesse: Boolean = false,
        thrown: Boolean = false,
        twoHanded: Boolean = false,
        versatile: Boolean = false,
        versatileDie: String? = null,
        versatileDiceAmount: Int? = null,
        ammunitionType: String = "",
        strengthRequirementType: String = Ability.Ability.STR.formatted,
        misfire: Int? = null,
        misfireDie: String? = null,
        specialText: String = ""
    ) : this(
        id = id,
        name = name,
        isSimple = simpleWeapon,
        isRanged = rangeWeapon,
        damageDiceString = damage,
        damageTypeName = damageType,
        propertiesText = specialProperties,
        typeName = categoryName,
        isCustom = equipped,
        description = specialText,
        ammunitionType = ammunitionType,
        attackAbilityName = strengthRequirementType,
        twoHanded = twoHanded,
        damageDiceAmount = damage.substringBefore('d', "").toIntOrNull() ?: 0,
        damageDiceName = if (damage.contains('d')) damage.substring(damage.indexOf('d')) else "",
        versatile = versatile,
        versatileDamageDieName = versatileDie,
        versatileDamageDiceAmount = versatileDiceAmount,
        finesse = finesse,
        thrown = thrown
    )

    constructor(weapon: WeaponModel) : this(
        id = weapon.id,
        name = weapon.name,
        isSimple = weapon.isSimple,
        isRanged = weapon.isRanged,
        normalRange = weapon.normalRange,
        maxRange = weapon.maxRange,
        throwRange = weapon.throwRange,
        throwMaxRange = weapon.throwMaxRange,
        damageDiceString = "${weapon.damageDiceAmount}${weapon.damageDiceName}",
        damageTypeName = weapon.damageTypeName,
        propertiesText = weapon.properties(),
        typeName = weapon.type,
        isCustom = weapon.isCustom,
        description = weapon.description,
        bonus = weapon.bonus,
        ammunitionType = weapon.ammunitionType,
        attackAbilityName = weapon.attackAbilityName,
        twoHanded = weapon.twoHanded,
        extraAttackBonus = weapon.extraAttackBonus,
        damageDiceAmount = weapon.damageDiceAmount,
        damageDiceName = weapon.damageDiceName,
        extraDamageBonus = weapon.extraDamageBonus,
        versatile = weapon.isVersatile,
        versatileDamageDieName = weapon.versatileDamageDie?.formatted,
        versatileDamageDiceAmount = weapon.versatileDamageDiceAmount,
        silver = weapon.isSilver,
        finesse = weapon.isFinesse,
        thrown = weapon.isThrown,
        heavy = weapon.isHeavy,
        light = weapon.isLight,
        loading = weapon.isLoading,
        reach = weapon.hasReach,
        reachAmount = weapon.reachAmount,
        special = weapon.isSpecial,
        improvised = weapon.isImprovised,
        rarityName = weapon.rarity ?: RarityType.DEFAULT,
        requiresAttunement = weapon.requiresAttunement,
        extraDamageDice = RealmList<WeaponDamageEntity>().apply { addAll(weapon.extraDamageDice.map { WeaponDamageEntity(it) }) }
    )

    // Read under the names the character sheet's weapon uses
    val ranged get() = isRanged
    val simple get() = isSimple
    val twoHanded get() = isTwoHanded
    val versatile get() = isVersatile
    val silver get() = isSilver
    val finesse get() = isFinesse
    val thrown get() = isThrown
    val heavy get() = isHeavy
    val light get() = isLight
    val loading get() = isLoading
    val special get() = isSpecial
    val improvised get() = isImprovised
    val damageDice get() = damage
    val versatileDamageDie get() = versatileDamageDieName
    val type: WeaponType
        get() = WeaponType.values().firstOrNull { it.name == typeName } ?: WeaponType.parse(typeName) ?: WeaponType.CLUB

    @JvmName("updateName") fun setName(value: String) { name = value }
    @JvmName("updateRanged") fun setRanged(value: Boolean) { isRanged = value }
    @JvmName("updateNormalRange") fun setNormalRange(value: Int?) { normalRange = value }
    @JvmName("updateMaxRange") fun setMaxRange(value: Int?) { maxRange = value }
    @JvmName("updateThrowRange") fun setThrowRange(value: Int?) { throwRange = value }
    @JvmName("updateThrowMaxRange") fun setThrowMaxRange(value: Int?) { throwMaxRange = value }
    @JvmName("updateAttackAbilityName") fun setAttackAbilityName(value: String) { attackAbilityName = value }
    @JvmName("updateTwoHanded") fun setTwoHanded(value: Boolean) { isTwoHanded = value }
    @JvmName("updateVersatile") fun setVersatile(value: Boolean) { isVersatile = value }
    @JvmName("updateVersatileDamageDieName") fun setVersatileDamageDieName(value: String?) { versatileDamageDieName = value }
    @JvmName("updateVersatileDamageDiceAmount") fun setVersatileDamageDiceAmount(value: Int?) { versatileDamageDiceAmount = value }
    @JvmName("updateSilver") fun setSilver(value: Boolean) { isSilver = value }
    @JvmName("updateFinesse") fun setFinesse(value: Boolean) { isFinesse = value }
    @JvmName("updateThrown") fun setThrown(value: Boolean) { isThrown = value }
    @JvmName("updateSimple") fun setSimple(value: Boolean) { isSimple = value }
    @JvmName("updateHeavy") fun setHeavy(value: Boolean) { isHeavy = value }
    @JvmName("updateLight") fun setLight(value: Boolean) { isLight = value }
    @JvmName("updateLoading") fun setLoading(value: Boolean) { isLoading = value }
    fun setReach(value: Boolean) { hasReach = value }
    @JvmName("updateReachAmount") fun setReachAmount(value: Int?) { reachAmount = value }
    @JvmName("updateSpecial") fun setSpecial(value: Boolean) { isSpecial = value }
    @JvmName("updateImprovised") fun setImprovised(value: Boolean) { isImprovised = value }
    fun setDamageDiceString(value: String) { damage = value }
    @JvmName("updateExtraAttackBonus") fun setExtraAttackBonus(value: Int) { extraAttackBonus = value }
    @JvmName("updateDamageDiceAmount") fun setDamageDiceAmount(value: Int) { damageDiceAmount = value }
    @JvmName("updateDamageDiceName") fun setDamageDiceName(value: String) { damageDiceName = value }
    @JvmName("updateExtraDamageBonus") fun setExtraDamageBonus(value: Int) { extraDamageBonus = value }
    fun setDamageTypeName(value: String) { damageType = value }
    fun setPropertiesText(value: String) { properties = value }
    @JvmName("updateCustom") fun setCustom(value: Boolean) { isCustom = value }
    @JvmName("updateDescription") fun setDescription(value: String) { description = value }
    @JvmName("updateBonus") fun setBonus(value: Int) { bonus = value }
    @JvmName("updateAmmunitionType") fun setAmmunitionType(value: String) { ammunitionType = value }
    @JvmName("updateTypeName") fun setTypeName(value: String) { typeName = value }
    fun setRarityName(value: String) { rarity = value }
    @JvmName("updateRequiresAttunement") fun setRequiresAttunement(value: Boolean) { requiresAttunement = value }
    @JvmName("readExtraDamageDice") fun getExtraDamageDice() = extraDamageDice
    @JvmName("updateExtraDamageDice") fun setExtraDamageDice(value: RealmList<WeaponDamageEntity>) { extraDamageDice = value }

    /** Damage type names; DEFAULT stands for the weapon's own damage type. */
    object DamageType {
        const val DEFAULT = "Default"
        const val GENERIC = "Generic"
        const val ACID = "Acid"
        const val BLUDGEONING = "Bludgeoning"
        const val COLD = "Cold"
        const val EXPLOSIVE = "Explosive"
        const val FIRE = "Fire"
        const val FORCE = "Force"
        const val LIGHTNING = "Lightning"
        const val NECROTIC = "Necrotic"
        const val PIERCING = "Piercing"
        const val POISON = "Poison"
        const val PSYCHIC = "Psychic"
        const val RADIANT = "Radiant"
        const val SLASHING = "Slashing"
        const val THUNDER = "Thunder"

        fun allNames() = listOf(ACID, BLUDGEONING, COLD, EXPLOSIVE, FIRE, FORCE, LIGHTNING, NECROTIC, PIERCING, POISON, PSYCHIC, RADIANT, SLASHING, THUNDER)

        fun defaultList() = listOf(DEFAULT) + allNames()
    }

    object DamageTypes {
        fun all() = DamageType.allNames()
    }

    object RarityType {
        const val DEFAULT = "Common"
    }

    enum class Category(val formatted: String) {
        SIMPLE("Simple"),
        MARTIAL("Martial")
    }

    enum class Type(val formatted: String) {
        MELEE("Melee"),
        RANGED("Ranged")
    }

    enum class AmmunitionType(val formatted: String) {
        ARROW("Arrow"),
        BOLT("Bolt"),
        BULLET("Sling bullet"),
        NEEDLE("Blowgun needle"),
        FIREARM("Firearm bullet");

        companion object {
            fun fromFormatted(text: String) = values().firstOrNull { it.formatted.equals(text, true) }

            fun fromString(text: String) = fromFormatted(text) ?: values().firstOrNull { it.name.equals(text, true) }
        }
    }

    enum class WeaponType(val formatted: String, val isSimple: Boolean) {
        CLUB("Club", true),
        DAGGER("Dagger", true),
        GREATCLUB("Greatclub", true),
        HANDAXE("Handaxe", true),
        JAVELIN("Javelin", true),
        LIGHT_HAMMER("Light hammer", true),
        MACE("Mace", true),
        QUARTERSTAFF("Quarterstaff", true),
        SICKLE("Sickle", true),
        SPEAR("Spear", true),
        CROSSBOW_LIGHT("Crossbow, light", true),
        DART("Dart", true),
        SHORTBOW("Shortbow", true),
        SLING("Sling", true),
        BATTLEAXE("Battleaxe", false),
        FLAIL("Flail", false),
        GLAIVE("Glaive", false),
        GREATAXE("Greataxe", false),
        GREATSWORD("Greatsword", false),
        HALBERD("Halberd", false),
        LANCE("Lance", false),
        LONGSWORD("Longsword", false),
        MAUL("Maul", false),
        MORNINGSTAR("Morningstar", false),
        PIKE("Pike", false),
        RAPIER("Rapier", false),
        SCIMITAR("Scimitar", false),
        SHORTSWORD("Shortsword", false),
        TRIDENT("Trident", false),
        WAR_PICK("War pick", false),
        WARHAMMER("Warhammer", false),
        WHIP("Whip", false),
        BLOWGUN("Blowgun", false),
        CROSSBOW_HAND("Crossbow, hand", false),
        CROSSBOW_HEAVY("Crossbow, heavy", false),
        LONGBOW("Longbow", false),
        NET("Net", false),
        FIREARM("Firearm", false);

        companion object {
            fun parse(text: String) = values().firstOrNull { it.formatted.equals(text, true) || it.name.equals(text, true) }
        }
    }
}
