/*
 * Shows the stored presets in a searchable list. Presets are read from the database inside
 * runAsync, kept in `presets`, and handed to a lazily created PresetAdapter once the first load
 * finishes. The SearchView's text listener calls filterPresets, which narrows the list by a
 * case-insensitive name match and pushes the result into the adapter. The search text is saved
 * across recreation and put back when the options menu rebuilds the SearchView. A FAB and a menu
 * action both open PresetActivity and swap visibility as the list scrolls, and a one-item tutorial
 * hides itself after four seconds unless it is dismissed first.
 */
package com.alrero.ddencountergenerator.views.presets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.PresetAdapter
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import actiondb.PresetDao
import app.data.db.DatabaseHolder
import preset.store.PresetRow
import app.async.onDone
import app.async.runAsync
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import app.util.AdBanner
import app.util.Analytics
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * When opened through launch, responseExpected is true and is passed on to the adapter.
 */
class SelectPresetActivity : BaseActivity() {

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var searchView: SearchView? = null
    private var addPresetMenuItem: MenuItem? = null
    /**
     * Wall-clock start of the first load, in ms; sendLoadAnalytics subtracts it from the time the
     * load's callback runs.
     */
    private var loadStartTimeMs = 0L
    private var responseExpected = false
    private val tutorialKey = "preset_kickstart_tutorial"
    /**
     * Built on the first read of presetAdapter, with `presets` and `responseExpected` as they are
     * at that moment. That read must therefore come after onCreate reads the extra and after a
     * load has filled `presets`. Later reassignments of `presets` reach the adapter only through
     * updateItems.
     */
    private val adapterLazy = lazy {
        PresetAdapter(presets, WeakReference(this), responseExpected).apply {
            setHasStableIds(true)
        }
    }
    private val presetAdapter get() = adapterLazy.value
    private var presets : List<PresetRow> = ArrayList()
    /**
     * Only the most recently scheduled tutorial auto-hide is kept, so that cancelDismiss and
     * onPause can remove it.
     */
    private var pendingDismiss: Runnable? = null
    /**
     * Search text read back from saved state and held until onCreateOptionsMenu can put it into
     * the SearchView.
     */
    private var restoredQuery: String? = null

    private val handler = android.os.Handler()

    companion object {

        // Sets response_expected so that onCreate turns on response mode, and the caller receives
        // the result under `code`.
        fun launch(activity : Activity, code : Int) {

            val intent =
                Intent(
                    activity
                    , SelectPresetActivity::class.java )
            intent.putExtra("response_expected", true)
            activity.startActivityForResult(intent, code )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on an OK result with data for request code 7. A missing extra gives -1 as the
        // blacklisted id.
        if(resultCode == Activity.RESULT_OK && data != null && requestCode == 7 ) {
            bindAdapter()
            presetAdapter.setBlackListedPresetId(data.getLongExtra("black_listed_preset_key",-1))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT )

        setContentView(R.layout.activity_select_preset)

        supportActionBar?.setDisplayHomeAsUpEnabled(true )
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.color.color_preset_primary ) )

        responseExpected = intent.getBooleanExtra("response_expected", false )

        setupViews()

        // Load presets
        loadStartTimeMs = Calendar.getInstance().timeInMillis


        // The spinner shows during this first load. Binding in the callback creates the adapter
        // with the loaded list, and the analytics then record the count and the elapsed time.
        loadPresets(true ) {
            bindAdapter()
            sendLoadAnalytics()
        }

        // Ad banner
        AdBanner().loadBanner(this,  getString(R.string.admob_select_activites_id ), findViewById<FrameLayout>(R.id.adView), false)
    }

    private fun setupViews() {

        linearLayoutManager = LinearLayoutManager(this)

        val rv = findViewById<RecyclerView>(R.id.recycler_view)
        rv.layoutManager = linearLayoutManager

        // Opens PresetActivity. The same action sits in the menu for when this button is hidden.
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            startActivity(
                Intent(this,
                    PresetActivity::
                    class.java)
            ) }

        val circleColor = ContextCompat.getColor(this, R.color.color_preset_primary )
        findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable
            .setColorFilter(circleColor, PorterDuff.Mode.SRC_IN )

    }

    private fun bindAdapter() {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@SelectPresetActivity.presetAdapter
            // Hide the FAB and show the menu action while scrolling down, and the other way round
            addOnScrollListener( object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dX : Int, dY: Int ) {
                    // A positive dY means the list is scrolling down. The isShown checks keep
                    // repeated scroll events from toggling again, and a dY of 0 changes nothing.
                    // The menu item is null until the options menu exists, which is why it is
                    // accessed with a safe call.
                    if (dY > 0  && this@SelectPresetActivity.findViewById<FloatingActionButton>( R.id.fab ).isShown ) {
                        this@SelectPresetActivity.findViewById<FloatingActionButton>( R.id.fab ).hide()
                        addPresetMenuItem?.isVisible = true
                    } else if ( dY < 0 && !this@SelectPresetActivity.findViewById<FloatingActionButton>( R.id.fab ).isShown ) {
                        this@SelectPresetActivity.findViewById<FloatingActionButton>( R.id.fab ).show()
                        addPresetMenuItem?.isVisible = false
                    }
                }
            } )
        }

        // Hides the spinner shown by loadPresets(true).
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

    }


    /**
     * onDone replaces `presets` with the query's result before invoking callback, so callbacks see
     * the new list. With showLoading false, the spinner is left as it is.
     */
    private fun loadPresets(showLoading : Boolean = false, callback : () -> Unit = {}) {
        if (showLoading) findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        runAsync {
            val db = DatabaseHolder.getDatabase(applicationContext)
            PresetDao(db).getAllPresets()
        }.onDone { presets = it
                callback.invoke() }
    }

    private fun filterPresets(): Boolean {
        val query = searchView?.query
        if (!TextUtils.isEmpty(query) ) {
            // Trims and lowercases the query, so " Gob " becomes "gob" and keeps "Goblin Ambush".
            // A query of only spaces is not empty here, trims to "", and matches every name.
            val needle = query.toString().trim().lowercase(Locale.getDefault())
            runAsync {
                // Reads `presets` when the block runs, so it filters the most recently loaded
                // list.
                presets.filter { it.name.lowercase(Locale.getDefault()).contains( needle ) }
            }.onDone {
                presetAdapter.updateItems(it)
                presetAdapter.notifyDataSetChanged() }
        } else {
            // A null or empty query shows the full list. This includes the case where the
            // SearchView does not exist yet.
            showUnfilteredPresets()
        }

        return false
    }

    private fun showUnfilteredPresets() {
        presetAdapter.updateItems(presets)
        presetAdapter.notifyDataSetChanged()
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Both branches still fall through to super, so the return value comes from the base
        // class.
        when ( item.itemId ) {
            android.R.id.home -> finish()
            R.id.menu_add_preset -> {
                startActivity(
                    Intent(this,
                        PresetActivity::
                        class.java))
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate( R.menu.select_preset_menu, menu )

        val searchManager = menu.findItem( R.id.menu_search)
        searchView = searchManager.actionView as SearchView?
        addPresetMenuItem = menu.findItem( R.id.menu_add_preset )

        searchView?.apply {
            setQueryHint(this@SelectPresetActivity.getString(R.string.search_label))
            // Lets the expanded search field take the full toolbar width.
            maxWidth = Int.MAX_VALUE
            setOnQueryTextListener( SearchQueryListener( searchManager, this@SelectPresetActivity) )
            // false sets the text without triggering onQueryTextSubmit; the change listener filters.
            restoredQuery?.let { setQuery( it, false ) }
            // Cleared so that a later rebuild of the menu does not overwrite what the user has
            // typed since.
            restoredQuery = null
        }

        return super.onCreateOptionsMenu(menu)
    }

    private class SearchQueryListener(
        private val menuItem : MenuItem,
        private val activity: SelectPresetActivity
    ) : SearchView.OnQueryTextListener {

        /**
         * Fires on every edit, including a programmatic setQuery. filterPresets reads the text
         * from the SearchView rather than from newText.
         */
        override fun onQueryTextChange(newText : String) : Boolean {
            activity.filterPresets()

            return false
        }

        override fun onQueryTextSubmit(query : String): Boolean {

            // The list was already filtered as the text changed, so submitting only collapses the
            // search action and hides the keyboard. Returning true marks the submit as handled.
            menuItem.collapseActionView()
            val imm = activity.getSystemService( Context.INPUT_METHOD_SERVICE ) as InputMethodManager
            imm.hideSoftInputFromWindow( activity.searchView?.windowToken, 0 )

            return true
        }
    }

    private fun scheduleDismiss(showcase: MaterialShowcaseView, index: Int) {
        // Hides the shown item 4000 ms after it appears, replacing any earlier reference in
        // pendingDismiss.
        pendingDismiss = Runnable { showcase.hide() }.also {
            handler.postDelayed( it, 4000 )
        }
    }

    private fun cancelDismiss(showcase: MaterialShowcaseView, index: Int) {
        // Removes the pending auto-hide when the user dismisses the item first.
        pendingDismiss?.let { handler.removeCallbacks(it) }
    }

    /**
     * v must contain preset_first_line_text, which the single tutorial item highlights. The
     * sequence is keyed by tutorialKey and uses a 250 ms show delay.
     */
    fun showPresetTutorial(v : View) {

        val sequence = ShowcaseConfig()
        sequence.setDelay( 250 )

        val showcaseSequence = MaterialShowcaseSequence(this, tutorialKey )
        showcaseSequence.setConfig( sequence )
        showcaseSequence.addSequenceItem(v.findViewById<ImageView>(R.id.preset_first_line_text), getString(R.string.preset_combat_tutorial), getString(R.string.tutorial_button_dismiss_3) )
        showcaseSequence.setOnItemShownListener { view, index ->  scheduleDismiss( view, index ) }
        showcaseSequence.setOnItemDismissedListener { view, index -> cancelDismiss( view, index ) }
        showcaseSequence.start()
    }

    override fun onPause() {
        super.onPause()
        // Keeps a pending auto-hide from running while the screen is paused.
        pendingDismiss?.let { handler.removeCallbacks(it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The query is applied once the options menu creates the SearchView, which then filters
        // with the restored query.
        restoredQuery = savedInstanceState.getString("search_query_key", "" )

        // Loads without the spinner. If the menu does not exist yet, filterPresets shows the full
        // list, and the restored query filters later through onQueryTextChange.
        loadPresets {
            bindAdapter()
            filterPresets()
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onRestart() {
        // Reloads after returning from another screen so that changes made elsewhere appear. It
        // then reapplies the current query and resets the blacklisted id to -1.
        loadPresets {
            filterPresets()
            presetAdapter.setBlackListedPresetId(-1)
        }

        super.onRestart()
    }

    private fun sendLoadAnalytics() {
        val bundle = Bundle().apply {
            putLong("PRESET_AMOUNT", presets.size.toLong() )
            // For example, a start at 1000 ms and a callback at 1350 ms log 350.
            putLong("LOADING_TIME_MS", Calendar.getInstance().timeInMillis - loadStartTimeMs )
        }
        Analytics.logEventWithBundle( applicationContext, "SELECT_PRESET_ACTIVITY", bundle )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Without a SearchView, the still-pending restored query is saved instead, so it survives
        // a second recreation before the menu is built.
        outState.putString("search_query_key", searchView?.query?.toString() ?: restoredQuery )
        super.onSaveInstanceState(outState)
    }
}
