/*
 * Holds the shop's state for color schemes and dice: the credit balance, the ids bought with
 * credits, the current selection and the equipped items. Its getters give a bound view the price
 * text, button visibility and labels to show. Setting a selection or finishing a credit purchase
 * or equip calls notifyChange so bound views refresh. An item counts as owned if its id is among
 * the store-owned SKUs held by MainApplication or in the credit-bought lists. Store purchases, ads
 * and earn-credit dialogs are handed off to whichever host screen is passed in as the
 * ViewClickHandler.
 */
package com.alrero.ddencountergenerator.shop

import android.app.Activity
import androidx.fragment.app.Fragment
import app.charactersheet.CharacterSheetFragment
import app.dice.DieTheme
import app.themes.CosmeticTheme
import util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.google.gson.annotations.Expose
import customization.CustomizationFragment
import org.jetbrains.anko.alert
import java.lang.ref.WeakReference
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class ShopperViewModel(
        @Expose var appCredits: Int = 0,
        @Expose var creditBoughtDice: ArrayList<String> = arrayListOf(DieTheme.PLAIN_BLUE.id),
        @Expose var creditBoughtColors: ArrayList<String> = arrayListOf(CosmeticTheme.DEFAULT.id)
) : BaseModel() {

    /**
     * When false, an owned item never shows the Equip button, whatever is equipped.
     */
    var isEquippable = false
    /**
     * Only buyOrEquipColor invokes this; equipping a die does not.
     */
    var onEquipped: ((CosmeticTheme) -> Unit)? = null

    var selectedColor: CosmeticTheme? = null
        set(value) {
            field = value
            notifyChange()
        }
    var selectedDice: DieTheme? = null
        set(value) {
            field = value
            notifyChange()
        }

    var equippedDice: DieTheme = DieTheme.PLAIN_BLUE
    var equippedColor: CosmeticTheme = CosmeticTheme.DEFAULT

    fun getAppCreditsString(): String {
        return appCredits.toString()
    }

    fun getColorPriceText(): String {
        val selectedColorLocal = selectedColor
        return if (selectedColorLocal == null) "" else {
            // The price comes from the store product keyed by the cosmetic id. If it has a
            // one-time offer and the credit price is 5, the text is "5 or " plus the store's
            // formatted price; otherwise it is just "5".
            val skuInfo = MainApplication.productDetailsById[selectedColorLocal.id]
            if (skuInfo?.oneTimePurchaseOfferDetails != null) {
                "${selectedColorLocal.creditPrice} or ${skuInfo.oneTimePurchaseOfferDetails?.formattedPrice}"
            } else {
                selectedColorLocal.creditPrice.toString()
            }
        }
    }

    fun get(cosmetic: PurchaseableCosmetic?, parent: ViewClickHandler) {
        // A fragment that is not attached yields a null activity, as does any other handler type,
        // and then no dialog is shown.
        val activityLocal: Activity? = when {
            parent is Activity -> parent
            parent is Fragment -> parent.activity
            else -> null
        }

        if (cosmetic != null && activityLocal != null) {
            // The check uses >=, so with a balance of 5 and a price of 5 the purchase goes through
            // and leaves 0.
            if (appCredits >= cosmetic.creditPrice) { // Enough credits for a credit confirm dialog
                activityLocal.alert {
                    title = activityLocal.getString(R.string.get_with_credits_title)
                    message = activityLocal.getString(R.string.get_with_credits_body, cosmetic.creditPrice.toString())

                    positiveButton(R.string.get_with_credits_button) { dialog ->
                        appCredits -= cosmetic.creditPrice
                        // The cosmetic's runtime type decides which owned list receives the id.
                        if (cosmetic is DieTheme) {
                            creditBoughtDice.add(cosmetic.id)
                        } else if (cosmetic is CosmeticTheme) {
                            creditBoughtColors.add(cosmetic.id)
                        }
                        // The whole model is written to preferences before notifying, so the
                        // deducted balance and the new ownership are saved along with the view
                        // refresh.
                        AppPreferences(activityLocal).shopperViewModel = this@ShopperViewModel
                        notifyChange()
                        dialog.dismiss()
                    }
                    negativeButton(R.string.no_thanks) { dialog ->
                        dialog.dismiss()
                    }
                }.show()
            } else { // Not enough credits, have them watch an ad
                activityLocal.alert {
                    title = activityLocal.getString(R.string.insufficient_credits_title)
                    message = activityLocal.getString(R.string.insufficient_credits_body)

                    positiveButton(R.string.watch_ad) { dialog ->
                        if (parent is ShopActivity) parent.getCredit { }
                        if (parent is CharacterSheetFragment) parent.showRewardedAd { }
                        if (parent is CustomizationFragment) parent.getCredit { }
                        dialog.dismiss()
                    }
                    negativeButton(R.string.no_thanks) { dialog ->
                        dialog.dismiss()
                    }
                }.show()
            }
        }
    }

    fun getColor(parent: ViewClickHandler) {
        get(selectedColor, parent)
    }

    fun getDie(parent: ViewClickHandler) {
        get(selectedDice, parent)
    }

    fun getDiePriceText(): String {
        val selectedDiceLocal = selectedDice
        return if (selectedDiceLocal == null) "" else {
            val skuInfo = MainApplication.productDetailsById[selectedDiceLocal.id]
            if (skuInfo?.oneTimePurchaseOfferDetails != null) {
                "${selectedDiceLocal.creditPrice} or ${skuInfo.oneTimePurchaseOfferDetails?.formattedPrice}"
            } else {
                selectedDiceLocal.creditPrice.toString()
            }
        }
    }

    fun getSelectedDiceName(): String {
        return selectedDice?.cosmeticName ?: ""
    }

    fun getSelectedColorName(): String {
        return selectedColor?.colorName ?: ""
    }

    fun earnMoreCredits(parent: ViewClickHandler) {
        // Any other handler type gets no dialog.
        if (parent is ShopActivity) parent.showEarnCreditsDialog()
        if (parent is CharacterSheetFragment) parent.showEarnCreditsDialog()
        if (parent is CustomizationFragment) parent.openEarnCreditsDialog()
    }

    /**
     * The list is rebuilt on each access and may hold an id twice; contains() is unaffected by
     * that.
     */
    val ownedColorSchemes: List<String> get() {
        return mutableListOf<String>().apply {
            addAll(MainApplication.ownedColorSkus)
            addAll(creditBoughtColors)
        }
    }

    val ownedDice: List<String> get() {
        return mutableListOf<String>().apply {
            addAll(MainApplication.ownedDiceSkus)
            addAll(creditBoughtDice)
        }
    }

    fun getUserOwnsSelectedColor(): Boolean {
        return selectedColor?.let {
            ownedColorSchemes.contains(it.id)
        } ?: false
    }

    fun getUserOwnsSelectedDie(): Boolean {
        return selectedDice?.let { ownedDice.contains(it.id) } ?: false
    }

    fun getBuyEquipColorButtonVisible(): Boolean {
        val s = selectedColor
        // Shown when a color is selected and either it is not owned but has store product details,
        // or it is owned, not equipped and isEquippable is set. An owned color that is already
        // equipped hides the button.
        return s != null && ((!getUserOwnsSelectedColor() && MainApplication.productDetailsById.containsKey(s.id)) ||
                (getUserOwnsSelectedColor() && equippedColor != s && isEquippable))
    }

    fun getBuyEquipDieButtonVisible(): Boolean {
        val s = selectedDice
        return s != null && ((!getUserOwnsSelectedDie() && MainApplication.productDetailsById.containsKey(s.id)) ||
                (getUserOwnsSelectedDie() && equippedDice != s && isEquippable))
    }

    fun getBuyEquipColorButtonText(): String {
        // These labels are literal strings, not string resources.
        return if (getUserOwnsSelectedColor()) "Equip" else "Buy"
    }

    fun getBuyEquipDieButtonText(): String {
        return if (getUserOwnsSelectedDie()) "Equip" else "Buy"
    }

    fun isSelectedColorEquipped(): Boolean {
        val s = selectedColor
        return s == equippedColor && s != null
    }

    fun isSelectedDiceEquipped(): Boolean {
        val s = selectedDice
        return s == equippedDice && s != null
    }

    /**
     * Ownership checks return false when nothing is selected, so the free-credit button also shows
     * with no selection.
     */
    fun getGetFreeColorButtonVisible(): Boolean {
        return !getUserOwnsSelectedColor()
    }

    fun getGetFreeDieButtonVisible(): Boolean {
        return !getUserOwnsSelectedDie()
    }

    fun buyOrEquipColor(parent: ViewClickHandler) {
        if (getUserOwnsSelectedColor()) {
            // Equip
            equippedColor = selectedColor ?: CosmeticTheme.DEFAULT
            onEquipped?.invoke(equippedColor)
            notifyChange()
        } else {
            // Buy
            MainApplication.shopperViewModelRef = WeakReference(this)

            // CharacterSheetFragment receives applyColor and CustomizationFragment receives
            // purchaseColor; any other host gets no call for colors.
            if (parent is CharacterSheetFragment) parent.applyColor(selectedColor)
            if (parent is CustomizationFragment) parent.purchaseColor(selectedColor)
        }
    }

    fun buyOrEquipDie(parent: ViewClickHandler) {
        if (getUserOwnsSelectedDie()) {
            // Equip
            equippedDice = selectedDice ?: DieTheme.PLAIN_BLUE
            // Unlike colors, equipping a die fires no onEquipped callback.
            notifyChange()
        } else {
            // Buy
            MainApplication.shopperViewModelRef = WeakReference(this)

            // Only ShopActivity handles a die store purchase.
            if (parent is ShopActivity) {
                parent.buy(selectedDice)
            }
        }
    }
}
