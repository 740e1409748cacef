package com.alrero.ddencountergenerator.charactersheet.data.model.character

import app.character.homebrew.AbilityScores
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterCompanionModel
import io.realm.RealmObject
import java.util.UUID

/**
 * Realm-persisted companion. Defaults give a 1/1 HP creature with AC 10, speed 5, proficiency 1
 * and one D4.
 */
open class CharacterCompanion : RealmObject {
    /**
     * Every new instance, including one built by the empty constructor, starts with a random UUID.
     * Constructors that take an id overwrite it.
     */
    private var id = UUID.randomUUID().toString()
    private var monsterId = 0L
    private var name: String = ""
    private var currentHp = 1
    private var maxHp = 1
    private var ac = 10
    private var speed = 5
    private var abilityScore = AbilityScores()
    private var proficiency = 1
    private var initiativeModifier = 0
    private var passivePerceptionModifier = 0
    /**
     * Dice are kept as a formatted die string plus a separate count, e.g. the default is amount 1
     * of D4.
     */
    private var diceFormatted = Die.D4.formatted

    private var diceAmount = 1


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
        this.id = characterCompanionModel.getId()
        this.monsterId = characterCompanionModel.getMonsterId()
        this.name = characterCompanionModel.getName()
        this.currentHp = characterCompanionModel.getCurrentHp()
        this.maxHp = characterCompanionModel.getMaxHp()
        this.ac = characterCompanionModel.getAc()
        this.speed = characterCompanionModel.speed
        // Builds a new AbilityScores from the model's scores instead of assigning the model's
        // value directly.
        this.abilityScore = AbilityScores(characterCompanionModel.getAbilityScore())
        this.proficiency = characterCompanionModel.getProficiency()
        this.initiativeModifier = characterCompanionModel.getInitiativeModifier()
        this.passivePerceptionModifier = characterCompanionModel.getPassivePerceptionModifier()
        this.diceFormatted = characterCompanionModel.getDiceFormatted()
        this.diceAmount = characterCompanionModel.getDiceAmount()
    }

    fun getAbilityScore() =
        this.abilityScore

    fun getAc() =
        this.ac

    fun getCurrentHp() =
        this.currentHp

    fun getDiceAmount() =
        this.diceAmount

    fun getDiceFormatted() =
        this.diceFormatted

    fun getId() =
        this.id

    fun getInitiativeModifier() =
        this.initiativeModifier

    /**
     * The stored modifier is added on top of the value Ability derives from the dexterity score.
     * E.g. Ability value 2 with modifier 1 gives 3.
     */
    fun getInitiative() =
        initiativeModifier + Ability(abilityScore.dexValue).getValue()

    fun getMaxHp() =
        this.maxHp

    fun getMonsterId() =
        this.monsterId

    fun getName() =
        this.name

    fun getPassivePerceptionModifier() =
        this.passivePerceptionModifier

    /**
     * This is the total of the extra modifier plus the base. E.g. wisdom Ability value 3 and
     * modifier 2 give 2 + 10 + 3 = 15.
     */
    fun getPassivePerception() =
        passivePerceptionModifier + getBasePassivePerception()

    /**
     * The base excludes passivePerceptionModifier, so it can be shown apart from the total.
     */
    fun getBasePassivePerception() =
        10 + Ability(abilityScore.wisValue).getValue()

    fun getProficiency() =
        this.proficiency

    fun getSpeed() =
        this.speed

    fun setAc(ac: Int) {
        this.ac = ac
    }

    /**
     * Stored as given. It is not limited to maxHp or checked for being below zero.
     */
    fun setCurrentHp(currentHp: Int) {
        this.currentHp = currentHp
    }

    fun setDiceAmount(diceAmount: Int) {
        this.diceAmount = diceAmount
    }

    fun setInitiativeModifier(initiativeModifier: Int) {
        this.initiativeModifier = initiativeModifier
    }

    fun setMaxHp(maxHp: Int) {
        this.maxHp = maxHp
    }

    fun setMonsterId(monsterId: Long) {
        this.monsterId = monsterId
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setPassivePerceptionModifier(passivePerceptionModifier: Int) {
        this.passivePerceptionModifier = passivePerceptionModifier
    }

    fun setProficiency(proficiency: Int) {
        this.proficiency = proficiency
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
    }
}
