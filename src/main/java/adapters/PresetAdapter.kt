/*
 * Backs the preset list of SelectPresetActivity. Every count, id and bind reads shownPresets,
 * which is the stored list with the black-listed id filtered out and is recomputed on each access.
 * The activity is held weakly, so a tap or tutorial request that comes after it is gone does
 * nothing. responseExpected is fixed for the adapter's life and decides both whether rows return a
 * preset or open it and whether the combat icon shows.
 */
package adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import com.alrero.ddencountergenerator.views.presets.PresetActivity
import com.alrero.ddencountergenerator.views.presets.SelectPresetActivity
import preset.store.PresetRow
import java.lang.ref.WeakReference

/**
 * The presets of SelectPresetActivity. When the activity was opened for a result a tap returns the
 * row under "preset_key"; otherwise a tap opens the preset editor (request 7) and the sword icon
 * starts a combat with the preset. The black-listed id (a preset just deleted) is left out.
 */
class PresetAdapter(
    private var presets: List<PresetRow>,
    private val activity: WeakReference<SelectPresetActivity>,
    private val responseExpected: Boolean
) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    /**
     * -1 hides nothing unless a row's id is -1; setting another id refreshes every row.
     */
    private var blackListedPresetId = -1L
    /**
     * Lets the tutorial show once per adapter, on the first bind of row 0 when not picking for a
     * result.
     */
    private var tutorialShown = false

    private val shownPresets get() = presets.filter { it.id != blackListedPresetId }

    fun updateItems(items: List<PresetRow>) {
        presets = items
    }

    fun setBlackListedPresetId(presetId: Long) {
        blackListedPresetId = presetId
        notifyDataSetChanged()
    }

    override fun getItemCount() = shownPresets.size

    override fun getItemId(position: Int) = shownPresets[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PresetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.preset_row, parent, false))

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val row = shownPresets[position]
        holder.itemView.findViewById<TextView>(R.id.preset_name).text = row.name
        val combatButton = holder.itemView.findViewById<ImageView>(R.id.preset_first_line_text)
        // Hidden when picking a preset for a result, so there only a tap on the row does anything.
        combatButton.visibility = if (responseExpected) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onPresetClick(row) }
        combatButton.setOnClickListener {
            activity.get()?.let {
                // Asks before replacing a running combat, then starts one from this preset's id
                // and name.
                CombatActivity.confirmOverwritingCombat(it) { CombatActivity.startWithPresetId(it, row.id, row.name) }
            }
        }
        if (position == 0 && !responseExpected && !tutorialShown) {
            tutorialShown = true
            activity.get()?.showPresetTutorial(holder.itemView)
        }
    }

    private fun onPresetClick(row: PresetRow) {
        val selectPresetActivity = activity.get() ?: return
        if (responseExpected) {
            selectPresetActivity.setResult(Activity.RESULT_OK, Intent().putExtra("preset_key", row))
            selectPresetActivity.finish()
        } else {
            PresetActivity.launchForResult(selectPresetActivity, row.id, 7)
        }
    }

    class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
