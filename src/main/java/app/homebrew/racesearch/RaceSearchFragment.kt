/*
 * Lists homebrew races in a search screen and turns taps on them into detail sheets, clone
 * warnings, shares and edit screens. The presenter pushes query results into showResult or
 * showEmpty, while the host activity supplies the search text through queryText and must implement
 * ItemEventListener. Every bottom sheet goes through the single editSheet dialog, which
 * onViewCreated must create before any sheet is shown; its dismiss listener refreshes the list.
 * The scroll position and the toggle filter are saved in onSaveInstanceState and restored in
 * onViewCreated and onViewStateRestored, and the filter restore re-runs the search through the
 * presenter's filter setter.
 */
package app.homebrew.racesearch

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.UiHelpers
import app.character.homebrew.Race
import app.content.realm.HomebrewSearchAdapter
import app.content.realm.ItemEventListener
import app.data.ResourceIds
import app.databinding.PlainBinding
import app.storage.CloneWarningDialog
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.sharing.HomebrewSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import com.alrero.ddencountergenerator.views.fastscroller.FastScroller
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.jetbrains.anko.alert
import rx.Observable
import java.util.Locale
import java.util.UUID
import ui.contract.BottomSheetHost
import ui.contract.ViewClickHandler

class RaceSearchFragment : Fragment(), RaceView, BottomSheetHost {
    /**
     * Reads and writes go straight to editSheet, so both names refer to one dialog, and reading
     * either before onViewCreated throws for an uninitialized lateinit.
     */
    override var bottomSheet: BottomSheetDialog
        get() = editSheet
        set(value) { editSheet = value }
    override lateinit var editSheet: BottomSheetDialog
    /**
     * Bundle key for the list's LayoutManager state; the filter is stored under the separate key
     * "filters".
     */
    private val layoutKey = "layout"

    lateinit var parentView: ItemEventListener
    lateinit var binding: PlainBinding
    private val filterPresenter = RaceSearchPresenter()
    private val adapter = HomebrewSearchAdapter(this)

    /**
     * Race waiting for a storage permission answer; shareRace sets it, and
     * onRequestPermissionsResult consumes it only when the permission is granted.
     */
    private var pendingShareRace: RaceModel? = null

    companion object {
        fun newInstance(): RaceSearchFragment {
            return RaceSearchFragment()
        }

        /**
         * Chooses which sheet to show from the two models. If editedItem is null, nothing happens.
         * If only editedItem is set, it is shown at once. If both are set, the current sheet is
         * dismissed and its dismiss listener opens newItem. When that sheet closes, the listener
         * is swapped back to a list refresh and, if newItem.didEdit is false, editedItem is shown
         * again. The listener is installed before dismiss() so the chain starts from that
         * dismissal.
         */
        fun showDetailSheet(
            activity: FragmentActivity?,
            bottomSheetHolder: BottomSheetHost,
            adapter: HomebrewSearchAdapter?,
            editedItem: RaceModel?,
            newItem: RaceModel?
        ) {
            if (activity != null) {
                if (editedItem == null || newItem == null) {
                    if (editedItem != null) {
                        bottomSheetHolder.bottomSheet = UiHelpers.showSheet(
                            activity as ViewClickHandler, bottomSheetHolder.bottomSheet,
                            activity.layoutInflater, editedItem, R.layout.bottom_sheet_homebrew_race_detail, true
                        )
                    }
                } else {
                    // Once the current sheet closes, show the second item; when that one closes
                    // without edits, go back to the first item
                    bottomSheetHolder.bottomSheet.setOnDismissListener {
                        bottomSheetHolder.bottomSheet = UiHelpers.showSheet(
                            activity as ViewClickHandler, bottomSheetHolder.bottomSheet,
                            activity.layoutInflater, newItem, R.layout.bottom_sheet_homebrew_race_detail, true
                        )
                        // Set after the reassignment, so it belongs to whichever dialog showSheet
                        // returned for newItem.
                        bottomSheetHolder.bottomSheet.setOnDismissListener {
                            // Replaced first so that closing the reshown editedItem sheet only
                            // refreshes the list instead of starting this chain again.
                            bottomSheetHolder.bottomSheet.setOnDismissListener {
                                adapter?.notifyDataSetChanged()
                            }
                            if (!newItem.didEdit) {
                                bottomSheetHolder.bottomSheet = UiHelpers.showSheet(
                                    activity as ViewClickHandler, bottomSheetHolder.bottomSheet,
                                    activity.layoutInflater, editedItem, R.layout.bottom_sheet_homebrew_race_detail, true
                                )
                            }
                        }
                    }
                    bottomSheetHolder.bottomSheet.dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    /**
     * The pager drops the views of tabs two pages away; the presenter is detached with the view (and
     * attached again in onViewCreated), so a search typed on another tab never reaches a list
     * that has no view.
     */
    override fun onDestroyView() {
        filterPresenter.detachView()
        super.onDestroyView()
    }

    override fun showRaceView(race: RaceModel?, oldModel: RaceModel?) {
        // race is the sheet shown alone or shown again at the end, and oldModel is the one shown
        // in between; see showDetailSheet.
        showDetailSheet(activity, this, adapter, race, oldModel)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked, and the request code is not. A denial leaves
        // pendingShareRace set, so a later grant still shares it.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingShareRace != null) {
            HomebrewSharer.shareRace(activity!!, pendingShareRace!!)
            pendingShareRace = null
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            layoutKey,
            view?.findViewById<RecyclerView>(ResourceIds.recyclerView)?.layoutManager?.onSaveInstanceState()
        )
        // Read back by onViewStateRestored, which assigns it to the presenter's filter.
        outState.putParcelable("filters", filterPresenter.filter)
    }

    /**
     * Builds a copy with " (copy)" appended to the name and fresh "Custom"-prefixed ids for the
     * race, each trait feat, and each subrace with its traits. The prefix makes the copy count as
     * custom in showRaceOptions and in the presenter's custom-only filter. Each spell is rewrapped
     * in a new SpellEntity and spellId is resynced, falling back to "" when the spell is null.
     * Nothing happens unless the activity is a HomebrewActivity and race is non-null.
     */
    fun duplicateRace(race: RaceModel?) {
        val createPresenter = (activity as? HomebrewActivity)?.presenter ?: return
        if (race != null) {
            createPresenter.createModel(
                race.copy(
                    id = "Custom" + UUID.randomUUID(),
                    name = race.name + " (copy)"
                ).apply {
                    traits.forEach {
                        it.feat = it.feat.copy(id = "Custom" + UUID.randomUUID())
                        // Keeps featId in step with the regenerated feat id.
                        it.featId = it.feat.id
                    }
                    this.spells.forEach {
                        it.spell?.let { spell -> it.spell = SpellEntity(spell) }
                        it.spellId = it.spell?.id ?: ""
                    }
                    subraces?.forEach {
                        it.traits.forEach { trait ->
                            trait.feat = trait.feat.copy(id = "Custom" + UUID.randomUUID())
                            trait.featId = trait.feat.id
                        }
                        it.spells.forEach {spell ->
                            spell.spell?.let { s -> spell.spell = SpellEntity(s) }
                            spell.spellId = spell.spell?.id ?: ""
                        }
                        it.id = "Custom" + UUID.randomUUID()
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before anything reads bottomSheet. The dismiss listener redraws rows after a
        // sheet closes, though showDetailSheet may replace it.
        editSheet = BottomSheetDialog(activity!!).apply {
            setOnDismissListener {
                adapter.notifyDataSetChanged()
            }
        }

        val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        (recyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(savedInstanceState?.getParcelable(layoutKey))
        view.findViewById<FastScroller>(ResourceIds.fastScroller).visibility = View.GONE

        // The filter sheet layout is inflated and kept in binding, but it is not attached to any
        // parent here.
        binding = DataBindingUtil.inflate(
            activity!!.layoutInflater,
            R.layout.bottom_sheet_search_race_filters,
            null,
            false
        )
        // Attaches this fragment to the presenter and subscribes to query and filter changes;
        // onDestroyView undoes this.
        filterPresenter.startSearch(baseView = this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<ToggleFilter>("filters")?.let {
                // Runs after onViewCreated has started the search, so the presenter's setter emits
                // the restored filter and the query runs again with it.
                filterPresenter.filter = it
            }
        }
    }

    /**
     * Opens the create-race sheet for an empty RaceModel; the activity must implement
     * ViewClickHandler or the cast throws.
     */
    fun showCreateRaceSheet() {
        activity?.let {
            bottomSheet = UiHelpers.showSheet(
                it as ViewClickHandler,
                bottomSheet,
                it.layoutInflater,
                RaceModel(),
                R.layout.bottom_sheet_homebrew_create_race,
            )
        }
    }

    fun shareRace(race: RaceModel) {
        activity?.let {
            // A true result shares at once; otherwise the race is kept until
            // onRequestPermissionsResult.
            if (AppPreferences.requestStoragePermissionFromFragment(this)) {
                HomebrewSharer.shareRace(it, race)
            } else {
                pendingShareRace = race
            }
        }
    }

    fun showRaceOptions(race: RaceModel?) {
        activity?.let {
            // Ids containing "Custom", such as those made by duplicateRace, count as user-made; a
            // null race counts as not custom.
            val isCustom = race?.id?.contains("Custom") == true
            // Custom races skip the dialog, and so does any race when the warning preference is
            // off.
            if (isCustom || !AppPreferences(it).officialContentEditWarn) {
                openRaceDetails(race)
                return@let
            }
            // The flag is true only for a non-null race that is not a subrace; the callbacks
            // either clone the race or open it as it is.
            CloneWarningDialog
                .show(it, race?.isSubrace == false, { duplicateRace(race) }, { openRaceDetails(race) })
        }
    }

    override fun queryText(): Observable<String> {
        return parentView.queryText()
    }

    override fun showEmpty() {
        requireView().findViewById<TextView>(ResourceIds.emptyLabel).text = getString(
            R.string.no_items_match_search_label, getString(R.string.races).lowercase(Locale.getDefault())
        )
        // The presenter calls showResult first, so the list already holds the empty result when
        // the label appears.
        requireView().findViewById<TextView>(ResourceIds.emptyLabel).visibility = View.VISIBLE
    }

    override fun showResult(result: List<Any>) {
        requireView().findViewById<TextView>(ResourceIds.emptyLabel).visibility = View.GONE
        adapter.setItems(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ItemEventListener or this cast throws; queryText needs this to
        // be set before onViewCreated starts the search.
        parentView = context as ItemEventListener
    }

    /**
     * Shows an undo snackbar for a removed race, anchored on the add button; undo recreates the
     * same model through the activity's presenter.
     */
    override fun showRace(race: RaceModel) {
        (activity as? HomebrewActivity)?.let {
            UiHelpers.showUndoSnackbar(
                it.findViewById<FloatingActionButton>(ResourceIds.btnAdd), race, race.name + " removed",
                { it.presenter.createModel(race) }
            )
        }
    }

    override fun showMessage(message: String) {
        // The alert is titled for a failed delete; nothing is shown while the fragment is
        // detached.
        activity
            ?.let { it.alert(message, "Couldn't delete") { positiveButton(android.R.string.ok) {} } }
            ?.show()
    }

    override fun onClick(view: View, `object`: Any) {
        // Only Race rows react; any other item type in the adapter is ignored.
        if (`object` is Race) {
            showRaceView(RaceModel(`object`, false))
        }
    }

    override fun onLongClick(view: View, `object`: Any): Boolean {
        if (`object` is Race) {
            showRaceOptions(RaceModel(`object`, false))
        }
        // The long press is always consumed, even for items that are not a Race.
        return true
    }

    private fun openRaceDetails(race: RaceModel?) {
        activity?.let {
            // A subrace opens through its parent race id plus its own id; others open by id, or
            // with an empty id when race is null.
            if (race != null && race.isSubrace) {
                RaceActivity.start(it, race.parentRaceId, race.id)
            } else {
                RaceActivity.launch(it, race?.id ?: "")
            }
        }
    }
}
