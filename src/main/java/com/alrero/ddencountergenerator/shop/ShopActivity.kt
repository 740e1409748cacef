/*
 * Runs the dice shop screen. It is opened for a result with the id of the equipped die, and it
 * shows a shop model built from saved preferences. The dice are drawn in a GLSurfaceView that is
 * torn down and rebuilt on every resume, and horizontal touch drags turn into renderer rotation.
 * Rewarded video ads earn credits: the first load starts in onCreate, each shown ad is dropped and
 * a new load begins, and failed loads are retried on demand up to five times. Going back returns
 * the equipped die id with RESULT_OK.
 */
package com.alrero.ddencountergenerator.shop

import android.app.Activity
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.databinding.ShopperBindingBase
import app.dice.DieTheme
import app.dice.GlSurfaceConfigurer
import app.util.AdBanner
import app.util.Analytics
import util.AppPreferences

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.BaseActivity

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.ToastHelper

import java.lang.ref.WeakReference

import ui.contract.ViewClickHandler

class ShopActivity : BaseActivity(), ViewClickHandler {

    companion object {

        /**
         * Key for both the incoming equipped die id and the id returned to the caller in
         * onBackPressed.
         */
        val EQUIPPED_DICE_ID = "equippedDiceId"

        val DICE_SELECTION_REQUEST_CODE = 124

        fun show(activity: Activity, equippedDiceId: String) {
            val intent = Intent(activity, ShopActivity::class.java)
            intent.putExtra(EQUIPPED_DICE_ID, equippedDiceId)
            // The result reaches the calling activity's onActivityResult with request code 124.
            activity.startActivityForResult(intent, DICE_SELECTION_REQUEST_CODE)
        }

        /**
         * Opens the dice shop and returns the result to the calling [fragment]
         * on [DICE_SELECTION_REQUEST_CODE], rather than to the hosting activity.
         */
        fun showForCharacter(fragment: Fragment, equippedDiceId: String) {
            val intent = Intent(fragment.requireContext(), ShopActivity::class.java)
            intent.putExtra(EQUIPPED_DICE_ID, equippedDiceId)
            fragment.startActivityForResult(intent, DICE_SELECTION_REQUEST_CODE)
        }
    }

    /**
     * Null when the extra is absent, which makes the view model not equippable.
     */
    private val equippedDiceId: String? by lazy {
        intent.getStringExtra(EQUIPPED_DICE_ID)
    }

    /**
     * X position of the previous touch event, used to compute each drag step.
     */
    var lastX = 0f
    private var diceView: GLSurfaceView? = null
    var renderer: Renderer3D? = null
    /**
     * Snapshot of the view model's selection, taken each time the dice view is rebuilt.
     */
    var savedSelectedDice: DieTheme? = null

    /**
     * Built on first access from the stored shop state. An id that matches no DieTheme, or a
     * missing id, falls back to PLAIN_BLUE.
     */
    private val viewModel: ShopperViewModel by lazy {
        AppPreferences(this).shopperViewModel.apply {
            this.isEquippable = equippedDiceId != null
            this.equippedDice =
                DieTheme.values().find { it.id == equippedDiceId } ?: DieTheme.PLAIN_BLUE
        }
    }

    private var rewardedVideoAd: RewardedAd? = null
    /** Set when [loadRewardedVideoAd] fails; drives bounded retries. */
    private var rewardedVideoAdLoadFailed = false
    /**
     * Counts failed loads since the last success, and limits retries in getCredit.
     */
    private var rewardedLoadRetries = 0

    fun buy(dice: DieTheme?) {
        dice?.let {
            MainApplication.buyDie(this, it)
        }
    }

    private fun loadRewardedVideoAd() {
        // A successful load resets the retry state, a failed one counts towards the retry limit
        AdBanner.loadRewarded(
            this,
            getString(R.string.admob_dice_credits_video),
            onLoad = {
                rewardedVideoAd = this
                rewardedVideoAdLoadFailed = false
                rewardedLoadRetries = 0
            },
            onLoadFail = {
                rewardedVideoAdLoadFailed = true
                rewardedLoadRetries++
            },
        )
    }

    /**
     * The increased credits are written back to preferences before bindings are notified, so the
     * new total is persisted as well as shown.
     */
    private fun onReward() {
        viewModel.appCredits++
        AppPreferences(this@ShopActivity).shopperViewModel = viewModel

        viewModel.notifyChange()
    }

    /**
     * @param adShownCallback is a callback that gets invoked when the user earns the reward of the video
     */
    fun getCredit(adShownCallback: () -> Unit) {
        // Once the video is shown, drop it and start loading the next one
        rewardedVideoAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            // The ad is cleared once it appears, not when it closes. A second getCredit call
            // during playback therefore finds no ad and takes the not-ready branch.
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                rewardedVideoAd = null
                loadRewardedVideoAd()
            }
        }

        if (rewardedVideoAd != null) {
            // The reward listener runs the caller's callback first, then adds the credit.
            rewardedVideoAd?.show(this) {
                adShownCallback()
                onReward()
            }

            // Analytics
            Analytics.logEvent(this, "GET_CREDIT_INTENTION")
        } else {
            ToastHelper.showToast(this, "Sorry, the ad is not ready yet. Please try again soon")
            // Retry a failed load, up to a limited number of times
            if (rewardedVideoAdLoadFailed && rewardedLoadRetries < 5) {
                // Only a failed load triggers a retry, because success resets the flag. After five
                // failures in a row, no further loads start from here.
                loadRewardedVideoAd()
            }
        }
    }

    fun initDiceView() {
        // Remove the GLSurfaceView from its parent
        findViewById<FrameLayout>(R.id.diceLayout).removeAllViews()
        // The old renderer is stopped before its view is replaced, so only one renderer is active.
        renderer?.stop()

        // Recreate the view
        diceView = GLSurfaceView(this).also {
            findViewById<FrameLayout>(R.id.diceLayout).addView(it)
            // The renderer gets the activity only through a WeakReference.
            val newRenderer = Renderer3D(WeakReference(this))
            renderer = newRenderer
            GlSurfaceConfigurer.configure(it, newRenderer)
        }
        savedSelectedDice = viewModel.selectedDice

        // Set up the renderer
        renderer?.onSelectionChanged = { newSelectedDice ->
            viewModel.selectedDice = newSelectedDice
        }
        // setUp runs after onSelectionChanged is assigned, so selections made by the renderer
        // reach the view model.
        renderer?.setUp()
    }

    /**
     * The equipped die's id is returned, which is PLAIN_BLUE's id when no valid id was passed in.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra(EQUIPPED_DICE_ID, viewModel.equippedDice.id)
        }
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ShopperBindingBase>(this, R.layout.activity_shop).run {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // Binds the lazily built view model, which is the first access and so creates it.
            setModel(viewModel)
            setListener(this@ShopActivity)
            Analytics.logEvent(this@ShopActivity.applicationContext, "SHOP_ACTIVITY")

            AdBanner().loadBanner(
                this@ShopActivity,
                getString(R.string.admob_shop_activity),
                findViewById<FrameLayout>(R.id.adView),
                animate = false
            )

            loadRewardedVideoAd()
        }
    }

    /**
     * Handles the Up button on the action bar
     *
     * @param item The menu item that was clicked
     * @return Whether the event was consumed
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up goes through onBackPressed so the equipped-die result is set before the screen
            // closes.
            android.R.id.home -> {
                onBackPressed()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // A NullPointerException from pausing the GL view is reported to Crashlytics instead of
        // crashing.
        try {
            diceView?.onPause()
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // The GL view and renderer are recreated on every resume, including the first one after
        // onCreate.
        initDiceView()
        renderer?.updatePreferences(play = false, coolDown = false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                // The delta is the previous x minus the current x. For example, moving from 300 to
                // 280 passes 20, so leftward swipes give positive values.
                renderer?.drag(lastX - event.x)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resetting to zero makes the next gesture start from its own ACTION_DOWN
                // position.
                lastX = 0f
                renderer?.endDrag()
            }
        }
        // Consumes every touch event reaching the activity, including unhandled actions.
        return true
    }

    /** Shows the dialog for earning credits, which uses [getCredit] to play the rewarded video. */
    fun showEarnCreditsDialog() {
        // getCredit is passed as a function reference, and the dialog helper decides when to call
        // it.
        EarnCreditsDialogHelper.showEarnCreditsDialog(this, ::getCredit)
    }
}
