/*
 * Shows the item search results in a list, opens bottom-sheet editors for items and their magic
 * effects, and adds a chosen item to a character sheet stored in Realm. A SearchPresenter held in
 * filterState is bound with takeView in onViewCreated and unbound in onDestroyView; while bound it
 * reads the query from the host through queryText and pushes results back through showResult or
 * showEmpty. The host activity must implement SearchParentView and is captured in onAttach. A tap
 * on an item row opens a popup whose menu ids map back to positions in the Realm list of
 * characters. Choosing a character runs one Realm transaction that copies the item, armor or
 * weapon into that sheet. Every editor reuses the single editSheet field, which each show call
 * replaces.
 */
package search

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AppPreferences
import app.assets.UiHelpers
import app.charactersheet.item.Effect
import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import app.databinding.SheetBindingBase
import app.storage.CloneWarningDialog
import app.storage.SearchAdapter
import app.storage.SearchParentView
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.ArmorEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.EquipmentEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.alrero.ddencountergenerator.charactersheet.data.sharing.FifthEditionSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.ArmorHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.WeaponHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ToastHelper
import rx.Observable
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import java.util.UUID
import kotlinx.android.synthetic.main.activity_search5e.*
import kotlinx.android.synthetic.main.fragment_search.*
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class SearchFragment : Fragment(), SearchView {
    /**
     * Set in onAttach; setMenuVisibility checks it because reading the lateinit parentView before
     * onAttach assigns it would throw.
     */
    private var hostAttached = false
    lateinit var parentView: SearchParentView
    /**
     * The Realm query runs on first access, and sheets come newest-updated first; the add methods
     * bump "updated", so the last sheet an item was added to moves to the top.
     */
    private val charactersLazy = lazy {
        MainApplication.getApp().realm.where(CharacterSheet::class.java)
                .findAllSorted("updated", Sort.DESCENDING)
    }

    val characters: RealmResults<CharacterSheet>
        get() = charactersLazy.value

    /**
     * Must not be read before onViewCreated, which assigns filterBinding; on dismiss the host
     * label is refreshed with the current filter description.
     */
    private val editSheetLazy = lazy {
        val context = activity!!
        val sheet = BottomSheetDialog(context)
        sheet.setOnDismissListener {
            this.showFiltering(filterState.filter.describe())
        }
        sheet.setContentView(filterBinding.root)
        sheet
    }
    private val filterSheet: BottomSheetDialog
        get() = editSheetLazy.value
    private val layoutStateKey = "layout"

    /**
     * Lives as long as the fragment, while the view it drives is attached and detached with each
     * view lifecycle.
     */
    val filterState = SearchPresenter()
    /**
     * Assigned in onViewCreated and then replaced by each editor method with whatever
     * UiHelpers.showSheet returns.
     */
    lateinit var editSheet: BottomSheetDialog

    val adapter = SearchAdapter(this)
    private val armorHelper = ArmorHelper()
    private val weaponHelper = WeaponHelper()

    lateinit var filterBinding: SheetBindingBase

    /**
     * In one transaction, finds the sheet by id, copies the unmanaged armor into Realm before
     * linking it, and bumps updated so the sheet sorts first in characters.
     */
    private fun addArmor(activity: Activity, characterId: String, armor: ArmorEntity) {
        MainApplication.getApp().realm.executeTransaction { realm ->
            val character = realm.where(CharacterSheet::class.java)
                    .equalTo("id", characterId).findFirst()

            character.armors.add(realm.copyToRealm(armor))
            character.updated = Date()

            ToastHelper.showToast(activity, getString(R.string.added_x_to_x, armor.name, character.name))
        }
    }

    /**
     * Passive effects are applied at once only for an item that needs no attunement and is not an
     * equippable type; an attunement ring with a passive effect, for example, is added as
     * equipment with no effect applied.
     */
    private fun addItem(activity: Activity, characterId: String, item: Item) {
        MainApplication.getApp().realm.executeTransaction { realm ->
            val character = realm.where(CharacterSheet::class.java)
                    .equalTo("id", characterId).findFirst()

            character.equipment.add(realm.copyToRealm(EquipmentEntity(item)))
            if (!item.requiresAttunement &&
                    item.itemType !in EquipmentModel.EQUIPPABLE_TYPES) {
                // apply passive effects
                item.effects.filter { effect -> effect.triggerType == MagicEffect.TriggerType.PASSIVE }
                        .forEach { effect -> character.applyPassiveEffect(effect) }
            }

            character.updated = Date()

            ToastHelper.showToast(activity, getString(R.string.added_x_to_x, item.name, character.name))
        }
    }

    /**
     * Templates of type ARMOR or WEAPON first ask the user for a base armor or weapon via
     * parentView; the early return keeps them from also being added as a plain item.
     */
    private fun selectAndAddItem(activity: Activity, characterId: String, item: Item) {
        if (item.isTemplate) {
            when (item.itemType) {
                Item.ItemType.ARMOR -> {
                    armorHelper.selectArmor(parentView) { armor ->
                        val armorEntity = ArmorEntity(armor)
                        // The entity keeps a copy of the template item, so later changes to the
                        // search row do not reach the sheet.
                        armorEntity.name = item.formatArmorName(armor)
                        armorEntity.underlyingItem = Item(item)

                        addArmor(activity, characterId, armorEntity)
                    }
                    return
                }
                Item.ItemType.WEAPON -> {
                    weaponHelper.selectWeapon(parentView) { weapon ->
                        val weaponEntity = WeaponEntity(weapon)
                        weaponEntity.name = item.formatWeaponName(weapon)
                        // Weapons from items that need attunement start pinned.
                        weaponEntity.pinned = item.requiresAttunement
                        weaponEntity.underlyingItem = Item(item)

                        addWeapon(activity, characterId, weaponEntity)
                    }
                    return
                }
                else -> {}
            }

            // Other types fall through and are added as plain items
        }

        addItem(activity, characterId, item)
    }

    /**
     * Passive effects depend on attunement, but attack and damage effects are applied to the
     * weapon in every case.
     */
    private fun addWeapon(activity: Activity, characterId: String, weapon: WeaponEntity) {
        MainApplication.getApp().realm.executeTransaction { realm ->
            val character = realm.where(CharacterSheet::class.java)
                    .equalTo("id", characterId).findFirst()

            // The rest of the transaction changes the managed copy; the weapon argument stays
            // unmanaged and is only read for the toast.
            val weaponEntity = realm.copyToRealm(weapon)
            character.weapons.add(weaponEntity)
            weaponEntity.underlyingItem?.let { item ->
                if (!item.requiresAttunement) {
                    // apply passive effects
                    item.effects.filter { effect -> effect.triggerType == MagicEffect.TriggerType.PASSIVE }
                            .forEach { effect -> character.applyPassiveEffect(effect) }
                }

                // apply attack and damage effects
                item.effects.filter { effect -> effect.actualEffect?.type == Effect.EffectType.SET_ATTACK }
                        .forEach { effect ->
                            val eff = effect.actualEffect
                            if (eff != null) {
                                // SET_ATTACK amounts add up: two effects of 1 and 2 on a weapon
                                // with extraAttackBonus 0 leave it at 3.
                                weaponEntity.extraAttackBonus = weaponEntity.extraAttackBonus + eff.amount
                            }
                        }
                item.effects.filter { effect -> effect.actualEffect?.type == Effect.EffectType.SET_DAMAGE }
                        .forEach { effect ->
                            val eff = effect.actualEffect
                            if (eff != null) {
                                // Each SET_DAMAGE effect becomes its own extra damage row instead
                                // of being merged with others.
                                weaponEntity.extraDamageDice.add(
                                        WeaponDamageEntity(
                                                eff.damageType,
                                                eff.diceValue.diceAmount,
                                                eff.diceValue.diceTypeName,
                                                eff.diceValue.constant
                                        )
                                )
                            }
                        }
            }

            character.updated = Date()

            ToastHelper.showToast(activity, getString(R.string.added_x_to_x, weapon.name, character.name))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    /**
     * Reading filterSheet would build the sheet just to close it, so the lazy is checked first.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The sheet is dismissed only if it was ever built.
        if (editSheetLazy.isInitialized()) {
            filterSheet.dismiss()
        }
    }

    /**
     * The pager drops the views of tabs two pages away; the presenter is detached with the view (and
     * attached again in onViewCreated), so a search typed on another tab never reaches a list
     * that has no view.
     */
    override fun onDestroyView() {
        filterState.detachView()
        super.onDestroyView()
    }

    /**
     * Takes a dimension resource id, which getDimension turns into pixels.
     */
    override fun setSortTextSize(textSize: Int) {
        fastScroller.setTextSize(resources.getDimension(textSize))
    }

    /**
     * When the owning item is found, the effect with the same id is replaced in place and the
     * editor is dismissed; an unknown id leaves the list unchanged, and a missing owner skips the
     * dismiss too.
     */
    fun updateMagicEffect(effect: MagicEffectModel) {
        effect.item?.get()
                ?.let {
                    val i = it.observableEffects.withIndex()
                            .firstOrNull { eff -> eff.value.id == effect.id }
                            ?.index ?: -1
                    if (i != -1) {
                        it.observableEffects[i] = effect
                    }
                    editSheet.dismiss()
                }
    }

    /**
     * When this tab becomes visible, the host's filter label is reset to this tab's filter.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (hostAttached
            && visible
        ) {
            parentView.showFiltering(filterState.filter.describe())
        }
    }

    /**
     * Holds the item while storage permission is pending; onRequestPermissionsResult consumes it.
     */
    private var pendingShareItem: ItemModel? = null
    /**
     * Only the first grant result is checked, and the request code is not; a denial leaves the
     * item pending.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: kotlin.Array<out kotlin.String>, grantResults: kotlin.IntArray) {
        if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && pendingShareItem != null) {
            FifthEditionSharer.shareItem(activity!!, pendingShareItem!!)
            pendingShareItem = null
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onClick(view: View, c: BaseModel) {
        // Both overloads delegate to the SearchView defaults. The Any overloads below handle Item
        // rows.
        super<SearchView>.onClick(view, c)
    }

    override fun onLongClick(view: View, c: BaseModel): Boolean {
        return super<SearchView>.onLongClick(view, c)
    }
    /**
     * Ids starting with "Custom", or a disabled warning preference, go straight to the editor;
     * otherwise the dialog offers making a copy or editing the item itself.
     */
    fun showCloneWarning(item: ItemModel) {
        activity?.let { activity ->
            val appPreferences = AppPreferences(activity)

            if (item.id.startsWith("Custom") || !appPreferences.officialContentEditWarn) {
                showItemEditor(item)
            } else {
                CloneWarningDialog.show(
                        activity,
                        true,
                        { copyItem(item) },
                        { showItemEditor(item) })
            }
        }
    }

    /**
     * The filter written here is read back in onActivityCreated, and the scroll state in
     * onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // With no view the synthetic recyclerView cannot be read, so a null state is stored.
        var layoutManager = view?.let { recyclerView.layoutManager }
        outState.putParcelable(layoutStateKey, layoutManager?.onSaveInstanceState())
        outState.putParcelable("filters", filterState.filter)
    }

    /**
     * A new editSheet is made for every view; its dismiss listener redraws the list so edits made
     * in a sheet show up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = activity!!
        editSheet = BottomSheetDialog(context).also {
            it.setOnDismissListener {
                adapter.notifyDataSetChanged()
            }
        }
        val recyclerView = this.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // A null bundle on first creation is passed through to the layout manager.
        layoutManager.onRestoreInstanceState(savedInstanceState?.getParcelable(layoutStateKey))
        fastScroller.setRecyclerView(recyclerView)
        fastScroller.setTextSize(resources.getDimension(R.dimen.item_search_sorted_by_type_text_size))
        // filterBinding must exist before takeView, since the bound presenter may call
        // showFilterOptions.
        filterBinding = DataBindingUtil.inflate(context.layoutInflater, R.layout.bottom_sheet_search_item_filters, null, false)

        filterState.takeView(this)
    }

    /**
     * Runs after onViewCreated, so the restored filter reaches a presenter that already has its
     * view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            val filter = savedInstanceState.getParcelable<ItemFilter>("filters")
            if (filter != null) {
                filterState.updateFilter(filter)
            }
        }
    }

    /**
     * Nothing is created unless the host is a Search5eActivity; the new model keeps the old fields
     * and adds " (copy)" to the name.
     */
    fun copyItem(model: ItemModel?) {
        model?.let {
            val item = Item(model)
            val item2 = Item(item)
            (activity as? Search5eActivity)?.presenter
                    ?.createModel(ItemModel(item2).also { itemModel ->
                        itemModel.name = "${model.name} (copy)"
                    })
        }
    }

    /**
     * The host must implement ViewClickHandler or the cast throws.
     */
    fun showItemEditor(item: ItemModel) {
        activity?.apply {
            editSheet = UiHelpers.showSheet(
                    this as ViewClickHandler,
                    editSheet,
                    layoutInflater,
                    item,
                    R.layout.bottom_sheet_item_edit
            )
        }
    }

    /**
     * The editor works on a copy of the effect, so the original changes only when
     * updateMagicEffect writes it back.
     */
    fun showMagicEffectEditor(effect: MagicEffectModel) {
        activity?.let {
            editSheet.dismiss()

            editSheet = UiHelpers.showSheet(
                    (it as ViewClickHandler),
                    editSheet,
                    it.layoutInflater,
                    effect.copy(),
                    R.layout.bottom_sheet_magic_effect_edit
            )
            // reopen the owning item's editor once the effect editor closes
            effect.item?.get()?.let { item ->
                editSheet.setOnDismissListener {
                    // The listener clears itself first, so dismissing the reopened item editor
                    // does not open it again.
                    editSheet.setOnDismissListener(null)
                    showItemEditor(item)
                }
            }
        }
    }

    override fun queryText(): Observable<String> {
        return parentView.queryText()
    }

    override fun showEmpty() {
        emptyLabel.text = "No items match that search"
        emptyLabel.visibility = View.VISIBLE
    }

    override fun showFilterOptions() {
        filterBinding.setSheetListener(filterState)

        filterSheet.show()
    }

    /**
     * Skipped while detached, where parentView may belong to a host that no longer holds this
     * fragment.
     */
    override fun showFiltering(filter: String) {
        if (isAdded) {
            parentView.showFiltering(filter)
        }
    }

    override fun showResult(result: List<Any>) {
        emptyLabel.visibility = View.GONE

        adapter.setItems(result)
    }

    /**
     * A host that does not implement SearchParentView throws here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentView = context as SearchParentView
        hostAttached = true
    }

    /**
     * If permission is already there the item is shared now; otherwise it waits for
     * onRequestPermissionsResult.
     */
    fun shareItem(item: ItemModel) {
        activity?.let {
            if (AppPreferences.requestStoragePermissionFromFragment(this@SearchFragment)) {
                FifthEditionSharer.shareItem(it, item)
            } else {
                pendingShareItem = item
            }
        }
    }

    /** The "View / Add to …" menu last opened on an item row. */
    var itemMenu: PopupMenu? = null
        private set

    /**
     * Id 0 is "View", and the sheet at index i gets id i + 1: the third sheet, index 2, gets id 3,
     * and a tap maps 3 - 1 back to index 2.
     */
    fun showItemMenu(v: View, item: Item) {
        val context = activity!!
        val popup = PopupMenu(context, v, Gravity.END)
        itemMenu = popup
        popup.menu.add(0, 0, 0, "View")
        if (characters.isNotEmpty()) {
            characters.forEachIndexed { index, sheet ->
                popup.menu
                        .add(0, index + 1, index + 1, "Add to ${sheet.name}")
            }
        }
        popup.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == 0) {
                showEquipmentEditor(ItemModel(item))
            } else {
                val mId = menuItem.itemId
                val character = characters[mId - 1]
                selectAndAddItem(activity!!, character.id, item)
            }
            popup.dismiss()
            true
        }
        popup.show()
    }

    fun showNewItemEditor() {
        activity?.apply {
            editSheet = UiHelpers.showSheet(
                    this as ViewClickHandler,
                    editSheet,
                    layoutInflater,
                    ItemModel(
                            isCustom = true, isNew = true
                    ),
                    R.layout.bottom_sheet_item_edit
            )
        }
    }

    /**
     * The fragment has no arguments, so the factory only calls the constructor.
     */
    companion object {
        fun create(): SearchFragment {
            return SearchFragment()
        }
    }

    /**
     * With no characters the popup would offer only "View", so the equipment editor opens
     * directly.
     */
    override fun onClick(v: View, any: Any) {
        if (any is Item) {
            if (characters.isNotEmpty()) {
                showItemMenu(v, any)
            } else {
                showEquipmentEditor(ItemModel(any))
            }
        }
    }

    /**
     * Always returns true, so a long press never also fires as a tap, whatever the row holds.
     */
    override fun onLongClick(v: View, any: Any): Boolean {
        if (any is Item) {
            showCloneWarning(ItemModel(any))
        }
        return true
    }

    /**
     * Undo creates the removed model again through the activity presenter and redraws the list.
     */
    fun onItemRemoved(item: ItemModel) {
        adapter.notifyDataSetChanged()
        (activity as? Search5eActivity)?.let {
            UiHelpers.showUndoSnackbar(it.btnAdd, item, "${item.name} removed") {
                it.presenter
                        .createModel(item)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The item is wrapped in a fresh equipment model with a random id and an amount of 1, and
     * marked as in the compendium.
     */
    fun showEquipmentEditor(item: ItemModel) {
        activity?.apply {
            editSheet = UiHelpers.showSheet(
                    this as ViewClickHandler,
                    editSheet,
                    layoutInflater,
                    EquipmentModel(
                            id = UUID.randomUUID().toString(),
                            item = item.copy(
                                    isInCompendium = true
                            ),
                            amount = 1,
                            colorScheme = CosmeticTheme.DEFAULT
                    ),
                    R.layout.bottom_sheet_character_equipment_item,
                    true
            )
        }
    }
}
