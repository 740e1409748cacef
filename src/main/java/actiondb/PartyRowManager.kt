package actiondb

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.db.DatabaseHolder
import app.util.ParseUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.views.party.PartyActivity

/**
 * Manages the dynamic player rows shown in [PartyActivity]. Keeps the row views inside [rootView],
 * the row model list (each row's DB id, linked character-sheet id, and backing view), plus a
 * map of the saved members by their id.
 */
class PartyRowManager(
    private val partyActivity: PartyActivity,
    private val rootView: LinearLayout
) {
    /** Saved members by their database id, filled in by [saveRows]. */
    private val membersById = HashMap<Long, PartyMember>()

    /**
     * A single editable row in the party screen: its backing [view], the database [id] of the
     * persisted member (null until saved) and the linked [charSheetId] ("" if none).
     */
    inner class PlayerRow(
        val view: View,
        var id: Long?,
        var charSheetId: String
    )

    /**
     * Kept in the same order as the children of rootView, so a child index is also an index here;
     * rootView must hold nothing but these row views.
     */
    val rows = ArrayList<PlayerRow>()
    /**
     * The tutorial is shown only for the first row added during this manager's life.
     */
    private var tutorialShown = false

    private fun onRemoveClick(row: View, view: View) {
        // The row's root view must be a LinearLayout, or this cast throws.
        val index = indexOfRow(row as LinearLayout)
        removeRow(index)
    }

    private fun indexOfRow(row: LinearLayout): Int {
        return rootView.indexOfChild(row)
    }

    private fun removeRow(index: Int) {
        // rows[index] is read before removeAt below; swapping the order would delete the
        // neighbouring member.
        rootView.removeViewAt(index)
        if (rows[index].id != null) {
            // Only rows that were saved have a database entry; unsaved rows just leave the list.
            PartyDao(DatabaseHolder.getDatabase(partyActivity.applicationContext)).deleteById(rows[index].id!!)
        }
        rows.removeAt(index)
    }

    fun addRow() {
        // Inflated without a parent; it is attached to rootView only after it is added to rows.
        val view = View.inflate(partyActivity, R.layout.player_row, null)
        rows.add(PlayerRow(view, null, ""))
        val row = rows.last().view

        // The listener keeps the row view, not its index, so the index is looked up on click and
        // stays right after earlier rows are removed.
        row.findViewById<ImageView>(R.id.remove).setOnClickListener { view -> onRemoveClick(row, view) }
        rootView.addView(rows.last().view)

        if (!tutorialShown) {
            partyActivity.showPlayerRowTutorial(rows.last().view)
            tutorialShown = true
        }
    }

    /** Binds one [PartyMember] (loaded from the DB) into a fresh row, character-sheet or freeform. */
    fun bindMember(partyMember: PartyMember) {
        // May show the tutorial when loading the first member.
        addRow()
        val row = rows.last()
        val view = row.view

        // A blank or whitespace-only id is treated as a freeform row.
        if (partyMember.charSheetId.isNotBlank()) {
            // Member is linked with a CharacterSheet: show the dropdown and a read-only name.
            view.findViewById<TextView>(R.id.playerDropdown).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.playerName).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.playerLevel).visibility = View.GONE
            view.findViewById<EditText>(R.id.playerAC).visibility = View.GONE
            view.findViewById<EditText>(R.id.playerPP).visibility = View.GONE
            view.findViewById<EditText>(R.id.playerName).isEnabled = false
            view.findViewById<EditText>(R.id.playerName).setText(partyMember.name)
        } else {
            // Free row: all fields are visible and editable.
            view.findViewById<TextView>(R.id.playerDropdown).visibility = View.GONE
            view.findViewById<EditText>(R.id.playerName).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.playerLevel).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.playerAC).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.playerPP).visibility = View.VISIBLE

            view.findViewById<EditText>(R.id.playerName).isEnabled = true
            view.findViewById<EditText>(R.id.playerName).setText(partyMember.name)
            view.findViewById<EditText>(R.id.playerLevel).setText(partyMember.level.toString())
            view.findViewById<TextView>(R.id.playerAC).text = ParseUtils.formatLong(partyMember.ac)
            view.findViewById<EditText>(R.id.playerPP).setText(ParseUtils.formatLong(partyMember.pp))
        }

        // Track the member's database id
        if (partyMember.id != -1L) {
            // An id of -1 is treated as not persisted: row.id stays null, so saveRows inserts the
            // member as new.
            row.id = partyMember.id
        }
        // saveRows reads this to choose between inserting from the character sheet and inserting
        // typed values.
        row.charSheetId = partyMember.charSheetId
    }

    fun loadParty() {
        val partyMembers = PartyDao(DatabaseHolder.getDatabase(partyActivity.applicationContext)).getAll()

        if (partyMembers.isNotEmpty()) {
            partyMembers.forEach { member ->
                bindMember(member)
            }
        } else {
            // An empty party still shows one blank row to fill in.
            addRow()
        }
    }

    /**
     * Persists every row that has data (a linked character sheet, or a non-empty name and level),
     * updating existing members and inserting new ones, and records them in [membersById].
     * Always returns false.
     */
    fun saveRows(): Boolean {
        // Linked rows are always saved; freeform rows need a name and a level. Empty AC or PP
        // still passes, with 0L as the fallback.
        rows.filter {
            it.charSheetId.isNotBlank()
                    || (!TextUtils.isEmpty(it.view.findViewById<EditText>(R.id.playerName).text)
                    && !TextUtils.isEmpty(it.view.findViewById<EditText>(R.id.playerLevel).text))
        }.forEach { row ->
            val level = ParseUtils.parseLongOr(row.view.findViewById<EditText>(R.id.playerLevel).text.toString(), 0L)
            val name = row.view.findViewById<EditText>(R.id.playerName).text.toString()
            val ac = ParseUtils.parseLongOr(row.view.findViewById<EditText>(R.id.playerAC).text.toString(), 0L)
            val pp = ParseUtils.parseLongOr(row.view.findViewById<EditText>(R.id.playerPP).text.toString(), 0L)

            val database = DatabaseHolder.getDatabase(partyActivity.applicationContext)

            // If row.id doesn't exist yet, insert the player into the db and set row.id accordingly
            if (row.id == null) {
                // A linked row inserts from the character sheet and ignores the typed fields; the
                // result is -1 when no sheet with that id exists.
                row.id = (if (row.charSheetId.isNotBlank()) {
                    PartyDao(database).insertFromCharacterSheet(row.charSheetId)
                } else {
                    PartyDao(database).insertPlayer(name, level, ac, pp)
                }).takeIf { it != -1L }
            } else if (row.charSheetId.isBlank()) {
                // row.id exists, simply update the DB; a linked row keeps the sheet's values
                PartyDao(database).updatePlayer(row.id!!, name, level, ac, pp)
            }

            // Remember the saved member by its id
            row.id?.let { id ->
                membersById[id] = PartyMember(id, name, level, ac, pp, row.charSheetId)
            }
        }

        // Callers always get false, whatever was saved.
        return false
    }
}
