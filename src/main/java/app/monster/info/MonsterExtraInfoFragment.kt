/*
 * Shows a monster's optional stat-block sections as editable rows, one per StatBlockSection, and
 * copies their text back into the monster. restoreState runs through the base class's
 * onActivityCreated and builds a row for each non-empty field. The add button opens a dialog that
 * offers only sections without a row. Each row's EditText stays paired with its section in
 * extraInfoEntries, and attachMonster reads those EditTexts back into the monster. Views found by
 * id are cached until the view is destroyed, and then the cache and the row list are both dropped.
 */
package app.monster.info

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.monster.ui.StatBlockSection
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MonsterExtraInfoFragment : MonsterFormFragment() {

    /**
     * Cache of views looked up by id. It points into the current view hierarchy, so it must be
     * emptied whenever that hierarchy is destroyed.
     */
    private val cachedViews2 = mutableMapOf<Int, View>()

    /**
     * One entry per visible row, in the order the rows were added. The EditText is the live source
     * of that section's text and is read again on every save.
     */
    private val extraInfoEntries = mutableListOf<Pair<StatBlockSection, EditText>>()
    /**
     * Set only when a row is added through the dialog; typing into an existing row does not set
     * it.
     */
    private var hasChanged = false
    /**
     * Called with 1 when the danger_level_1 image is tapped; while null, taps do nothing.
     */
    private var onNumberSelected: ((Int) -> Unit)? = null

    /**
     * Returns the current text of the first row for that section, or null when no row exists, so
     * attachMonster sets fields without a row to null.
     */
    private fun findInfoValue(infoType: StatBlockSection): String? {
        val entry = extraInfoEntries.firstOrNull { it.first == infoType }
        return entry?.second?.text?.toString()
    }

    /**
     * Returns the cached view when there is one, otherwise looks it up in the fragment's view and
     * caches it. A null result is not cached, so a later call tries again; this happens before the
     * view exists or for an id not in the layout.
     */
    fun getCachedView(id: Int): View? {
        return cachedViews2[id] ?: run {
            val v = view?.findViewById<View>(id)
            if (v != null) cachedViews2[id] = v
            v
        }
    }

    private fun hasInfoType(infoType: StatBlockSection): Boolean {
        return extraInfoEntries.any { it.first == infoType }
    }

    fun setOnNumberSelected(callback: ((Int) -> Unit)?) {
        onNumberSelected = callback
    }

    /**
     * The EditTexts in extraInfoEntries belong to the destroyed hierarchy, so they are dropped
     * along with the cached views. Otherwise hasInfoType would match rows that are no longer
     * shown, and restoreState would skip rebuilding them.
     */
    override fun clearViews() {
        cachedViews2.clear()
        extraInfoEntries.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_monster_extra_info, container, false)
    }

    /**
     * A type that already has a row is skipped to avoid duplicate rows. Null or empty fields get no
     * row.
     */
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Runs only when the base class found a monster. The eight fields are checked in a fixed
        // order, which is also the order their rows appear in.
        getMonster()?.let { mon ->
            mon.savingThrows?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.SAVING_THROWS
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
            mon.skills?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.SKILLS
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
            mon.vulnerabilities?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.VULNERABILITIES
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
            mon.resistances?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.RESISTANCES
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
            mon.damageImmunities?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.DAMAGE_IMMUNITIES
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
            mon.conditionImmunities?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.CONDITIONAL_IMMUNITIES
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
            mon.senses?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.SENSES
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
            mon.languages?.takeIf { it.isNotEmpty() }?.let { text ->
                val type = StatBlockSection.LANGUAGES
                if (!hasInfoType(type)) addExtraInfoRow(type, text)
            }
        }
    }

    /**
     * Writes each row's text into the matching monster field, and any field without a row becomes
     * null. It then stores and returns the same monster. The base class calls this when saving
     * state, so the saved copy carries unsaved edits.
     */
    override fun attachMonster(m: Monster?, monsterId: Long): Monster {
        setMonsterId(monsterId)
        m?.apply {
            this.savingThrows = findInfoValue(StatBlockSection.SAVING_THROWS)
            this.skills = findInfoValue(StatBlockSection.SKILLS)
            this.vulnerabilities = findInfoValue(StatBlockSection.VULNERABILITIES)
            this.resistances = findInfoValue(StatBlockSection.RESISTANCES)
            this.damageImmunities = findInfoValue(StatBlockSection.DAMAGE_IMMUNITIES)
            this.conditionImmunities = findInfoValue(StatBlockSection.CONDITIONAL_IMMUNITIES)
            this.senses = findInfoValue(StatBlockSection.SENSES)
            this.languages = findInfoValue(StatBlockSection.LANGUAGES)
        }
        setMonster(m!!)
        return m
    }

    fun hasChanged(): Boolean = hasChanged

    /**
     * super runs restoreState first, so the rows exist before the listeners are wired. Both ids
     * are asserted non-null, so the layout must contain them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (getCachedView(R.id.add)!! as FloatingActionButton).setOnClickListener(AddInfoClickListener())
        (getCachedView(R.id.danger_level_1)!! as ImageView).setOnClickListener {
            onNumberSelected?.invoke(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Does nothing when the extra_info container is missing or is not a LinearLayout. The row is
     * inflated without a parent and appended at the end. Its label and hint both show the
     * section's toString text, and content, which may be empty, prefills the field.
     */
    private fun addExtraInfoRow(infoType: StatBlockSection, content: String?) {
        val extraInfoLayout = getCachedView(R.id.extra_info) as? LinearLayout ?: return
        val infoRow = layoutInflater.inflate(R.layout.monster_extra_info_row, null)
        val newItem = Pair(infoType, infoRow.findViewById<EditText>(R.id.info))
        infoRow.findViewById<TextView>(R.id.info_type).text = infoType.toString()
        infoRow.findViewById<EditText>(R.id.info).setText(content)
        infoRow.findViewById<EditText>(R.id.info).hint = infoType.toString()
        extraInfoEntries.add(newItem)
        extraInfoLayout.addView(infoRow)
    }

    inner class AddInfoClickListener : View.OnClickListener {
        /**
         * Lists the labels from StatBlockSection.getNames that no row uses yet, keeping their
         * getNames order. A row matches a label when its section's toString equals that label.
         */
        private fun remainingTypes(): Array<String> {
            val remaining = mutableListOf<String>()
            StatBlockSection.getNames().forEach { label ->
                val hasLabel = extraInfoEntries.any { it.first.toString() == label }
                if (!hasLabel) remaining.add(label)
            }
            return remaining.toTypedArray()
        }

        /**
         * types is computed once for the size check below, while the dialog builds its own fresh
         * list; the two match because nothing changes in between. The first item starts checked,
         * so pressing the positive button without touching the list picks it.
         */
        override fun onClick(view: View) {
            val types = remainingTypes()
            AlertDialog.Builder(context)
                .setSingleChoiceItems(remainingTypes(), 0, null)
                .setPositiveButton(getString(R.string.tutorial_button_dismiss_2)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    val alertDialog = dialogInterface as AlertDialog
                    // The checked label is turned back into a section with fromId, and the new row
                    // starts empty for the user to fill in.
                    val selectedItemPosition = alertDialog.listView.checkedItemPosition
                    val selection = alertDialog.listView.getItemAtPosition(selectedItemPosition) as String

                    addExtraInfoRow(StatBlockSection.fromId(selection), "")
                    hasChanged = true

                    // Every type is now in use, so nothing is left to add
                    if (types.size == 1) {
                        (getCachedView(R.id.add)!! as FloatingActionButton).hide()
                    }
                }
                .setNegativeButton(R.string.cancel_label) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        }
    }
}
