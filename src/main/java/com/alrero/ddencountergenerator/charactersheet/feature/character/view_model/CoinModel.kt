package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import app.themes.CosmeticTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.contract.BaseModel

/**
 * The coins of one kind on the sheet, and the amount typed in its sheet to add or spend.
 */
data class CoinModel(
    val type: Type = Type.GOLD,
    var amount: Int = 0,
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    enum class Type(val formatted: String, val fullName: String) {
        COPPER("cp", "Copper"),
        SILVER("sp", "Silver"),
        ELECTRUM("ep", "Electrum"),
        GOLD("gp", "Gold"),
        PLATINUM("pp", "Platinum");

        companion object {
            /**
             * Matches the abbreviation or the name; anything else is gold.
             */
            fun fromString(text: String): Type = values().firstOrNull {
                it.formatted.equals(text.trim(), true) || it.fullName.equals(text.trim(), true) || it.name.equals(text.trim(), true)
            } ?: GOLD
        }
    }

    var change: Int = 0
    private var showingError = false

    fun setChange(text: CharSequence) {
        change = text.toString().trim().toIntOrNull() ?: 0
        showingError = false
        notifyChange()
    }

    fun showType(): String = type.formatted
    fun showName(): String = "${type.fullName} pieces"
    fun showAmount(): String = amount.toString()
    fun showHint(): String = "Amount"
    fun showAddCoin(): String = "Add"
    fun showError(): String = if (showingError) "You only have $amount ${type.formatted}" else ""

    fun isSpendingTooMuch(): Boolean = change > amount

    fun notifyError() {
        showingError = true
        notifyChange()
    }

    fun addCoin(): CoinModel {
        amount += change
        change = 0
        notifyChange()
        return copy().apply { action = Action.UPDATE }
    }

    /**
     * Spends the typed amount; the sheet closes once no coins of this kind are left.
     */
    fun spendCoinAndDismissIfZero(sheet: BottomSheetDialog): CoinModel {
        amount = maxOf(0, amount - change)
        change = 0
        notifyChange()
        if (amount == 0) sheet.dismiss()
        return copy().apply { action = Action.UPDATE }
    }

    override fun isSameAs(model: BaseModel): Boolean = model is CoinModel && model.type == type
}
