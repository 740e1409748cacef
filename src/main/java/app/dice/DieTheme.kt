/*
 * Defines a fixed catalogue of die looks that can be bought, with one enum constant per look. Each
 * constant carries a display name, one DieCosmetic for each die size from d4 to d20, two float
 * surface values, a hex colour string and a price in credits. It meets PurchaseableCosmetic
 * through the overridden creditPrice and the computed id, which is rebuilt from the display name
 * on every read. Within one die size, every DieCosmetic passes the same third, fourth and fifth
 * resources. Themes differ only in the leading string, the second resource, the floats, the colour
 * and the price.
 */
package app.dice

import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.shop.PurchaseableCosmetic

/**
 * Every entry below passes its arguments by position in this order: name, d4, d6, d8, d10, d12,
 * d20, shininess, specularity, colour, price. Adding a parameter therefore means editing all
 * constants. Nothing here checks that each slot holds the matching size's resources (d8 with
 * R.raw.d8_*), so that pairing is kept by hand. R.raw values are Android raw resource ids resolved
 * at build time, so a misspelt resource name fails compilation rather than at run time.
 */
enum class DieTheme(
    val cosmeticName: String,
    val d4: DieCosmetic,
    val d6: DieCosmetic,
    val d8: DieCosmetic,
    val d10: DieCosmetic,
    val d12: DieCosmetic,
    val d20: DieCosmetic,
    val shininess: Float,
    val specularity: Float,
    val dieColor: String,
    override val creditPrice: Int
) : PurchaseableCosmetic {
    /**
     * First of the plain themes, which run through JUST_GREY. They all use the *_mat_basic
     * resource, 0.05 shininess, 0.1 specularity and a price of 5, and differ only in name, per-die
     * strings and dieColor. Per-die strings here follow the pattern <id>_d<size>, for example
     * plain_blue_d20. The colour #4287f5 is reused by LIGHTNING_STORM, so colour alone does not
     * identify a theme.
     */
    PLAIN_BLUE(
        "Plain blue",
        DieCosmetic("plain_blue_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("plain_blue_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("plain_blue_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("plain_blue_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("plain_blue_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("plain_blue_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.05f,
        0.1f,
        "#4287f5",
        5
    ),
    /**
     * Same basic material and values as PLAIN_BLUE; only the colour #4b42f5 and the strings
     * change. The id works out as "Fruity purple" -> "fruity purple" -> "fruity_purple". That
     * equals the constant name in lower case, which holds for every entry in this enum.
     */
    FRUITY_PURPLE(
        "Fruity purple",
        DieCosmetic("fruity_purple_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("fruity_purple_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("fruity_purple_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("fruity_purple_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("fruity_purple_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("fruity_purple_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.05f,
        0.1f,
        "#4b42f5",
        5
    ),

    /**
     * Colours in this enum are written as '#' plus six hex digits with no alpha part. Letter case
     * is mixed: this one is lower case, JUST_GREY's is upper case. Any code reading dieColor has
     * to accept both cases.
     */
    SIMPLE_MAGENTA(
        "Simple magenta",
        DieCosmetic("simple_magenta_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("simple_magenta_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("simple_magenta_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("simple_magenta_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("simple_magenta_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("simple_magenta_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.05f,
        0.1f,
        "#a742f5",
        5
    ),

    /**
     * Laid out one argument per line unlike its neighbours; the layout changes nothing. The values
     * are those of the other plain themes, with colour #e642f5.
     */
    BUBBLEGUM_PINK(
        "Bubblegum pink",
        DieCosmetic(
            "bubblegum_pink_d4",
            R.raw.d4_mat_basic,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bubblegum_pink_d6",
            R.raw.d6_mat_basic,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bubblegum_pink_d8",
            R.raw.d8_mat_basic,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bubblegum_pink_d10",
            R.raw.d10_mat_basic,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bubblegum_pink_d12",
            R.raw.d12_mat_basic,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bubblegum_pink_d20",
            R.raw.d20_mat_basic,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.05f,
        0.1f,
        "#e642f5",
        5
    ),

    /**
     * Plain theme with colour #f54242. Its per-die strings keep the <id>_d<size> order, which the
     * storm themes further down reverse.
     */
    FLAME_RED(
        "Flame red",
        DieCosmetic("flame_red_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("flame_red_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("flame_red_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("flame_red_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("flame_red_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("flame_red_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.05f,
        0.1f,
        "#f54242",
        5
    ),
    /**
     * Plain theme with colour #f58d42. DieCosmetic receives the strings 'fantasy_orange_d4'
     * through 'fantasy_orange_d20' literally. Nothing here builds them from id, so they must be
     * kept in step by hand when a name changes.
     */
    FANTASY_ORANGE(
        "Fantasy orange",
        DieCosmetic(
            "fantasy_orange_d4",
            R.raw.d4_mat_basic,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "fantasy_orange_d6",
            R.raw.d6_mat_basic,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "fantasy_orange_d8",
            R.raw.d8_mat_basic,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "fantasy_orange_d10",
            R.raw.d10_mat_basic,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "fantasy_orange_d12",
            R.raw.d12_mat_basic,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "fantasy_orange_d20",
            R.raw.d20_mat_basic,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.05f,
        0.1f,
        "#f58d42",
        5
    ),
    /**
     * Plain theme with colour #f5ec42, 0.05 shininess, 0.1 specularity and price 5, on the
     * *_mat_basic resource.
     */
    DUCK_YELLOW(
        "Duck yellow",
        DieCosmetic("duck_yellow_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("duck_yellow_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("duck_yellow_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("duck_yellow_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("duck_yellow_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("duck_yellow_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.05f,
        0.1f,
        "#f5ec42",
        5
    ),
    /**
     * Plain theme with colour #aaf542. It is split over more lines from d10 on, with no change in
     * meaning.
     */
    MUCUS_GREEN(
        "Mucus green",
        DieCosmetic("mucus_green_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("mucus_green_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("mucus_green_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic(
            "mucus_green_d10",
            R.raw.d10_mat_basic,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "mucus_green_d12",
            R.raw.d12_mat_basic,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "mucus_green_d20",
            R.raw.d20_mat_basic,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.05f,
        0.1f,
        "#aaf542",
        5
    ),
    /**
     * The only name with a hyphen, and the reason id also replaces '-'. Trace: "High seas
     * blue-ish" -> "high seas blue-ish" -> "high_seas_blue-ish" -> "high_seas_blue_ish". Without
     * the second replace, the id would keep the hyphen and no longer equal the lower-cased
     * constant name. Colour #42f5b6.
     */
    HIGH_SEAS_BLUE_ISH(
        "High seas blue-ish",
        DieCosmetic(
            "high_seas_blue_ish_d4",
            R.raw.d4_mat_basic,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "high_seas_blue_ish_d6",
            R.raw.d6_mat_basic,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "high_seas_blue_ish_d8",
            R.raw.d8_mat_basic,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "high_seas_blue_ish_d10",
            R.raw.d10_mat_basic,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "high_seas_blue_ish_d12",
            R.raw.d12_mat_basic,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "high_seas_blue_ish_d20",
            R.raw.d20_mat_basic,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.05f,
        0.1f,
        "#42f5b6",
        5
    ),
    /**
     * A three-word name; each space becomes an underscore, giving the id sky_light_blue. Plain
     * basic material with colour #42ddf5.
     */
    SKY_LIGHT_BLUE(
        "Sky light blue",
        DieCosmetic(
            "sky_light_blue_d4",
            R.raw.d4_mat_basic,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "sky_light_blue_d6",
            R.raw.d6_mat_basic,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "sky_light_blue_d8",
            R.raw.d8_mat_basic,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "sky_light_blue_d10",
            R.raw.d10_mat_basic,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "sky_light_blue_d12",
            R.raw.d12_mat_basic,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "sky_light_blue_d20",
            R.raw.d20_mat_basic,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.05f,
        0.1f,
        "#42ddf5",
        5
    ),
    /**
     * Plain theme with the darkest colour in the enum, #111111, and the usual 0.05 and 0.1 values.
     */
    SHADOW_BLACK(
        "Shadow black",
        DieCosmetic(
            "shadow_black_d4",
            R.raw.d4_mat_basic,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "shadow_black_d6",
            R.raw.d6_mat_basic,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "shadow_black_d8",
            R.raw.d8_mat_basic,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "shadow_black_d10",
            R.raw.d10_mat_basic,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "shadow_black_d12",
            R.raw.d12_mat_basic,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "shadow_black_d20",
            R.raw.d20_mat_basic,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.05f,
        0.1f,
        "#111111",
        5
    ),
    /**
     * Last plain theme at price 5. Its dieColor is #FFFFFF, the same string as BORDERED_WHITE and
     * BORDERED_DARK, and the same value as XMAS's #ffffff apart from letter case.
     */
    JUST_GREY(
        "Just grey",
        DieCosmetic("just_grey_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("just_grey_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("just_grey_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("just_grey_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("just_grey_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("just_grey_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.05f,
        0.1f,
        "#FFFFFF",
        5
    ),
    /**
     * Keeps the basic material of the plain themes but raises shininess and specularity to 0.8
     * each and the price to 10. BORDERED_GOLD repeats the colour #d4af37 and the 0.8 values. The
     * two therefore differ only in their second DieCosmetic resources and strings.
     */
    GOLD(
        "Gold",
        DieCosmetic("gold_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("gold_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("gold_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("gold_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("gold_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("gold_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.8f,
        0.8f,
        "#d4af37",
        10
    ),
    /**
     * Like GOLD but with 0.7 for both floats, colour #C0C0C0 and price 10. It is the second entry
     * on the basic material with raised values.
     */
    SILVER(
        "Silver",
        DieCosmetic("silver_d4", R.raw.d4_mat_basic, R.raw.d4_nor, R.raw.d4, R.raw.d4_base),
        DieCosmetic("silver_d6", R.raw.d6_mat_basic, R.raw.d6_nor, R.raw.d6, R.raw.d6_base),
        DieCosmetic("silver_d8", R.raw.d8_mat_basic, R.raw.d8_nor, R.raw.d8, R.raw.d8_base),
        DieCosmetic("silver_d10", R.raw.d10_mat_basic, R.raw.d10_nor, R.raw.d10, R.raw.d10_base),
        DieCosmetic("silver_d12", R.raw.d12_mat_basic, R.raw.d12_nor, R.raw.d12, R.raw.d12_base),
        DieCosmetic("silver_d20", R.raw.d20_mat_basic, R.raw.d20_nor, R.raw.d20, R.raw.d20_base),
        0.7f,
        0.7f,
        "#C0C0C0",
        10
    ),
    /**
     * First bordered theme. Every bordered entry uses 0.4 shininess and 0.7 specularity, except
     * BORDERED_GOLD at 0.8 and 0.8. This one takes the *_base_mat_borders resource, as do
     * BORDERED_BLUE and BORDERED_ORANGE. DARK, GREEN, CYAN, YELLOW, RED, PINK and PURPLE take
     * *_dark_mat_borders instead. The capitalised "Bordered White" does not affect id because
     * lowercase() runs first.
     */
    BORDERED_WHITE(
        "Bordered White",
        DieCosmetic(
            "bordered_white_d4",
            R.raw.d4_base_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_white_d6",
            R.raw.d6_base_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_white_d8",
            R.raw.d8_base_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_white_d10",
            R.raw.d10_base_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_white_d12",
            R.raw.d12_base_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_white_d20",
            R.raw.d20_base_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#FFFFFF",
        5
    ),
    /**
     * Same colour string #FFFFFF and same floats as BORDERED_WHITE. The *_dark_mat_borders
     * resource, not dieColor, is what separates the two.
     */
    BORDERED_DARK(
        "Bordered Dark",
        DieCosmetic(
            "bordered_dark_d4",
            R.raw.d4_dark_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_dark_d6",
            R.raw.d6_dark_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_dark_d8",
            R.raw.d8_dark_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_dark_d10",
            R.raw.d10_dark_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_dark_d12",
            R.raw.d12_dark_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_dark_d20",
            R.raw.d20_dark_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#FFFFFF",
        5
    ),
    /**
     * Dark-border material with colour #23FF00. Price 5, like most bordered entries.
     */
    BORDERED_GREEN(
        "Bordered Green",
        DieCosmetic(
            "bordered_green_d4",
            R.raw.d4_dark_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_green_d6",
            R.raw.d6_dark_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_green_d8",
            R.raw.d8_dark_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_green_d10",
            R.raw.d10_dark_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_green_d12",
            R.raw.d12_dark_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_green_d20",
            R.raw.d20_dark_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#23FF00",
        5
    ),
    /**
     * Dark-border material with colour #00fffb, 0.4 shininess and 0.7 specularity.
     */
    BORDERED_CYAN(
        "Bordered Cyan",
        DieCosmetic(
            "bordered_cyan_d4",
            R.raw.d4_dark_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_cyan_d6",
            R.raw.d6_dark_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_cyan_d8",
            R.raw.d8_dark_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_cyan_d10",
            R.raw.d10_dark_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_cyan_d12",
            R.raw.d12_dark_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_cyan_d20",
            R.raw.d20_dark_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#00fffb",
        5
    ),
    /**
     * Dark-border material with colour #e1ff00 and price 5.
     */
    BORDERED_YELLOW(
        "Bordered Yellow",
        DieCosmetic(
            "bordered_yellow_d4",
            R.raw.d4_dark_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_yellow_d6",
            R.raw.d6_dark_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_yellow_d8",
            R.raw.d8_dark_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_yellow_d10",
            R.raw.d10_dark_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_yellow_d12",
            R.raw.d12_dark_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_yellow_d20",
            R.raw.d20_dark_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#e1ff00",
        5
    ),
    /**
     * Colour #ff0000, the same string RED_RAGE uses. The two differ in material (dark borders
     * versus *_blur_lightning) and in floats (0.4/0.7 versus 0.2/0.2).
     */
    BORDERED_RED(
        "Bordered Red",
        DieCosmetic(
            "bordered_red_d4",
            R.raw.d4_dark_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_red_d6",
            R.raw.d6_dark_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_red_d8",
            R.raw.d8_dark_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_red_d10",
            R.raw.d10_dark_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_red_d12",
            R.raw.d12_dark_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_red_d20",
            R.raw.d20_dark_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#ff0000",
        5
    ),
    /**
     * Dark-border material with colour #fd5cff.
     */
    BORDERED_PINK(
        "Bordered Pink",
        DieCosmetic(
            "bordered_pink_d4",
            R.raw.d4_dark_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_pink_d6",
            R.raw.d6_dark_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_pink_d8",
            R.raw.d8_dark_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_pink_d10",
            R.raw.d10_dark_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_pink_d12",
            R.raw.d12_dark_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_pink_d20",
            R.raw.d20_dark_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#fd5cff",
        5
    ),
    /**
     * Last of the dark-border group, with colour #7700b4.
     */
    BORDERED_PURPLE(
        "Bordered Purple",
        DieCosmetic(
            "bordered_purple_d4",
            R.raw.d4_dark_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_purple_d6",
            R.raw.d6_dark_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_purple_d8",
            R.raw.d8_dark_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_purple_d10",
            R.raw.d10_dark_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_purple_d12",
            R.raw.d12_dark_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_purple_d20",
            R.raw.d20_dark_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#7700b4",
        5
    ),
    /**
     * Back on *_base_mat_borders with colour #2400ff. It is one of five entries priced 10, with
     * GOLD, SILVER, BORDERED_ORANGE and BORDERED_GOLD; every other entry costs 5.
     */
    BORDERED_BLUE(
        "Bordered Blue",
        DieCosmetic(
            "bordered_blue_d4",
            R.raw.d4_base_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_blue_d6",
            R.raw.d6_base_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_blue_d8",
            R.raw.d8_base_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_blue_d10",
            R.raw.d10_base_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_blue_d12",
            R.raw.d12_base_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_blue_d20",
            R.raw.d20_base_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#2400ff",
        10
    ),
    /**
     * Base-border material, colour #eb6309, price 10, same floats as the other bordered entries.
     */
    BORDERED_ORANGE(
        "Bordered Orange",
        DieCosmetic(
            "bordered_orange_d4",
            R.raw.d4_base_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_orange_d6",
            R.raw.d6_base_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_orange_d8",
            R.raw.d8_base_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_orange_d10",
            R.raw.d10_base_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_orange_d12",
            R.raw.d12_base_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_orange_d20",
            R.raw.d20_base_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.4f,
        0.7f,
        "#eb6309",
        10
    ),
    /**
     * Reuses GOLD's colour, 0.8/0.8 floats and price 10 on bordered materials. For d6 through d20
     * the second resource is *_yellow_mat_borders, a set no other entry uses.
     */
    BORDERED_GOLD(
        "Bordered Gold",
        DieCosmetic(
            "bordered_gold_d4",
            R.raw.d4_base_mat_borders,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "bordered_gold_d6",
            R.raw.d6_yellow_mat_borders,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "bordered_gold_d8",
            R.raw.d8_yellow_mat_borders,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "bordered_gold_d10",
            R.raw.d10_yellow_mat_borders,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "bordered_gold_d12",
            R.raw.d12_yellow_mat_borders,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "bordered_gold_d20",
            R.raw.d20_yellow_mat_borders,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.8f,
        0.8f,
        "#d4af37",
        10
    ),

    /**
     * First of five storm themes, running through AQUAMARINE_STORM. They all use *_blur_lightning,
     * 0.2 for both floats and price 5, and vary only in colour and strings. Their per-die strings
     * put the size first (d<size>_<stem>), the reverse of the plain and bordered entries. Here the
     * stem 'lightning_storm' equals id.
     */
    LIGHTNING_STORM(
        "Lightning Storm",
        DieCosmetic(
            "d4_lightning_storm",
            R.raw.d4_blur_lightning,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "d6_lightning_storm",
            R.raw.d6_blur_lightning,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "d8_lightning_storm",
            R.raw.d8_blur_lightning,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "d10_lightning_storm",
            R.raw.d10_blur_lightning,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "d12_lightning_storm",
            R.raw.d12_blur_lightning,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "d20_lightning_storm",
            R.raw.d20_blur_lightning,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.2f,
        0.2f,
        "#4287f5",
        5
    ),
    /**
     * Storm theme coloured #f370ff. The strings d4_pink_fury through d20_pink_fury share the id's
     * stem.
     */
    PINK_FURY(
        "Pink Fury",
        DieCosmetic(
            "d4_pink_fury",
            R.raw.d4_blur_lightning,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "d6_pink_fury",
            R.raw.d6_blur_lightning,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "d8_pink_fury",
            R.raw.d8_blur_lightning,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "d10_pink_fury",
            R.raw.d10_blur_lightning,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "d12_pink_fury",
            R.raw.d12_blur_lightning,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "d20_pink_fury",
            R.raw.d20_blur_lightning,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.2f,
        0.2f,
        "#f370ff",
        5
    ),
    /**
     * Storm theme coloured #00ff08. Its per-die strings use the stem 'green_barrage' while id is
     * 'toxic_ooze', so neither can be rebuilt from the other. Renaming the display name changes id
     * but leaves these strings as they are.
     */
    TOXIC_OOZE(
        "Toxic Ooze",
        DieCosmetic(
            "d4_green_barrage",
            R.raw.d4_blur_lightning,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "d6_green_barrage",
            R.raw.d6_blur_lightning,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "d8_green_barrage",
            R.raw.d8_blur_lightning,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "d10_green_barrage",
            R.raw.d10_blur_lightning,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "d12_green_barrage",
            R.raw.d12_blur_lightning,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "d20_green_barrage",
            R.raw.d20_blur_lightning,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.2f,
        0.2f,
        "#00ff08",
        5
    ),
    /**
     * Storm theme coloured #ff0000. The per-die strings use 'red_fury' while id is 'red_rage',
     * another entry where string stem and id differ.
     */
    RED_RAGE(
        "Red Rage",
        DieCosmetic(
            "d4_red_fury",
            R.raw.d4_blur_lightning,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "d6_red_fury",
            R.raw.d6_blur_lightning,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "d8_red_fury",
            R.raw.d8_blur_lightning,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "d10_red_fury",
            R.raw.d10_blur_lightning,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "d12_red_fury",
            R.raw.d12_blur_lightning,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "d20_red_fury",
            R.raw.d20_blur_lightning,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.2f,
        0.2f,
        "#ff0000",
        5
    ),
    /**
     * Last storm theme, colour #00ffbf. Its stem 'aquamarine_storm' equals id.
     */
    AQUAMARINE_STORM(
        "Aquamarine Storm",
        DieCosmetic(
            "d4_aquamarine_storm",
            R.raw.d4_blur_lightning,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "d6_aquamarine_storm",
            R.raw.d6_blur_lightning,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "d8_aquamarine_storm",
            R.raw.d8_blur_lightning,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "d10_aquamarine_storm",
            R.raw.d10_blur_lightning,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "d12_aquamarine_storm",
            R.raw.d12_blur_lightning,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "d20_aquamarine_storm",
            R.raw.d20_blur_lightning,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.2f,
        0.2f,
        "#00ffbf",
        5
    ),

    /**
     * The only entry whose second resource shares its name with the per-die string, for example
     * R.raw.d4_xmas2 with 'd4_xmas2'. It uses 0.2/0.2 like the storm themes, colour #ffffff and
     * price 5. Its id is "xmas", which differs from the 'xmas2' stem.
     */
    XMAS(
        "Xmas",
        DieCosmetic(
            "d4_xmas2",
            R.raw.d4_xmas2,
            R.raw.d4_nor,
            R.raw.d4,
            R.raw.d4_base
        ),
        DieCosmetic(
            "d6_xmas2",
            R.raw.d6_xmas2,
            R.raw.d6_nor,
            R.raw.d6,
            R.raw.d6_base
        ),
        DieCosmetic(
            "d8_xmas2",
            R.raw.d8_xmas2,
            R.raw.d8_nor,
            R.raw.d8,
            R.raw.d8_base
        ),
        DieCosmetic(
            "d10_xmas2",
            R.raw.d10_xmas2,
            R.raw.d10_nor,
            R.raw.d10,
            R.raw.d10_base
        ),
        DieCosmetic(
            "d12_xmas2",
            R.raw.d12_xmas2,
            R.raw.d12_nor,
            R.raw.d12,
            R.raw.d12_base
        ),
        DieCosmetic(
            "d20_xmas2",
            R.raw.d20_xmas2,
            R.raw.d20_nor,
            R.raw.d20,
            R.raw.d20_base
        ),
        0.2f,
        0.2f,
        "#ffffff",
        5
    ),
    /**
     * Ends the constant list; Kotlin needs this semicolon because a member follows. New themes go
     * above it. values() and ordinal follow declaration order, so inserting in the middle shifts
     * the ordinals of later entries, while id stays the same.
     */
    ;

    /**
     * Computed on every read rather than stored. The name is lower-cased with Kotlin's
     * locale-independent lowercase(), then each space and each hyphen becomes '_'. Example:
     * "Bordered Gold" -> "bordered gold" -> "bordered_gold". Other punctuation passes through
     * unchanged, so names should keep to letters, spaces and hyphens for id to match the constant
     * name. Ids stay distinct only while display names do; names differing only in case, or in
     * space versus hyphen, would give the same id.
     */
    override val id: String
        get() = cosmeticName.lowercase().replace(" ", "_").replace("-", "_")
}
