/*
 * Feeds character-sheet rows to a RecyclerView. Callers assign a new list of BaseModel items, and
 * the setter diffs it against the old list and dispatches the changes. Each row's layout is picked
 * from the model's runtime type. parentView, the CharacterSheetView behind the screen, is passed
 * on to BaseViewModelAdapter. This class supplies the layout id, item count and item for each
 * position.
 */
package app.charactersheet

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.base.BaseViewModelAdapter
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AbilitiesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentFooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.FooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.LevelUpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSubheaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellLevelModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import ui.contract.BaseModel

class CharacterSheetAdapter(
    override val parentView: CharacterSheetView
) : BaseViewModelAdapter(parentView) {
    /**
     * Resolved at first read and cached by lazy. If the view has no context at that moment, the
     * value stays null for the adapter's lifetime.
     */
    private val backgroundColor by lazy {
        parentView.getContext()?.let { ContextCompat.getColor(it, R.color.card_background) }
    }

    /**
     * Replace the whole list rather than editing it in place. The setter only runs on assignment,
     * so changes made inside the existing list are never diffed or dispatched.
     */
    var items: List<BaseModel> = mutableListOf<BaseModel>()
        set(value) {
            // The diff is computed while field still holds the old list, so BaseViewModelDiffUtil
            // compares old against new.
            val diffResult = DiffUtil.calculateDiff(BaseViewModelDiffUtil(field, value))
            // field is swapped before dispatching. That way the insert, remove and change
            // callbacks already see the new list through getItemCount and getItem.
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getLayoutIdForPosition(position: Int): Int {
        // Positions past the end of items fall back to the footer layout instead of throwing. For
        // example, position 5 in a 5-item list gives item_character_footer.
        return if (position < items.size) {
            // Kotlin takes the first matching is-branch, so if one model class extends another,
            // the subclass must stay above its parent. A model type not listed here throws
            // ModelLayoutException, naming both the model class and this adapter class.
            when (val item = items[position]) {
                is AvatarModel -> R.layout.item_character_avatar
                is ConditionsModel -> R.layout.item_character_conditions
                is HeaderModel -> R.layout.item_character_header
                is FooterModel -> R.layout.item_character_footer
                is LevelUpModel -> R.layout.item_character_level_up
                is NoteModel -> R.layout.item_character_note
                is DeathSaveModel -> R.layout.item_character_death_saves
                is StatusModel -> R.layout.item_character_status
                is AbilitiesModel -> R.layout.item_character_abilities
                is SavingThrowsModel -> R.layout.item_character_saving_throws
                is SkillModel -> R.layout.item_character_skill
                is SkillSubheaderModel -> R.layout.item_character_skill_subheader
                is SpellSlotsModel -> R.layout.item_character_spell_slots
                is SpellLevelModel -> R.layout.item_character_spell_level
                is SpecialAbilityStatusModel -> R.layout.item_character_special_ability
                is FeatModel -> R.layout.item_character_feat
                is SpellModel -> R.layout.item_character_spell
                is ArmorModel -> R.layout.item_character_armor
                is WeaponModel -> R.layout.item_character_weapon
                is CoinModel -> R.layout.item_character_equipment_coin
                is EquipmentModel -> R.layout.item_character_equipment_item
                is EquipmentFooterModel -> R.layout.item_character_equipment_footer
                is CharacterCompanionHeaderModel -> R.layout.item_character_empty
                else -> throw ModelLayoutException(item::class.java.simpleName, this::class.java.simpleName)
            }
        } else {
            R.layout.item_character_footer
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = super.onCreateViewHolder(parent, viewType)

    override fun getItemCount() = items.size

    /**
     * Unlike getLayoutIdForPosition, this has no range check, so an out-of-range position throws
     * IndexOutOfBoundsException from the list.
     */
    override fun getItem(position: Int): Any = items[position]

}
