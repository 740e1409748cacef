/*
 * Displays one character's equipment in a RecyclerView and turns the adapter's click, long-click,
 * swipe and drag events into calls on the character repository. onStart subscribes to the
 * repository's character stream: each emission is stored in the character field, mapped by
 * EquipmentMapper into list models and pushed into the adapter. onClick is the central dispatcher:
 * swipes, dialog buttons and bound bottom sheets all re-enter it with a model whose action field
 * says what to do. A single lazily created BottomSheetDialog is reused for every create and edit
 * sheet, so its content and dismiss listener are swapped in place rather than a new dialog being
 * built.
 */
package app.equipment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charactersheet.item.Item
import themes.CharacterRepository
import app.themes.EquipmentMapper
import app.themes.ManagerFactory
import app.themes.ModelListenerComponent
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.FooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.HeldWeaponHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.CharacterEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.UseOnlyEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.WeaponEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import app.ui.ToastHelper
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import javax.inject.Inject
import ui.contract.BaseModel
import rx.subscriptions.CompositeSubscription

class EquipmentFragment : Fragment(), EquipmentAdapterListener {

    companion object {
        /**
         * The character id is stored under "id", and the component reads it back with !!, so the
         * fragment must be built through this factory or the first use of the component throws.
         */
        fun createInstance(characterId: String): EquipmentFragment {
            return EquipmentFragment().apply {
                arguments = Bundle().apply {
                    putString("id", characterId)
                }
            }
        }
    }

    @Inject
    lateinit var characterManager: CharacterRepository

    /**
     * Assigned on each emission in onStart; showEquipment, attunement checks, quick-create and
     * weapon selection all read it, so they throw if reached before the first character arrives.
     */
    lateinit var character: CharacterSheet

    val component by lazy {
        ModelListenerComponent.builder()
            .appComponent(MainApplication.appComponent)
            .managerFactory(ManagerFactory(arguments?.getString("id")!!))
            .build()
    }
    /**
     * Created on first access with activity!!, so the first touch must happen while the fragment
     * is attached; later calls all share this one dialog.
     */
    val bottomSheet by lazy { BottomSheetDialog(activity!!) }
    /**
     * Filled in onStart and cleared in onStop, so the character subscription lives only while the
     * fragment is started.
     */
    private val disposables = CompositeSubscription()
    val adapter = EquipmentAdapter(this)
    /**
     * Swipe-only helper (no drag flags): a left or right swipe deletes an equipment row.
     */
    private val deleteTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder): Boolean {
            // Do nothing
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The swiped row is not removed here; it is tagged DELETE and sent through onClick
            // with a throwaway View, so swipe deletion follows the same confirmation and undo path
            // as any other delete.
            val swiped = adapter.items[viewHolder.adapterPosition] as EquipmentModel
            onClick(View(context), swiped.apply { action = BaseModel.Action.DELETE })
        }

        override fun getSwipeDirs(recyclerView: RecyclerView,
                                  viewHolder: RecyclerView.ViewHolder): Int {
            // Rows that are not EquipmentModel, such as headers, report no swipe directions and so
            // cannot be swiped away.
            return if (adapter.items[viewHolder.adapterPosition] is EquipmentModel)
                super.getSwipeDirs(recyclerView, viewHolder)
            else
                0
        }
    })
    /**
     * Drag-only helper (no swipe flags) attached to the same RecyclerView as the delete helper, so
     * one list supports both gestures.
     */
    private val reorderTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder): Boolean {
            val swiped = adapter.items[viewHolder.adapterPosition]
            if (swiped is EquipmentModel) {
                // The target position is shifted down by one before reaching the repository, so a
                // drop on adapter position 3 moves the equipment to index 2.
                characterManager.moveEquipment(swiped, target.adapterPosition - 1)
                return true
            }
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun getDragDirs(recyclerView: RecyclerView,
                                 viewHolder: RecyclerView.ViewHolder): Int {
            // Only equipment rows can be dragged; every other row type returns 0 drag directions.
            return if (adapter.items[viewHolder.adapterPosition] is EquipmentModel)
                super.getDragDirs(recyclerView, viewHolder)
            else
                0
        }
    })
    private val weaponHelper = HeldWeaponHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs in onCreate, before onStart first reads characterManager, which is lateinit and
        // must be assigned by then.
        component.onItemSelected(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_character_equipment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the shared sheet from staying on screen after its host view is
        // gone.
        bottomSheet.dismiss()
    }

    override fun onStart() {
        super.onStart()

        // doOnNext runs before map and subscribe, so character is already set when showEquipment
        // reads its colour scheme.
        val characterObservable = characterManager.observeCharacter()
            .doOnNext(::onCharacterLoaded)
            .map(::mapEquipment)
            .subscribe(::onEquipmentLoaded)

        disposables.add(characterObservable)
    }

    private fun onCharacterLoaded(character: CharacterSheet) {
        this.character = character
    }

    private fun mapEquipment(character: CharacterSheet) = EquipmentMapper.map(character)

    private fun onEquipmentLoaded(equipment: List<BaseModel>) {
        showEquipment(equipment)
    }

    private fun onAddButtonClicked(view: View) {
        showAddMenu()
    }

    private fun showEditSheet(
            model: BaseModel,
            @LayoutRes layout: Int,
            isFullHeight: Boolean = true
    ) {
        // The layout is inflated without a parent because it becomes the whole content of the
        // bottom sheet.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            activity!!.layoutInflater, layout, null, false
        ).apply {
            // Bind the model, this fragment as listener and the sheet
            setVariable(8, model)
            // setVariable returns false and ignores the value when a layout has no variable with
            // that id, so every layout passed here needs all three.
            setVariable(4, this@EquipmentFragment)
            setVariable(7, bottomSheet)
        }
        bottomSheet.apply {
            // The isFullHeight flag only controls cancelability: the default true lets the user
            // dismiss the sheet by back or outside tap, while the effect and item editors pass
            // false to block that.
            setCancelable(isFullHeight)
            setContentView(binding.root)
            show()
        }
    }

    fun showAddMenu() {
        val activity = activity!!
        val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)

        PopupMenu(activity, fab, Gravity.TOP).apply {
            // The item ids 0 and 1 are what onAddMenuItemSelected branches on.
            menu.add(0, 0, 0, getString(R.string.from_compendium))
            menu.add(0, 1, 1, getString(R.string.menu_quick_add_equipment))
            setOnMenuItemClickListener { onAddMenuItemSelected(this, it) }
            show()
        }
    }

    private fun onAddMenuItemSelected(popup: PopupMenu, item: MenuItem): Boolean {
        // Only id 0 opens the search; every other id falls through to quick create.
        if (item.itemId == 0) // Open search
            Search5eActivity.start(activity!!)
        else { // Quick create
            // Quick create builds a blank equipment entry whose item is typed OTHER and flagged as
            // equipment, both tinted with the character's equipped colour scheme, and opens it in
            // the create sheet without saving it yet.
            openCreateSheet(
                EquipmentModel(colorScheme = character.equippedColorScheme).apply {
                    this.item = ItemModel(colorScheme = character.equippedColorScheme).apply {
                        type = Item.ItemType.OTHER
                        isEquipment = true
                    }
                }
            )
        }

        // Returning true marks the click as handled after the popup is closed.
        popup.dismiss()
        return true
    }

    private fun showContextMenu(view: View, viewModel: BaseModel) {
        (viewModel as HeaderModel).apply {
            PopupMenu(activity!!, view).apply {
                menuInflater.inflate(menuRes, menu)
                setOnMenuItemClickListener(::consumeMenuItem)
                show()
            }
        }
    }

    private fun consumeMenuItem(item: MenuItem): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@EquipmentFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }

        deleteTouchHelper.attachToRecyclerView(view.findViewById(R.id.recycler_view))
        reorderTouchHelper.attachToRecyclerView(view.findViewById(R.id.recycler_view))

        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(::onAddButtonClicked)
    }

    override fun onClick(view: View, viewModel: BaseModel) {
        // Context-menu requests are checked first, whatever the model type, so header rows never
        // reach the type-specific branches.
        if (viewModel.action == BaseModel.Action.CONTEXT_MENU)
            showContextMenu(view, viewModel)
        else if (viewModel is EquipmentModel) {
            when (viewModel.action) {
                BaseModel.Action.CREATE -> characterManager.addEquipment(viewModel)
                BaseModel.Action.UPDATE -> {
                    // Example: with 2 items already attuned the new one is marked attuned and
                    // saved; with 3 it is set back to unattuned, a failure toast shows and the
                    // method returns before updateEquipment, so nothing is stored.
                    if (viewModel.isAttuning) {
                        // Give user message if they tried to attune to more than 3 items
                        // (and disallow it)
                        if (character.attunedItems.size >= 3) {
                            viewModel.isAttuned = false
                            viewModel.notifyChange()
                            showAttunementToast(false)
                            return
                        } else { // Attune
                            viewModel.isAttuned = true
                            viewModel.notifyChange()
                            showAttunementToast(true)
                        }
                    }
                    characterManager.updateEquipment(viewModel)
                }
                BaseModel.Action.DELETE -> {
                    // Don't delete equipment without user warning if it needs confirmation
                    if (viewModel.shouldConfirmDeletion)
                        confirmDelete(viewModel)
                    else {
                        characterManager.removeEquipment(viewModel)
                        confirmDelete(viewModel)
                    }
                }
                else -> openEquipmentEditor(viewModel)

            }
        } else if (viewModel is ItemModel) {
            when(viewModel.action) {
                BaseModel.Action.EDIT -> openItemEditor(viewModel)
                BaseModel.Action.UPDATE -> {
                    // Items with a blank id are not saved through this path; a saved item is
                    // written into its parent equipment, which is held by a reference that may
                    // already be cleared, and the parent is then stored.
                    if (viewModel.id.isNotBlank()) {
                        viewModel.parentEquipment?.get()?.let {
                            it.item = viewModel
                            characterManager.updateEquipment(it)
                        }
                    }
                }
                else -> {}
            }
        } else if (viewModel is MagicEffectModel) {
            when(viewModel.action) {
                BaseModel.Action.UPDATE -> characterManager.updateMagicEffect(viewModel)
                BaseModel.Action.USE -> {
                    when(viewModel.actualEffect) {
                        is CharacterEffectModel -> characterManager.applyMagicEffect(viewModel, null) {
                            if (it) { // Apply successful
                                showEffectToast(viewModel)
                            }
                        }
                        is UseOnlyEffectModel -> {
                            (viewModel.actualEffect as? UseOnlyEffectModel)?.apply(this)
                            // Consume charges if required
                            if (viewModel.hasCharges) {
                                // A null charge count is treated as 1, so it drops to 0; for
                                // example 3 charges become 2 and the effect is saved and redrawn.
                                viewModel.currentCharges = (viewModel.currentCharges ?: 1) - 1
                                characterManager.updateMagicEffect(viewModel)
                                viewModel.notifyChange()
                            }
                        }
                        is WeaponEffectModel -> selectWeaponForEffect(viewModel)
                    }
                }
                else -> updateMagicEffectItem(viewModel)
            }
        }
    }

    override fun onLongClick(view: View, viewModel: BaseModel): Boolean {
        // Long clicks that are not context-menu requests assume an EquipmentModel and open the
        // create sheet with it; returning true consumes the event either way.
        if (viewModel.action != BaseModel.Action.CONTEXT_MENU) {
            openCreateSheet(viewModel as EquipmentModel)
        }
        return true
    }

    fun selectWeaponForEffect(model: MagicEffectModel) {
        weaponHelper.selectWeapon(this, character) {
            // The selected weapon is matched by id against the character's own weapon list, so the
            // repository receives that instance rather than the object the helper returned.
            val weapon = character.weapons.first { w -> w.id == it.id }
            characterManager.applyMagicEffect(model, weapon) {
                if (it) // Apply successful
                    showEffectToast(model)
            }
        }
    }

    fun showEquipment(items: List<BaseModel>) {
        // The adapter gets a mutable copy, so later changes to the adapter list do not touch the
        // mapped list.
        adapter.items = items.toMutableList()

        // Update background color with school color
        requireView().findViewById<RecyclerView>(R.id.recycler_view).backgroundColor = (
            FooterModel(HeaderModel.Section.NOTES, character.equippedColorScheme).lighterBackgroundColor
        )

        requireView().findViewById<FloatingActionButton>(R.id.fab)
            .backgroundTintList = ColorStateList.valueOf(character.equippedColorScheme.primaryColorInt)
    }

    fun openCreateSheet(equipment: EquipmentModel) {
        showEditSheet(equipment, R.layout.bottom_sheet_character_equipment_create)
    }

    fun openEquipmentEditor(equipment: EquipmentModel) {
        showEditSheet(equipment, R.layout.bottom_sheet_character_equipment_item)
    }

    fun editMagicEffect(effect: MagicEffectModel) {
        bottomSheet.dismiss()
        // The sheet is given a copy, so edits stay off the live effect until an update action
        // comes back; cancelling is disabled so the sheet closes only through its own controls.
        showEditSheet(effect.copy(), R.layout.bottom_sheet_magic_effect_edit, false)

        // Reopen item edit sheet when done editing the effect
        effect.item?.get()?.let { item ->
            bottomSheet.setOnDismissListener {
                reopenItemEditSheet(item, it)
            }
        }
    }

    private fun reopenItemEditSheet(item: ItemModel, it: DialogInterface?) {
        // The listener is cleared before the same dialog is reused, otherwise closing the item
        // sheet would call this method again and keep reopening it.
        bottomSheet.setOnDismissListener(null)
        showEditSheet(item, R.layout.bottom_sheet_item_edit, false)
    }

    fun openItemEditor(item: ItemModel) {
        showEditSheet(item, R.layout.bottom_sheet_item_edit, false)
    }

    fun showEffectToast(model: MagicEffectModel) {
        // Nothing is shown when the model has no actual effect or the fragment has no activity;
        // isReversed picks the reversed wording over the applied one.
        model.actualEffect?.let { effect ->
            if (!model.isReversed)
                activity?.let { ToastHelper.show(it, getString(R.string.applied_x, effect.description())) }
            else
                activity?.let { ToastHelper.show(it, getString(R.string.reversed_x, effect.description())) }
        }
    }

    fun showAttunementToast(success: Boolean) {
        if (success)
            activity?.let { ToastHelper.show(it, getString(R.string.attuned_successfully)) }
        else
            activity?.let { ToastHelper.show(it, getString(R.string.failed_to_attune)) }
    }

    fun updateMagicEffectItem(effect: MagicEffectModel) {
        effect.item?.get()?.let { item ->
            val index = item.observableEffects.indexOfFirst { it.id == effect.id }
            if (index != -1) // Replace in item model
                item.observableEffects[index] = effect

            // Dismissing here also fires any listener set by editMagicEffect, which brings back
            // the parent item's edit sheet.
            bottomSheet.dismiss()
        }
    }

    fun confirmDelete(equipment: EquipmentModel) {
        // Both dialog buttons re-enter onClick with hasConfirmedDeletion set; only the positive
        // answer also asks for the item's effects to be reverted on deletion.
        if (equipment.shouldConfirmDeletion) {
            activity?.alert(R.string.remove_magic_effects_query, R.string.warning) {
                negativeButton(android.R.string.no) {
                    onClick(View(context), equipment.apply { hasConfirmedDeletion = true })
                }
                positiveButton(android.R.string.yes) {
                    onClick(View(context), equipment.apply {
                        hasConfirmedDeletion = true
                        shouldRevertEffectsOnDeletion = true
                    })
                }
            }?.show()
        } else
            showDeletedSnackbar(equipment)
    }

    /**
     * The snackbar is anchored to the coordinator layout so it appears above the list and the add
     * button.
     */
    private fun showDeletedSnackbar(equipment: EquipmentModel) {
        Snackbar.make(
            requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout),
            "${equipment.itemName} removed",
            Snackbar.LENGTH_LONG
        )
            .setAction("undo") {
                // Undo re-adds the same model object that was removed, so its id and fields come
                // back unchanged.
                undoDelete(equipment, it)
            }
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event == DISMISS_EVENT_MANUAL)
                        characterManager.addEquipment(equipment)
                }
            })
            .show()
    }

    private fun undoDelete(baseModel: EquipmentModel, view: View) {
        // The view argument is not read; re-adding goes through the same repository call as
        // creating new equipment.
        characterManager.addEquipment(baseModel)
    }
}
