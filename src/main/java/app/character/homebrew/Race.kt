/*
 * Holds a homebrew race as a Realm object whose @Expose fields Gson serializes: name, speed,
 * starting level, a racial weapon, lists of traits, proficiencies, languages and spells, ability
 * scores and subraces. Each field has a realmGet/realmSet pair, and the public get/set wrappers
 * call those pairs rather than the fields. getSpellcastingAbilityEnum turns the stored
 * abbreviation back into an Ability, and getSubraceNames flattens the subraces into one line.
 * deleteAll tears down the whole object graph in Realm, children first and the race itself last,
 * and must run inside a write transaction.
 */
package app.character.homebrew

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import app.levelled.model.LevelledFeat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledSpell
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

/**
 * The default id is a fresh random UUID string, so each Race built without an id gets a distinct
 * one. Speed, racial weapon and ability scores default to new child objects, and the default
 * racial weapon is named Unarmed Strike.
 */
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

    /**
     * The abbreviation is private, so this getter and its setter are the only routes in and out;
     * callers that want the enum use getSpellcastingAbilityEnum.
     */
    fun realmGetSpellcastingAbilityAbbreviated(): String {
        return this.spellcastingAbilityAbbreviated
    }

    fun realmSetArmorProficiencies(armorProficiencies: RealmList<LevelledProficiency>) {
        this.armorProficiencies = armorProficiencies
    }

    fun realmGetWeaponProficiencies(): RealmList<LevelledProficiency> {
        return this.weaponProficiencies
    }

    fun realmGetTraits(): RealmList<LevelledFeat> {
        return this.traits
    }

    fun realmGetArmorProficiencies(): RealmList<LevelledProficiency> {
        return this.armorProficiencies
    }

    fun realmSetSubraces(subraces: RealmList<RaceRealm>) {
        this.subraces = subraces
    }

    fun realmSetRacialWeapon(racialWeapon: RacialWeapon) {
        this.racialWeapon = racialWeapon
    }

    fun realmGetSubraces(): RealmList<RaceRealm> {
        return this.subraces
    }

    fun realmGetAbilityScores(): AbilityScores {
        return this.abilityScores
    }

    fun realmSetAbilityScores(abilityScores: AbilityScores) {
        this.abilityScores = abilityScores
    }

    fun realmGetInitialLevel(): Int {
        return this.initialLevel
    }

    fun realmSetTraits(traits: RealmList<LevelledFeat>) {
        this.traits = traits
    }

    fun realmGetId(): String {
        return this.id
    }

    fun realmSetId(id: String) {
        this.id = id
    }

    fun realmSetName(name: String) {
        this.name = name
    }

    fun realmGetName(): String {
        return this.name
    }

    fun realmGetSpeed(): RaceSpeed {
        return this.speed
    }

    fun realmSetInitialLevel(initialLevel: Int) {
        this.initialLevel = initialLevel
    }

    fun realmSetToolProficiencies(toolProficiencies: RealmList<LevelledProficiency>) {
        this.toolProficiencies = toolProficiencies
    }

    fun realmGetToolProficiencies(): RealmList<LevelledProficiency> {
        return this.toolProficiencies
    }

    fun realmSetSpeed(speed: RaceSpeed) {
        this.speed = speed
    }

    fun realmGetLanguages(): RealmList<LevelledProficiency> {
        return this.languages
    }

    fun realmGetSkillProficiencies(): RealmList<LevelledProficiency> {
        return this.skillProficiencies
    }

    fun realmSetLanguages(languages: RealmList<LevelledProficiency>) {
        this.languages = languages
    }

    fun realmSetSkillProficiencies(skillProficiencies: RealmList<LevelledProficiency>) {
        this.skillProficiencies = skillProficiencies
    }

    fun realmGetRacialWeapon(): RacialWeapon {
        return this.racialWeapon
    }

    fun realmGetSpells(): RealmList<LevelledSpell> {
        return this.spells
    }

    fun realmSetSpells(spells: RealmList<LevelledSpell>) {
        this.spells = spells
    }

    fun realmSetWeaponProficiencies(weaponProficiencies: RealmList<LevelledProficiency>) {
        this.weaponProficiencies = weaponProficiencies
    }

    fun realmSetSpellcastingAbilityAbbreviated(spellcastingAbilityAbbreviated: String) {
        this.spellcastingAbilityAbbreviated = spellcastingAbilityAbbreviated
    }

    /**
     * Another name for traits that reads the field directly rather than through realmGetTraits.
     */
    val features get() = traits

    /**
     * Stores the given text as is, with no check that it is a known abbreviation; an unknown value
     * only surfaces later, through the INT fallback in getSpellcastingAbilityEnum.
     */
    fun setSpellcastingAbility(abilityAbbreviation: String) {
        realmSetSpellcastingAbilityAbbreviated(abilityAbbreviation)
    }

    @JvmName("readId") fun getId(): String {
        return realmGetId()
    }

    @JvmName("readName") fun getName(): String {
        return realmGetName()
    }

    @JvmName("writeName") fun setName(name: String) {
        realmSetName(name)
    }

    @JvmName("readSpeed") fun getSpeed(): RaceSpeed {
        return realmGetSpeed()
    }

    @JvmName("writeSpeed") fun setSpeed(speed: RaceSpeed) {
        realmSetSpeed(speed)
    }

    @JvmName("readInitialLevel") fun getInitialLevel(): Int {
        return realmGetInitialLevel()
    }

    @JvmName("writeInitialLevel") fun setInitialLevel(initialLevel: Int) {
        realmSetInitialLevel(initialLevel)
    }

    @JvmName("readRacialWeapon") fun getRacialWeapon(): RacialWeapon {
        return realmGetRacialWeapon()
    }

    @JvmName("writeRacialWeapon") fun setRacialWeapon(racialWeapon: RacialWeapon) {
        realmSetRacialWeapon(racialWeapon)
    }

    /**
     * The list getters return the race's own RealmList, not a copy, so adding or removing through
     * them changes the race's list.
     */
    @JvmName("readTraits") fun getTraits(): RealmList<LevelledFeat> {
        return realmGetTraits()
    }

    @JvmName("readArmorProficiencies") fun getArmorProficiencies(): RealmList<LevelledProficiency> {
        return realmGetArmorProficiencies()
    }

    @JvmName("readWeaponProficiencies") fun getWeaponProficiencies(): RealmList<LevelledProficiency> {
        return realmGetWeaponProficiencies()
    }

    @JvmName("readSkillProficiencies") fun getSkillProficiencies(): RealmList<LevelledProficiency> {
        return realmGetSkillProficiencies()
    }

    @JvmName("readToolProficiencies") fun getToolProficiencies(): RealmList<LevelledProficiency> {
        return realmGetToolProficiencies()
    }

    @JvmName("readLanguages") fun getLanguages(): RealmList<LevelledProficiency> {
        return realmGetLanguages()
    }

    @JvmName("readSpells") fun getSpells(): RealmList<LevelledSpell> {
        return realmGetSpells()
    }

    @JvmName("readAbilityScores") fun getAbilityScores(): AbilityScores {
        return realmGetAbilityScores()
    }

    @JvmName("writeAbilityScores") fun setAbilityScores(abilityScores: AbilityScores) {
        realmSetAbilityScores(abilityScores)
    }

    /**
     * Yields INT only when Ability.fromAbbreviation returns null for the stored text, even though
     * a new race stores the STR abbreviation by default.
     */
    fun getSpellcastingAbilityEnum(): Ability {
        return Ability.fromAbbreviation(realmGetSpellcastingAbilityAbbreviated()) ?: Ability.INT
    }

    @JvmName("readSubraces") fun getSubraces(): RealmList<RaceRealm> {
        return realmGetSubraces()
    }

    /**
     * Joins subrace names with a comma and a space, so subraces named A and B give "A, B".
     */
    fun getSubraceNames(): String {
        return realmGetSubraces().joinToString(separator = ", ") { it.name }
    }

    // Lists are copied first because deleting from Realm changes the live lists.
    fun deleteAll() {
        // Single child objects are deleted first, while they are still reachable through the
        // race's getters, which stop working once the race itself is deleted.
        realmGetSpeed().deleteFromRealm()
        realmGetRacialWeapon().deleteFromRealm()
        // A trait's feat, when not null, is removed through its own delete before the trait row
        // goes, so it is not left behind once the trait that referred to it is gone.
        ArrayList(realmGetTraits()).forEach {
            it.feat?.delete()
            it.deleteFromRealm()
        }
        ArrayList(realmGetArmorProficiencies()).forEach { it.deleteFromRealm() }
        ArrayList(realmGetWeaponProficiencies()).forEach { it.deleteFromRealm() }
        ArrayList(realmGetSkillProficiencies()).forEach { it.deleteFromRealm() }
        ArrayList(realmGetToolProficiencies()).forEach { it.deleteFromRealm() }
        ArrayList(realmGetLanguages()).forEach { it.deleteFromRealm() }
        ArrayList(realmGetSpells()).forEach { it.deleteFromRealm() }
        realmGetAbilityScores().deleteFromRealm()
        // Subraces remove their own children through deleteCascade rather than a plain
        // deleteFromRealm.
        ArrayList(realmGetSubraces()).forEach { it.deleteCascade() }

        // Self-deletion comes last because afterwards the race is no longer valid in Realm and its
        // getters throw, so none of the steps above could run after it.
        deleteFromRealm()
    }
}
