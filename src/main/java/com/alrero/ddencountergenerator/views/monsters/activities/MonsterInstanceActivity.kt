/*
 * Shows one monster's full stat block, in one of two modes chosen by the isInformative flag of the
 * MonsterInstance it receives. The informative mode is a library entry with edit, clone, share and
 * delete. The combat mode lets the user change HP and AC by tapping them. The instance arrives
 * serialized inside a nested Bundle extra, and onCreate must run bindMonster before setupActions,
 * because every later method reads the lateinit monsterInstance that bindMonster assigns. The
 * companion object builds the launch intents for each entry point. Leaving with back returns the
 * possibly modified instance to the caller as the activity result.
 */
package com.alrero.ddencountergenerator.views.monsters.activities

import app.action.view.ActionRowView
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.models.traits.Trait
import com.alrero.ddencountergenerator.views.BaseActivity
import com.alrero.ddencountergenerator.views.QuickValueDialogBuilder
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import actiondb.MonsterDao
import app.data.db.DatabaseHolder
import dialogs.SpellcastingDialog
import java.io.Serializable
import java.util.Locale
import kotlin.math.abs
import app.monster.ui.ImageLoader
import app.monster.ui.SpeedDisplay
import app.monster.ui.StatBlockSection
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.okButton
import org.jetbrains.anko.textColor
import org.jetbrains.anko.yesButton
import app.monster.data.MonsterSharer
import ui.traits.TraitRowView
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import app.util.AdBanner
import app.util.Analytics
import app.util.AppPreferences
import app.util.MessageUtils

/**
 * The screen's menu, floating buttons, app bar state, tutorials and analytics all branch on
 * monsterInstance.isInformative and monsterInfo.isLocked.
 */
class MonsterInstanceActivity : BaseActivity() {

    /**
     * Assigned in bindMonster and again in onRestoreInstanceState. HP and AC edits mutate this
     * object directly, and onSaveInstanceState and onBackPressed hand the same object on.
     */
    private lateinit var monsterInstance : MonsterInstance

    /**
     * Built in setupActions and also registered as the click listener of the speeds container, so
     * it handles taps there as well as filling the speed labels.
     */
    private lateinit var speedsManager: SpeedDisplay

    /**
     * Stays null unless configureSpellcastingButton finds a spellcasting action or trait, so
     * showSpellcastingDialog does nothing for other monsters.
     */
    private var spellcastingDialog: SpellcastingDialog? = null

    /**
     * Holds only the most recent tutorial auto-hide runnable, so an item dismissal or onPause can
     * cancel it before it fires.
     */
    private var pendingDismiss: Runnable? = null

    /**
     * Sequence ids handed to the showcase library; having separate ids keeps the clone tutorial
     * and the manage tutorial tracked independently.
     */
    private val monsterTutorialKey = "monster_tutorial_id"
    private val instanceTutorialKey = "instance_tutorial_id"

    /**
     * True while the app bar is mostly expanded; onCreateOptionsMenu reads it to decide which
     * items appear, and bindMonster sets it false for combat instances because it collapses the
     * bar.
     */
    private var appBarExpanded = true
    /**
     * Created on the thread that constructs the activity, which is the main thread, so the posted
     * tutorial auto-hide runnables run on the UI thread.
     */
    private val handler = Handler()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_monster_instance)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Every companion launcher puts the instance under BUNDLE_KEY; an intent without it closes
        // the screen.
        if (intent.hasExtra(BUNDLE_KEY)) {
            bindMonster(intent.getBundleExtra(BUNDLE_KEY))

            // Only startCloned sets this extra, and cloneMonster passes true right after
            // duplicating a record.
            val isCloned = intent.getBooleanExtra(IS_CLONED_KEY, false)
            if (isCloned) {
                MessageUtils.showSnackbarWithAction(
                    findViewById<CoordinatorLayout>(R.id.parentView),
                    getString(R.string.monster_clone_success_message),
                    "UNDO"
                ) {
                    // Here monsterInstance is already the freshly duplicated monster, so UNDO
                    // deletes the copy by its id and closes its screen.
                    MonsterDao(DatabaseHolder.getDatabase(applicationContext)).delete(monsterInstance.monsterInfo.id)
                    finish()
                }
            }
        } else {
            finish()
        }

        // Runs after bindMonster because it reads monsterInstance and the views bindMonster has
        // just filled.
        setupActions()

        logScreenView()
    }

    /**
     * Wires everything that depends on the mode. Combat instances get tap-to-edit HP and AC and
     * lose the clone button. Informative entries get an edit or clone button and an ad banner.
     * Both modes get the spellcasting button, the app bar listener that refreshes the menu, and
     * the speed display.
     */
    private fun setupActions() {
        if (!monsterInstance.isInformative) {
            // One dialog builder is shared by the HP and AC listeners; each call passes its own
            // title, labels and callback.
            val quickValueDialogBuilder = QuickValueDialogBuilder(this)
            findViewById<View>(R.id.stats)
                .findViewById<FrameLayout>(R.id.hp_container)
                .setOnClickListener {
                    val title = getString(R.string.hp_management_title)
                    val positiveLabel = getString(R.string.heal_label)
                    val negativeLabel = getString(R.string.damage_action_label)

                    quickValueDialogBuilder.showDialog(
                        title,
                        positiveLabel,
                        negativeLabel
                    ) { value, wasPositive ->
                        if (wasPositive) {
                            monsterInstance.hp += value
                        } else {
                            monsterInstance.hp -= value
                        }

                        // No reference to the label is cached, so the view is looked up again on
                        // each change to show the new value.
                        findViewById<View>(R.id.stats)
                            .findViewById<FrameLayout>(R.id.hp_container)
                            .findViewById<TextView>(R.id.stats_hp)
                            .text = monsterInstance.hp.toString()
                    }
                }

            findViewById<View>(R.id.stats)
                .findViewById<FrameLayout>(R.id.ac_container)
                .setOnClickListener {
                    val title = getString(R.string.ac_management_title)
                    val positiveLabel = getString(R.string.repair_action_label)
                    val negativeLabel = getString(R.string.damage_action_label)

                    quickValueDialogBuilder.showDialog(
                        title,
                        positiveLabel,
                        negativeLabel
                    ) { value, wasPositive ->
                        if (wasPositive) {
                            monsterInstance.ac += value
                        } else {
                            monsterInstance.ac -= value
                        }

                        findViewById<View>(R.id.stats)
                            .findViewById<FrameLayout>(R.id.ac_container)
                            .findViewById<TextView>(R.id.stats_ac)
                            .text = monsterInstance.ac.toString()
                    }
                }

            // Combat instances cannot be cloned from this screen; the clone option appears only
            // for informative entries.
            findViewById<FloatingActionButton>(R.id.clone_monster).visibility = View.GONE
        } else {
            // For unlocked (custom) monsters the floating button becomes edit; for locked ones it
            // offers clone instead.
            if (!monsterInstance.monsterInfo.isLocked) {
                findViewById<FloatingActionButton>(R.id.clone_monster).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_white_24dp))
                findViewById<FloatingActionButton>(R.id.clone_monster).setOnClickListener(this::onEditClicked)
            } else {
                findViewById<FloatingActionButton>(R.id.clone_monster).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_clone_white_24dp))
                findViewById<FloatingActionButton>(R.id.clone_monster).setOnClickListener(this::onCloneClicked)
            }

            AdBanner().loadBanner(
                this,
                getString(R.string.admob_monster_activity_id),
                findViewById<FrameLayout>(R.id.adView)
            )
        }

        // Runs in both modes, because spellcasting can appear on library entries and on combat
        // instances alike.
        configureSpellcastingButton()

        // Refresh the menu once the app bar is mostly collapsed or expanded again
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener { _, verticalOffset ->
            if (abs(verticalOffset) > 200 && appBarExpanded) {
                appBarExpanded = false
                invalidateOptionsMenu()
            } else if (abs(verticalOffset) <= 200 && !appBarExpanded) {
                appBarExpanded = true
                invalidateOptionsMenu()
            }
        }

        // The container is looked up once and its child labels and image are handed to
        // SpeedDisplay, which shows the monster's speeds in them.
        val speedsContainer = findViewById<View>(R.id.stats).findViewById<LinearLayout>(R.id.speeds_container)
        speedsManager = SpeedDisplay(
            speedsContainer.context,
            monsterInstance.monsterInfo,
            speedsContainer.findViewById(R.id.lblSpeed),
            speedsContainer.findViewById(R.id.lblSpeedMetric),
            speedsContainer.findViewById(R.id.lblSpeedType),
            speedsContainer.findViewById(R.id.imgSpeed)
        )
        findViewById<View>(R.id.stats).findViewById<LinearLayout>(R.id.speeds_container).setOnClickListener(speedsManager)

        // The icon and white label colours are applied after SpeedDisplay is built, on the same
        // views it was given.
        speedsContainer.findViewById<ImageView>(R.id.imgSpeed).setImageDrawable(ContextCompat.getDrawable(speedsContainer.context, R.drawable.monster_footprint))

        val textColor = ContextCompat.getColor(speedsContainer.context, android.R.color.white)
        speedsContainer.findViewById<TextView>(R.id.lblSpeed).textColor = textColor
        speedsContainer.findViewById<TextView>(R.id.lblSpeedMetric).textColor = textColor
    }

    /**
     * Appends one formatted stat line to the abilities list. The layout params can be cast only
     * after addView, because the LinearLayout assigns its own LayoutParams when the child is
     * added. The 5 bottom margin is in pixels.
     */
    private fun addStatRow(section: StatBlockSection, info: String) {
        val textView = TextView(this)
        textView.textSize = 14f
        textView.text = buildStatLine(section, info)
        textView.textColor = ContextCompat.getColor(textView.context, R.color.textColor)

        findViewById<LinearLayout>(R.id.abilities).addView(textView)

        val lp = textView.layoutParams as LinearLayout.LayoutParams
        lp.bottomMargin = 5
    }

    /**
     * Adds a row for each optional stat that is non-null and non-empty, in a fixed order from
     * saving throws to languages. Each value is shown through its own toString, and a missing or
     * empty value produces no row at all.
     */
    private fun addOptionalStatRows(monsterInfo: Monster) {
        monsterInfo.savingThrows?.let { savingThrows ->
            if (savingThrows.isNotEmpty()) {
                addStatRow(StatBlockSection.SAVING_THROWS, savingThrows.toString())
            }
        }
        monsterInfo.skills?.let { skills ->
            if (skills.isNotEmpty()) {
                addStatRow(StatBlockSection.SKILLS, skills.toString())
            }
        }
        monsterInfo.vulnerabilities?.let { vulnerabilities ->
            if (vulnerabilities.isNotEmpty()) {
                addStatRow(StatBlockSection.VULNERABILITIES, vulnerabilities.toString())
            }
        }
        monsterInfo.resistances?.let { resistances ->
            if (resistances.isNotEmpty()) {
                addStatRow(StatBlockSection.RESISTANCES, resistances.toString())
            }
        }
        monsterInfo.damageImmunities?.let { damageImmunities ->
            if (damageImmunities.isNotEmpty()) {
                addStatRow(StatBlockSection.DAMAGE_IMMUNITIES, damageImmunities.toString())
            }
        }
        monsterInfo.conditionImmunities?.let { conditionImmunities ->
            if (conditionImmunities.isNotEmpty()) {
                addStatRow(StatBlockSection.CONDITIONAL_IMMUNITIES, conditionImmunities.toString())
            }
        }
        monsterInfo.senses?.let { senses ->
            if (senses.isNotEmpty()) {
                addStatRow(StatBlockSection.SENSES, senses.toString())
            }
        }
        monsterInfo.languages?.let { languages ->
            if (languages.isNotEmpty()) {
                addStatRow(StatBlockSection.LANGUAGES, languages.toString())
            }
        }
    }

    /**
     * Despite its parameter name, this receives the Bundle taken from the launch intent, not saved
     * state. It fills every static part of the stat block and then starts the tutorial that fits
     * the mode. A null bundle returns before anything is bound.
     */
    private fun bindMonster(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }

        monsterInstance = savedInstanceState.getSerializable(MONSTER_INSTANCE_KEY) as MonsterInstance
        val monsterInfo = monsterInstance.monsterInfo
        // Library entries show the monster's name; combat instances show their own instance name,
        // such as a numbered copy in an encounter.
        val title = when {
            monsterInstance.isInformative -> monsterInfo.name
            else -> monsterInstance.instanceName
        }
        findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).title = title
        findViewById<TextView>(R.id.monster_extra_stats).text = when {
            // The tag goes in parentheses only when it is non-empty, giving for example "Medium
            // humanoid (elf), chaotic good" rather than "Medium humanoid, chaotic good".
            !TextUtils.isEmpty(monsterInfo.tag) -> "${monsterInfo.size} ${monsterInfo.type} (${monsterInfo.tag}), ${monsterInfo.alignment}"
            else -> "${monsterInfo.size} ${monsterInfo.type}, ${monsterInfo.alignment}"
        }

        val monsterPhoto = monsterInfo.photo

        // A stored photo takes priority and is loaded with a null type; otherwise the bundled
        // image is looked up by the monster type and image name.
        if (monsterPhoto != null) {
            val image = findViewById<SimpleDraweeView>(R.id.monsterImage)
            ImageLoader.loadImage(null, monsterPhoto, this, image)
        } else {
            val imageName = monsterInfo.imageName
            // The whole image name must match the allowed character class; a name with any other
            // character leaves the image view empty.
            if ("""[A-z a-z0-9\-\._~:\/\?#\[\]@!\$&'\(\)\*\+,;=]*""".toRegex().matches(imageName)) {
                // Set image
                val image = findViewById<SimpleDraweeView>(R.id.monsterImage)

                ImageLoader.loadImage(monsterInfo.type, monsterInfo.imageName, this, image)
            }
        }

        findViewById<View>(R.id.stats).findViewById<TextView>(R.id.stats_ac).text = monsterInstance.ac.toString()

        // Library entries show the average of the HP expression with the expression itself below
        // it. Combat instances show current HP and start with the app bar collapsed without
        // animation, and the flag is set to match.
        if (monsterInstance.isInformative) {
            findViewById<View>(R.id.stats).findViewById<TextView>(R.id.stats_hp).text = monsterInfo.hp.average().toString()
            findViewById<View>(R.id.stats).findViewById<TextView>(R.id.stats_hp_expr).text = monsterInfo.hp.toString()
            findViewById<View>(R.id.stats).findViewById<TextView>(R.id.stats_hp_expr).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.stats).findViewById<TextView>(R.id.stats_hp).text = monsterInstance.hp.toString()

            findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, false)
            appBarExpanded = false
        }

        findViewById<View>(R.id.stats).findViewById<TextView>(R.id.lblSpeed).text = monsterInfo.speed.toString()
        findViewById<View>(R.id.stats).findViewById<TextView>(R.id.lblSpeedType).text = getString(R.string.speed)

        // Each label reads the score followed by its modifier in parentheses, both computed by
        // Monster.
        findViewById<View>(R.id.ability_scores).findViewById<TextView>(R.id.stats_str).text = "${monsterInfo.str} (${monsterInfo.strModifier()})"
        findViewById<View>(R.id.ability_scores).findViewById<TextView>(R.id.stats_dex).text = "${monsterInfo.dex} (${monsterInfo.dexModifier()})"
        findViewById<View>(R.id.ability_scores).findViewById<TextView>(R.id.stats_con).text = "${monsterInfo.con} (${monsterInfo.conModifier()})"
        findViewById<View>(R.id.ability_scores).findViewById<TextView>(R.id.stats_int).text = "${monsterInfo.int} (${monsterInfo.intModifier()})"
        findViewById<View>(R.id.ability_scores).findViewById<TextView>(R.id.stats_wis).text = "${monsterInfo.wis} (${monsterInfo.wisModifier()})"
        findViewById<View>(R.id.ability_scores).findViewById<TextView>(R.id.stats_cha).text = "${monsterInfo.cha} (${monsterInfo.chaModifier()})"

        addOptionalStatRows(monsterInfo)

        // The label is bold through HTML and followed by the challenge rating and its XP value in
        // parentheses.
        findViewById<TextView>(R.id.challenge_rating).text = MessageUtils.fromHtml("<b>${getString(R.string.challenge_label)}</b> ${monsterInfo.cr} (${monsterInfo.xp})")

        //Add special traits
        findViewById<LinearLayout>(R.id.special_traits_layout).visibility = if (monsterInfo.specialTraits == null) View.GONE else View.VISIBLE
        monsterInfo.specialTraits?.forEach {trait ->
            findViewById<LinearLayout>(R.id.special_traits_layout).addView(TraitRowView.inflate(this, trait, false))
        }

        //Add actions
        monsterInfo.actions?.forEach { action ->
            when {
                action.isLegendary && action.isReaction -> {
                    findViewById<LinearLayout>(R.id.legendary_reactions_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.legendary_reactions_layout).addView(ActionRowView.createActionView(this, action, false))
                }

                action.isLegendary -> {
                    findViewById<LinearLayout>(R.id.legendary_actions_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.legendary_actions_layout).addView(ActionRowView.createActionView(this, action, false))
                }

                action.isReaction -> {
                    findViewById<LinearLayout>(R.id.reactions_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.reactions_layout).addView(ActionRowView.createActionView(this, action, false))
                }

                else -> {
                    findViewById<LinearLayout>(R.id.actions_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.actions_layout).addView(ActionRowView.createActionView(this, action, false))
                }
            }
        }

        if (monsterInstance.isInformative) {
            showCloneTutorial()
        } else {
            showManageTutorial()
        }
    }

    /**
     * Rebuilt on each invalidateOptionsMenu from the app bar listener. Delete and share require an
     * unlocked library entry. Edit also requires a collapsed bar. Clone requires a library entry
     * that is either unlocked or viewed with the bar collapsed. For example, a locked entry with
     * the bar expanded shows no clone item, because the floating button already offers clone; a
     * combat instance shows none of the four items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.monster_menu, menu)

        // True when the app bar is collapsed, at which point the items above appear in the
        // toolbar.
        val shouldShowMenuOnStart = !appBarExpanded
        //Show the delete and edit options only for unlocked monsters
        menu.findItem(R.id.menu_delete).isVisible = !monsterInstance.monsterInfo.isLocked && monsterInstance.isInformative
        menu.findItem(R.id.menu_clone).isVisible = monsterInstance.isInformative && (shouldShowMenuOnStart || !monsterInstance.monsterInfo.isLocked)
        menu.findItem(R.id.menu_share).isVisible = !monsterInstance.monsterInfo.isLocked && monsterInstance.isInformative
        menu.findItem(R.id.menu_edit).isVisible = !monsterInstance.monsterInfo.isLocked && monsterInstance.isInformative && shouldShowMenuOnStart

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The back handler runs first so the instance is placed in the result before the
            // screen closes.
            android.R.id.home -> {
                onBackPressed()
                finish()
            }
            // Each branch repeats the visibility conditions from onCreateOptionsMenu before
            // acting.
            R.id.menu_edit -> {
                if (monsterInstance.isInformative) {
                    if (!monsterInstance.monsterInfo.isLocked) {
                        openEditor()
                    }

                    return super.onOptionsItemSelected(item)
                }
            }
            R.id.menu_share -> {
                if (monsterInstance.isInformative) {
                    if (!monsterInstance.monsterInfo.isLocked) {
                        shareMonster()

                        Analytics.logEvent(applicationContext, "SHARE_MONSTER")
                    }

                    return super.onOptionsItemSelected(item)
                }
            }
            R.id.menu_clone -> {
                if (monsterInstance.isInformative) {
                    cloneMonster()

                    return super.onOptionsItemSelected(item)
                }
            }
            // Deletion is refused while any character sheet's companion points at this monster id.
            // All sheets are loaded from Realm and filtered in memory. With no dependents, a
            // confirmation dialog deletes the record, returns its id with RESULT_OK so the caller
            // can drop it, and closes.
            R.id.menu_delete -> {

                if (monsterInstance.isInformative) {
                    val monsterToCharactersMap =
                        MainApplication.component.realm().where(CharacterSheet::class.java)
                            .findAll().filter {
                                it.companion?.monsterId == monsterInstance.monsterInfo.id
                            }

                    if (monsterToCharactersMap.isNotEmpty()) {
                        // The empty separator plus the "\n - " prefix turns the names into a
                        // bulleted list; two sheets named A and B give "\n - A\n - B".
                        alert(
                            "The following characters are still using this monster: ${monsterToCharactersMap.joinToString(separator = "", transform = {
                                "\n - ${it.name}"
                            })}"
                        ) {
                            okButton {
                                it.dismiss()
                            }
                        }.show()
                    } else {
                        alert(getString(R.string.delete_monster_warning_message), getString(R.string.are_you_sure_title)) {
                            yesButton {
                                MonsterDao(DatabaseHolder.getDatabase(applicationContext)).delete(monsterInstance.monsterInfo.id)

                                val resultIntent = Intent()
                                resultIntent.putExtra(BLACKLISTED_MONSTER_ID_KEY, monsterInstance.monsterInfo.id)
                                setResult(Activity.RESULT_OK, resultIntent)
                                finish()
                            }
                            noButton {
                                it.dismiss()
                            }
                        }.show()
                    }
                }
            }
        }

        // Reached by unmatched items, by non-informative instances in the guarded branches, and
        // after the delete branch.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shares only when the first grant result is a grant; the request code is not checked, so any
     * permission result that arrives granted triggers a share.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        //If the request was accepted
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MonsterSharer.share(this, monsterInstance.monsterInfo)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shares at once only when the preferences helper returns true; otherwise the share happens
     * later in onRequestPermissionsResult.
     */
    private fun shareMonster() {
        if (AppPreferences.requestStoragePermissionFromActivity(this)) {
            MonsterSharer.share(this, monsterInstance.monsterInfo)
        }
    }

    /**
     * The DAO returns null when duplication fails, in which case the only effect is a Crashlytics
     * log line. On success an analytics event is logged and a new screen opens on the copy as a
     * library entry, with the cloned flag that makes it offer UNDO. This screen stays open
     * underneath.
     */
    private fun cloneMonster() {
        val monsterDao = MonsterDao(DatabaseHolder.getDatabase(applicationContext))
        val newMonster = monsterDao.duplicate(monsterInstance.monsterInfo)

        if (newMonster != null) {
            val analyticsBundle = Bundle()
            analyticsBundle.putString("MONSTER_NAME", monsterInstance.monsterInfo.name)
            analyticsBundle.putString("IS_CLONED_MONSTER_CUSTOM", if (!monsterInstance.monsterInfo.isLocked) "YES" else "NO")
            Analytics.logEventWithBundle(applicationContext, "CLONE_MONSTER", analyticsBundle)

            startCloned(this, MonsterInstance(newMonster, -1, true), true)
        } else {
            FirebaseCrashlytics.getInstance().log("Monster wasn't cloned. Monster: ${monsterInstance.monsterInfo.name}, isCustom: ${!monsterInstance.monsterInfo.isLocked}")
        }
    }

    /**
     * These take a View so they fit setOnClickListener as method references; the view itself is
     * unused.
     */
    private fun onCloneClicked(view: View) {
        cloneMonster()
    }

    private fun onEditClicked(v: View) {
        openEditor()
    }

    /**
     * onCreate binds from the launch intent, which holds the values at launch. Reading the saved
     * instance here replaces them with the values edited during this session, and the AC and
     * combat HP labels are refreshed to match.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        monsterInstance = savedInstanceState.getSerializable(MONSTER_INSTANCE_KEY) as MonsterInstance
        findViewById<View>(R.id.stats).findViewById<TextView>(R.id.stats_ac).text = monsterInstance.ac.toString()
        if (!monsterInstance.isInformative) {
            findViewById<View>(R.id.stats).findViewById<TextView>(R.id.stats_hp).text = monsterInstance.hp.toString()
        }
    }

    /**
     * Saves the same object that onRestoreInstanceState reads back under MONSTER_INSTANCE_KEY.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(MONSTER_INSTANCE_KEY, monsterInstance)
        super.onSaveInstanceState(outState)
    }

    /**
     * Every launcher nests the serialized instance in a Bundle under BUNDLE_KEY, which is the only
     * form onCreate accepts.
     */
    companion object MonsterInstanceNavigator {
        const val IS_CLONED_KEY = "is_cloned_key"

        const val MONSTER_INSTANCE_KEY = "monster_instance"
        private const val BUNDLE_KEY = "monster_bundle"

        /**
         * Result extra that carries the id of a monster deleted from the menu.
         */
        private const val BLACKLISTED_MONSTER_ID_KEY = "black_listed_monster_key"

        fun start(activity: Activity, monsterInstance: MonsterInstance) {
            val intent = Intent(activity, MonsterInstanceActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(MONSTER_INSTANCE_KEY, monsterInstance)
            intent.putExtra(BUNDLE_KEY, bundle)
            activity.startActivity(intent)
        }

        /**
         * The caller receives the instance from onBackPressed, or the deleted monster's id after a
         * deletion.
         */
        fun startForResult(activity: Activity, monsterInstance: MonsterInstance, requestCode: Int) {
            val intent = Intent(activity, MonsterInstanceActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(MONSTER_INSTANCE_KEY, monsterInstance)
            intent.putExtra(BUNDLE_KEY, bundle)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Loads the monster from the database and wraps it as a library entry; the !! throws if no
         * monster has that id.
         */
        fun startForResultById(activity: Activity, monsterId: Long, requestCode: Int) {
            val intent = Intent(activity, MonsterInstanceActivity::class.java)
            val bundle = Bundle()
            val monster = MonsterDao(DatabaseHolder.getDatabase(activity.applicationContext)).getById(monsterId)!!

            bundle.putSerializable(
                MONSTER_INSTANCE_KEY,
                MonsterInstance(monster, -1, true)
            )
            intent.putExtra(BUNDLE_KEY, bundle)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * @param markAsCloned value stored under the [IS_CLONED_KEY] extra
         */
        fun startCloned(activity: Activity, monsterInstance: MonsterInstance, markAsCloned: Boolean) {
            // When markAsCloned is true, onCreate shows the clone snackbar with UNDO.
            val intent = Intent(activity, MonsterInstanceActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(MONSTER_INSTANCE_KEY, monsterInstance)
            intent.putExtra(BUNDLE_KEY, bundle)
            intent.putExtra(IS_CLONED_KEY, markAsCloned)
            activity.startActivity(intent)
        }

        /**
         * Same lookup as startForResultById, but no result comes back to the caller.
         */
        fun startById(activity: Activity, monsterId: Long) {
            val intent = Intent(activity, MonsterInstanceActivity::class.java)
            val bundle = Bundle()
            val monster = MonsterDao(DatabaseHolder.getDatabase(activity.applicationContext)).getById(monsterId)!!

            bundle.putSerializable(
                MONSTER_INSTANCE_KEY,
                MonsterInstance(monster, -1, true)
            )
            intent.putExtra(BUNDLE_KEY, bundle)
            activity.startActivity(intent)
        }

        /**
         * Spawns a new [MonsterInstanceActivity] for result using information of a companion.
         */
        fun startFromCompanion(fragment: Fragment, companionStatus: StatusModel, requestCode: Int) {
            // Builds a combat-mode instance from the companion's current HP, armor and name, with
            // an empty token list, so HP and AC are editable. The result returns to the fragment.
            // Each !! throws if the fragment is detached, the companion id or name is null, or the
            // id has no monster.
            val intent = Intent(fragment.activity!!, MonsterInstanceActivity::class.java)
            val bundle = Bundle()
            val monster = MonsterDao(DatabaseHolder.getDatabase(fragment.activity!!.applicationContext)).getById(companionStatus.companionId!!)!!

            bundle.putSerializable(
                MONSTER_INSTANCE_KEY,
                MonsterInstance(
                    monster,
                    -1,
                    false,
                    companionStatus.hp.toLong(),
                    companionStatus.armor.toLong(),
                    ArrayList<TokenLayout.TokenType>(),
                    companionStatus.name!!
                )
            )
            intent.putExtra(BUNDLE_KEY, bundle)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * toHexString of an opaque ARGB colour gives eight hex digits, and substring(2) drops the
     * alpha pair; for example 0xFF1565C0 becomes "ff1565c0" and then "1565c0" for the font tag.
     */
    private fun buildStatLine(key: StatBlockSection, values: String): Spanned {
        val blueColorName = Integer.toHexString(ContextCompat.getColor(this, R.color.primary_text))
        return MessageUtils.fromHtml("<font color=\"#${blueColorName.substring(2)}\"><b>$key:</b></font> $values")
    }

    /**
     * finish() runs right after the editor starts, so back from the editor does not return to this
     * screen.
     */
    private fun openEditor() {
        MonsterActivity.start(this, monsterInstance!!.monsterInfo)
        finish()
    }

    /**
     * Collects the descriptions of actions and then special traits whose names contain
     * "spellcasting", matched case-insensitively in the default locale. The result is empty when
     * the monster has no matches or no lists.
     */
    private fun getSpellcastingDescriptions(): ArrayList<String> {
        val actions = monsterInstance!!.monsterInfo?.actions?.filter { action: Action ->
            action.name.lowercase(Locale.getDefault()).contains("spellcasting")
        }?.map { action: Action -> action.description }
        val traits = monsterInstance!!.monsterInfo?.specialTraits?.filter { trait: Trait ->
            trait.name.lowercase(Locale.getDefault()).contains("spellcasting")
        }?.map { trait: Trait -> trait.description }
        val spellProgression = ArrayList<String>()
        if (actions != null) {
            spellProgression.addAll(actions)
        }
        if (traits != null) {
            spellProgression.addAll(traits)
        }

        return spellProgression
    }

    /**
     * Two steps: the floating button, then the speed display. Each item that appears auto-hides
     * after 4000 ms unless the user dismisses it first, in which case the pending hide is
     * cancelled.
     */
    private fun showCloneTutorial() {
        val config = ShowcaseConfig()
        // Evaluates to 250 milliseconds as a Long.
        config.setDelay(200 + 50 * 1L)

        val sequence = MaterialShowcaseSequence(this, monsterTutorialKey)
        sequence.setConfig(config)
        sequence.addSequenceItem(
            findViewById<FloatingActionButton>(R.id.clone_monster),
            getString(R.string.tutorial_monster_monster_clone),
            getString(R.string.tutorial_button_dismiss_2)
        )
        sequence.addSequenceItem(
            findViewById<View>(R.id.stats).findViewById<LinearLayout>(R.id.speeds_container),
            getString(R.string.tutorial_monster_monster_speed),
            getString(R.string.tutorial_button_dismiss_1)
        )
        sequence.setOnItemShownListener { itemView, _ ->
            val dismissRunnable = Runnable { itemView.hide() }
            pendingDismiss = dismissRunnable
            handler.postDelayed(dismissRunnable, 4000)
        }

        sequence.setOnItemDismissedListener { _, _ ->
            pendingDismiss?.let { handler.removeCallbacks(it)}
        }
        sequence.start()
    }

    /**
     * Uses the same name test as getSpellcastingDescriptions, so whenever the button is shown, the
     * dialog it opens has at least one description.
     */
    private fun configureSpellcastingButton() {
        val isAction = monsterInstance.monsterInfo.actions?.any {
            it.name.lowercase(Locale.getDefault()).contains("spellcasting")
        } ?: false
        val isTrait = monsterInstance.monsterInfo.specialTraits?.any {
            it.name.lowercase(Locale.getDefault()).contains("spellcasting")
        } ?: false

        if (isAction || isTrait) {
            findViewById<FloatingActionButton>(R.id.view_spellcasting).visibility = View.VISIBLE
            spellcastingDialog = SpellcastingDialog.newInstance(
                monsterInstance.monsterInfo.name, getSpellcastingDescriptions()
            )
            findViewById<FloatingActionButton>(R.id.view_spellcasting).setOnClickListener(this::onSpellcastingClicked)
        }
    }

    private fun onSpellcastingClicked(v: View) {
        showSpellcastingDialog()
    }

    /**
     * The instance name doubles as the fragment tag; when a dialog with that tag is already
     * attached, a repeated tap does not add a second one.
     */
    private fun showSpellcastingDialog() {
        if (supportFragmentManager.findFragmentByTag(monsterInstance.instanceName) == null) {
            spellcastingDialog?.show(
                supportFragmentManager,
                monsterInstance.instanceName
            )
        }
    }

    /**
     * Three steps for combat instances: HP, AC and the speed display. It uses the same 250 ms
     * delay and 4000 ms auto-hide as the clone tutorial.
     */
    private fun showManageTutorial() {
        val config = ShowcaseConfig()
        config.setDelay(200 + 50 * 1L)

        val sequence = MaterialShowcaseSequence(this, instanceTutorialKey)
        sequence.setConfig(config)
        sequence.addSequenceItem(
            findViewById<View>(R.id.stats).findViewById<FrameLayout>(R.id.hp_container),
            getString(R.string.tutorial_monster_instance_manage_hp),
            getString(R.string.tutorial_button_dismiss_2)
        )
        sequence.addSequenceItem(
            findViewById<View>(R.id.stats).findViewById<FrameLayout>(R.id.ac_container),
            getString(R.string.tutorial_monster_instance_manage_ac),
            getString(R.string.tutorial_button_dismiss_3)
        )
        sequence.addSequenceItem(
            findViewById<View>(R.id.stats).findViewById<LinearLayout>(R.id.speeds_container),
            getString(R.string.tutorial_monster_instance_cycle_speeds),
            getString(R.string.tutorial_button_dismiss_1)
        )
        sequence.setOnItemShownListener { itemView, _ ->
            val dismissRunnable = Runnable { itemView.hide() }
            pendingDismiss = dismissRunnable
            handler.postDelayed(dismissRunnable, 4000)
        }

        sequence.setOnItemDismissedListener { _, _ ->
            pendingDismiss?.let { handler.removeCallbacks(it)}
        }

        sequence.start()
    }

    /**
     * Library views are logged with whether the monster is custom; combat views log a separate
     * event with no parameters.
     */
    private fun logScreenView() {
        if (monsterInstance.isInformative) {
            val bundle = Bundle()
            bundle.putString("IS_CUSTOM", if (!monsterInstance.monsterInfo.isLocked) "YES" else "NO")
            Analytics.logEventWithBundle(applicationContext, "MONSTER_ACTIVITY", bundle)
        } else {
            Analytics.logEvent(applicationContext, "MONSTER_IN_COMBAT_ACTIVITY")
        }

    }

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive the instance with its current HP and AC.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(
            MONSTER_INSTANCE_KEY,
            monsterInstance as Serializable
        )
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()

        // Removes any pending auto-hide so it does not run against a tutorial view after the
        // screen leaves the foreground.
        pendingDismiss?.let { handler.removeCallbacks(it)}
    }
}
