/*
 * Provides a dp-to-pixel conversion that truncates toward zero, plus one-line aliases for standard
 * view setters.
 */
package extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Converts density-independent pixels to whole screen pixels.
 */
fun Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

/**
 * Each alias forwards its argument unchanged to the platform setter.
 */
fun View.setBackgroundRes(resId: Int) = setBackgroundResource(resId)

fun ImageView.setImageRes(resId: Int) = setImageResource(resId)

fun TextView.applyTextColor(color: Int) = setTextColor(color)

fun View.applyBackgroundColor(color: Int) = setBackgroundColor(color)
