/*
 * Drives a result banner through three animated stages. showResult fills the breakdown text and
 * wires the close and details buttons. showBanner then slides the banner up from below into place,
 * and its end action starts fadeInBanner, which fades in the result text while tinting it from
 * orange to white. The close button slides the banner back down and hides it, while the details
 * button swaps the breakdown text with a layout transition. All state lives in the passed views.
 */
package dice.banner

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.common.SpecialRevealTextView

import app.data.ResourceIds

import app.util.MessageUtils

/**
 * Shows a result banner that slides up from the bottom of its parent. Once it is in place, the result text
 * fades in while its color changes.
 */
object DiceResultBanner {

    /**
     * Each call replaces both click listeners, so the buttons always act on the latest
     * detailedResult.
     */
    fun showResult(activity: Activity, diceView: View, diceResultBanner: LinearLayout, unfoldedResult: String, detailedResult: String, result: String) {
        diceResultBanner.findViewById<TextView>(ResourceIds.resultBreakdownText).text = MessageUtils.fromHtml(unfoldedResult)

        diceResultBanner.findViewById<ImageView>(ResourceIds.closeButton).setOnClickListener {
            onDismissClick(diceResultBanner, it)
        }
        diceResultBanner.findViewById<ImageView>(ResourceIds.detailsButton).setOnClickListener {
            onDetailsClick(diceResultBanner, detailedResult, it)
        }
        showBanner(activity, diceView, diceResultBanner, result)
    }

    private fun onDetailsClick(diceResultBanner: LinearLayout, detailedResult: String, view: View?) {
        updateBannerText(diceResultBanner, detailedResult)
    }

    private fun onDismissClick(diceResultBanner: LinearLayout, view: View?) {
        hideBanner(diceResultBanner)
    }

    private fun hideBanner(diceResultBanner: LinearLayout) {
        // Slides to the same offset showBanner starts from: the parent height minus the banner
        // height plus the vertical margin. For a 1000 px parent, a 200 px banner and a 16 px
        // margin, that is 816 px.
        diceResultBanner.animate().translationY((diceResultBanner.parent as View).height - diceResultBanner.height +
                diceResultBanner.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin).toFloat())
        // View.animate() returns the same animator for this view each time, so these separate
        // calls configure one animation that start launches.
        diceResultBanner.animate().duration = 500
        diceResultBanner.animate().interpolator = AnticipateInterpolator()
        // Hiding waits for the slide to finish, so the banner stays visible while it moves.
        diceResultBanner.animate().withEndAction { setBannerGone(diceResultBanner) }
        diceResultBanner.animate().start()
    }

    private fun setBannerGone(diceResultBanner: LinearLayout) {
        diceResultBanner.visibility = View.GONE
    }

    private fun showBanner(activity: Activity, diceView: View, diceResultBanner: LinearLayout, result: String) {
        diceResultBanner.findViewById<SpecialRevealTextView>(ResourceIds.resultText).text = result
        // Starts transparent so fadeInBanner can fade the result in after the slide.
        diceResultBanner.findViewById<SpecialRevealTextView>(ResourceIds.resultText).alpha = 0f

        // Placed at the hidden offset before becoming visible so it does not first appear in its
        // final spot. This relies on the parent and banner already having measured heights.
        diceResultBanner.translationY = ((diceResultBanner.parent as View).height - diceResultBanner.height +
                diceResultBanner.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)).toFloat()
        diceResultBanner.visibility = View.VISIBLE
        diceResultBanner.animate().translationY(0f)
        diceResultBanner.animate().duration = 500
        diceResultBanner.animate().interpolator = OvershootInterpolator()
        diceResultBanner.animate().withEndAction { fadeInBanner(diceResultBanner, activity) }
        diceResultBanner.animate().start()
    }

    private fun fadeInBanner(diceResultBanner: LinearLayout, activity: Activity) {
        diceResultBanner.findViewById<SpecialRevealTextView>(ResourceIds.resultText).animate().alpha(1f)
        diceResultBanner.findViewById<SpecialRevealTextView>(ResourceIds.resultText).animate().duration = 500

        val startColor = ContextCompat.getColor(diceResultBanner.context, R.color.orange_700)
        val endColor = ContextCompat.getColor(diceResultBanner.context, R.color.white)
        // The 750 ms color change runs alongside the 500 ms alpha fade, so the tint keeps shifting
        // after the text is fully opaque.
        ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
            duration = 750
            addUpdateListener { animator -> applyAnimatedColor(diceResultBanner, animator) }
        }.start()

        diceResultBanner.findViewById<SpecialRevealTextView>(ResourceIds.resultText).animate().withEndAction { runOnUiThreadNoOp(activity) }
        diceResultBanner.findViewById<SpecialRevealTextView>(ResourceIds.resultText).animate().start()
    }

    private fun applyAnimatedColor(diceResultBanner: LinearLayout, animator: ValueAnimator) {
        diceResultBanner.findViewById<SpecialRevealTextView>(ResourceIds.resultText).setTextColor(animator.animatedValue as Int)
    }

    private fun runOnUiThreadNoOp(activity: Activity) = activity.runOnUiThread { noOp() }
    private fun noOp() {}

    private fun updateBannerText(diceResultBanner: LinearLayout, text: String) {
        // The transition on the parent animates any size change the new text causes.
        TransitionManager.beginDelayedTransition(diceResultBanner.parent as ViewGroup)
        diceResultBanner.findViewById<TextView>(ResourceIds.resultBreakdownText).text = MessageUtils.fromHtml(text)
    }
}
