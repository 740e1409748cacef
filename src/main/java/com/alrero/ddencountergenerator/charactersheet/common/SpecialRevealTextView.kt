/*
 * A text view that takes its text and its animation duration from styled attributes when it is
 * built. When run, it drives a ValueAnimator with the view itself as the update listener. run
 * first copies the current text color into separate red, green and blue fields. It then animates a
 * value from 0 up to the pixel height of the first line over duration milliseconds. Because run
 * reads layout, the text must already be laid out before it is called.
 */
package com.alrero.ddencountergenerator.charactersheet.common

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.data.ResourceAttrIds
import java.util.ArrayList

class SpecialRevealTextView
    constructor(
        context: Context,
        attributes: AttributeSet?
    ) : AppCompatTextView(context, attributes), Runnable, ValueAnimator.AnimatorUpdateListener {

    private var animatedText: String? = null

    private var red = 0
    private var green = 0
    private var blue = 0

    private var duration = 2000
    private val paths = ArrayList<Path>()
    private val lengths = ArrayList<Float>()
    private val offsets = ArrayList<Float>()

    protected fun readAttributes(array: TypedArray?) {
        try {
            // Index 1 gives the duration, with the current 2000 as its default; when there is no
            // array at all, it becomes 300.
            this.duration =
                array?.getInteger(1, this.duration) ?: 300
            // Index 0 gives the text, which is null when the attribute is not set.
            this.animatedText = array?.getString(0)
        } finally {
            // Recycling happens in finally, so the array goes back even if a read throws; every
            // value is copied out before this point.
            array?.recycle()
        }
        setAnimatedText(animatedText)
    }

    // ------ Animation ------ start ------ // ------ Animation ------
    override fun run() {
        val currentTextColor = currentTextColor
        red = Color.red(currentTextColor)
        green = Color.green(currentTextColor)
        blue = Color.blue(currentTextColor)

        // Animates over the height of the first line
        val filledLines = layout
            .getLineBottom(0) - layout
            .getLineTop(0)
        // This is a pixel height, not a character count: a first line from top 0 to bottom 48
        // animates from 0 to 48.
        val textLength = filledLines.toFloat()

        val anim: ValueAnimator = ValueAnimator.ofFloat(0f, textLength)
        anim.duration = duration.toLong()
        anim.addUpdateListener(this)
        anim.start()
    }

    // ------ Animation ------ end ------ // ------ Animation ------

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    }

    // ----- Set and get ----- start ----- // ----- Set and get -----

    fun setAnimatedText(text: String?) {
        animatedText = text
        this.text = text
    }


    // ----- Set and get ----- end ----- // ----- Set and get -----
    init {

        // This init block comes after every property initializer, so readAttributes already sees
        // duration at 2000.
        readAttributes(getContext().theme.obtainStyledAttributes(attributes, ResourceAttrIds.specialRevealTextView, 0, 0))
    }
}
