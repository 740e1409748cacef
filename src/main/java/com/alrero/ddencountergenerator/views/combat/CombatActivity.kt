/*
 * Runs one combat encounter on screen. It is launched either with a stored preset id or with a
 * whole Preset object, and it checks the preset's monsters before going on. The encounter comes
 * from combat data saved in AppPreferences when there is any, and otherwise from the party and
 * preset through CombatView. Everything else reads and writes combatManager.encounter: it switches
 * between the circle and linear fragments, patches edited or added monsters back in from activity
 * results, and writes the encounter to preferences on back and to the instance bundle on save. A
 * GL dice surface and its renderer are rebuilt on every resume and paused on every pause.
 */
package com.alrero.ddencountergenerator.views.combat

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.combat.CombatView
import app.combat.fragments.CombatCircleFragment
import app.combat.fragments.CombatLinearFragment
import app.combat.fragments.CombatantAdapter
import app.combat.model.CombatData
import app.data.db.DatabaseHolder
import app.dice.DiceRenderer
import app.dice.DieTheme
import app.dice.GlSurfaceConfigurer
import app.util.Analytics
import app.util.AppPreferences
import com.alrero.ddencountergenerator.BR
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.Combatant
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import app.monster.summary.MonsterSummary
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.shop.ShopActivity
import com.alrero.ddencountergenerator.views.BaseActivity
import com.alrero.ddencountergenerator.views.combat.views.SwordPointer
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.alrero.ddencountergenerator.views.presets.PresetActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yarolegovich.discretescrollview.DiscreteScrollView
import actiondb.MonsterDao
import actiondb.PartyDao
import diceroll.DiceRollController
import app.ui.ToastHelper
import java.lang.ref.WeakReference
import java.util.Locale
import ui.contract.BaseModel
import ui.contract.DamageRollInfo
import ui.contract.ViewClickHandler
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import org.jetbrains.anko.alert

class CombatActivity : BaseActivity(), ViewClickHandler {
    companion object {
        /**
         * onCreate reads the "presetId" and "presetName" extras. An id of -1 is the same as no id,
         * so the launch would then depend on a Preset extra or on saved combat data.
         */
        fun startWithPresetId(activity: Activity, presetId: Long, presetName: String) {
            val intent = Intent(activity, CombatActivity::class.java)
            intent.putExtra("presetId", presetId)
            intent.putExtra("presetName", presetName)
            activity.startActivity(intent)
        }

        /**
         * The Preset goes in as a serializable extra. The "presetId" extra is absent, so onCreate
         * reads it as -1 and takes the custom-battle branch.
         */
        fun startWithPreset(activity: Activity, preset: Preset) {
            val intent = Intent(activity, CombatActivity::class.java)
            intent.putExtra("preset", preset)
            activity.startActivity(intent)
        }

        /**
         * Starting overwrites the combat already stored, so the user must confirm first, and the old
         * data is cleared before [start] runs.
         */
        fun confirmOverwritingCombat(activity: Activity, start: () -> Unit) {
            val sp = AppPreferences(activity)
            if (sp.getCombatData() != null) {
                activity.alert {
                    title = activity.getString(R.string.overwriting_combat_title)
                    message = activity.getString(R.string.overwriting_combat_message)
                    positiveButton(android.R.string.yes) {
                        sp.clearCombatData()
                        start()
                    }
                    // Declining leaves the stored combat untouched, and start is never called.
                    negativeButton(android.R.string.no) {

                    }
                }.show()
            } else {
                start()
            }
        }
    }

    lateinit var combatManager: CombatView
    lateinit var circleCombatFragment: CombatCircleFragment
    lateinit var linearCombatFragment: CombatLinearFragment
    /**
     * Makes onResume restore saved combat data only once per activity instance. Every later resume
     * takes the linear-mode refresh branch instead.
     */
    private var initialResumeDone = false
    /**
     * Holds only the most recently scheduled tutorial auto-hide, so that a dismissal or onPause
     * can remove it from the handler.
     */
    private var pendingDismissTask: Runnable? = null
    /**
     * A Handler built without a Looper uses the looper of the constructing thread, so the delayed
     * tutorial hides run on the main thread.
     */
    private val handler = Handler()

    /**
     * Created on the first showModelSheet call and then reused, so each new sheet replaces the
     * content of the previous one.
     */
    val bottomSheet: BottomSheetDialog by lazy { BottomSheetDialog(this) }

    /**
     * Null until the first onResume, then replaced with a new renderer each time initDiceView
     * runs.
     */
    private var diceAnimator: DiceRenderer? = null
    private var diceSurface: GLSurfaceView? = null
    lateinit var diceRoller: DiceRollController

    var preset: Preset? = null
        private set
    private val tutorialKey = "combat_tutorial"
    /**
     * -1 marks "no stored preset". Together with preset it decides the analytics combat type and
     * which checks onCreate runs.
     */
    var presetId = -1L
        private set
    /**
     * Only read when logging the finished combat, where it is reported as YES or NO.
     */
    var overrideThresholds = false

    /**
     * Each shown tutorial item is hidden automatically after 4000 ms. The runnable overwrites
     * pendingDismissTask, so only the newest item's hide can be cancelled later.
     */
    private fun scheduleTutorialDismiss(
        activity: CombatActivity,
        showcase: MaterialShowcaseView,
        index: Int
    ) {
        val r = Runnable { activity.dismissTutorial(showcase) }
        activity.pendingDismissTask = r
        activity.handler.postDelayed(r, 4000L)
    }

    private fun dismissTutorial(showcase: MaterialShowcaseView) {
        showcase.hide()
    }

    /**
     * Removes the stored auto-hide so that an item the user dismissed is not hidden a second time
     * when its delay runs out.
     */
    private fun cancelTutorialDismiss(
        activity: CombatActivity,
        showcase: MaterialShowcaseView,
        index: Int
    ) {
        activity.pendingDismissTask?.let { activity.handler.removeCallbacks(it) }
    }

    /**
     * Pausing the GL surface stops rendering while the activity is hidden. Removing the pending
     * hide keeps it from firing against a paused screen.
     */
    override fun onPause() {
        super.onPause()
        diceSurface?.onPause()
        pendingDismissTask?.let { handler.removeCallbacks(it) }
    }

    /**
     * A preset id with no Preset object gives PRESET_COMBAT, and a Preset object with no id gives
     * CUSTOM_COMBAT. Both or neither fall to the unknown label. For example, startWithPreset
     * leaves presetId at -1 with a non-null preset, which gives CUSTOM_COMBAT.
     */
    private fun logCombatStart() {
        val bundle = Bundle()
        bundle.putString(
            "COMBAT_TYPE",
            when {
                presetId != -1L && preset == null -> "PRESET_COMBAT"
                presetId == -1L && preset != null -> "CUSTOM_COMBAT"
                else -> "UNKOWN_PRESET_COMBAT"
            }
        )
        Analytics.logEventWithBundle(applicationContext, "COMBAT_ACTIVITY", bundle)
    }

    /**
     * Runs on every resume. The container is emptied first so only one GLSurfaceView exists, and
     * the old renderer is paused before it is replaced.
     */
    private fun initDiceView() {
        findViewById<FrameLayout>(R.id.dice_container)
            .removeAllViews()
        diceAnimator?.pause()

        val surface = GLSurfaceView(this)
        diceSurface = surface
        findViewById<FrameLayout>(R.id.dice_container)
            .addView(surface)

        // animateDice is read from preferences here, so a change to the 3D dice setting takes
        // effect on the next resume.
        diceRoller = DiceRollController(
            activityRef = WeakReference(this),
            diceView = surface,
            diceResultBanner = findViewById<LinearLayout>(R.id.rolls_list),
            animateDice = AppPreferences(this).use3dDice,
        )
        // The renderer needs a reference to the controller, so the controller is built first. It
        // then gets the renderer assigned back, which links the two both ways through weak
        // references held by the renderer.
        val animator = DiceRenderer(
            WeakReference(this),
            WeakReference(diceRoller),
        )
        diceAnimator = animator
        diceRoller.renderer = animator

        // The surface is configured with the renderer before the scene is created. It starts
        // invisible, so nothing shows until something makes it visible.
        GlSurfaceConfigurer.configure(surface, animator)
        animator.createScene()
        surface.visibility = View.INVISIBLE
    }

    /**
     * The layout must declare the binding variables model, clickHandler and bottomSheet. Clicks
     * inside the sheet come back to onClick, which is how a DamageRollInfo model starts a dice
     * roll.
     */
    fun showModelSheet(model: BaseModel, layoutId: Int) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            layoutId,
            null,
            false
        )
        binding.setVariable(BR.model, model)
        binding.setVariable(BR.clickHandler, this)
        binding.setVariable(BR.bottomSheet, bottomSheet)
        bottomSheet.setContentView(binding.root)
        bottomSheet.show()
    }

    /**
     * Returns without showing anything when orderedCombatants has no MonsterInstance. The sequence
     * is keyed by tutorialKey, which the showcase library uses to track it.
     */
    fun showTutorial() {
        val firstMonsterPosition = combatManager.encounter.orderedCombatants.indexOfFirst {
            it is MonsterInstance
        }

        if (firstMonsterPosition == -1) {
            return
        }

        val config = ShowcaseConfig().apply { delay = 250L }

        val sequence = MaterialShowcaseSequence(this, tutorialKey)
        sequence.setConfig(config)

        // Circle mode takes the view from monsterViews at the same index. Linear mode gets a view
        // only if that row is laid out; otherwise the first item is skipped and the sequence
        // starts with the next-turn button.
        val firstMonsterView: View?

        if (combatManager.encounter.combatMode === CombatData.CombatMode.CIRCLE) {
            firstMonsterView = combatManager.monsterViews[firstMonsterPosition]
        } else {
            val viewHolder =
                findViewById<DiscreteScrollView>(R.id.combat_pager)
                    .findViewHolderForAdapterPosition(firstMonsterPosition)
            firstMonsterView = viewHolder?.itemView
        }

        if (firstMonsterView != null) {
            sequence.addSequenceItem(
                firstMonsterView,
                getString(R.string.combat_tutorial_1),
                getString(R.string.tutorial_button_dismiss_2)
            )
        }

        // Each mode has its own next-turn button, so the second tutorial step points at the one
        // that belongs to the current layout.
        val moveItem =
            if (combatManager.encounter.combatMode === CombatData.CombatMode.CIRCLE)
                findViewById<Button>(R.id.circle_next_turn_button)
            else
                findViewById<Button>(R.id.next_turn_button)

        sequence.addSequenceItem(
            moveItem,
            getString(R.string.combat_tutorial_2),
            getString(R.string.tutorial_button_dismiss_3)
        )

        // Showing an item schedules its 4 s auto-hide, and dismissing it cancels that hide.
        sequence.setOnItemShownListener { showcase, index ->
            scheduleTutorialDismiss(
                this,
                showcase,
                index
            )
        }
        sequence.setOnItemDismissedListener { showcase, index ->
            cancelTutorialDismiss(
                this,
                showcase,
                index
            )
        }
        sequence.start()
    }

    /**
     * encounter.challengeLevel must be set before this is called, because the !! throws otherwise.
     */
    fun logCombatFinished(cancelled: Boolean) {
        val encounter = combatManager.encounter
        val bundle = Bundle().apply {
            putLong("MONSTER_AMOUNT", encounter.encounterMonsters.size.toLong())
            putLong("PLAYER_AMOUNT", encounter.playingPartyMembers.size.toLong())
            // The fold starts from "" and puts a separator before every level. For levels 3 and 5
            // the result is ", 3, 5".
            putString("PLAYER_LEVELS", encounter.playingPartyMembers.fold("") { s, pm -> "$s, ${pm.level}" })
            // The Int monster count plus the Long player count gives a Long. For example, 4
            // monsters and 3 players give 7.
            putLong(
                "TOTAL_COMBATANTS",
                encounter.encounterMonsters.size + encounter.playingPartyMembers.size.toLong()
            )
            putString(
                "CHALLENGE_LEVEL",
                encounter.challengeLevel!!.name.uppercase(Locale.getDefault())
            )
            putString(
                "OVERRIDE_THRESHOLDS",
                if (overrideThresholds) "YES" else "NO"
            )
            putLong("APPLIED_TOKEN_AMOUNT", encounter.appliedTokens.size.toLong())
            putString("CANCELLED", if (cancelled) "YES" else "NO")
        }
        Analytics.logEventWithBundle(applicationContext, "COMBAT_FINISHED", bundle)
    }

    /**
     * The boolean returned by updateCircleMode picks the fragment. commitNow applies the
     * replacement synchronously, so the fragment is attached when this returns.
     */
    fun showCombatFragment() {
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            if (combatManager.updateCircleMode()
            ) circleCombatFragment else linearCombatFragment
        ).commitNow()
    }

    /**
     * Only DamageRollInfo models start a roll; any other model clicked in a sheet is ignored.
     */
    override fun onClick(v: View, viewModel: BaseModel) {
        if (viewModel is DamageRollInfo) {
            diceRoller.roll2(viewModel)
        }
    }

    /**
     * The shop starts on the current default dice. Its result arrives in onActivityResult under
     * DICE_SELECTION_REQUEST_CODE and becomes the theme that onResume applies.
     */
    fun openShop() {
        val selected = AppPreferences(this).getDefaultDice()
        ShopActivity.show(this, selected)
    }

    /**
     * Handles three results: code 3 returns an edited monster, code 12000 returns a monster
     * summary to add, and the shop code returns the equipped dice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var indexOfCombatant = -1

        // The edited monster is matched by instanceName, and the first match wins. Only its entry
        // in orderedCombatants is replaced.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val instance = data?.getSerializableExtra(
                "monster_instance"
            ) as MonsterInstance
            val encounter = combatManager.encounter
            for ((i, combatant) in encounter.orderedCombatants.withIndex()) {
                if (combatant is MonsterInstance && combatant.instanceName == instance.instanceName) {
                    indexOfCombatant = i
                    break
                }
            }
            if (indexOfCombatant == -1) {
                // The returned monster is not part of this combat
                return
            }
            encounter.orderedCombatants[indexOfCombatant] = instance

            val isCircleMode = encounter.combatMode === CombatData.CombatMode.CIRCLE
            when (encounter.combatMode) {
                CombatData.CombatMode.CIRCLE -> {
                    // A monster at 0 or fewer hit points only gets its dead view, and its label
                    // and listeners are not rebuilt.
                    if (instance.hp <= 0) {
                        combatManager.updateDeadView(indexOfCombatant, isCircleMode)
                        return
                    }
                    val monsterView = combatManager.monsterViews[indexOfCombatant] as LinearLayout

                    val monsterName = monsterView.findViewById<TextView>(R.id.monster_name_textview)

                    // The initiative defaults to 0 when no initiatives entry has the same
                    // instanceName. That value feeds both the label and the click listener.
                    var initValue = 0

                    val init =
                        encounter.initiatives.find { init -> ((init.first as? MonsterInstance)?.instanceName == instance.instanceName) }
                    if (init != null) {
                        initValue = init.second
                    }

                    monsterName.text = combatManager.getMonsterLabel(instance, initValue)
                    // Both listeners are replaced so that they capture the edited instance instead
                    // of the one that was there before.
                    monsterView.setOnLongClickListener(combatManager.MonsterLongClickListener(instance))
                    monsterView.setOnClickListener(
                        combatManager.MonsterTokenClickListener(
                            instance,
                            initValue
                        )
                    )
                }
                CombatData.CombatMode.LINEAR -> {
                    val discreteScrollView = findViewById<DiscreteScrollView>(R.id.combat_pager)
                    // Linear mode takes the laid-out row at the edited monster's adapter
                    // position. A row that is not laid out is not
                    // rebound here; the adapter binds it when it scrolls in.
                    val combatantView = discreteScrollView.findViewHolderForAdapterPosition(indexOfCombatant)?.itemView

                    if (combatantView != null) {
                        var initValue = 0

                        val init =
                            encounter.initiatives.find { init -> ((init.first as? MonsterInstance)?.instanceName == instance.instanceName) }
                        if (init != null) {
                            initValue = init.second
                        }
                        CombatantAdapter.CombatantViewHolder.bindMonster(
                            combatantView,
                            instance,
                            initiative = initValue
                        )
                    }

                    // The info panel is refreshed only when the edited monster is the item
                    // currently centered in the pager.
                    if (discreteScrollView.currentItem == indexOfCombatant) {
                        combatManager.showMonsterInfo(instance)
                    }
                }
                else -> { }
            }

        } else if (requestCode == 12000 && resultCode == Activity.RESULT_OK && data != null) {
            // The summary id is looked up in the database. If no monster is found, instance stays
            // null and nothing is added.
            val summary =
                data.getSerializableExtra(PresetActivity.monsterKey()) as MonsterSummary
            var instance: MonsterInstance? = null

            val monsterDao =
                MonsterDao(DatabaseHolder.getDatabase(applicationContext))
            val monster: Monster? = monsterDao.getById(summary.id)
            if (monster != null) {
                // The new instance is numbered after the monsters with the same name already in
                // the encounter. With two Goblins present, repetitions is 2 and the new one gets
                // 3.
                val repetitions =
                    combatManager.encounter.encounterMonsters.count { it.monsterInfo.name == monster.name }
                instance = MonsterInstance(monster, repetitions + 1, false)
            }

            val appPreferences = AppPreferences(this)
            // With the average-HP preference on, both hp and maxHp are set to the monster's
            // average, so the new monster starts at full health. Without it, both keep whatever
            // the MonsterInstance constructor set.
            if (appPreferences.useMonsterHpAverage && instance != null) {
                instance.hp = instance.monsterInfo.hp.average()
                instance.maxHp = instance.hp
            }

            if (instance != null) {
                // The adapter is refreshed after the combatant is added so the list shows the new
                // entry.
                combatManager.encounter.addCombatant(instance)
                combatManager.refreshAdapter()
            }
        } else if (requestCode == ShopActivity.DICE_SELECTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing id leaves the stored default dice unchanged.
            val equippedDiceId = data?.getStringExtra(ShopActivity.EQUIPPED_DICE_ID)
            if (equippedDiceId != null) {
                AppPreferences(this).setDefaultDice(equippedDiceId)
            }
        }
    }

    /**
     * With no monsters alive, the activity exits without saving. Otherwise the encounter is saved
     * to preferences, which is the data that confirmOverwritingCombat warns about and that
     * onCreate and onResume reload.
     */
    override fun onBackPressed() {
        if (combatManager.encounter.aliveMonsters <= 0) {
            // We're done here, just finish properly
            super.onBackPressed()
            return
        }

        // In circle mode the live turn position is held by the sword view, so it is copied into
        // the encounter before saving. Linear mode keeps encounter.currentIndex as it is.
        if (combatManager.encounter.combatMode === CombatData.CombatMode.CIRCLE) {
            combatManager.encounter.currentIndex =
                findViewById<SwordPointer>(R.id.sword).currentIndex
        }

        combatManager.encounter.appliedTokens = combatManager.appliedTokensByName
        AppPreferences(this).setCombatData(combatManager.encounter)

        super.onBackPressed()
    }

    /**
     * The fragments and the preset extras must exist before CombatView is built, because it
     * receives presetId and preset. finish() only schedules the close, so the steps below still
     * run after a failed check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientación
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_combat)

        circleCombatFragment = CombatCircleFragment()
        linearCombatFragment = CombatLinearFragment()

        presetId = intent.getLongExtra("presetId", -1L)
        preset = intent.getSerializableExtra("preset") as Preset?

        combatManager = CombatView(this, presetId, preset)
        if (presetId != -1L) {
            val presetName = intent.getStringExtra("presetName")
            title = getString(
                R.string.battle_in_place,
                presetName
            )

            val monsterDao =
                MonsterDao(DatabaseHolder.getDatabase(applicationContext))
            // A stored preset with no monsters, or with any monster whose xp truncates to 0
            // through toInt, shows a toast and closes the activity.
            val monsters = monsterDao.getByPreset(presetId)
            if (monsters.isEmpty()) {
                val message = getString(R.string.add_monsters_error)
                ToastHelper.showToast(this, message)
                finish()
            } else {
                if (monsters.any { it.xp.toInt() == 0 }) {
                    ToastHelper.showToast(
                        this,
                        getString(R.string.add_monsters_with_more_cero_xp)
                    )
                    finish()
                }
            }
        } else if (preset != null) {
            title = getString(R.string.custom_battle_title)
            val presetMonsters = preset!!.monsters
            // Custom presets get the same zero-xp check. A null monster list passes.
            if (presetMonsters != null && presetMonsters.any { it.xp.toInt() == 0 }) {
                ToastHelper.showToast(
                    this,
                    getString(R.string.add_monsters_with_more_cero_xp)
                )
                finish()
            }
        }

        logCombatStart()

        // Combat data stored in preferences takes precedence over the encounter CombatView built
        // from the preset.
        val encounter =
            AppPreferences(this).getCombatData()

        // Cargamos los datos guardados.
        if (savedInstanceState == null || savedInstanceState.getString(
                "challenge_level",
                ""
            ).isEmpty()
        ) {
            // Revisamos si hay datos guardados
            if (encounter != null) {
                // This block runs on a fresh start or when the bundle saved no challenge level.
                combatManager.encounter = encounter
            } else if (presetId == -1L && preset == null) {
                // With no stored combat and neither a preset id nor a Preset, there is nothing to
                // fight with, so the activity logs to Crashlytics and closes.
                ToastHelper.showToast(
                    this,
                    getString(R.string.something_went_wrong_error)
                )
                FirebaseCrashlytics.getInstance()
                    .log("Unknown preset for battle creation!! Check CombatActivity's onCreate ASAP!")
                finish()
            } else {
                // A new combat needs at least one party member in the database. Without one, the
                // activity logs COMBAT_CANCELLED_NO_PARTY, shows a toast and closes.
                val partyDao = PartyDao(DatabaseHolder.getDatabase(applicationContext))
                val currentParty = partyDao.getAll()
                if (!currentParty.isEmpty()) {
                    combatManager.refreshPartyList()
                } else {
                    Analytics.logEvent(this, "COMBAT_CANCELLED_NO_PARTY")
                    val message =
                        getString(R.string.create_party_error)
                    ToastHelper.showToast(this, message)
                    finish()
                }
            }
        }
        // The circle fragment is only added on first creation. After recreation the fragment
        // manager restores whichever fragment was showing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                circleCombatFragment
            ).commit()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The encounter is restored only when all four serialized lists are present, and the keys
        // match the ones onSaveInstanceState writes.
        if (savedInstanceState.getSerializable("playing_party_members") != null
            && savedInstanceState.getSerializable("initiatives") != null
            && savedInstanceState.getSerializable("ordered_combatants") != null
            && savedInstanceState.getSerializable("encounter_monsters") != null
        ) {
            val encounter = combatManager.encounter
            encounter.playingPartyMembers =
                savedInstanceState.getSerializable("playing_party_members") as java.util.ArrayList<PartyMember>
            encounter.initiatives =
                savedInstanceState.getSerializable("initiatives") as ArrayList<Pair<Combatant, Int>>
            encounter.orderedCombatants =
                savedInstanceState.getSerializable("ordered_combatants") as java.util.ArrayList<Combatant>
            encounter.encounterMonsters =
                savedInstanceState.getSerializable("encounter_monsters") as java.util.ArrayList<MonsterInstance>
            // getInt returns 0 when the key is missing.
            encounter.aliveMonsters = savedInstanceState.getInt("alive_monsters_key")
            encounter.appliedTokens =
                (savedInstanceState.getSerializable("applied_tokens_key") as HashMap<String, java.util.ArrayList<TokenLayout.TokenType>>)
            val challengeLevelName = savedInstanceState.getString(
                "challenge_level",
                ""
            )
            val currentIndex = savedInstanceState.getInt("current_index")
            if (challengeLevelName.length > 0) {
                // The id is what onSaveInstanceState wrote. The refresh runs only when one was
                // saved.
                encounter.challengeLevel =
                    com.alrero.ddencountergenerator.XPThresholdTable.Companion.ChallengeLevel.fromId(
                        challengeLevelName
                    )
                combatManager.refresh(currentIndex, false, false)
            }
        }
    }

    /**
     * A new dice surface and renderer are built on every resume. Their theme is the default dice
     * id, and PLAIN_BLUE is used when no DieTheme has that id.
     */
    override fun onResume() {
        super.onResume()
        initDiceView()
        diceAnimator?.let { animator ->
            val defaultDiceId = AppPreferences(this).getDefaultDice()
            val endTheme = DieTheme.values().firstOrNull { it.id == defaultDiceId } ?: DieTheme.PLAIN_BLUE
            animator.applyCosmetics(endTheme, portraitView = true, shadows = true)
        }
        val savedCombatData =
            AppPreferences(this).getCombatData()

        // On the first resume with stored data, the view refreshes to the saved turn index. In
        // circle mode, every monster at 0 or fewer hit points is struck through.
        if (savedCombatData != null && !initialResumeDone) {
            if (!savedCombatData.orderedCombatants.isEmpty()) {
                combatManager.refresh(savedCombatData.currentIndex, false, false)
                if (combatManager.updateCircleMode()) {
                    val encounter = combatManager.encounter
                    for (index in encounter.orderedCombatants.indices) {
                        val combatant = encounter.orderedCombatants[index]

                        val isDead = combatant is MonsterInstance && combatant.hp <= 0
                        if (isDead) {
                            combatManager.strikeThroughDead(index)
                        }
                    }
                }
            } else {
                // Stored data with no combatants cannot be resumed, so it is cleared and the
                // activity closes.
                AppPreferences(this).clearCombatData()
                finish()
            }
            initialResumeDone = true
        } else {
            // If we are on linear mode we need to refresh the about to be displayed CombatantViewHolders

            if (!combatManager.updateCircleMode()) {
                // We're on linear mode
                // This code refreshes the playing party members information
                val encounter = combatManager.encounter
                // Party members are updated first, and then notifyDataSetChanged rebinds every
                // row. The rebind only happens when the linear fragment has a view.
                for (member in encounter.playingPartyMembers) {
                    member.update()
                }

                if (linearCombatFragment.view != null) {
                    linearCombatFragment
                        .findViewCached<RecyclerView>(R.id.combat_pager)
                        ?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Writes the keys that onRestoreInstanceState reads. challenge_level is written only when it
     * is set; without it, onCreate treats the bundle as empty and restore skips its refresh.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val encounter = combatManager.encounter
        outState.putSerializable(
            "playing_party_members",
            encounter.playingPartyMembers
        )
        outState.putSerializable("initiatives", encounter.initiatives)
        outState.putSerializable(
            "ordered_combatants",
            encounter.orderedCombatants
        )
        outState.putSerializable(
            "encounter_monsters",
            encounter.encounterMonsters
        )
        outState.putInt("alive_monsters_key", encounter.aliveMonsters)
        outState.putSerializable("applied_tokens_key", combatManager.appliedTokensByName)
        if (encounter.challengeLevel != null) {
            outState.putString("challenge_level", encounter.challengeLevel!!.id)
        }
        val currentIndex: Int
        // Circle mode saves the sword view's current position, and linear mode saves
        // encounter.currentIndex.
        currentIndex = if (encounter.combatMode === CombatData.CombatMode.CIRCLE) {
            findViewById<SwordPointer>(R.id.sword).currentIndex
        } else {
            encounter.currentIndex
        }
        outState.putInt("current_index", currentIndex)
        outState.putBoolean("starting_activity", false)
        super.onSaveInstanceState(outState)
    }
}
