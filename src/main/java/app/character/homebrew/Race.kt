package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import app.levelled.model.LevelledFeat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledSpell
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class Race(
    @Expose var id: String = UUID.randomUUID().toString(),
    @Expose var name: String = "",
    @Expose var speed: RaceSpeed = RaceSpeed(),
    @Expose var initialLevel: Int = 10,
    @Expose var racialWeapon: RacialWeapon = RacialWeapon("Unarmed Strike"),
    @Expose var traits: RealmList<LevelledFeat> = RealmList(),
    @Expose var armorProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var weaponProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var skillProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var toolProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose var languages: RealmList<LevelledProficiency> = RealmList(),
    @Expose private var spellcastingAbilityAbbreviated: String = Ability.STR.abbreviation,
    @Expose var spells: RealmList<LevelledSpell> = RealmList(),
    @Expose var abilityScores: AbilityScores = AbilityScores(),
    @Expose var subraces: RealmList<RaceRealm> = RealmList()
) : RealmObject() {

    fun A(): String {
        return this.spellcastingAbilityAbbreviated
    }

    /**
     * List setters replace the reference only. Entries of the previous list are not deleted here.
     */
    fun B(armorProficiencies: RealmList<LevelledProficiency>) {
        this.armorProficiencies = armorProficiencies
    }

    fun C(): RealmList<LevelledProficiency> {
        return this.weaponProficiencies
    }

    fun C1(): RealmList<LevelledFeat> {
        return this.traits
    }

    fun D(): RealmList<LevelledProficiency> {
        return this.armorProficiencies
    }

    fun K7(subraces: RealmList<RaceRealm>) {
        this.subraces = subraces
    }

    fun N1(racialWeapon: RacialWeapon) {
        this.racialWeapon = racialWeapon
    }

    fun P8(): RealmList<RaceRealm> {
        return this.subraces
    }

    fun U2(): AbilityScores {
        return this.abilityScores
    }

    fun V0(abilityScores: AbilityScores) {
        this.abilityScores = abilityScores
    }

    fun X(): Int {
        return this.initialLevel
    }

    fun Y0(traits: RealmList<LevelledFeat>) {
        this.traits = traits
    }

    fun a(): String {
        return this.id
    }

    fun b(id: String) {
        this.id = id
    }

    fun c(name: String) {
        this.name = name
    }

    fun d(): String {
        return this.name
    }

    fun g0(): RaceSpeed {
        return this.speed
    }

    fun h0(initialLevel: Int) {
        this.initialLevel = initialLevel
    }

    fun k(toolProficiencies: RealmList<LevelledProficiency>) {
        this.toolProficiencies = toolProficiencies
    }

    fun l(): RealmList<LevelledProficiency> {
        return this.toolProficiencies
    }

    fun l1(speed: RaceSpeed) {
        this.speed = speed
    }

    fun o(): RealmList<LevelledProficiency> {
        return this.languages
    }

    fun p(): RealmList<LevelledProficiency> {
        return this.skillProficiencies
    }

    fun q(languages: RealmList<LevelledProficiency>) {
        this.languages = languages
    }

    fun r(skillProficiencies: RealmList<LevelledProficiency>) {
        this.skillProficiencies = skillProficiencies
    }

    fun r1(): RacialWeapon {
        return this.racialWeapon
    }

    fun v(): RealmList<LevelledSpell> {
        return this.spells
    }

    fun x(spells: RealmList<LevelledSpell>) {
        this.spells = spells
    }

    fun y(weaponProficiencies: RealmList<LevelledProficiency>) {
        this.weaponProficiencies = weaponProficiencies
    }

    fun z(spellcastingAbilityAbbreviated: String) {
        this.spellcastingAbilityAbbreviated = spellcastingAbilityAbbreviated
    }

    val features get() = traits

    fun setSpellcastingAbility(abilityAbbreviation: String) {
        z(abilityAbbreviation)
    }

    @JvmName("readId") fun getId(): String {
        return a()
    }

    @JvmName("readName") fun getName(): String {
        return d()
    }

    @JvmName("writeName") fun setName(name: String) {
        c(name)
    }

    @JvmName("readSpeed") fun getSpeed(): RaceSpeed {
        return g0()
    }

    @JvmName("writeSpeed") fun setSpeed(speed: RaceSpeed) {
        l1(speed)
    }

    @JvmName("readInitialLevel") fun getInitialLevel(): Int {
        return X()
    }

    @JvmName("writeInitialLevel") fun setInitialLevel(initialLevel: Int) {
        h0(initialLevel)
    }

    @JvmName("readRacialWeapon") fun getRacialWeapon(): RacialWeapon {
        return r1()
    }

    @JvmName("writeRacialWeapon") fun setRacialWeapon(racialWeapon: RacialWeapon) {
        N1(racialWeapon)
    }

    @JvmName("readTraits") fun getTraits(): RealmList<LevelledFeat> {
        return C1()
    }

    @JvmName("readArmorProficiencies") fun getArmorProficiencies(): RealmList<LevelledProficiency> {
        return D()
    }

    @JvmName("readWeaponProficiencies") fun getWeaponProficiencies(): RealmList<LevelledProficiency> {
        return C()
    }

    @JvmName("readSkillProficiencies") fun getSkillProficiencies(): RealmList<LevelledProficiency> {
        return p()
    }

    @JvmName("readToolProficiencies") fun getToolProficiencies(): RealmList<LevelledProficiency> {
        return l()
    }

    @JvmName("readLanguages") fun getLanguages(): RealmList<LevelledProficiency> {
        return o()
    }

    @JvmName("readSpells") fun getSpells(): RealmList<LevelledSpell> {
        return v()
    }

    @JvmName("readAbilityScores") fun getAbilityScores(): AbilityScores {
        return U2()
    }

    /**
     * Replaces the reference only. The previous AbilityScores stays in Realm unless deleted
     * separately.
     */
    @JvmName("writeAbilityScores") fun setAbilityScores(abilityScores: AbilityScores) {
        V0(abilityScores)
    }

    fun getSpellcastingAbilityEnum(): Ability {
        // Any abbreviation that fromAbbreviation does not resolve yields INT rather than null.
        return Ability.fromAbbreviation(A()) ?: Ability.INT
    }

    @JvmName("readSubraces") fun getSubraces(): RealmList<RaceRealm> {
        return P8()
    }

    fun getSubraceNames(): String {
        // Subrace names joined with ", ", e.g. "A, B". An empty list gives an empty string.
        return P8().joinToString(separator = ", ") { it.name }
    }

    // Lists are copied first because deleting from Realm changes the live lists.
    fun deleteAll() {
        // Children go first because this object's getters can no longer be read once it is
        // deleted. The whole method needs an open Realm write transaction.
        g0().deleteFromRealm()
        r1().deleteFromRealm()
        ArrayList(C1()).forEach {
            // A trait's feat is removed before the trait itself and is skipped when null.
            it.feat?.delete()
            it.deleteFromRealm()
        }
        ArrayList(D()).forEach { it.deleteFromRealm() }
        ArrayList(C()).forEach { it.deleteFromRealm() }
        ArrayList(p()).forEach { it.deleteFromRealm() }
        ArrayList(l()).forEach { it.deleteFromRealm() }
        ArrayList(o()).forEach { it.deleteFromRealm() }
        ArrayList(v()).forEach { it.deleteFromRealm() }
        U2().deleteFromRealm()
        // Subraces remove their own children through deleteCascade rather than a plain
        // deleteFromRealm.
        ArrayList(P8()).forEach { it.deleteCascade() }

        // Must stay last, after every getter above has been read.
        deleteFromRealm()
    }
}
