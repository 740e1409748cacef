/*
 * Exercises CharacterSheet's handling of magic item effects on objects built without a Realm.
 * Toggling an item attunes it and applies its ADD_TO_STAT effects to ability scores. Toggling it
 * again reverses only that item's recorded application. rechargeEffects refills charges only for
 * the matching moment. attunableItem uses a constant DiceRoll so that each added amount is fixed.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import app.charactersheet.item.DiceRoll
import app.charactersheet.item.Effect
import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import app.charactersheet.item.Stat
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Magic item effects on the sheet: attunement (at most three), applying and reversing in order, recharging. */
@RunWith(RobolectricTestRunner::class)
class CharacterEffectsTest {

    /** A potion (always active once attuned) whose passive effect adds [amount] to [stat]. */
    private fun attunableItem(stat: Stat, amount: Int) = EquipmentEntity(item = Item(name = "$stat +$amount",
        typeName = Item.ItemType.POTION.formatted, requiresAttunement = true, effects = RealmList(MagicEffect(
            actualEffect = Effect(Effect.EffectType.ADD_TO_STAT.formatted, stat.formatted, DiceRoll(constant = amount))))))

    @Test
    fun attuningAppliesPassiveEffectsAndAFourthItemIsRefused() {
        val sheet = CharacterSheet()
        // Scores start at 10. The three accepted items add 2 and 3 to strength (10 + 2 + 3 = 15)
        // and 1 to dexterity (11). The fourth, STR +5, is refused attunement, so its +5 never
        // lands.
        val items = listOf(attunableItem(Stat.STR, 2), attunableItem(Stat.STR, 3), attunableItem(Stat.DEX, 1), attunableItem(Stat.STR, 5))
        sheet.equipment.addAll(items)
        items.forEach { sheet.toggleItem(it) }

        assertEquals(listOf(true, true, true, false), items.map { it.isAttuned })
        assertEquals(15, sheet.strength.score)
        assertEquals(11, sheet.dexterity.score)

        // Ending the first attunement undoes only its +2; the later effects stay applied
        sheet.toggleItem(items[0])
        assertFalse(items[0].isAttuned)
        assertEquals(13, sheet.strength.score)
        assertEquals(11, sheet.dexterity.score)
        // Each attuned item leaves one record in effectApplications. Three were recorded, and
        // ending the first leaves 2.
        assertEquals(2, sheet.effectApplications.size)
    }

    @Test
    fun reversingAnEffectThatWasNeverAppliedChangesNothing() {
        val sheet = CharacterSheet()
        val applied = attunableItem(Stat.DEX, 1)
        sheet.equipment.addAll(listOf(applied, attunableItem(Stat.STR, 4)))
        sheet.toggleItem(applied)

        // Only the DEX item was attuned. The STR item's effects have no record to undo, so
        // dexterity stays 11 and the DEX record remains.
        sheet.reverseEffects(sheet.equipment[1].item!!.effects)
        assertEquals(11, sheet.dexterity.score)
        assertTrue(sheet.effectApplications.isNotEmpty())
    }

    @Test
    fun chargesRechargeUpToTheMaximumAtTheirMoment() {
        val sheet = CharacterSheet()
        sheet.equipment.add(EquipmentEntity(item = Item(effects = RealmList(MagicEffect(charges = 3,
            rechargeMomentName = MagicEffect.RechargeMoment.DAWN.formatted, rechargeRate = DiceRoll(constant = 2), actualEffect = Effect())))))
        // The character's copy of the item starts fully charged
        val effect = sheet.equipment[0].item!!.effects[0]
        // usedCharges equals the charges of 3 here. It is set to 0 so that the recharges below can
        // be seen.
        assertEquals(3, effect.usedCharges)
        effect.usedCharges = 0

        // LONG_REST does not match the effect's DAWN moment, so nothing is refilled.
        sheet.rechargeEffects(MagicEffect.RechargeMoment.LONG_REST)
        assertEquals(0, effect.usedCharges)
        sheet.rechargeEffects(MagicEffect.RechargeMoment.DAWN)
        // Each DAWN adds the rate of 2: first 0 becomes 2, then 2 + 2 = 4 is held at the maximum
        // of 3.
        assertEquals(2, effect.usedCharges)
        sheet.rechargeEffects(MagicEffect.RechargeMoment.DAWN)
        assertEquals(3, effect.usedCharges)
    }
}
