/*
 * Shows four tabbed homebrew lists (feats, races, classes, backgrounds) in a ViewPager and
 * forwards each list click to the fragment of the matching tab, looked up by fixed position 0 to
 * 3. The toolbar search box pushes debounced text into querySubject, and queryText replays
 * savedQuery to each new subscriber before the live updates. savedQuery survives recreation
 * through the saved instance state bundle, and startPageApplied lets the "search" extra choose the
 * starting tab only once. Scrolling between pages blends the toolbar, app bar and add button
 * colors. presenter is attached in onCreate and detached in onDestroy.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.search_5e

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.ViewIds
import com.alrero.ddencountergenerator.charactersheet.base.ViewModelItem
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import com.alrero.ddencountergenerator.features.homebrew.list.RealmRepository
import com.alrero.ddencountergenerator.features.homebrew.list.background.BackgroundListFragment
import com.alrero.ddencountergenerator.features.homebrew.list.selmevan.ClassListFragment
import com.alrero.ddencountergenerator.features.homebrew.list.feat.FeatListFragment
import com.alrero.ddencountergenerator.features.homebrew.list.race.RaceListFragment
import com.alrero.ddencountergenerator.features.homebrew.detail.ItemSearchFragment
import com.alrero.ddencountergenerator.util.analytics.AnalyticsTracker
import com.alrero.ddencountergenerator.util.AdBannerLoader
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView
import io.realm.Realm
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import java.util.concurrent.TimeUnit

/**
 * As the ItemClickHandler, the activity supplies both the click routing in onClick and the shared
 * query stream from queryText.
 */
class HomebrewActivity : BaseActivity(), ItemClickHandler {

    companion object {
        /**
         * The "feats" value is read by the first onCreateOptionsMenu, which then selects page 0.
         */
        fun openFeats(context: Context) {
            val intent = Intent(context, HomebrewActivity::class.java)
            intent.putExtra("search", "feats")
            context.startActivity(intent)
        }

        /**
         * The "fromSpells" flag makes onCreate hide btnMore instead of wiring it to
         * Search5eActivity.
         */
        fun openFromSpells(context: Context) {
            val intent = Intent(context, HomebrewActivity::class.java)
            intent.putExtra("fromSpells", true)
            context.startActivity(intent)
        }
    }

    /**
     * The code here reads its fragments list by fixed position: 0 as FeatListFragment, 1 as
     * RaceListFragment, 2 as ClassListFragment and 3 as BackgroundListFragment.
     */
    val pagerAdapter = SearchPagerAdapter(supportFragmentManager)

    private val savedQueryKey = "savedQuery"

    /**
     * A PublishSubject passes on only the values sent after a subscriber joins, so queryText
     * prepends savedQuery for late subscribers.
     */
    val querySubject = PublishSubject.create<String>()

    /**
     * The lazy block runs on first access, which is presenter.attach in onCreate, and opens the
     * default Realm instance at that point.
     */
    val presenter: HomebrewPresenter by lazy {
        val realm = Realm.getDefaultInstance()
        HomebrewPresenter(RealmRepository(realm))
    }
    /**
     * Bound to the looper of the thread that builds the activity, so the tutorial's delayed close
     * runs on that thread.
     */
    val handler = Handler()
    /**
     * Holds the latest pending auto-close callback so that onPause and the dismissed listener can
     * cancel it.
     */
    var tutorialRunnable: Runnable? = null
    lateinit var sheet: BottomSheetDialog
    var savedQuery = ""
    private var searchView: SearchView? = null
    private var startPageApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated, so the intent's starting tab is
        // not applied again over the current page.
        startPageApplied = savedInstanceState != null
        setContentView(R.layout.activity_search_homebrew)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Touching presenter here creates it through lazy before attaching this activity.
        presenter.attach(this)
        sheet = BottomSheetDialog(this)

        // One color per tab, in tab order; onPageScrolled blends neighbouring entries.
        val backgroundColors = listOf(
                ContextCompat.getColor(this, R.color.blue_600),
                ContextCompat.getColor(this, R.color.deep_orange_600),
                ContextCompat.getColor(this, R.color.blue_grey_600),
                ContextCompat.getColor(this, R.color.amber_700))

        val viewPager = findViewById<ViewPager>(ViewIds.viewPager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The guard keeps position + 1 inside both the page count and the color list.
                // Example: position 1 at offset 0.5 gives the halfway color between deep orange
                // and blue grey, while position 3 takes the last color, amber.
                val backColor = if (position < pagerAdapter.count - 1 && position < backgroundColors.size - 1) {
                    val evaluator = ArgbEvaluator()
                    evaluator.evaluate(positionOffset, backgroundColors[position], backgroundColors[position + 1]) as Int
                } else {
                    // the last page color
                    backgroundColors[backgroundColors.size - 1]
                }
                // The same color goes to the action bar, the app bar and the add button, so all
                // three change together.
                supportActionBar!!.setBackgroundDrawable(ColorDrawable(backColor))
                findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(backColor)
                val fab = findViewById<FloatingActionButton>(ViewIds.btnAdd)
                fab.backgroundTintList = ColorStateList.valueOf(backColor)
            }

            override fun onPageSelected(position: Int) {}
        })

        val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
        tabLayout.setupWithViewPager(viewPager)

        // handle FAB click
        val fab = findViewById<FloatingActionButton>(ViewIds.btnAdd)
        // The add button runs the reset routine of the visible tab. A currentItem outside 0 to 3
        // matches no branch, so nothing happens.
        fab.setOnClickListener{
            val viewPager = findViewById<ViewPager>(ViewIds.viewPager)
            when(viewPager.currentItem) {
                0 -> resetFeatTab()
                1 -> resetRaceTab()
                2 -> resetClassTab()
                3 -> resetBackgroundTab()
            }
        }

        // When opened from spells, btnMore is hidden. Otherwise it opens Search5eActivity with
        // true.
        if (intent.getBooleanExtra("fromSpells", false)) {
            val btnMore = findViewById<Button>(ViewIds.btnMore)
            btnMore.visibility = View.GONE
        } else {
            findViewById<Button>(ViewIds.btnMore).setOnClickListener { _ ->
                Search5eActivity.open(this, true)
            }
        }

        AnalyticsTracker.logEvent(applicationContext, "HOMEBREW_ACTIVITY")

        // The banner is loaded into adView with the flag set to false.
        val adLoader = AdBannerLoader()
        val adView = findViewById<AdView>(ViewIds.adView)
        adLoader.load(adView, false)

        showTutorial()
    }

    /**
     * The SearchView is rebuilt every time the menu is created. setQuery passes false, so the
     * restored savedQuery is shown without being submitted.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_toolbar, menu)
        val searchItem = menu.findItem(R.id.action_search)

        val searchView = searchItem?.actionView as SearchView
        this.searchView = searchView

        // configure SearchView
        searchView.queryHint = ""
        searchView.isIconifiedByDefault = false
        searchView.setQuery(savedQuery, false)

        // Waits for 200 ms of no typing before publishing. savedQuery is set after the switch to
        // the main thread, so it always holds the latest debounced text.
        RxSearchView.queryTextChanges(searchView)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext{ savedQuery = it}
                .subscribe { querySubject.onNext(it) }

        // Runs only for the first menu of a fresh start. An unknown or missing "search" value
        // leaves the current page as it is.
        intent.extras?.takeIf { !startPageApplied }?.getString("search")?.let { search ->
            val viewPager = findViewById<ViewPager>(ViewIds.viewPager)
            when(search) {
                "feats" -> viewPager.currentItem = 0
                "races" -> viewPager.currentItem = 1
                "classes" -> viewPager.currentItem = 2
                "backgrounds" -> viewPager.currentItem = 3
            }
        }
        // Set after the first menu, so a later menu rebuild leaves the current page alone.
        startPageApplied = true

        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * A new subscriber first gets savedQuery, for example "fire" after a rotation, then every
     * debounced change.
     */
    override fun queryText(): Observable<String> =
            querySubject.startWith(savedQuery)

    /**
     * sheet is always set in onCreate, so it can be dismissed here without a check.
     */
    override fun onDestroy() {
        super.onDestroy()
        sheet.dismiss()
        presenter.detach()
    }
    /**
     * Cancels a pending tutorial auto-close so that it does not fire while the activity is paused.
     */
    override fun onPause() {
        super.onPause()

        tutorialRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Every click reaches the presenter first, then is routed by action and model type. A pairing
     * with no branch, such as a FeatModel with CREATE, stops after the presenter call.
     */
    override fun onClick(v: View, viewModel: ViewModelItem) {

        presenter.onViewModelClick(viewModel)

        // CREATE opens a separate activity for races, classes and backgrounds, passing only the
        // model id.
        if (viewModel.action == ViewModelItem.Action.CREATE) {
            when (viewModel) {
                is RaceModel -> RaceActivity.launch(this, viewModel.id)
                is ClassModel -> ClassActivity.launch(this, viewModel.id)
                is BackgroundModel -> BackgroundActivity.launch(this, viewModel.id)
            }
        } else if (viewModel.action == ViewModelItem.Action.EDIT) {
            // EDIT, COPY and SHARE are handed to the list fragment of the model's tab.
            when (viewModel) {
                is FeatModel -> editFeat(viewModel)
                is RaceModel -> editRace(viewModel)
                is ClassModel -> editClass(viewModel)
                is BackgroundModel -> editBackground(viewModel)
            }
        } else if (viewModel.action == ViewModelItem.Action.COPY) {
            when (viewModel) {
                is FeatModel -> copyFeat(viewModel)
                is RaceModel -> copyRace(viewModel)
                is ClassModel -> copyClass(viewModel)
                is BackgroundModel -> copyBackground(viewModel)
            }
        } else if (viewModel.action == ViewModelItem.Action.SHARE) {
            when (viewModel) {
                is FeatModel -> shareFeat(viewModel)
                is RaceModel -> shareRace(viewModel)
                is ClassModel -> shareClass(viewModel)
                is BackgroundModel -> shareBackground(viewModel)
            }
        }
    }

    /**
     * Takes a nullable model because resetFeatTab passes null. Like every helper below, it does
     * nothing when the fragment at that position is not of the expected type.
     */
    private fun editFeat(featModel: FeatModel?) {
        val fragment = pagerAdapter.fragments[0] as? FeatListFragment
        fragment?.edit(featModel)
    }
    private fun editRace(raceModel: RaceModel) {
        val fragment = pagerAdapter.fragments[1] as? RaceListFragment
        fragment?.edit(raceModel)
    }
    private fun editClass(classModel: ClassModel) {
        val fragment = pagerAdapter.fragments[2] as? ClassListFragment
        fragment?.edit(classModel)
    }
    private fun editBackground(backgroundModel: BackgroundModel) {
        val fragment = pagerAdapter.fragments[3] as? BackgroundListFragment
        fragment?.edit(backgroundModel)
    }

    /**
     * Each copy helper follows the same fixed-position, safe-cast lookup as the edit helpers.
     */
    private fun copyFeat(featModel: FeatModel) {
        val fragment = pagerAdapter.fragments[0] as? FeatListFragment
        fragment?.copy(featModel)
    }
    private fun copyRace(raceModel: RaceModel) {
        val fragment = pagerAdapter.fragments[1] as? RaceListFragment
        fragment?.copy(raceModel)
    }
    private fun copyClass(classModel: ClassModel) {
        val fragment = pagerAdapter.fragments[2] as? ClassListFragment
        fragment?.copy(classModel)
    }
    private fun copyBackground(backgroundModel: BackgroundModel) {
        val fragment = pagerAdapter.fragments[3] as? BackgroundListFragment
        fragment?.copy(backgroundModel)
    }

    /**
     * Sharing is left to the tab's list fragment, found the same way.
     */
    private fun shareFeat(featModel: FeatModel) {
        val fragment = pagerAdapter.fragments[0] as? FeatListFragment
        fragment?.share(featModel)
    }
    private fun shareRace(raceModel: RaceModel) {
        val fragment = pagerAdapter.fragments[1] as? RaceListFragment
        fragment?.share(raceModel)
    }
    private fun shareClass(classModel: ClassModel) {
        val fragment = pagerAdapter.fragments[2] as? ClassListFragment
        fragment?.share(classModel)
    }
    private fun shareBackground(backgroundModel: BackgroundModel) {
        val fragment = pagerAdapter.fragments[3] as? BackgroundListFragment
        fragment?.share(backgroundModel)
    }

    /**
     * Unlike the other tabs, the feat tab has no reset call here and reuses editFeat with null.
     */
    private fun resetFeatTab() {
        editFeat(null)
    }

    private fun resetRaceTab() {
        val fragment = pagerAdapter.fragments[1] as? RaceListFragment
        fragment?.reset()
    }

    private fun resetClassTab() {
        val fragment = pagerAdapter.fragments[2] as? ClassListFragment
        fragment?.reset()
    }

    private fun resetBackgroundTab() {
        val fragment = pagerAdapter.fragments[3] as? BackgroundListFragment
        fragment?.reset()
    }

    /**
     * The detail fragment is added without a container view and tagged with the item name.
     */
    fun showDetail(id: String, name: String) {

        val fragment = ItemSearchFragment.newInstance(id, name, isHomebrew = true)
        val ft = supportFragmentManager.beginTransaction()
        ft.add(fragment, name)
        ft.commit()

    }

    /**
     * parentRaceId is set only when the race tab fragment is found, and before the fragment
     * receives the subrace.
     */
    fun addSubrace(raceModel: RaceModel, subraceModel: RaceModel) {
        val fragment = pagerAdapter.fragments[1] as? RaceListFragment
        fragment?.let {
            subraceModel.parentRaceId = raceModel.id
            it.addSubrace(raceModel, subraceModel)
        }
    }

    /**
     * Links the archetype to its class. The optional subclass also gets the class and the
     * archetype id. Nothing changes if position 2 does not hold a ClassListFragment.
     */
    fun addArchetype(classModel: ClassModel, archetypeModel: ClassModel, archetypeSubclassModel: ClassModel?) {
        val fragment = pagerAdapter.fragments[2] as? ClassListFragment
        fragment?.let {
            archetypeModel.parentClass = classModel

            archetypeSubclassModel?.let { subclass ->
                subclass.parentClass = classModel
                subclass.parentArchetypeId = archetypeModel.id
            }
            it.addArchetype(classModel, archetypeModel, archetypeSubclassModel)
        }
    }

    /**
     * A missing key or a null value becomes the empty string, which the search box and queryText
     * then use.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        savedQuery = savedInstanceState.getString(savedQueryKey) ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Prefers the live text in the search box and falls back to savedQuery when the menu has
        // not been created yet.
        outState.putString(savedQueryKey, searchView?.query?.toString() ?: savedQuery)
    }

    /**
     * Builds a one-step sequence on the add button, with a 250 ms delay and the sequence id
     * "search_homebrew_tutorial".
     */
    private fun showTutorial() {
        AnalyticsTracker.logEvent(this, "SEARCH_5E_TUTORIAL")

        val config = ShowcaseConfig()
        config.delay = 250

        val sequence = MaterialShowcaseSequence(this, "search_homebrew_tutorial")
        sequence.setConfig(config)

        sequence.addSequenceItem(findViewById<FloatingActionButton>(ViewIds.btnAdd),
                getString(R.string.tutorial_add_content),
                getString(R.string.tutorial_button_dismiss_3))

        // the shown item is closed automatically after a few seconds
        sequence.setOnItemShownListener { itemView, _ ->
            tutorialRunnable = Runnable { itemView.q() }
            // Each shown item replaces tutorialRunnable and schedules it after 4000 ms. The
            // dismissed listener and onPause remove it if the item closes first.
            tutorialRunnable?.let { handler.postDelayed(it, 4000) }
        }
        sequence.setOnItemDismissedListener { _, _ ->
            tutorialRunnable?.let { handler.removeCallbacks(it) }
        }

        // The sequence is started at the end of onCreate, after the add button it points to has
        // been set up.
        sequence.start()
    }
}
