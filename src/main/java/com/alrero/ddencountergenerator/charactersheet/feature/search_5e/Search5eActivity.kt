/*
 * Hosts the 5e content search across four tabs. One BehaviorSubject carries the search text:
 * onCreate seeds it from the saved state or the launching intent, the toolbar SearchView pushes
 * each edit, and the tabs read it through queryText. The pager keeps the tab fragments around, so
 * the add, filter and onClick routes can reach each one by its fixed index. Every sheet action
 * goes to SearchPresenter first; edit, copy, share and effect updates are then forwarded to the
 * tab that matches the model's class. The companion helpers build the intents whose extras
 * onCreate reads.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.search_5e

import abilities.Character
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.armor.filter.ArmorSearchFragment
import app.results.SearchResultListener
import app.storage.CharacterSheetPagerAdapter
import app.storage.RealmCharacterStore
import app.storage.SearchParentView
import app.storage.SearchPresenter
import app.storage.BaseSearchView
import app.weapon.filter.WeaponListFragment
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.views.BaseActivity
import kotlinx.android.synthetic.main.activity_search5e.btnAdd
import kotlinx.android.synthetic.main.activity_search5e.btnFilter
import kotlinx.android.synthetic.main.activity_search5e.button
import kotlinx.android.synthetic.main.activity_search5e.filterText
import kotlinx.android.synthetic.main.activity_search5e.tabs
import kotlinx.android.synthetic.main.activity_search5e.viewPager
import rx.Observable
import rx.subjects.BehaviorSubject
import search.SearchFragment
import spell.detail.SpellDetailModel
import ui.contract.BaseModel

/**
 * The 5e content search: spells, weapons, armor and items in four tabs, one search text for all of
 * them, each tab's filter, and the store writes of [SearchPresenter] for what the tabs' sheets
 * create, change or delete.
 */
class Search5eActivity : BaseActivity(), BaseSearchView, SearchParentView {

    /**
     * Created on first use in onCreate. The tab lookups below read its fragments by the TAB_
     * indices.
     */
    val pagerAdapter by lazy { CharacterSheetPagerAdapter(supportFragmentManager) }

    /**
     * Its store wraps the app-wide Realm instance. The presenter is attached to this activity in
     * onCreate and detached in onDestroy.
     */
    val searchPresenter by lazy { SearchPresenter(RealmCharacterStore(MainApplication.component.realm)) }

    /** The same presenter; the item tab names it so. */
    val presenter get() = searchPresenter

    /** The level a spell opened by [openSpell] is searched at; read by the spells tab. */
    val initialSpellLevel: Int? by lazy {
        // Null when no level was passed. The 0 default is never returned, because the extra's
        // presence is checked first.
        if (intent.hasExtra(EXTRA_LEVEL)) intent.getIntExtra(EXTRA_LEVEL, 0) else null
    }

    /**
     * Mirrors the last query text, so onSaveInstanceState can keep it and the SearchView can show
     * it again when the menu is built.
     */
    private var savedQuery = ""
    /**
     * Starts with "", so a subscriber gets a value at once; the subject replays the latest text to
     * tabs that subscribe later.
     */
    private val querySubject = BehaviorSubject.create<String>("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search5e)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A saved query wins over the intent's, so recreation keeps what the user typed. For
        // example, openSpell(activity, 2, "Shield") starts with "Shield" only on the first launch.
        savedQuery = savedInstanceState?.getString(QUERY_KEY) ?: intent.getStringExtra(EXTRA_QUERY) ?: ""
        querySubject.onNext(savedQuery)
        searchPresenter.attachView(this)

        viewPager.adapter = pagerAdapter
        // With four pages, a limit of 3 keeps the other three tabs' fragments alive beside the
        // visible one, and the index lookups below depend on that.
        viewPager.offscreenPageLimit = 3
        tabs.setupWithViewPager(viewPager)
        // Opens on the spells tab when no tab extra was passed.
        viewPager.currentItem = intent.getIntExtra(EXTRA_TAB, TAB_SPELLS)

        btnAdd.setOnClickListener { onAddClick() }
        btnFilter.setOnClickListener { showFilterOptions() }
        // Opened from the homebrew screen, the button back to it is hidden.
        if (intent.getBooleanExtra(EXTRA_FROM_HOMEBREW, false)) {
            button.visibility = View.GONE
        } else {
            button.setOnClickListener { HomebrewActivity.openFromSpells(this) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        searchPresenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(QUERY_KEY, savedQuery)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes this screen instead of navigating to a parent activity.
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_toolbar, menu)
        (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.apply {
            // Shown already expanded, so the restored query is visible.
            setIconifiedByDefault(false)
            setQuery(savedQuery, false)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to the SearchView's default handling, while
                // results follow each keystroke through onQueryTextChange.
                override fun onQueryTextSubmit(query: String) = false

                override fun onQueryTextChange(newText: String): Boolean {
                    // Each keystroke updates both the saved text and the subject.
                    savedQuery = newText
                    querySubject.onNext(newText)
                    return true
                }
            })
        }
        return true
    }

    /**
     * distinctUntilChanged drops repeats, so pushing the same text twice in a row triggers only
     * one search.
     */
    override fun queryText(): Observable<String> = querySubject.distinctUntilChanged()

    override fun showFiltering(filtering: String) {
        // The text is appended with no separator: " level 3" gives "Showing level 3".
        filterText.text = "Showing$filtering"
    }

    /**
     * Delegates to the visible tab. A fragment that is missing or is not a BaseSearchView ignores
     * the tap.
     */
    override fun showFilterOptions() {
        (pagerAdapter.fragments.get(viewPager.currentItem) as? BaseSearchView)?.showFilterOptions()
    }

    private fun onAddClick() {
        // Each tab opens its own new-entry editor; the ?. calls do nothing while that tab's
        // fragment is missing.
        when (viewPager.currentItem) {
            TAB_SPELLS -> spellsTab()?.showNewSpellEditor()
            // A "Custom" id opens the editor without the official-content warning; the store
            // gives the new entry its own id.
            TAB_WEAPONS -> weaponsTab()?.showWeaponEdit(WeaponModel(id = "Custom", isNew = true))
            TAB_ARMOR -> armorTab()?.showArmorEdit(ArmorModel(id = "Custom", isNew = true))
            TAB_ITEMS -> itemsTab()?.showNewItemEditor()
        }
    }

    /**
     * Each cast returns null when the fragment at that index is missing or of another class, and
     * callers then do nothing.
     */
    private fun spellsTab() = pagerAdapter.fragments.get(TAB_SPELLS) as? SearchResultListener
    private fun weaponsTab() = pagerAdapter.fragments.get(TAB_WEAPONS) as? WeaponListFragment
    private fun armorTab() = pagerAdapter.fragments.get(TAB_ARMOR) as? ArmorSearchFragment
    private fun itemsTab() = pagerAdapter.fragments.get(TAB_ITEMS) as? SearchFragment

    /**
     * The sheets hand their model here: creates, changes and deletes go to the presenter, the
     * other actions to the tab that shows that kind of content.
     */
    override fun onClick(v: View, viewModel: BaseModel) {
        // Runs for every action before the tab routing, so the presenter sees edits, copies and
        // shares too.
        searchPresenter.handleAction(viewModel)
        // Actions with no branch here, and models of other classes, stop after the presenter.
        when (viewModel.action) {
            BaseModel.Action.EDIT -> when (viewModel) {
                is WeaponModel -> weaponsTab()?.showWeaponEdit(viewModel)
                is ArmorModel -> armorTab()?.showArmorEdit(viewModel)
                is ItemModel -> itemsTab()?.showCloneWarning(viewModel)
            }
            BaseModel.Action.COPY -> when (viewModel) {
                is WeaponModel -> weaponsTab()?.copyWeapon(viewModel)
                is ArmorModel -> armorTab()?.copyArmorToSearch(viewModel)
                is ItemModel -> itemsTab()?.copyItem(viewModel)
            }
            BaseModel.Action.SHARE -> when (viewModel) {
                is WeaponModel -> weaponsTab()?.shareWeapon(viewModel)
                is ArmorModel -> armorTab()?.shareArmor(viewModel)
                is ItemModel -> itemsTab()?.shareItem(viewModel)
            }
            // Only magic effects are handed to the items tab for an update.
            BaseModel.Action.UPDATE -> if (viewModel is MagicEffectModel) itemsTab()?.updateMagicEffect(viewModel)
            else -> {}
        }
    }

    fun editMagicEffect(effect: MagicEffectModel) {
        // Does nothing while the items tab fragment is missing.
        itemsTab()?.showMagicEffectEditor(effect)
    }

    /**
     * Lets the spell editor pick its classes: the stored classes in a multi-choice list, those the
     * spell names already ticked; OK hands back the chosen names joined by ", ".
     */
    fun createClassesCallback(spell: SpellDetailModel): (callback: (String) -> Unit) -> Unit = { callback ->
        val names = MainApplication.component.realm.where(Character::class.java).findAll()
            .map { it.characterName }.toTypedArray()
        val chosen = spell.classes.split(",").map { it.trim() }
        val checked = BooleanArray(names.size) { names[it] in chosen }
        AlertDialog.Builder(this)
            .setTitle(R.string.classes)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callback(names.filterIndexed { i, _ -> checked[i] }.joinToString(", "))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * Bundle key that carries the query text across recreation.
         */
        private const val QUERY_KEY = "savedQuery"
        /**
         * Intent extras written by the companion helpers and read in onCreate and
         * initialSpellLevel.
         */
        private const val EXTRA_TAB = "tab"
        private const val EXTRA_QUERY = "query"
        private const val EXTRA_LEVEL = "level"
        private const val EXTRA_FROM_HOMEBREW = "fromHomebrew"

        /**
         * Pager positions used by onCreate, onAddClick and the tab lookups.
         */
        const val TAB_SPELLS = 0
        const val TAB_WEAPONS = 1
        const val TAB_ARMOR = 2
        const val TAB_ITEMS = 3

        /**
         * Opens on the spells tab with an empty query.
         */
        fun start(activity: Activity) = activity.startActivity(Intent(activity, Search5eActivity::class.java))

        /**
         * Passing true hides the button that leads to the homebrew screen.
         */
        fun open(context: Context, fromHomebrew: Boolean) = context.startActivity(
            Intent(context, Search5eActivity::class.java).putExtra(EXTRA_FROM_HOMEBREW, fromHomebrew))

        fun openWeapon(activity: Activity, name: String) = openTab(activity, TAB_WEAPONS, name)

        fun openItem(activity: Activity, name: String) = openTab(activity, TAB_ITEMS, name)

        fun openArmor(activity: Activity, name: String) = openTab(activity, TAB_ARMOR, name)

        /**
         * Also passes the level, which initialSpellLevel exposes to the spells tab.
         */
        fun openSpell(activity: Activity, level: Int, spellName: String) = activity.startActivity(
            Intent(activity, Search5eActivity::class.java).putExtra(EXTRA_TAB, TAB_SPELLS)
                .putExtra(EXTRA_QUERY, spellName).putExtra(EXTRA_LEVEL, level))

        /**
         * Shared by the weapon, item and armor openers: it passes the tab index and the name as
         * the starting query.
         */
        private fun openTab(activity: Activity, tab: Int, name: String) = activity.startActivity(
            Intent(activity, Search5eActivity::class.java).putExtra(EXTRA_TAB, tab).putExtra(EXTRA_QUERY, name))
    }
}
