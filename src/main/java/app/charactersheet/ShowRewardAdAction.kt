/*
 * If the weakly referenced fragment is still alive and added, shows a confirmation dialog for it.
 * If it is alive but not added, sets usingCamera on the held fragment instead. A cleared reference
 * does nothing.
 */
package app.charactersheet

import java.lang.ref.WeakReference
import app.util.ConfirmationDialog
import app.util.FragmentStatus

class ShowRewardAdAction(
        private val reference: WeakReference<CharacterSheetFragment>,
        private val fragment: CharacterSheetFragment): () -> Unit {
    override fun invoke() {
        reference.get()?.let { fr ->
            val fragment = fragment
            if (FragmentStatus.isAdded(fr)) {
                CharacterSheetFragment.showConfirmationDialog(fragment, ConfirmationDialog.newInstance(fr))
            } else {
                fragment.usingCamera = true
            }
        }
    }
}
