package diceroll

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.data.ResourceIds
import app.diceroller.DiceRollerSettings
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.freshDatabase
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Rolls from the combat screen's dice roller, 2d6+3 (a weapon's damage) and a d20 with advantage
 * (the dice sheet): plain with Die.roll(), or thrown in the 3D scene (physics runs, the engine
 * stand-in draws nothing, the host's GL frames run on the main looper) and read from the app's
 * face tables once they rest. The banner shows the kept dice and a total that adds them up with
 * the bonus.
 */
@RunWith(RobolectricTestRunner::class)
class DiceRollTest {

    @Before
    fun setUp() = freshDatabase()

    private fun combat(use3dDice: Boolean): CombatActivity {
        AppPreferences(app).use3dDice = use3dDice
        return Robolectric.buildActivity(CombatActivity::class.java,
            Intent(app, CombatActivity::class.java).putExtra("presetId", 1L).putExtra("presetName", "Flooded Mine")).setup().get()
    }

    /** Lets the main looper run (the host's GL frames run there) until the condition holds. */
    private fun drawFramesUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("dice never settled", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(4)
        }
    }

    /** Rolls both and checks the banner: each kept die in its range, total = kept dice + bonus. */
    private fun rollBoth(activity: CombatActivity, threeD: Boolean) {
        val banner = activity.findViewById<LinearLayout>(R.id.rolls_list)
        val total = banner.findViewById<TextView>(ResourceIds.resultText)
        fun roll(model: ui.contract.BaseModel, breakdown: Regex, sides: Int, bonus: Int) {
            total.text = ""
            activity.onClick(View(activity), model)
            assertEquals(threeD, activity.diceRoller.rolling)
            if (threeD) drawFramesUntil { total.text.isNotEmpty() }
            banner.findViewById<View>(ResourceIds.detailsButton).performClick()
            val text = banner.findViewById<TextView>(ResourceIds.resultBreakdownText).text.toString()
            val dice = breakdown.find(text)!!.groupValues.drop(1).map { it.toInt() }
            dice.forEach { assertTrue(text, it in 1..sides) }
            assertEquals(text, dice.sum() + bonus, total.text.toString().toInt())
            // The dice then shrink away and the roller takes the next roll.
            if (threeD) drawFramesUntil { !activity.diceRoller.rolling }
            assertFalse(activity.diceRoller.rolling)
        }
        roll(WeaponModel.DamageRoll(WeaponModel(damageDiceAmount = 2, damageDiceName = Die.D6.formatted, extraDamageBonus = 3)),
            Regex("""^\((\d+) \+ (\d+) d6 \+ 3 bonus\)"""), 6, 3)
        roll(DiceRollerSettings(d20 = 1, hasAdvantage = true), Regex("""^(\d+) d20 \(w/ adv\.\)$"""), 20, 0)
    }

    @Test
    fun plainRollsShowDiceInRangeAndTheirTotal() = rollBoth(combat(use3dDice = false), threeD = false)

    @Test
    fun rollsThrownInThe3dSceneShowDiceInRangeAndTheirTotal() = rollBoth(combat(use3dDice = true), threeD = true)
}
