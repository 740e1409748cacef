/*
 * Shows the stored CharacterSheet records as a searchable, fast-scroll-free list of backgrounds
 * and lets the user view, edit, clone and share them. The presenter turns the host's query text
 * and the filter state into Realm results and calls back into showResult and showEmpty; clicks
 * wrap each CharacterSheet in a BackgroundModel. Taps open a detail sheet, and long presses open
 * the editor or a clone warning for backgrounds whose id lacks "Custom". editSheet is the one
 * sheet slot shared by the detail and create sheets, and pendingShareBackground carries a share
 * across a storage-permission request. onAttach must set parentView before onViewCreated attaches
 * the presenter, because the presenter subscribes to queryText at once.
 */
package app.filter

import android.content.Context
import android.content.DialogInterface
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
import app.content.realm.HomebrewSearchAdapter
import app.content.realm.HomebrewSearchHost
import app.databinding.PlainBinding
import app.storage.CloneWarningDialog
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.data.sharing.HomebrewSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.views.fastscroller.FastScroller
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.jetbrains.anko.alert
import rx.Observable
import app.sheet.model.BackgroundEquipment
import app.sheet.model.CharacterSheet
import ui.contract.BottomSheetHost
import ui.contract.SheetHandler
import java.util.Locale
import java.util.UUID

class BackgroundSearchFragment : Fragment(), BackgroundSearchView, BottomSheetHost {

    /**
     * Created in onViewCreated with a dismiss listener that refreshes the list;
     * showCreateBackgroundSheet and showBackgroundDetailSheet store whatever UiHelpers.showSheet
     * returns back into this slot.
     */
    override lateinit var editSheet: BottomSheetDialog

    /**
     * Inflated in onViewCreated with a null parent, so its views are not part of the fragment's
     * own hierarchy.
     */
    lateinit var binding: PlainBinding

    /**
     * Bundle key for the RecyclerView layout manager's state, written in onSaveInstanceState and
     * read in onViewCreated.
     */
    private val layoutKey = "layout"
    /**
     * Set in onAttach by casting the context, so a host that does not implement HomebrewSearchHost
     * fails there with a ClassCastException.
     */
    lateinit var parentView: HomebrewSearchHost

    /**
     * Lives as long as the fragment instance and outlasts view recreation; it is attached in
     * onViewCreated and detached in onDestroyView for each view.
     */
    private val presenter = BackgroundSearchPresenter()

    /**
     * Set when a share must wait for the storage permission; it is cleared only when a permission
     * result grants access.
     */
    private var pendingShareBackground: BackgroundModel? = null

    private val adapter = HomebrewSearchAdapter(this)

    /**
     * Only inflates the layout without attaching it; all wiring happens in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  = inflater.inflate(R.layout.fragment_search, container, false)

    /**
     * The pager drops the views of tabs two pages away; the presenter is detached with the view (and
     * attached again in onViewCreated), so a search typed on another tab never reaches a list
     * that has no view.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // requestCode is not checked, so any permission result while a share is pending can
        // trigger it. An empty grantResults, as in a cancelled request, shares nothing and keeps
        // the pending background.
        pendingShareBackground?.let {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                HomebrewSharer.shareBackground(activity!!, it)
                pendingShareBackground = null
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The scroll position is saved only while a view exists, but the filters are saved in
        // every case; onActivityCreated restores them.
        view?.let { outState.putParcelable(layoutKey, it.findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.onSaveInstanceState()) }
        outState.putParcelable("filters", presenter.filter)
    }

    /**
     * Works only when the host is a HomebrewActivity, and a null background returns without
     * effect. The clone gets "Custom" plus a random UUID as its id, which makes
     * showBackgroundOptions treat it as custom and lets the presenter's custom filter match it.
     * For example, "Acolyte" becomes "Acolyte (copy)".
     */
    fun duplicateBackground(background: BackgroundModel?) {
        (activity as? HomebrewActivity)?.run {
            background ?: return
            val realmHelper = presenter
            val clone = background.copy(id = "Custom${UUID.randomUUID()}", name = "${background.name} (copy)")
            // The clone gets its own feature objects, so the loop below leaves the original's alone.
            clone.features = ArrayList(clone.features.map { it.copy() })
            for (feature in clone.features) {
                // Each feat gets its own new Custom id, and featId is set from it so the two stay
                // equal.
                feature.feat = feature.feat.copy(id = "Custom${UUID.randomUUID()}")
                feature.featId = feature.feat.id
            }
            // Each equipment group gets a new UUID id, and its inner list is rebuilt from new
            // BackgroundEquipment objects, so the clone shares no list objects with the original.
            clone.equipment = ArrayList(clone.equipment.map { equipment ->
                equipment.copy(id = UUID.randomUUID().toString()).also {
                    it.equipments = ArrayList(equipment.equipments.map { e -> BackgroundEquipment(e) })
                }
            })
            // Skill groups are handled the same way, with each Proficiency rebuilt from only its
            // typeName and name.
            clone.skills = ArrayList(clone.skills.map { skills ->
                skills.copy(id = UUID.randomUUID().toString()).also {
                    it.skills = ArrayList(skills.skills.map { p -> Proficiency(p.typeName, p.name) })
                }
            })
            // Uses the same presenter call that the undo snackbar in showBackgroundRemoved uses to
            // put a removed background back.
            realmHelper.createModel(clone)
        }
    }

    /**
     * The presenter is attached last, after the adapter and layout manager exist, because the
     * subscription it starts calls showResult and showEmpty, which need the list and the empty
     * label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editSheet = BottomSheetDialog(activity!!).apply {
            setOnDismissListener { onEditSheetDismissed(it) }
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        (recyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(
            savedInstanceState?.getParcelable(layoutKey)
        )
        view.findViewById<FastScroller>(R.id.fastScroller).visibility = View.GONE

        binding = DataBindingUtil.inflate(
                activity!!.layoutInflater,
                R.layout.bottom_sheet_search_race_filters,
                null,
                false
        )

        presenter.attachView(this)
    }

    /**
     * This runs after onViewCreated, so the presenter is already attached. Assigning the filter
     * goes through its setter, which emits and re-runs the query with the restored filters.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.getParcelable<FilterState>("filters")?.let {
            presenter.filter = it
        }
    }

    /**
     * Only CharacterSheet items respond; a click on any other model type is ignored.
     */
    override fun onClick(view: View, model: Any) {
        if(model is CharacterSheet) onBackgroundClick(BackgroundModel(model))
    }

    override fun onLongClick(view: View, model: Any): Boolean {
        if(model is CharacterSheet) showBackgroundOptions(BackgroundModel(model))
        // Returns true even for non-CharacterSheet items, so every long press is consumed.
        return true
    }

    private fun onEditSheetDismissed(di: DialogInterface) {
        // Rebinds the whole list so edits made in the sheet show up after it closes.
        adapter.notifyDataSetChanged()
    }

    fun shareBackground(background: BackgroundModel) {
        activity?.let{
            // When this returns true the share happens at once; otherwise the background waits in
            // pendingShareBackground until onRequestPermissionsResult.
            if(AppPreferences.requestStoragePermissionFromFragment(this)){
                HomebrewSharer.shareBackground(it, background)
            } else{
                pendingShareBackground = background
            }
        }
    }

    override fun showBackgroundOptions(background: BackgroundModel?) {
        activity?.also {
            val preferences = AppPreferences(it)
            // The warning shows when the id lacks "Custom", including a null background or id
            // (null != true), and the preference is on. For example, id "Custom42" gives contains
            // = true, so the editor opens directly; an id without "Custom" with the preference on
            // shows the dialog.
            val shouldShowWarning = background?.id?.contains("Custom") != true && preferences.officialContentEditWarn
            if(shouldShowWarning){
                // In the dialog, the first callback clones the background and the second opens the
                // editor on the original.
                CloneWarningDialog.show(it, true, {
                    duplicateBackground(background)
                }, {
                    openBackgroundActivity(background)
                })
            }else {
                openBackgroundActivity(background)
            }
        }
    }

    override fun onBackgroundClick(background: BackgroundModel?) {
        // Delegates to the companion function so any BottomSheetHost can show the same detail
        // sheet.
        showBackgroundDetailSheet(activity, this, background)
    }

    override fun showCreateBackgroundSheet() {
        activity?.let {
            // Opens the create sheet on a blank BackgroundModel; the cast fails if the activity is
            // not a SheetHandler.
            editSheet = UiHelpers.showSheet(it as SheetHandler, editSheet, it.layoutInflater, BackgroundModel(),
                    R.layout.bottom_sheet_homebrew_create_background)
        }
    }

    override fun showError(error: String) {
        activity?.let {
            // The title is fixed to a deletion failure whatever the error text says.
            it.alert(error, "Couldn't delete") {
                positiveButton(android.R.string.ok) { }
            }.show()
        }
    }

    override fun showBackgroundRemoved(background: BackgroundModel) {
        (activity as? HomebrewActivity)?.run {
            val fab = findViewById<FloatingActionButton>(R.id.btnAdd)
            // The snackbar is anchored to the HomebrewActivity add button. Undo passes the same
            // removed model, id included, back to createModel.
            UiHelpers.showUndoSnackbar(fab, background, "${background.name} removed") {
                presenter.createModel(background)
            }
        }
    }

    override fun showEmpty() {
        // Uses view!!, so it must only run while the view exists; the presenter calls it only
        // while attached. The plural label is lowercased with the default locale.
        view!!.findViewById<TextView>(R.id.emptyLabel).text = getString(R.string.no_items_match_search_label, this.getString(R.string.backgrounds).lowercase(Locale.getDefault()))
        view!!.findViewById<TextView>(R.id.emptyLabel).visibility = View.VISIBLE
    }

    override fun showResult(result: List<Any>) {
        // Hides the empty label first; for an empty list the presenter then calls showEmpty, which
        // shows it again.
        view!!.findViewById<TextView>(R.id.emptyLabel).visibility = View.GONE

        adapter.setItems(result)
    }

    /**
     * The presenter subscribes to this in attachView, so parentView must already be set by
     * onAttach.
     */
    override fun queryText(): Observable<String> = parentView.queryText()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentView = context as HomebrewSearchHost
    }

    companion object BackgroundSearchFragmentFactory {
        fun create(): BackgroundSearchFragment {
            return BackgroundSearchFragment()
        }

        /**
         * Does nothing when activity is null, and a null background shows a blank BackgroundModel.
         * The sheet returned by showSheet replaces holder.editSheet.
         */
        fun showBackgroundDetailSheet(activity: FragmentActivity?, holder: BottomSheetHost, background: BackgroundModel?) {
            activity?.run {
                holder.editSheet = UiHelpers.showSheet(this as SheetHandler, holder.editSheet, layoutInflater,
                        background ?: BackgroundModel(), R.layout.bottom_sheet_homebrew_background_detail, true)
            }
        }
    }

    private fun openBackgroundActivity(background: BackgroundModel?) {
        activity?.let {
            // Opens the editor for this background's id; when the background or its id is null, an
            // empty id is passed.
            BackgroundActivity.start(it, background?.id ?: "")
        }
    }
}
