/*
 * Extends Monster with a level range held in minLevel and maxLevel. Every Monster property is
 * redeclared as an overriding var and also forwarded unchanged to the Monster constructor.
 * fromMonster builds an instance from any existing Monster by reading its properties one by one
 * and adding the given range. The range is stored exactly as passed, and neither path compares
 * minLevel with maxLevel.
 */
package app.models.monster

import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.HP
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.traits.Trait

/**
 * Each of the 33 overriding parameters appears three times: in this list, in the superclass call
 * below and in fromMonster. A property added to Monster has to be added in all three places, or
 * the new value is never set.
 */
class EditableMonster(
    override var id: Long,
    override var name: String,
    override var ac: Long,
    override var hp: HP,
    override var xp: Long,
    override var cr: String,
    override var type: String,
    override var alignment: String,
    override var str: Long,
    override var dex: Long,
    override var con: Long,
    override var int: Long,
    override var wis: Long,
    override var cha: Long,
    override var size: String,
    override var speed: Long,
    override var burrowSpeed: Long,
    override var climbSpeed: Long,
    override var flySpeed: Long,
    override var swimSpeed: Long,
    override var tag: String?,
    override var conditionImmunities: String?,
    override var damageImmunities: String?,
    override var resistances: String?,
    override var vulnerabilities: String?,
    override var languages: String?,
    override var savingThrows: String?,
    override var senses: String?,
    override var skills: String?,
    override var isLocked: Boolean,
    override var photo: String?,
    override var specialTraits: List<Trait>?,
    override var actions: List<Action>?,
    var minLevel: Long,
    var maxLevel: Long
) : Monster(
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
) {
    companion object {
        /**
         * Named arguments tie each value to its property by name rather than by position, so the
         * long list cannot shift values between the many Long or String fields such as str and
         * dex.
         */
        fun fromMonster(monster: Monster, minLevel: Long, maxLevel: Long): EditableMonster {
            // Nullable properties such as tag, photo, specialTraits and actions are passed through
            // as they are, so a null in the source stays null in the result.
            return EditableMonster(
                id = monster.id,
                name = monster.name,
                ac = monster.ac,
                hp = monster.hp,
                xp = monster.xp,
                cr = monster.cr,
                type = monster.type,
                alignment = monster.alignment,
                str = monster.str,
                dex = monster.dex,
                con = monster.con,
                int = monster.int,
                wis = monster.wis,
                cha = monster.cha,
                size = monster.size,
                speed = monster.speed,
                burrowSpeed = monster.burrowSpeed,
                climbSpeed = monster.climbSpeed,
                flySpeed = monster.flySpeed,
                swimSpeed = monster.swimSpeed,
                tag = monster.tag,
                conditionImmunities = monster.conditionImmunities,
                damageImmunities = monster.damageImmunities,
                resistances = monster.resistances,
                vulnerabilities = monster.vulnerabilities,
                languages = monster.languages,
                savingThrows = monster.savingThrows,
                senses = monster.senses,
                skills = monster.skills,
                isLocked = monster.isLocked,
                photo = monster.photo,
                specialTraits = monster.specialTraits,
                actions = monster.actions,
                minLevel = minLevel,
                maxLevel = maxLevel
            )
        }
    }
}
