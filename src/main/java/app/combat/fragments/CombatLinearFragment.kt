/*
 * Shows the combatants in a scrolling pager with a summary panel for the selected monster.
 * onViewCreated prepares the panel's speed row, colours it and attaches a SpeedDisplay to it. The
 * pager's scroll listener keeps the current-turn button and the monster panel in step with the
 * selected page, reading the encounter from the host CombatActivity. The current-turn button
 * scrolls back to the active combatant, and the dice button opens the dice roller sheet. Every
 * view is looked up from the fragment's view, so this only works while that view exists.
 */
package app.combat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.diceroller.DiceRollerSettings
import app.monster.ui.SpeedDisplay
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.Combatant
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import com.alrero.ddencountergenerator.views.combat.views.SwordPointer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * The combat view displaying the [Combatant]s in a linear scrollable manner.
 */
class CombatLinearFragment : Fragment() {

    /**
     * Set in onViewCreated; reading it earlier throws, as with any unset lateinit.
     */
    lateinit var speedsManager: SpeedDisplay

    /**
     * While true, onScrollStart does not reveal fabCurrentTurn. onScrollEnd resets it to false.
     */
    var scrolling = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_combat_linear, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwordPointer>(R.id.swordPointer).rotateTo(90f, false)
        requireView().findViewById<View>(R.id.monsterInfo)
            .findViewById<View>(R.id.monsterSummary)
            .findViewById<TextView>(R.id.lblSpeedType).setVisibility(View.GONE)
        // The SpeedDisplay is built from the speed row's own label and icon views and also becomes
        // that row's click listener.
        speedsManager = requireView().findViewById<View>(R.id.monsterSummary)
            .findViewById<LinearLayout>(R.id.speedLayout).run {
                SpeedDisplay(
                    context,
                    null,
                    findViewById<TextView>(R.id.lblSpeed),
                    findViewById<TextView>(R.id.lblSpeedMetric),
                    findViewById<TextView>(R.id.lblSpeedType),
                    findViewById<ImageView>(R.id.imgSpeed)
                ).also {
                    setOnClickListener(it)
                }
            }

        val speedIcon = requireView().findViewById<View>(R.id.monsterSummary)
            .findViewById<ImageView>(R.id.imgSpeed)
        // context!! relies on the fragment being attached, which holds during onViewCreated.
        speedIcon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.monster_footprint))
        val color = ContextCompat.getColor(context!!, android.R.color.white)
        val speedText = requireView().findViewById<View>(R.id.monsterSummary).findViewById<TextView>(R.id.lblSpeed)
        speedText.setTextColor(
            color
        )
        val milesText = requireView().findViewById<View>(R.id.monsterSummary).findViewById<TextView>(R.id.lblSpeedMetric)
        milesText.setTextColor(
            color
        )

        // The callbacks fetch views through requireView, which throws if a scroll event arrives
        // after the fragment's view is gone.
        requireView().findViewById<DiscreteScrollView>(R.id.combat_pager).addScrollStateChangeListener(
            object : DiscreteScrollView.ScrollStateChangeListener<CombatantAdapter.CombatantViewHolder> {
                override fun onScrollStart(
                    currentItemHolder: CombatantAdapter.CombatantViewHolder,
                    adapterPosition: Int
                ) {
                    // Returns without showing the button when the host is not a CombatActivity;
                    // manager serves only as that check.
                    val manager = (activity as? CombatActivity) ?: return
                    if (!scrolling) {
                        requireView().findViewById<FloatingActionButton>(R.id.fabCurrentTurn).setVisibility(View.VISIBLE)
                    }
                }

                override fun onScrollEnd(holder: CombatantAdapter.CombatantViewHolder, adapterPosition: Int) {
                    // Example: with currentIndex 2, landing on page 2 hides the button, while
                    // landing on page 4 leaves it as onScrollStart set it.
                    val manager = (activity as? CombatActivity)?.combatManager ?: return
                    if (adapterPosition == manager.encounter.currentIndex) {
                        requireView().findViewById<FloatingActionButton>(R.id.fabCurrentTurn).setVisibility(View.INVISIBLE)
                    }
                    scrolling = false
                    // A combatant at this position that is not a MonsterInstance leaves the
                    // monster panel unchanged.
                    val selectedMonster =
                        manager.encounter.orderedCombatants[adapterPosition] as? MonsterInstance ?: return
                    manager.showMonsterInfo(selectedMonster)
                }

                override fun onScroll(
                    currentItemOffset: Float,
                    currentItemPosition: Int,
                    newCurrentItemPosition: Int,
                    currentItemHolder: CombatantAdapter.CombatantViewHolder?,
                    newCurrentItemHolder: CombatantAdapter.CombatantViewHolder?
                ) {
                }
            }
        )

        requireView().findViewById<FloatingActionButton>(R.id.fabCurrentTurn).setOnClickListener { onSummaryClick(it) }
        requireView().findViewById<FloatingActionButton>(R.id.fabDice).setOnClickListener { onAddDiceClick(it) }
    }

    /**
     * Scrolls the pager to the combatant whose turn it is and hides the button right away.
     */
    private fun onSummaryClick(view: View) {
        val manager = (activity as? CombatActivity) ?: return
        requireView().findViewById<DiscreteScrollView>(R.id.combat_pager).smoothScrollToPosition(manager.combatManager.encounter.currentIndex)
        requireView().findViewById<FloatingActionButton>(R.id.fabCurrentTurn).setVisibility(View.INVISIBLE)
    }

    /**
     * Looks a view up in this fragment's view; null while the fragment has no view.
     */
    fun <T : View> findViewCached(id: Int): T? = view?.findViewById(id)

    /**
     * Same dice action as in the circle view; it is ignored when the host is not a CombatActivity.
     */
    private fun onAddDiceClick(view: View) {
        (activity as? CombatActivity)?.run {
            showModelSheet(DiceRollerSettings(), R.layout.bottom_sheet_dice)
        }
    }
}
