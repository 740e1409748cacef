package app.storage

import android.content.Context
import android.content.res.ColorStateList
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import ee.b_2
import ee.c_2
import ee.e_2
import ee.h_2
import ee.m_2
import ee.n_2
import fe.a_2

object CloneWarningDialog {

    /**
     * Warns before official content is edited. The "don't warn again" choice is saved only when
     * the clone or continue button is pressed.
     */
    fun show2(
        context: Context,
        showCloneOption: Boolean,
        cloneClosure: () -> Unit,
        continueClosure: () -> Unit
    ) {
        val prefs = AppPreferences(context)
        // Closures read this flag when they run, so it holds the checkbox state at the moment of
        // the click. Ticking the box saves nothing on its own.
        var stopWarning = false
        h_2.c(context) { alert ->
            alert.setTitle(context.getString(R.string.warning))
            // Vertical layout holding the warning message and the "don't warn again" box
            e_2.a(alert) { manager ->
                val layout = c_2.s.b().invoke(a_2.a.c(a_2.a.b(manager), 0))
                layout.orientation = LinearLayout.VERTICAL

                val padding = m_2.a(layout.context, 16)
                layout.setPadding(padding, padding, padding, padding)

                val textView = b_2.U.g().invoke(a_2.a.c(a_2.a.b(layout), 0))
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = 16
                }
                textView.textSize = 16f
                n_2.d(textView, ContextCompat.getColor(context, R.color.textColor))
                textView.setText(R.string.official_content_editting_warning_message)
                a_2.a.a(layout, textView)

                val checkBox = b_2.U.b().invoke(a_2.a.c(a_2.a.b(layout), 0))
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
                a_2.a.a(layout, checkBox)

                a_2.a.a(manager, layout)
            }

            // Clone replaces cancel when showCloneOption is true. Both clone and continue respect
            // the checkbox.
            if (showCloneOption) {
                alert.d(context.getString(R.string.clone_instead)) {
                    if (stopWarning) {
                        prefs.setOfficialContentEditWarn(false)
                    }
                    cloneClosure()
                }
            } else {
                // Cancel ignores the checkbox, so the warning preference stays unchanged.
                alert.d(context.getString(R.string.cancel_label)) { dialog ->
                    dialog.dismiss()
                }
            }
            // The opt-out is saved before continueClosure runs.
            alert.g(context.getString(R.string.tutorial_button_dismiss_2)) {
                if (stopWarning) {
                    prefs.setOfficialContentEditWarn(false)
                }
                continueClosure()
            }
        }.show()
    }
}
