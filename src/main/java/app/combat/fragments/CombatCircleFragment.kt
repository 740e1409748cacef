/*
 * Shows the combat participants in a circle layout with a dice button. The layout is inflated in
 * onCreateView, and onViewCreated wires the button. A tap opens the dice roller bottom sheet
 * through the host activity and does nothing if the host is not a CombatActivity.
 */
package app.combat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.diceroller.DiceRollerSettings
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The combat view with the participants shown as a circle.
 */
class CombatCircleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_combat_circle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FloatingActionButton>(R.id.fabDice).setOnClickListener { onAddDiceClick(it) }
    }

    private fun onAddDiceClick(view: View) {
        (activity as? CombatActivity)?.run {
            showModelSheet(DiceRollerSettings(), R.layout.bottom_sheet_dice)
        }
    }

}
