/*
 * Holds static helpers that convert between HTML and Spanned text on every API level, and that
 * show Material snackbars, either tinted as an error or with a single action button. All of them
 * sit in a companion object, so callers need no instance and no state is shared.
 */
package app.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import com.alrero.ddencountergenerator.R
import com.google.android.material.snackbar.Snackbar

class MessageUtils {
    companion object {
        /**
         * Wrapper around [Html.fromHtml] that uses the right version depending on the API level
         * of the device.
         */
        fun fromHtml(html: String): Spanned {
            // On API 24 and up, FROM_HTML_MODE_COMPACT separates block elements with single line
            // breaks; older devices use the deprecated one-argument form.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
        }

        /**
         * Wrapper around [Html.toHtml] that uses the right version depending on the API level
         * of the device.
         */
        fun toHtml(spanned: Spanned): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and up, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE writes each line ending in
                // a newline as its own paragraph.
                Html.toHtml(spanned, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
            } else {
                @Suppress("DEPRECATION")
                Html.toHtml(spanned)
            }
        }

        fun showErrorSnackbar(view: View, text: String, duration: Int) {
            Snackbar.make(view, text, duration).apply {
                // this.view is the snackbar's own view, so the error colour tints the snackbar and
                // not the anchor view that was passed in.
                this.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.color_snackbar_error))
            }.show()
        }

        fun showSnackbarWithAction(
            view: View,
            text: String,
            actionText: String,
            action: View.() -> Unit
        ) {

            // The duration is always LENGTH_LONG. The action runs with the clicked View as its
            // receiver, and the snackbar is dismissed after the tap.
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).setAction(actionText, action).show()
        }
    }
}
