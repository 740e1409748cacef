/*
 * Tests the dice shop, its credit and reward paths, and the colour-scheme sheet under Robolectric.
 * Credits and ownership are read from and written to AppPreferences' shopperViewModel. openShop
 * can seed credits and starts ShopActivity with the plain blue die equipped, shop reads its data
 * binding, and swipe drags the carousel with raw touch events. Each test clicks buttons or dialog
 * buttons, idles the main looper, then checks the bound views, the stored model, or the intent
 * returned or started. The EncounterTestSupport helpers find views by text, return the latest
 * dialog and wait on conditions.
 */
package com.alrero.ddencountergenerator.shop

import abilities.Character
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.platform.app.InstrumentationRegistry
import app.character.homebrew.Race
import app.character.homebrew.RaceSpeed
import app.databinding.CharacterSheetEditBinding
import app.databinding.ShopperBinding
import app.databinding.ShopperBindingBase
import app.dice.DieTheme
import app.monster.EncounterTestSupport.freshDatabase
import app.monster.EncounterTestSupport.idleUntil
import app.monster.EncounterTestSupport.latestDialog
import app.monster.EncounterTestSupport.withText
import app.themes.CosmeticTheme
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.CharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The dice shop, opened from the combat dice sheet: picking a die in the 3D carousel, getting it
 * with credits (after a confirmation, kept in the stored credits across a restart), equipping it;
 * with no credits the rewarded ads that earn credits; unpaid purchases; colour schemes on the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the shop; with credits given, the test stores them first. */
    private fun openShop(credits: Int? = null): ShopActivity {
        // Writing a whole ShopperViewModel replaces the stored one, so only appCredits is set.
        // With null nothing is written and the stored state carries over, which the restart check
        // relies on.
        credits?.let { AppPreferences(app).shopperViewModel = ShopperViewModel(appCredits = it) }
        // The equipped die id in the intent decides which die the shop shows first; the first test
        // checks that the title reads plain blue.
        return Robolectric.buildActivity(ShopActivity::class.java,
            Intent(app, ShopActivity::class.java).putExtra(ShopActivity.EQUIPPED_DICE_ID, DieTheme.PLAIN_BLUE.id))
            .setup().get()
    }

    /**
     * The binding sits on the content view's first child. executePendingBindings pushes changed
     * values into the views, so each assertion calls shop again to read current values.
     */
    private fun shop(activity: ShopActivity): ShopperBindingBase =
        DataBindingUtil.findBinding<ShopperBindingBase>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .apply { executePendingBindings() }

    /** Drags the carousel to the left, onto a later die, through the window as a finger does. */
    private fun swipe(activity: ShopActivity) {
        // All three events share one timestamp, and x goes from 300 to 0, a 300-pixel drag to the
        // left along the carousel's vertical middle.
        val time = SystemClock.uptimeMillis()
        val dice = activity.findViewById<View>(R.id.diceLayout)
        // getLocationInWindow fills x at index 0 and y at index 1. Adding half the height gives
        // the middle: for example, top 200 and height 400 give y 400.
        val y = IntArray(2).also { dice.getLocationInWindow(it) }[1] + dice.height / 2f
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f).forEach { (action, x) ->
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // idle runs the work the gesture posted before the caller reads the title.
        idle()
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aDieGotWithCreditsIsPaidAfterConfirmingKeptAndEquipped() {
        val activity = openShop(credits = 12)
        assertEquals(DieTheme.PLAIN_BLUE.cosmeticName, shop(activity).title.text.toString())
        // The title bar is at the top, above the credits and the die's name
        assertTrue(shop(activity).toolbar.bottom <= shop(activity).ticker.top)

        swipe(activity)
        // The shown die is found by its displayed name, since the test can't know in advance which
        // die the swipe lands on.
        val die = DieTheme.values().first { it.cosmeticName == shop(activity).title.text.toString() }
        assertNotEquals(DieTheme.PLAIN_BLUE, die)
        assertEquals(die.creditPrice.toString(), shop(activity).priceText.text.toString())
        assertEquals(View.VISIBLE, shop(activity).rightButton.visibility)

        shop(activity).rightButton.performClick()
        // The right button only opens a confirmation; credits are spent when its positive button
        // is pressed.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val stored = AppPreferences(app).shopperViewModel
        // With 12 credits and a die priced p, 12 - p must be stored, and the die's id must be in
        // creditBoughtDice.
        assertEquals(12 - die.creditPrice, stored.appCredits)
        assertTrue(die.id in stored.creditBoughtDice)
        assertEquals("Equip", shop(activity).leftButton.text.toString())

        shop(activity).leftButton.performClick()
        idle()
        // Going back returns the newly equipped die's id under EQUIPPED_DICE_ID in the result
        // intent.
        activity.onBackPressed()
        assertEquals(die.id, shadowOf(activity).resultIntent.getStringExtra(ShopActivity.EQUIPPED_DICE_ID))

        // After a restart the die is still owned: Equip, and no "get with credits"
        val again = openShop()
        swipe(again)
        assertEquals(die.cosmeticName, shop(again).title.text.toString())
        assertEquals("Equip", shop(again).leftButton.text.toString())
        assertEquals(View.GONE, shop(again).rightButton.visibility)
        assertEquals((12 - die.creditPrice).toString(), shop(again).ticker.text.toString())
    }

    @Test
    fun withNoCreditsTheShopOffersARewardedAdThatEarnsACredit() {
        val activity = openShop()
        swipe(activity)
        // With zero credits the right button shows the insufficient-credits alert, which the title
        // check below identifies.
        shop(activity).rightButton.performClick()

        val alert = latestAlert()
        assertEquals(activity.getString(R.string.insufficient_credits_title),
            alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Accepting the alert leads, after idle, to exactly one stored credit.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, AppPreferences(app).shopperViewModel.appCredits)

        // The "earn credits" row: its dialog's "watch ad" shows the next ad, which earns another
        (withText(activity.window.decorView, activity.getString(R.string.earn_credits_title)).parent as View).performClick()
        idle()
        withText(latestDialog().window!!.decorView, activity.getString(R.string.watch_ad)).performClick()
        idle()
        assertEquals(2, AppPreferences(app).shopperViewModel.appCredits)
        // The ticker shows the stored credit count after the second reward.
        assertEquals("2", shop(activity).ticker.text.toString())
    }

    @Test
    fun anUnpaidPurchaseOwnsNothingAndLeavesPremiumOff() {
        val activity = openShop()
        swipe(activity)
        val die = DieTheme.values().first { it.cosmeticName == shop(activity).title.text.toString() }
        // The store lists no product, so there is no Buy button; the purchase calls find nothing to buy
        assertEquals(View.GONE, shop(activity).leftButton.visibility)
        // The hidden button is clicked anyway, and the buy calls are made directly. None of this
        // may change ownership or premium.
        shop(activity).leftButton.performClick()
        MainApplication.buyDie(activity, die)
        MainApplication.buyColor(activity, CosmeticTheme.values().last())
        MainApplication.buyPremium(activity)
        idle()

        assertTrue(MainApplication.ownedDiceSkus.isEmpty() && MainApplication.ownedColorSkus.isEmpty())
        assertFalse(MainApplication.hasPremium)
        // The button still reads "Buy" while hidden, and the die is not in ownedDice.
        assertEquals("Buy", shop(activity).leftButton.text.toString())
        assertFalse(AppPreferences(app).shopperViewModel.ownedDice.contains(die.id))
    }

    @Test
    fun theShopOpensFromTheCombatDiceSheet() {
        freshDatabase()
        val combat = Robolectric.buildActivity(CombatActivity::class.java,
            Intent(app, CombatActivity::class.java).putExtra("presetId", 1L).putExtra("presetName", "Flooded Mine")).setup().get()
        combat.findViewById<View>(R.id.fabDice).performClick()
        idle()
        val sheet = (latestDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0)
        // The image view on the dice sheet is the shop entry point.
        DataBindingUtil.getBinding<CharacterSheetEditBinding>(sheet)!!.imageView.performClick()

        // The shop must be started for a result, carrying the default dice from preferences and
        // DICE_SELECTION_REQUEST_CODE.
        val started = shadowOf(combat).nextStartedActivityForResult
        assertEquals(ShopActivity::class.java.name, started.intent.component!!.className)
        assertEquals(AppPreferences(app).getDefaultDice(), started.intent.getStringExtra(ShopActivity.EQUIPPED_DICE_ID))
        assertEquals(ShopActivity.DICE_SELECTION_REQUEST_CODE, started.requestCode)
    }

    @Test
    fun aColourSchemeIsPickedGotWithCreditsAndEquippedAndTheSheetTakesItsColours() {
        val realm = MainApplication.component.realm
        // The stored class, race and sheet give the preview card real numbers: hp 7 against baseHp
        // 12, shown as "7 / 12 HP".
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10"))
            r.copyToRealmOrUpdate(Race(id = "human", name = "Human", speed = RaceSpeed(30)))
            r.copyToRealmOrUpdate(CharacterSheet(id = "ann", name = "Ann Reed", race = CharacterRace("human"), hp = 7, baseHp = 12,
                jobs = RealmList(CharacterJob("fighter", level = 1, dice = 1))))
        }
        AppPreferences(app).shopperViewModel = ShopperViewModel(appCredits = 5)
        val sheet = Robolectric.buildActivity(CharacterActivity::class.java,
            Intent(app, CharacterActivity::class.java).putExtra("id", "ann")).setup().get().viewModel
        // idleUntil keeps running the looper until the sheet's adapter holds more than one item.
        idleUntil { sheet.adapter.items.size > 1 }

        // As on a phone, focus doesn't jump into the list when the confirmation closes
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // showCustomization opens the colour sheet, whose bottom-sheet child carries a
        // ShopperBinding.
        sheet.showCustomization()
        idle()
        val colours = DataBindingUtil.getBinding<ShopperBinding>(
            latestDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet).getChildAt(0))!!
        // Scrolling the list picks the scheme that snaps to the middle (items are 280dp wide)
        val theme = CosmeticTheme.values()[3]
        (colours.itemList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(3, -(140 * app.resources.displayMetrics.density).toInt())
        // The offset is half the 280dp item width, negated, in pixels: at density 2 it is -(140 ×
        // 2) = -280 px. idle then lets the list settle on scheme 3.
        idle()
        colours.executePendingBindings()
        assertEquals(theme.colorName, colours.titleText.text.toString())
        // The total shows the scheme's credit price before anything is bought.
        assertEquals(theme.creditPrice.toString(), colours.totalText.text.toString())
        // The preview card shows the character's current over maximum hit points
        assertEquals("7 / 12 HP", colours.itemList.findViewHolderForAdapterPosition(3)!!.itemView
            .findViewById<TextView>(R.id.main_health_bar_header).text.toString())

        colours.secondaryButton.performClick()
        // Credits change only after the confirmation: 5 - price must be stored, and the primary
        // button then reads "Equip".
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        colours.executePendingBindings()
        assertEquals(5 - theme.creditPrice, AppPreferences(app).shopperViewModel.appCredits)
        assertEquals(theme.colorName, colours.titleText.text.toString())
        assertEquals("Equip", colours.primaryButton.text.toString())

        // Equipping rebuilds the sheet's models; the wait below passes only once more than one
        // ColorCustomizable item has the scheme's primary colour.
        colours.primaryButton.performClick()
        // The sheet is rebuilt in the new colours
        idleUntil { sheet.adapter.items.filterIsInstance<ColorCustomizable>().let { it.size > 1 && it.all { m -> m.primaryColor == theme.primaryColorInt } } }
        // The equipped scheme is also saved on the stored sheet as selectedColorId.
        assertEquals(theme.id, realm.where(CharacterSheet::class.java).equalTo("id", "ann").findFirst()!!.selectedColorId)
    }
}
