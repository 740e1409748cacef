/*
 * Declares what a character-sheet screen must offer. It supplies a Context, renders lists of
 * BaseModel items, and shows, edits or removes single models of each kind. It extends
 * ViewClickHandler, so an implementation can also be bound into layouts as a click handler;
 * ColorPickerSheet takes such a handler as its parent. CharacterSheetAdapter holds one as
 * parentView and reads its context lazily. DeathSaveRollHandler calls notifyDataChanged on one
 * after a death save reaches three successes.
 */
package app.charactersheet

import android.content.Context
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AboutModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ExpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GoToModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.MaxHpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import ui.contract.BaseModel
import ui.contract.DamageRollInfo
import ui.contract.ViewClickHandler

interface CharacterSheetView : ViewClickHandler {
    /**
     * Nullable because a screen may have no context. CharacterSheetAdapter turns a null here into
     * a null background color rather than failing.
     */
    fun getContext(): Context?

    fun setLoading(loading: Boolean)
    /**
     * Receives a whole list at once, of the same element type that the adapter's items property
     * holds.
     */
    fun showFeed(feed: List<BaseModel>)
    fun showNote(model: NoteModel)
    fun showSpell(model: SpellModel)
    fun editConditions(model: ConditionsModel)
    fun showCustomArmor()
    fun navigateTo(model: GoToModel)
    /**
     * These generic entry points accept any BaseModel, or a list of them, alongside the typed
     * methods that follow.
     */
    fun showViewModel(viewModel: BaseModel)
    fun showModels(models: List<BaseModel>)

    /**
     * These take the whole CharacterSheet rather than one row model, so an implementation can read
     * any part of the character.
     */
    fun editCharacter(character: CharacterSheet)
    fun showCharacterHeader(character: CharacterSheet)
    fun isEditable(): Boolean
    fun showProgress()
    fun hideLoading()
    fun showDialog(damageRollDetail: DamageRollInfo)
    fun finishScreen()
    fun hideDialogs()
    fun dismissDialogs()

    fun showCharacterStats(character: CharacterSheet)
    fun editHeader(character: CharacterSheet, model: HeaderModel)

    /**
     * Hit points have both a show and an edit entry, while maximum hit points have only a show
     * entry here.
     */
    fun showHp(model: HpModel)
    fun editHp(model: HpModel)
    fun showMaxHp(model: MaxHpModel)

    /**
     * Status models get four separate operations. Callers choose the one that matches the action,
     * because nothing in this interface routes between them.
     */
    fun editStatus(model: StatusModel)
    fun showStatus(model: StatusModel)
    fun editStatusDetail(model: StatusModel)
    fun removeStatus(model: StatusModel)

    fun showConditions(model: ConditionsModel)

    fun showSkill(model: SkillModel)
    fun showExp(model: ExpModel)

    /**
     * Spell-related calls are split between the slot summary and single spells, which can be shown
     * in detail or removed.
     */
    fun showSpellSlots(model: SpellSlotsModel)
    fun showSpellDetail(model: SpellModel)
    fun removeSpell(model: SpellModel)

    fun showFeat(model: FeatModel)
    fun editFeat(model: FeatModel)
    fun removeFeat(model: FeatModel)
    fun editSpecialAbility(model: SpecialAbilityStatusModel)

    /**
     * Armor and weapons each pair an edit call with a separate deleted call. Armor also has
     * removeArmor, while weapons have no remove method here.
     */
    fun showArmorEdit(armor: ArmorModel)
    fun removeArmor(armor: ArmorModel)
    fun showArmorDeleted(armor: ArmorModel)
    fun showWeapon(model: WeaponModel)
    fun showWeaponEdit(weaponModel: WeaponModel)
    fun showWeaponDeleted(weaponModel: WeaponModel)
    fun showCoin(model: CoinModel)
    fun showEquipment(model: EquipmentModel)
    fun editEquipment(model: EquipmentModel)
    fun removeEquipment(model: EquipmentModel)

    /**
     * Items and magic effects use the same show, edit and remove pattern as equipment, with each
     * call taking its own model type.
     */
    fun showItem(model: ItemModel)
    fun showMagicEffect(model: MagicEffectModel)
    fun editMagicEffect(model: MagicEffectModel)
    fun removeMagicEffect(model: MagicEffectModel)

    fun showAbout(model: AboutModel)

    /**
     * These four entries each receive the full CharacterSheet, as the header and stats calls above
     * do.
     */
    fun showCharacterInfo(character: CharacterSheet)
    fun showCharacterDetails(character: CharacterSheet)
    fun showCharacterSummary(character: CharacterSheet)
    fun showCharacterSettings(character: CharacterSheet)

    fun showAvatar(character: AvatarModel)
    fun editAvatar(model: AvatarModel)

    fun showCompanionHeader(model: CharacterCompanionHeaderModel)
    fun editCompanionHeader(model: CharacterCompanionHeaderModel)

    fun editNote(model: NoteModel)

    fun close()
    /**
     * Called by DeathSaveRollHandler when applying a roll leaves the pending death save at three
     * successes.
     */
    fun notifyDataChanged()
}
