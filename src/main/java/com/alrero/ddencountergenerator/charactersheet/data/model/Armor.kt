package com.alrero.ddencountergenerator.charactersheet.data.model

import io.realm.RealmObject

/**
 * Every parameter has a default so Realm gets a no-argument constructor; type defaults to the name
 * argument.
 */
open class Armor(
    private var id: String = "",
    private var name: String = "",
    private var category: String = ArmorCategory.LIGHT.formatted,
    private var baseArmorClass: Int = 10,
    private var modifier: String = "",
    private var maxModifier: Int? = null,
    private var strengthRequirement: Int? = null,
    private var stealthDisadvantage: Boolean = false,
    private var type: String = name,
    private var weight: String = "",
    private var cost: String = "",
    private var description: String = "",
    private var equipped: Boolean = false
) : RealmObject() {
    enum class ArmorType(
        val formatted: String,
        val category: ArmorCategory
    ) {
        PADDED("Padded", ArmorCategory.LIGHT),
        LEATHER("Leather", ArmorCategory.LIGHT),
        STUDDED_LEATHER("Studded leather", ArmorCategory.LIGHT),
        HIDE("Hide", ArmorCategory.MEDIUM),
        CHAIN_SHIRT("Chain shirt", ArmorCategory.MEDIUM),
        SCALE_MAIL("Scale mail", ArmorCategory.MEDIUM),
        BREASTPLATE("Breastplate", ArmorCategory.MEDIUM),
        HALF_PLATE("Half plate", ArmorCategory.MEDIUM),
        RING_MAIL("Ring mail", ArmorCategory.HEAVY),
        CHAIN_MAIL("Chain mail", ArmorCategory.HEAVY),
        SPLINT("Splint", ArmorCategory.HEAVY),
        PLATE("Plate", ArmorCategory.HEAVY),
        SHIELD("Shield", ArmorCategory.SHIELD);

        @Suppress("KDocMissingDocumentation")
        companion object
    }

    enum class ArmorCategory(val formatted: String) {
        LIGHT("Light Armor"),
        MEDIUM("Medium Armor"),
        HEAVY("Heavy Armor"),
        SHIELD("Shields");

        companion object {
            @Suppress("KDocMissingDocumentation")
            fun fromFormatted(string: String) =
                values().firstOrNull {
                    // Case-insensitive; returns null when no category matches.
                    it.formatted.equals(string, true)
                }
        }
    }

    fun getBaseArmorClass() = baseArmorClass
    fun getCategoryName() = category
    fun getCost() = cost
    fun getDescription() = description
    fun getId() = id
    fun getMaxModifier() = maxModifier
    fun getModifier() = modifier
    fun getName() = name
    fun getStealthDisadvantage() = stealthDisadvantage
    fun getStrengthRequirement() = strengthRequirement
    fun getType() = type
    fun getWeight() = weight
    fun isEquipped() = equipped

    /**
     * E.g. disadvantage, cost "75 gp", weight "65 lb" gives "Dis. on Stealth, 75 gp, 65 lb". Empty
     * cost or weight still leaves the ", ".
     */
    fun getStealthSummary() = buildString {
        if (stealthDisadvantage) {
            append("Dis. on Stealth, ")
        }
        append(cost)
        append(", ")
        append(weight)
    }

    fun getStrengthRequirementText() =
        if (strengthRequirement != null) "STR $strengthRequirement" else ""

    fun setBaseArmorClass(value: Int) {
        baseArmorClass = value
    }

    fun setCategoryName(value: String) {
        category = value
    }

    fun setCost(value: String) {
        cost = value
    }

    fun setEquipped(value: Boolean) {
        equipped = value
    }

    fun setDescription(value: String) {
        description = value
    }

    fun setMaxModifier(value: Int?) {
        maxModifier = value
    }

    fun setModifier(value: String) {
        modifier = value
    }

    fun setName(value: String) {
        name = value
    }

    fun setStealthDisadvantage(value: Boolean) {
        stealthDisadvantage = value
    }

    fun setStrengthRequirement(value: Int?) {
        strengthRequirement = value
    }

    fun setType(value: String) {
        type = value
    }

    fun setWeight(value: String) {
        weight = value
    }

    fun formatArmorClass(): String {
        // Exact, case-sensitive match on the display name; shields always show "+2" regardless of
        // baseArmorClass.
        return if (category == ArmorCategory.SHIELD.formatted) {
            "+2"
        } else {
            // E.g. 12, "Dex", max 2 gives "12 + Dex (max 2)"; maxModifier is ignored when modifier
            // is empty.
            baseArmorClass
                .toString() + if (modifier.isNotEmpty()) {
                " + $modifier" +
                    if (maxModifier != null) " (max $maxModifier)" else ""
            } else {
                ""
            }
        }
    }

}
