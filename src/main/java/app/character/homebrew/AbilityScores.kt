package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.AbilityScoreIncreaseModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * All scores default to 0, outside 8..14, so each costs 9 and a fresh instance reports 27 - 54 =
 * -27 remaining points.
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
     * Copies the six increase values one to one, with no range check.
     */
    constructor(abilityScoreIncrease: AbilityScoreIncreaseModel): this(
        str = abilityScoreIncrease.str,
        dex = abilityScoreIncrease.dex,
        con = abilityScoreIncrease.con,
        intelligence = abilityScoreIncrease.intelligence,
        wis = abilityScoreIncrease.wis,
        cha = abilityScoreIncrease.cha
    )

    fun A1(): Int {
        return dex
    }

    fun D6(con: Int) {
        this.con = con
    }

    fun F2(): Int {
        return con
    }

    fun G(): Int {
        return intelligence
    }

    fun K1(): Int {
        return str
    }

    fun O2(): Int {
        return cha
    }

    fun S1(): Int {
        return wis
    }

    fun X9(dex: Int) {
        this.dex = dex
    }

    fun d7(intelligence: Int) {
        this.intelligence = intelligence
    }

    fun ka(str: Int) {
        this.str = str
    }

    fun q3(wis: Int) {
        this.wis = wis
    }

    fun y6(cha: Int) {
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
        return K1()
    }

    fun getDexValue(): Int {
        return A1()
    }

    fun getConValue(): Int {
        return F2()
    }

    fun getIntelligenceValue(): Int {
        return G()
    }

    fun getWisValue(): Int {
        return S1()
    }

    fun getChaValue(): Int {
        return O2()
    }

    /**
     * Plain decimal text of the stored score, e.g. 15 becomes "15", with no sign or modifier.
     */
    fun getStrString(): String {
        return K1().toString()
    }

    fun getDexString(): String {
        return A1().toString()
    }

    fun getConString(): String {
        return F2().toString()
    }

    fun getIntelligenceString(): String {
        return G().toString()
    }

    fun getWisString(): String {
        return S1().toString()
    }

    fun getChaString(): String {
        return O2().toString()
    }

    fun setStrPoints(newValue: Int) {
        ka(newValue)
    }

    fun setDexPoints(newValue: Int) {
        X9(newValue)
    }

    fun setConPoints(newValue: Int) {
        D6(newValue)
    }

    fun setIntelligencePoints(newValue: Int) {
        d7(newValue)
    }

    fun setWisPoints(newValue: Int) {
        q3(newValue)
    }

    fun setChaPoints(newValue: Int) {
        y6(newValue)
    }

    /**
     * Point-buy balance: 27 minus each score's cost. All six at 8 leave 27. 15, 15, 15, 8, 8, 8
     * cost 9 + 9 + 9 and leave 0. The result can go negative: four 14s and two 8s cost 28 and
     * leave -1.
     */
    fun getRemainingPoints(): Int {
        val pointsLeft = 27
        val strValView = scoreCost(K1())
        val dexValView = scoreCost(A1())
        val conValView = scoreCost(F2())
        val intValView = scoreCost(G())
        val wisValView = scoreCost(S1())
        val chaValView = scoreCost(O2())

        return pointsLeft - strValView - dexValView - conValView - intValView -
                wisValView - chaValView
    }

    // Point-buy cost of a single score; anything outside 8..14 costs 9.
    private fun scoreCost(score: Int): Int {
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
