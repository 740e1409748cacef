/*
 * Confirm handler for the level-up dialog. When the fragment holds a loaded rewarded ad, it shows
 * the ad and logs the intent, and onReward runs only once the ad reports an earned reward. With no
 * ad, it shows a toast and may request a new ad.
 */
package app.charactersheet

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.rewarded.RewardItem
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.toast
import app.util.Analytics

class LevelUpAdButtonAction(
        private val fragment: CharacterSheetFragment,
        private val activity: FragmentActivity,
        private val alert: AlertBuilder<out DialogInterface>,
        private val onReward: () -> Unit): (DialogInterface) -> Unit {

    /**
     * The reward item is ignored; only the fact that a reward was earned matters.
     */
    private fun onRewardEarned(onReward: () -> Unit, reward: RewardItem) {
        onReward.invoke()
    }

    override fun invoke(it: DialogInterface) {
        if (CharacterSheetFragment.getLevelUpAd(fragment) != null) {
            CharacterSheetFragment.getLevelUpAd(fragment)?.show(activity) { reward ->
                onRewardEarned(onReward, reward)
            }
            Analytics.logEvent(alert.ctx, "LEVEL_UP_INTENTION")
        } else {
            fragment.activity?.toast("Sorry, the ad is not ready yet. Please " +
                    "try again soon")
            // Retry loading the ad, at most a few times
            if (CharacterSheetFragment.isLevelUpAdReady(fragment) &&
                    CharacterSheetFragment.getLevelUpAttempts(fragment) < 5)
                CharacterSheetFragment.requestLevelUpAd(fragment)
        }
    }
}
