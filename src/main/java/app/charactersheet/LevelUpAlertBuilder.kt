/*
 * Configures the level-up dialog with an optional remove-ads button, an OK button that tries the
 * rewarded ad, and a Cancel button that just dismisses.
 */
package app.charactersheet

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.customView

class LevelUpAlertBuilder(
        private val fragment: CharacterSheetFragment,
        private val activity: FragmentActivity,
        private val onReward: () -> Unit): (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        // The remove-ads button appears only when the remote config flag iap_in_levelup is true.
        if (FirebaseRemoteConfig.getInstance().getBoolean("iap_in_levelup")) {
            alert.customView(RemoveAdsButtonBuilder(fragment, activity))
        }
        alert.apply {
            positiveButton(android.R.string.ok, LevelUpAdButtonAction(fragment, activity, alert, onReward))
            negativeButton(android.R.string.cancel, DismissAction)
        }
    }
}
