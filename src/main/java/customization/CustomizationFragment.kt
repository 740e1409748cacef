/*
 * Drives a screen where the user picks dice and colour-scheme cosmetics for a character sheet
 * stored in Realm, and earns shop credits by watching rewarded ads. The fragment argument id
 * selects an existing CharacterSheet; an empty id means a new sheet is created on save. editModel
 * copies the argument into id the first time it is used, in onCreateView, and both character and
 * createShopperViewModel read id, so they rely on that access having happened first. Choices reach
 * editModel from the shop activity result and from the shopper model's onEquipped callback, and
 * saveCustomizations writes them back before the activity finishes.
 */
package customization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.charactersheet.ColorPickerSheet
import app.databinding.FragmentEditCharacterCustomizationsBinding
import app.dice.DieTheme
import app.themes.CosmeticTheme
import app.ui.contract.ActionHandler
import app.util.AdBanner
import app.util.Analytics
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.shop.EarnCreditsDialogHelper
import com.alrero.ddencountergenerator.shop.ShopActivity
import com.alrero.ddencountergenerator.shop.ShopperViewModel
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import ui.contract.BaseModel

class CustomizationFragment : Fragment(), ActionHandler {

    /**
     * Holds the last loaded rewarded ad; it is null until a load succeeds and becomes null again
     * once the ad has been shown.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * adRequested becomes true after a failed load, and adRequestCount counts failures in a row;
     * both reset on a successful load and together limit retries in getCredit.
     */
    private var adRequested = false
    private var adRequestCount = 0

    lateinit var id: String
    /**
     * Looks up the sheet by id on first access; the cast to a non-null CharacterSheet requires
     * that a matching record exists.
     */
    val character by lazy {
        MainApplication.component.realm.where(CharacterSheet::class.java).equalTo("id", id).findFirst() as CharacterSheet
    }

    val editModel by lazy {
        // Also sets the lateinit id; a missing argument becomes an empty id, which gives a model
        // with no choices.
        id = arguments?.getString("id", "") ?: ""

        if (id.isEmpty()) EditCustomizationModel() else EditCustomizationModel(character)
    }
    /**
     * At construction the fragment has no context yet, so this yields a plain ShopperViewModel;
     * onResume replaces it with one built from stored preferences.
     */
    private var shopperViewModel: ShopperViewModel = createShopperViewModel()

    companion object {
        fun newInstance(id: String): CustomizationFragment = CustomizationFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binding editModel here is what first sets id, and this fragment becomes the click
        // resolver for the layout.
        val binding = DataBindingUtil.inflate<FragmentEditCharacterCustomizationsBinding>(activity!!.layoutInflater, R.layout.fragment_edit_character_customizations, null, false).apply {
            setBottomSheetState(editModel)
            setResolver(this@CustomizationFragment)
        }


        return binding.root
    }

    override fun validateInput(): Boolean {
        return super.validateInput()
    }


    fun purchaseColor(theme: CosmeticTheme?) {
        if (activity != null && theme != null) MainApplication.purchase(activity!!, theme)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful dice selection from the shop is handled; the returned id replaces the
        // dice choice, and notifyChange refreshes the bound view.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ShopActivity.DICE_SELECTION_REQUEST_CODE -> {
                    data?.getStringExtra(ShopActivity.EQUIPPED_DICE_ID)?.let {
                        editModel.selectedDiceId = it
                        editModel.notifyChange()
                    }
                }
            }
        }
    }

    fun showPurchaseDialog() {
        ColorPickerSheet.showColorPicker(activity!!, this, character, shopperViewModel, false)
    }

    fun openShopActivity() {
        // If no dice has been chosen yet, the shop opens with the plain blue theme as the current
        // dice.
        ShopActivity.showForCharacter(this, editModel.selectedDiceId
                ?: DieTheme.PLAIN_BLUE.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        activity!!.setTitle(getString(R.string.finishing_touches))
        // Rebuilt on every resume, so credits and the equipped colour are read again from
        // preferences.
        shopperViewModel = createShopperViewModel()
    }

    private fun createShopperViewModel() = (context?.let {
        // Starts from the shopper model stored in preferences. The equipped colour is the theme
        // whose id matches the sheet's equippedColorSchemeId, or DEFAULT for a new sheet or when
        // no theme matches.
        AppPreferences(it).shopperViewModel.apply {
            isEquippable = true
            equippedColor = (if (id.isEmpty()) null else CosmeticTheme.values().find { theme -> theme.id == character.equippedColorSchemeId })
                    ?: CosmeticTheme.DEFAULT
        }
    } ?: ShopperViewModel())
            .apply {
                // Applies to both branches: equipping a colour copies its id into editModel and
                // refreshes the view.
                onEquipped = {
                    editModel.selectedColorId = it.id
                    editModel.notifyChange()
                }
            }

    override fun onClick(view: View, model: BaseModel) = super<ActionHandler>.onClick(view, model)

    override fun onLongClick(view: View, model: BaseModel): Boolean = super<ActionHandler>.onLongClick(view, model)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadRewardedAd() {
        context?.let {
            // On success the ad is stored and the failure state is cleared; on failure the request
            // is marked and counted, and getCredit uses both to decide whether to retry.
            AdBanner.loadRewarded(it, getString(R.string.admob_color_scheme_credits_video),
                    onLoad = {
                        rewardedAd = this
                        adRequested = false
                        adRequestCount = 0
                    },
                    onLoadFail = {
                        adRequested = true
                        adRequestCount++
                    })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRewardedAd()
    }

    fun getCredit(adShownCallback: () -> Unit) {
        if (activity != null) {
            // once the ad has been shown, drop it and start loading the next one
            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    rewardedAd = null
                    loadRewardedAd()
                }
            }
            rewardedAd?.run {
                // The reward callback runs the caller's callback first, then adds one credit.
                show(activity!!) {
                    adShownCallback()
                    awardCredits()
                }
                Analytics.logEvent(activity!!, "GET_CS_CREDIT_INTENTION")
            } ?: run {
                activity?.let { Toast.makeText(it, "Sorry, the ad is not ready yet. Please try again soon", Toast.LENGTH_SHORT).show() }
                // Retries only after a failed load and while fewer than five loads have failed in
                // a row. For example, after the fifth failure adRequestCount is 5, so no new load
                // starts here. While a load is still pending, adRequested is false and nothing new
                // is requested.
                if (adRequested && adRequestCount < 5) loadRewardedAd()
            }
        }
    }


    private fun awardCredits() {
        context?.let {
            // Adds one credit and writes the whole shopper model back to preferences; nothing
            // happens when the fragment has no context.
            shopperViewModel.appCredits++
            AppPreferences(it).shopperViewModel = shopperViewModel
            shopperViewModel.notifyChange()
        }
    }


    override fun openEditor() {
        // The save runs first, and the activity is finished about 200 ms later on this thread's
        // looper.
        saveCustomizations()
        Handler().postDelayed({
            activity?.finish()
        }, 200)
    }

    fun openEarnCreditsDialog() {
        context?.let {
            // Passes getCredit as the action the dialog runs to show an ad.
            EarnCreditsDialogHelper.showEarnCreditsDialog(it, this::getCredit)
        }
    }

    private fun saveCustomizations() {
        MainApplication.component.realm.executeTransaction {
            // An empty id inserts a new CharacterSheet; otherwise the existing record must be
            // found, or the non-null assertion throws inside the transaction.
            val dbCharacter = if (id.isEmpty()) {
                it.copyToRealm(CharacterSheet())
            } else {
                it.where(CharacterSheet::class.java).equalTo("id", id).findFirst()!!
            }

            // Choices that were never set are saved as the default dice and colour ids.
            dbCharacter.selectedDiceId = editModel.selectedDiceId ?: DieTheme.PLAIN_BLUE.id
            dbCharacter.selectedColorId = editModel.selectedColorId ?: CosmeticTheme.DEFAULT.id
        }

    }


}
