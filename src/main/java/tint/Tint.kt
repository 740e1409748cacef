package tint

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat

/**
 * Tints the background of [view] with [color], keeping the background's shape.
 */
fun setBackgroundTint(view: View, color: Int) {
    ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
}

/**
 * Colours the text of a text button (or any TextView) with [color].
 */
fun setTextTint(view: View, color: Int) {
    (view as? TextView)?.setTextColor(color)
}
