/*
 * Holds one monster's stat block as Gson-exposed, serializable fields and derives game and display
 * values from them: ability modifiers through Ability, a summary line, a bold HTML name, the speed
 * for a movement type and an image file name. copy builds a new Monster from the current
 * constructor values, so the HP object and the trait and action lists are shared with the
 * original, and image is not carried over. The companion object holds a key string for each field,
 * plus lowercase aliases that hold the same values.
 */
package com.alrero.ddencountergenerator.models.monsters

import androidx.annotation.Keep
import app.monster.data.MovementType
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.traits.Trait
import com.google.gson.annotations.Expose
import java.io.Serializable

@Keep
open class Monster(
        @Expose open var id: Long,
        @Expose open var name: String,
        @Expose open var ac: Long,
        @Expose open var hp: HP,
        @Expose open var xp: Long,
        @Expose open var cr: String,
        @Expose open var type: String,
        @Expose open var alignment: String,
        @Expose open var str: Long,
        @Expose open var dex: Long,
        @Expose open var con: Long,
        @Expose open var int: Long,
        @Expose open var wis: Long,
        @Expose open var cha: Long,
        @Expose open var size: String,
        @Expose open var speed: Long,
        @Expose open var burrowSpeed: Long,
        @Expose open var climbSpeed: Long,
        @Expose open var flySpeed: Long,
        @Expose open var swimSpeed: Long,
        @Expose open var tag: String?,
        @Expose open var conditionImmunities: String?,
        @Expose open var damageImmunities: String?,
        @Expose open var resistances: String?,
        @Expose open var vulnerabilities: String?,
        @Expose open var languages: String?,
        @Expose open var savingThrows: String?,
        @Expose open var senses: String?,
        @Expose open var skills: String?,
        @Expose open var isLocked: Boolean,
        @Expose open var photo: String?,
        @Expose open var specialTraits: List<Trait>?,
        @Expose open var actions: List<Action>?
) : Serializable {

    /**
     * Not a constructor parameter, so every Monster, copies included, serializes this same fixed
     * value alongside its other exposed fields.
     */
    @Expose val jsonType = "monster"

    /**
     * Starts null and can only be assigned after construction; copy does not pass it on.
     */
    @Expose var image: String? = null

    fun strModifier(): Int {
        // The stat is narrowed from Long to Int before Ability computes the modifier; the other
        // five modifier methods follow the same pattern.
        return Ability(str.toInt()).modifier()
    }

    fun dexModifier(): Int {
        return Ability(dex.toInt()).modifier()
    }

    fun conModifier(): Int {
        return Ability(con.toInt()).modifier()
    }

    fun intModifier(): Int {
        return Ability(int.toInt()).modifier()
    }

    fun wisModifier(): Int {
        return Ability(wis.toInt()).modifier()
    }

    fun chaModifier(): Int {
        return Ability(cha.toInt()).modifier()
    }

    val additionalInfo: String get() {
        // For type "Beast", cr "1/4" and xp 50 this gives "Beast CR: 1/4 (50 XP)".
        return type + " CR: " + cr + " (" + xp + " XP)"
    }

    val htmlName: String get() { return "<b>$name</b>" }

    /**
     * Covers only the four special movement types; the base walking value is kept in speed. The
     * when has no else branch, so a new MovementType value needs a branch here before this
     * compiles.
     */
    fun getSpeedForType(speedType: MovementType): Long
        = when (speedType) {
            MovementType.BURROW -> burrowSpeed
            MovementType.CLIMB -> climbSpeed
            MovementType.FLY -> flySpeed
            MovementType.SWIM -> swimSpeed
        }

    fun hasExtraInfo(): Boolean {
        // True when any of the eight optional text fields is non-null, even if it holds an empty
        // string; tag and photo are not checked.
        return conditionImmunities != null ||
                damageImmunities != null ||
                resistances != null ||
                vulnerabilities != null ||
                languages != null ||
                savingThrows != null ||
                senses != null ||
                skills != null
    }

    /**
     * Builds the image file name from the monster's name: spaces, slashes and commas become underscores
     * and quotes are dropped.
     */
    val imageName: String get() {
        // The replacements run in order: "Giant Spider, Queen's" becomes "Giant_Spider,_Queen's",
        // then "Giant_Spider,_Queens", then "Giant_Spider__Queens.jpg".
        return name.replace(" ", "_")
                .replace("/", "_")
                .replace("'", "")
                .replace("\"", "")
                .replace(",", "_") +
                ".jpg"
    }

    fun copy(): Monster {
        // The arguments are positional and must follow the constructor's order exactly. Swapping
        // two values of the same type, such as two of the Long speeds, would still compile.
        return Monster(
            id,
            name,
            ac,
            hp,
            xp,
            cr,
            type,
            alignment,
            str,
            dex,
            con,
            int,
            wis,
            cha,
            size,
            speed,
            burrowSpeed,
            climbSpeed,
            flySpeed,
            swimSpeed,
            tag,
            conditionImmunities,
            damageImmunities,
            resistances,
            vulnerabilities,
            languages,
            savingThrows,
            senses,
            skills,
            isLocked,
            photo,
            specialTraits,
            actions
        )
    }

    companion object {

        /**
         * The values keep mixed casing, such as "AC" beside "cr". Changing one changes the key
         * used by every reader of that constant and of its alias.
         */
        val ID_KEY = "monsterID"
        val NAME_KEY = "name"
        val AC_KEY = "AC"
        val HP_KEY = "HP"
        val XP_KEY = "XP"
        val CR_KEY = "cr"
        val TYPE_KEY = "type"
        val ALIGNMENT_KEY = "alignment"
        val STR_KEY = "str"
        val DEX_KEY = "dex"
        val CON_KEY = "con"
        val INT_KEY = "int"
        val WIS_KEY = "wis"
        val CHA_KEY = "cha"
        val SIZE_KEY = "size"
        val SPEED_KEY = "speed"
        val BURROW_KEY = "burrow"
        val CLIMB_KEY = "climb"
        val FLY_KEY = "fly"
        val SWIM_KEY = "swim"
        val TAG_KEY = "tag"
        val CONDITION_IMMUNITIES_KEY = "condition_immunities"
        val DAMAGE_IMMUNITIES_KEY = "damage_immunities"
        val RESISTANCES_KEY = "resistances"
        val VULNERABILITIES_KEY = "vulnerabilities"
        val LANGUAGES_KEY = "languages"
        val SAVING_THROWS_KEY = "saving_throws"
        val SENSES_KEY = "senses"
        val SKILLS_KEY = "skills"
        val LOCKED_KEY = "isLocked"
        val PHOTO_KEY = "photo"

        // The names the DAOs, parsers and migrations call these keys by
        val idKey = ID_KEY
        val nameKey = NAME_KEY
        val acKey = AC_KEY
        val hpKey = HP_KEY
        val xpKey = XP_KEY
        val crKey = CR_KEY
        val typeKey = TYPE_KEY
        val alignmentKey = ALIGNMENT_KEY
        val strKey = STR_KEY
        val dexKey = DEX_KEY
        val conKey = CON_KEY
        val intKey = INT_KEY
        val wisKey = WIS_KEY
        val chaKey = CHA_KEY
        val sizeKey = SIZE_KEY
        val speedKey = SPEED_KEY
        val burrowKey = BURROW_KEY
        val climbKey = CLIMB_KEY
        val flyKey = FLY_KEY
        val swimKey = SWIM_KEY
        val tagKey = TAG_KEY
        val conditionImmunitiesKey = CONDITION_IMMUNITIES_KEY
        val damageImmunitiesKey = DAMAGE_IMMUNITIES_KEY
        val resistancesKey = RESISTANCES_KEY
        val vulnerabilitiesKey = VULNERABILITIES_KEY
        val languagesKey = LANGUAGES_KEY
        val savingThrowsKey = SAVING_THROWS_KEY
        val sensesKey = SENSES_KEY
        val skillsKey = SKILLS_KEY
        val lockedKey = LOCKED_KEY
        val photoKey = PHOTO_KEY
        /**
         * A second alias for ID_KEY, holding the same "monsterID" value as idKey.
         */
        val monsterIdKey = ID_KEY
        /**
         * Returns the same string as nameKey, but as a function.
         */
        fun nameColumn() = NAME_KEY
    }
}
