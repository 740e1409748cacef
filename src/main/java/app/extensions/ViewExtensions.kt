package app.extensions

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * Colours the background of a row whose root view is a CardView.
 */
fun View.setCardColor(color: Int) = (this as CardView).setCardBackgroundColor(color)

fun setTextColor(textView: TextView, color: Int) = textView.setTextColor(color)
