/*
 * Lists armor search results supplied by the ArmorPickerPresenter in `filters`, lets the user
 * narrow them through a bottom-sheet filter dialog, and acts on rows. A tap opens a popup to view
 * the armor or add it to a Realm character sheet, and a long press edits it, possibly after a
 * clone warning. The presenter is attached at the end of onViewCreated and detached in
 * onDestroyView, and it reports back through the ArmorPickerView callbacks such as showResult,
 * showEmpty and showFiltering. The host activity must implement SearchParent, and editSheet and
 * filterBinding are only set in onViewCreated, so later calls rely on that having run. Scroll
 * position and the current filter go into the saved-state bundle and are read back when the view
 * is recreated.
 */
package app.armor.filter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.UiHelpers
import ui.contract.ViewClickHandler
import app.databinding.DialogBinding
import app.storage.CloneWarningDialog
import app.storage.SearchAdapter
import app.armor.filter.SearchParent
import app.ui.ToastHelper
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.character.ArmorEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.sharing.FifthEditionSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.alrero.ddencountergenerator.views.fastscroller.FastScroller
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date

@SuppressLint("SetTextI18n")
class ArmorSearchFragment : Fragment(), ArmorPickerView {
    companion object {
        fun createFragment() = ArmorSearchFragment()

        @JvmStatic
        private fun addArmorToCharacterRealm(
            it: Realm,
            characterId: String,
            armor: Armor,
            activity: Activity,
            armorSearchFragment: ArmorSearchFragment
        ) {
            // The non-null cast throws if no sheet has this id, and the exception escapes the
            // Realm transaction, so nothing is committed.
            val character = it.where(CharacterSheet::class.java)
                .equalTo("id", characterId).findFirst() as CharacterSheet
            character.armors.add(ArmorEntity(armor))
            // Because `characters` is a live result sorted by `updated` descending, this moves the
            // sheet to the top of the next popup menu.
            character.updated = Date()
            ToastHelper.show(
                activity,
                armorSearchFragment.getString(R.string.added_x_to_x, armor.name, character.name)
            )
        }
    }

    /**
     * Properties
     */

    private val stateKey = "layout"
    /**
     * Position i in this list becomes popup item id i + 1 in showArmorMenu, and item ids are
     * mapped back to this same list when clicked.
     */
    val characters: RealmResults<CharacterSheet> by lazy {
        MainApplication.database().realm().where(CharacterSheet::class.java)
            .findAllSorted("updated", Sort.DESCENDING)
    }
    val filters = ArmorPickerPresenter()
    val adapter = SearchAdapter(this)

    /**
     * Kept as a separate Lazy so that onDestroy can test isInitialized() without building the
     * dialog. It reads filterBinding, so it must not be touched before onViewCreated. Dismissing
     * it pushes the current filter summary to the parent.
     */
    private val dialogLazy = lazy {
        val bottomSheetDialog = BottomSheetDialog(activity!!)
        with(bottomSheetDialog) {
            setOnDismissListener { showFiltering(filters.filter.toDisplayString()) }
            setContentView(filterBinding.root)
        }
        return@lazy bottomSheetDialog
    }
    val dialog: BottomSheetDialog by dialogLazy

    /**
     * Lifecycle
     */

    private var hostAttached = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement SearchParent.
        parentView = context as SearchParent
        // Guards setMenuVisibility, which can run before onAttach, when reading the lateinit
        // parentView would throw.
        hostAttached = true
    }

    override fun onCreateView(inflater: LayoutInflater, p: ViewGroup?, b: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, p, false)

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed only if it was ever built.
        if (dialogLazy.isInitialized()) {
            dialog.dismiss()
        }
    }

    /**
     * The pager drops the views of tabs two pages away; the presenter is detached with the view (and
     * attached again in onViewCreated), so a search typed on another tab never reaches a list
     * that has no view.
     */
    override fun onDestroyView() {
        filters.detachView()
        super.onDestroyView()
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Only the tab becoming visible reports its filter summary, so the parent shows the filter
        // of the page on screen.
        if (hostAttached && visible) parentView.showFiltering(filters.filter.toDisplayString())
    }

    override fun onRequestPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        // Shares the armor held back by shareArmor only when the first requested permission was
        // granted. On a denial, pendingArmor stays set.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingArmor != null) {
            FifthEditionSharer.shareArmor(activity!!, pendingArmor!!)
            pendingArmor = null
        }

        super.onRequestPermissionsResult(code, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when the view is already gone.
        outState.putParcelable(stateKey, view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.layoutManager?.onSaveInstanceState()
        )
        outState.putParcelable("filters", filters.filter)
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        // Rebuilt with each view. The editor methods pass it to UiHelpers.showSheet and keep the
        // dialog returned. Dismissing it refreshes the list so edits show.
        editSheet = BottomSheetDialog(activity!!)
        editSheet.setOnDismissListener { adapter.notifyDataSetChanged() }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The layout manager is set before restoring into it. On first creation the bundle is
            // null and nothing is restored.
            adapter = this@ArmorSearchFragment.adapter; layoutManager = LinearLayoutManager(activity)
            (this.layoutManager as LinearLayoutManager)
                .onRestoreInstanceState(b?.getParcelable(stateKey))
        }

        requireView().findViewById<FastScroller>(R.id.fastScroller)
            .setVisibility(View.GONE)

        // Filter dialog
        val binding = DataBindingUtil.inflate<DialogBinding>(
            activity!!.layoutInflater, R.layout.bottom_sheet_search_armor_filters, null, false
        )
        // Used by the lazily built filter dialog and by showFilterOptions to wire the click
        // listener.
        filterBinding = binding

        // Attached only after the list adapter and filterBinding exist, so the view callbacks it
        // calls have what they need.
        filters.attach(this)
    }

    override fun onViewStateRestored(b: Bundle?) {
        super.onViewStateRestored(b)
        b?.run {
            // Reads back the filter written under "filters" in onSaveInstanceState and hands it to
            // the presenter.
            getParcelable<ArmorFilter>("filters")?.let { filters.setFilter(it) }
        }
    }

    /**
     * Util
     */

    fun copyArmorToSearch(armor: ArmorModel?) {
        armor?.let {
            // For example, "Chain Mail" becomes "Chain Mail (copy)". If the host is not a
            // Search5eActivity, the copy is dropped.
            val customArmor = it.copy(name = it.name + " (copy)")
            (activity as? Search5eActivity)?.run { searchPresenter.createModel(customArmor) }
        }
    }

    /** Add [armor] to [characterId] character */
    private fun addArmorToCharacter(activity: Activity, characterId: String, armor: Armor) =
        MainApplication.database().realm().executeTransaction {
            // The transaction commits the added ArmorEntity and the new timestamp together.
            addArmorToCharacterRealm(it, characterId, armor, activity, this)
        }

    /** The "View / Add to …" menu last opened on an armor row. */
    var armorMenu: PopupMenu? = null
        private set

    fun showArmorMenu(v: View, armor: Armor) {
        // Item id 0 is "View", and item id n ≥ 1 means "add to characters[n - 1]".
        val menuList = PopupMenu(activity!!, v, Gravity.END)
        armorMenu = menuList
        menuList.menu.apply {
            // Add "View" option
            add(0, 0, 0, "View")
            // If there are character sheets
            if (!characters.isEmpty()) {
                characters.forEachIndexed { i, character ->
                    val itemIndex = i + 1
                    // With three sheets, the items get ids and orders 1, 2 and 3 after "View" at
                    // 0.
                    add(0, itemIndex, itemIndex, "Add to ${character.name}")
                }
            }
        }

        // Item id 2, for instance, adds the armor to characters[1], the second most recently
        // updated sheet.
        menuList.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == 0)
            // Clicking "view" opens the editor
                openArmorEditor(ArmorModel(armor))
            else // All other items begin an add flow
                addArmorToCharacter(activity!!, characters[item.itemId - 1].id, armor)
            menuList.dismiss()
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }

        menuList.show()
    }

    /** Open BottomSheet to edit [armor] */
    fun openArmorEditor(armor: ArmorModel) {
        activity?.let {
            // Shows a copy flagged isNew with the proficiency modifier hidden, leaving the
            // caller's model unchanged. The returned dialog replaces editSheet for reuse.
            editSheet = UiHelpers.showSheet(
                it as ViewClickHandler, editSheet, it.layoutInflater,
                armor.copy(isNew = true).apply { shouldShowProficientMod = false },
                R.layout.bottom_sheet_character_armor, true
            )
        }
    }

    private var pendingArmor: ArmorModel? = null
    fun shareArmor(armor: ArmorModel) {
        activity?.let {
            // If the permission check returns true, the armor is shared at once. Otherwise it is
            // parked until onRequestPermissionsResult, and only the most recent armor is kept.
            if (AppPreferences.requestStoragePermissionFromFragment(this)) FifthEditionSharer.shareArmor(it, armor)
            else pendingArmor = armor
        }
    }

    lateinit var editSheet: BottomSheetDialog
    private fun showArmorEditSheet(armor: ArmorModel) {
        activity?.let {
            // Unlike openArmorEditor, this sets the flag on the passed model itself and uses the
            // edit layout.
            editSheet = UiHelpers.showSheet(
                it as ViewClickHandler, editSheet, it.layoutInflater, armor.apply { shouldShowProficientMod = false },
                R.layout.bottom_sheet_character_armor_edit
            )
        }
    }

    /**
     * A user action triggers the editing of an [ArmorModel]. Prompt user or update directly
     *
     * @param armor the armor being edited
     */
    override fun showArmorEdit(armor: ArmorModel) {
        activity?.run {
            val prefs = AppPreferences(this)

            // Only ask to copy content if editing official content and user preference is set
            if (armor.id.contains("Custom") || !prefs.officialContentEditWarn) showArmorEditSheet(armor)
            else CloneWarningDialog.show(this, true, { copyArmorToSearch(armor) },
                { showArmorEditSheet(armor) }
            )
        }
    }

    /**
     * Util
     */

    fun showArmorDeleted(armor: ArmorModel) {
        // The undo action re-creates the armor through the activity's presenter and refreshes the
        // list again.
        adapter.notifyDataSetChanged()

        (activity as? Search5eActivity)?.run {
            UiHelpers.showUndoSnackbar(findViewById<FloatingActionButton>(R.id.btnAdd), armor,
                "${armor.name} removed") {
                searchPresenter.createModel(armor)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun queryText() = parentView.queryText()
    override fun showEmpty() {
        requireView().findViewById<TextView>(R.id.emptyLabel)
            .text = "No armors match that search"
        requireView().findViewById<TextView>(R.id.emptyLabel)
            .visibility = View.VISIBLE
    }

    override fun showFilterOptions() {
        filterBinding.setClickListener(filters)
        dialog.show()
    }

    override fun showFiltering(filter: String) {
        // Skipped when the fragment is no longer added, for example when the filter dialog is
        // dismissed after detach.
        if (isAdded) parentView.showFiltering(filter)
    }

    override fun showResult(result: List<Any>) {
        // Hides the label that showEmpty may have revealed before the new items are shown.
        requireView().findViewById<TextView>(R.id.emptyLabel).visibility = View.GONE
        adapter.setItems(result)
    }

    lateinit var parentView: SearchParent
    lateinit var filterBinding: DialogBinding

    /**
     * Listeners
     */

    override fun onClick(v: View, any: Any) {
        if (any is Armor)
            // Rows that are not Armor are ignored. With no sheets the menu would hold only "View",
            // so the editor opens directly.
            if (!characters.isEmpty()) showArmorMenu(v, any)
            else openArmorEditor(ArmorModel(any))
    }

    /**
     * Always consumes the long press, even for rows that are not Armor.
     */
    override fun onLongClick(v: View, any: Any): Boolean =
        true.also { if (any is Armor) showArmorEdit(ArmorModel(any)) }
}
