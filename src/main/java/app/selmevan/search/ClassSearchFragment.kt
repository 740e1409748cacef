/*
 * Lists homebrew classes in a recycler and lets the user open, edit, duplicate, share or create
 * them. A ClassSearchPresenter is attached once the view exists and detached with it. It reads
 * query text that this fragment forwards from the host activity and pushes results back through
 * showResult or showEmpty. Taps and long presses on Character items are wrapped into ClassModel
 * objects. Taps open a chain of detail bottom sheets that share one editSheet field, and long
 * presses open ClassActivity, with a clone warning for ids lacking the "Custom" prefix.
 * Duplication rewrites nested ids before handing the copy to the host's presenter.
 */
package app.selmevan.search

import abilities.Character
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
import app.content.realm.ItemEventListener
import app.databinding.SimpleDataBinding
import app.sheet.model.BackgroundEquipment
import app.storage.CloneWarningDialog
import app.util.AppPreferences
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.data.sharing.HomebrewSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.alrero.ddencountergenerator.views.fastscroller.FastScroller
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import rx.Observable
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import ui.contract.BottomSheetActivity
import ui.contract.BottomSheetHost
import java.util.Locale
import java.util.UUID

class ClassSearchFragment : Fragment(), ClassSearchView, BottomSheetHost {

    /**
     * Shared with showSheetForClass through BottomSheetHost. Each UiHelpers.showSheet call
     * receives the current sheet and its return value replaces this field, so a dismiss listener
     * lands on whichever sheet the field holds when the listener is set.
     */
    override lateinit var editSheet: BottomSheetDialog
    private val layoutStateKey = "layout"
    /**
     * Holds the active filter, saved and restored under the "filters" key, and drives the search;
     * attached in onViewCreated and detached in onDestroyView.
     */
    private val filterState = ClassSearchPresenter()
    private val adapter = HomebrewSearchAdapter(this)
    lateinit var binding: SimpleDataBinding
    lateinit var parentView: ItemEventListener
    /**
     * Class waiting for the storage permission result; set only by shareClassWhenReady and cleared
     * once it has been shared after a grant.
     */
    private var pendingShareClass: ClassModel? = null

    companion object {
        fun newInstance(): ClassSearchFragment = ClassSearchFragment()

        /**
         * Shows detail sheets for a class, optionally with an archetype (editedModel) and a
         * subtype (detailedModel), innermost first. With all three, the subtype sheet opens, then
         * the archetype sheet only if the subtype reports didEdit false, then the class sheet.
         * With class and archetype only, the class sheet follows only if the archetype was not
         * edited. With a class alone its sheet opens at once, and a null model does nothing. The
         * activity must be a BottomSheetActivity for the casts to succeed.
         */
        fun showSheetForClass(
            activity: FragmentActivity?,
            bottomSheetHolder: BottomSheetHost,
            adapter: HomebrewSearchAdapter?,
            model: ClassModel?,
            editedModel: ClassModel?,
            detailedModel: ClassModel?
        ) {
            if (activity == null) return

            // The open sheet is dismissed first; each following sheet is shown once the previous one is dismissed
            if (model != null && editedModel != null && detailedModel != null) {
                // Runs when the currently open sheet closes because of the dismiss below, and
                // opens the subtype sheet in its place.
                bottomSheetHolder.editSheet.setOnDismissListener {
                    bottomSheetHolder.editSheet =
                        UiHelpers.showSheet(activity as BottomSheetActivity, bottomSheetHolder.editSheet, activity.layoutInflater, detailedModel, R.layout.bottom_sheet_homebrew_class_detail, true)

                    // When the subtype sheet closes, the next listener is registered before the
                    // archetype sheet is requested, so it sits on the sheet passed into showSheet.
                    // If the subtype was edited, no archetype sheet opens.
                    bottomSheetHolder.editSheet.setOnDismissListener {
                        bottomSheetHolder.editSheet.setOnDismissListener {
                            // Closing the archetype sheet opens the class sheet without any
                            // didEdit check; closing that sheet then refreshes the adapter so
                            // edits show in the list.
                            bottomSheetHolder.editSheet = UiHelpers.showSheet(activity as BottomSheetActivity, bottomSheetHolder.editSheet, activity.layoutInflater, model, R.layout.bottom_sheet_homebrew_class_detail, true)

                            bottomSheetHolder.editSheet.setOnDismissListener {
                                adapter?.notifyDataSetChanged()
                            }
                        }
                        if (!detailedModel.didEdit) {
                            bottomSheetHolder.editSheet = UiHelpers.showSheet(activity as BottomSheetActivity, bottomSheetHolder.editSheet, activity.layoutInflater, editedModel, R.layout.bottom_sheet_homebrew_class_detail, true)
                        }
                    }
                }
                bottomSheetHolder.editSheet.dismiss()
            } else if (model != null && editedModel != null) {
                // Mirrors the branch above one level shorter: the archetype sheet opens first, in
                // place of the dismissed sheet.
                bottomSheetHolder.editSheet.setOnDismissListener {
                    bottomSheetHolder.editSheet = UiHelpers.showSheet(
                        activity as BottomSheetActivity,
                        bottomSheetHolder.editSheet,
                        activity.layoutInflater,
                        editedModel,
                        R.layout.bottom_sheet_homebrew_class_detail,
                        true
                    )

                    bottomSheetHolder.editSheet.setOnDismissListener {
                        // Registered ahead of the class sheet so that closing it refreshes the
                        // list; if the archetype was edited, the class sheet is skipped.
                        bottomSheetHolder.editSheet.setOnDismissListener {
                            adapter?.notifyDataSetChanged()
                        }
                        if (!editedModel.didEdit) {
                            bottomSheetHolder.editSheet = UiHelpers.showSheet(activity as BottomSheetActivity, bottomSheetHolder.editSheet, activity.layoutInflater, model, R.layout.bottom_sheet_homebrew_class_detail, true)
                        }
                    }
                }
                bottomSheetHolder.editSheet.dismiss()
            } else if (model != null) {
                // With a class alone there is no chain; the sheet opens immediately without
                // waiting for a dismiss.
                bottomSheetHolder.editSheet = UiHelpers.showSheet(activity as BottomSheetActivity, bottomSheetHolder.editSheet, activity.layoutInflater, model, R.layout.bottom_sheet_homebrew_class_detail, true)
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
        filterState.detachView()
        super.onDestroyView()
    }

    /**
     * Only the first grant result is read and the request code is not checked, so any granted
     * request shares the pending class. After a denial the class stays pending.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingShareClass != null) {
            HomebrewSharer.shareClass(activity!!, pendingShareClass!!)
            pendingShareClass = null
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Saves the scroll position and the current filter. The position is restored in onViewCreated
     * and the filter in onViewStateRestored, which runs after the presenter has been attached.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        outState.putParcelable(layoutStateKey, recyclerView?.layoutManager?.onSaveInstanceState())
        outState.putParcelable("filters", filterState.getFilter())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh sheet is created each time the view is created, and its dismiss refreshes the
        // list until showSheet calls replace it.
        editSheet = BottomSheetDialog(activity!!)
        editSheet.setOnDismissListener { adapter.notifyDataSetChanged() }
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(activity)
        (list.layoutManager as LinearLayoutManager).onRestoreInstanceState(savedInstanceState?.getParcelable(layoutStateKey))
        requireView().findViewById<FastScroller>(R.id.fastScroller).visibility = View.GONE

        // The filter-sheet binding is inflated with no parent and is not attached to any view
        // here.
        binding = DataBindingUtil.inflate(activity!!.layoutInflater, R.layout.bottom_sheet_search_class_filters, null, false)

        // Attached only after the list has its adapter and layout manager, so showResult hands
        // items to a list that is already set up.
        filterState.attach(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            getParcelable<ClassFilter>("filters")?.let { filterState.setFilter(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ItemEventListener, because queryText reads from it; a host that
        // does not fails here with a ClassCastException.
        parentView = context as ItemEventListener
    }

    override fun showEmpty() {
        requireView().findViewById<TextView>(R.id.emptyLabel).let {
            // Fills the no-match template with the "classes" string lowercased in the device
            // locale.
            it.text = getString(R.string.no_items_match_search_label, getString(R.string.classes).lowercase(Locale.getDefault()))
            it.visibility = View.VISIBLE
        }
    }

    override fun showResult(result: List<Any>) {
        // Hides any empty label shown earlier before handing the items to the adapter.
        requireView().findViewById<TextView>(R.id.emptyLabel).visibility = View.GONE
        adapter.setItems(result)
    }

    override fun showClass(clss: ClassModel) {
        val activity = activity as? HomebrewActivity ?: return
        // The undo snackbar is anchored on the host's add button; undo re-creates the removed
        // class through the host presenter.
        UiHelpers.showUndoSnackbar(activity.findViewById<FloatingActionButton>(R.id.btnAdd), clss, "${clss.name} removed") {
            activity.presenter.createModel(clss)
        }
    }

    /**
     * Builds a new class from clss with a fresh "Custom"-prefixed id and " (copy)" appended to the
     * name, so "Wizard" becomes "Wizard (copy)". It regenerates ids throughout features,
     * equipment, skills, selectable features, archetypes and subtypes, then passes the result to
     * the host presenter. It does nothing unless the host is a HomebrewActivity with a presenter
     * and clss is non-null. The "Custom" prefix makes showClassOptions skip the clone warning for
     * the copy.
     */
    fun duplicateClass(clss: ClassModel?) {
        val activity = activity as? HomebrewActivity ?: return
        val presenter = activity.presenter ?: return

        val duplicateClass = clss?.copy("Custom" + UUID.randomUUID(), "${clss.name} (copy)") ?: return

        duplicateClass.features.forEach { featuresModel ->
            featuresModel.feat = featuresModel.feat.copy("Custom" + UUID.randomUUID())
            featuresModel.featId = featuresModel.feat.id
        }

        // Equipment groups get plain UUID ids with no prefix, plus new lists of freshly built
        // BackgroundEquipment entries; a null classEquipment stays null.
        duplicateClass.classEquipment?.map { equipment ->
            val equipmentCopy = equipment.copy(UUID.randomUUID().toString())
            equipmentCopy.equipments = ArrayList(equipment.equipments.map {
                BackgroundEquipment(it)
            })
            return@map equipmentCopy
        }?.let { duplicateClass.classEquipment = ArrayList(it) }

        duplicateClass.classSkills?.map { skill ->
            val skillCopy = skill.copy(UUID.randomUUID().toString())
            // Skill lists are rebuilt from each proficiency's typeName and name.
            skillCopy.skills = ArrayList(skill.skills.map {
                Proficiency(it.typeName, it.name)
            })
            return@map skillCopy
        }?.let { duplicateClass.classSkills = ArrayList(it) }

        duplicateClass.selectableFeatures.forEach { featuresModel ->
            featuresModel.id = UUID.randomUUID().toString()
            featuresModel.availableFeatures.forEach { feat ->
                feat.feat = feat.feat.copy("Custom" + UUID.randomUUID())
                feat.featId = feat.feat.id
            }
        }

        duplicateClass.spells.forEach { spell ->
            spell.spellId = spell.spell?.id ?: ""
        }

        // Archetypes repeat the feature, selectable-feature and spell steps, take a new "Custom"
        // id, and apply the same steps to their own subtypes.
        duplicateClass.archetypes?.forEach { archetype ->
            archetype.features.forEach { feat ->
                feat.feat = feat.feat.copy("Custom" + UUID.randomUUID())
                feat.featId = feat.feat.id
            }
            archetype.selectableFeatures.forEach { featuresModel ->
                featuresModel.id = UUID.randomUUID().toString()
                featuresModel.availableFeatures.forEach { feat ->
                    feat.feat = feat.feat.copy("Custom" + UUID.randomUUID())
                    feat.featId = feat.feat.id
                }
            }
            archetype.spells.forEach { spell ->
                spell.spellId = spell.spell?.id ?: ""
            }
            archetype.id = "Custom" + UUID.randomUUID()

            archetype.subtypes?.forEach { subtype ->
                subtype.features.forEach { feat ->
                    feat.feat = feat.feat.copy("Custom" + UUID.randomUUID())
                    feat.featId = feat.feat.id
                }
                subtype.selectableFeatures.forEach { featuresModel ->
                    featuresModel.id = UUID.randomUUID().toString()
                    featuresModel.availableFeatures.forEach { feat ->
                        feat.feat = feat.feat.copy("Custom" + UUID.randomUUID())
                        feat.featId = feat.feat.id
                    }
                }
                subtype.spells.forEach { spell ->
                    spell.spellId = spell.spell?.id ?: ""
                }
                subtype.id = "Custom" + UUID.randomUUID()
            }
        }

        // Subtypes attached directly to the class get the same treatment as archetype subtypes.
        duplicateClass.subtypes?.forEach { subtype ->
            subtype.features.forEach { feat ->
                feat.feat = feat.feat.copy("Custom" + UUID.randomUUID())
                feat.featId = feat.feat.id
            }
            subtype.selectableFeatures.forEach { featuresModel ->
                featuresModel.id = UUID.randomUUID().toString()
                featuresModel.availableFeatures.forEach { feat ->
                    feat.feat = feat.feat.copy("Custom" + UUID.randomUUID())
                    feat.featId = feat.feat.id
                }
            }
            subtype.spells.forEach { spell ->
                spell.spellId = spell.spell?.id ?: ""
            }
            subtype.id = "Custom" + UUID.randomUUID()
        }

        presenter.createModel(duplicateClass)
    }

    fun showClassOptions(f: ClassModel?) {
        val activity = activity ?: return
        val preferences = AppPreferences(activity)

        // A null model or id counts as non-custom, so the warning appears whenever the preference
        // is on. The dialog's two callbacks either duplicate the class or open it as it is.
        if (f?.id?.startsWith("Custom") != true && preferences.officialContentEditWarn) {

            CloneWarningDialog.show(activity, f?.isClassType == true, { duplicateClass(f) }, { launchClassActivity(f) })
        } else {
            launchClassActivity(f)
        }
    }

    /**
     * Chooses ClassActivity arguments by model kind. A class passes its id, and an archetype
     * passes its parent class id ("" when absent) and its own id. A subtype also passes
     * parentArchetypeId, or null when that is blank. Any other modelType, or a null model, opens
     * nothing.
     */
    private fun launchClassActivity(f: ClassModel?) {
        val activity = activity ?: return
        if (f?.isClassType == true) {
            ClassActivity.start(activity, f.id)
        } else if (f?.modelType == "Archetype") {
            ClassActivity.start(activity, f.parentClass?.id ?: "", f.id)
        } else if (f?.modelType == "Subtype") {
            if (!f.parentArchetypeId.isBlank()) {
                ClassActivity.start(activity, f.parentClass?.id ?: "", f.parentArchetypeId, f.id)
            } else {
                ClassActivity.start(activity, f.parentClass?.id ?: "", null, f.id)
            }
        }
    }

    fun shareClassWhenReady(clss: ClassModel) {
        activity?.let {
            // When the call returns true the class is shared at once; otherwise it waits in
            // pendingShareClass for onRequestPermissionsResult.
            if (AppPreferences.requestStoragePermissionFromFragment(this)) {
                HomebrewSharer.shareClass(it, clss)
            } else {
                pendingShareClass = clss
            }
        }
    }

    fun showClassSheet(parent: ClassModel?, archetypeModel: ClassModel?, subtypeModel: ClassModel?) {
        // Maps parent to model, archetype to editedModel and subtype to detailedModel.
        showSheetForClass(activity, this, adapter, parent, archetypeModel, subtypeModel)
    }

    override fun queryText(): Observable<String> {
        return parentView.queryText()
    }

    override fun showMessage(message: String) {
        // Errors surface as an alert titled "Couldn't delete" with a single OK button whose
        // handler adds no action.
        activity?.alert(message, "Couldn't delete", DeleteErrorDialog)?.show()
    }

    override fun onClick(v: View, any: Any) {
        when (any) {
            is Character -> {
                // Only Character items react; each is wrapped as a "Class"-type model and shown
                // alone, which takes the single-sheet branch.
                val model = ClassModel(any, "Class")
                showClassSheet(model, null, null)
            }
        }
    }

    override fun onLongClick(v: View, any: Any): Boolean {
        when (any) {
            is Character -> {
                val model = ClassModel(any, "Class")
                showClassOptions(model)
            }
        }
        // The long press is consumed for every item, including items that are not Character.
        return true
    }

    fun showCreateClassSheet() {
        // New class model; every value keeps its default
        val model = ClassModel()
        val activity = activity ?: return
        // Uses the create-class layout and the shorter showSheet call, unlike the detail sheets.
        editSheet = UiHelpers.showSheet(activity as BottomSheetActivity, editSheet, activity.layoutInflater, model, R.layout.bottom_sheet_homebrew_create_class)
    }

    private object DeleteErrorDialog : (AlertBuilder<DialogInterface>) -> Unit {
        override fun invoke(alert: AlertBuilder<DialogInterface>) {
            alert.positiveButton(android.R.string.ok, DeleteErrorOkListener)
        }

        private object DeleteErrorOkListener : (DialogInterface) -> Unit {
            override fun invoke(p1: DialogInterface) {
            }
        }

    }
}
