/*
 * Shows the spell search results for the host screen, which must implement SearchParentView, since
 * onAttach casts the context and throws on any other. SpellListPresenter drives the list after
 * attachView in onViewCreated and stops at detachView in onDestroyView. Queries come from the
 * host's queryText, and filter counts go back through the host's showFiltering. Taps from the list
 * come back through onClick, which opens a spell detail dialog or toggles a class filter.
 */
package app.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.UiHelpers
import app.storage.SearchAdapter
import app.storage.SearchParentView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellClassFilterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSearchModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_search.emptyLabel
import kotlinx.android.synthetic.main.fragment_search.fastScroller
import kotlinx.android.synthetic.main.fragment_search.recyclerView
import rx.Observable
import spell.detail.SpellDetailFragment
import spell.detail.SpellDetailModel
import ui.contract.ViewClickHandler

/**
 * The spells tab of the 5e search: the spell list of [SpellListPresenter], its filter sheet, the
 * spell detail on a tap and a new custom spell from the add button.
 */
class SearchResultListener : Fragment(), ResultView {

    val spellPresenter = SpellListPresenter()
    /**
     * Built with the fragment itself at construction, before any view exists, and then attached to
     * the recycler in onViewCreated.
     */
    private val adapter = SearchAdapter(this)
    private lateinit var parentView: SearchParentView
    /**
     * Created on the first showFilterOptions and reused afterwards. onDestroy dismisses it only if
     * it was ever created.
     */
    private var filterSheet: BottomSheetDialog? = null
    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException. showNewSpellEditor replaces it with the sheet returned
     * by UiHelpers.showSheet.
     */
    lateinit var editSheet: BottomSheetDialog

    /** Lets other screens preselect classes and a level (CharacterSheetPagerAdapter.setSpellClassFilter). */
    val spellFilter = ClassFilterSelection()

    inner class ClassFilterSelection {
        fun addClassFilter(model: SpellClassFilterModel) {
            // toggleJob flips the selection, so the contains check keeps this add-only. If the
            // filter already lists the id, nothing happens. Otherwise the class is switched on.
            if (!spellPresenter.getFilter().jobs.contains(model.id)) spellPresenter.toggleJob(model)
        }

        fun setSelection(position: Int) = spellPresenter.setLevel(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentView = context as SearchParentView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editSheet = BottomSheetDialog(requireActivity())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        fastScroller.setRecyclerView(recyclerView)
        (activity as? Search5eActivity)?.initialSpellLevel?.let { spellPresenter.getFilter().setLevel(it) }
        // Attached last, after the recycler, the fast scroller and any initial level are in place,
        // so the first results land in a ready list filtered by that level.
        spellPresenter.attachView(this)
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
        spellPresenter.detachView()
        super.onDestroyView()
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Menu visibility can change while the fragment is not added, when parentView may not be
        // assigned yet. isAdded skips that case.
        if (visible && isAdded) parentView.showFiltering(spellPresenter.getFilter().resultCount())
    }

    override fun queryText(): Observable<String> = parentView.queryText()

    override fun showResult(results: List<Any>) {
        emptyLabel.visibility = View.GONE
        adapter.setItems(results)
    }

    override fun showEmpty() {
        emptyLabel.text = getString(R.string.no_items_match_search_label, "spells")
        emptyLabel.visibility = View.VISIBLE
    }

    override fun showFiltering(filtering: String) {
        if (isAdded) parentView.showFiltering(filtering)
    }

    override fun showFilterOptions() {
        // The dialog is reused, but each call inflates a new binding and replaces the sheet's
        // content.
        val sheet = filterSheet ?: BottomSheetDialog(requireActivity()).also { filterSheet = it }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.bottom_sheet_search_spell_filters, null, false)
        // Ids 4 and 8 are the ids setVariable maps to presenter and model in
        // WeaponDamageRowBindingImpl. A generated binding returns false for ids its layout does
        // not declare.
        binding.setVariable(5, spellPresenter)
        binding.setVariable(4, this)
        binding.setVariable(8, SpellSearchModel())
        sheet.setContentView(binding.root)
        sheet.show()
    }

    /** Opens the editor on a new custom spell. */
    fun showNewSpellEditor() {
        // Does nothing unless the host is a Search5eActivity, which supplies the classes callback.
        val activity = activity as? Search5eActivity ?: return
        val spell = SpellDetailModel(isNew = true)
        spell.setClassesCallback(activity.createClassesCallback(spell))
        editSheet = UiHelpers.showSheet(activity, editSheet, layoutInflater, spell, R.layout.bottom_sheet_spell_edit)
    }

    fun showSpellDeleted(spell: SpellDetailModel) {
        val activity = activity as? Search5eActivity ?: return
        UiHelpers.showUndoSnackbar(activity.findViewById(R.id.btnAdd), spell, "${spell.name} removed") {
            // Undo creates a new spell from a copy marked isNew instead of restoring the deleted
            // record.
            activity.searchPresenter.createModel(spell.copy(isNew = true))
        }
    }

    override fun onClick(v: View, any: Any) {
        when (any) {
            is SpellEntity -> SpellDetailFragment.newInstance(any.id, any.name)
                .show(childFragmentManager, any.name)
            is SpellClassFilterModel -> spellPresenter.toggleJob(any)
        }
    }

    /**
     * A long press behaves like a tap and always reports the event as consumed.
     */
    override fun onLongClick(v: View, any: Any): Boolean = true.also { onClick(v, any) }

    companion object {
        fun newInstance() = SearchResultListener()
    }
}
