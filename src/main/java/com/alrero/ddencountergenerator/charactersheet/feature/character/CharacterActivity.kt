/*
 * Hosts a character sheet fragment (held as viewModel) above a dice surface and wires the two
 * together. The character id goes from Launcher.start through the "id" intent extra into the
 * fragment's factory. Each time fragments resume, initDiceView swaps in a fresh GLSurfaceView with
 * a new DiceRenderer bound to the fragment's dice roller, then the die theme is applied. onPause
 * pauses that surface. The toolbar search field and an extra menu item both open the search
 * activity rather than searching in place.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character

import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleObserver
import app.charactersheet.CharacterSheetFragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dice.DiceRenderer
import app.dice.GlSurfaceConfigurer
import kotlinx.android.synthetic.main.activity_character.*
import app.util.AdBanner
import app.util.Analytics
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class CharacterActivity : BaseActivity(), LifecycleObserver {

    companion object Launcher {
        fun start(context: Context, id: String) {
            Intent(context, CharacterActivity::class.java).also {
                it.putExtra("id", id)
            }.run {
                context.startActivity(this)
            }
        }
    }

    /**
     * NONE skips locking, so the first read must happen on one thread; a missing extra becomes an
     * empty id.
     */
    private val idLazy = lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("id") ?: ""
    }
    val intentId by idLazy

    /**
     * Lazy because the activity's intent is not yet available while properties are initialised;
     * on first access the restored fragment is reused, or a new one is built.
     */
    private val viewModelLazy = lazy {
        supportFragmentManager.findFragmentById(R.id.container) as? CharacterSheetFragment
            ?: CharacterSheetFragment.newInstance(intentId)
    }
    val viewModel by viewModelLazy

    private var diceView: GLSurfaceView? = null

    /**
     * Starts true; onResumeFragments clears it and onPause sets it again.
     */
    private var paused = AtomicBoolean(true)

    fun initDiceView() {
        // This runs on every resume, so the old surface is removed and the old renderer paused
        // before replacements are made.
        diceContainer.removeAllViews()
        viewModel.colorTheme?.pause()
        val surfaceView = GLSurfaceView(this)
        diceView = surfaceView

        diceContainer.addView(surfaceView)
        viewModel.diceView = surfaceView
        viewModel.initDiceRollBanner(diceRollBanner as LinearLayout)
        viewModel.diceRoller?.diceView = surfaceView

        val diceRoller = viewModel.diceRoller
        if (diceRoller != null) {
            // Weak references keep the renderer from holding the activity or roller alive after
            // they are gone.
            val diceRenderer = DiceRenderer(WeakReference(this), WeakReference(diceRoller))
            viewModel.colorTheme = diceRenderer
            viewModel.diceRoller?.renderer = diceRenderer
            GlSurfaceConfigurer.configure(surfaceView, diceRenderer)

            // The scene is built only after configure has attached this renderer to the surface.
            diceRenderer.createScene()
        } else {
            // With no roller, no renderer is built and colorTheme keeps the previous, paused one;
            // the failure is recorded, not thrown.
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("DiceRoller was null!"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_character)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager has already restored the fragment, so adding it
        // again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, viewModel)
                .commit()
        }

        Analytics.logEvent(applicationContext, "CHARACTER_ACTIVITY")

        AdBanner().loadBanner(this,
            getString(R.string.admob_character_sheet_activity), adView, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_character_toolbar, menu)

        val searchMenuItem: MenuItem? = menu?.findItem(R.id.action_search)
        val searchView: SearchView = searchMenuItem?.actionView as SearchView
        searchView.queryHint = "Search all spells, weapons..."
        searchView.isFocusable = false
        searchView.setIconifiedByDefault(false)

        searchView.setOnClickListener {
            Search5eActivity.start(this)
        }
        // Returning true consumes the touch, so the field never takes focus and the search
        // activity opens instead.
        searchView.findViewById<View>(R.id.search_src_text).setOnTouchListener(View.OnTouchListener { _: View?, _: MotionEvent? ->
            Search5eActivity.start(this)
            true
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This branch starts search but still falls through to the superclass result.
        if (item.itemId == R.id.action_search_also) {
            Search5eActivity.start(this)
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        paused.set(true)
        try {
            diceView?.onPause()
        } catch (npe: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(npe)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // This runs after the fragments have resumed, so the fragment's dice fields are set up
        // before the renderer is rebuilt.
        initDiceView()
        paused.compareAndSet(true, false)

        viewModel.colorTheme?.applyCosmetics(viewModel.dieTheme, portraitView = true, shadows = true)
    }

    fun setToolbarTitle(color: Int) {
        toolbar.setTitleTextColor(color)
    }
}
