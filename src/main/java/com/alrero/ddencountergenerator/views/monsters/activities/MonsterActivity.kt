package com.alrero.ddencountergenerator.views.monsters.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import app.data.db.DatabaseHolder
import actiondb.MonsterDao
import app.ui.adapter.EditSectionPagerAdapter
import app.util.AdBanner
import app.util.Analytics
import app.util.MessageUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.views.BaseActivity
import org.jetbrains.anko.alert
import java.lang.ref.WeakReference

class MonsterActivity : BaseActivity() {

    private lateinit var monsterPagerAdapter: EditSectionPagerAdapter

    private var monster: Monster? = null
    private var monsterId = -1L

    companion object {

        /**
         * Opens the editor for the given monster.
         */
        fun start(activity: Activity, monster: Monster) {
            Intent(activity, MonsterActivity::class.java).apply {
                Bundle().apply {
                    // onCreate reads these same keys from the nested bundle. The serialized
                    // monster takes precedence and the id is the fallback.
                    putLong("monster_id_key", monster.id)
                    putSerializable("monster_key", monster)
                }.let {
                    putExtra("monster_bundle_key", it)
                }
            }.let {
                activity.startActivity(it)
            }
        }
    }

    /**
     * Uses each of the pages of the pagerAdapter in turn to build the monster
     * from the entered fields.
     */
    private fun buildMonsterFromPagers(): Monster {
        // Go through each page, updating the monster accordingly
        val v = findViewById<ViewPager>(R.id.monsterViewPager)
        val currentItem = v.currentItem
        // Each page is selected before its fragment is read, and the first fragment gets null so
        // it starts a new monster that the next two fill in. The user's page is restored
        // afterwards without animation.
        v.setCurrentItem(0, false)
        var monster = monsterPagerAdapter.firstFragment.attachMonster(null, monsterId)
        v.setCurrentItem(1, false)
        monster = monsterPagerAdapter.secondFragment.attachMonster(monster, monsterId)
        v.setCurrentItem(2, false)
        monster = monsterPagerAdapter.thirdFragment.attachMonster(monster, monsterId)
        v.setCurrentItem(currentItem, false)
        return monster
    }

    /**
     * Validates the data in the pagers and returns the position of the first EditSectionFragment
     * (0-indexed) for which the data is invalid, or -1 if all are valid.
     */
    private fun findFirstInvalidPage(): Int = when {
        !monsterPagerAdapter.firstFragment.validateFields() -> 0
        !monsterPagerAdapter.secondFragment.validateFields() -> 1
        !monsterPagerAdapter.thirdFragment.validateFields() -> 2
        else -> -1
    }

    /*
        Saves the monster, updating it if it was already loaded in
        or inserting it otherwise.
     */
    private fun saveMonster() {
        // Check if the given data is valid
        val firstInvalid = findFirstInvalidPage()
        // -1 means every section is valid; otherwise stay on this screen and jump to the first bad
        // section.
        if (firstInvalid != -1) {
            // Data is invalid, show Snackbar and jump to first invalid page
            val fieldsCoordLayout = findViewById<ConstraintLayout>(R.id.addMonsterActivityContainer)
            MessageUtils.showErrorSnackbar(fieldsCoordLayout, getString(R.string.complete_all_fields_message), Snackbar.LENGTH_SHORT)
            val v = findViewById<ViewPager>(R.id.monsterViewPager)
            v.setCurrentItem(firstInvalid, true)
            return
        }

        val monsterBuilder = buildMonsterFromPagers()
        // Logged before the insert, so IS_NEW reflects whether the editor opened on a new monster.
        logMonsterSave(monsterBuilder)
        // If a monster was loaded in, then it should just be replaced by the current
        // information; if not, then a new monster is inserted into the database
        if (monsterBuilder.id != -1L) {
            MonsterDao(DatabaseHolder.getDatabase(applicationContext)).update(monsterBuilder)
        } else {
            monsterId = MonsterDao(DatabaseHolder.getDatabase(applicationContext)).insert(monsterBuilder)
            monsterBuilder.id = monsterId
        }

        // Saved, create intent to view monster now
        MonsterInstanceActivity.start(this, MonsterInstance(monsterBuilder, -1, true))
        this.finish()
    }

    private fun logEditStart() {
        val b = Bundle().apply {
            putString("IS_NEW", if (monsterId == -1L) "YES" else "NO")
        }

        Analytics.logEventWithBundle(applicationContext, "EDIT_MONSTER_ACTIVITY", b)
    }

    private fun logMonsterSave(m: Monster) {
        val b = Bundle().apply {
            putString("IS_NEW", if (monsterId == -1L) "YES" else "NO")
            // A null trait or action list counts as 0.
            putLong("SPECIAL_TRAIT_AMOUNT", m.specialTraits?.size?.toLong() ?: 0)
            putLong("ACTION_AMOUNT", m.actions?.size?.toLong() ?: 0)
            putString("HAS_EXTRA_INFO", if (!m.hasExtraInfo()) "NO" else "YES")
        }

        Analytics.logEventWithBundle(applicationContext, "EDIT_MONSTER_ACTIVITY", b)
    }

    override fun onBackPressed() {
        // Check if there's currently unsaved changes
        val shouldReplaceMonster = monsterPagerAdapter.firstFragment.isEmpty() ||
                                    monsterPagerAdapter.secondFragment.hasChanged() ||
                                    monsterPagerAdapter.thirdFragment.hasChanged()

        // No section reports changes, so back behaves normally.
        if (!shouldReplaceMonster) {
            return super.onBackPressed()
        }


        alert {
            title = getString(R.string.unsaved_changes_title)
            message = getString(R.string.unsaved_changes_message)

            positiveButton(getString(R.string.yes_action)) {
                // If the data is invalid, saveMonster keeps the user here on the first invalid
                // page instead of leaving.
                saveMonster()
            }

            negativeButton(getString(R.string.no_action)) {
                // If a monster was loaded, its view is reopened; otherwise this falls through to a
                // plain back.
                monster?.let { m ->
                    // Discard the edits and go back to viewing the loaded monster
                    MonsterInstanceActivity.start(this@MonsterActivity, MonsterInstance(m, -1, true))
                    this@MonsterActivity.finish()
                    return@negativeButton
                }

                super.onBackPressed()
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_monster)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val viewPager = findViewById<ViewPager>(R.id.monsterViewPager)
        // The adapter holds this listener, so only a weak reference to the ViewPager is kept. Once
        // the pager is gone, page-switch requests do nothing.
        val viewPagerReference = WeakReference(viewPager)
        val pageSwitcherListener: (Int) -> Unit = {
            viewPagerReference.get()?.setCurrentItem(it, true)
        }

        // Set the adapter holding the edit sections
        monsterPagerAdapter = EditSectionPagerAdapter(supportFragmentManager, pageSwitcherListener)
        viewPager.adapter = monsterPagerAdapter
        // With three sections, a limit of 2 keeps every page retained whichever one is shown, so
        // all three fragments stay alive for validation, building and unsaved-change checks.
        viewPager.offscreenPageLimit = 2

        // Check if a monster was received
        if (intent.hasExtra("monster_bundle_key")) {
            val b = intent.getBundleExtra("monster_bundle_key")
            // The extra may exist without being a bundle, in which case this is null.
            if (b == null) {
                // No bundle, treat as a new monster
                monsterId = -1
            } else {
                // Get monster ID based on what's available
                val m = b.getSerializable("monster_key") as Monster?
                if (m != null) {
                    monsterId = m.id
                    monster = m
                } else {
                    // Without a serialized monster the id alone is used, defaulting to -1 (new
                    // monster).
                    monsterId = b.getLong("monster_id_key", -1)
                }
            }
        }

        // Log appearance of this activity
        logEditStart()

        AdBanner().loadBanner(this, getString(R.string.admob_edit_monster_activity_id), findViewById<FrameLayout>(R.id.adView))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_monster_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button goes through onBackPressed so the unsaved-changes prompt also applies
            // to it.
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.btnSave -> {
                saveMonster()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
