/*
 * Reads the bundled content under the app's assets folder and turns it into spells, monsters,
 * feats, backgrounds, items, classes and races, and also builds fixed armor and weapon lists in
 * code. The Map extension functions give typed reads from Gson-parsed JSON, falling back to an
 * empty map or list, "", false or zero, so the parsers need no null checks. Spells are returned to
 * the caller, monsters are inserted through MonsterDao when no stored monster has the same name,
 * and feats go to RealmContentEditor in one call. Backgrounds, items, classes and races are
 * imported one file per step through a chain of closures that ends with onDone.
 */
package app.assets

import actiondb.MonsterDao
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import async.AsyncRunner
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.sharing.HomebrewSharer
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.HP
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.traits.Trait
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.content.realm.RealmContentEditor
import app.data.db.DatabaseHolder
import diceroll.DiceType
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Locale

/**
 * Returns the value under key as a string-keyed map, or a new empty HashMap when the key is
 * missing, the value is null or it is not a Map. Generic arguments are erased, so the cast only
 * checks for Map at run time and does not check key or value types. Example:
 * spellMap.getMap("components").getString("raw") yields "" when "components" is absent.
 */
fun <K, V> Map<K, V>.getMap(key: K?): Map<String, Any?> {
    return get(key)?.let {
        it as? Map<String, Any?>
    } ?: HashMap()
}

/**
 * Lists follow the getMap pattern: a missing, null or non-List value gives a new empty ArrayList,
 * so callers can map or print the result without a null check.
 */
fun <K, V> Map<K, V>.getList(key: K?): List<Any> {
    return get(key)?.let {
        it as? List<Any>
    } ?: ArrayList()
}

/**
 * True only when the stored value is the Boolean true; a missing key, null, or a value such as the
 * string "true" all give false.
 */
fun <K, V> Map<K, V>.getBoolean(key: K?): Boolean {
    return get(key)?.let { it as? Boolean } == true
}

/**
 * The value comes back only when it is a String. A missing key, null, or any other type gives "",
 * and that includes a JSON number, which Gson stores as Double.
 */
fun <K, V> Map<K, V>.getString(key: K?): String {
    return get(key)?.let {
        it as? String
    } ?: ""
}

/**
 * Gson parses every JSON number into Double when the target type is Map<String, Any>, so only
 * Double is accepted here. Anything else, or a missing key, gives 0.0.
 */
fun <K, V> Map<K, V>.getDouble(key: K?): Double {
    return get(key)?.let {
        it as? Double
    } ?: 0.0
}

/**
 * The value is read through getDouble and truncated toward zero: 13.9 becomes 13, -2.5 becomes -2,
 * and a missing or non-numeric value becomes 0. Unlike the other helpers, this one takes a
 * non-nullable key.
 */
fun <K, V> Map<K, V>.getLong(key: K): Long {
    return getDouble(key).toLong()
}

/**
 * The spell, monster and feat loaders run to completion on the calling thread. The background,
 * item, class and race loaders hand each file to AsyncRunner and report completion only through
 * onDone.
 */
object AssetLoader {
/**
 * Reads "spells.json" in one pass and returns one SpellEntity per element of its top-level
 * "spells" array, in file order. An unopenable file, an empty file, or a missing or mistyped
 * "spells" entry each give an empty list.
 */
fun loadSpells(context: Context): List<SpellEntity> {
    // On any failure to open the asset, the error is logged to Crashlytics and printed. The elvis
    // return then exits with an empty list instead of throwing.
    val reader = try {
        val path = "spells.json"
        // No charset is passed to InputStreamReader, so the platform default charset decodes the
        // file.
        val spells = BufferedReader(InputStreamReader(context.assets.open(path)))
        spells
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log("Asset could not be opened. Path: spells.json")
        e.printStackTrace()
        null
    } ?: return listOf()
    // use closes the reader even when Gson throws. Gson returns null for an empty document, hence
    // the nullable type and the safe calls below.
    val spellsFile: Map<String, Any>? = reader.use { spellsReader ->
        Gson().fromJson<Map<String, Any>>(
            spellsReader,
            object : TypeToken<Map<String, Any>>() {}.type
        )
    }
    // Each spell's id is its array index as a string, so ids depend on entry order: the third
    // spell gets "2". Classes are flattened by printing the list and cutting off the first and
    // last characters: ["Wizard", "Sorcerer"] prints as [Wizard, Sorcerer] and becomes "Wizard,
    // Sorcerer", and an empty list gives "". Components come from the "raw" field of the nested
    // "components" object.
    return spellsFile
        ?.get("spells")
        ?.let {
            // The cast only checks that the value is a List; the element type is not verified at
            // run time.
            it as? List<Map<String, Any?>>
        }
        ?.mapIndexed { index, spellMap ->
            SpellEntity(
                id = index.toString(),
                name = spellMap.getString("name"),
                level = spellMap.getString("level")
                    .let {
                        // The level is read as a string and converted only when it is a run of
                        // digits: "3" gives 3, while "cantrip", "" or a missing key give 0. A
                        // level written as a JSON number arrives as Double, getString turns it
                        // into "", and it also becomes 0. A digit run too long for Int makes toInt
                        // throw.
                        if ("^[0-9]+$".toRegex().matches(it)) {
                            spellMap.getString("level").toInt()
                        } else {
                            0
                        }
                    },
                classes = spellMap.getList("classes")
                    .toString()
                    .let { it.substring(1, it.lastIndex) },
                castingTime = spellMap.getString("casting_time"),
                components = spellMap.getMap("components").getString("raw"),
                description = spellMap.getString("description"),
                duration = spellMap.getString("duration"),
                range = spellMap.getString("range"),
                school = spellMap.getString("school"),
                type = spellMap.getString("type"),
                higherLevels = spellMap.getString("higher_levels"),
                isRitual = spellMap.getBoolean("ritual")
            )
        }
        .orEmpty()
}

/**
 * Inserts the monster from each file in the "monsters" assets folder into the MonsterDao database,
 * one file at a time on the calling thread. A file whose monster name already matches a stored
 * monster is skipped, not updated, so repeated runs do not create duplicates.
 */
fun loadMonsters(context: Context) {
    // A null folder listing loads nothing.
    context.assets.list("monsters")?.forEach {
        val path = "monsters/$it"
        // The return after the elvis is a non-local return from loadMonsters itself, not just from
        // this iteration. One unopenable file therefore stops every file listed after it, while
        // monsters already inserted stay.
        val reader = try {
            BufferedReader(InputStreamReader(context.assets.open(path)))
        } catch (e: Exception) {
            // The full asset path goes into the Crashlytics log so the failing file can be
            // identified, and the stack trace goes to standard error.
            FirebaseCrashlytics.getInstance().log("Asset could not be opened. Path: $path")
            e.printStackTrace()
            null
        } ?: return

        val monsterFile: Map<String, Any>? = reader.use { monsterReader ->
            Gson().fromJson<Map<String, Any>>(
                monsterReader,
                object : TypeToken<Map<String, Any>>() {}.type
            )
        }
        // This is the same non-local return: a file that Gson reads as null, such as an empty one,
        // ends the whole load.
        monsterFile ?: return
        // The nested "hp" object is read once here; a missing one becomes an empty map.
        val hp = monsterFile.getMap("hp")

        // Every field falls back to the helper defaults, so a missing "ac" or speed becomes 0 and
        // a missing text field becomes "". Each bundled monster gets id -1 and isLocked true.
        val monster = Monster(
            id = -1,
            name = monsterFile.getString("name"),
            ac = monsterFile.getLong("ac"),
            hp = hp.let {
                // With no "hp" object, diceAmount and constant become 0 and DiceType.parse
                // receives "".
                HP(
                    diceAmount = it.getLong("diceAmount"),
                    diceType = DiceType.parse(it.getString("diceType")),
                    constant = it.getLong("constant")
                )
            },
            xp = monsterFile.getLong("xp"),
            cr = monsterFile.getString("cr"),
            type = monsterFile.getString("type"),
            alignment = monsterFile.getString("alignment"),
            str = monsterFile.getLong("str"),
            dex = monsterFile.getLong("dex"),
            con = monsterFile.getLong("con"),
            int = monsterFile.getLong("int"),
            wis = monsterFile.getLong("wis"),
            cha = monsterFile.getLong("cha"),
            size = monsterFile.getString("size"),
            speed = monsterFile.getLong("speed"),
            burrowSpeed = monsterFile.getLong("burrowSpeed"),
            climbSpeed = monsterFile.getLong("climbSpeed"),
            flySpeed = monsterFile.getLong("flySpeed"),
            swimSpeed = monsterFile.getLong("swimSpeed"),
            tag = monsterFile.getString("tag"),
            conditionImmunities = monsterFile.getString("conditionImmunities"),
            damageImmunities = monsterFile.getString("damageImmunities"),
            resistances = monsterFile.getString("resistances"),
            vulnerabilities = monsterFile.getString("vulnerabilities"),
            languages = monsterFile.getString("languages"),
            savingThrows = monsterFile.getString("savingThrows"),
            senses = monsterFile.getString("senses"),
            skills = monsterFile.getString("skills"),
            isLocked = true,
            null,
            specialTraits = monsterFile["specialTraits"]?.let {
                // A missing or non-list "specialTraits" value leaves the field null, not an empty
                // list. Each element becomes a Trait with id and monsterId -1, and only its name
                // and description are read.
                it as? List<Map<String, Any>>
            }?.map {
                Trait(
                    id = -1,
                    monsterId = -1,
                    name = it.getString("name"),
                    description = it.getString("description")
                )
            },
            actions = monsterFile["actions"]?.let {
                // Actions follow the same rule, so an absent list gives null. The type string goes
                // through Action.ActionType.fromString, and both flags default to false when
                // missing.
                it as? List<Map<String, Any>>
            }?.map {
                Action(
                    id = -1,
                    monsterId = -1,
                    name = it.getString("name"),
                    type = Action.ActionType.fromString(it.getString("type")),
                    description = it.getString("description"),
                    isLegendary = it.getBoolean("isLegendary"),
                    isReaction = it.getBoolean("isReaction")
                )
            }
        )

        // A new MonsterDao over the database from DatabaseHolder is created for each file.
        val monsters = MonsterDao(DatabaseHolder.getDatabase(context))
        // The filter is a text condition that compares the name column with the monster's name in
        // double quotes, so a monster named Goblin gives <name column> = "Goblin".
        val monsterEntities = monsters.search("${Monster.nameColumn()} = \"${monster.name}\"")
        // Only an empty result inserts, so an existing row with the same name keeps its stored
        // values even if the asset changed.
        if (monsterEntities.isEmpty()) {
            monsters.insert(monster)
        }
    }
}

/**
 * Imports every file in the "backgrounds" assets folder through BackgroundLoader, one after
 * another. totalAssetAmount and extraYields become each loader's total and offset for the progress
 * percentage, and onDone runs after the final step. If the folder is empty or cannot be listed, no
 * step is built and onDone is never called.
 */
fun loadBackgrounds(
    context: Context,
    lifecycleOwner: AppCompatActivity,
    totalAssetAmount: Int,
    extraYields: Int,
    onDone: (() -> Unit)?
) {
    // Holds one start closure per file. Every loader gets this same list and reads its size and
    // entries later, so the list must be fully filled before the first closure runs.
    val importFunctions = ArrayList<() -> Unit>()
    // A null listing is skipped, which leaves importFunctions empty.
    context.assets.list("backgrounds")?.forEach {
        // Each import hands over to the one added before it, so the last one starts the chain
        val previousIndex = importFunctions.lastIndex
        // Inside this closure, `it` is still the file name from forEach. With files a, b and c,
        // closures 0, 1 and 2 get previous indices -1, 0 and 1. Closure 2 imports c, its loader
        // starts closure 1 for b, then closure 0 for a, whose index of -1 makes it call onDone.
        // Files are therefore imported in reverse listing order.
        importFunctions.add {
            // AsyncRunner receives the one-millisecond BackgroundYield, wrapped with the activity,
            // together with the loader that does the import. The loader is typed (Unit) -> Unit,
            // so it takes no data from the runner.
            AsyncRunner.execute(
                AsyncRunner.wrap(lifecycleOwner, BackgroundYield),
                BackgroundLoader(
                    context,
                    it,
                    importFunctions,
                    previousIndex,
                    extraYields,
                    totalAssetAmount,
                    lifecycleOwner,
                    onDone
                )
            )
        }
    }
    // Invoking the last closure starts the chain, and lastOrNull keeps an empty list from
    // throwing.
    importFunctions.lastOrNull()?.invoke()
}

/**
 * Loads the default feats from the feats assets folder into the database.
 */
fun loadFeats(context: Context) {
    // All feats are handled on the calling thread, through one Realm instance and a single
    // updateFeats call at the end.
    val realm = MainApplication.component.realm()
    val realmEditor = RealmContentEditor(realm)

    // mapNotNull drops files that cannot be opened, so unlike loadMonsters one bad file does not
    // stop the rest. A null folder listing gives an empty list, which is still passed to
    // updateFeats.
    val feats = context.assets.list("feats")?.mapNotNull { fileName ->
        val path = "feats/$fileName"
        val reader = try {
            BufferedReader(InputStreamReader(context.assets.open(path)))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Asset could not be opened. Path: $path")
            e.printStackTrace()
            null
        } ?: return@mapNotNull null
        // use closes the reader after HomebrewSharer.getFeat reads it, also when it throws.
        val feat = reader.use { HomebrewSharer.getFeat(it) }
        // The id is derived from the feat's name, not the file name. The name is lower-cased with
        // the default locale, spaces become underscores, then ".cah" and "_minify" are removed.
        // Because spaces are replaced first, "Great Weapon Master minify" becomes
        // "great_weapon_master". The result follows the device locale's lower-casing rules.
        val featId = feat
            .name
            .lowercase(Locale.getDefault())
            .replace(" ", "_")
            .replace(".cah", "")
            .replace("_minify", "")
        // The copy keeps every parsed field and only sets the derived id.
        feat.copy(id = featId)
    } ?: listOf()

    // Called once with the whole list; with no feat files it receives an empty list.
    realmEditor.updateFeats(feats)
}

/**
 * Loads the items from the items assets folder into the database, one file after another.
 */
fun loadItems(
    context: Context,
    lifecycleOwner: AppCompatActivity,
    totalAssetAmount: Int,
    extraYields: Int,
    onDone: (() -> Unit)?
) {
    // Uses the same reverse-order chain as loadBackgrounds, built over the "items" folder with
    // ItemYield and ItemLoader. An empty or unlistable folder never calls onDone.
    val importFunctions = ArrayList<() -> Unit>()
    context.assets.list("items")?.forEach {
        // lastIndex is -1 for the first file, which tells its ItemLoader to call onDone instead of
        // starting another step.
        val previousIndex = importFunctions.lastIndex
        importFunctions.add {
            AsyncRunner.execute(
                AsyncRunner.wrap(lifecycleOwner, ItemYield),
                ItemLoader(
                    context,
                    it,
                    importFunctions,
                    previousIndex,
                    extraYields,
                    totalAssetAmount,
                    lifecycleOwner,
                    onDone
                )
            )
        }
    }
    // Nothing happens here when no closures were added.
    importFunctions.lastOrNull()?.invoke()
}

/**
 * Imports the "dndclasses" folder through the same chain, using DndClassYield and DndClassLoader.
 * Progress and completion follow the same total, offset and onDone rules as loadBackgrounds.
 */
fun loadDndClasses(
    context: Context,
    lifecycleOwner: AppCompatActivity,
    totalAssetAmount: Int,
    extraYields: Int,
    onDone: (() -> Unit)?
) {
    val importFunctions = ArrayList<() -> Unit>()
    context.assets.list("dndclasses")?.forEach {
        // The previous closure's index becomes this loader's next step, or -1 for the first file.
        val previousIndex = importFunctions.lastIndex
        importFunctions.add {
            AsyncRunner.execute(
                AsyncRunner.wrap(lifecycleOwner, DndClassYield),
                DndClassLoader(
                    context,
                    it,
                    importFunctions,
                    previousIndex,
                    extraYields,
                    totalAssetAmount,
                    lifecycleOwner,
                    onDone
                )
            )
        }
    }
    // The chain starts from the last file listed.
    importFunctions.lastOrNull()?.invoke()
}

/**
 * Races go through the same chain over the "races" folder with RaceYield and RaceLoader. onDone
 * runs only after the first listed file finishes, and never for an empty folder.
 */
fun loadRaces(
    context: Context,
    lifecycleOwner: AppCompatActivity,
    totalAssetAmount: Int,
    extraYields: Int,
    onDone: (() -> Unit)?
) {
    val importFunctions = ArrayList<() -> Unit>()
    context.assets.list("races")?.forEach {
        // An index of -1 here marks the step that ends the chain.
        val previousIndex = importFunctions.lastIndex
        importFunctions.add {
            AsyncRunner.execute(
                AsyncRunner.wrap(lifecycleOwner, RaceYield),
                RaceLoader(
                    context,
                    it,
                    importFunctions,
                    previousIndex,
                    extraYields,
                    totalAssetAmount,
                    lifecycleOwner,
                    onDone
                )
            )
        }
    }
    importFunctions.lastOrNull()?.invoke()
}

/**
 * Generates a set of default armor
 */
fun createArmor(): List<Armor> {
    // Returns a new list of 13 armors on each call, with string ids "0" to "12" in list order.
    // Light armors use the DEX modifier with no maxModifier, medium ones set maxModifier 2, and
    // heavy armors and the shield set no modifier. strengthRequirement is given only for chain
    // mail (13), splint and plate (15); fields not given take the Armor constructor's defaults.
    return arrayListOf(
        Armor(
            id = "0",
            name = Armor.ArmorType.PADDED.formatted,
            category = Armor.ArmorCategory.LIGHT.formatted,
            baseArmorClass = 11,
            modifier = Ability.Ability.DEX.formatted,
            stealthDisadvantage = true,
            weight = "8 lb.",
            cost = "5 gp"
        ),
        Armor(
            id = "1",
            name = Armor.ArmorType.LEATHER.formatted,
            category = Armor.ArmorCategory.LIGHT.formatted,
            baseArmorClass = 11,
            modifier = Ability.Ability.DEX.formatted,
            weight = "10 lb.",
            cost = "10 gp"
        ),
        Armor(
            id = "2",
            name = Armor.ArmorType.STUDDED_LEATHER.formatted,
            category = Armor.ArmorCategory.LIGHT.formatted,
            baseArmorClass = 12,
            modifier = Ability.Ability.DEX.formatted,
            weight = "13 lb.",
            cost = "45 gp"
        ),
        Armor(
            id = "3",
            name = Armor.ArmorType.HIDE.formatted,
            category = Armor.ArmorCategory.MEDIUM.formatted,
            baseArmorClass = 12,
            modifier = Ability.Ability.DEX.formatted,
            maxModifier = 2,
            weight = "12 lb.",
            cost = "10 gp"
        ),
        Armor(
            id = "4",
            name = Armor.ArmorType.CHAIN_SHIRT.formatted,
            category = Armor.ArmorCategory.MEDIUM.formatted,
            baseArmorClass = 13,
            modifier = Ability.Ability.DEX.formatted,
            maxModifier = 2,
            weight = "20 lb.",
            cost = "50 gp"
        ),
        Armor(
            id = "5",
            name = Armor.ArmorType.SCALE_MAIL.formatted,
            category = Armor.ArmorCategory.MEDIUM.formatted,
            baseArmorClass = 14,
            modifier = Ability.Ability.DEX.formatted,
            maxModifier = 2,
            stealthDisadvantage = true,
            weight = "45 lb.",
            cost = "50 gp"
        ),
        Armor(
            id = "6",
            name = Armor.ArmorType.BREASTPLATE.formatted,
            category = Armor.ArmorCategory.MEDIUM.formatted,
            baseArmorClass = 14,
            modifier = Ability.Ability.DEX.formatted,
            maxModifier = 2,
            weight = "20 lb.",
            cost = "400 gp"
        ),
        Armor(
            id = "7",
            name = Armor.ArmorType.HALF_PLATE.formatted,
            category = Armor.ArmorCategory.MEDIUM.formatted,
            baseArmorClass = 15,
            modifier = Ability.Ability.DEX.formatted,
            maxModifier = 2,
            stealthDisadvantage = true,
            weight = "40 lb.",
            cost = "750 gp"
        ),
        Armor(
            id = "8",
            name = Armor.ArmorType.RING_MAIL.formatted,
            category = Armor.ArmorCategory.HEAVY.formatted,
            baseArmorClass = 14,
            stealthDisadvantage = true,
            weight = "40 lb.",
            cost = "30 gp"
        ),
        Armor(
            id = "9",
            name = Armor.ArmorType.CHAIN_MAIL.formatted,
            category = Armor.ArmorCategory.HEAVY.formatted,
            baseArmorClass = 16,
            stealthDisadvantage = true,
            weight = "55 lb.",
            strengthRequirement = 13,
            cost = "75 gp"
        ),
        Armor(
            id = "10",
            name = Armor.ArmorType.SPLINT.formatted,
            category = Armor.ArmorCategory.HEAVY.formatted,
            baseArmorClass = 17,
            stealthDisadvantage = true,
            weight = "60 lb.",
            strengthRequirement = 15,
            cost = "200 gp"
        ),
        Armor(
            id = "11",
            name = Armor.ArmorType.PLATE.formatted,
            category = Armor.ArmorCategory.HEAVY.formatted,
            baseArmorClass = 18,
            stealthDisadvantage = true,
            weight = "65 lb.",
            strengthRequirement = 15,
            cost = "1500 gp"
        ),
        Armor(
            id = "12",
            name = Armor.ArmorType.SHIELD.formatted,
            category = Armor.ArmorCategory.SHIELD.formatted,
            baseArmorClass = 2,
            weight = "6 lb.",
            cost = "10 gp"
        )
    )
}

/**
 * Builds a new list of 45 weapons on each call, with string ids "0" to "44" in list order. name
 * uses each enum's formatted text while categoryName uses its constant name. The firearms and the
 * double-bladed scimitar instead take a literal name and share the FIREARM or SCIMITAR category.
 */
fun createWeapons(): List<Weapon> {
    // Entries 0 to 13 have simpleWeapon true and the rest false. Versatile weapons pair
    // versatileDiceAmount 1 with the die from their property text, such as the longsword's D10 for
    // "Versatile (1d10)". Every ranged entry except the net sets strengthRequirementType to DEX,
    // and the net uses "--" for both damage and damageType. Unset fields take the Weapon defaults.
    return arrayListOf(
        Weapon(
            id = "0",
            name = Weapon.WeaponType.CLUB.formatted,
            specialProperties = "Light",
            categoryName = Weapon.WeaponType.CLUB.name,
            damage = "1d4",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = true,
            rangeWeapon = false
        ),
        Weapon(
            id = "1",
            name = Weapon.WeaponType.DAGGER.formatted,
            specialProperties = "Finesse, light, thrown (range 20/60)",
            categoryName = Weapon.WeaponType.DAGGER.name,
            damage = "1d4",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = true,
            rangeWeapon = false,
            finesse = true,
            thrown = true
        ),
        Weapon(
            id = "2",
            name = Weapon.WeaponType.GREATCLUB.formatted,
            specialProperties = "Two-handed",
            categoryName = Weapon.WeaponType.GREATCLUB.name,
            damage = "1d8",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = true,
            rangeWeapon = false,
            twoHanded = true
        ),
        Weapon(
            id = "3",
            name = Weapon.WeaponType.HANDAXE.formatted,
            specialProperties = "Light, thrown (range 20/60)",
            categoryName = Weapon.WeaponType.HANDAXE.name,
            damage = "1d6",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = true,
            rangeWeapon = false,
            thrown = true
        ),
        Weapon(
            id = "4",
            name = Weapon.WeaponType.JAVELIN.formatted,
            specialProperties = "Thrown (range 30/120)",
            categoryName = Weapon.WeaponType.JAVELIN.name,
            damage = "1d6",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = true,
            rangeWeapon = false,
            thrown = true
        ),
        Weapon(
            id = "5",
            name = Weapon.WeaponType.LIGHT_HAMMER.formatted,
            specialProperties = "Light, thrown (range 20/60)",
            categoryName = Weapon.WeaponType.LIGHT_HAMMER.name,
            damage = "1d4",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = true,
            rangeWeapon = false,
            thrown = true
        ),
        Weapon(
            id = "6",
            name = Weapon.WeaponType.MACE.formatted,
            specialProperties = "--",
            categoryName = Weapon.WeaponType.MACE.name,
            damage = "1d6",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = true,
            rangeWeapon = false
        ),
        Weapon(
            id = "7",
            name = Weapon.WeaponType.QUARTERSTAFF.formatted,
            specialProperties = "Versatile (1d8)",
            categoryName = Weapon.WeaponType.QUARTERSTAFF.name,
            damage = "1d6",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = true,
            rangeWeapon = false,
            versatile = true,
            versatileDie = Die.D8.formatted,
            versatileDiceAmount = 1
        ),
        Weapon(
            id = "8",
            name = Weapon.WeaponType.SICKLE.formatted,
            specialProperties = "Light",
            categoryName = Weapon.WeaponType.SICKLE.name,
            damage = "1d4",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = true,
            rangeWeapon = false
        ),
        Weapon(
            id = "9",
            name = Weapon.WeaponType.SPEAR.formatted,
            specialProperties = "Thrown (range 20/60), versatile (1d8)",
            categoryName = Weapon.WeaponType.SPEAR.name,
            damage = "1d6",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = true,
            rangeWeapon = false,
            versatile = true,
            versatileDie = Die.D8.formatted,
            versatileDiceAmount = 1
        ),
        Weapon(
            id = "10",
            name = Weapon.WeaponType.CROSSBOW_LIGHT.formatted,
            specialProperties = "Range (80/320), loading, two-handed",
            categoryName = Weapon.WeaponType.CROSSBOW_LIGHT.name,
            damage = "1d8",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = true,
            rangeWeapon = true,
            equipped = false,
            twoHanded = true,
            ammunitionType = Weapon.AmmunitionType.BOLT.formatted,
            strengthRequirementType = Ability.Ability.DEX.formatted
        ),
        Weapon(
            id = "11",
            name = Weapon.WeaponType.DART.formatted,
            specialProperties = "Finesse, thrown (range 20/60)",
            categoryName = Weapon.WeaponType.DART.name,
            damage = "1d4",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = true,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            finesse = true,
            thrown = true
        ),
        Weapon(
            id = "12",
            name = Weapon.WeaponType.SHORTBOW.formatted,
            specialProperties = "Range (80/320), two-handed",
            categoryName = Weapon.WeaponType.SHORTBOW.name,
            damage = "1d6",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = true,
            rangeWeapon = true,
            equipped = false,
            twoHanded = true,
            ammunitionType = Weapon.AmmunitionType.ARROW.formatted,
            strengthRequirementType = Ability.Ability.DEX.formatted
        ),
        Weapon(
            id = "13",
            name = Weapon.WeaponType.SLING.formatted,
            specialProperties = "Range (30/120)",
            categoryName = Weapon.WeaponType.SLING.name,
            damage = "1d4",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = true,
            rangeWeapon = true,
            equipped = false,
            ammunitionType = Weapon.AmmunitionType.BULLET.formatted,
            strengthRequirementType = Ability.Ability.DEX.formatted
        ),
        Weapon(
            id = "14",
            name = Weapon.WeaponType.BATTLEAXE.formatted,
            specialProperties = "Versatile (1d10)",
            categoryName = Weapon.WeaponType.BATTLEAXE.name,
            damage = "1d8",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            versatile = true,
            versatileDie = Die.D10.formatted,
            versatileDiceAmount = 1
        ),
        Weapon(
            id = "15",
            name = Weapon.WeaponType.FLAIL.formatted,
            specialProperties = "--",
            categoryName = Weapon.WeaponType.FLAIL.name,
            damage = "1d8",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = false,
            rangeWeapon = false
        ),
        Weapon(
            id = "16",
            name = Weapon.WeaponType.GLAIVE.formatted,
            specialProperties = "Heavy, reach, two-handed",
            categoryName = Weapon.WeaponType.GLAIVE.name,
            damage = "1d10",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            twoHanded = true
        ),
        Weapon(
            id = "17",
            name = Weapon.WeaponType.GREATAXE.formatted,
            specialProperties = "Heavy, two-handed",
            categoryName = Weapon.WeaponType.GREATAXE.name,
            damage = "1d12",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            twoHanded = true
        ),
        Weapon(
            id = "18",
            name = Weapon.WeaponType.GREATSWORD.formatted,
            specialProperties = "Heavy, two-handed",
            categoryName = Weapon.WeaponType.GREATSWORD.name,
            damage = "2d6",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            twoHanded = true
        ),
        Weapon(
            id = "19",
            name = Weapon.WeaponType.HALBERD.formatted,
            specialProperties = "Heavy, reach, two-handed",
            categoryName = Weapon.WeaponType.HALBERD.name,
            damage = "1d10",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            twoHanded = true
        ),
        Weapon(
            id = "20",
            name = Weapon.WeaponType.LANCE.formatted,
            specialProperties = "Reach, special",
            categoryName = Weapon.WeaponType.LANCE.name,
            damage = "1d12",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = false
        ),
        Weapon(
            id = "21",
            name = Weapon.WeaponType.LONGSWORD.formatted,
            specialProperties = "Versatile (1d10)",
            categoryName = Weapon.WeaponType.LONGSWORD.name,
            damage = "1d8",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            versatile = true,
            versatileDie = Die.D10.formatted,
            versatileDiceAmount = 1
        ),
        Weapon(
            id = "22",
            name = Weapon.WeaponType.MAUL.formatted,
            specialProperties = "Heavy, two-handed",
            categoryName = Weapon.WeaponType.MAUL.name,
            damage = "2d6",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = false,
            rangeWeapon = false,
            twoHanded = true
        ),
        Weapon(
            id = "23",
            name = Weapon.WeaponType.MORNINGSTAR.formatted,
            specialProperties = "--",
            categoryName = Weapon.WeaponType.MORNINGSTAR.name,
            damage = "1d8",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = false
        ),
        Weapon(
            id = "24",
            name = Weapon.WeaponType.PIKE.formatted,
            specialProperties = "Heavy, reach, two-handed",
            categoryName = Weapon.WeaponType.PIKE.name,
            damage = "1d10",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = false,
            twoHanded = true
        ),
        Weapon(
            id = "25",
            name = Weapon.WeaponType.RAPIER.formatted,
            specialProperties = "Finesse",
            categoryName = Weapon.WeaponType.RAPIER.name,
            damage = "1d8",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = false,
            finesse = true
        ),
        Weapon(
            id = "26",
            name = Weapon.WeaponType.SCIMITAR.formatted,
            specialProperties = "Finesse, light",
            categoryName = Weapon.WeaponType.SCIMITAR.name,
            damage = "1d6",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            finesse = true
        ),
        Weapon(
            id = "27",
            name = Weapon.WeaponType.SHORTSWORD.formatted,
            specialProperties = "Finesse, light",
            categoryName = Weapon.WeaponType.SHORTSWORD.name,
            damage = "1d6",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = false,
            finesse = true
        ),
        Weapon(
            id = "28",
            name = Weapon.WeaponType.TRIDENT.formatted,
            specialProperties = "Thrown (range 20/60), versatile (1d8)",
            categoryName = Weapon.WeaponType.TRIDENT.name,
            damage = "1d6",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = false,
            thrown = true,
            versatile = true,
            versatileDie = Die.D8.formatted,
            versatileDiceAmount = 1
        ),
        Weapon(
            id = "29",
            name = Weapon.WeaponType.WAR_PICK.formatted,
            specialProperties = "--",
            categoryName = Weapon.WeaponType.WAR_PICK.name,
            damage = "1d8",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = false
        ),
        Weapon(
            id = "30",
            name = Weapon.WeaponType.WARHAMMER.formatted,
            specialProperties = "Versatile (1d10)",
            categoryName = Weapon.WeaponType.WARHAMMER.name,
            damage = "1d8",
            damageType = Weapon.DamageType.BLUDGEONING,
            simpleWeapon = false,
            rangeWeapon = false,
            versatile = true,
            versatileDie = Die.D10.formatted,
            versatileDiceAmount = 1
        ),
        Weapon(
            id = "31",
            name = Weapon.WeaponType.WHIP.formatted,
            specialProperties = "Finesse, reach",
            categoryName = Weapon.WeaponType.WHIP.name,
            damage = "1d4",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            finesse = true
        ),
        Weapon(
            id = "32",
            name = Weapon.WeaponType.BLOWGUN.formatted,
            specialProperties = "Range (25/100), loading",
            categoryName = Weapon.WeaponType.BLOWGUN.name,
            damage = "1",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            equipped = false,
            ammunitionType = Weapon.AmmunitionType.BULLET.formatted,
            strengthRequirementType = Ability.Ability.DEX.formatted
        ),
        Weapon(
            id = "33",
            name = Weapon.WeaponType.CROSSBOW_HAND.formatted,
            specialProperties = "Range (30/120), light, loading",
            categoryName = Weapon.WeaponType.CROSSBOW_HAND.name,
            damage = "1d6",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            equipped = false,
            ammunitionType = Weapon.AmmunitionType.BOLT.formatted,
            strengthRequirementType = Ability.Ability.DEX.formatted
        ),
        Weapon(
            id = "34",
            name = Weapon.WeaponType.CROSSBOW_HEAVY.formatted,
            specialProperties = "Range (100/400), heavy, loading, two-handed",
            categoryName = Weapon.WeaponType.CROSSBOW_HEAVY.name,
            damage = "1d10",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            equipped = false,
            twoHanded = true,
            ammunitionType = Weapon.AmmunitionType.BOLT.formatted,
            strengthRequirementType = Ability.Ability.DEX.formatted
        ),
        Weapon(
            id = "35",
            name = Weapon.WeaponType.LONGBOW.formatted,
            specialProperties = "Range (150/600), heavy, two-handed",
            categoryName = Weapon.WeaponType.LONGBOW.name,
            damage = "1d8",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            equipped = false,
            twoHanded = true,
            ammunitionType = Weapon.AmmunitionType.ARROW.formatted,
            strengthRequirementType = Ability.Ability.DEX.formatted
        ),
        Weapon(
            id = "36",
            name = Weapon.WeaponType.NET.formatted,
            specialProperties = "Special, thrown (range 5/15)",
            categoryName = Weapon.WeaponType.NET.name,
            damage = "--",
            damageType = "--",
            simpleWeapon = false,
            rangeWeapon = true,
            thrown = true
        ),
        Weapon(
            id = "37",
            name = "Palm Pistol",
            specialProperties = "Range (40/160), light, reload 1, misfire 1",
            categoryName = Weapon.WeaponType.FIREARM.name,
            damage = "1d8",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            misfire = 1,
            misfireDie = Die.D8.formatted,
            ammunitionType = Weapon.AmmunitionType.FIREARM.formatted,
            specialText = "Ammo: 2g (20)"
        ),
        Weapon(
            id = "38",
            name = "Pistol",
            specialProperties = "Range (60/240), reload 4, misfire 1",
            categoryName = Weapon.WeaponType.FIREARM.name,
            damage = "1d10",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            misfire = 1,
            misfireDie = Die.D10.formatted,
            ammunitionType = Weapon.AmmunitionType.FIREARM.formatted,
            specialText = "Ammo: 4g (20)"
        ),
        Weapon(
            id = "39",
            name = "Musket",
            specialProperties = "Range (120/480), reload 1, misfire 2, two-handed",
            categoryName = Weapon.WeaponType.FIREARM.name,
            damage = "1d12",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            twoHanded = true,
            misfire = 1,
            misfireDie = Die.D12.formatted,
            ammunitionType = Weapon.AmmunitionType.FIREARM.formatted,
            specialText = "Ammo: 5g (20)"
        ),
        Weapon(
            id = "40",
            name = "Pepperbox",
            specialProperties = "Range (80/320), reload 6, misfire 2",
            categoryName = Weapon.WeaponType.FIREARM.name,
            damage = "1d10",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            misfire = 1,
            misfireDie = Die.D10.formatted,
            ammunitionType = Weapon.AmmunitionType.FIREARM.formatted,
            specialText = "Ammo: 4g (20)"
        ),
        Weapon(
            id = "41",
            name = "Blunderbuss",
            specialProperties = "Range (15/60), reload 1, misfire 2",
            categoryName = Weapon.WeaponType.FIREARM.name,
            damage = "2d8",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            misfire = 2,
            misfireDie = Die.D8.formatted,
            ammunitionType = Weapon.AmmunitionType.FIREARM.formatted,
            specialText = "Ammo: 5g (5)"
        ),
        Weapon(
            id = "42",
            name = "Bad News",
            specialProperties = "Range (200/800), misfire 3, explosive, two-handed",
            categoryName = Weapon.WeaponType.FIREARM.name,
            damage = "2d12",
            damageType = Weapon.DamageType.PIERCING,
            simpleWeapon = false,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            twoHanded = true,
            misfire = 2,
            misfireDie = Die.D12.formatted,
            ammunitionType = Weapon.AmmunitionType.FIREARM.formatted,
            specialText = "Ammo: 10g (5)"
        ),
        Weapon(
            id = "43",
            name = "Hand Mortar",
            specialProperties = "Range (30/60), reload 1, misfire 3, explosive",
            categoryName = Weapon.WeaponType.FIREARM.name,
            damage = "2d8",
            damageType = Weapon.DamageType.EXPLOSIVE,
            simpleWeapon = false,
            rangeWeapon = true,
            strengthRequirementType = Ability.Ability.DEX.formatted,
            misfire = 2,
            misfireDie = Die.D8.formatted,
            ammunitionType = Weapon.AmmunitionType.FIREARM.formatted,
            specialText = "Ammo: 10g (1)"
        ),
        Weapon(
            id = "44",
            name = "Double-Bladed Scimitar",
            specialProperties = "Special, two-handed",
            categoryName = Weapon.WeaponType.SCIMITAR.name,
            damage = "2d4",
            damageType = Weapon.DamageType.SLASHING,
            simpleWeapon = false,
            rangeWeapon = false,
            strengthRequirementType = Ability.Ability.STR.formatted,
            specialText = "Special: If you attack with a double-bladed scimitar as part of the Attack action on your turn, you can use a bonus action immediately after to make a melee attack with it. This attack deals 1d4 slashing damage on a hit, instead of 2d4",
            misfire = 2,
            misfireDie = Die.D4.formatted
        )
    )
}
}
