/*
 * Holds a homebrew race's five movement speeds as a Realm object whose fields are marked @Expose
 * for Gson. Instances come from defaults or a SpeedModel; the read functions delegate to the
 * realmGet accessors, and the realmSet accessors overwrite one speed each.
 */
package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.SpeedModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * Defaults give normal 30 and zero for every other mode, so RaceSpeed() describes a walk-only
 * creature.
 */
open class RaceSpeed(
    @Expose private var normal: Int = 30,
    @Expose private var burrow: Int = 0,
    @Expose private var climb: Int = 0,
    @Expose private var swim: Int = 0,
    @Expose private var fly: Int = 0
) : RealmObject() {

    /**
     * All five parameters are Int, so a swapped argument here would still compile; order must
     * match the primary constructor.
     */
    constructor(speed: SpeedModel) : this(
        speed.normal,
        speed.burrow,
        speed.climb,
        speed.swim,
        speed.fly
    )

    /**
     * Each read function returns its field through the matching realmGet accessor.
     */
    fun readBurrow(): Int {
        return realmGetBurrow()
    }
    fun readClimb(): Int {
        return realmGetClimb()
    }
    fun readFly(): Int {
        return realmGetFly()
    }
    fun readNormal(): Int {
        return realmGetNormal()
    }
    fun readSwim(): Int {
        return realmGetSwim()
    }

    // Realm proxy accessors
    fun realmGetFly(): Int {
        return fly
    }
    fun realmSetFly(i: Int) {
        fly = i
    }
    fun realmGetClimb(): Int {
        return climb
    }
    fun realmSetClimb(i: Int) {
        climb = i
    }
    fun realmGetSwim(): Int {
        return swim
    }
    fun realmSetSwim(i: Int) {
        swim = i
    }
    fun realmGetBurrow(): Int {
        return burrow
    }
    fun realmSetBurrow(i: Int) {
        burrow = i
    }
    fun realmGetNormal(): Int {
        return normal
    }
    fun realmSetNormal(i: Int) {
        normal = i
    }
}
