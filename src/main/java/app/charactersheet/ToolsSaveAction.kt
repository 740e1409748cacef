/*
 * OK handler for the tool dialog: it dismisses the dialog, saves every field's current text as
 * tool proficiencies keyed by entry name, then may run one follow-up callback.
 */
package app.charactersheet

import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency

class ToolsSaveAction(
        private val fragment: CharacterSheetFragment,
        private val fields: HashMap<String, AppCompatAutoCompleteTextView>,
        private val index: Int,
        private val callbacks: ArrayList<() -> Unit>): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        fragment.presenter.characterManager.updateProficiencies(Proficiency.Kind.TOOL,
                fields.entries.associate { (name, field) ->
                    Pair(name, field.text.toString())
                }
        )
        // -1 means no follow-up; any other index must exist in callbacks, or the lookup throws.
        if (index != -1) {
            callbacks[index].invoke()
        }
    }

}
