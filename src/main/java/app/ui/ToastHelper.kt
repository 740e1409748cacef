package app.ui

import android.content.Context
import android.widget.Toast

/**
 * Shows short toasts from a string or a string resource.
 */
object ToastHelper {
    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    fun show(context: Context, textRes: Int) = show(context, context.getString(textRes))

    fun showToast(context: Context?, text: String) {
        context?.let { show(it, text) }
    }
}

fun showToast(context: Context?, text: String) = ToastHelper.showToast(context, text)
