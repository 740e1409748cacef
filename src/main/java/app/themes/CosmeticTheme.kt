/*
 * Lists purchasable colour themes, each with a display name, four hex colour strings and a credit
 * price. Each constant parses its strings into Android colour ints once, when the enum is
 * initialised. The id is a lowercase key built from the constant name, which the shop contract
 * uses to identify the item.
 */
package app.themes

import android.graphics.Color
import com.alrero.ddencountergenerator.shop.PurchaseableCosmetic

/**
 * The colour arguments must be strings that Color.parseColor accepts, such as #RRGGBB; the parsed
 * int copies below can be passed straight to drawing code.
 */
enum class CosmeticTheme(
        val colorName: String,
        val primaryColor: String,
        val accentColor: String,
        val backgroundColor: String,
        val textColor: String,
        override val creditPrice: Int
) : PurchaseableCosmetic {
    /**
     * Every theme, DEFAULT included, is priced at 2 credits.
     */
    DEFAULT("Default", "#4db6ac", "#ab47bc", "#ffffff", "#333333", 2),
    TWILIGHT("Twilight", "#c62828", "#7c1ea3", "#1F1F1F", "#CCCCCC", 2),
    CRIMSON("Crimson", "#e53935", "#7b1fa2", "#FAFAFA", "#333333", 2),
    NIGHTSHADE("Nightshade", "#8A4FFF", "#2196f3", "#2c2233", "#D5D5D5", 2),
    GLOXINIA("Gloxinia", "#2e7d32", "#4db6ac", "#390130", "#C4C6E7", 2),
    PERIWINKLE("Periwinkle", "#9186F2", "#2B7922", "#FAFAFA", "#333333", 2),
    OCEAN("Ocean", "#2196f3", "#26c6da","#141a46", "#CCCCCC", 2),
    SKY("Sky", "#29b6f6", "#90a4ae","#FAFAFA", "#333333", 2),
    STORM("Storm", "#2196f3", "#fbc02d","#37474f", "#CCCCCC", 2),
    TREE("Tree", "#43a047", "#ffb300","#4e342e", "#CCCCCC", 2),
    SAND("Sand", "#ffc107", "#e65100","#fffde7", "#333333", 2),
    MOUNTAIN("Mountain", "#5d4037", "#388e3c","#455a64", "#DDDDDD", 2),
    ROYAL("Royal", "#d50000", "#fbc02d", "#FAFAFA", "#333333", 2),
    PHANTOM("Phantom", "#e0e0e0", "#757575", "#333333", "#CCCCCC", 2),
    GOTHIC("Gothic", "#532875", "#b71c1c", "#1F1F1F", "#999999", 2),
    APPLE("Apple", "#d32f2f", "#84c326", "#FAFAEB", "#333333", 2),
    POISON("Poison", "#6a1b9a", "#00796b", "#1F1F1F", "#CCCCCC", 2),
    DARK_LOVE("Dark Love", "#f451fc", "#b800b2", "#452743", "#CCCCCC", 2),
    SAKURA("Sakura", "#f28ad1", "#b800b2", "#FAFAFA", "#333333", 2),
    STRAWBERRY_CAKE("Strawberry Cake", "#b500a0", "#bfb600", "#3b0224", "#CCCCCC", 2),
    MATRIX("Matrix", "#969696", "#00ff0d", "#000000", "#00ff0d", 2),
    NEON("Neon", "#2dcfc9", "#43e875", "#28273d", "#CCCCCC", 2),
    REVERSE_NEON("Reverse Neon", "#43e875", "#2dcfc9", "#28273d", "#CCCCCC", 2),
    RAVE("Rave", "#f5712a", "#f5e02a", "#28273d", "#CCCCCC", 2),
    TUXEDO("Tuxedo", "#FFFFFF", "#c4161b", "#292929", "#CCCCCC", 2),
    CHRISTMAS_SPIRIT("Christmas Spirit", "#ff3838", "#ffffff", "#1a6e17", "#ffffff", 2);

    /**
     * parseColor throws IllegalArgumentException on a malformed string. Because these run during
     * enum initialisation, one bad entry stops the whole class from loading.
     */
    val primaryColorInt = Color.parseColor(primaryColor)
    val accentColorInt = Color.parseColor(accentColor)
    val backgroundColorInt = Color.parseColor(backgroundColor)
    val textColorInt = Color.parseColor(textColor)

    /**
     * Built from the constant name, not from colorName: DARK_LOVE gives dark_love.
     */
    override val id: String
        get() = name.lowercase().replace(" ", "_")
}
