/*
 * When a rewarded ad goes full screen, clears the fragment's stored ad so the same ad is not
 * offered again, then requests the next one.
 */
package app.charactersheet

import com.google.android.gms.ads.FullScreenContentCallback

class RewardAdCallback(private val fragment: CharacterSheetFragment): FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        CharacterSheetFragment.setLevelUpAd(fragment, null)
        CharacterSheetFragment.requestLevelUpAd(fragment)
    }
}
