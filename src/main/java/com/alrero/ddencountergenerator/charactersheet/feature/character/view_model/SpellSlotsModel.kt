/*
 * Holds a character's nine spell-slot counts as an observable view model that the UI reads as
 * strings and changes one level at a time, with every change followed by notifyChange. setSlots
 * fills the counts in three additive passes: a fixed table keyed on the summed caster level, then
 * each job without a caster type, then the character's bonus slots. Because each pass adds rather
 * than assigns, resetSlots must run first, as resetAndDismiss does. cast, edit, update, menu and
 * longEdit move the inherited action between EDIT, VIEW, CONTEXT_MENU and UPDATE, and cast and
 * update return copies tagged UPDATE.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.SpellSlots
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.annotations.Expose
import java.lang.ref.WeakReference
import ui.contract.BaseModel

data class SpellSlotsModel(
    @Expose var first: Int = 0,
    @Expose var second: Int = 0,
    @Expose var third: Int = 0,
    @Expose var fourth: Int = 0,
    @Expose var fifth: Int = 0,
    @Expose var sixth: Int = 0,
    @Expose var seventh: Int = 0,
    @Expose var eighth: Int = 0,
    @Expose var ninth: Int = 0,
    var isPactMagic: Boolean = false,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {
    /**
     * Held weakly and read only by resetAndDismiss; if the sheet has been collected, that reset
     * leaves the counts as they are.
     */
    var character: WeakReference<CharacterSheet>? = null

    /**
     * Copies the stored counts but leaves isPactMagic false; call setIsPactMagic separately to
     * derive it.
     */
    constructor(spellSlots: SpellSlots, colorScheme: CosmeticTheme) :
            this(
                spellSlots.firstLevelSlots,
                spellSlots.secondLevelSlots,
                spellSlots.thirdLevelSlots,
                spellSlots.fourthLevelSlots,
                spellSlots.fifthLevelSlots,
                spellSlots.sixthLevelSlots,
                spellSlots.seventhLevelSlots,
                spellSlots.eighthLevelSlots,
                spellSlots.ninthLevelSlots,
                colorScheme = colorScheme
            )

    fun showFirst(): String = first.toString()

    fun showSecond(): String = second.toString()

    fun showThird(): String = third.toString()

    fun showFourth(): String = fourth.toString()

    fun showFifth(): String = fifth.toString()

    fun showSixth(): String = sixth.toString()

    fun showSeventh(): String = seventh.toString()

    fun showEighth(): String = eighth.toString()

    fun showNinth(): String = ninth.toString()

    /**
     * The Down methods stop at zero, but notifyChange fires even when nothing changed.
     */
    fun firstDown() {
        if (first > 0) first -= 1
        notifyChange()
    }

    fun secondDown() {
        if (second > 0) second -= 1
        notifyChange()
    }

    fun thirdDown() {
        if (third > 0) third -= 1
        notifyChange()
    }

    fun fourthDown() {
        if (fourth > 0) fourth -= 1
        notifyChange()
    }

    fun fifthDown() {
        if (fifth > 0) fifth -= 1
        notifyChange()
    }

    fun sixthDown() {
        if (sixth > 0) sixth -= 1
        notifyChange()
    }

    fun seventhDown() {
        if (seventh > 0) seventh -= 1
        notifyChange()
    }

    fun eighthDown() {
        if (eighth > 0) eighth -= 1
        notifyChange()
    }

    fun ninthDown() {
        if (ninth > 0) ninth -= 1
        notifyChange()
    }

    /**
     * The Up methods have no upper bound.
     */
    fun firstUp() {
        first++
        notifyChange()
    }

    fun secondUp() {
        second++
        notifyChange()
    }

    fun thirdUp() {
        third++
        notifyChange()
    }

    fun fourthUp() {
        fourth++
        notifyChange()
    }

    fun fifthUp() {
        fifth++
        notifyChange()
    }

    fun sixthUp() {
        sixth++
        notifyChange()
    }

    fun seventhUp() {
        seventh++
        notifyChange()
    }

    fun eighthUp() {
        eighth++
        notifyChange()
    }

    fun ninthUp() {
        ninth++
        notifyChange()
    }


    /**
     * Each level helper adds to the current count rather than assigning it, so repeated calls
     * accumulate.
     */
    private fun firstSlots(level: Int) {
        first += when (level) {
            0 -> 0
            1 -> 2
            2 -> 3
            else -> 4
        }
    }

    private fun secondSlots(level: Int) {
        second += when (level) {
            0, in 1..2 -> 0
            3 -> 2
            else -> 3
        }
    }

    private fun thirdSlots(level: Int) {
        third += when (level) {
            0, in 1..4 -> 0
            5 -> 2
            else -> 3
        }
    }

    private fun fourthSlots(level: Int) {
        fourth += when (level) {
            0, in 1..6 -> 0
            7 -> 1
            8 -> 2
            else -> 3
        }
    }

    /**
     * Caster level 9 adds one fifth-level slot, levels 10 to 17 add two, and 18 or more add three.
     */
    private fun fifthSlots(level: Int) {
        fifth += when (level) {
            0, in 1..8 -> 0
            9 -> 1
            in 10..17 -> 2
            else -> 3
        }
    }

    private fun sixthSlots(level: Int) {
        sixth += when (level) {
            0, in 1..10 -> 0
            in 11..18 -> 1
            else -> 2
        }
    }

    private fun seventhSlots(level: Int) {
        seventh += when (level) {
            0, in 1..12 -> 0
            in 13..19 -> 1
            else -> 2
        }
    }

    private fun eighthSlots(level: Int) {
        eighth += when (level) {
            0, in 1..14 -> 0
            else -> 1
        }
    }

    private fun ninthSlots(level: Int) {
        ninth += when (level) {
            0, in 1..16 -> 0
            else -> 1
        }
    }

    // Adds the shared spellcaster slots for the combined caster level
    private fun setCasterSlots(level: Int) {
        // Example: caster level 5 adds 4 first-level, 3 second-level and 2 third-level slots, and
        // none at higher levels, since each higher helper returns 0 below its threshold.
        firstSlots(level)
        secondSlots(level)
        thirdSlots(level)
        fourthSlots(level)
        fifthSlots(level)
        sixthSlots(level)
        seventhSlots(level)
        eighthSlots(level)
        ninthSlots(level)
    }

    /**
     * Adds the job's own count for each level on top of whatever the caster table already placed
     * there.
     */
    private fun CharacterJob.addSlots() {
        first += getSlotsForLevel(1)
        second += getSlotsForLevel(2)
        third += getSlotsForLevel(3)
        fourth += getSlotsForLevel(4)
        fifth += getSlotsForLevel(5)
        sixth += getSlotsForLevel(6)
        seventh += getSlotsForLevel(7)
        eighth += getSlotsForLevel(8)
        ninth += getSlotsForLevel(9)
    }

    private fun SpellSlots.addSlots() {
        first += firstLevelSlots
        second += secondLevelSlots
        third += thirdLevelSlots
        fourth += fourthLevelSlots
        fifth += fifthLevelSlots
        sixth += sixthLevelSlots
        seventh += seventhLevelSlots
        eighth += eighthLevelSlots
        ninth += ninthLevelSlots
    }

    /**
     * Scans upward through level 9 and returns null if no level has slots; for example, with first
     * at 0 and second at 2, a start of 1 gives 2. A start above 9 gives an empty range and so
     * null.
     */
    fun firstNonZeroSlotLevelFrom(level: Int): Int? {
        return (level..9).firstOrNull { slotsForLevel(it) > 0 }
    }

    /**
     * Scans downward and includes both ends; if stopWhenReaching is above level, the range is
     * empty and the result is null.
     */
    fun firstNonZeroSlotLevelDownFrom(level: Int, stopWhenReaching: Int): Int? {
        return (level downTo stopWhenReaching).firstOrNull { slotsForLevel(it) > 0 }
    }

    /**
     * Levels outside 1 to 9 read as zero, which makes the two scans skip them.
     */
    fun slotsForLevel(level: Int) = when(level) {
        1 -> first
        2 -> second
        3 -> third
        4 -> fourth
        5 -> fifth
        6 -> sixth
        7 -> seventh
        8 -> eighth
        9 -> ninth
        else -> 0
    }

    /**
     * With pact magic, the requested level is ignored and the lowest level that still has a slot
     * is spent; if every level is empty, no count changes. Otherwise only the requested level is
     * decremented, and any other value changes nothing.
     */
    fun cast(level: Int): SpellSlotsModel {
        if (isPactMagic) {
            when {
                first > 0 -> first--
                second > 0 -> second--
                third > 0 -> third--
                fourth > 0 -> fourth--
                fifth > 0 -> fifth--
                sixth > 0 -> sixth--
                seventh > 0 -> seventh--
                eighth > 0 -> eighth--
                ninth > 0 -> ninth--
            }
        } else {
            when (level) {
                1 -> first--
                2 -> second--
                3 -> third--
                4 -> fourth--
                5 -> fifth--
                6 -> sixth--
                7 -> seventh--
                8 -> eighth--
                9 -> ninth--
            }
        }

        notifyChange()
        // copy() carries only constructor properties, so the returned snapshot has no character
        // reference. It is tagged UPDATE, while this instance keeps its current action.
        return this.copy().apply { action = BaseModel.Action.UPDATE }
    }

    /**
     * roundDown is true only when the character has more than one job. Pact magic is set only when
     * the summed caster level is zero, at least one job has no caster type, and every such job has
     * a feature whose name contains "Pact Magic".
     */
    fun setIsPactMagic(character: CharacterSheet) {
        val casterLevel =
            character.jobs.sumOf { it.computeCasterLevel(roundDown = character.jobs.size > 1) }

        val pactStuff = character.jobs.filter { it.resolveCasterType() == null }
        var isAllPactMagic = pactStuff.isNotEmpty()

        for (pactLevel in pactStuff) {
            isAllPactMagic = isAllPactMagic && pactLevel.resolveFeatures().any { "Pact Magic" in it.name }
        }

        isPactMagic = casterLevel == 0 && isAllPactMagic
    }

    /**
     * Calling this twice without resetSlots in between doubles every count.
     */
    fun setSlots(character: CharacterSheet) {
        val casterLevel =
            character.jobs.sumOf { it.computeCasterLevel(roundDown = character.jobs.size > 1) }

        setCasterSlots(casterLevel)

        val pactStuff = character.jobs.filter { it.resolveCasterType() == null }
        var isAllPactMagic = pactStuff.isNotEmpty()

        for (pactLevel in pactStuff) {
            isAllPactMagic = isAllPactMagic && pactLevel.resolveFeatures().any { "Pact Magic" in it.name }

            // Jobs without a caster type add their own slots on top of the shared pool
            pactLevel.addSlots()
        }

        // The bonus maximum from effects is added on top of the computed slots.
        character.bonusSpellSlots.addSlots()

        // This is the same rule setIsPactMagic applies, so the flag is refreshed together with the
        // counts.
        isPactMagic = casterLevel == 0 && isAllPactMagic
    }

    /**
     * The model is editable only while the action is EDIT.
     */
    override fun isEditable(): Boolean = action == BaseModel.Action.EDIT

    fun edit() {
        action = BaseModel.Action.EDIT
        notifyChange()
    }

    /**
     * Drops the reference without recomputing, so any manual changes to the counts are kept.
     */
    fun cancelAndDismiss(sheet: BottomSheetDialog) {
        character = null
        sheet.dismiss()
    }

    /**
     * Returns this instance rather than a copy, tagged UPDATE after observers are notified.
     */
    fun resetAndDismiss(sheet: BottomSheetDialog): SpellSlotsModel {
        sheet.dismiss()
        character?.get()?.let { character ->
            resetSlots()
            setSlots(character)
        }
        character = null
        notifyChange()
        action = BaseModel.Action.UPDATE
        return this
    }

    /**
     * Only the counts are zeroed; isPactMagic and the action keep their values.
     */
    fun resetSlots() {
        first = 0
        second = 0
        third = 0
        fourth = 0
        fifth = 0
        sixth = 0
        seventh = 0
        eighth = 0
        ninth = 0
    }

    /**
     * Leaves this instance in VIEW and hands back a copy tagged UPDATE.
     */
    fun update(): SpellSlotsModel {
        action = BaseModel.Action.VIEW
        notifyChange()
        return this.copy().apply { action = BaseModel.Action.UPDATE }
    }

    /**
     * Unlike the other action changes, this one does not call notifyChange.
     */
    fun menu(): SpellSlotsModel {
        action = BaseModel.Action.CONTEXT_MENU
        return this
    }

    /**
     * Always returns true, which Android long-click callbacks use to mark the event as handled.
     */
    fun longEdit(): Boolean {
        action = BaseModel.Action.EDIT
        notifyChange()
        return true
    }
}
