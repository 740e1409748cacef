/*
 * Runs a multi-page character editor. On a fresh start it puts CharacterBasicsFragment in the
 * container, and it moves forward through goToNextPage, which asks the fragment in the container
 * to validate and then to open its editor. pageIndex drives the next label and the back button's
 * visibility in updateButtons. It is restored from the saved bundle and reset from the back-stack
 * count whenever that count changes. Race and class selections are passed to the basics page, and
 * spell entries open as a tagged detail fragment.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.edit_character

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.charactersheet.edit.CharacterBasicsFragment
import app.ui.contract.ActionHandler
import app.data.ResourceIds
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.views.BaseActivity
import spell.detail.SpellDetailFragment
import ui.contract.ViewClickHandler

class EditCharacterActivity : BaseActivity(), ViewClickHandler {

    /**
     * Read once on first access. Launcher may put a null extra, so id can be null, and the basics
     * page then gets an empty string.
     */
    val id: String? by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(ID_KEY) }

    /**
     * Zero-based page number: 0 hides the back button, and 3 turns next into "done".
     */
    private var pageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_character)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                        applicationContext,
                        R.color.color_character_sheet_primary
                )
        )

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)

        findViewById<TextView>(ResourceIds.backButton).setOnClickListener(::onBackButtonClick)
        findViewById<TextView>(ResourceIds.nextButton).setOnClickListener(::onNextButtonClick)
        // Each page after the first is one back-stack entry, so a page popped by the system back
        // key also brings the index and the buttons back.
        supportFragmentManager.addOnBackStackChangedListener {
            pageIndex = supportFragmentManager.backStackEntryCount
            updateButtons()
        }

        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the pages itself, so only the index is
            // read back. A missing key gives 0.
            pageIndex = savedInstanceState.getInt("page")
        } else {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container,
                            CharacterBasicsFragment.newInstance(id ?: "")
                    )
                    .commit()
        }

        // Runs in both branches so that a restored index also shows the matching buttons.
        updateButtons()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", pageIndex)
    }

    private fun onBackButtonClick(view: View) {
        goToPreviousPage()
    }

    private fun onNextButtonClick(view: View) {
        goToNextPage()
    }

    private fun updateButtons() {
        if (pageIndex == 3) {
            findViewById<TextView>(ResourceIds.nextButton).text = "done"
        } else {
            findViewById<TextView>(ResourceIds.nextButton).text = "next"
        }

        if (pageIndex == 0) {
            findViewById<TextView>(ResourceIds.backButton).visibility = View.GONE
        } else {
            findViewById<TextView>(ResourceIds.backButton).visibility = View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun forwardRaceSelection(raceModel: RaceModel, model: RaceModel?) {
        // Index 0 throws if no fragment is attached, and nothing happens when the first fragment
        // is another page type.
        val f = supportFragmentManager.fragments[0]
        if (f is CharacterBasicsFragment) {
            f.showRaceDetails(raceModel, model)
        }
    }

    fun forwardClassSelection(
            classModel: ClassModel,
            archetypeModel: ClassModel,
            model: ClassModel?
    ) {
        val f = supportFragmentManager.fragments[0]
        if (f is CharacterBasicsFragment) {
            f.showClassDetails(classModel, archetypeModel, model)
        }
    }


    fun showEntryFragment(id: String, name: String) {
        val f = SpellDetailFragment.newInstance(id, name)
        // Added without a container, under the entry name as its tag. Allowing state loss lets the
        // commit run even after state has been saved.
        supportFragmentManager.beginTransaction()
                .add(f, name)
                .commitAllowingStateLoss()
    }

    fun goToNextPage() {
        // Throws ClassCastException if the fragment in the container does not implement
        // EditCharacterView. Invalid input keeps the current page and index; openEditor then shows
        // the page's error and stays.
        val f = supportFragmentManager.findFragmentById(R.id.container) as ActionHandler
        if (!f.validateInput()) {
            f.openEditor()
            return
        }
        // Advances only after validation passes. For example, valid input on page 3 makes the
        // index 4, so updateButtons is skipped and the label stays "done".
        pageIndex++
        f.openEditor()
        // Only update the buttons when there are more pages
        if (pageIndex < 4) {
            updateButtons()
        }
    }

    fun goToPreviousPage() {
        // From page 2 with two back-stack entries, the index drops to 1. Once the pop is applied,
        // the listener sets it to the one remaining entry.
        pageIndex--
        onBackPressed()
        updateButtons()
    }

    companion object Launcher {
        private const val ID_KEY = "id"

        fun start(context: Context, id: String? = null) {
            val intent = Intent(context, EditCharacterActivity::class.java).apply {
                // Reuses an instance already at the top instead of stacking another one.
                // onNewIntent is not overridden, so a reused instance keeps its first id.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(ID_KEY, id)
            }

            context.startActivity(intent)
        }
    }
}
