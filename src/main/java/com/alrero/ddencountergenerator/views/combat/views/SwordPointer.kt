/*
 * An ImageView showing a sword that turns about its centre to point at one of pointAmount evenly
 * spaced positions, with currentIndex tracking which one. step adds 360/pointAmount degrees to
 * currentAngle, animates from the old angle to the new one, then advances the index. moveTo
 * repeats unanimated steps until the index matches.
 */
package com.alrero.ddencountergenerator.views.combat.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.alrero.ddencountergenerator.R
import extensions.setImageRes

class SwordPointer(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {

    /**
     * Setting this also resets currentAngle, so the next rotation starts from here; the view
     * itself does not turn until a step runs.
     */
    var startingAngle : Float = 0.0f
        set(value) {
            currentAngle = value
            field = value
        }

    var pointAmount: Int = 2
    var animationSpeed: Long = 250
    var currentIndex: Int = 0

    private var currentAngle: Float = 0.0f

    private fun animateTo(angle: Float, duration: Long) {
        val animation = AnimationSet(true)
        animation.interpolator = BounceInterpolator()
        // Fill-after keeps the end rotation on screen, because a view animation does not change
        // the view's own rotation.
        animation.fillAfter = true
        animation.isFillEnabled = true

        val rotateAnimation = RotateAnimation(currentAngle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = duration
        rotateAnimation.fillAfter = true

        animation.addAnimation(rotateAnimation)
        startAnimation(animation)
    }

    private fun advanceIndex() {
        currentIndex = if (currentIndex == pointAmount - 1) 0 else currentIndex + 1
    }

    fun moveTo(idx: Int) {
        // Expects idx in 0 until pointAmount, the only values advanceIndex produces; with
        // pointAmount 4 and currentIndex 3, moveTo(1) takes two 90-degree jumps.
        while (idx != currentIndex) {
            step(false)
        }
    }

    fun step(animate: Boolean) {
        val angle = currentAngle + 360.0f / pointAmount
        // Runs before currentAngle is updated because the animation starts from currentAngle.
        rotateTo(angle, animate)
        currentAngle = angle
        advanceIndex()
    }

    fun rotateTo(angle: Float, animate: Boolean) {
        if (animate) {
            animateTo(angle, animationSpeed)
        } else {
            animateTo(angle, 0)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setImageRes(R.drawable.combat_sword)
        scaleType = ScaleType.FIT_CENTER
    }
}
