/*
 * Shows the player's character list and routes taps, swipes and search to other screens. onCreate
 * builds the Dagger component, injects the presenter, wires the RecyclerView, adapter and swipe
 * helper, then attaches the presenter, which is started and stopped in onStart and onStop and
 * pushes rows in through showFeed. A swipe only hides a character row; a snackbar then either
 * deletes it on confirm or has DeleteSnackbarCallback restore it. When launched through start,
 * tapping a character returns its id as the activity result instead of opening it. A one-time
 * swipe tutorial hooks into RecyclerView drawing and hides itself through a shared Handler.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.player

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import charactermodel.CardItemModel
import charactermodel.HostHandler
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.CharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.edit_character.EditCharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import playerscreen.CardActionListener
import playerscreen.PlayerAdapter
import playerscreen.PlayerComponent
import playerscreen.PlayerPresenter
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import app.util.AdBanner
import app.util.Analytics
import ui.contract.BaseModel

class PlayerActivity : BaseActivity(), CardActionListener {

    /**
     * Built on first access through ComponentFactory; onCreate first touches it at inject, so each
     * activity instance gets one component.
     */
    val component: PlayerComponent by lazy(ComponentFactory.instance)

    /**
     * True only when launched through start; read lazily because the intent is not yet set while
     * the activity's fields are initialized.
     */
    val isResponseExpected: Boolean by lazy {
        intent.getBooleanExtra("response_expected", false)
    }

    /**
     * Set by component.inject in onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PlayerPresenter

    /**
     * Created with the activity as its CardActionListener; the swipe helper and
     * DeleteSnackbarCallback read and notify this same adapter.
     */
    val adapter = PlayerAdapter(this)

    private val handler = Handler()
    /**
     * Last auto-hide task posted for the tutorial, kept so onPause and a manual dismiss can cancel
     * it.
     */
    private var tutorialRunnable: Runnable? = null
    private var tutorialShown: Boolean = false
    private val tutorialId = "player_tutorial_id"

    companion object {
        /**
         * Launches the list in picking mode: the extra makes onClick send a character id back to
         * the caller's onActivityResult under the given requestCode.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, PlayerActivity::class.java)
            intent.putExtra("response_expected", true)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Zero drag directions and left/right swipes: rows can be swiped away but never reordered.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }

        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only allow swipe if these are characters
            val position = viewHolder.adapterPosition
            // NO_POSITION occurs while a holder is being removed; checking it first keeps
            // items[position] in range.
            return if (position != RecyclerView.NO_POSITION && adapter.items[position] is HostHandler) {
                super.getSwipeDirs(recyclerView, viewHolder)
            } else {
                0
            }
        }

        // The swiped row is only hidden on screen; the item stays in adapter.items until the
        // snackbar's confirm action runs.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            val model = adapter.items[position]

            if (model is HostHandler) {
                // Any dismissal other than confirm (timeout, swipe, another snackbar) makes
                // DeleteSnackbarCallback redraw the row at the swipe-time position, bringing it
                // back.
                Snackbar.make(findViewById<FrameLayout>(R.id.pContainer), "Delete ${model.firstName}", Snackbar.LENGTH_LONG)
                    .setAction("confirm") {
                        // The list may have changed while the snackbar was showing, so the row is
                        // looked up again by id; the character is deleted even if its row is gone.
                        val index = adapter.items.indexOfFirst { it is HostHandler && it.id == model.id }
                        if (index != -1) {
                            adapter.items.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                        presenter.removeItem(model)
                    }
                    .addCallback(DeleteSnackbarCallback(this@PlayerActivity, position))
                    .show()
            }
        }
    })

    /**
     * Replaces the rows and reinstalls the drawing-order callback, which onChildDrawingOrder uses
     * only as a per-draw hook to look for the first character row.
     */
    override fun showFeed(feed: List<BaseModel>) {
        adapter.setItems(feed)

        findViewById<RecyclerView>(R.id.pCharsRv).setChildDrawingOrderCallback { childCount, drawingPosition ->
            onChildDrawingOrder(childCount, drawingPosition)
        }
    }

    override fun openCharacter(character: HostHandler) {
        CharacterActivity.start(this, character.id)
    }

    /**
     * The argument is ignored; EditCharacterActivity is started with nothing taken from it.
     */
    override fun openEditCharacter(character: CardItemModel?) {
        EditCharacterActivity.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_player)

        setSupportActionBar(findViewById<Toolbar>(R.id.pToolbar))
        // The !! relies on the toolbar installed as action bar on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Must run before presenter.attach, which needs the injected presenter.
        component.inject(this)

        findViewById<FloatingActionButton>(R.id.pFab).setOnClickListener { v -> onFabClicked(v) }

        findViewById<RecyclerView>(R.id.pCharsRv).apply {
            layoutManager = LinearLayoutManager(this@PlayerActivity)
            // Qualified because inside apply, a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@PlayerActivity.adapter
        }

        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.pCharsRv))

        // Attached only after the list and the swipe helper are wired.
        presenter.attach(this)

        Analytics.logEvent(applicationContext, "CHARACTER_MENU_ACTIVITY")

        AdBanner().loadBanner(this, getString(R.string.admob_character_menu_activity), findViewById<FrameLayout>(R.id.adView), false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_player_toolbar, menu)

        (menu.findItem(R.id.action_search)?.actionView as SearchView?)?.apply {
            queryHint = "Search all spells, weapons..."
            // Keeps the search field expanded instead of collapsed to an icon.
            setIconifiedByDefault(false)
            setOnClickListener {
                openSearch(it)
            }
            // Touching the text field opens Search5eActivity; returning true consumes the touch so
            // the field itself never receives it.
            findViewById<View>(R.id.search_src_text).setOnTouchListener { v, event ->
                onSearchTouch(v, event)
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_search_also -> {
                Search5eActivity.start(this)
            }
        }

        // Super's result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending auto-hide while paused; the reference is kept, not cleared.
        tutorialRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onClick(view: View, viewModel: BaseModel) {
        // In picking mode a character tap returns its id under char_sheet_key with RESULT_OK and
        // closes; otherwise every tap except those whose action is CONTEXT_MENU goes to the
        // presenter.
        if (isResponseExpected && viewModel is HostHandler) {
            val resultIntent = Intent()
            resultIntent.putExtra("char_sheet_key", viewModel.id)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else if (viewModel.action != BaseModel.Action.CONTEXT_MENU) {
            presenter.onItemClicked(viewModel)
        }
    }

    private fun openSearch(v: View) {
        Search5eActivity.start(this)
    }

    private fun onFabClicked(v: View) {
        openEditCharacter()
    }

    private fun onSearchTouch(v: View, event: MotionEvent): Boolean {
        Search5eActivity.start(this)
        return true
    }

    // Shows the swipe tutorial once the first character row has been laid out.
    private fun onChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // Index i serves both as adapter position for getItemLayout and as child index for
        // getChildAt; the minimum keeps both in range, e.g. 3 children and 10 items checks only
        // 0..2.
        val size = minOf(childCount, adapter.items.size)
        for (i in 0 until size) {
            if (!tutorialShown && adapter.getItemLayout(i) == R.layout.item_player_character) {
                // Set first so later iterations and later draws skip the check.
                tutorialShown = true
                val recyclerView = findViewById<RecyclerView>(R.id.pCharsRv)
                showSwipeTutorial(recyclerView.getChildAt(i).findViewById<LinearLayout>(R.id.itemCardFront))
                // Removing the callback stops this scan on future draws.
                recyclerView.setChildDrawingOrderCallback(null)
            }
        }

        // Returned unchanged, so the RecyclerView keeps its default drawing order.
        return drawingPosition
    }

    private fun showSwipeTutorial(target: View?) {
        // A missing itemCardFront view skips the tutorial, though tutorialShown has already become
        // true.
        target?.let {
            Analytics.logEvent(this, "PLAYER_TUTORIAL")

            val presets = ShowcaseConfig()
            // 250 ms delay before the showcase appears.
            presets.setDelay(250)

            val showcaseView = MaterialShowcaseSequence(this, tutorialId)

            showcaseView.setConfig(presets)
            showcaseView.addSequenceItem(it,
                    getString(R.string.tutorial_swipe_to_delete),
                    getString(R.string.tutorial_button_dismiss_1))
            // Showing schedules the auto-hide; dismissing cancels it.
            showcaseView.setOnItemShownListener { itemView, position -> onTutorialShown(itemView, position) }
            showcaseView.setOnItemDismissedListener { itemView, position -> onTutorialDismissed(itemView, position) }
            showcaseView.start()
        }
    }

    /**
     * Cancels the pending hide so it does not fire after the user has dismissed the showcase.
     */
    private fun onTutorialDismissed(showcase: MaterialShowcaseView, position: Int) {
        tutorialRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    // Hides the tutorial automatically after a few seconds.
    private fun onTutorialShown(showcase: MaterialShowcaseView, position: Int) {
        val runnable = Runnable { dismissTutorial(showcase) }
        tutorialRunnable = runnable
        // 4000 ms after showing, dismissTutorial hides the showcase unless onPause or
        // onTutorialDismissed removed the runnable first.
        handler.postDelayed(runnable, 4000)
    }

    private fun dismissTutorial(showcase: MaterialShowcaseView) {
        showcase.hide()
    }
}
