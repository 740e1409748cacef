/*
 * Shows feat search results from the presenter in a list and turns row taps into actions. A tap
 * opens a read-only detail sheet, or, when character sheets exist, a popup that offers to view the
 * feat or add it to one of them, which writes a KnownFeatEntity in a Realm transaction. A long
 * press leads to the edit sheet, passing through a clone warning for feats whose id lacks
 * "Custom". The presenter is attached in onViewCreated and detached in onDestroyView, and the
 * search text comes from the host activity, which onAttach requires to be an ItemEventListener.
 * Sharing waits on the storage permission, keeping the feat in pendingFeat until the result
 * arrives.
 */
package app.feat.search

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.UiHelpers
import app.content.realm.HomebrewSearchAdapter
import app.content.realm.ItemEventListener
import app.storage.CloneWarningDialog
import app.themes.CosmeticTheme
import app.util.AppPreferences
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.sharing.HomebrewSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.jetbrains.anko.alert
import org.jetbrains.anko.toast
import rx.Observable
import io.realm.Sort
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.android.synthetic.main.fragment_search.*
import ui.contract.ViewClickHandler

class FeatSearchFragment : Fragment(), FeatSearchView {

    companion object {
        fun create() = FeatSearchFragment()
    }

    /**
     * Created once per fragment instance and reused each time the view is recreated, attaching and
     * detaching with it.
     */
    private val presenter = FeatSearchPresenter()
    /**
     * Assigned in onAttach, which runs before onViewCreated attaches the presenter, so queryText
     * can forward to it; reading it earlier throws.
     */
    lateinit var parentView: ItemEventListener
    private var attached = false
    /**
     * Feat waiting for the storage permission: set by shareFeat when sharing cannot go ahead yet,
     * cleared once onRequestPermissionsResult shares it.
     */
    private var pendingFeat: FeatModel? = null

    /**
     * The adapter gets this fragment as its listener, so row taps arrive in onClick and
     * onLongClick.
     */
    private val adapter = HomebrewSearchAdapter(this)

    /**
     * Character sheets, newest update first, queried when the fragment is built; a character's
     * index here, plus one, is its popup menu item id.
     */
    private val characters =
        MainApplication.component
            .realm()
            .where(CharacterSheet::class.java)
            .findAllSorted("updated", Sort.DESCENDING)
    /**
     * Single sheet dialog handed to UiHelpers.showSheet, whose return value replaces it; created
     * in onViewCreated before any sheet can be shown.
     */
    lateinit var editSheet: BottomSheetDialog
    /**
     * Bundle key for the list's scroll state.
     */
    private val layoutKey = "layout"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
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

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked; an empty array, as from a cancelled request,
        // leaves pendingFeat in place.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingFeat?.let {
                HomebrewSharer.shareFeat(activity!!, it)
                pendingFeat = null
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while a view exists, because the synthetic recyclerView lookup needs one and
        // the pager may have dropped it.
        view?.let { outState.putParcelable(layoutKey, recyclerView.layoutManager?.onSaveInstanceState()) }
    }

    override fun showError(message: String) {
        // With no activity nothing is built and nothing is shown.
        activity?.let { act ->
            act.alert(
                message,
                "Couldn't delete"
            ) {
                positiveButton(android.R.string.ok) { dialog -> dialog.dismiss() }
            }
        }?.show()
    }

    override fun showFeatRemoved(feat: FeatModel) {
        // Only inside HomebrewActivity: the snackbar is anchored to its add button and undo
        // re-creates the feat through that activity's presenter.
        val home = activity as? HomebrewActivity ?: return
        UiHelpers.showUndoSnackbar(
            home.findViewById<FloatingActionButton>(R.id.btnAdd),
            feat,
            "${feat.name} removed",
            { home.presenter.createModel(feat) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity!!
        editSheet = BottomSheetDialog(activity)
        // Rows are redrawn when a sheet closes so edits made in it show in the list.
        editSheet.setOnDismissListener { adapter.notifyDataSetChanged() }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        (recyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(savedInstanceState?.getParcelable(layoutKey))
        fastScroller.visibility = View.GONE

        // Attached last, after the adapter is set, because the first query result can call
        // showResult at once.
        presenter.attachView(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentView = context as ItemEventListener
        attached = true
    }

    fun shareFeat(feat: FeatModel) {
        val act = activity ?: return
        // True means sharing can happen now; otherwise the feat waits in pendingFeat until
        // onRequestPermissionsResult reports a grant.
        if (AppPreferences.requestStoragePermissionFromFragment(this)) {
            HomebrewSharer.shareFeat(act, feat)
        } else {
            pendingFeat = feat
        }
    }

    fun copyFeat(feat: FeatModel?) {
        // Only works inside HomebrewActivity; the copy gets a "Custom" + random UUID id, so it
        // counts as custom content in showFeatOptions and skips the warning next time.
        if (feat == null) return
        (activity as? HomebrewActivity)?.run {
            presenter?.createModel(
                feat.copy(
                    id = "Custom" + UUID.randomUUID(),
                    name = "${feat.name} (copy)"
                )
            )
        }
    }

    private fun showEditSheet(model: FeatModel?) {
        val act = activity ?: return
        // A null model opens the sheet on a blank feat with the default theme.
        val model = model ?: FeatModel(colorScheme = CosmeticTheme.DEFAULT)
        editSheet = UiHelpers.showSheet(
            act as ViewClickHandler,
            editSheet,
            act.layoutInflater,
            model,
            R.layout.bottom_sheet_homebrew_feat_edit
        )
    }

    override fun showFeatOptions(feat: FeatModel?) {
        val act = activity ?: return

        val prefs = AppPreferences(act)

        // Feats without the "Custom" id prefix are bundled content
        val isOfficialContent = feat?.id?.contains("Custom") == false
        if (isOfficialContent && prefs.officialContentEditWarn) {
            // The dialog's two callbacks either copy the feat or edit it in place.
            CloneWarningDialog.show(
                act,
                true,
                { copyFeat(feat) },
                { showEditSheet(feat) }
            )
        } else {
            showEditSheet(feat)
        }
    }

    override fun showFeatDetail(model: FeatModel?) {
        val act = activity ?: return
        val model = model ?: FeatModel(colorScheme = CosmeticTheme.DEFAULT)
        // Same sheet mechanism as showEditSheet, but with the read-only detail layout.
        editSheet = UiHelpers.showSheet(
            act as ViewClickHandler,
            editSheet,
            act.layoutInflater,
            model,
            R.layout.bottom_sheet_character_feat_detail,
            true
        )
    }

    /**
     * The presenter subscribes to this stream; it comes from the host activity's search field.
     */
    override fun queryText(): Observable<String> = parentView.queryText()

    override fun showEmpty() {
        // Fills the "no items" message with the lowercased feats label in the device locale.
        emptyLabel.text = getString(
            R.string.no_items_match_search_label,
            getString(R.string.feats).lowercase(Locale.getDefault())
        )
        emptyLabel.visibility = View.VISIBLE
    }

    override fun showResult(result: List<Any>) {
        // Hidden before every result; for an empty result the presenter calls showEmpty right
        // after, which shows it again.
        emptyLabel.visibility = View.GONE
        adapter.setItems(result)
    }

    override fun onClick(v: View, any: Any) {
        when (any) {
            is FeatEntity -> {
                // With no characters the menu would hold only "View", so the detail sheet opens
                // directly.
                if (characters.isEmpty()) {
                    val model = FeatModel(any)
                    model.genericDisplay = true
                    showFeatDetail(model)
                } else {
                    activity?.let { activity ->
                        PopupMenu(activity, v, Gravity.END).apply {
                            featMenu = this
                            // Item id 0 is "View"; characters take ids 1..n, so with three
                            // characters ids 1, 2 and 3 map to characters[0], [1] and [2].
                            menu.add(0, 0, 0, "View")

                            characters.forEachIndexed { index, item ->
                                val menuItemIndex = index + 1
                                menu.add(0, menuItemIndex, menuItemIndex, "Add to ${item.name}")
                            }
                            setOnMenuItemClickListener {
                                when (it.itemId) {
                                    0 -> {
                                        // This is the view button
                                        val model = FeatModel(any)
                                        model.genericDisplay = true
                                        showFeatDetail(model)
                                    }
                                    else -> {
                                        // itemId - 1 turns the menu id back into the character's
                                        // index.
                                        addFeatToCharacter(activity, characters[it.itemId - 1].id, any)
                                    }
                                }
                                dismiss()
                                // Returning true marks the click as handled.
                                true
                            }
                            show()
                        }
                    }
                }
            }
        }
    }

    override fun onLongClick(v: View, any: Any): Boolean {
        when (any) {
            is FeatEntity -> {
                // Any long-pressed feat row opens the options flow; returning true consumes the
                // press.
                showFeatOptions(FeatModel(any))
            }
        }
        return true
    }

    /** The "View / Add to …" menu last opened on a feat row. */
    var featMenu: PopupMenu? = null
        private set

    /**
     * Looks up the character by id in one transaction and adds the feat only if no known feat with
     * that id exists; the toast is shown either way, so adding a duplicate reports success.
     */
    private fun addFeatToCharacter(activity: Activity, characterId: String, feat: FeatEntity) {
        MainApplication.component
            .realm()
            .executeTransaction { realm ->
                val character = realm.where(CharacterSheet::class.java)
                    .equalTo("id", characterId)
                    .findFirst()
                if (character.feats.where().equalTo("id", feat.id).findFirst() == null) {
                    character.feats.add(KnownFeatEntity(feat))
                    // updated is the field the characters list is sorted by, newest first.
                    character.updated = Date()
                }
                activity.toast(
                    getString(R.string.added_x_to_x, feat.name, character.name)
                )
            }
    }
}
