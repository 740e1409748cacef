package com.alrero.ddencountergenerator.shop

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ShopperBindingBase
import app.dice.DieTheme
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The dice shop: picking a die in the 3D carousel, getting it with credits (after a confirmation,
 * kept in the stored credits), equipping it, and the too-few-credits path.
 */
@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openShop(credits: Int): ShopActivity {
        AppPreferences(app).shopperViewModel = ShopperViewModel(appCredits = credits)
        return Robolectric.buildActivity(ShopActivity::class.java,
            Intent(app, ShopActivity::class.java).putExtra(ShopActivity.EQUIPPED_DICE_ID, DieTheme.PLAIN_BLUE.id))
            .setup().get()
    }

    private fun shop(activity: ShopActivity): ShopperBindingBase =
        DataBindingUtil.findBinding<ShopperBindingBase>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .apply { executePendingBindings() }

    /** Drags the carousel to the left, onto a later die. */
    private fun swipe(activity: ShopActivity) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f).forEach { (action, x) ->
            activity.onTouchEvent(MotionEvent.obtain(time, time, action, x, 100f, 0))
        }
        idle()
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aDieGotWithCreditsIsPaidAfterConfirmingKeptAndEquipped() {
        val activity = openShop(credits = 12)
        assertEquals(DieTheme.PLAIN_BLUE.cosmeticName, shop(activity).title.text.toString())

        swipe(activity)
        val die = DieTheme.values().first { it.cosmeticName == shop(activity).title.text.toString() }
        assertNotEquals(DieTheme.PLAIN_BLUE, die)
        assertEquals(die.creditPrice.toString(), shop(activity).priceText.text.toString())
        assertEquals(View.VISIBLE, shop(activity).rightButton.visibility)

        shop(activity).rightButton.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val stored = AppPreferences(app).shopperViewModel
        assertEquals(12 - die.creditPrice, stored.appCredits)
        assertTrue(die.id in stored.creditBoughtDice)
        assertEquals("Equip", shop(activity).leftButton.text.toString())

        shop(activity).leftButton.performClick()
        idle()
        activity.onBackPressed()
        assertEquals(die.id, shadowOf(activity).resultIntent.getStringExtra(ShopActivity.EQUIPPED_DICE_ID))
    }

    @Test
    fun withTooFewCreditsTheShopOffersAnAdAndTakesNothing() {
        val activity = openShop(credits = 1)
        swipe(activity)
        shop(activity).rightButton.performClick()

        val alert = latestAlert()
        assertEquals(activity.getString(R.string.insufficient_credits_title),
            alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("Sorry, the ad is not ready yet. Please try again soon", ShadowToast.getTextOfLatestToast())
        assertEquals(1, AppPreferences(app).shopperViewModel.appCredits)
    }
}
