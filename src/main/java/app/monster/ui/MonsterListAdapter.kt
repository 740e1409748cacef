/*
 * Backs a RecyclerView of monster summaries on a picking screen. It supports either a single pick
 * that ends the activity or a multi-selection started by long clicks. Each row click reads the
 * holder's current position and passes the monster and the shared selection list to
 * MonsterSelectionHandler. The handler changes that list, recolors the tapped card and fires the
 * update listener. onBindViewHolder recolors recycled rows from the same list, and setMonsters and
 * clearSelection rebind every row.
 */
package app.monster.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.labels.LabelProvider
import app.monster.summary.MonsterSummary
import app.util.MessageUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.monsters.activities.MonsterInstanceActivity
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.alrero.ddencountergenerator.views.presets.PresetActivity
import app.extensions.setCardColor
import kotlinx.android.synthetic.main.monster_row.view.monster_name
import kotlinx.android.synthetic.main.monster_row.view.monster_stats
import java.lang.ref.WeakReference
import java.util.Locale

class MonsterListAdapter(
        list: List<MonsterSummary>?,
        activity: WeakReference<SelectMonsterActivity>,
        singleSelect: Boolean,
        private val selectedMonstersUpdateListener: () -> Unit
) : RecyclerView.Adapter<MonsterListAdapter.MonsterViewHolder>(), LabelProvider {

    /**
     * The handler holds the activity only weakly, so a click after the activity is collected does
     * nothing.
     */
    private val selectionHandler = MonsterSelectionHandler(singleSelect, activity, selectedMonstersUpdateListener)

    /**
     * The handler changes this same instance on every click, and membership is always compared by
     * id, not by identity.
     */
    var selectedMonsters: ArrayList<MonsterSummary> = ArrayList()
        private set
    /**
     * A click on the monster with this id is ignored, and the default of -1 matches no monster
     * unless one has that id.
     */
    var selectedMonsterId = -1L

    private var monsters: List<MonsterSummary> = list ?: ArrayList()

    class MonsterSelectionHandler(
            private val singleSelect: Boolean,
            private val activity: WeakReference<SelectMonsterActivity>,
            private val selectedMonstersUpdateListener: () -> Unit
    ) {

        /**
         * Handle the click on a monster in the monster list. If singleSelect is set, the clicked
         * monster is returned as the activity's result. Otherwise it is added to or removed from
         * the selected monsters when a selection exists, or opened when none does.
         */
        fun onItemClick(
                view: View,
                monster: MonsterSummary,
                selectedMonsterId: Long,
                selectedMonsters: ArrayList<MonsterSummary>
        ) {
            // run makes the activity the receiver for setResult, finish and startForResultById.
            // Because run is inline, the return below leaves onItemClick entirely.
            activity.get()?.run {
                if (monster.id == selectedMonsterId) {
                    return
                }
                // In single-select mode the monster goes into the result intent under
                // PresetActivity.monsterKey() and the activity closes, so nothing is ever added to
                // the selection.
                if (singleSelect) {
                    val result = Intent()
                    result.putExtra(PresetActivity.monsterKey(), monster)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                } else {
                    // If we have monsters already chosen, then we should add this one to the
                    // chosen monsters.
                    if (selectedMonsters.isEmpty()) {
                        // With no selection, a plain click opens the monster by id instead of
                        // selecting it, and 6 is passed as the request code.
                        MonsterInstanceActivity.startForResultById(
                                this, monster.id, 6)
                    } else {
                        toggleSelection(view, monster, selectedMonsters)
                    }
                }
            }
        }

        /**
         * Select or deselect this monster as the user entered long-click mode,
         * which can either start in a non-selected or selected case.
         */
        fun onItemLongClick(view: View, monster: MonsterSummary, selectedMonsters: ArrayList<MonsterSummary>) {
            // A long click does nothing in single-select mode, so a multi-selection can never
            // start there.
            if (singleSelect) return
            toggleSelection(view, monster, selectedMonsters)
        }

        /**
         * (Un)select the monster depending on the current selection state.
         */
        private fun toggleSelection(
                view: View,
                monster: MonsterSummary,
                selectedMonsters: ArrayList<MonsterSummary>
        ) {
            // If a monster with this id is already selected, every entry with that id is removed
            // and the card returns to the normal background. Otherwise the monster is appended and
            // highlighted. Only the tapped view is recolored and no notify call is made, so later
            // rebinds depend on the list.
            selectedMonsters.find { it.id == monster.id }?.also {
                selectedMonsters.removeAll { it.id == monster.id }
                view.setCardColor(ContextCompat.getColor(view.context, R.color.card_background))
            } ?: run {
                selectedMonsters.add(monster)
                view.setCardColor(ContextCompat.getColor(view.context, R.color.monsterCardSelected))
            }
            selectedMonstersUpdateListener()
        }
    }

    /**
     * Returns the first letter of the name in upper case, so a name starting with 'g' gives "G". A
     * negative index gives an empty label.
     */
    override fun getLabel(index: Int): String =
            if (index < 0) "" else monsters[index].name[0].toString().uppercase(Locale.getDefault())

    fun clearSelection() {
        // The full rebind returns every highlighted card to the normal color, and then the
        // listener learns that the selection is empty.
        selectedMonsters.clear()
        notifyDataSetChanged()
        selectedMonstersUpdateListener()
    }

    override fun onBindViewHolder(holder: MonsterViewHolder, position: Int) {
        val monster = monsters[position]
        // Matching is by id, so a newly fetched summary of a monster that is already selected
        // still shows as selected.
        val isSelected = selectedMonsters.find { it.id == monsters[position].id } != null

        holder.bind(monster, isSelected)
    }

    // region Construction
    override fun getItemCount() = monsters.size

    override fun getItemId(position: Int) = position.toLong()

    private fun onRowClick(holder: MonsterViewHolder, view: View) {
        // adapterPosition is negative while the row is being removed or is not yet laid out, and
        // such clicks are dropped so the list is not indexed with -1.
        if (holder.adapterPosition >= 0) {
            selectionHandler.onItemClick(view, monsters[holder.adapterPosition],
                    selectedMonsterId, selectedMonsters)
        }
    }

    // Long click allows selecting multiple monsters. Once
    // a monster is selected using long click, any click will either add the clicked monster
    // or remove it from the selection.
    private fun onRowLongClick(holder: MonsterViewHolder, view: View): Boolean {
        if (holder.adapterPosition >= 0) {
            selectionHandler.onItemLongClick(view, monsters[holder.adapterPosition], selectedMonsters)
        }
        // Returning true consumes the long click, so the plain click handler does not also fire.
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonsterViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.monster_row, parent, false)

        val holder = MonsterViewHolder(v)
        // The listeners are attached once per holder and look up the monster when clicked, so a
        // recycled row never acts on a monster bound earlier.
        holder.itemView.setOnClickListener { onRowClick(holder, it) }
        holder.itemView.setOnLongClickListener { onRowLongClick(holder, it) }
        return holder
    }

    fun setMonsters(newMonsters: List<MonsterSummary>?) {
        // The selection is kept when the list is replaced, because it stores summaries and not
        // positions.
        monsters = newMonsters ?: ArrayList()
        notifyDataSetChanged()
    }
    // endregion

    class MonsterViewHolder(private val rowView: View) : RecyclerView.ViewHolder(rowView) {
        fun bind(monster: MonsterSummary, isSelected: Boolean) {
            rowView.monster_name.text = MessageUtils.fromHtml(monster.toBoldHtml())
            rowView.monster_stats.text = monster.summaryText()
            // The color is set on every bind because a recycled view may still carry the highlight
            // of its previous row.
            rowView.setCardColor(ContextCompat.getColor(rowView.context,
                    if (isSelected)
                        R.color.monsterCardSelected
                    else
                        R.color.card_background)
            )
        }
    }
}
