/*
 * Shared base for the monster form tabs. It holds the monster and its id, saves the monster with
 * each subclass's edits folded in, and reloads it when the fragment is created. onActivityCreated
 * calls restoreState, which subclasses extend after calling super, and onDestroyView calls the
 * subclass's clearViews.
 */
package app.monster.info

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.fragment.app.Fragment
import actiondb.MonsterDao
import app.data.db.DatabaseHolder
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.monsters.Monster

abstract class MonsterFormFragment : Fragment() {

    /**
     * -1 means no monster id is known.
     */
    private var monsterId: Long = -1L
    private var monster: Monster? = null
    private var inputFields: Array<EditText>? = null

    protected fun getMonster(): Monster? = monster

    protected fun getMonsterId(): Long = monsterId

    protected fun setMonsterId(id: Long) {
        monsterId = id
    }

    protected fun setMonster(m: Monster?) {
        monster = m
    }

    protected fun setInputFields(fields: Array<EditText>?) {
        inputFields = fields
    }

    abstract fun attachMonster(m: Monster?, monsterId: Long): Monster

    /**
     * attachMonster lets the subclass copy its form values into the monster before it is
     * serialized, so saved state keeps the edits. Nothing is saved while monster is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        monster?.let { mon ->
            outState.putSerializable("monster_key", attachMonster(mon, mon.id))
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * A null bundle leaves the current state untouched. A serialized monster takes priority;
     * otherwise a stored id other than -1 is loaded from the database. With neither, monster is
     * left null.
     */
    protected open fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        monster = savedInstanceState.getSerializable("monster_key") as Monster?
        if (monster != null) {
            monsterId = monster!!.id
        } else {
            monsterId = savedInstanceState.getLong("monster_id_key", -1L)
            if (monsterId != -1L) {
                val dao = MonsterDao(DatabaseHolder.getDatabase(activity!!.applicationContext))
                monster = dao.getById(monsterId)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the views exist. A bundle passed in the intent takes the place of saved
        // state.
        if (activity!!.intent.hasExtra("monster_bundle_key")) {
            restoreState(activity!!.intent.getBundleExtra("monster_bundle_key"))
        } else {
            restoreState(savedInstanceState)
        }
    }

    /**
     * Checks every field instead of stopping at the first empty one, so all empty fields show the
     * error at once. A null field array passes.
     */
    open fun validateFields(): Boolean {
        var success = true
        inputFields?.forEach { editText ->
            if (TextUtils.isEmpty(editText.text.toString())) {
                editText.setError(getString(R.string.complete_field_label))
                success = false
            }
        }
        return success
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    abstract fun clearViews()
}
