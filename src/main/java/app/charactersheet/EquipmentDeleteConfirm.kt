/*
 * Dialog callback confirming an equipment deletion: it sets both deletion flags on the model and
 * then hands the model to the fragment's presenter, so the presenter receives it with them already
 * set.
 */
package app.charactersheet

import android.content.DialogInterface

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel

class EquipmentDeleteConfirm(private val fragment: CharacterSheetFragment, private val model: EquipmentModel): (DialogInterface) -> Unit {
    override operator fun invoke(it: DialogInterface) {
        val presenter = fragment.presenter
        with(model) {
            hasConfirmedDeletion = true
            shouldRevertEffectsOnDeletion = true
            presenter.handleModelAction(model)
        }
    }
}
