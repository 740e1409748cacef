/*
 * Builds a padded frame holding one borderless, colored remove-ads button sized to its content.
 * Tapping the button starts the premium purchase through MainApplication.buyPremium with the
 * activity given at construction.
 */
package app.charactersheet

import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.textColor

class RemoveAdsButtonBuilder(
        private val fragment: CharacterSheetFragment,
        private val activity: FragmentActivity): (ViewManager) -> Unit {
    
    /**
     * The clicked view is not used; only the activity is needed to start the purchase.
     */
    private fun onRemoveAdsClick(activity: FragmentActivity, view: View) {
        MainApplication.buyPremium(activity)
    }
    
    override fun invoke(viewManager: ViewManager) {
        viewManager.frameLayout {
            val padding = dip(16)
            setPadding(padding, padding, padding, padding)
            // The style is given both through the themed context and as the default style
            // resource, so theme attributes and the style's own attributes both come from
            // Widget_AppCompat_Button_Borderless_Colored.
            addView(Button(ContextThemeWrapper(context, R.style.Widget_AppCompat_Button_Borderless_Colored),
                    null, 0, R.style.Widget_AppCompat_Button_Borderless_Colored).apply {
                layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                text = fragment.getString(R.string.remove_ads_label)
                // Overrides the style's text color with the character sheet primary color.
                textColor = ContextCompat.getColor(context, R.color.color_character_sheet_primary)
                setOnClickListener { view ->
                    onRemoveAdsClick(activity, view)
                }
            })
        }
    }
}
