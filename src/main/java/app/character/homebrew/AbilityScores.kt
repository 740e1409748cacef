/*
 * Stores the six ability scores of a homebrew race as a Realm object whose @Expose fields Gson can
 * serialize. Values come from the defaults, from an AbilityScoreIncreaseModel, or from the
 * set*Points methods, which all route into the realmSet methods. The property getters read the
 * fields directly, while the get*Value and get*String methods go through realmGet.
 * getRemainingPoints reads all six scores through realmGet and prices them against a 27-point
 * point-buy budget, so it reflects whatever the setters last wrote.
 */
package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.AbilityScoreIncreaseModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * The class is kept open, and every parameter has a default, so Realm can subclass it and build it
 * through the no-argument constructor that Kotlin then generates.
 */
open class AbilityScores(
    @Expose var str: Int = 0,
    @Expose var dex: Int = 0,
    @Expose var con: Int = 0,
    @Expose var intelligence: Int = 0,
    @Expose var wis: Int = 0,
    @Expose var cha: Int = 0,

) : RealmObject() {

    /**
     * Copies the six values one to one with no clamping, so scores outside the point-buy range
     * pass straight through.
     */
    constructor(abilityScoreIncrease: AbilityScoreIncreaseModel): this(
        str = abilityScoreIncrease.str,
        dex = abilityScoreIncrease.dex,
        con = abilityScoreIncrease.con,
        intelligence = abilityScoreIncrease.intelligence,
        wis = abilityScoreIncrease.wis,
        cha = abilityScoreIncrease.cha
    )

    fun realmGetDex(): Int {
        return dex
    }

    fun realmSetCon(con: Int) {
        this.con = con
    }

    fun realmGetCon(): Int {
        return con
    }

    fun realmGetIntelligence(): Int {
        return intelligence
    }

    fun realmGetStr(): Int {
        return str
    }

    fun realmGetCha(): Int {
        return cha
    }

    fun realmGetWis(): Int {
        return wis
    }

    fun realmSetDex(dex: Int) {
        this.dex = dex
    }

    fun realmSetIntelligence(intelligence: Int) {
        this.intelligence = intelligence
    }

    fun realmSetStr(str: Int) {
        this.str = str
    }

    fun realmSetWis(wis: Int) {
        this.wis = wis
    }

    fun realmSetCha(cha: Int) {
        this.cha = cha
    }

    /**
     * These wrappers read and write through the overrides above rather than the fields.
     */
    // Read as properties by the wizard
    val strValue @JvmName("strValueProperty") get() = str
    val dexValue @JvmName("dexValueProperty") get() = dex
    val conValue @JvmName("conValueProperty") get() = con
    val intelligenceValue @JvmName("intelligenceValueProperty") get() = intelligence
    val wisValue @JvmName("wisValueProperty") get() = wis
    val chaValue @JvmName("chaValueProperty") get() = cha
    val int get() = intelligence

    fun getStrValue(): Int {
        return realmGetStr()
    }

    fun getDexValue(): Int {
        return realmGetDex()
    }

    fun getConValue(): Int {
        return realmGetCon()
    }

    fun getIntelligenceValue(): Int {
        return realmGetIntelligence()
    }

    fun getWisValue(): Int {
        return realmGetWis()
    }

    fun getChaValue(): Int {
        return realmGetCha()
    }

    fun getStrString(): String {
        return realmGetStr().toString()
    }

    fun getDexString(): String {
        return realmGetDex().toString()
    }

    fun getConString(): String {
        return realmGetCon().toString()
    }

    fun getIntelligenceString(): String {
        return realmGetIntelligence().toString()
    }

    fun getWisString(): String {
        return realmGetWis().toString()
    }

    fun getChaString(): String {
        return realmGetCha().toString()
    }

    /**
     * These setters write through realmSet, so each change lands in the fields that
     * getRemainingPoints reads; on a managed object they need an open write transaction.
     */
    fun setStrPoints(newValue: Int) {
        realmSetStr(newValue)
    }

    fun setDexPoints(newValue: Int) {
        realmSetDex(newValue)
    }

    fun setConPoints(newValue: Int) {
        realmSetCon(newValue)
    }

    fun setIntelligencePoints(newValue: Int) {
        realmSetIntelligence(newValue)
    }

    fun setWisPoints(newValue: Int) {
        realmSetWis(newValue)
    }

    fun setChaPoints(newValue: Int) {
        realmSetCha(newValue)
    }

    /**
     * The result can go negative. With the all-zero defaults, each score falls outside 8..14, so
     * the six cost 54 and the result is 27 - 54 = -27. A spread of 15, 14, 13, 12, 10, 8 costs 9 +
     * 7 + 5 + 4 + 2 + 0 = 27 and leaves 0.
     */
    fun getRemainingPoints(): Int {
        val pointsLeft = 27
        val strValView = scoreCost(realmGetStr())
        val dexValView = scoreCost(realmGetDex())
        val conValView = scoreCost(realmGetCon())
        val intValView = scoreCost(realmGetIntelligence())
        val wisValView = scoreCost(realmGetWis())
        val chaValView = scoreCost(realmGetCha())

        return pointsLeft - strValView - dexValView - conValView - intValView -
                wisValView - chaValView
    }

    // Point-buy cost of a single score; anything outside 8..14 costs 9.
    private fun scoreCost(score: Int): Int {
        // Cost rises by one per point up to 13, then by two for 14, so raising 13 to 14 costs 2.
        return when(score) {
            8 -> 0
            9 -> 1
            10 -> 2
            11 -> 3
            12 -> 4
            13 -> 5
            14 -> 7
            else -> 9
        }
    }
}
