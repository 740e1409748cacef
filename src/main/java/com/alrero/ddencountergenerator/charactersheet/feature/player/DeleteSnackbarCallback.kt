/*
 * Brings back a swiped row when its delete snackbar closes without the confirm action, by asking
 * the activity's adapter to redraw the item at the position captured at swipe time.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.player

import com.google.android.material.snackbar.Snackbar

class DeleteSnackbarCallback(
        private val activity: PlayerActivity,
        private val position: Int
) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        when (event) {
            DISMISS_EVENT_ACTION -> {}
            else -> {
                activity.adapter.notifyItemChanged(position)
            }
        }
    }
}
