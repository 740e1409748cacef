package com.alrero.ddencountergenerator.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import androidx.annotation.ColorInt
import org.jetbrains.anko.backgroundColor

class CircularRevealAnimator(
    private val activity: Activity,
    private val viewToReveal: View
) {

    /**
     * Reveals the view in a circular fashion. This will reveal the view from the given color
     * starting from the given reveal coordinates.
     *
     */
    fun reveal(
        @ColorInt color: Int,
        revealCoordinates: Pair<Int, Int>,
        onAnimationEnd: () -> Unit
    ) {
        viewToReveal.backgroundColor = color

        val (cx, cy) = revealCoordinates
        // 10% beyond the longer side, e.g. 1080×1920 gives 2112.0. Before layout both sides are 0,
        // so the radius is 0 and nothing shows.
        val maxRadius = (Math.max(viewToReveal.width, viewToReveal.height) * 1.1).toFloat()

        ViewAnimationUtils.createCircularReveal(viewToReveal, cx, cy, 0f, maxRadius)
            .apply {
                duration = 400L
                interpolator = AccelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationEnd.invoke()
                    }
                })
            }.also {
                // Made visible just before start, so the view appears only inside the growing
                // circle.
                viewToReveal.visibility = View.VISIBLE
                it.start()
            }
    }

    /**
     * Reveals the view in a circular fashion and then (at the end of the animation) starts the
     * activity given in [activityToStart]. This will reveal the view from the given color
     * starting from the given reveal coordinates.
     *
     */
    fun revealAndStart(
        activityToStart: Class<*>,
        @ColorInt color: Int,
        revealCoordinates: Pair<Int, Int>
    ) {
        // The activity starts only after the reveal finishes, so the new screen opens over the
        // filled colour.
        reveal(color, revealCoordinates) {
            activity.startActivity(Intent(activity, activityToStart))
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    fun unreveal(unrevealCoordinates: Pair<Int, Int>) {
        val (cx, cy) = unrevealCoordinates
        val initialRadius = (Math.max(viewToReveal.width, viewToReveal.height) * 1.1).toFloat()

        ViewAnimationUtils.createCircularReveal(viewToReveal, cx, cy, initialRadius, 0f)
            .apply {
                duration = 400L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Hidden at the end, because the clip stops once the animation ends and
                        // the view would show in full again.
                        viewToReveal.visibility = View.INVISIBLE
                    }
                })
            }.start()
    }

}
