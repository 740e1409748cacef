/*
 * Holds the status card of either a character or its companion, built by one of two constructors
 * that read the sheet or the companion record. Editing runs in two phases: an edit… call raises
 * one private flag and refreshes the view, the up and down buttons change the shown value in
 * place, and update() clears every flag and returns a copy marked UPDATE. Because copy() passes on
 * only constructor parameters, carry() hands the body state (jobLevels, the armor flag and the
 * rest flags) to every returned copy. The rest methods change hp and hit dice in place, close the
 * sheet and return such a copy. hitDice holds the dice picked in the rest sheet, capped by the
 * counts left when the model was built.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.content.Context
import android.view.View
import app.diceroller.DiceRollerSettings
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * The status card of the character or its companion: HP, temporary HP, AC, passive perception,
 * initiative, proficiency bonus, speeds and hit dice. Each value can be edited after a long press
 * on it; every "…Mods" value is the part of the shown value that comes from the rules, so the
 * repository stores only what the user changed. Short and long rests are prepared here.
 */
data class StatusModel(
    var name: String? = null,
    var hp: Int = 1,
    var maxHp: Int = 1,
    var tempHp: Int = 0,
    var armor: Int = 10,
    val acMods: Int = 0,
    var initiative: Int = 0,
    val initiativeMods: Int = 0,
    var speed: Int = 30,
    val speedMod: Int = 0,
    var flySpeed: Int = 0,
    val speedModFly: Int = 0,
    var swimSpeed: Int = 0,
    val speedModSwim: Int = 0,
    var climbSpeed: Int = 0,
    val speedModClimb: Int = 0,
    var burrowSpeed: Int = 0,
    val speedModBurrow: Int = 0,
    var passiveWisdom: Int = 10,
    val passiveWisdomMods: Int = 0,
    var proficiencyBonus: Int = 2,
    val originalProficiency: Int = 2,
    val dice: LinkedHashMap<Die, Int> = linkedMapOf(),
    val jobDices: List<Die> = emptyList(),
    val conModifier: Int = 0,
    val isCompanion: Boolean = false,
    val isPlaceholder: Boolean = false,
    val companionId: Long? = null,
    val avatar: AvatarModel? = null,
    val restoredSpellSlots: SpellSlotsModel = SpellSlotsModel(),
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * Each …Mods value is the shown value minus the sheet's stored modifier; for example
     * armorClass 16 with baseAc 14 gives acMods 2.
     */
    constructor(character: CharacterSheet) : this(
        name = character.name,
        hp = character.hp,
        maxHp = character.maxHitPoints,
        tempHp = character.tempHp,
        armor = character.armorClass,
        acMods = character.armorClass - character.baseAc,
        initiative = character.initiative,
        initiativeMods = character.initiative - character.initiativeModifier,
        speed = character.walkingSpeed,
        speedMod = character.walkingSpeed - character.speedModifier,
        flySpeed = character.flyingSpeed,
        speedModFly = character.flyingSpeed - character.flySpeedModifier,
        swimSpeed = character.swimmingSpeed,
        speedModSwim = character.swimmingSpeed - character.swimSpeedModifier,
        climbSpeed = character.climbingSpeed,
        speedModClimb = character.climbingSpeed - character.climbSpeedModifier,
        burrowSpeed = character.burrowingSpeed,
        speedModBurrow = character.burrowingSpeed - character.burrowSpeedModifier,
        passiveWisdom = character.passivePerception,
        passiveWisdomMods = character.passivePerception - character.passivePerceptionModifier,
        proficiencyBonus = character.proficiency,
        originalProficiency = character.proficiency - character.proficiencyModifier,
        dice = LinkedHashMap<Die, Int>().apply {
            // Sums the remaining hit dice per die kind over all classes, and a class whose job
            // lookup fails counts as d8. For example, two d10 classes with 3 and 2 dice give D10 →
            // 5. The map keeps first-seen order, which selectNextDice and the long rest walk
            // through.
            character.jobs.forEach { job ->
                val die = job.findJob()?.hitDiceType ?: Die.D8
                put(die, (get(die) ?: 0) + job.dice)
            }
        },
        jobDices = character.jobs.map { it.findJob()?.hitDiceType ?: Die.D8 },
        conModifier = character.constitution.modifier,
        avatar = AvatarModel(character),
        restoredSpellSlots = SpellSlotsModel().apply { setSlots(character) },
        colorScheme = character.equippedColorScheme
    ) {
        // A secondary constructor body runs after all property initializers, so this assignment
        // replaces the emptyMap default below. The companion constructor leaves jobLevels empty.
        jobLevels = character.jobs.groupBy { it.findJob()?.hitDiceType ?: Die.D8 }.mapValues { (_, jobs) -> jobs.sumOf { it.level } }
    }

    /**
     * The companion's card; without a companion it is the placeholder that invites to add one.
     */
    constructor(companion: CharacterCompanion?, colorScheme: CosmeticTheme) : this(
        name = companion?.name,
        hp = companion?.currentHp ?: 0,
        maxHp = companion?.maxHp ?: 0,
        armor = companion?.ac ?: 10,
        acMods = 0,
        initiative = (companion?.initiative ?: 0),
        initiativeMods = (companion?.initiative ?: 0) - (companion?.initiativeModifier ?: 0),
        speed = companion?.speed ?: 0,
        passiveWisdom = companion?.passivePerception ?: 10,
        passiveWisdomMods = (companion?.passivePerception ?: 10) - (companion?.passivePerceptionModifier ?: 0),
        proficiencyBonus = companion?.proficiency ?: 2,
        originalProficiency = companion?.proficiency ?: 2,
        dice = linkedMapOf((Die.fromFormatted(companion?.diceFormatted ?: "") ?: Die.D8) to (companion?.diceAmount ?: 0)),
        isCompanion = true,
        isPlaceholder = companion == null,
        companionId = companion?.monsterId,
        colorScheme = colorScheme
    )

    /**
     * Levels per hit die, the most hit dice of that kind the character can have; empty for a
     * companion, whose hit dice have no such limit.
     */
    var jobLevels: Map<Die, Int> = emptyMap()
    /**
     * Set by the armor buttons and passed on by carry().
     */
    var hasModifiedArmor = false
    /**
     * The two rest flags are set only by the rest methods and travel with every copy through
     * carry().
     */
    var didLongRest = false
    var didShortRest = false
    /**
     * Seeded from the name at construction and reset again by editName().
     */
    var edittedName: String = name ?: ""

    /**
     * The hit dice picked for a short rest, at most the ones left of each kind.
     */
    val hitDice: DiceRollerSettings = DiceRollerSettings(colorScheme = colorScheme).apply {
        // The maxima come from the dice counts at construction; later changes to dice do not move
        // these limits.
        setMaxD4(dice[Die.D4] ?: 0)
        setMaxD6(dice[Die.D6] ?: 0)
        setMaxD8(dice[Die.D8] ?: 0)
        setMaxD10(dice[Die.D10] ?: 0)
        setMaxD12(dice[Die.D12] ?: 0)
        setMaxD20(dice[Die.D20] ?: 0)
    }

    /**
     * Raised one at a time by the edit… methods and cleared together only by update().
     */
    private var isNameEditable = false
    private var isArmorEditable = false
    private var isPassivePerceptionEditable = false
    private var isInitiativeEditable = false
    private var isProficiencyEditable = false
    private var isSpeedEditable = false
    private var isHitDiceEditable = false
    /**
     * speedIndex runs 0 to 4 over speedNames; diceIndex indexes the key order of dice.
     */
    private var speedIndex = 0
    private var diceIndex = 0

    fun isNameEditable() = isNameEditable
    fun isArmorEditable() = isArmorEditable
    fun isPassivePerceptionEditable() = isPassivePerceptionEditable
    fun isInitiativeEditable() = isInitiativeEditable
    fun isProficiencyEditable() = isProficiencyEditable
    fun isSpeedEditable() = isSpeedEditable
    fun isHitDiceEditable() = isHitDiceEditable

    /**
     * True while any value is in edit mode.
     */
    override fun isEditable(): Boolean = isNameEditable || isArmorEditable || isPassivePerceptionEditable ||
            isInitiativeEditable || isProficiencyEditable || isSpeedEditable || isHitDiceEditable

    // The name and temporary HP row belongs to a creature, not to the empty companion slot.
    val shouldShowName: Boolean get() = !isPlaceholder

    /**
     * For example 3 gives "+3", 0 gives "+0" and -1 gives "-1".
     */
    private fun signed(value: Int) = if (value >= 0) "+$value" else "$value"

    fun showHp(): String = hp.toString()
    fun showOutOfMaxHp(): String = "/ $maxHp"
    fun showTempHp(): String = "+$tempHp"
    /**
     * The temporary HP badge appears only when it is above zero.
     */
    fun shouldShowTempHp(): Boolean = tempHp > 0
    fun showArmor(): String = armor.toString()
    fun showPassiveWisdom(): String = passiveWisdom.toString()
    fun showInitiative(): String = signed(initiative)
    fun showProficiencyBonus(): String = signed(proficiencyBonus)

    /**
     * The order must match the indexes of speedAt and setSpeedAt.
     */
    private val speedNames = listOf("Speed", "Fly", "Swim", "Climb", "Burrow")

    /**
     * Any index outside 1..4 falls back to walking speed.
     */
    private fun speedAt(index: Int) = when (index) {
        1 -> flySpeed
        2 -> swimSpeed
        3 -> climbSpeed
        4 -> burrowSpeed
        else -> speed
    }

    private fun setSpeedAt(index: Int, value: Int) {
        when (index) {
            1 -> flySpeed = value
            2 -> swimSpeed = value
            3 -> climbSpeed = value
            4 -> burrowSpeed = value
            else -> speed = value
        }
    }

    fun showSpeed(): String = "${speedAt(speedIndex)} ft"
    fun showSpeedType(context: Context): String = speedNames[speedIndex]

    /**
     * Shows the next speed the creature has; walking speed is always among them.
     */
    fun iterateSpeeds(context: Context) {
        // Advances with wraparound and skips speeds of 0 unless speed is being edited; index 0
        // always stops the loop, so it ends. With walk 30, fly 0 and swim 30, one call from 0
        // skips fly and lands on swim. While editing, every speed is visited so a 0 speed can be
        // raised.
        do {
            speedIndex = (speedIndex + 1) % speedNames.size
        } while (speedIndex != 0 && speedAt(speedIndex) == 0 && !isSpeedEditable)
        notifyChange()
    }

    /**
     * Null when dice is empty; the display then shows an empty die and "0".
     */
    private val selectedDie: Die? get() = dice.keys.toList().getOrNull(diceIndex)

    fun showHitDice(): String = selectedDie?.formatted ?: ""
    fun showDiceNum(): String = selectedDie?.let { (dice[it] ?: 0).toString() } ?: "0"

    fun selectNextDice() {
        // The guard avoids a modulo by zero when there are no dice.
        if (dice.isNotEmpty()) diceIndex = (diceIndex + 1) % dice.size
        notifyChange()
    }

    /**
     * The HP buttons change only temporary HP, and hpDown stops at 0.
     */
    fun hpUp() {
        tempHp++
        notifyChange()
    }

    fun hpDown() {
        if (tempHp > 0) tempHp--
        notifyChange()
    }

    /**
     * Speed moves in steps of 5 and never drops below 0; the other values have no bounds.
     */
    fun armorUp() { armor++; hasModifiedArmor = true; notifyChange() }
    fun armorDown() { armor--; hasModifiedArmor = true; notifyChange() }
    fun passivePerceptionUp() { passiveWisdom++; notifyChange() }
    fun passivePerceptionDown() { passiveWisdom--; notifyChange() }
    fun initiativeUp() { initiative++; notifyChange() }
    fun initiativeDown() { initiative--; notifyChange() }
    fun proficiencyUp() { proficiencyBonus++; notifyChange() }
    fun proficiencyDown() { proficiencyBonus--; notifyChange() }
    fun speedUp() { setSpeedAt(speedIndex, speedAt(speedIndex) + 5); notifyChange() }
    fun speedDown() { setSpeedAt(speedIndex, maxOf(0, speedAt(speedIndex) - 5)); notifyChange() }

    /**
     * Hit dice left of the shown kind: never below 0 nor above the levels of its classes.
     */
    fun hitDiceUp() {
        // Caps the count at the levels for that die kind, for example a D8 with 3 levels and 3
        // left stays at 3. A companion has no entry, so Int.MAX_VALUE leaves it uncapped.
        selectedDie?.let { die -> dice[die] = minOf(jobLevels[die] ?: Int.MAX_VALUE, (dice[die] ?: 0) + 1) }
        notifyChange()
    }

    fun hitDiceDown() {
        selectedDie?.let { die -> dice[die] = maxOf(0, (dice[die] ?: 0) - 1) }
        notifyChange()
    }

    /**
     * Runs the setter, refreshes the view and always returns true, the value a long-click handler
     * returns to report the click as consumed.
     */
    private fun edit(setter: () -> Unit): Boolean {
        setter()
        notifyChange()
        return true
    }

    fun editName() = edit { edittedName = name ?: ""; isNameEditable = true }
    fun editArmor() = edit { isArmorEditable = true }
    fun editPassivePerception() = edit { isPassivePerceptionEditable = true }
    fun editInitiative() = edit { isInitiativeEditable = true }
    fun editProficiency() = edit { isProficiencyEditable = true }
    fun editSpeed() = edit { isSpeedEditable = true }
    fun editHitDice() = edit { isHitDiceEditable = true }

    fun doNothing() {}

    /**
     * Ends editing and returns the values to save.
     */
    fun update(): StatusModel {
        // A blank edit keeps the old name; otherwise the edit is stored trimmed.
        if (isNameEditable && edittedName.isNotBlank()) name = edittedName.trim()
        isNameEditable = false
        isArmorEditable = false
        isPassivePerceptionEditable = false
        isInitiativeEditable = false
        isProficiencyEditable = false
        isSpeedEditable = false
        isHitDiceEditable = false
        notifyChange()
        // The copy takes the values changed in place; carry() adds the body state that copy()
        // leaves out.
        return carry(copy()).apply { action = Action.UPDATE }
    }

    private fun carry(model: StatusModel): StatusModel = model.also {
        it.hasModifiedArmor = hasModifiedArmor
        it.didLongRest = didLongRest
        it.didShortRest = didShortRest
        it.jobLevels = jobLevels
    }

    /**
     * Gives the menu copy its own dice map, so later changes to that copy's dice leave this
     * model's map alone.
     */
    fun menu(): StatusModel = carry(copy(dice = LinkedHashMap(dice))).apply { action = Action.CONTEXT_MENU }

    fun showEditHp(): BaseModel = HpModel(hp, tempHp, maxHp, isCompanion, colorScheme)

    fun showEditMaxHp(): BaseModel = MaxHpModel(maxHp, isCompanion = isCompanion, spellMod = colorScheme)

    /**
     * Returns false when there is no avatar, as with a companion; otherwise it sends the avatar's
     * toggled model to the handler.
     */
    fun toggleInspiration(view: View, handler: ViewClickHandler?): Boolean {
        val avatar = avatar ?: return false
        handler?.onClick(view, avatar.toggleInspiration())
        return true
    }

    fun rollInitiative(handler: ViewClickHandler?): BaseModel =
        CheckRollModel("Initiative", initiative, colorScheme = colorScheme)

    /**
     * Spends the hit dice picked in the sheet: each heals its roll plus the Constitution modifier.
     */
    fun shortRestAndDismiss(sheet: BottomSheetDialog): StatusModel {
        // Pairs each die kind with the count picked in the rest sheet.
        val spent = listOf(Die.D4 to hitDice.D4, Die.D6 to hitDice.D6, Die.D8 to hitDice.D8,
            Die.D10 to hitDice.D10, Die.D12 to hitDice.D12, Die.D20 to hitDice.D20)
        // Every spent die adds the Constitution modifier once; for example two d8 rolling 5 and 3
        // with a modifier of +2 heal 8 + 4 = 12.
        val healed = hitDice.rollTotal() + conModifier * spent.sumOf { it.second }
        // Takes the spent dice off what is left, never below 0.
        spent.forEach { (die, amount) -> if (amount > 0) dice[die] = maxOf(0, (dice[die] ?: 0) - amount) }
        // A negative total heals nothing, and HP stops at maxHp; hp 10 of 20 plus 12 gives 20.
        hp = minOf(maxHp, hp + maxOf(0, healed))
        didShortRest = true
        sheet.dismiss()
        return carry(copy()).apply { action = Action.UPDATE }
    }

    /**
     * Full HP, no temporary HP, and half of the hit dice (at least one) come back.
     */
    fun longRestAndDismiss(sheet: BottomSheetDialog): StatusModel {
        hp = maxHp
        tempHp = 0
        // Half the total class levels, rounded down and at least 1; for example 5 levels of d10
        // plus 2 of d8 give 7 / 2 = 3. A companion, with no levels, regains 1.
        var regained = maxOf(1, jobLevels.values.sum() / 2)
        dice.keys.toList().forEach { die ->
            val max = jobLevels[die] ?: Int.MAX_VALUE
            // Fills each die kind in map order up to its level cap and passes the rest on. With
            // D10 at 4 of 5 and D8 at 0 of 2, D10 gets 1 and D8 gets the remaining 2.
            val back = minOf(regained, max - (dice[die] ?: 0)).coerceAtLeast(0)
            dice[die] = (dice[die] ?: 0) + back
            regained -= back
        }
        didLongRest = true
        sheet.dismiss()
        return carry(copy()).apply { action = Action.UPDATE }
    }

    fun removeTitle(sheet: BottomSheetDialog): String = sheet.context.getString(R.string.remove_companion_title, name ?: "")

    fun removeSubtitle(sheet: BottomSheetDialog): String = sheet.context.getString(R.string.remove_companion_message)

    /**
     * Closes the sheet and returns a copy marked DELETE.
     */
    fun removeAndDismiss(sheet: BottomSheetDialog): StatusModel {
        sheet.dismiss()
        return carry(copy()).apply { action = Action.DELETE }
    }

    /**
     * A list holds one card for the character and one for the companion, so isCompanion alone
     * identifies a card.
     */
    override fun isSameAs(model: BaseModel): Boolean = model is StatusModel && model.isCompanion == isCompanion
}
