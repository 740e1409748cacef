/*
 * Holds the dice and colour ids being chosen on the customization screen, and forwards the
 * screen's purchase and shop clicks to CustomizationFragment. A null id means nothing is chosen,
 * and the has-selected checks also count the default dice and colour ids as no choice. Equality
 * and hashing use both ids.
 */
package customization

import app.dice.DieTheme
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class EditCustomizationModel(
        var selectedDiceId: String? = null,
        var selectedColorId: String? = null
) : BaseModel() {
    /**
     * The colour id comes from equippedColorSchemeId, the value the fragment also matches against
     * CosmeticTheme ids.
     */
    constructor(character: CharacterSheet) : this(character.selectedDiceId, character.equippedColorSchemeId)

    /**
     * Does nothing when the parent handler is not a CustomizationFragment.
     */
    fun onPurchaseClick(parent: ViewClickHandler) {
        (parent as? CustomizationFragment)?.showPurchaseDialog()
    }

    fun onShopClick(parent: ViewClickHandler) {
        (parent as? CustomizationFragment)?.openShopActivity()
    }

    /**
     * For example, both a null id and CosmeticTheme.DEFAULT.id give false.
     */
    fun hasSelectedColor() = selectedColorId != null && selectedColorId != CosmeticTheme.DEFAULT.id

    fun hasSelectedDice() = selectedDiceId != null && selectedDiceId != DieTheme.PLAIN_BLUE.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditCustomizationModel) return false

        if (selectedDiceId != other.selectedDiceId) return false
        if (selectedColorId != other.selectedColorId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedDiceId?.hashCode() ?: 0
        // Combines the two hashes with the usual multiplier of 31; a null id contributes 0.
        result = 31 * result + (selectedColorId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditCustomizationModel(selectedDiceId=$selectedDiceId, selectedColorSchemeId=$selectedColorId)"
    }


}
