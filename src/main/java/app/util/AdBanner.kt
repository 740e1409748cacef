/*
 * Loads AdMob ads: an adaptive banner placed inside a container view, plus interstitial and
 * rewarded ads handed to callers. The banner path waits for a layout pass, creates an AdView,
 * sizes it from the container width or the window width, and starts loading. The container is
 * shown only once an ad arrives. Every request is built by buildAdRequest, which caps the content
 * rating and asks for non-personalized ads when consent allows only those. Full-screen ads are
 * delivered through the callback classes, which run the caller's lambda with the loaded ad as
 * receiver.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alrero.ddencountergenerator.MainApplication
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdBanner {
    fun loadBanner(context: Context, adUnitId: String, adContainer: FrameLayout, animate: Boolean = true) {
        // Premium users return before any listener is attached, so the container keeps whatever
        // visibility it already had.
        if (MainApplication.hasPremium) return
        val adBanner = this
        // The listener runs on every global layout pass. The childCount check below makes only a
        // pass that finds the container empty create an ad.
        adContainer.viewTreeObserver.addOnGlobalLayoutListener{
            if (adContainer.childCount == 0) {
                val adBannerView = AdView(context)
                // The AdView is added before anything else is configured, so later layout passes
                // already see a child and skip creation.
                adContainer.addView(adBannerView)
                adBannerView.setAdUnitId(adUnitId)

                // Sizing happens inside the layout callback, so the container usually has a
                // measured width by now.
                adBannerView.setAdSize(adBanner.adSizeFor(context, adContainer))

                adBannerView.loadAd(buildAdRequest(adBannerView.context))

                adBannerView.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        // The container is revealed only while it is still attached to a parent
                        // whose context is an AppCompatActivity that is not finishing.
                        val parent = adContainer.parent as ViewGroup? ?: return
                        (parent.context as? AppCompatActivity)?.takeIf { !it.isFinishing }?.let {
                            if (animate) {
                                // Animates the parent's change in layout caused by the visibility
                                // switch below.
                                TransitionManager.beginDelayedTransition(parent)
                            }
                            adContainer.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }
    }

    // Falls back to the window width while the container has not been measured yet
    private fun adSizeFor(context: Context, adContainer: FrameLayout): AdSize {
        val adWidth = DisplayUtils.getWindowSize(context).width.pxToDp(context)
        val adWidthDp = adContainer.width.pxToDp(context)

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, if (adContainer.width == 0) adWidth else adWidthDp)
    }

    /**
     * Division by density truncates. For example, 1080 px at density 2.75 gives 392.7, which
     * becomes 392 dp.
     */
    private fun Int.pxToDp(context: Context) = (this / context.resources.displayMetrics.density).toInt()

    companion object AdLoader {
        // Only success reaches the caller: onLoad runs with the ad as receiver, and a load failure
        // calls nothing back.
        fun loadInterstitial(context: Context, unitId: String, onLoad: (InterstitialAd.() -> Unit)) {
            InterstitialAd.load(context, unitId, buildAdRequest(context), InterstitialCallback(onLoad))
        }

        fun loadRewarded(context: Context, unitId: String, onLoad: (RewardedAd.() -> Unit), onLoadFail: (() -> Unit)) {
            RewardedAd.load(context, unitId, buildAdRequest(context), RewardedCallback(onLoad, onLoadFail))
        }

        // Animates the container collapsing. GONE also removes the space it took in the parent
        // layout.
        fun hideView(adView: FrameLayout) {
            val parent = adView.parent as ViewGroup
            TransitionManager.beginDelayedTransition(parent)
            adView.visibility = View.GONE
        }

        // All three ad kinds share these extras, so the rating cap and the consent choice apply
        // everywhere.
        private fun buildAdRequest(context: Context): AdRequest {
            val builder = AdRequest.Builder()

            val extras = Bundle()
            // Limit ads to content rated T (teen) or lower
            extras.putString("max_ad_content_rating", "T")

            // Request non-personalized ads when the user consented only to those
            if (ConsentInformation.getInstance(context).consentStatus == ConsentStatus.NON_PERSONALIZED) {
                extras.putString("npa", "1")
            }

            // The extras are attached for AdMobAdapter, so they reach the AdMob network.
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

            return builder.build()
        }

        class InterstitialCallback(private val onLoad: (InterstitialAd.() -> Unit)) : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitial: InterstitialAd) {
                super.onAdLoaded(interstitial)
                onLoad(interstitial)
            }
        }

        // Forwards both outcomes. A failure's message is logged at debug level before onLoadFail
        // runs.
        class RewardedCallback(private val onLoad: (RewardedAd.() -> Unit), private val onLoadFail: (() -> Unit)): RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                super.onAdLoaded(rewardedAd)
                onLoad(rewardedAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.d("5eComp", loadAdError.message)
                onLoadFail()
            }
        }
    }
}
