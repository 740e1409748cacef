package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.SpeedModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * Every parameter has a default so Kotlin emits the no-argument constructor Realm requires; a new
 * speed starts at normal 30 and 0 for the others.
 */
open class RaceSpeed(
    @Expose private var normal: Int = 30,
    @Expose private var burrow: Int = 0,
    @Expose private var climb: Int = 0,
    @Expose private var swim: Int = 0,
    @Expose private var fly: Int = 0
) : RealmObject() {

    /**
     * Copies each value from the model field by field, with no range check.
     */
    constructor(speed: SpeedModel) : this(
        speed.normal,
        speed.burrow,
        speed.climb,
        speed.swim,
        speed.fly
    )

    /**
     * The getters read through the overridable accessors, not the fields, so a Realm-managed proxy
     * can supply its stored value.
     */
    fun readBurrow(): Int {
        return e5()
    }
    fun readClimb(): Int {
        return m7()
    }
    fun readFly(): Int {
        return O6()
    }
    fun readNormal(): Int {
        return J7()
    }
    fun readSwim(): Int {
        return i7()
    }

    // Realm proxy accessors
    fun O6(): Int {
        return fly
    }
    fun I9(i: Int) {
        fly = i
    }
    fun m7(): Int {
        return climb
    }
    fun p6(i: Int) {
        climb = i
    }
    fun i7(): Int {
        return swim
    }
    fun g9(i: Int) {
        swim = i
    }
    fun e5(): Int {
        return burrow
    }
    fun z5(i: Int) {
        burrow = i
    }
    fun J7(): Int {
        return normal
    }
    fun u6(i: Int) {
        normal = i
    }
}
