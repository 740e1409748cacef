/*
 * Configures the language-selection dialog by setting its title, filling its body with one
 * auto-complete field per entry in values, and wiring the OK button to save them. The same fields
 * map goes to both the field builder and the save action, so the save reads back the fields the
 * builder created.
 */
package app.charactersheet

import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.alrero.ddencountergenerator.R
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.customView

class LanguagesAlertBuilder(
        private val fragment: CharacterSheetFragment,
        private val values: HashMap<String, String>,
        private val fields: HashMap<String, AppCompatAutoCompleteTextView>,
        private val index: Int,
        private val callbacks: ArrayList<() -> Unit>): (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.apply {
            title = fragment.getString(R.string.select_languages_label)
            customView(LanguagesFieldsBuilder(values, fragment, fields))
            positiveButton(android.R.string.ok, LanguagesSaveAction(fragment, fields, index, callbacks))
        }
    }
}
