/*
 * Decides from the combat data saved in AppPreferences whether a resume-combat banner is shown,
 * and wires its click handlers. showBanner picks a preset in priority order: the one stored inside
 * the combat data, then one loaded from the database by presetId, then a custom preset with id -1
 * while monsters remain alive. If none applies, the banner is set to GONE. bindBanner fills in the
 * title. Tapping the banner opens CombatActivity, and confirming the cancel dialog logs an event,
 * clears the saved combat and hides the banner.
 */
package app.combat.resume

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import app.combat.model.CombatData
import app.data.db.DatabaseHolder
import app.util.AppPreferences
import app.util.Analytics
import actiondb.PresetDao
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import org.jetbrains.anko.alert
import java.util.Locale

class ResumeCombatBanner {
    /**
     * Every path ends with the banner either bound and visible or set to GONE, so callers need no
     * visibility handling of their own.
     */
    fun showBanner(activity: Activity, resumeCombatBanner: LinearLayout) {
        val combatData = AppPreferences(activity).getCombatData()
        if (combatData == null) {
            resumeCombatBanner.visibility = View.GONE
            return
        }

        val preset = combatData.preset
        if (preset != null) {
            bindBanner(activity, resumeCombatBanner, preset, combatData)
            return
        }

        if (combatData.presetId != -1L) {
            // Fall back to the saved preset id; clear the saved combat if it no longer resolves.
            val appContext = activity.applicationContext
            val liveFallback = PresetDao(DatabaseHolder.getDatabase(appContext)).getPreset(combatData.presetId)
            if (liveFallback != null) {
                bindBanner(activity, resumeCombatBanner, liveFallback, combatData)
            } else {
                AppPreferences(activity).clearCombatData()
                resumeCombatBanner.visibility = View.GONE
            }
            return
        }

        // With no preset of either kind, the combat is resumable only while aliveMonsters is above
        // zero; at 0 the banner hides but the saved data is kept.
        if (combatData.aliveMonsters > 0) {
            // The id -1 marks a custom encounter, which makes bindBanner choose the custom title
            // and openCombat call startWithPreset.
            val customPreset = Preset(-1L, activity.getString(R.string.custom_encounter_title), null, false)
            bindBanner(activity, resumeCombatBanner, customPreset, combatData)
        } else {
            resumeCombatBanner.visibility = View.GONE
        }
    }

    private fun bindBanner(
        activity: Activity,
        resumeCombatBanner: LinearLayout,
        preset: Preset,
        combatData: CombatData
    ) {
        // A stored preset named X gets the in-place title formatted with X, while id -1 gets the
        // custom title, which takes no argument.
        val title = if (preset.id != -1L) {
            activity.getString(R.string.resume_combat_in_place_title, preset.name)
        } else {
            activity.getString(R.string.resume_custom_combat_title)
        }
        resumeCombatBanner.findViewById<TextView>(R.id.resume_combat_title).text = title
        resumeCombatBanner.setOnClickListener { openCombat(activity, preset, it) }

        resumeCombatBanner
            .findViewById<ImageView>(R.id.resume_combat_cancel)
            .setOnClickListener { confirmResume(activity, resumeCombatBanner, this, combatData, it) }

        resumeCombatBanner.visibility = View.VISIBLE
    }

    private fun openCombat(activity: Activity, preset: Preset, @Suppress("UNUSED_PARAMETER") sender: View) {
        // A stored preset is reopened by its id; a custom one as the preset object.
        if (preset.id != -1L) CombatActivity.startWithPresetId(activity, preset.id, preset.name)
        else CombatActivity.startWithPreset(activity, preset)
    }

    /**
     * The dialog changes nothing until Yes is pressed; No only dismisses it, leaving the saved
     * data and the banner as they were.
     */
    private fun confirmResume(
        activity: Activity,
        resumeCombatBanner: LinearLayout,
        resumeCombatBanner2: ResumeCombatBanner,
        combatData: CombatData,
        @Suppress("UNUSED_PARAMETER") sender: View
    ) {
        activity.alert {
            title = activity.getString(R.string.battle_in_progress_title)
            message = resumeCombatBanner.context.getString(R.string.battle_in_progress_message)
            // Analytics reads the combatData captured when the banner was bound, and only then is
            // the data cleared, so a later showBanner finds nothing and hides the banner.
            positiveButton(activity.getString(R.string.yes_action)) { _ ->
                resumeCombatBanner2.reportCombatFinished(activity.applicationContext, combatData)
                AppPreferences(activity).clearCombatData()
                resumeCombatBanner.visibility = View.GONE
            }
            negativeButton(activity.getString(R.string.no_action)) { _ -> }
        }.show()
    }

    private fun reportCombatFinished(context: Context, combatData: CombatData) {
        // Only the cancel confirmation calls this, so CANCELLED is YES. With 3 monsters and 2
        // players, TOTAL_COMBATANTS is 5, and the fold from an empty string turns levels 4 and 5
        // into ", 4, 5".
        Analytics.logEventWithBundle(context, "COMBAT_FINISHED", Bundle().apply {
            putLong("MONSTER_AMOUNT", combatData.encounterMonsters.size.toLong())
            putLong("PLAYER_AMOUNT", combatData.playingPartyMembers.size.toLong())
            putString("PLAYER_LEVELS", combatData.playingPartyMembers.fold("") { str, player -> "$str, ${player.level}" })
            putLong("TOTAL_COMBATANTS", combatData.encounterMonsters.size.toLong() + combatData.playingPartyMembers.size)
            // challengeLevel must be set here, or the !! throws before the event is logged.
            putString("CHALLENGE_LEVEL", combatData.challengeLevel!!.name.uppercase(Locale.getDefault()))
            putLong("APPLIED_TOKEN_AMOUNT", combatData.appliedTokens.size.toLong())
            putString("CANCELLED", "YES")
        })
    }
}
