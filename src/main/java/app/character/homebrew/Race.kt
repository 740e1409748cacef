package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Character.Ability
import app.levelled.model.LevelledFeat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledSpell
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.n2_2
import java.util.UUID

open class Race(
    @Expose private var id: String = UUID.randomUUID().toString(),
    @Expose private var name: String = "",
    @Expose private var speed: RaceSpeed = RaceSpeed(),
    @Expose private var initialLevel: Int = 10,
    @Expose private var racialWeapon: RacialWeapon = RacialWeapon("Unarmed Strike"),
    @Expose private var traits: RealmList<LevelledFeat> = RealmList(),
    @Expose private var armorProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose private var weaponProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose private var skillProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose private var toolProficiencies: RealmList<LevelledProficiency> = RealmList(),
    @Expose private var languages: RealmList<LevelledProficiency> = RealmList(),
    @Expose private var spellcastingAbilityAbbreviated: String = Ability.STR.abbreviation,
    @Expose private var spells: RealmList<LevelledSpell> = RealmList(),
    @Expose private var abilityScores: AbilityScores = AbilityScores(),
    @Expose private var subraces: RealmList<RaceRealm> = RealmList()
) : RealmObject(), n2_2 {

    override fun A(): String {
        return this.spellcastingAbilityAbbreviated
    }

    /**
     * List setters replace the reference only. Entries of the previous list are not deleted here.
     */
    override fun B(armorProficiencies: RealmList<LevelledProficiency>) {
        this.armorProficiencies = armorProficiencies
    }

    override fun C(): RealmList<LevelledProficiency> {
        return this.weaponProficiencies
    }

    override fun C1(): RealmList<LevelledFeat> {
        return this.traits
    }

    override fun D(): RealmList<LevelledProficiency> {
        return this.armorProficiencies
    }

    override fun K7(subraces: RealmList<RaceRealm>) {
        this.subraces = subraces
    }

    override fun N1(racialWeapon: RacialWeapon) {
        this.racialWeapon = racialWeapon
    }

    override fun P8(): RealmList<RaceRealm> {
        return this.subraces
    }

    override fun U2(): AbilityScores {
        return this.abilityScores
    }

    override fun V0(abilityScores: AbilityScores) {
        this.abilityScores = abilityScores
    }

    override fun X(): Int {
        return this.initialLevel
    }

    override fun Y0(traits: RealmList<LevelledFeat>) {
        this.traits = traits
    }

    override fun a(): String {
        return this.id
    }

    override fun b(id: String) {
        this.id = id
    }

    override fun c(name: String) {
        this.name = name
    }

    override fun d(): String {
        return this.name
    }

    override fun g0(): RaceSpeed {
        return this.speed
    }

    override fun h0(initialLevel: Int) {
        this.initialLevel = initialLevel
    }

    override fun k(toolProficiencies: RealmList<LevelledProficiency>) {
        this.toolProficiencies = toolProficiencies
    }

    override fun l(): RealmList<LevelledProficiency> {
        return this.toolProficiencies
    }

    override fun l1(speed: RaceSpeed) {
        this.speed = speed
    }

    override fun o(): RealmList<LevelledProficiency> {
        return this.languages
    }

    override fun p(): RealmList<LevelledProficiency> {
        return this.skillProficiencies
    }

    override fun q(languages: RealmList<LevelledProficiency>) {
        this.languages = languages
    }

    override fun r(skillProficiencies: RealmList<LevelledProficiency>) {
        this.skillProficiencies = skillProficiencies
    }

    override fun r1(): RacialWeapon {
        return this.racialWeapon
    }

    override fun v(): RealmList<LevelledSpell> {
        return this.spells
    }

    override fun x(spells: RealmList<LevelledSpell>) {
        this.spells = spells
    }

    override fun y(weaponProficiencies: RealmList<LevelledProficiency>) {
        this.weaponProficiencies = weaponProficiencies
    }

    override fun z(spellcastingAbilityAbbreviated: String) {
        this.spellcastingAbilityAbbreviated = spellcastingAbilityAbbreviated
    }

    fun setSpellcastingAbility(abilityAbbreviation: String) {
        z(abilityAbbreviation)
    }

    fun getId(): String {
        return a()
    }

    fun getName(): String {
        return d()
    }

    fun setName(name: String) {
        c(name)
    }

    fun getSpeed(): RaceSpeed {
        return g0()
    }

    fun setSpeed(speed: RaceSpeed) {
        l1(speed)
    }

    fun getInitialLevel(): Int {
        return X()
    }

    fun setInitialLevel(initialLevel: Int) {
        h0(initialLevel)
    }

    fun getRacialWeapon(): RacialWeapon {
        return r1()
    }

    fun setRacialWeapon(racialWeapon: RacialWeapon) {
        N1(racialWeapon)
    }

    fun getTraits(): RealmList<LevelledFeat> {
        return C1()
    }

    fun getArmorProficiencies(): RealmList<LevelledProficiency> {
        return D()
    }

    fun getWeaponProficiencies(): RealmList<LevelledProficiency> {
        return C()
    }

    fun getSkillProficiencies(): RealmList<LevelledProficiency> {
        return p()
    }

    fun getToolProficiencies(): RealmList<LevelledProficiency> {
        return l()
    }

    fun getLanguages(): RealmList<LevelledProficiency> {
        return o()
    }

    fun getSpells(): RealmList<LevelledSpell> {
        return v()
    }

    fun getAbilityScores(): AbilityScores {
        return U2()
    }

    /**
     * Replaces the reference only. The previous AbilityScores stays in Realm unless deleted
     * separately.
     */
    fun setAbilityScores(abilityScores: AbilityScores) {
        V0(abilityScores)
    }

    fun getSpellcastingAbilityEnum(): Ability {
        // Any abbreviation that fromAbbreviation does not resolve yields INT rather than null.
        return Ability.fromAbbreviation(A()) ?: Ability.INT
    }

    fun getSubraces(): RealmList<RaceRealm> {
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
        // Subraces remove their own children through deleteAll rather than a plain
        // deleteFromRealm.
        ArrayList(P8()).forEach { it.deleteAll() }

        // Must stay last, after every getter above has been read.
        deleteFromRealm()
    }
}
