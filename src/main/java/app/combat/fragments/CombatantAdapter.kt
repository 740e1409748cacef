/*
 * Shows the combatants of an encounter as RecyclerView rows, writing each name and HP/AC line as
 * HTML and prefixing the name with its initiative when one is found. The adapter reads initiatives
 * from the activity's combat manager at bind time. Tapping a row opens an HP or effects dialog
 * through CombatantActions, and a long press opens a detail screen. After a dialog change, the
 * actions call the view holder's companion bind functions directly on the tapped row view, so that
 * row updates without the adapter re-binding it. The activity is held only through a
 * WeakReference, and every lookup or action that needs it does nothing once it has been collected.
 */
package app.combat.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.monster.ui.ImageLoader
import themes.CharacterRepository
import app.util.AppPreferences
import app.util.MessageUtils
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.CharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel
import com.alrero.ddencountergenerator.models.Combatant
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.views.QuickValueDialogBuilder
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.alrero.ddencountergenerator.views.monsters.activities.MonsterInstanceActivity
import com.facebook.drawee.drawable.ScalingUtils
import kotlinx.android.synthetic.main.combatant_row.view.*
import java.lang.ref.WeakReference
import kotlin.math.max

class CombatantAdapter(private val combatants: List<Combatant>,
                       private val activity: WeakReference<CombatActivity>)
    : RecyclerView.Adapter<CombatantAdapter.CombatantViewHolder>() {

    /**
     * Shares the adapter's weak activity reference, so a dialog callback cannot keep the screen
     * alive.
     */
    private val actions = CombatantActions(activity)

    /**
     * Monsters are matched to their initiative entry by instanceName and party members by id. If
     * there is no entry, or the activity is gone, the initiative stays null and no prefix is
     * drawn. For example, an entry (Goblin 1, 14) makes the row title "[14] Goblin 1".
     */
    override fun onBindViewHolder(holder: CombatantViewHolder, i: Int) {
        val combatant = combatants[i]
        var initiative = (combatant as? MonsterInstance)
                ?.let {
                    activity?.get()?.combatManager
                            ?.encounter?.initiatives
                            ?.find { pair ->
                                (pair.first as? MonsterInstance)?.instanceName == (it as? MonsterInstance)?.instanceName
                            }?.second
                }
                ?: (combatant as? PartyMember)
                        ?.let {
                            activity?.get()?.combatManager
                                    ?.encounter?.initiatives
                                    ?.find { (it.first as? PartyMember)?.id == (combatants[i] as? PartyMember)?.id }
                                    ?.second
                        }

        // A null initiative here is how an unmatched combatant is rendered without a bracketed
        // number.
        holder.bind(combatants[i], initiative)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CombatantViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.combatant_row, parent, false)
        return CombatantViewHolder(v).apply {
            // While a row is being removed or laid out, adapterPosition is -1, and the guard keeps
            // that from indexing the list.
            itemView.setOnClickListener { rowView ->
                if (adapterPosition >= 0) {
                    actions.showActions(rowView, combatants[adapterPosition])
                }
            }

            // Returning true consumes the long press, so the click listener does not also fire and
            // open the HP dialog.
            itemView.setOnLongClickListener { rowView ->
                if (adapterPosition >= 0) {
                    actions.openDetails(rowView, combatants[adapterPosition])
                }
                true
            }
        }
    }

    override fun getItemCount(): Int = combatants.size

    /**
     * The id is simply the position, so a combatant that moves in the list gets a different id.
     */
    override fun getItemId(i: Int): Long = i.toLong()

    class CombatantViewHolder(private val rowView: View) : RecyclerView.ViewHolder(rowView) {
        // Combatant types other than PartyMember and MonsterInstance leave the recycled row
        // exactly as it was.
        fun bind(combatant: Combatant, initiative: Int?) {
            when (combatant) {
                is PartyMember -> bindPartyMember(rowView, combatant, initiative)
                is MonsterInstance -> bindMonster(rowView, combatant, combatant.appliedTokens, initiative)
            }
        }

        companion object {
            /**
             * Both preferences are read again on every bind, so a settings change shows the next
             * time a row is drawn. A dead monster gets its max HP in red, the dead text color and
             * struck-through text. For example, with hp 0, maxHp 20, AC 13 and initiative 12, the
             * name becomes "<strike>[12] Goblin</strike>" and the subtitle is struck through with
             * "/20" in #f44336.
             */
            fun bindMonster(view: View, monster: MonsterInstance,
                            selectedTokens: List<TokenLayout.TokenType> = monster.appliedTokens,
                            initiative: Int?) {
                val hideMaxHp = AppPreferences(view.context).hideMaxHp
                val showImage = AppPreferences(view.context).showMonsterThumbnail
                var name = monster.rawHtmlInstanceName
                if (initiative != null) name = "[$initiative] $name"
                var subtitle = "<b>HP:</b> ${monster.hp}"
                if (!hideMaxHp) {
                    val maxHpColor = if (monster.hp <= 0L) "#f44336" else "#999999"
                    subtitle += "<font color=\"$maxHpColor\">/${monster.maxHp}</font>"
                }
                subtitle += "<br>" + "<b>AC:</b> ${monster.ac}"

                val monsterTextColor: Int
                if (monster.hp <= 0) {
                    monsterTextColor = ContextCompat.getColor(view.context, R.color.color_monster_dead)
                    name = "<strike>$name</strike>"
                    subtitle = "<strike>$subtitle</strike>"
                } else {
                    monsterTextColor = ContextCompat.getColor(view.context, R.color.textColor)
                }
                view.lblCombatantName.setTextColor(monsterTextColor)
                view.lblAdditionalInfo.setTextColor(monsterTextColor)

                view.lblCombatantName.text = MessageUtils.fromHtml(name)
                if (showImage) {
                    // A custom photo takes priority; otherwise the image is resolved from the
                    // monster's type and imageName.
                    if (monster.monsterInfo.photo != null) {
                        ImageLoader.loadImage(null, monster.monsterInfo.photo!!, view.context, view.combatMonsterThumbnail, ScalingUtils.ScaleType.CENTER_CROP)
                    } else {
                        ImageLoader.loadImage(monster.monsterInfo.type, monster.monsterInfo.imageName, view.context, view.combatMonsterThumbnail, ScalingUtils.ScaleType.CENTER_CROP)
                    }
                    // Visibility is set here only when the thumbnail preference is on.
                    view.combatMonsterThumbnail.visibility = View.VISIBLE
                }

                view.lblAdditionalInfo.visibility = View.VISIBLE
                view.lblAdditionalInfo.text = MessageUtils.fromHtml(subtitle)
                // Tokens are cleared first so that the tokens of a previously bound row do not
                // accumulate.
                view.tokenLayout.clearTokens()
                view.tokenLayout.setTokens(selectedTokens, TokenLayout.TokenSize.SMALL)
                // The chosen tokens are written back to the monster, so a later adapter bind,
                // which passes appliedTokens, shows the same effects.
                monster.appliedTokens = selectedTokens.toMutableList() as ArrayList<TokenLayout.TokenType>
            }

            /**
             * updatedHp overrides the character's stored current HP, so a caller can show a value
             * it just changed. With currentHp 30, maxHitPoints 42, ac 16 and pp 0, the subtitle
             * becomes "HP: 30/42", a line break, then "AC:16" followed by a trailing break, and PP
             * is left out.
             */
            fun bindPartyMember(view: View, partyMember: PartyMember, initiative: Int?, updatedHp: Int? = null) {
                val hideMaxHp = AppPreferences(view.context).hideMaxHp
                var name = "<b>${partyMember.name}</b>"
                if (initiative != null) name = "[$initiative] $name"
                view.lblCombatantName.text = MessageUtils.fromHtml(name)

                var subtitle = ""
                // The HP line appears only for party members linked to a character.
                partyMember.character?.let {
                    val currentHp = updatedHp ?: it.currentHp
                    subtitle += "<b>HP:</b> $currentHp"
                    if (!hideMaxHp) subtitle += "<font color=\"#999999\">/${it.maxHitPoints}</font>"
                }

                var subtitle2 = ""
                // An AC or PP of zero is treated as unset and omitted.
                subtitle2 += "${if (partyMember.ac != 0L) "<b>AC:</b>${partyMember.ac}<br>" else ""}" +
                        "${if (partyMember.pp != 0L) "<b>PP:</b>${partyMember.pp}" else ""}"

                // A separator is added only when both parts have content, which avoids a leading
                // or dangling break.
                if (subtitle.isNotBlank() && subtitle2.isNotBlank()) subtitle += "<br>"
                subtitle += subtitle2

                // Text is only set when there is something to show
                view.lblAdditionalInfo.visibility = if (subtitle.isBlank()) View.INVISIBLE else {
                    // INVISIBLE rather than GONE keeps the row height the same whether or not info
                    // is shown.
                    view.lblAdditionalInfo.text = MessageUtils.fromHtml(subtitle)
                    View.VISIBLE
                }
                // Rows are recycled between monsters and party members, so monster-only widgets
                // must be reset here.
                view.combatMonsterThumbnail.visibility = View.GONE
                view.tokenLayout.clearTokens()
            }
        }
    }

    class CombatantActions(private val activity: WeakReference<CombatActivity>) {
        /**
         * A party member without a linked character gets no dialog.
         */
        fun showActions(view: View, combatant: Combatant) {
            when (combatant) {
                is PartyMember -> combatant.character?.run {
                    activity.get()?.let { activity ->
                        QuickValueDialogBuilder(activity)
                                .showDialog(activity.getString(R.string.hp_management_title),
                                        activity.getString(R.string.heal_label),
                                        activity.getString(R.string.damage_action_label)) { value, healMode ->

                                    val hpModel = HpModel(this)
                                    // Healing adds the value, while damage subtracts it and is
                                    // then clamped at zero; for example, current 5 minus 8 gives
                                    // -3, which becomes 0.
                                    if (healMode) {
                                        hpModel.current += value.toInt()
                                    } else {
                                        hpModel.current -= value.toInt()
                                        hpModel.current = max(0, hpModel.current)
                                    }

                                    // The new HP is persisted through CharacterRepository using
                                    // the app's Realm instance.
                                    MainApplication.component.realm()
                                            .run { CharacterRepository(this, id).updateHp(hpModel) }

                                    // This falls back to 0, unlike the adapter's null, so the
                                    // refreshed row shows "[0]" when there is no initiative entry.
                                    val initiative = activity.combatManager.encounter?.initiatives?.find {
                                        (it.first as? PartyMember)?.id == combatant.id
                                    }?.second ?: 0

                                    // Passing hpModel.current shows the new HP immediately,
                                    // without waiting for the adapter to re-bind this row.
                                    CombatantViewHolder.bindPartyMember(view, combatant, initiative, hpModel.current)
                                }
                    }
                }
                is MonsterInstance -> {
                    activity.get()?.let { activity ->
                        val effects = view.tokenLayout.getAll()
                        QuickValueDialogBuilder(activity)
                                .showDialog(activity.getString(R.string.manage_monster_title, combatant.instanceName),
                                        combatant.instanceName,
                                        activity.getString(R.string.heal_label),
                                        activity.getString(R.string.damage_action_label),
                                        effects,
                                        {
                                            // Removing a monster is handed to the combat manager's
                                            // confirmation flow.
                                            activity.combatManager.confirmRemoveMonster(combatant)
                                        }, { value, healMode, effectsSelected ->

                                    combatant.hp = if (healMode) combatant.hp + value
                                    else {
                                        combatant.hp - value
                                    }

                                    val encounter = activity.combatManager.encounter
                                    // The monster's position in turn order is found by
                                    // instanceName, and the result is -1 when there is no
                                    // encounter or no match.
                                    val i = encounter?.orderedCombatants?.indexOfFirst {
                                        it is MonsterInstance &&
                                                it.instanceName == combatant.instanceName
                                    } ?: -1

                                    if (combatant.hp <= 0) {
                                        activity.combatManager.updateDeadView(i, false)
                                    }

                                    // If the monster whose turn it is changed, its info panel is
                                    // refreshed as well.
                                    if (i == activity.combatManager.encounter?.currentIndex) {
                                        activity.combatManager.showMonsterInfo(combatant)
                                    }

                                    val initiative = activity.combatManager.encounter?.initiatives?.find {
                                        (it.first as? MonsterInstance)?.instanceName == combatant.instanceName
                                    }?.second ?: 0
                                    // Rebinds this row with the newly selected effects, which
                                    // bindMonster also stores in appliedTokens.
                                    CombatantViewHolder.bindMonster(view, combatant, effectsSelected, initiative)
                                })
                    }
                }
            }
        }

        fun openDetails(view: View, combatant: Combatant) {
            when (combatant) {
                is PartyMember -> combatant.apply {
                    // Because apply is inline, this return exits openDetails entirely when the
                    // member has no character sheet.
                    if (charSheetId.isBlank()) return
                    activity.get()?.let { activity ->
                        CharacterActivity.start(activity, charSheetId)
                    }
                }
                is MonsterInstance -> {
                    // The monster screen is started for a result with request code 0x3.
                    activity.get()?.let { activity ->
                        MonsterInstanceActivity.startForResult(activity, combatant, 0x3)
                    }
                }
            }
        }
    }
}
