/*
 * Shows a warning dialog about editing official content, with a "don't warn again" checkbox. The
 * checkbox state lives in a local flag that the checkbox listener writes and the action buttons
 * read. Depending on showCloneOption, the negative button either runs the clone callback or just
 * cancels. The positive button runs the continue callback. The preference that turns the warning
 * off is written only when the flag is set and the chosen button runs a callback.
 */
package app.storage

import android.content.Context
import android.content.res.ColorStateList
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

object CloneWarningDialog {

    fun show(
        context: Context,
        showCloneOption: Boolean,
        cloneClosure: () -> Unit,
        continueClosure: () -> Unit
    ) {
        val prefs = AppPreferences(context)
        // Captured by the checkbox listener and both callback buttons, so the value they read is
        // whatever the box held when the button was pressed.
        var stopWarning = false
        context.alert {
            title = context.getString(R.string.warning)
            // Vertical layout holding the warning message and the "don't warn again" box
            customView {
              linearLayout {
                val layout = this
                layout.orientation = LinearLayout.VERTICAL

                val padding = layout.context.dip(16)
                layout.setPadding(padding, padding, padding, padding)

                val textView = textView()
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Margins here are raw pixel values, unlike the padding, which is converted
                    // with dip.
                    bottomMargin = 16
                }
                textView.textSize = 16f
                textView.textColor = ContextCompat.getColor(context, R.color.textColor)
                textView.setText(R.string.official_content_editting_warning_message)

                val checkBox = checkBox()
                checkBox.setOnCheckedChangeListener { _, _ ->
                    stopWarning = checkBox.isChecked
                }
                checkBox.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context,
                        R.color.color_character_sheet_secondary
                    ))
                checkBox.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = 5
                }
                checkBox.setText(R.string.dont_warn_again)
              }
            }

            if (showCloneOption) {
                // Clone path: if the box is ticked, it first stops future warnings and then hands
                // control to the caller's clone callback.
                negativeButton(context.getString(R.string.clone_instead)) {
                    if (stopWarning) {
                        prefs.setOfficialContentEditWarn(false)
                    }
                    cloneClosure()
                }
            } else {
                // The cancel path only dismisses, so a ticked box is not saved when the user
                // cancels.
                negativeButton(context.getString(R.string.cancel_label)) { dialog ->
                    dialog.dismiss()
                }
            }
            // Continue path: it stores the preference the same way as the clone path, then runs
            // the caller's continue callback.
            positiveButton(context.getString(R.string.tutorial_button_dismiss_2)) {
                if (stopWarning) {
                    prefs.setOfficialContentEditWarn(false)
                }
                continueClosure()
            }
        }.show()
    }
}
