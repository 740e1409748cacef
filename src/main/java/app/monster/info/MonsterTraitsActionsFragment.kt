/*
 * Edits a monster's special traits and actions as two lists of rows. Each list is mirrored by a
 * LinearLayout whose child at position i shows list element i. Items are added or edited in
 * TraitActivity or ActionActivity. onActivityResult then passes the returned item and its position
 * to addTraitRow or addActionRow, where position -1 appends and any other value replaces that
 * slot. attachMonster hands these lists to the monster, restoreState rebuilds both lists and their
 * rows from the monster, and the header images report tab 0 or 2 through onTabSelected.
 */
package app.monster.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import app.action.view.ActionRowView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.traits.Trait
import com.alrero.ddencountergenerator.views.actions.ActionActivity
import com.alrero.ddencountergenerator.views.traits.TraitActivity
import ui.traits.TraitRowView

class MonsterTraitsActionsFragment : MonsterFormFragment() {

    /**
     * Cache of views by id. It is valid only for the current view hierarchy and is emptied in
     * clearViews.
     */
    private val cachedViews3 = mutableMapOf<Int, View>()

    private var specialTraits: ArrayList<Trait> = ArrayList()
    private var actions: ArrayList<Action> = ArrayList()
    private var onTabSelected: ((Int) -> Unit)? = null
    /**
     * Set when a row is added, edited or deleted.
     */
    private var hasChanged: Boolean = false

    fun getCachedView(id: Int): View? {
        cachedViews3[id]?.let { return it }
        val v = view?.findViewById<View>(id)
        if (v != null) cachedViews3[id] = v
        return v
    }

    override fun clearViews() {
        cachedViews3.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_monster_traits_actions, container, false)
    }

    /**
     * Existing rows are replaced by one row per stored trait and action.
     */
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Copies the stored lists first, because after attachMonster the monster can hold these
        // very list objects, and clearing them would leave nothing to copy. Both lists and both
        // containers are emptied before rebuilding, so restoring twice does not double the rows.
        getMonster()?.let { mon ->
            val storedTraits = mon.specialTraits?.toList()
            val storedActions = mon.actions?.toList()
            specialTraits.clear()
            actions.clear()
            (getCachedView(R.id.traits) as? LinearLayout)?.removeAllViews()
            (getCachedView(R.id.actions) as? LinearLayout)?.removeAllViews()
            storedTraits?.forEach { trait ->
                addTraitRow(-1, trait)
            }
            storedActions?.forEach { action ->
                addActionRow(-1, action)
            }
        }
    }

    /**
     * The monster receives references to the fragment's own lists, so later row changes show up in
     * it.
     */
    override fun attachMonster(m: Monster?, monsterId: Long): Monster {
        setMonsterId(monsterId)
        m?.let {
            it.specialTraits = specialTraits
            it.actions = actions
        }
        setMonster(m!!)
        return m
    }

    fun hasChanged(): Boolean = hasChanged

    /**
     * The new-item screens get only a request code and the monster id, with no position.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (getCachedView(R.id.trait)!! as Button).setOnClickListener {
            TraitActivity.launch(this, REQUEST_TRAIT_CODE, getMonsterId())
        }

        (getCachedView(R.id.action)!! as Button).setOnClickListener {
            ActionActivity.launchNew(this, REQUEST_ACTION_CODE, getMonsterId())
        }

        (getCachedView(R.id.danger_level_1)!! as ImageView).setOnClickListener {
            onTabSelected?.invoke(0)
        }

        (getCachedView(R.id.cr)!! as ImageView).setOnClickListener {
            onTabSelected?.invoke(2)
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Both branches read the position from the
     * "trait_index" extra, which defaults to -1 and so appends. For example, editing the third
     * action returns index 2, so actions[2] and child 2 are replaced in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ACTION_CODE -> {
                    val action = data?.getSerializableExtra("action") as Action
                    val index = data!!.getIntExtra("trait_index", -1)
                    addActionRow(index, action)
                    hasChanged = true
                }
                REQUEST_TRAIT_CODE -> {
                    val trait = data?.getSerializableExtra("trait") as Trait
                    val index = data!!.getIntExtra("trait_index", -1)
                    addTraitRow(index, trait)
                    hasChanged = true
                }
            }
        }
    }

    fun setOnTabSelected(callback: ((Int) -> Unit)?) {
        onTabSelected = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * With three rows and index -1, the action is appended and its view is inserted at position 3.
     * With index 1, actions[1] is overwritten and child 1 is removed, and the new view is inserted
     * there, which keeps the list and the children aligned.
     */
    private fun addActionRow(index: Int, action: Action) {
        var index = index
        var container = getCachedView(R.id.actions)!! as LinearLayout
        if (index != -1) {
            actions[index] = action
            container.removeViewAt(index)
        } else {
            actions.add(action)
            index = container.childCount
        }

        val view = ActionRowView.createActionView(context!!, action, true)
        container.addView(view, index)

        // Deletion removes the first equal item from the list and this exact view, so every later
        // row shifts down by one in both.
        view.findViewById<ImageView>(R.id.delete)!!.setOnClickListener {
            actions.remove(action)
            container.removeView(view)
            hasChanged = true
        }

        // The position is read at click time rather than captured, so it stays correct after
        // earlier rows are deleted.
        view.setOnClickListener {
            ActionActivity.launchEdit(this, REQUEST_ACTION_CODE, action, container.indexOfChild(view))
        }
    }

    /**
     * Follows the same slot rule as addActionRow, applied to specialTraits and the traits
     * container.
     */
    private fun addTraitRow(index: Int, trait: Trait) {
        var index = index
        var container = getCachedView(R.id.traits)!! as LinearLayout
        if (index != -1) {
            specialTraits[index] = trait
            container.removeViewAt(index)
        } else {
            specialTraits.add(trait)
            index = container.childCount
        }

        val view = TraitRowView.inflate(context!!, trait, true)
        container.addView(view, index)

        view.findViewById<ImageView>(R.id.delete_trait)!!.setOnClickListener {
            specialTraits.remove(trait)
            container.removeView(view)
            hasChanged = true
        }

        view.setOnClickListener {
            TraitActivity.launchForEdit(this, REQUEST_TRAIT_CODE, trait, container.indexOfChild(view))
        }
    }

    /**
     * Distinct request codes let onActivityResult tell trait results from action results.
     */
    companion object {
        private const val REQUEST_TRAIT_CODE = 4
        private const val REQUEST_ACTION_CODE = 1
    }
}
