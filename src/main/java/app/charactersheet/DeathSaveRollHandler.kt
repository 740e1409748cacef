/*
 * Applies a d20 result to a death save queued with setPendingModel. The updated model goes to the
 * character manager of the fragment's presenter, but only while the weakly held fragment still
 * exists. Each queued model is consumed by the next dice result.
 */
package app.charactersheet

import app.dice.DiceResultListener
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel
import java.lang.ref.WeakReference

class DeathSaveRollHandler(
    private val fragmentRef: WeakReference<CharacterSheetFragment>,
    private val view: CharacterSheetView
) : DiceResultListener {

    private var pendingDeathSave: DeathSaveModel? = null

    /**
     * Only the first D20 value counts. A result of 10 or more takes the success branch, and
     * anything lower takes the failure branch. A result without a D20 entry changes nothing.
     */
    override fun onDiceResult(result: Map<Die, ArrayList<Int>>, isIsolated: Boolean) {
        pendingDeathSave?.apply {
            result[Die.D20]?.let {
                if (it[0] >= 10) { // Success
                    if (it[0] == 20) setSuccess(2)
                    fragmentRef.get()?.presenter?.characterManager?.updateDeathSaves(setSuccess(successes + 1))
                    if (successes == 3) view.notifyDataChanged()
                } else {
                    if (it[0] == 1) setFailure(failures + 1)
                    fragmentRef.get()?.presenter?.characterManager?.updateDeathSaves(setFailure(failures + 1))
                }
            }
        }
        // Cleared even when nothing was applied, so a later roll cannot change this save.
        pendingDeathSave = null
    }

    fun setPendingModel(model: DeathSaveModel) {
        pendingDeathSave = model
    }

}
