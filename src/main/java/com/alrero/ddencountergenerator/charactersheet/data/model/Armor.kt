/*
 * A Realm-stored armor record whose fields are all mutable and have defaults. Category is stored
 * as a display string rather than as an enum, and shield checks compare against
 * ArmorCategory.SHIELD.formatted. The two enums pair each constant with its display text, and
 * ArmorCategory.fromFormatted maps text back to a constant. The remaining methods build display
 * strings from the current field values. Explicit update-named setters sit alongside the generated
 * property setters.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model

import io.realm.RealmObject

/**
 * The type default refers to the earlier name parameter, so type copies whatever name is passed;
 * with every default taken, both are empty and category is "Light Armor".
 */
open class Armor(
    var id: String = "",
    var name: String = "",
    var category: String = ArmorCategory.LIGHT.formatted,
    var baseArmorClass: Int = 10,
    var modifier: String = "",
    var maxModifier: Int? = null,
    var strengthRequirement: Int? = null,
    var stealthDisadvantage: Boolean = false,
    var type: String = name,
    var weight: String = "",
    var cost: String = "",
    var description: String = "",
    var equipped: Boolean = false
) : RealmObject() {
    /** The store's form: the category under its display name, and the custom flag (kept in equipped). */
    constructor(
        isCustom: Boolean, id: String, name: String, categoryName: String, baseArmorClass: Int, modifier: String, maxModifier: Int?,
        strengthRequirement: Int?, stealthDisadvantage: Boolean, type: String, weight: String, cost: String, description: String
    ) : this(id, name, categoryName, baseArmorClass, modifier, maxModifier, strengthRequirement, stealthDisadvantage, type, weight, cost, description, isCustom)

    /**
     * Each type names its category, so HIDE is MEDIUM, PLATE is HEAVY and SHIELD is its own
     * category.
     */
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
                    // The match ignores case and returns null when nothing matches: "heavy armor"
                    // gives HEAVY, but "Heavy" gives null.
                    it.formatted.equals(string, true)
                }
        }
    }

    /**
     * Returns the raw stored string, which is not parsed into an ArmorCategory.
     */
    val categoryName get() = category
    val isStealthDisadvantage get() = stealthDisadvantage
    fun isEquipped() = equipped

    /**
     * With the flag set, cost "75 gp" and weight "65 lb." this gives "Dis. on Stealth, 75 gp, 65
     * lb."; with empty cost and weight it still gives ", ".
     */
    fun getStealthSummary() = buildString {
        if (stealthDisadvantage) {
            append("Dis. on Stealth, ")
        }
        append(cost)
        append(", ")
        append(weight)
    }

    /**
     * A requirement of 13 gives "STR 13"; null gives an empty string.
     */
    fun getStrengthRequirementText() =
        if (strengthRequirement != null) "STR $strengthRequirement" else ""

    /**
     * The JVM name is changed because the var property already generates setBaseArmorClass(int),
     * and two methods with that signature would clash; setCategoryName needs no rename because
     * categoryName is read-only.
     */
    @JvmName("updateBaseArmorClass") fun setBaseArmorClass(value: Int) {
        baseArmorClass = value
    }

    fun setCategoryName(value: String) {
        category = value
    }

    @JvmName("updateCost") fun setCost(value: String) {
        cost = value
    }

    @JvmName("updateEquipped") fun setEquipped(value: Boolean) {
        equipped = value
    }

    @JvmName("updateDescription") fun setDescription(value: String) {
        description = value
    }

    @JvmName("updateMaxModifier") fun setMaxModifier(value: Int?) {
        maxModifier = value
    }

    @JvmName("updateModifier") fun setModifier(value: String) {
        modifier = value
    }

    @JvmName("updateName") fun setName(value: String) {
        name = value
    }

    @JvmName("updateStealthDisadvantage") fun setStealthDisadvantage(value: Boolean) {
        stealthDisadvantage = value
    }

    @JvmName("updateStrengthRequirement") fun setStrengthRequirement(value: Int?) {
        strengthRequirement = value
    }

    @JvmName("updateType") fun setType(value: String) {
        type = value
    }

    @JvmName("updateWeight") fun setWeight(value: String) {
        weight = value
    }

    /**
     * A shield always shows "+2", whatever its baseArmorClass. Otherwise 14 with modifier "Dex"
     * and maxModifier 2 gives "14 + Dex (max 2)". An empty modifier gives just "14", and
     * maxModifier is then ignored.
     */
    fun formatArmorClass(): String {
        return if (category == ArmorCategory.SHIELD.formatted) {
            "+2"
        } else {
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
