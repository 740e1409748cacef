/*
 * Runs the homebrew content screen: a four-page pager (feats, races, classes, backgrounds) with a
 * toolbar search, a floating add button and a one-step tutorial. Item actions arrive through
 * onClick from ItemEventListener, go to the presenter first, and are then routed to the fragment
 * that owns the matching page. Toolbar text is debounced, kept in savedQuery and pushed into
 * querySubject, which queryText exposes to listeners. The presenter is attached in onCreate and
 * detached in onDestroy. savedQuery and startPageApplied carry state across onCreate,
 * onRestoreInstanceState and the later onCreateOptionsMenu.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.homebrew

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.filter.BackgroundSearchFragment
import app.selmevan.search.ClassSearchFragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.feat.search.FeatSearchFragment
import app.content.realm.HomebrewPagerAdapter
import app.content.realm.HomebrewPresenter
import app.content.realm.ItemEventListener
import app.content.realm.RealmContentEditor
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_search_homebrew.*
import app.homebrew.racesearch.RaceSearchFragment
import spell.detail.SpellDetailFragment
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import app.util.AdBanner
import app.util.Analytics
import ui.contract.BaseModel
import java.util.concurrent.TimeUnit
import android.app.Activity
import com.jakewharton.rxbinding3.appcompat.queryTextChanges

class HomebrewActivity : BaseActivity(), ItemEventListener {

    /**
     * Built during property initialisation from supportFragmentManager. Every create, edit, copy
     * and share helper below looks up its fragment in its fragments by page index.
     */
    val pagerAdapter = HomebrewPagerAdapter(supportFragmentManager)

    /**
     * Bundle key under which onSaveInstanceState stores the search text, so the query survives
     * recreation.
     */
    private val QUERY_KEY = "savedQuery"

    /**
     * Each debounced query is pushed here by emitQuery. queryText exposes it with the current
     * savedQuery put in front.
     */
    private val querySubject = rx.subjects.PublishSubject.create<String>()
    private var savedQuery = ""
    /**
     * True when the activity is recreated from saved state, so onCreateOptionsMenu does not
     * reapply the intent's start page over the page the user was on.
     */
    private var startPageApplied = false

    /**
     * The Realm default instance is opened only on first access, which happens at
     * presenter.attachView in onCreate.
     */
    val presenter by lazy {
        val realm = Realm.getDefaultInstance()
        HomebrewPresenter(RealmContentEditor(realm))
    }

    /**
     * Runs the delayed tutorial auto-hide. tutorialRunnable keeps the pending task so onPause and
     * onTutorialDismissed can cancel it.
     */
    private var handler = Handler()
    private var tutorialRunnable: Runnable? = null
    private var searchView: SearchView? = null

    /**
     * lateinit, so it must be assigned in onCreate before onDestroy calls dismiss on it.
     */
    lateinit var sheet: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPageApplied = savedInstanceState != null
        setContentView(R.layout.activity_search_homebrew)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        presenter.attachView(this)

        sheet = BottomSheetDialog(this)

        // Bar colour for each page, in page order. onPageScrolled indexes this list by pager
        // position.
        val colors = listOf(
                ContextCompat.getColor(this, R.color.blue_600),
                ContextCompat.getColor(this, R.color.deep_orange_600),
                ContextCompat.getColor(this, R.color.blue_grey_600),
                ContextCompat.getColor(this, R.color.amber_700)
        )
        viewPager.apply {
            setAdapter(pagerAdapter)

            // Only onPageScrolled does work. Selection and scroll-state changes are ignored.
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Blend the bar colour between the current page's colour and the next one while scrolling
                    val newColor = if (position < pagerAdapter.count - 1 && position < colors.size - 1) {
                            ArgbEvaluator().evaluate(positionOffset, colors[position], colors[position + 1]) as Int
                        } else {
                            colors[colors.size - 1]
                        }

                    // The action bar, app bar and add button are tinted together so they stay the
                    // same colour while swiping.
                    supportActionBar!!.setBackgroundDrawable(ColorDrawable(newColor))
                    appbar.setBackgroundColor(newColor)
                    btnAdd.backgroundTintList = ColorStateList.valueOf(newColor)
                }

            })
        }
        tabs.setupWithViewPager(viewPager)

        btnAdd.setOnClickListener { onFabClick() }

        // When the screen is opened from spells, the button that opens the 5e search is hidden
        // instead of wired up.
        if (intent.getBooleanExtra(EXTRA_FROM_SPELL, false)) {
            button.visibility = View.GONE
        } else {
            button.setOnClickListener { openSearch5e() }
        }

        Analytics.logEvent(applicationContext, "HOMEBREW_ACTIVITY")
        AdBanner().loadBanner(
                this,
                this.getString(R.string.admob_search_5e_activity_id),
                adView,
                false
        )

        showTutorial()
    }

    /**
     * Maps the visible page to its create action. A page index other than the four constants does
     * nothing.
     */
    private fun onFabClick() = viewPager.currentItem.let { currentPage ->
        when(currentPage) {
            PAGE_FEATS -> createFeat()
            PAGE_RACES -> createRace()
            PAGE_CLASSES -> createClass()
            PAGE_BACKGROUNDS -> createBackground()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_toolbar, menu)

        // Restores savedQuery into the field with submit=false, so nothing is submitted on
        // restore.
        searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView?.apply {
            setQueryHint("")
            setIconifiedByDefault(false)

            setQuery(savedQuery, false)
            // queryTextChanges also emits the current text on subscription. After a 200 ms pause
            // in typing, the latest text is stored in savedQuery and then emitted. Fast typing of
            // "elf" yields one "elf" rather than "e", "el", "elf".
            queryTextChanges()
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .map { it.toString() }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext { onSearchTextChanged(it) }
                    .subscribe { emitQuery(it) }
        }

        // The intent's requested page is applied once per fresh launch. An unknown or absent
        // search type leaves the pager on its default page. The options menu is built after
        // onCreate, so the pager already has its adapter here.
        intent.extras?.takeIf { !startPageApplied }?.let {
            when(it.getString(EXTRA_SEARCH_TYPE)) {
                FEATS -> viewPager.currentItem = PAGE_FEATS
                RACES -> viewPager.currentItem = PAGE_RACES
                CLASSES -> viewPager.currentItem = PAGE_CLASSES
                BACKGROUNDS -> viewPager.currentItem = PAGE_BACKGROUNDS
            }
        }
        startPageApplied = true

        return true
    }

    /**
     * Dismissing the sheet before the window goes away keeps the dialog from outliving the
     * activity. Detaching pairs with attachView in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        sheet.dismiss()
        presenter.detachView()
    }

    /**
     * Cancels a pending tutorial auto-hide so it does not fire while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        tutorialRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * The value read here is what onCreateOptionsMenu later puts back into the search field.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedQuery = savedInstanceState.getString(QUERY_KEY) ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Falls back to savedQuery when the search view has not been created yet, for example
        // before the menu exists.
        outState.putString(QUERY_KEY, searchView?.query?.toString() ?: savedQuery)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    private fun onSearchTextChanged(text: String) {
        savedQuery = text
    }

    private fun emitQuery(text: String) {
        querySubject.onNext(text)
    }

    /**
     * Each new subscriber first receives the current text, then every later debounced query.
     * Example: with savedQuery "orc", a subscriber gets "orc" at once.
     */
    override fun queryText(): rx.Observable<String> {
        return querySubject.startWith(savedQuery)
    }

    /**
     * The presenter sees every action first. Routing then depends on the action and the concrete
     * model type. A combination with no branch, such as CREATE on a FeatModel, gets only the
     * presenter dispatch.
     */
    override fun onClick(v: View, viewModel: BaseModel) {
        presenter.dispatchModelAction(viewModel)

        if (viewModel.action == BaseModel.Action.CREATE) {
            if (viewModel is RaceModel) {
                // Open the race screen
                RaceActivity.launch(this, viewModel.id)
            } else if (viewModel is ClassModel) {
                ClassActivity.start(this, viewModel.id)
            } else if (viewModel is BackgroundModel) {
                BackgroundActivity.start(this, viewModel.id)
            }
        } else if (viewModel.action == BaseModel.Action.EDIT) {
            if (viewModel is FeatModel) {
                editFeat(viewModel)
            } else if (viewModel is RaceModel) {
                editRace(viewModel)
            } else if (viewModel is ClassModel) {
                editClass(viewModel)
            } else if (viewModel is BackgroundModel) {
                editBackground(viewModel)
            }
        } else if (viewModel.action == BaseModel.Action.COPY) {
            if (viewModel is FeatModel) {
                copyFeat(viewModel)
            } else if (viewModel is RaceModel) {
                copyRace(viewModel)
            } else if (viewModel is ClassModel) {
                copyClass(viewModel)
            } else if (viewModel is BackgroundModel) {
                copyBackground(viewModel)
            }
        } else if (viewModel.action == BaseModel.Action.SHARE) {
            if (viewModel is FeatModel) {
                shareFeat(viewModel)
            } else if (viewModel is RaceModel) {
                shareRace(viewModel)
            } else if (viewModel is ClassModel) {
                shareClass(viewModel)
            } else if (viewModel is BackgroundModel) {
                shareBackground(viewModel)
            }
        }
    }

    /**
     * Creating a feat reuses the feat options path with no existing model.
     */
    private fun createFeat() {
        editFeat(null)
    }

    /**
     * as? means that if the page's fragment is missing or of another type, the call is skipped
     * silently. The same pattern holds for every helper below.
     */
    private fun editFeat(feat: FeatModel?) {
        (pagerAdapter.fragments[PAGE_FEATS] as? FeatSearchFragment)?.showFeatOptions(feat)
    }

    private fun copyFeat(model: FeatModel) {
        (pagerAdapter.fragments[PAGE_FEATS] as? FeatSearchFragment)?.copyFeat(model)
    }

    private fun shareFeat(model: FeatModel) {
        (pagerAdapter.fragments[PAGE_FEATS] as? FeatSearchFragment)?.shareFeat(model)
    }

    /**
     * Added with no container view and tagged with the spell name, so nothing in the pager layout
     * is replaced.
     */
    fun showSpellDetail(id: String, name: String) {
        val fragment = SpellDetailFragment.newInstance(id, name)
        supportFragmentManager
                .beginTransaction()
                .add(fragment, name)
                .commit()
    }

    private fun createRace() {
        (pagerAdapter.fragments[PAGE_RACES] as? RaceSearchFragment)?.showCreateRaceSheet()
    }

    private fun editRace(race: RaceModel) {
        (pagerAdapter.fragments[PAGE_RACES] as? RaceSearchFragment)?.showRaceOptions(race)
    }

    private fun copyRace(model: RaceModel) {
        (pagerAdapter.fragments[PAGE_RACES] as? RaceSearchFragment)?.duplicateRace(model)
    }

    /**
     * Links the subrace to its race by setting parentRaceId on the passed model, which mutates the
     * caller's object. This happens only when the races fragment is found.
     */
    fun showRaceView(raceModel: RaceModel, subraceModel: RaceModel) {
        (pagerAdapter.fragments[PAGE_RACES] as? RaceSearchFragment)?.let { fragment ->
            subraceModel.parentRaceId = raceModel.id

            fragment.showRaceView(raceModel, subraceModel)
        }
    }

    private fun shareRace(model: RaceModel) {
        (pagerAdapter.fragments[PAGE_RACES] as? RaceSearchFragment)?.shareRace(model)
    }

    private fun createClass() {
        (pagerAdapter.fragments[PAGE_CLASSES] as? ClassSearchFragment)?.showCreateClassSheet()
    }

    private fun editClass(model: ClassModel) {
        (pagerAdapter.fragments[PAGE_CLASSES] as? ClassSearchFragment)?.showClassOptions(model)
    }

    private fun copyClass(model: ClassModel) {
        (pagerAdapter.fragments[PAGE_CLASSES] as? ClassSearchFragment)?.duplicateClass(model)
    }

    private fun shareClass(model: ClassModel) {
        (pagerAdapter.fragments[PAGE_CLASSES] as? ClassSearchFragment)?.shareClassWhenReady(model)
    }

    /**
     * Sets parentClass on the archetype and, when present, on the sub-archetype, which also gets
     * parentArchetypeId. The fragment then receives already-linked models.
     */
    fun showClassSheet(classModel: ClassModel, archetypeModel: ClassModel, subArchetypeModel: ClassModel?) {
        (pagerAdapter.fragments[PAGE_CLASSES] as? ClassSearchFragment)?.let { fragment ->
            archetypeModel.parentClass = classModel
            subArchetypeModel?.let {
                it.parentClass = classModel
                it.parentArchetypeId = archetypeModel.id
            }

            fragment.showClassSheet(classModel, archetypeModel, subArchetypeModel)
        }
    }

    private fun createBackground() {
        (pagerAdapter.fragments[PAGE_BACKGROUNDS] as? BackgroundSearchFragment)?.showCreateBackgroundSheet()
    }

    private fun editBackground(model: BackgroundModel) {
        (pagerAdapter.fragments[PAGE_BACKGROUNDS] as? BackgroundSearchFragment)?.showBackgroundOptions(model)
    }

    private fun copyBackground(model: BackgroundModel) {
        (pagerAdapter.fragments[PAGE_BACKGROUNDS] as? BackgroundSearchFragment)?.duplicateBackground(model)
    }

    private fun shareBackground(model: BackgroundModel) {
        (pagerAdapter.fragments[PAGE_BACKGROUNDS] as? BackgroundSearchFragment)?.shareBackground(model)
    }

    /**
     * The sequence id lets the showcase library remember that it was shown, so it does not repeat
     * on every launch. Its single item points at the add button after a 250 ms delay.
     */
    private fun showTutorial() {
        Analytics.logEvent(this, "SEARCH_5E_TUTORIAL")
        val options = ShowcaseConfig()
        options.setDelay(250)

        val show = MaterialShowcaseSequence(this, "search_homebrew_tutorial")
        show.setConfig(options)
        show.addSequenceItem(
                btnAdd,
                getString(R.string.tutorial_add_content),
                getString(R.string.tutorial_button_dismiss_3)
        )

        show.setOnItemShownListener(::onTutorialShown)
        show.setOnItemDismissedListener(::onTutorialDismissed)

        show.start()
    }

    /**
     * The runnable is stored so onPause and onTutorialDismissed can cancel it. Only the latest one
     * is kept.
     */
    private fun onTutorialShown(view: MaterialShowcaseView, useCount: Int) {
        // Hide the tutorial item automatically after a few seconds
        val runnable = Runnable { hideTutorial(view) }
        tutorialRunnable = runnable

        handler.postDelayed(runnable, 4000L)
    }

    private fun hideTutorial(view: MaterialShowcaseView) {
        view.hide()
    }

    /**
     * Dismissing by hand cancels the pending auto-hide, so hide is not called on a view that is
     * already gone.
     */
    private fun onTutorialDismissed(view: MaterialShowcaseView, useCount: Int) {
        tutorialRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Opens the 5e search. This is reachable only when the screen was not opened from spells.
     */
    private fun openSearch5e() {
        Search5eActivity.open(this, true)
    }

    /**
     * Each launcher puts either a search type or the from-spells flag into the intent. onCreate
     * and onCreateOptionsMenu read those extras. openFromSpells sets no search type, so the pager
     * stays on its default page.
     */
    companion object launcher {
        /**
         * Opens on the feats page.
         */
        fun start(activity: Activity) = openFeats(activity)

        fun openClasses(context: Context) {
            val intent = Intent(context, HomebrewActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_TYPE, CLASSES)
            }
            context.startActivity(intent)
        }

        fun openFeats(context: Context) {
            val intent = Intent(context, HomebrewActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_TYPE, FEATS)
            }
            context.startActivity(intent)
        }

        fun openRaces(context: Context) {
            val intent = Intent(context, HomebrewActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_TYPE, RACES)
            }
            context.startActivity(intent)
        }

        fun openFromSpells(context: Context) {
            val intent = Intent(context, HomebrewActivity::class.java).apply {
                putExtra(EXTRA_FROM_SPELL, true)
            }
            context.startActivity(intent)
        }

        private const val EXTRA_SEARCH_TYPE = "search"
        private const val EXTRA_FROM_SPELL = "fromSpells"

        /**
         * Values for EXTRA_SEARCH_TYPE. onCreateOptionsMenu maps each one to a page index.
         */
        private const val FEATS = "feats"
        private const val RACES = "races"
        private const val CLASSES = "classes"
        private const val BACKGROUNDS = "backgrounds"

        /**
         * Indices must match the adapter's page order. onFabClick, the start-page selection and
         * every fragment lookup depend on them.
         */
        private const val PAGE_FEATS = 0
        private const val PAGE_RACES = 1
        private const val PAGE_CLASSES = 2
        private const val PAGE_BACKGROUNDS = 3
    }
}
