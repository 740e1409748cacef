/*
 * Shows one character as a two-column grid of section rows and turns taps on them into sheets,
 * dialogs and other screens. onCreate builds the component that must set presenter, since
 * presenter is read right after, then hands the presenter this view and its callbacks. onStart
 * asks for the feed, which comes back through showFeed, and onStop clears the presenter's
 * subscriptions. onClick handles the menu, copy, share, companion-pick and attunement cases itself
 * and passes every other action to the presenter, which calls back the show, edit and remove
 * methods below. Rewarded-ad state for credits and level-ups lives in fields the companion object
 * reads and writes.
 */
package app.charactersheet

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import actiondb.MonsterDao
import app.assets.UiHelpers
import app.data.db.DatabaseHolder
import app.dice.DiceRenderer
import app.dice.DieTheme
import app.equipment.EquipmentFragment
import app.monster.summary.MonsterSummary
import app.themes.CosmeticTheme
import app.themes.ManagerFactory
import app.themes.ModelListenerComponent
import app.util.AdBanner
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.sharing.CharacterSharer
import com.alrero.ddencountergenerator.charactersheet.data.sharing.FifthEditionSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AboutModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ExpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GoToModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.MaxHpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSubheaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.HeldWeaponHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.edit_character.EditCharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.alrero.ddencountergenerator.shop.EarnCreditsDialogHelper
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.alrero.ddencountergenerator.views.presets.PresetActivity
import com.alrero.ddencountergenerator.shop.ShopActivity
import com.alrero.ddencountergenerator.shop.ShopperViewModel
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import diceroll.DiceRollController
import org.jetbrains.anko.alert
import spell.detail.SpellDetailFragment
import themes.CharacterRepository
import ui.contract.BaseModel
import ui.contract.DamageRollInfo
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The character sheet: one list of the sections in the character's order, each row handing its
 * taps to the [CharacterSheetPresenter], and the bottom sheets that show or edit one part.
 */
class CharacterSheetFragment : Fragment(), CharacterSheetView {

    /**
     * Nothing in this class assigns it; it is read right after the component is built in onCreate,
     * so that build must set it, and any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CharacterSheetPresenter

    /**
     * Taken from the "id" argument that newInstance stores; without arguments it is the empty
     * string. Being lazy, the value first read in onCreate stays for the fragment's life.
     */
    val characterId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("id") ?: "" }

    /**
     * Created on first use with this fragment as its click target; its items list is what the span
     * lookup, the swipe callback and showViewModel all index into.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { CharacterSheetAdapter(this) }

    /**
     * One dialog for all the sheet's bottom sheets; each [showSheet] replaces its content.
     */
    private var sheet: BottomSheetDialog? = null

    // The dice roller of the host screen
    var colorTheme: DiceRenderer? = null
    var diceView: GLSurfaceView? = null
    var diceRoller: DiceRollController? = null

    var usingCamera = false
    /**
     * Set through setLevelUpAd; levelUpAttempts counts failed loads since the last success, and
     * levelUpAdRequested is true while a load is in flight.
     */
    private var levelUpAd: RewardedAd? = null
    private var levelUpAttempts = 0
    private var levelUpAdRequested = false
    /**
     * Emptied when shown in getCredit, so each loaded ad is shown at most once; showCustomization
     * and a getCredit without an ad load another.
     */
    private var creditAd: RewardedAd? = null
    /**
     * Kept from showCustomization so getCredit can add an earned credit to the same object the
     * picker shows; while it is null a watched ad adds no credit.
     */
    private var shopper: ShopperViewModel? = null
    private val weaponHelper = HeldWeaponHelper()

    /**
     * Registered as a field because result launchers must be registered before the fragment
     * starts; a cancelled pick gives a null uri and changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { presenter.saveAvatarImage(it) }
    }

    /**
     * The companion sheet being filled while the monster list is open to pick the companion from.
     */
    private var companionHeader: CharacterCompanionHeaderModel? = null

    /**
     * Reads the picked summary from the PresetActivity.monsterKey() extra; a cancelled pick, a
     * missing extra or an id with no stored monster ends here with no change. The full monster is
     * read from the database by the summary's id.
     */
    private val pickMonster = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val picked = result.data?.getSerializableExtra(PresetActivity.monsterKey()) as? MonsterSummary
        val monster = picked?.let { MonsterDao(DatabaseHolder.getDatabase(requireContext())).getById(it.id) } ?: return@registerForActivityResult
        companionHeader?.let { CompanionMonsterSelected(it)(monster) }
        // Adds the monster as companion only when the character has none; otherwise only the
        // header handler above receives it.
        if (presenter.character.companion == null) presenter.characterManager.addCompanion(monster)
    }

    /**
     * The dice theme the character uses, for the host's dice renderer.
     */
    val dieTheme: DieTheme?
        get() = if (this::presenter.isInitialized && isCharacterLoaded()) DieTheme.values().firstOrNull { it.id == presenter.character.selectedDice } else null

    /**
     * True when reading presenter.character doesn't throw UninitializedPropertyAccessException, so
     * callers can fall back before the character loads: attunedCount gives 0, theme gives
     * CosmeticTheme.DEFAULT and showFeed leaves the title alone. An unset presenter throws the
     * same exception, so it also gives false.
     */
    private fun isCharacterLoaded() = try { presenter.character; true } catch (e: UninitializedPropertyAccessException) { false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ModelListenerComponent.builder()
            .appComponent(MainApplication.appComponent)
            .managerFactory(ManagerFactory(characterId))
            .build()
            .onModelChanged(this)
        // The presenter gets this fragment both as its attached view and as a weak reference; the
        // callbacks set next are how it asks for a death-save handler, a gallery pick, a level-up
        // confirmation and new proficiencies.
        presenter.attachView(this)
        presenter.setView(WeakReference(this))
        presenter.setDeathSaveHandler(DeathSaveRollHandler(WeakReference(this), this))
        presenter.setImageFromGalleryCallback { pickImage.launch("image/*") }
        presenter.setLevelUpConfirmer { levelUp -> confirmLevelUp(levelUp) }
        presenter.setOnJobSelected { jobId -> askForNewProficiencies(jobId) }
        // Starts loading the level-up ad as soon as the fragment is created; for premium users it
        // returns without loading.
        requestLevelUpAd(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_character_sheet, container, false)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Skills and their subtitles take one of two columns; every other row spans both.
            layoutManager = GridLayoutManager(context, 2).apply {
                // A row takes one of the two columns only for SkillModel and SkillSubheaderModel,
                // so two skills share a line; any other row, and a position past the end of items,
                // spans both. For example, items [HpModel, SkillModel, SkillModel] give spans 2,
                // 1, 1.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        this@CharacterSheetFragment.adapter.items.getOrNull(position)
                            .let { if (it is SkillModel || it is SkillSubheaderModel) 1 else 2 }
                }
            }
            adapter = this@CharacterSheetFragment.adapter
            ItemTouchHelper(NoteSwipeCallback()).attachToRecyclerView(this)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: the feed is reloaded each time the fragment becomes visible and its
        // subscriptions are dropped when it stops, so updates reach the list only while it is
        // shown.
        presenter.loadFeed()
    }

    override fun onStop() {
        super.onStop()
        presenter.clearDisposables()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so an open bottom sheet does not outlive the fragment; then the presenter
        // lets go of this view.
        sheet?.dismiss()
        presenter.detachView()
    }

    /**
     * Swiping a note archives it (right) or deletes it (left); other rows don't swipe.
     */
    private inner class NoteSwipeCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        /**
         * Rows can't be dragged; only swiping is handled.
         */
        override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        /**
         * Allows swiping only for a non-empty NoteModel; 0 turns swiping off for every other row,
         * and for a holder no longer bound, whose -1 position getOrNull turns into null.
         */
        override fun getSwipeDirs(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int =
            (adapter.items.getOrNull(holder.bindingAdapterPosition) as? NoteModel)
                ?.takeIf { !it.isEmpty }?.let { super.getSwipeDirs(rv, holder) } ?: 0

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
            val note = adapter.items.getOrNull(holder.bindingAdapterPosition) as? NoteModel ?: return
            // Right archives; the only other direction the callback allows is left, which deletes.
            // Either way the presenter applies the model the note returns.
            presenter.handleModelAction(if (direction == ItemTouchHelper.RIGHT) note.archive() else note.delete())
        }
    }

    // region Clicks
    override fun onClick(v: View, viewModel: BaseModel) {
        // Branches are tried in order, so a CONTEXT_MENU, COPY or SHARE action is handled as such
        // whatever the model type, before any type-specific branch.
        when {
            viewModel.action == BaseModel.Action.CONTEXT_MENU -> showMenu(v, viewModel)
            viewModel.action == BaseModel.Action.COPY -> copy(viewModel)
            viewModel.action == BaseModel.Action.SHARE -> share(viewModel)
            // Remembers the header so pickMonster can hand the chosen monster to it, then opens
            // the monster list in pick mode.
            viewModel is CharacterCompanionHeaderModel && viewModel.action == BaseModel.Action.VIEW -> {
                companionHeader = viewModel
                pickMonster.launch(Intent(requireContext(), SelectMonsterActivity::class.java).putExtra("response_expected", true))
            }
            viewModel is EquipmentModel && viewModel.action == BaseModel.Action.EDIT -> removeEquipment(viewModel)
            // Caps attunement at three items: when an update would attune another while
            // attunedCount() is already 3 or more, the flags are reset and the change never
            // reaches the presenter. With 2 attuned, the same update goes to the presenter through
            // the else branch.
            viewModel is EquipmentModel && viewModel.action == BaseModel.Action.UPDATE && viewModel.isAttuning && attunedCount() >= 3 -> {
                viewModel.isAttuned = false
                viewModel.isAttuning = false
                // Pushes the reset flags back to the bound views, so the toggle the user just set
                // shows off again.
                viewModel.notifyChange()
                Toast.makeText(requireContext(), R.string.failed_to_attune, Toast.LENGTH_SHORT).show()
            }
            else -> presenter.handleModelAction(viewModel)
        }
    }

    /**
     * The presenter's answer is returned as it is, telling the view whether the long click was
     * consumed.
     */
    override fun onLongClick(v: View, viewModel: BaseModel): Boolean = presenter.handleSelectableModel(viewModel)

    private fun attunedCount() = if (isCharacterLoaded()) presenter.character.attunedItems.size else 0

    /**
     * 0 stands for no menu; showMenu returns early on it.
     */
    private fun menuFor(model: BaseModel): Int = when (model) {
        is HeaderModel -> model.menuRes
        is AvatarModel -> model.menuRes
        is StatusModel -> if (model.isCompanion) R.menu.menu_character_companion else R.menu.menu_character_status
        is DeathSaveModel -> R.menu.menu_character_death_saves
        is SpellSlotsModel -> R.menu.menu_character_spell_slots
        is SpecialAbilityStatusModel -> R.menu.menu_character_special_abilities
        else -> 0
    }

    private fun showMenu(anchor: View, model: BaseModel) {
        val menuRes = menuFor(model)
        if (menuRes == 0) return
        PopupMenu(requireContext(), anchor).apply {
            menuInflater.inflate(menuRes, menu)
            setOnMenuItemClickListener {
                presenter.handleMenuAction(model, it.itemId)
                true
            }
            show()
        }
    }

    /**
     * COPY on the avatar clones the whole character; on a weapon, armor or equipment it adds a
     * second one to the character.
     */
    private fun copy(model: BaseModel) {
        // Weapon and armor copies get a fresh id and the name with " (copy)" appended; an
        // equipment copy keeps its name but has its index set to null. Any other model goes to the
        // presenter unchanged.
        when (model) {
            is AvatarModel -> cloneCharacter()
            is WeaponModel -> presenter.handleCreate(model.copy(id = UUID.randomUUID().toString(), name = "${model.name} (copy)"))
            is ArmorModel -> presenter.handleCreate(model.copy(id = UUID.randomUUID().toString(), name = "${model.name} (copy)"))
            is EquipmentModel -> presenter.handleCreate(model.copy(id = UUID.randomUUID().toString(), index = null))
            else -> presenter.handleModelAction(model)
        }
    }

    private fun share(model: BaseModel) {
        val activity = activity ?: return
        // Types not listed are ignored, and equipment without an item shares nothing.
        when (model) {
            is AvatarModel -> CharacterSharer.shareCharacter(activity, presenter.character)
            is WeaponModel -> FifthEditionSharer.shareWeapon(activity, model)
            is ArmorModel -> FifthEditionSharer.shareArmor(activity, model)
            is EquipmentModel -> model.item?.let { FifthEditionSharer.shareItem(activity, it) }
            is ItemModel -> FifthEditionSharer.shareItem(activity, model)
        }
    }

    /**
     * Stores a copy of the character under a new id and name, with its own notes.
     */
    fun cloneCharacter(): String {
        // Built from the presenter's current character; the clone gets a new random id, the name
        // with " (copy)" appended, and new ids for each note, so its notes are records apart from
        // the original's.
        val original = CharacterModel(requireActivity(), presenter.character)
        val clone = original.copy(
            id = UUID.randomUUID().toString(),
            name = "${original.name} (copy)",
            notes = ArrayList(original.notes.map { it.copy(id = UUID.randomUUID().toString()) })
        )
        CharacterRepository.saveCharacter(MainApplication.appComponent.realm, clone)
        Toast.makeText(requireContext(), getString(R.string.cloned_x, clone.name), Toast.LENGTH_SHORT).show()
        return clone.id
    }
    // endregion

    // region Sheets
    private fun showSheet(model: BaseModel, layout: Int) {
        // Does nothing while the fragment has no context. Any open sheet is dismissed first, so
        // sheet holds at most one shown dialog.
        val context = context ?: return
        sheet?.dismiss()
        sheet = UiHelpers.showSheet(this, BottomSheetDialog(context), layoutInflater, model, layout, true)
    }

    override fun showFeed(feed: List<BaseModel>) {
        val activity = activity ?: return
        // Posted to the UI thread because the feed may arrive on another; isAdded is checked
        // inside the posted block, since the fragment can be detached between the post and its
        // run.
        activity.runOnUiThread {
            if (isAdded) {
                adapter.items = feed
                if (isCharacterLoaded()) activity.title = presenter.character.name
            }
        }
    }

    override fun showModels(models: List<BaseModel>) = showFeed(models)

    override fun setLoading(loading: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progress)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showProgress() = setLoading(true)

    override fun navigateTo(model: GoToModel) = showSheet(model, R.layout.bottom_sheet_character_go_to)

    override fun showViewModel(viewModel: BaseModel) {
        // Matches by class, not by instance: any HpModel scrolls to the first HpModel row; no
        // match leaves the list where it is.
        val position = adapter.items.indexOfFirst { it::class == viewModel::class }
        if (position != -1) view?.findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(position)
    }

    override fun isEditable(): Boolean = true

    override fun showDialog(damageRollDetail: DamageRollInfo) {
        diceRoller?.roll2(damageRollDetail)
    }

    /**
     * Drops the current subscriptions before loading again, so the old feed can't arrive after the
     * new one.
     */
    override fun notifyDataChanged() {
        presenter.clearDisposables()
        presenter.loadFeed()
    }

    override fun close() {
        sheet?.dismiss()
    }

    override fun hideDialogs() = showWeaponEdit(WeaponModel(id = UUID.randomUUID().toString(), isNew = true, colorScheme = theme()))

    override fun dismissDialogs() = showSheet(NoteModel(colorScheme = theme()), R.layout.bottom_sheet_character_note_create)

    override fun hideLoading() {
        setLoading(false)
        removeEquipment(EquipmentModel(isNew = true, colorScheme = theme()))
    }

    override fun finishScreen() {
        activity?.let { Search5eActivity.openItem(it, "") }
    }

    /**
     * Falls back to CosmeticTheme.DEFAULT before the character loads, so models made early still
     * get a color scheme.
     */
    private fun theme(): CosmeticTheme = if (isCharacterLoaded()) presenter.character.equippedColorScheme else CosmeticTheme.DEFAULT

    override fun editCharacter(character: CharacterSheet) {
        activity?.let { Search5eActivity.openSpell(it, 0, "") }
    }

    override fun showCharacterHeader(character: CharacterSheet) =
        showSheet(PreferencesModel(character.preferences, presenter.hasSpells(character), character.equippedColorScheme),
            R.layout.bottom_sheet_character_section_order)

    override fun showCharacterStats(character: CharacterSheet) {
        // All stored feats minus those the character already has, compared by id; which in the
        // click handler indexes this same filtered list, so the picked name and feat match.
        val feats = MainApplication.appComponent.realm.where(FeatEntity::class.java).findAll()
            .filter { feat -> character.feats.none { it.id == feat.id } }
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.feats_label)
            .setItems(feats.map { it.name }.toTypedArray()) { dialog, which ->
                presenter.handleCreate(FeatModel(feats[which], false, FeatModel.FEAT_TYPE))
                dialog.dismiss()
            }
            .show()
    }

    override fun editHeader(character: CharacterSheet, model: HeaderModel) {
        // When the header carries extraInfo, only the feature whose idValue equals it is offered;
        // with null extraInfo each feature still to select gets its own alert.
        character.featuresToSelect(false)
            .filter { model.extraInfo == null || it.second.idValue == model.extraInfo }
            .forEach { (level, feature) ->
                SelectableFeaturesModel.showSelectableFeaturesAlert(this, character, presenter.characterManager, level, feature, true)
            }
    }

    override fun showHp(model: HpModel) = showSheet(model, R.layout.bottom_sheet_character_hp)
    override fun editHp(model: HpModel) = showSheet(model, R.layout.bottom_sheet_character_temp_hp)
    override fun showMaxHp(model: MaxHpModel) = showSheet(model, R.layout.bottom_sheet_character_max_hp)

    override fun editStatus(model: StatusModel) = showSheet(model, R.layout.bottom_sheet_character_short_rest)
    override fun showStatus(model: StatusModel) = showSheet(model.showEditHp(), R.layout.bottom_sheet_character_hp)
    override fun editStatusDetail(model: StatusModel) = showSheet(model, R.layout.bottom_sheet_companion_confirm_remove)
    override fun removeStatus(model: StatusModel) = showSheet(model, R.layout.bottom_sheet_character_long_rest)

    override fun showConditions(model: ConditionsModel) = showSheet(model, R.layout.bottom_sheet_conditions)
    /**
     * Ignores the passed model and builds a fresh ConditionsModel from the current character.
     */
    override fun editConditions(model: ConditionsModel) = showSheet(ConditionsModel(presenter.character), R.layout.bottom_sheet_conditions)

    override fun showSkill(model: SkillModel) = showSheet(model, R.layout.bottom_sheet_character_skill)
    override fun showExp(model: ExpModel) = showSheet(model, R.layout.bottom_sheet_character_exp_add)
    override fun showSpellSlots(model: SpellSlotsModel) = showSheet(model, R.layout.bottom_sheet_character_spell_slots_reset)

    override fun showSpellDetail(model: SpellModel) = showSpell(model)

    override fun showSpell(model: SpellModel) {
        // The presenter listens to the spell detail, which is shown in the child fragment manager,
        // tagged with the spell's name.
        SpellDetailFragment.newInstance(model.id, model.name, true, model).apply {
            listener = this@CharacterSheetFragment.presenter
        }.show(childFragmentManager, model.name)
    }

    private fun showUndo(text: String, undo: () -> Unit) {
        // Nothing shows when the fragment has no view. Each caller's undo hands the removed model
        // to presenter.handleCreate to add it again.
        view?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG).setAction("undo") { undo() }.show() }
    }

    override fun removeSpell(model: SpellModel) =
        showUndo(getString(R.string.removed_x, model.name)) { presenter.handleCreate(model) }

    override fun showFeat(model: FeatModel) = showSheet(model, R.layout.bottom_sheet_character_feat_detail)
    override fun editFeat(model: FeatModel) = showSheet(model, R.layout.bottom_sheet_character_feat_notes_edit)
    override fun removeFeat(model: FeatModel) =
        showUndo(getString(R.string.removed_x, model.name)) { presenter.handleCreate(model) }

    fun selectFeat(model: FeatModel) = presenter.handleModelAction(model)

    override fun editSpecialAbility(model: SpecialAbilityStatusModel) = showSheet(model, R.layout.bottom_sheet_character_special_ability)

    override fun showArmorEdit(armor: ArmorModel) = showSheet(armor, R.layout.bottom_sheet_character_armor_edit)
    override fun removeArmor(armor: ArmorModel) = showSheet(armor, R.layout.bottom_sheet_character_armor)
    override fun showArmorDeleted(armor: ArmorModel) =
        showUndo(getString(R.string.removed_x, armor.name)) { presenter.handleCreate(armor) }

    override fun showCustomArmor() = showArmorEdit(ArmorModel(isNew = true, colorScheme = theme()))

    override fun showWeapon(model: WeaponModel) = showSheet(model, R.layout.bottom_sheet_character_weapon)
    override fun showWeaponEdit(weaponModel: WeaponModel) = showSheet(weaponModel, R.layout.bottom_sheet_character_weapon_edit)
    override fun showWeaponDeleted(weaponModel: WeaponModel) =
        showUndo(getString(R.string.removed_x, weaponModel.name)) { presenter.handleCreate(weaponModel) }

    override fun showCoin(model: CoinModel) = showSheet(model, R.layout.bottom_sheet_character_coin)

    override fun showEquipment(model: EquipmentModel) = showSheet(model, R.layout.bottom_sheet_character_equipment_item)

    /**
     * Deleting equipment: asks first when its effects may be in force, otherwise offers to undo.
     */
    override fun editEquipment(model: EquipmentModel) {
        // shouldConfirmDeletion decides whether to ask first. Answering no marks the deletion
        // confirmed and hands the model back to the presenter; yes goes to EquipmentDeleteConfirm.
        if (model.shouldConfirmDeletion) {
            activity?.alert(getString(R.string.remove_magic_effects_query), getString(R.string.warning)) {
                positiveButton(android.R.string.yes, EquipmentDeleteConfirm(this@CharacterSheetFragment, model))
                negativeButton(android.R.string.no) {
                    model.hasConfirmedDeletion = true
                    presenter.handleModelAction(model)
                }
            }?.show()
        } else {
            showUndo(getString(R.string.removed_x, model.itemName)) { presenter.handleCreate(model) }
        }
    }

    override fun removeEquipment(model: EquipmentModel) = showSheet(model, R.layout.bottom_sheet_character_equipment_create)

    override fun showItem(model: ItemModel) = showSheet(model, R.layout.bottom_sheet_item_edit)

    /**
     * The effect editor's "Edit" hands its copy back to the item, whose editor opens again.
     */
    override fun showMagicEffect(model: MagicEffectModel) {
        // Writes the edited effect back into its item's list, at the entry with the same id, then
        // reopens the item sheet. An id not in the list leaves the list unchanged, and if the item
        // reference yields null nothing happens.
        model.item?.get()?.let { item ->
            val index = item.observableEffects.indexOfFirst { it.id == model.id }
            if (index != -1) item.observableEffects[index] = model
            showItem(item)
        }
    }
    /**
     * Edits a copy, so leaving the editor without saving keeps the original; showMagicEffect
     * writes the copy back.
     */
    override fun editMagicEffect(model: MagicEffectModel) = showSheet(model.copy(), R.layout.bottom_sheet_magic_effect_edit)
    fun editMagicEffect2(model: MagicEffectModel) = editMagicEffect(model)

    /**
     * A weapon effect applies to a weapon the user picks.
     */
    override fun removeMagicEffect(model: MagicEffectModel) {
        // The picked weapon is looked up again by id among the character's weapons; if none
        // matches, no effect is applied.
        weaponHelper.selectWeapon(this, presenter.character) { picked ->
            presenter.character.weapons.firstOrNull { it.id == picked.id }?.let { weapon ->
                presenter.characterManager.applyMagicEffect(model, weapon) {}
            }
        }
    }

    override fun showAbout(model: AboutModel) = showSheet(model, R.layout.bottom_sheet_character_about)

    override fun showCharacterInfo(character: CharacterSheet) {
        context?.let { EditCharacterActivity.start(it, character.id) }
    }

    override fun showCharacterDetails(character: CharacterSheet) {
        activity?.let { Search5eActivity.openWeapon(it, "") }
    }

    override fun showCharacterSummary(character: CharacterSheet) {
        // Replaces the container with the equipment screen and adds it to the back stack, so back
        // returns to the sheet.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, EquipmentFragment.createInstance(character.id))
            .addToBackStack(null)
            .commit()
    }

    override fun showCharacterSettings(character: CharacterSheet) {
        activity?.let { Search5eActivity.openArmor(it, "") }
    }

    override fun showAvatar(character: AvatarModel) {
        character.notifyChange()
    }

    override fun editAvatar(model: AvatarModel) = showSheet(model, R.layout.bottom_sheet_character_avatar)

    override fun showCompanionHeader(model: CharacterCompanionHeaderModel) = showSheet(model, R.layout.bottom_sheet_companion_edit)
    override fun editCompanionHeader(model: CharacterCompanionHeaderModel) = showSheet(model, R.layout.bottom_sheet_companion_edit)

    override fun editNote(model: NoteModel) = showSheet(model, R.layout.bottom_sheet_character_note_edit)
    override fun showNote(model: NoteModel) = editNote(model)
    // endregion

    // region Customization, dice and credits
    fun showCustomization() {
        val activity = activity ?: return
        // The shopper from preferences is set up for equipping with the character's current
        // scheme, and it is kept in this.shopper so getCredit can credit it.
        val shopper = AppPreferences(activity).shopperViewModel.apply {
            isEquippable = true
            equippedColor = presenter.character.equippedColorScheme
            onEquipped = ItemSelectedAction(this@CharacterSheetFragment)
        }
        this.shopper = shopper
        ColorPickerSheet.showColorPicker(activity, this, presenter.character, shopper)
        // The picker's "Watch ad" finds its ad loaded, as the wizard's picker does
        if (creditAd == null) loadCreditAd(activity)
    }

    /**
     * Buying a colour the character doesn't own yet goes to the shop; an owned one is applied.
     */
    fun applyColor(theme: CosmeticTheme?) {
        theme ?: return
        // Ownership is read from preferences on each call; an owned scheme is applied to the
        // character, and any other goes to purchase.
        if (AppPreferences(requireContext()).shopperViewModel.ownedColorSchemes.contains(theme.id)) {
            presenter.characterManager.updateColorScheme(theme.id)
        } else {
            MainApplication.purchase(requireActivity(), theme)
        }
    }

    fun openDiceShop() {
        ShopActivity.showForCharacter(this, presenter.character.selectedDice)
    }

    fun openShop() = openDiceShop()

    fun initDiceRollBanner(banner: LinearLayout) {
        val activity = activity ?: return
        // The GLSurfaceView is created on the first call and reused on later ones.
        val view = diceView ?: GLSurfaceView(activity).also { diceView = it }
        // A new DeathSaveRollHandler is made and also given to the presenter, replacing the one
        // set in onCreate, so the controller and presenter use the same handler.
        diceRoller = DiceRollController(WeakReference(activity), view, banner, true,
            WeakReference(DeathSaveRollHandler(WeakReference(this), this).also { presenter.setDeathSaveHandler(it) }))
    }

    fun showEarnCreditsDialog() {
        context?.let { EarnCreditsDialogHelper.showEarnCreditsDialog(it, CreditFunctionRef(this)) }
    }

    fun showRewardedAd(onShown: () -> Unit) = getCredit(onShown)

    /**
     * On success the loaded ad is stored in creditAd; a failed load is ignored, and getCredit
     * tries again later.
     */
    private fun loadCreditAd(context: Context) =
        AdBanner.loadRewarded(context, getString(R.string.admob_color_scheme_credits_video), { creditAd = this }, {})

    /**
     * Shows a rewarded ad and adds a credit for it; without a loaded ad the user is told to wait.
     */
    fun getCredit(onShown: () -> Unit) {
        val activity = activity ?: return
        val ad = creditAd
        // Without a loaded ad the user is told to wait and another load starts; this tap earns
        // nothing.
        if (ad == null) {
            Toast.makeText(activity, "Sorry, the ad is not ready yet. Please try again soon", Toast.LENGTH_SHORT).show()
            loadCreditAd(activity)
            return
        }
        // Cleared before showing so the same ad can't be shown twice.
        creditAd = null
        // Runs when the user earns the reward: onShown first, then one credit is added to the kept
        // shopper, saved to preferences and announced to its views. Without a kept shopper onShown
        // still runs, but no credit is saved.
        ad.show(activity) {
            onShown()
            val shopper: ShopperViewModel = this.shopper ?: return@show
            shopper.appCredits++
            AppPreferences(activity).shopperViewModel = shopper
            shopper.notifyChange()
        }
    }
    // endregion

    // region Level up
    /**
     * Without premium a level-up is granted for watching a rewarded ad.
     */
    private fun confirmLevelUp(levelUp: () -> Unit) {
        val activity = activity ?: return
        // The dialog's buttons come from LevelUpAlertBuilder, which gets the levelUp action to
        // run.
        activity.alert(getString(R.string.level_up_ad_message), getString(R.string.level_up_label),
            LevelUpAlertBuilder(this, activity, levelUp)).show()
    }

    /**
     * After a level-up, asks for the languages and tools the new level lets the character choose.
     */
    private fun askForNewProficiencies(jobId: String) {
        if (!isCharacterLoaded()) return
        val character = presenter.character
        val level = character.level
        // Uses the current level and the character's job with this id; an unknown id, or one whose
        // job can't be found, ends here.
        val job = character.jobs.firstOrNull { it.jobId == jobId }?.findJob() ?: return
        val languages = HashMap<String, String>()
        val tools = HashMap<String, String>()
        // Keeps only entries for the current level whose text contains "Choose"; each one writes
        // the "class" key, so of several the last wins and at most one of each kind is asked.
        job.languageList.filter { it.level == level && it.proficiency.contains("Choose") }.forEach { languages["class"] = it.proficiency }
        job.toolProficiencyList.filter { it.level == level && it.proficiency.contains("Choose") }.forEach { tools["class"] = it.proficiency }
        // The alerts chain through callbacks: the last one added shows first and gets the index of
        // the one to show after it, and -1 ends the chain. With both kinds, callbacks is [tools,
        // languages]; languages shows first with index 2 - 2 = 0, the tools alert, which ends with
        // -1. With languages alone the index is 1 - 2 = -1. The size is read when the lambda runs,
        // after both adds.
        val callbacks = ArrayList<() -> Unit>()
        if (tools.isNotEmpty()) callbacks.add {
            activity?.alert(ToolsAlertBuilder(this, tools, HashMap(), -1, callbacks))?.show()
        }
        if (languages.isNotEmpty()) callbacks.add {
            activity?.alert(LanguagesAlertBuilder(this, languages, HashMap(), callbacks.size - 2, callbacks))?.show()
        }
        // Null, and so no dialog, when the level offers nothing to choose.
        callbacks.lastOrNull()?.invoke()
    }

    companion object {
        fun newInstance(id: String): CharacterSheetFragment = CharacterSheetFragment().apply {
            arguments = Bundle().apply { putString("id", id) }
        }

        fun getLevelUpAd(fragment: CharacterSheetFragment): RewardedAd? = fragment.levelUpAd

        /**
         * Also attaches RewardAdCallback, which receives the ad's full-screen events for this
         * fragment.
         */
        fun setLevelUpAd(fragment: CharacterSheetFragment, ad: RewardedAd?) {
            fragment.levelUpAd = ad
            ad?.fullScreenContentCallback = RewardAdCallback(fragment)
        }

        /**
         * Whether the last request has finished, so another one may be made.
         */
        fun isLevelUpAdReady(fragment: CharacterSheetFragment): Boolean = !fragment.levelUpAdRequested

        fun getLevelUpAttempts(fragment: CharacterSheetFragment): Int = fragment.levelUpAttempts

        /**
         * Without a context or activity nothing loads, and premium users never load.
         * levelUpAdRequested stays true until either callback runs, which is what isLevelUpAdReady
         * reports.
         */
        fun requestLevelUpAd(fragment: CharacterSheetFragment) {
            val context = fragment.context ?: fragment.activity ?: return
            if (MainApplication.hasPremium) return
            fragment.levelUpAdRequested = true
            // On success the loaded ad, the lambda's receiver, is stored and attempts reset to 0;
            // on failure attempts grows by one, so getLevelUpAttempts tells how many loads have
            // failed in a row.
            AdBanner.loadRewarded(context, context.getString(R.string.admob_level_up_video), {
                fragment.levelUpAdRequested = false
                fragment.levelUpAttempts = 0
                setLevelUpAd(fragment, this)
            }, {
                fragment.levelUpAdRequested = false
                fragment.levelUpAttempts++
            })
        }

        fun showConfirmationDialog(fragment: CharacterSheetFragment, dialog: DialogFragment) {
            // Shown in the parent fragment manager under the tag "confirmation".
            dialog.show(fragment.parentFragmentManager, "confirmation")
        }
    }
}
