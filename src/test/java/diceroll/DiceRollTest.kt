package diceroll

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.data.ResourceIds
import app.diceroller.DiceRollerSettings
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.freshDatabase
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import javax.microedition.khronos.opengles.GL10

/**
 * A roll from the combat screen's dice roller: the dice are thrown in the 3D scene (physics runs,
 * the engine stand-in draws nothing), read once they rest, and their total shows in the banner.
 */
@RunWith(RobolectricTestRunner::class)
class DiceRollTest {

    @Before
    fun setUp() = freshDatabase()

    /** The GL thread's part: frames until the condition holds. */
    private fun drawFramesUntil(controller: DiceRollController, condition: () -> Boolean) {
        val gl = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("dice never settled", System.currentTimeMillis() < deadline)
            controller.renderer.onDrawFrame(gl)
            Thread.sleep(4)
        }
    }

    @Test
    fun twoD6AreThrownReadAndAddedUp() {
        val activity = Robolectric.buildActivity(CombatActivity::class.java,
            Intent(app, CombatActivity::class.java).putExtra("presetId", 1L).putExtra("presetName", "Flooded Mine")).setup().get()
        val banner = activity.findViewById<LinearLayout>(R.id.rolls_list)
        val total = banner.findViewById<TextView>(ResourceIds.resultText)

        activity.onClick(View(activity), DiceRollerSettings(d6 = 2))
        assertTrue(activity.diceRoller.rolling)
        drawFramesUntil(activity.diceRoller) { total.text.isNotEmpty() }

        banner.findViewById<View>(ResourceIds.detailsButton).performClick()
        val dice = Regex("""(\d+) \+ (\d+) d6""").find(banner.findViewById<TextView>(ResourceIds.resultBreakdownText).text)!!
            .groupValues.drop(1).map { it.toInt() }
        dice.forEach { assertTrue(it in 1..6) }
        assertEquals(dice.sum(), total.text.toString().toInt())

        // The dice then shrink away and the roller takes the next roll.
        drawFramesUntil(activity.diceRoller) { !activity.diceRoller.rolling }
        assertFalse(activity.diceRoller.rolling)
    }
}
