/*
 * Dialog confirm handler that marks the equipment model as confirmed for deletion, then asks the
 * fragment's presenter to delete it with deleteNote.
 */
package app.charactersheet

import android.content.DialogInterface
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel

class DeleteConfirmAction(
        private val fragment: CharacterSheetFragment,
        private val model: EquipmentModel): (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        fragment.presenter.run {
            // Set first, so deleteNote receives a model already marked as confirmed.
            model.setHasConfirmedDeletion(true)
            deleteNote(model)
        }
    }
}
