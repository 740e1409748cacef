/*
 * Lists monster summaries from the database so the user can search by name, filter by type and CR,
 * select several, and append the selection to a preset picked in another activity. onCreate sets
 * up the views and loads the summaries through runAsync. Only after that load finishes is the
 * lazily built adapter attached. The search text, the two spinners and the search button all feed
 * filterMonsters, which filters the loaded list and hands the result to the adapter. Menu
 * visibility and the title follow the adapter's selection, and the search query survives
 * recreation through the saved state bundle and pendingQuery.
 */
package com.alrero.ddencountergenerator.views.monsters.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.BaseActivity
import com.alrero.ddencountergenerator.views.fastscroller.FastScroller
import com.alrero.ddencountergenerator.views.presets.SelectPresetActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

import app.monster.ui.MonsterListAdapter
import actiondb.MonsterDao
import actiondb.PresetDao
import app.models.monster.EditableMonster
import preset.store.PresetRow
import app.data.db.DatabaseHolder
import app.monster.summary.MonsterSummary
import app.async.onDone
import app.async.runAsync
import app.util.AdBanner
import app.util.Analytics

class SelectMonsterActivity : BaseActivity() {

    /**
     * Set just before the first load; logLoadingTime subtracts it from the time at which that load
     * finished.
     */
    private var startTimeMs: Long = 0
    /**
     * Read from the "response_expected" extra in onCreate, defaulting to false, and passed to the
     * adapter when it is first built.
     */
    private var responseExpected: Boolean = false
    private var searchMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null
    private var clearSelectionMenuItem: MenuItem? = null
    private var addToPresetMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Holds a restored query until onCreateOptionsMenu has created the SearchView; it is cleared
     * once applied.
     */
    private var pendingQuery: String? = null
    /**
     * Full unfiltered list, null until the first load completes; every filter runs against this
     * list, never against the adapter's current contents.
     */
    private var monsters: List<MonsterSummary>? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Built on first access, so it captures whatever monsters and responseExpected hold at that
     * moment. The lambda lets the adapter refresh the menu items and title through
     * updateMenuItems.
     */
    private val adapter: MonsterListAdapter by lazy {
        MonsterListAdapter(monsters, WeakReference(this), responseExpected) { updateMenuItems() }.apply {
            setHasStableIds(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_select_monster)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.color.color_monster_primary_dark))
        }

        // Must be read before anything touches adapter, because the lazy initializer copies this
        // value once.
        responseExpected = intent.getBooleanExtra("response_expected", false)

        setupViews()
        // Taken after setupViews, so the logged time covers only the load and the list attachment.
        startTimeMs = Calendar.getInstance().timeInMillis
        // The adapter is first touched inside this callback, so it is created with the loaded list
        // rather than null.
        loadMonsters(true) {
            setupRecyclerView()
            logLoadingTime()
        }

        AdBanner().loadBanner(this, getString(R.string.admob_select_activites_id), findViewById<FrameLayout>(R.id.adView), false)
    }

    private fun setupViews() {
        linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(R.id.monstersContainer)
            .layoutManager = linearLayoutManager

        findViewById<FloatingActionButton>(R.id.fabAdd)
            .setOnClickListener { startActivity(Intent(this, MonsterActivity::class.java)) }

        val monsterPrimaryColor = ContextCompat.getColor(this, R.color.color_monster_primary)
        findViewById<ProgressBar>(R.id.pbSelectMonsterLoading).indeterminateDrawable
            .setColorFilter(monsterPrimaryColor, PorterDuff.Mode.SRC_IN)

        // One listener instance serves both spinners, since it holds no state.
        val spinnerTextColorListener = SpinnerTextColorListener()
        findViewById<Spinner>(R.id.sMonsterTypeSearch).onItemSelectedListener = spinnerTextColorListener
        findViewById<Spinner>(R.id.sMonsterCRSearch).onItemSelectedListener = spinnerTextColorListener

        // Applies the current search text and both spinner choices on demand.
        findViewById<Button>(R.id.startSearchButton).setOnClickListener { filterMonsters() }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.monstersContainer).adapter = adapter
        // The fast scroller is bound after the adapter is set, and the progress bar is hidden
        // because the list is now ready.
        findViewById<FastScroller>(R.id.fastscroll).setRecyclerView(findViewById<RecyclerView>(R.id.monstersContainer))
        findViewById<ProgressBar>(R.id.pbSelectMonsterLoading).visibility = View.GONE
    }

    /**
     * showLoading only makes the progress bar visible; hiding it is left to setupRecyclerView or
     * showAllMonsters. The DAO query runs in the runAsync block, and onDone stores its result
     * before running onLoaded.
     */
    private fun loadMonsters(showLoading: Boolean, onLoaded: (() -> Unit)?) {
        if (showLoading) {
            findViewById<ProgressBar>(R.id.pbSelectMonsterLoading).visibility = View.VISIBLE
        }
        runAsync {
            val dao = MonsterDao(DatabaseHolder.getDatabase(applicationContext))
            dao.getAllSummaries()
        }.onDone { monsterSummaries ->
            monsters = monsterSummaries
            onLoaded?.invoke()
        }
    }

    /**
     * Position 0 of each spinner means no filter on that field. With an empty query and both
     * spinners at 0, the full list is restored. Otherwise, a query of " Gob " is trimmed and
     * lowercased to "gob", and with the CR spinner on "2" a summary named "Goblin Boss" is kept
     * only if its cr equals "2" ignoring case. The method always returns false, and no caller
     * reads the value.
     */
    private fun filterMonsters(): Boolean {
        if (TextUtils.isEmpty(searchView?.query) &&
            findViewById<Spinner>(R.id.sMonsterTypeSearch).selectedItemPosition == 0 &&
            findViewById<Spinner>(R.id.sMonsterCRSearch).selectedItemPosition == 0
        ) {
            showAllMonsters()
        } else {
            val query = searchView?.query.toString().trim().lowercase(Locale.getDefault())
            val typeSelected = findViewById<Spinner>(R.id.sMonsterTypeSearch).selectedItemPosition != 0
            val crSelected = findViewById<Spinner>(R.id.sMonsterCRSearch).selectedItemPosition != 0
            val typeText = findViewById<Spinner>(R.id.sMonsterTypeSearch).selectedItem.toString()
            val crText = findViewById<Spinner>(R.id.sMonsterCRSearch).selectedItem.toString()
            // Copied to a local before filtering, so the filter works on the list as it stood when
            // filtering began; a null list yields a null result for the adapter.
            val allMonsters = monsters
            runAsync {
                allMonsters?.filter {
                    it.name.lowercase(Locale.getDefault()).contains(query) &&
                    (!typeSelected || it.type.equals(typeText, ignoreCase = true)) &&
                    (!crSelected || it.cr.equals(crText, ignoreCase = true))
                }
            }.onDone { filteredMonsters ->
                adapter.setMonsters(filteredMonsters)
            }
        }
        return false
    }

    /**
     * Search and filter are shown only while nothing is selected, and clear and add-to-preset only
     * while something is. With three monsters selected, the title becomes the x_selected string
     * formatted with "3".
     */
    private fun updateMenuItems() {
        searchMenuItem?.isVisible = adapter.selectedMonsters.isEmpty()
        filterMenuItem?.isVisible = adapter.selectedMonsters.isEmpty()
        clearSelectionMenuItem?.isVisible = adapter.selectedMonsters.isNotEmpty()
        addToPresetMenuItem?.isVisible = adapter.selectedMonsters.isNotEmpty()
        title = if (adapter.selectedMonsters.isEmpty()) {
            getString(R.string.monsters_title)
        } else {
            getString(R.string.x_selected, adapter.selectedMonsters.size.toString())
        }
    }

    private fun showAllMonsters() {
        adapter.setMonsters(monsters)
        findViewById<ProgressBar>(R.id.pbSelectMonsterLoading).visibility = View.GONE
    }

    /**
     * Uses monsters!!, so it relies on being called only after a load has stored a list, as in
     * onCreate's callback.
     */
    private fun logLoadingTime() {
        Bundle().apply {
            putLong("MONSTER_AMOUNT", monsters!!.size.toLong())
            val endTimeMs = Calendar.getInstance().timeInMillis
            val loadingTime = endTimeMs - startTimeMs
            putLong("LOADING_TIME_MS", loadingTime)
            Analytics.logEventWithBundle(applicationContext, "SELECT_MONSTER_ACTIVITY", this)
        }
    }

    /**
     * Request 6 delivers a monster id under "black_listed_monster_key", or -1 when the extra is
     * absent. Request 112 is the preset picker launched from the add-to-preset menu item; its
     * database work runs directly in this callback, not through runAsync.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == RESULT_OK) {
            when {
                requestCode == 6 && intent != null -> {
                    val monsterId = intent.getLongExtra("black_listed_monster_key", -1)
                    adapter.selectedMonsterId = monsterId
                }
                requestCode == 112 && intent != null -> {
                    val presetRow = intent.getSerializableExtra("preset_key") as PresetRow?
                    if (presetRow != null) {
                        val dao = PresetDao(DatabaseHolder.getDatabase(applicationContext))
                        val preset: Preset = dao.getPreset(presetRow.id)!!
                        // A preset with no monster list starts from an empty one. Selected
                        // monsters are appended without checking whether the preset already holds
                        // them.
                        val currentMonsters = preset.monsters?.toMutableList() ?: mutableListOf()
                        val monsterDao = MonsterDao(dao.database)
                        // Each selected summary is expanded to its full monster and converted with
                        // fromMonster(monster, 0, 0) before it is added.
                        val newMonsters = adapter.selectedMonsters.map { summary ->
                            val monster = monsterDao.getById(summary.id)!!
                            EditableMonster.fromMonster(monster, 0, 0)
                        }
                        currentMonsters.addAll(newMonsters)
                        preset.monsters = currentMonsters
                        dao.updatePreset(preset)
                    }
                    // The selection is cleared even when no preset row came back.
                    adapter.clearSelection()
                }
            }
        }
    }

    /**
     * With the search open and text "orc", the first back press clears the text, the second
     * collapses the search, and only the third leaves the activity.
     */
    override fun onBackPressed() {
        if (searchView?.isIconified == false) {
            if (searchView!!.query.isNotEmpty()) {
                searchView!!.setQuery("", false)
            } else {
                searchView!!.isIconified = true
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.select_monster_menu, menu)
        // The items are cached so updateMenuItems can toggle them; until the menu exists they stay
        // null and are skipped.
        searchMenuItem = menu.findItem(R.id.menu_search)
        filterMenuItem = menu.findItem(R.id.menu_filter)
        clearSelectionMenuItem = menu.findItem(R.id.menu_clear_selection)
        addToPresetMenuItem = menu.findItem(R.id.menu_add_to_preset)
        searchView = searchMenuItem?.actionView as SearchView?
        searchView?.run {
            queryHint = getString(R.string.search_label)

            // Lifts the default width cap so the expanded search can span the action bar.
            maxWidth = Int.MAX_VALUE

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Every keystroke refilters the list.
                    filterMonsters()
                    return false
                }

                // Submitting collapses the search and hides the keyboard; returning true marks the
                // submit as handled.
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchMenuItem?.collapseActionView()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchView?.windowToken, 0)

                    return true
                }
            })
        }
        // Setting the restored text goes through the text listener, so the restored query is
        // applied as a filter.
        pendingQuery?.let {
            searchView?.setQuery(it, false)
            pendingQuery = null
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Up behaves like back, so it collapses an open search before leaving.
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
            item.itemId == R.id.menu_filter -> {
                // Ignored while monsters are selected, matching the filter item being hidden then.
                if (adapter.selectedMonsters.isEmpty()) {
                    TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.mainLayout))
                    val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
                    if (appBarLayout.visibility == View.VISIBLE) {
                        // Hiding the filter bar resets both spinners to "no filter" and refilters,
                        // so only the search text still applies.
                        appBarLayout.visibility = View.GONE
                        findViewById<Spinner>(R.id.sMonsterTypeSearch).setSelection(0)
                        findViewById<Spinner>(R.id.sMonsterCRSearch).setSelection(0)
                        findViewById<RecyclerView>(R.id.monstersContainer).stopScroll()
                        filterMonsters()
                    } else {
                        findViewById<RecyclerView>(R.id.monstersContainer).stopScroll()
                        appBarLayout.visibility = View.VISIBLE
                    }
                }
            }
            item.itemId == R.id.menu_clear_selection -> {
                if (adapter.selectedMonsters.isNotEmpty()) {
                    adapter.clearSelection()
                }
            }
            item.itemId == R.id.menu_add_to_preset -> {
                if (adapter.selectedMonsters.isNotEmpty()) {
                    // The request code 112 must match the branch in onActivityResult that appends
                    // to the preset.
                    SelectPresetActivity.launch(this, 112)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On return from another screen, the list is reloaded without the progress bar, since monsters
     * may have changed. The current search is reapplied, and selectedMonsterId is reset to -1, the
     * same value request 6 uses when no id comes back.
     */
    override fun onRestart() {
        // Reload the monster list and reapply the current filter
        loadMonsters(showLoading = false) {
            filterMonsters()
            adapter.selectedMonsterId = -1
        }
        super.onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The saved query is put back once the options menu exists. The list is attached and
        // filtered again once the reload finishes.
        pendingQuery = savedInstanceState.getString(SEARCH_QUERY_KEY, "")
        filterMonsters()
        loadMonsters(showLoading = false) {
            setupRecyclerView()
            filterMonsters()
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Falls back to pendingQuery when the menu, and so the SearchView, has not been created
        // yet.
        outState.putString(SEARCH_QUERY_KEY, searchView?.query?.toString() ?: pendingQuery)
        super.onSaveInstanceState(outState)
    }

    // Shows the selected spinner entry in white
    private class SpinnerTextColorListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Child 0 is the view showing the chosen entry; it can be null before the spinner has
            // laid out its children.
            val tv = parent.getChildAt(0) as TextView?
            if (tv != null) {
                tv.setTextColor(-0x1)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    companion object {
        private const val SEARCH_QUERY_KEY = "search_query_key"
    }
}
