/*
 * Shows the weapon search results in a list that follows the host's search text, and lets the user
 * view, edit, copy, share, delete or add weapons to a character. WeaponFilterPresenter is attached
 * when the view is created and detached when it goes away, and it calls back into the show
 * methods. The host activity must be a SearchParentView, which supplies the query text and
 * receives the filter description. A tap opens a menu that lists the stored characters as targets,
 * and a chosen target gets a copy of the weapon in a Realm transaction.
 */
package app.weapon.filter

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
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.UiHelpers
import app.storage.CloneWarningDialog
import app.storage.SearchAdapter
import app.storage.SearchParentView
import app.ui.ToastHelper
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.alrero.ddencountergenerator.charactersheet.data.sharing.FifthEditionSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.realm.Sort
import kotlinx.android.synthetic.main.fragment_search.emptyLabel
import kotlinx.android.synthetic.main.fragment_search.fastScroller
import kotlinx.android.synthetic.main.fragment_search.recyclerView
import rx.Observable
import ui.contract.ViewClickHandler
import java.util.Date

/**
 * The weapons tab of the 5e search: the weapon list of [WeaponFilterPresenter] with its filter
 * sheet; a tap views a weapon or adds it to a character, a long tap edits it.
 */
class WeaponListFragment : Fragment(), WeaponListView {

    val presenter = WeaponFilterPresenter()
    private val adapter = SearchAdapter(this)
    /**
     * Set in onAttach by casting the context; a host that is not a SearchParentView fails there
     * with a ClassCastException.
     */
    private lateinit var parentView: SearchParentView
    lateinit var editSheet: BottomSheetDialog
    private var filterSheet: BottomSheetDialog? = null
    private var pendingWeapon: WeaponModel? = null

    /**
     * Queried on the first tap and then reused. Characters are listed most recently updated first,
     * which is also the order of the menu entries.
     */
    private val characters by lazy {
        MainApplication.component.realm.where(CharacterSheet::class.java).findAllSorted("updated", Sort.DESCENDING)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentView = context as SearchParentView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Closing an edit or view sheet refreshes the whole list so that changes made in the sheet
        // show up.
        editSheet = BottomSheetDialog(requireActivity())
        editSheet.setOnDismissListener { adapter.notifyDataSetChanged() }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        fastScroller.setRecyclerView(recyclerView)
        // Attached last, so the first results already find the adapter and layout manager in
        // place.
        presenter.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        filterSheet?.dismiss()
    }

    /**
     * The pager drops the views of tabs two pages away; the presenter is detached with the view (and
     * attached again in onViewCreated), so a search typed on another tab never reaches a list
     * that has no view.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Pushes this tab's filter description to the host when the tab becomes visible. The
        // isAdded check avoids using the host before onAttach has run.
        if (visible && isAdded) parentView.showFiltering(presenter.filter.isFiltering)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first result is checked. After a grant the kept weapon is shared and cleared;
        // after a denial it stays kept.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingWeapon?.let { FifthEditionSharer.shareWeapon(requireActivity(), it) }
            pendingWeapon = null
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun queryText(): Observable<String> = parentView.queryText()

    override fun showResult(result: List<Any>) {
        emptyLabel.visibility = View.GONE
        adapter.setItems(result)
    }

    override fun showEmpty() {
        emptyLabel.text = getString(R.string.no_items_match_search_label, "weapons")
        emptyLabel.visibility = View.VISIBLE
    }

    override fun showFiltering(filtering: String) {
        if (isAdded) parentView.showFiltering(filtering)
    }

    override fun showFilterOptions() {
        // The sheet is reused across calls, but the content is inflated again each time and the
        // presenter is bound into it, so the controls act on the live filter.
        val sheet = filterSheet ?: BottomSheetDialog(requireActivity()).also { filterSheet = it }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.bottom_sheet_search_weapon_filters, null, false)
        binding.setVariable(5, presenter)
        sheet.setContentView(binding.root)
        sheet.show()
    }

    private fun showSheet(model: WeaponModel, layout: Int) {
        val activity = activity ?: return
        editSheet = UiHelpers.showSheet(activity as ViewClickHandler, editSheet, layoutInflater, model, layout, true)
    }

    fun showWeaponView(weapon: WeaponModel) = showSheet(weapon, R.layout.bottom_sheet_character_weapon)

    /** Edits a custom weapon directly; built-in ones ask first (clone warning). */
    fun showWeaponEdit(weapon: WeaponModel) {
        val activity = activity ?: return
        // Weapons whose id contains "Custom" are edited at once. So are built-in ones when the
        // edit-warning preference is off; otherwise the dialog is given the copy as its first
        // action and editing the original as its second.
        if (weapon.id.contains("Custom") || !AppPreferences(activity).officialContentEditWarn) {
            showSheet(weapon, R.layout.bottom_sheet_character_weapon_edit)
        } else {
            CloneWarningDialog.show(activity, true, { copyWeapon(weapon) },
                { showSheet(weapon, R.layout.bottom_sheet_character_weapon_edit) })
        }
    }

    /**
     * The copy is named after the original with a suffix, e.g. "Longsword" becomes "Longsword
     * (copy)". Nothing happens when the host is not a Search5eActivity.
     */
    fun copyWeapon(weapon: WeaponModel) {
        (activity as? Search5eActivity)?.searchPresenter?.createModel(weapon.copy(name = "${weapon.name} (copy)"))
    }

    fun shareWeapon(weapon: WeaponModel) {
        // If permission is not yet there, the weapon waits in pendingWeapon until
        // onRequestPermissionsResult.
        if (AppPreferences.requestStoragePermissionFromFragment(this)) {
            FifthEditionSharer.shareWeapon(requireActivity(), weapon)
        } else {
            pendingWeapon = weapon
        }
    }

    override fun showWeaponDeleted(weapon: WeaponModel) {
        // The undo action recreates the removed weapon through the activity's search presenter.
        adapter.notifyDataSetChanged()
        val activity = activity as? Search5eActivity ?: return
        UiHelpers.showUndoSnackbar(activity.findViewById(R.id.btnAdd), weapon, "${weapon.name} removed") {
            activity.searchPresenter.createModel(weapon)
        }
    }

    /** The "View / Add to …" menu last opened on a weapon row. */
    var weaponMenu: PopupMenu? = null
        private set

    private fun addWeaponToCharacter(activity: Activity, characterId: String, weapon: Weapon) {
        // An unknown character id ends the transaction with no change and no toast.
        MainApplication.component.realm.executeTransaction { realm ->
            val character = realm.where(CharacterSheet::class.java).equalTo("id", characterId).findFirst()
                ?: return@executeTransaction
            character.weapons.add(WeaponEntity(weapon))
            // Stamping updated moves this character to the top of the characters list the next
            // time the menu is built.
            character.updated = Date()
            ToastHelper.show(activity, getString(R.string.added_x_to_x, weapon.name, character.name))
        }
    }

    override fun onClick(v: View, any: Any) {
        // Rows that are not weapons are ignored.
        if (any !is Weapon) return
        val activity = activity ?: return
        // With no characters, there is nothing to add to, so the weapon opens straight away
        // without a menu.
        if (characters.isEmpty()) {
            showWeaponView(WeaponModel(any))
            return
        }
        // Id 0 is "View"; the character at index i gets id i + 1.
        PopupMenu(activity, v, Gravity.END).apply {
            weaponMenu = this
            menu.add(0, 0, 0, "View")
            // For example, with characters [A, B], "Add to B" gets id 2 and maps back to
            // characters[1].
            characters.forEachIndexed { i, character -> menu.add(0, i + 1, i + 1, "Add to ${character.name}") }
            setOnMenuItemClickListener { item ->
                if (item.itemId == 0) showWeaponView(WeaponModel(any))
                else addWeaponToCharacter(activity, characters[item.itemId - 1].id, any)
                // Returning true marks every menu item as handled.
                true
            }
            show()
        }
    }

    override fun onLongClick(v: View, any: Any): Boolean {
        // Long taps are always reported as handled, even on rows that are not weapons.
        if (any is Weapon) showWeaponEdit(WeaponModel(any))
        return true
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance() = WeaponListFragment()
    }
}
