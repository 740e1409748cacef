/*
 * Builds the language dialog's scrollable body as a vertical list with one auto-complete field per
 * entry in values, each pre-filled with that entry's text. Each field is also stored in fields
 * under its entry's key, which is how the save action later reads what the user typed.
 */
package app.charactersheet

import android.view.ViewManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.alrero.ddencountergenerator.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.scrollView

class LanguagesFieldsBuilder(
        private val values: HashMap<String, String>,
        private val fragment: CharacterSheetFragment,
        private val fields: HashMap<String, AppCompatAutoCompleteTextView>): (ViewManager) -> Unit {

    override fun invoke(scrollView: ViewManager) {
        scrollView.scrollView {
            linearLayout {
                orientation = LinearLayout.VERTICAL
                val padding = dip(16)
                setPadding(padding, padding, padding, padding)
                // The inner values is the entry's text and shadows the map; if the fragment has no
                // context, that entry gets no field.
                values.forEach { (name, values) ->
                    fragment.context?.let { context ->
                        // The field is kept in the map for the save action and shown in the list
                        fields[name] = AppCompatAutoCompleteTextView(context).apply {
                            val adapter =
                                    ArrayAdapter(context, android.R.layout.simple_list_item_1,
                                            resources.getStringArray(R.array.languages_array))
                            setAdapter(adapter)
                            setText(values)
                            // Suggestions from the languages array appear after one typed
                            // character.
                            threshold = 1
                        }.also { addView(it) }
                    }
                }
            }
        }
    }

}
