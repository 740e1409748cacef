/*
 * Runs the combat screen for one encounter and keeps a CombatData as the shared state that every
 * method reads and changes. Setup begins with applyXp, which picks the party and the monsters.
 * Then refresh can roll initiatives into an ordered list of combatants and lays that list out
 * either as a circle of views with a sword pointer or as a swipeable pager of cards. Turn buttons,
 * click listeners and dialogs then change HP, AC, tokens and the combatant list in place. Each
 * change that can kill or remove a monster ends in checkEncounterEnd, which offers the XP share
 * and closes the activity once no living monster is left. In circle mode monsterViews must stay
 * index-aligned with orderedCombatants, because the sword, the strike-through and the removal code
 * all find views by that index.
 */
package app.combat

import actiondb.PartyDao
import android.content.Intent
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.combat.fragments.CombatantAdapter
import app.combat.model.CombatData
import app.data.EncounterGenerator
import app.data.db.DatabaseHolder
import app.util.AppPreferences
import app.util.MessageUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.QuickValueDialogBuilder
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import com.alrero.ddencountergenerator.views.combat.views.SwordPointer
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.alrero.ddencountergenerator.views.monsters.activities.MonsterInstanceActivity
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.szugyi.circlemenu.view.CircleLayout
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import org.jetbrains.anko.alert
import extensions.applyBackgroundColor
import extensions.applyTextColor
import extensions.dpToPx
import java.lang.ref.WeakReference

class CombatView(val activity: CombatActivity, presetId: Long, preset: Preset?) {
    /**
     * This class never reassigns it, but methods copy it into a local at entry, so listeners built
     * in setupLinearView keep the object they saw at that time.
     */
    var encounter = CombatData(presetId = presetId, preset = preset)
    /**
     * Filled only by layoutCircle, with one view per entry of orderedCombatants in the same order:
     * a TextView for a party member, or a LinearLayout whose child 1 is the name TextView for a
     * monster. Linear mode leaves it as the last circle layout left it.
     */
    val monsterViews = ArrayList<View>()
    /**
     * Owns the start-combat and threshold-warning dialogs that refreshPartyList and applyXp open.
     */
    private val partyController = CombatDialogs(activity, this)

    /**
     * Rolls initiatives for all of the monsters in combat
     */
    private fun rollInitiatives(groupByInitiative: Boolean) {
        // When groupByInitiative is true nothing is rolled, and only the pairs already in
        // encounter.initiatives are sorted, so those must be filled beforehand. Otherwise each
        // monster rolls and its pair is appended to that list.
        val encounter = encounter
        // With this preference on, monsters that share a monsterInfo id share one roll: the first
        // of a kind rolls and the rest reuse the stored value, so three goblins all act on the
        // first goblin's 14.
        val groupByInitiativeManuallySelected = AppPreferences(activity).groupByInitiative
        if (!groupByInitiative) {
            val groups = HashMap<Long, Int>()
            for (monster in encounter.encounterMonsters) {
                val initiative = if (groupByInitiativeManuallySelected) {
                    groups[monster.monsterInfo.id] ?: monster.rollInitiative()
                } else {
                    monster.rollInitiative()
                }
                groups[monster.monsterInfo.id] = initiative
                encounter.initiatives.add(Pair(monster, initiative))
            }
        }
        // Highest initiative goes first. sortedByDescending is stable, so ties keep the order in
        // which they were added, party members and monsters alike.
        val sortedInitiatives = encounter.initiatives.sortedByDescending { it.second }
        // orderedCombatants gets a new list here, and every index-based lookup elsewhere in this
        // class goes through it.
        encounter.orderedCombatants = ArrayList(sortedInitiatives.map { it.first })
    }

    private fun layoutCircle() {
        val encounter = encounter
        val activity = activity
        // A second layout (a refresh in circle mode) starts from an empty circle.
        monsterViews.clear()
        activity.findViewById<CircleLayout>(R.id.initiativeOrder).removeAllViews()

        // Crowded circles get a smaller sword and a wider radius, in steps that compound. For 12
        // combatants a 300 px sword becomes 300/1.5 = 200, then 260, then 286, and the radius
        // grows by 50 + 25 + 50 = 125.
        if (encounter.orderedCombatants.size > 6) {
            val sword = activity.findViewById<View>(R.id.sword)
            sword.layoutParams.width = (sword.layoutParams.width / 1.5f).toInt()
            sword.layoutParams.height = (sword.layoutParams.height / 1.5f).toInt()
            val initiativeCircle = activity.findViewById<CircleLayout>(R.id.initiativeOrder)
            initiativeCircle.radius = initiativeCircle.radius + 50.0f

            if (encounter.orderedCombatants.size > 8) {
                sword.layoutParams.width = (sword.layoutParams.width * 1.3f).toInt()
                sword.layoutParams.height = (sword.layoutParams.height * 1.3f).toInt()
                activity.findViewById<CircleLayout>(R.id.initiativeOrder).radius += 25

                if (encounter.orderedCombatants.size > 10) {
                    sword.layoutParams.width = (sword.layoutParams.width * 1.1f).toInt()
                    sword.layoutParams.height = (sword.layoutParams.height * 1.1f).toInt()
                    activity.findViewById<CircleLayout>(R.id.initiativeOrder).radius += 50.0f
                }
            }
        }

        // Views are added in orderedCombatants order, which keeps monsterViews[i] matched to
        // orderedCombatants[i].
        for (combatant in encounter.orderedCombatants) {
            if (combatant is PartyMember) {
                monsterViews.add(TextView(activity).apply {
                    gravity = Gravity.CENTER
                    // Party members are matched by id and monsters by instanceName. The first
                    // matching pair wins, and a missing pair shows as 0.
                    val initiativeValue = encounter.initiatives.firstOrNull { (it.first as? PartyMember)?.id == combatant.id }?.second ?: 0
                    text = this@CombatView.getPartyMemberLabel(combatant, initiativeValue)
                    applyTextColor(ContextCompat.getColor(context, R.color.textColor))
                })
                activity.findViewById<CircleLayout>(R.id.initiativeOrder).addView(monsterViews.last())
            } else {
                // The monster view container
                monsterViews.add(
                        LinearLayout(activity).apply {
                            orientation = LinearLayout.VERTICAL
                            applyBackgroundColor(ContextCompat.getColor(context, R.color.app_background))

                            // Anything that is not a PartyMember is treated as a MonsterInstance;
                            // any other type would throw at this cast.
                            val monster = combatant as MonsterInstance
                            val initiativeValue = encounter.initiatives.firstOrNull { (it.first as? MonsterInstance)?.instanceName == monster.instanceName }?.second ?: 0


                            // Token container
                            this.addView(
                                    TokenLayout(
                                            context,
                                            false
                                    ).apply {
                                        // The ids let the click listener find the token row and
                                        // the name label inside this container. strikeThroughDead
                                        // instead relies on the name label being child 1, after
                                        // this token row.
                                        setId(R.id.monster_token_container)
                                        applyBackgroundColor(ContextCompat.getColor(context, R.color.app_background))
                                        // Tokens are read from encounter.appliedTokens by instance
                                        // name, not from the instance itself.
                                        if (encounter.appliedTokens.containsKey(monster.instanceName)) {
                                            val tts = encounter.appliedTokens.getValue(monster.instanceName)
                                            setTokens(tts, TokenLayout.TokenSize.SMALL)
                                        }
                                    }
                            )

                            // Monster instance name
                            this.addView(TextView(context).apply {
                                setId(R.id.monster_name_textview)
                                text = this@CombatView.getMonsterLabel(monster, initiativeValue)
                                applyTextColor(ContextCompat.getColor(context, R.color.textColor))
                                gravity = Gravity.CENTER
                                maxEms = 14
                                val marginDp = context.dpToPx(6)
                                setPadding(marginDp, marginDp, marginDp, marginDp)

                                // Touch feedback background
                                val outValue = TypedValue()
                                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                                setBackgroundResource(outValue.resourceId)

                            })


                            // A long press opens the full monster screen. strikeThroughDead
                            // removes this listener from dead monsters, and activateNextMonster
                            // triggers it for living ones.
                            this.setOnLongClickListener(MonsterLongClickListener(monster))
                            // The initiative is fixed at layout time, so the relabel after an HP
                            // change shows the same bracketed number.
                            this.setOnClickListener(MonsterTokenClickListener(monster, initiativeValue))

                        }
                )
                activity.findViewById<CircleLayout>(R.id.initiativeOrder).addView(monsterViews.last())
            }
        }
    }

    /**
     * Attached to the monster's container, so the view passed to onClick is that LinearLayout and
     * both ids below resolve inside it.
     */
    inner class MonsterTokenClickListener(private val monsterInstance: MonsterInstance, private val initiativeValue: Int): View.OnClickListener {
        override fun onClick(view: View) {
            val nameTextView = view.findViewById<TextView>(R.id.monster_name_textview)
            val tokenContainer = view.findViewById<TokenLayout>(R.id.monster_token_container)
            // The dialog opens with the tokens now drawn on the container.
            val appliedTokens = tokenContainer.getAll()

            // The first callback is passed as the remove action and goes through a confirmation.
            // The trailing one receives the amount, whether it was a heal, and the full token list
            // chosen.
            valueDialogBuilder.showDialog(
                    activity.getString(R.string.manage_monster_title, monsterInstance.instanceName),
                    monsterInstance.instanceName,
                    activity.getString(R.string.heal_label),
                    activity.getString(R.string.damage_action_label),
                    appliedTokens,
                    { confirmRemoveMonster(monsterInstance) },
            ) { amount: Long, heal: Boolean, tokens: List<TokenLayout.TokenType> ->
                if (heal){
                    monsterInstance.hp += amount
                } else {
                    monsterInstance.hp -= amount
                }

                // At 0 HP or below, the label is struck through as it stands and the end of combat
                // is checked. The index comes from instanceName, so the first combatant with this
                // name is the one marked.
                if (monsterInstance.hp <= 0) {
                    val combatantIndex = encounter.orderedCombatants.indexOfFirst { it is MonsterInstance && it.instanceName == monsterInstance.instanceName }
                    updateDeadView(combatantIndex)
                } else {
                    nameTextView.text = getMonsterLabel(monsterInstance, initiativeValue)
                }

                // The container is cleared before the new set is drawn, so tokens left out of the
                // dialog result disappear.
                tokenContainer.apply {
                    clearTokens()
                    setTokens(tokens, TokenLayout.TokenSize.SMALL)
                }
                // The instance keeps its own ArrayList of the chosen tokens, and
                // appliedTokensByName reads from it.
                monsterInstance.appliedTokens = ArrayList(tokens)
            }
        }
    }

    inner class MonsterLongClickListener(private val monsterInstance: MonsterInstance): View.OnLongClickListener {
        /**
         * Returning true consumes the long press, so no click follows it.
         */
        override fun onLongClick(v: View?): Boolean {
            MonsterInstanceActivity.startForResult(activity, monsterInstance, 3)
            return true
        }
    }

    /**
     * Same screen and request code as the long press; the info card's expand button uses it.
     */
    private fun openMonsterActivity(monster: MonsterInstance) {
        MonsterInstanceActivity.startForResult(activity, monster, 3)
    }

    /**
     * Called from the info card's HP frame, and infoView is that card. The card's HP text is set
     * directly after the change, whether or not a pager card was rebound.
     */
    private fun showHpDialog(dialogBuilder: QuickValueDialogBuilder, activity: CombatActivity, monster: MonsterInstance, infoView: View) {

        // Fill in the label fields
        val title = activity.getString(R.string.hp_management_title)
        val healLabel = activity.getString(R.string.heal_label)
        val damageLabel = activity.getString(R.string.damage_action_label)
        dialogBuilder.showDialog(
                title,
                healLabel,
                damageLabel
        ) { amount: Long, heal: Boolean ->
            if (heal){
                monster.hp += amount
            } else {
                monster.hp -= amount
            }

            // monsterViews is filled only by layoutCircle, so this path skips the strike-through
            // and only runs the end-of-combat check.
            if (monster.hp <= 0) {
                val combatantIndex = encounter.orderedCombatants.indexOfFirst { it is MonsterInstance && it.instanceName == monster.instanceName }
                updateDeadView(combatantIndex, strikeThrough = false)
            }

            val combatantPager = activity.findViewById<DiscreteScrollView>(R.id.combat_pager)
            // Only the card laid out at the monster's adapter position is rebound with the new HP.
            combatantPager.findViewHolderForAdapterPosition(encounter.orderedCombatants.indexOfFirst { it is MonsterInstance && it.instanceName == monster.instanceName })
                    ?.itemView
                    ?.let {
                        // Same initiative lookup as layoutCircle; the value is 0 when no pair
                        // matches.
                        val initiativeValue = encounter.initiatives.firstOrNull { (it.first as? MonsterInstance)?.instanceName == monster.instanceName }?.second ?: 0
                        CombatantAdapter.CombatantViewHolder.bindMonster(it, monster, initiative = initiativeValue)
                    }

            infoView.findViewById<View>(R.id.monster_info_healthbox)
                    .findViewById<FrameLayout>(R.id.monster_info_hp_fl)
                    .findViewById<TextView>(R.id.monster_info_hp_tv).text = monster.hp.toString()
        }
    }

    /**
     * Same as showHpDialog but for armour class, with a repair label in place of heal. AC can go
     * to 0 or below here, and that never ends the combat.
     */
    private fun showAcDialog(dialogBuilder: QuickValueDialogBuilder, activity: CombatActivity, monster: MonsterInstance, infoView: View) {
        // Fill in the label fields
        val title = activity.getString(R.string.ac_management_title)
        val healLabel = activity.getString(R.string.repair_action_label)
        val damageLabel = activity.getString(R.string.damage_action_label)
        dialogBuilder.showDialog(
                title,
                healLabel,
                damageLabel
        ) { amount: Long, heal: Boolean ->
            if (heal){
                monster.ac += amount
            } else {
                monster.ac -= amount
            }

            val combatantPager = activity.findViewById<DiscreteScrollView>(R.id.combat_pager)
            combatantPager.findViewHolderForAdapterPosition(encounter.orderedCombatants.indexOfFirst { it is MonsterInstance && it.instanceName == monster.instanceName })
                    ?.itemView
                    ?.let {
                        val initiativeValue = encounter.initiatives.firstOrNull { (it.first as? MonsterInstance)?.instanceName == monster.instanceName }?.second ?: 0
                        CombatantAdapter.CombatantViewHolder.bindMonster(it, monster, initiative = initiativeValue)
                    }

            infoView.findViewById<View>(R.id.monster_info_healthbox)
                    .findViewById<FrameLayout>(R.id.monster_info_ac_fl)
                    .findViewById<TextView>(R.id.monster_info_ac_tv).text = monster.ac.toString()
        }
    }

    /**
     * Shared by every monster click listener. Property initializers run when the instance is
     * built, so it exists before any listener can fire.
     */
    private val valueDialogBuilder: QuickValueDialogBuilder = QuickValueDialogBuilder(activity)

    private fun setupAddButton() {
        // Only linear mode gives the add button a listener.
        if (encounter.combatMode == CombatData.CombatMode.LINEAR) {
            activity.findViewById<ImageView>(R.id.addButton).setOnClickListener { view -> showAddMenu(view) }
        }
    }

    private fun showAddMenu(view: View) {
        val popupMenu = PopupMenu(activity, view)
        val database = DatabaseHolder.getDatabase(activity.applicationContext)
        // Members already playing are filtered out by id, so each can be added once. The database
        // is queried again on every tap.
        val partyMembers = PartyDao(database).getAll().filter { member -> encounter.playingPartyMembers.none { member.id == it.id } }

        // Item ids 0 and 1 are the keys that onAddMenuItem switches on. The party item appears
        // only when someone is left to add.
        popupMenu.menu.add(0, 0, 0, activity.getString(R.string.add_monster))
        if (partyMembers.isNotEmpty()) {
            popupMenu.menu.add(0, 1, 1, activity.getString(R.string.add_party_member))
        }
        popupMenu.setOnMenuItemClickListener { item -> onAddMenuItem(popupMenu, view, partyMembers, item) }
        popupMenu.show()
    }

    private fun onAddMenuItem(
        popupMenu: PopupMenu,
        view: View,
        partyMembers: List<PartyMember>,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            0 -> {
                val intent = Intent(activity, SelectMonsterActivity::class.java)
                intent.putExtra("response_expected", true)
                // The pick goes back to the activity as a result under request code 12000; nothing
                // in this method adds the monster itself.
                activity.startActivityForResult(intent, 12000)
                popupMenu.dismiss()
            }
            1 -> {
                popupMenu.dismiss()
                val memberPopup = PopupMenu(activity, view)
                // Each submenu item id is the member's index in partyMembers, and the click
                // handler uses it to look the member up.
                for (i in partyMembers.indices) {
                    memberPopup.menu.add(0, i, i,
                            activity.getString(R.string.add_x, partyMembers[i].name))
                }
                memberPopup.setOnMenuItemClickListener { item ->
                    encounter.addCombatant(partyMembers[item.itemId])
                    refreshAdapter()
                    memberPopup.dismiss()
                    true
                }
                memberPopup.show()
            }
        }
        // Always true, so every click counts as handled, including ids that match neither branch.
        return true
    }

    private fun setupLinearView() {
        val encounter = encounter
        val activity = activity

        // The adapter wraps orderedCombatants itself, so later changes to that list appear after a
        // notify or refreshAdapter.
        activity.findViewById<DiscreteScrollView>(R.id.combat_pager).adapter = CombatantAdapter(encounter.orderedCombatants, WeakReference(activity))
        activity.findViewById<DiscreteScrollView>(R.id.combat_pager).adapter!!.notifyDataSetChanged()
        activity.findViewById<Button>(R.id.next_turn_button).setOnClickListener {
            // Circular behavior
            activity.run {
                // Advances currentIndex with wrap-around and skips dead monsters; passing the last
                // index resets to 0 and adds one to roundNumber. With order [A, B, C] and B a dead
                // monster, a press from A lands on C, and the next press wraps to A in the next
                // round.
                do {
                    encounter.currentIndex = if (encounter.currentIndex >= encounter.orderedCombatants.size - 1) {
                        this@CombatView.encounter.roundNumber++
                        0
                    } else {
                        encounter.currentIndex + 1
                    }
                } while (encounter.orderedCombatants[encounter.currentIndex].let { it is MonsterInstance && it.hp <= 0 })

                // If the next combatant that is not a dead monster wraps around, the next turn starts a new round
                var nextIndex = encounter.currentIndex
                do {
                    nextIndex = if (nextIndex == encounter.orderedCombatants.size - 1) 0 else nextIndex + 1
                } while (encounter.orderedCombatants[nextIndex].let { it is MonsterInstance && it.hp <= 0 })
                // A nextIndex at or below currentIndex means the next press wraps. With four
                // combatants, current 2 and index 3 a dead monster, nextIndex goes 3 then 0, so
                // the button reads next round.
                activity.findViewById<Button>(R.id.next_turn_button)
                        .text = if (nextIndex <= encounter.currentIndex) activity.getString(R.string.next_round_label) else activity.getString(R.string.next_turn_label)

                findViewById<DiscreteScrollView>(R.id.combat_pager).smoothScrollToPosition(encounter.currentIndex)

                // On a party member's turn the info card keeps showing the last monster.
                val monster = encounter.orderedCombatants[encounter.currentIndex] as? MonsterInstance
                monster?.let {
                    showMonsterInfo(monster)
                }

                linearCombatFragment.scrolling = true
                findViewById<TextView>(R.id.battle_subtitle)
                        .text = getString(R.string.round_x, this@CombatView.encounter.roundNumber.toString())
            }
        }

        // Show the initial monster info
        val monster = encounter.takeIf { it.orderedCombatants.isNotEmpty() }?.let {
            (encounter.currentIndex downTo 0).firstOrNull { encounter.orderedCombatants[it] is MonsterInstance }?.let {
                // First the nearest monster at or before currentIndex is used; if there is none,
                // the search runs from the end back to currentIndex. For [P, M1, P, M2] at index 0
                // the first search finds nothing and the second picks M2. An empty list with
                // currentIndex 0 gives no monster, since both ranges are empty.
                encounter.orderedCombatants[it] as MonsterInstance
            }
        } ?: ((encounter.orderedCombatants.size - 1) downTo encounter.currentIndex).firstOrNull { encounter.orderedCombatants[it] is MonsterInstance }?.let {
            encounter.orderedCombatants[it] as MonsterInstance
        }
        monster?.let {
            showMonsterInfo(monster)
        }

        activity.findViewById<TextView>(R.id.battle_subtitle)
                .text = activity.getString(R.string.round_x, encounter.roundNumber.toString())

        activity.findViewById<DiscreteScrollView>(R.id.combat_pager).run {
            // Starts at the saved currentIndex without animating.
            scrollToPosition(encounter.currentIndex)
            setItemTransitionTimeMillis(50)
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            // Off-centre cards shrink to 90% of their size, centred on both axes.
            setItemTransformer(ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.9f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build())
            // Fires when the first card is attached to the window and shows the tutorial. It then
            // clears every attach listener on the pager, this one included, so the tutorial shows
            // once per setup.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(p0: View) {
                    activity.showTutorial()
                    activity.findViewById<DiscreteScrollView>(R.id.combat_pager).clearOnChildAttachStateChangeListeners()
                }

                override fun onChildViewDetachedFromWindow(p0: View) {

                }

            })
        }
    }

    /**
     * A currentTurn of -1 leaves the sword at index 0; any other value is the orderedCombatants
     * index the sword moves to. The sword is reset on every call, so a relayout starts it fresh.
     */
    private fun setupCircleView(currentTurn: Int) {
        val encounter = encounter
        val activity = activity

        activity.findViewById<SwordPointer>(R.id.sword).let {
            it.startingAngle = 0.0f
            it.currentIndex = 0
            it.pointAmount = encounter.orderedCombatants.size
        }

        activity.findViewById<Button>(R.id.circle_next_turn_button).setOnClickListener { activateNextMonster(activity, encounter) }
        if (currentTurn != -1) {
            activity.findViewById<SwordPointer>(R.id.sword).moveTo(currentTurn)
        }
    }

    /**
     * The sword's currentIndex is the turn. After a step, dead monsters are stepped over, and a
     * living monster's view is long-clicked, which opens its monster screen.
     */
    private fun activateNextMonster(thisActivity: CombatActivity, encounter: CombatData) {
        val sword = thisActivity.findViewById<SwordPointer>(R.id.sword)
        sword.step(true)
        // The range check keeps the list lookups below from running when the step leaves the index
        // at or past the end.
        if (sword.currentIndex < encounter.orderedCombatants.size) {
            while (encounter.orderedCombatants[sword.currentIndex].let { it is MonsterInstance && it.hp <= 0 }) {
                sword.step(true)
            }
            if (encounter.orderedCombatants[sword.currentIndex] is MonsterInstance) {
                // On a party member's turn only the sword moves.
                monsterViews[sword.currentIndex].performLongClick()
            }
        }
    }

    /**
     * Rebuilt from orderedCombatants on each read, so removed monsters no longer appear in it.
     */
    val appliedTokensByName: HashMap<String, ArrayList<TokenLayout.TokenType>> get() {
        val appliedTokens = HashMap<String, ArrayList<TokenLayout.TokenType>>()
        // Every monster keeps its tokens, in both modes. Names that repeat keep the last
        // instance's tokens.
        for (index in encounter.orderedCombatants.indices) {
            val combatant = encounter.orderedCombatants[index]
            if (combatant is MonsterInstance) {
                appliedTokens[combatant.instanceName] = combatant.appliedTokens
            }
        }
        return appliedTokens
    }


    /**
     * When strikeThrough is true, index must point at a monster's view in monsterViews. The
     * linear-mode HP dialog passes false.
     */
    fun updateDeadView(index: Int, strikeThrough: Boolean = true) {
        if (strikeThrough)
            strikeThroughDead(index)
        checkEncounterEnd()
    }

    /**
     * Renders for example [15], the instance name, HP: 22 and AC: 13 over three lines.
     */
    fun getMonsterLabel(monsterInstance: MonsterInstance, initiative: Int): Spanned {
        return MessageUtils.fromHtml("[$initiative] ${monsterInstance.htmlInstanceName}<br><b>HP:</b> ${monsterInstance.hp}<br><b>AC:</b> ${monsterInstance.ac}")
    }

    /**
     * The AC and PP lines are left out when their value is 0, so a member with neither shows only
     * the bracketed initiative and the bold name.
     */
    fun getPartyMemberLabel(partyMember: PartyMember, initiative: Int): Spanned {
        return MessageUtils.fromHtml("[$initiative] <b>${partyMember.name}</b><br>" +
                "${if (partyMember.ac != 0L) "<b>AC:</b>${partyMember.ac}<br>" else ""}" +
                "${if (partyMember.pp != 0L) "<b>PP:</b>${partyMember.pp}" else ""}")
    }

    fun confirmRemoveMonster(combatant: MonsterInstance) {
        activity.alert {
            title = activity.getString(R.string.warning)
            message = activity.getString(R.string.remove_monster_alert)
            this.positiveButton(android.R.string.yes) {
                // In circle mode the combatant under the sword is kept by identity before removal,
                // so the sword can be put back on it. getOrNull keeps an out-of-range index from
                // throwing.
                val currentCombatant = if (encounter.combatMode == CombatData.CombatMode.CIRCLE) {
                    encounter.orderedCombatants.getOrNull(activity.findViewById<SwordPointer>(R.id.sword).currentIndex)
                } else null
                encounter.aliveMonsters -= 1
                encounter.appliedTokens.remove(combatant.instanceName)
                // Every list is filtered by instanceName, so every entry with that name is
                // removed.
                encounter.encounterMonsters.removeAll { it.instanceName == combatant.instanceName }
                encounter.initiatives.removeAll { (it.first as? MonsterInstance)?.instanceName == combatant.instanceName }
                encounter.orderedCombatants.removeAll { it is MonsterInstance && it.instanceName == combatant.instanceName }
                if (encounter.combatMode == CombatData.CombatMode.CIRCLE) {
                    // A full relayout rebuilds monsterViews to match the shorter list. If the
                    // remembered combatant was the one removed, indexOfFirst gives -1 and the
                    // sword stays at 0. The new views are unmarked, so dead monsters are struck
                    // through again.
                    layoutCircle()
                    setupCircleView(encounter.orderedCombatants.indexOfFirst { it === currentCombatant })
                    encounter.orderedCombatants.forEachIndexed { i, c -> if (c is MonsterInstance && c.hp <= 0) strikeThroughDead(i) }
                } else {
                    refreshAdapter()
                }
                // Removing the last living monster ends combat the same way a kill does.
                checkEncounterEnd()
            }
            this.negativeButton(android.R.string.no) {}
        }.show()
    }

    /**
     * Requires monsterViews[i] to be a monster container, since a party member's TextView fails
     * the cast. The label's current HTML is wrapped in strike tags, the text takes the dead colour
     * and the long press is removed, while the short click stays.
     */
    fun strikeThroughDead(i: Int) {
        val activity =activity
        val linearLayout = monsterViews[i] as LinearLayout
        val textView = linearLayout.getChildAt(1) as TextView
        val monsterInstanceText = (textView).text
        textView.apply {
            applyTextColor(ContextCompat.getColor(activity, R.color.color_monster_dead))
            linearLayout.setOnLongClickListener(null)
            text = MessageUtils.fromHtml("<strike>${MessageUtils.toHtml(monsterInstanceText as Spanned)}</strike>")
        }
    }

    /**
     * Updates the combat mode based on app preferences and number of combatants.
     *
     * @return `true` if circle mode should be enabled, `false` otherwise
     */
    fun updateCircleMode(): Boolean {
        // Circle mode stays only if it is already chosen, there are at most 6 combatants, the
        // preference allows it and no party member has a non-blank charSheetId; otherwise the mode
        // drops to LINEAR. Because CIRCLE is needed as input, this method never switches back, and
        // seven combatants give LINEAR.
        val useCircleMode = encounter.orderedCombatants.size <= 6 && encounter.combatMode === CombatData.CombatMode.CIRCLE &&
                AppPreferences(activity).tryCircularCombat &&
                encounter.orderedCombatants.none { it is PartyMember && !it.charSheetId.isNullOrBlank() }

        encounter.combatMode = if (useCircleMode) CombatData.CombatMode.CIRCLE else CombatData.CombatMode.LINEAR

        return useCircleMode
    }

    /**
     * A reroll with forceGroup true only re-sorts the initiatives already stored. currentTurn is
     * used only by circle mode, and the add button is set up after the mode's views exist.
     */
    fun refresh(currentTurn: Int, reroll: Boolean, forceGroup: Boolean) {
        if (reroll) {
            rollInitiatives(forceGroup)
        }
        activity.showCombatFragment()

        // Modes other than CIRCLE and LINEAR lay out nothing.
        when (encounter.combatMode) {
            CombatData.CombatMode.CIRCLE -> {
                layoutCircle()
                setupCircleView(currentTurn)
                activity.showTutorial()
            }
            CombatData.CombatMode.LINEAR -> {
                setupLinearView()
            }
            else -> { }
        }
        setupAddButton()
    }

    fun refreshPartyList() {
        partyController.showStartCombatDialog()
    }

    /**
     * Reads the encounter through activity.combatManager rather than this instance's field, so
     * both must hold the same CombatData for the pager to match. A new adapter is built each time,
     * and the pager jumps back to currentIndex.
     */
    fun refreshAdapter() {
        val activity = activity
        val combatPager = activity.findViewById<DiscreteScrollView>(R.id.combat_pager)
        combatPager.adapter = null
        combatPager.adapter = CombatantAdapter(activity.combatManager.encounter.orderedCombatants, WeakReference(activity))
        combatPager.adapter!!.notifyDataSetChanged()
        combatPager.scrollToPosition(activity.combatManager.encounter.currentIndex)
    }

    fun showMonsterInfo(monster: MonsterInstance) {
        // Does nothing when the current layout has no info card.
        activity.findViewById<View>(R.id.monster_info_cardview)?.let {
            it.findViewById<TextView>(R.id.monster_info_name_tv).text = MessageUtils.fromHtml(monster.rawHtmlInstanceName)
            it.findViewById<View>(R.id.monster_info_healthbox)
                    .findViewById<TextView>(R.id.monster_info_ac_tv).text = monster.ac.toString()
            it.findViewById<View>(R.id.monster_info_healthbox)
                    .findViewById<TextView>(R.id.monster_info_hp_tv).text = monster.hp.toString()


            monster.monsterInfo.let { monsterInfo ->
                it.findViewById<View>(R.id.monster_info_healthbox)
                        .findViewById<TextView>(R.id.monster_info_speed_tv).text = monsterInfo.speed.toString()
                it.findViewById<View>(R.id.monster_info_abilities)
                        .findViewById<TextView>(R.id.monster_info_str_tv).text = "${monsterInfo.str} (${monsterInfo.strModifier()})"
                it.findViewById<View>(R.id.monster_info_abilities)
                        .findViewById<TextView>(R.id.monster_info_dex_tv).text = "${monsterInfo.dex} (${monsterInfo.dexModifier()})"
                it.findViewById<View>(R.id.monster_info_abilities)
                        .findViewById<TextView>(R.id.monster_info_con_tv).text = "${monsterInfo.con} (${monsterInfo.conModifier()})"
                it.findViewById<View>(R.id.monster_info_abilities)
                        .findViewById<TextView>(R.id.monster_info_int_tv).text = "${monsterInfo.int} (${monsterInfo.intModifier()})"
                it.findViewById<View>(R.id.monster_info_abilities)
                        .findViewById<TextView>(R.id.monster_info_wis_tv).text = "${monsterInfo.wis} (${monsterInfo.wisModifier()})"
                it.findViewById<View>(R.id.monster_info_abilities)
                        .findViewById<TextView>(R.id.monster_info_cha_tv).text = "${monsterInfo.cha} (${monsterInfo.chaModifier()})"

                // The speeds display is given the same monsterInfo as the card, so the two stay in
                // step.
                activity.linearCombatFragment.speedsManager.setMonster(monster.monsterInfo)
            }

            // Opens the full monster details
            it.findViewById<ImageView>(R.id.card_expand_button).apply {
                setOnClickListener {
                    openMonsterActivity(monster)
                }
            }

            // The HP and AC frames get fresh listeners bound to this monster, which replace the
            // previous monster's. Both frames share one dialog builder.
            val dialogBuilder = QuickValueDialogBuilder(activity)
            it.findViewById<View>(R.id.monster_info_healthbox)
                    .findViewById<FrameLayout>(R.id.monster_info_hp_fl)
                    .setOnClickListener { _ -> showHpDialog(dialogBuilder, activity, monster, it) }

            it.findViewById<View>(R.id.monster_info_healthbox)
                    .findViewById<FrameLayout>(R.id.monster_info_ac_fl)
                    .setOnClickListener { _ -> showAcDialog(dialogBuilder, activity, monster, it) }
        }
    }

    /**
     * Applies the selected party members and generated monsters to the encounter
     */
    @Synchronized
    fun applyXp(partyMembers: ArrayList<Pair<PartyMember, CheckBox>>, overrideThresholds: Boolean): Boolean {
        val encounter: CombatData = encounter
        val activity: CombatActivity = activity
        val dao = EncounterGenerator(DatabaseHolder.getDatabase(activity.applicationContext))
        // Only checked members play, and the encounter's party is replaced rather than merged.
        val selectedMembers = partyMembers.filter{ it.second.isChecked }.map { it.first }
        encounter.playingPartyMembers = ArrayList(selectedMembers)
        // A presetId other than -1 generates from the stored preset; otherwise the Preset object
        // is used, and with neither, encounterMonsters stays as it was. challengeLevel must be set
        // or the !! throws.
        if (activity.presetId != -1L) {
            encounter.encounterMonsters = ArrayList(dao.generateEncounter(encounter.playingPartyMembers, encounter.challengeLevel!!, activity.presetId, overrideThresholds))
        } else if (activity.preset != null) {
            encounter.encounterMonsters = ArrayList(dao.generateFromPreset(encounter.playingPartyMembers, encounter.challengeLevel!!, activity.preset!!, overrideThresholds))
        }

        // An empty result reopens the threshold warning with the full member list and stops setup.
        if (encounter.encounterMonsters.isEmpty()) {
            partyController.showThresholdWarning(partyMembers)
            return false
        }

        // With overrideThresholds true this check is skipped. Otherwise a true result from isOverBudget
        // shows the warning and stops setup.
        if (!overrideThresholds) {
            if (dao.isOverBudget(encounter.playingPartyMembers, encounter.challengeLevel!!, encounter.encounterMonsters)) {
                partyController.showThresholdWarning(partyMembers)
                return false
            }
        }
        // With the average-HP preference every monster gets hp.average() as both current and max
        // HP, replacing what the generator set.
        if (AppPreferences(activity).useMonsterHpAverage) {
            encounter.encounterMonsters.forEach { it.hp = it.monsterInfo.hp.average() }
            encounter.encounterMonsters.forEach { it.maxHp = it.hp }
        }
        // aliveMonsters starts at the monster count, and confirmRemoveMonster lowers it.
        encounter.aliveMonsters = encounter.encounterMonsters.size
        activity.overrideThresholds = overrideThresholds
        return true
    }

    fun checkEncounterEnd() {
        val encounter: CombatData = encounter
        val activity: CombatActivity = activity

        // Combat ends when orderedCombatants holds no monster above 0 HP, which includes a list
        // with no monsters at all.
        encounter.orderedCombatants.filter { it is MonsterInstance && it.hp > 0 }.isEmpty().takeIf { it }?.let {

            var xp = 0
            // XP is the sum over encounterMonsters split evenly by integer division: 450 + 200 =
            // 650 over 3 members gives 216. Monsters removed by confirmRemoveMonster are no longer
            // in that list and add nothing.
            if (encounter.playingPartyMembers.isNotEmpty()) {
                for (m in encounter.encounterMonsters) {
                    xp += m.monsterInfo.xp.toInt()
                }
                xp /= encounter.playingPartyMembers.size
            } else {
                // With no playing party the whole sum is shown, which also avoids dividing by
                // zero.
                xp = encounter.encounterMonsters.sumOf { it.monsterInfo.xp.toInt() }
            }
            val xpToDeal = xp
            activity.alert {
                title = activity.getString(R.string.encounter_ended_title)
                this.message = activity.getString(R.string.deal_xp_message, xpToDeal.toString())
                // Confirming clears the saved combat data, logs the finish and closes the
                // activity.
                positiveButton(android.R.string.ok) {
                    AppPreferences(activity).clearCombatData()
                    activity.logCombatFinished(false)
                    activity.finish()
                }
            }.show()
        }
    }
}
