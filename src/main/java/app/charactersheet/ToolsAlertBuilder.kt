/*
 * Configures the tool-selection dialog by setting its title, filling its body with one
 * auto-complete field per entry in values, and wiring the OK button to save them. The shared
 * fields map is how the save action finds the fields the builder created.
 */
package app.charactersheet

import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.alrero.ddencountergenerator.R
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.customView

class ToolsAlertBuilder(
        private val fragment: CharacterSheetFragment,
        private val values: HashMap<String, String>,
        private val fields: HashMap<String, AppCompatAutoCompleteTextView>,
        private val index: Int,
        private val callbacks: ArrayList<() -> Unit>): (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.apply {
            title = fragment.getString(R.string.select_tools_label)
            customView(ToolsFieldsBuilder(values, fragment, fields))
            positiveButton(android.R.string.ok, ToolsSaveAction(fragment, fields, index, callbacks))
        }
    }
}
