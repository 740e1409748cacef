/*
 * Stores a companion creature's stats (hit points, armor class, speed, ability scores, modifiers
 * and dice settings) as a Realm object. Instances are created empty for Realm, from explicit
 * values with defaults, or copied from a CharacterCompanionModel, which keeps the model's id
 * instead of generating a new one. Initiative and passive perception are not stored but recomputed
 * on each read from the stored ability scores plus their modifiers. The readX/writeX functions
 * expose the fields under JVM names that avoid clashing with the accessors Kotlin generates for
 * the properties.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import app.character.homebrew.AbilityScores
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterCompanionModel
import io.realm.RealmObject
import java.util.UUID

/**
 * Declared open because Realm builds subclasses of model classes; the no-argument constructor is
 * also required by Realm.
 */
open class CharacterCompanion : RealmObject {
    /**
     * A fresh random UUID string per instance unless a constructor overwrites it.
     */
    var id = UUID.randomUUID().toString()
    var monsterId = 0L
    var name: String = ""
    var currentHp = 1
    var maxHp = 1
    var ac = 10
    var speed = 5
    var abilityScore = AbilityScores()
    var proficiency = 1
    var initiativeModifier = 0
    var passivePerceptionModifier = 0
    /**
     * Defaults to the text form of Die.D4; stored as a string rather than as the Die value.
     */
    var diceFormatted = Die.D4.formatted

    var diceAmount = 1


    constructor()

    constructor(
        id: String = UUID.randomUUID().toString(),
        monsterId: Long = 0L,
        name: String = "",
        currentHp: Int = 1,
        maxHp: Int = 1,
        ac: Int = 10,
        speed: Int = 5,
        abilityScore: AbilityScores = AbilityScores(),
        proficiency: Int = 1,
        initiativeModifier: Int = 0,
        passivePerceptionModifier: Int = 0,
        diceFormatted: String = Die.D4.formatted,
        diceAmount: Int = 1
    ) {
        this.id = id
        this.monsterId = monsterId
        this.name = name
        this.currentHp = currentHp
        this.maxHp = maxHp
        this.ac = ac
        this.speed = speed
        this.abilityScore = abilityScore
        this.proficiency = proficiency
        this.initiativeModifier = initiativeModifier
        this.passivePerceptionModifier = passivePerceptionModifier
        this.diceFormatted = diceFormatted
        this.diceAmount = diceAmount
    }

    constructor(characterCompanionModel: CharacterCompanionModel) {
        this.id = characterCompanionModel.id
        this.monsterId = characterCompanionModel.monsterId
        this.name = characterCompanionModel.name
        this.currentHp = characterCompanionModel.currentHp
        this.maxHp = characterCompanionModel.maxHp
        this.ac = characterCompanionModel.ac
        this.speed = characterCompanionModel.speed
        // Passes the model's scores through the AbilityScores constructor instead of assigning
        // them directly.
        this.abilityScore = AbilityScores(characterCompanionModel.abilityScore)
        this.proficiency = characterCompanionModel.proficiency
        this.initiativeModifier = characterCompanionModel.initiativeModifier
        this.passivePerceptionModifier = characterCompanionModel.passivePerceptionModifier
        this.diceFormatted = characterCompanionModel.diceFormatted
        this.diceAmount = characterCompanionModel.diceAmount
    }

    @JvmName("readAbilityScore") fun getAbilityScore() =
        this.abilityScore

    @JvmName("readAc") fun getAc() =
        this.ac

    @JvmName("readCurrentHp") fun getCurrentHp() =
        this.currentHp

    @JvmName("readDiceAmount") fun getDiceAmount() =
        this.diceAmount

    @JvmName("readDiceFormatted") fun getDiceFormatted() =
        this.diceFormatted

    @JvmName("readId") fun getId() =
        this.id

    @JvmName("readInitiativeModifier") fun getInitiativeModifier() =
        this.initiativeModifier

    /**
     * Alias of abilityScore for callers using the plural name.
     */
    val abilityScores get() = abilityScore

    /**
     * Adds the stored modifier to the value Ability derives from the dexterity score; e.g. a
     * modifier of 1 and an Ability value of 2 give 3.
     */
    val initiative get() =
        initiativeModifier + Ability(abilityScore.getDexValue()).getValue()

    @JvmName("readMaxHp") fun getMaxHp() =
        this.maxHp

    @JvmName("readMonsterId") fun getMonsterId() =
        this.monsterId

    @JvmName("readName") fun getName() =
        this.name

    @JvmName("readPassivePerceptionModifier") fun getPassivePerceptionModifier() =
        this.passivePerceptionModifier

    /**
     * Recomputed on each read; e.g. a modifier of 2 plus a base of 13 gives 15.
     */
    val passivePerception get() =
        passivePerceptionModifier + basePassivePerception

    /**
     * Starts from 10 and adds the value Ability derives from the wisdom score, so an Ability value
     * of 3 gives 13.
     */
    val basePassivePerception get() =
        10 + Ability(abilityScore.getWisValue()).getValue()

    @JvmName("readProficiency") fun getProficiency() =
        this.proficiency

    @JvmName("readSpeed") fun getSpeed() =
        this.speed

    /**
     * Setters assign the value as given, with no range checks between fields such as currentHp and
     * maxHp.
     */
    @JvmName("writeAc") fun setAc(ac: Int) {
        this.ac = ac
    }

    @JvmName("writeCurrentHp") fun setCurrentHp(currentHp: Int) {
        this.currentHp = currentHp
    }

    @JvmName("writeDiceAmount") fun setDiceAmount(diceAmount: Int) {
        this.diceAmount = diceAmount
    }

    @JvmName("writeInitiativeModifier") fun setInitiativeModifier(initiativeModifier: Int) {
        this.initiativeModifier = initiativeModifier
    }

    @JvmName("writeMaxHp") fun setMaxHp(maxHp: Int) {
        this.maxHp = maxHp
    }

    @JvmName("writeMonsterId") fun setMonsterId(monsterId: Long) {
        this.monsterId = monsterId
    }

    @JvmName("writeName") fun setName(name: String) {
        this.name = name
    }

    @JvmName("writePassivePerceptionModifier") fun setPassivePerceptionModifier(passivePerceptionModifier: Int) {
        this.passivePerceptionModifier = passivePerceptionModifier
    }

    @JvmName("writeProficiency") fun setProficiency(proficiency: Int) {
        this.proficiency = proficiency
    }

    @JvmName("writeSpeed") fun setSpeed(speed: Int) {
        this.speed = speed
    }
}
