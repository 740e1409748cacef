/*
 * Builds the Anko alert dialogs that set up a combat on CombatActivity, first choosing a challenge
 * level and the participating party members, then collecting initiative rolls. The start dialog's
 * button calls applyDifficulty, which sets the encounter's challenge level and asks the manager to
 * apply XP; when that returns true, showCombatDetails opens. Its button calls applyInitiatives,
 * which writes the encounter's initiative list and refreshes the manager. The alertDialog field is
 * shared between the start dialog and showThresholdWarning, so showStartCombatDialog must run
 * before either of them reads it.
 */
package app.combat

import actiondb.PartyDao
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.ContextCompat
import app.data.db.DatabaseHolder
import app.util.AppPreferences
import app.util.MessageUtils
import app.util.ParseUtils
import app.util.SignFormatter
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.XPThresholdTable
import com.alrero.ddencountergenerator.models.Combatant
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.views.combat.CombatActivity
import org.jetbrains.anko.alert
import org.jetbrains.anko.button
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.customView
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.spinner
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

/**
 * Holds no combat state of its own; every result is written into manager.encounter or passed back
 * through manager calls.
 */
class CombatDialogs(
    val activity: CombatActivity,
    private val manager: CombatView
) {

    /**
     * Set only by showStartCombatDialog; reading it before that call throws
     * UninitializedPropertyAccessException. showCombatDetails never assigns it.
     */
    private lateinit var alertDialog: DialogInterface

    @SuppressLint("SetTextI18n")
    fun showCombatDetails() {
        // Assigned inside the builder lambda while the alert is built, so it is non-null by the
        // time the listener is attached below.
        var startCombatButton: Button? = null
        // Each combatant is paired with its input field, and the fields are read only when the
        // button is clicked, so later edits count.
        val partyInitiatives: ArrayList<Pair<PartyMember, EditText>> = ArrayList()
        val monsterInitiatives: ArrayList<Pair<MonsterInstance, EditText>> = ArrayList()
        // Read once per showing; it decides both whether monster input rows exist and the
        // forceGroup flag passed to refresh.
        val enterMonsterInitiatives = AppPreferences(activity.applicationContext).useCustomMonsterInitiative

        val alert = activity.alert {
            title = "Combat Details"
            customView {
                scrollView {
                    linearLayout {
                        orientation = LinearLayout.VERTICAL
                        padding = 10

                        textView {
                            padding = 10
                            text = MessageUtils.fromHtml("<b>${activity.getString(R.string.monsters_label)}</b>")
                            textColor = ContextCompat.getColor(context, R.color.black)
                            textSize = 18f
                        }

                        linearLayout {
                            orientation = LinearLayout.VERTICAL
                            padding = 15
                            for (monster in manager.encounter.encounterMonsters) {
                                textView {
                                    text = monster.instanceName
                                    textSize = 16f
                                }
                                // Without the preference, a monster gets only its name label and
                                // no entry in monsterInitiatives.
                                if (enterMonsterInitiatives) {
                                    linearLayout {
                                        orientation = LinearLayout.HORIZONTAL
                                        padding = 15
                                        textView {
                                            text = "Initiative: "
                                            textSize = 16f
                                        }

                                        val initiativeInput = editText().apply {
                                            inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
                                            // Only the ten digits are accepted. An empty field
                                            // keeps the hint, and applyInitiatives parses it as
                                            // zero.
                                            keyListener = DigitsKeyListener.getInstance("0123456789")
                                            hint = "0"
                                        }
                                        monsterInitiatives.add(monster to initiativeInput)
                                    }
                                }

                            }
                        }

                        linearLayout {
                            padding = 10
                            orientation = LinearLayout.VERTICAL

                            textView {
                                text = MessageUtils.fromHtml("<b>${activity.getString(R.string.initiatives_label)}</b>")
                                textColor = ContextCompat.getColor(context, R.color.black)
                                textSize = 18f
                            }
                        }

                        // The bonus shown beside each input is added in applyInitiatives, so the
                        // field takes the raw roll.
                        for (member in manager.encounter.playingPartyMembers) {
                            linearLayout {
                                orientation = LinearLayout.HORIZONTAL
                                padding = 15

                                textView {
                                    text = member.name
                                    textColor = ContextCompat.getColor(context, R.color.black)
                                    textSize = 16f
                                }

                                val initiativeInput = editText().apply {
                                    inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
                                    keyListener = DigitsKeyListener.getInstance("0123456789")
                                    hint = "0"
                                }
                                partyInitiatives.add(member to initiativeInput)

                                val character = member.character
                                if (character != null) {
                                    textView {
                                        text = " ${SignFormatter.formatWithSign(character.initiative)}"
                                        textColor = ContextCompat.getColor(context, R.color.black)
                                        textSize = 16f
                                    }
                                }
                            }
                        }

                        startCombatButton = button {
                            text = activity.getString(R.string.start_combat_title)
                        }
                    }
                }

                // Cancelling asks whether to leave. "No" rebuilds this dialog from scratch with
                // new lists, so typed values are lost.
                onCancelled {
                    activity.alert {
                        title = activity.getString(R.string.encounter_creation_in_progress_title)
                        message = activity.getString(R.string.encounter_creation_in_progress_message)
                        positiveButton(activity.getString(R.string.yes_action)) { activity.onBackPressed() }
                        negativeButton(activity.getString(R.string.no_action)) { showCombatDetails() }
                    }.show()
                }
            }
        }.show()

        // The button does not close the dialog by itself; applyInitiatives dismisses it after
        // storing the values.
        startCombatButton!!.setOnClickListener {
            applyInitiatives(partyInitiatives, enterMonsterInitiatives, monsterInitiatives, alert, it)
        }
    }

    /**
     * Example: a member whose character has initiative 3 and typed "12" gets 15, and an empty
     * field gives 3. A monster typed "14" gets 14 with no bonus. toInt narrows the parsed Long and
     * keeps only its low 32 bits.
     */
    private fun applyInitiatives(
        partyInitiatives: ArrayList<Pair<PartyMember, EditText>>,
        enterMonsterInitiatives: Boolean,
        monsterInitiatives: ArrayList<Pair<MonsterInstance, EditText>>,
        alertDialog: DialogInterface,
        it: View
    ) {
        // Party members add their character's bonus to the rolled initiative
        val parsedPartyInitiatives = partyInitiatives.map {
            val character = it.first.character
            // A member with no linked character gets no bonus.
            val bonus = character?.initiative ?: 0
            (it.first to ParseUtils.parseLongOrZero(it.second.text.toString()).toInt() + bonus)
        }.toList<Pair<Combatant, Int>>()

        // When monster inputs are off, only party entries are stored, and refresh receives
        // forceGroup false.
        val parsedInitiatives = if (enterMonsterInitiatives) {
            val parsedMonsterInitiatives = monsterInitiatives.map {
                (it.first to ParseUtils.parseLongOrZero(it.second.text.toString()).toInt())
            }
            // Party entries come first, followed by monsters in encounter order.
            parsedPartyInitiatives.plus(parsedMonsterInitiatives)
        } else parsedPartyInitiatives

        // A new ArrayList is stored, so the encounter does not hold the list built here.
        manager.encounter.initiatives = ArrayList(parsedInitiatives)
        // The refresh runs before the dialog closes, with reroll set and forceGroup following the
        // preference.
        manager.refresh(0, reroll = true, forceGroup = enterMonsterInitiatives)
        // This parameter shadows the field, so this closes the details dialog and not the start
        // dialog.
        alertDialog.dismiss()
    }

    fun showStartCombatDialog() {
        var difficultySpinner: Spinner? = null
        var createCombatButton: Button? = null
        val partyMembers: ArrayList<Pair<PartyMember, CheckBox>> = ArrayList()

        // Kept in the field so applyDifficulty and showThresholdWarning can close this dialog
        // later.
        alertDialog = activity.alert {
            title = activity.getString(R.string.start_combat_title)
            customView {
                scrollView {
                    linearLayout {
                        orientation = LinearLayout.VERTICAL
                        padding = 10

                        linearLayout {
                            orientation = LinearLayout.HORIZONTAL
                            padding = 15

                            textView {
                                text = "${context.getString(R.string.challenge_level_label)} "
                                textColor = ContextCompat.getColor(context, R.color.black)
                                textSize = 16f
                            }

                            // The selected string is later mapped by ChallengeLevel.fromId, so
                            // every entry in this array must be an id that fromId accepts.
                            difficultySpinner = spinner {
                                adapter = ArrayAdapter(context, R.layout.anko_spinner,
                                    resources.getStringArray(R.array.difficulty_settings))
                            }
                        }

                        linearLayout {
                            orientation = LinearLayout.VERTICAL
                            padding = 15

                            textView {
                                text = context.getString(R.string.whos_participating_message)
                                textColor = ContextCompat.getColor(context, R.color.black)
                                textSize = 16f
                            }

                            // The party is read from the database while the dialog is built, on
                            // the calling thread.
                            val database = DatabaseHolder.getDatabase(this.context)
                            val party = PartyDao(database).getAll()
                            for (member in party) {
                                linearLayout {
                                    orientation = LinearLayout.HORIZONTAL
                                    textView {
                                        text = member.name
                                        textColor = ContextCompat.getColor(context, R.color.black)
                                        textSize = 16f

                                    }

                                    // Every stored party member starts out as participating;
                                    // unchecking a member excludes them when applyXp receives the
                                    // list.
                                    val participatingCheckBox = checkBox {
                                        isChecked = true
                                    }
                                    partyMembers.add(member to participatingCheckBox)
                                }
                            }
                        }

                        createCombatButton = button {
                            text = activity.getString(R.string.create_combat_action)
                        }
                    }
                }
            }
            // Cancelling setup leaves the activity, because no combat can run without this step.
            onCancelled { activity.finish() }
        }.show()

        // The spinner is passed as nullable and unwrapped in applyDifficulty, where it is set
        // because the builder has already run.
        createCombatButton!!.setOnClickListener { applyDifficulty(difficultySpinner, partyMembers, it) }
    }

    private fun applyDifficulty(
        difficultySpinner: Spinner?,
        partyMembers: ArrayList<Pair<PartyMember, CheckBox>>,
        it: View
    ) {
        val encounter = manager.encounter
        // selectedItem is cast to String, which matches the String array used to fill the adapter.
        encounter.challengeLevel = XPThresholdTable.Companion.ChallengeLevel.fromId(difficultySpinner!!.selectedItem as String)
        // The false flag is passed to applyXp; only a true result opens the initiative dialog from
        // here.
        if (manager.applyXp(partyMembers, false)) showCombatDetails()
        // The start dialog is dismissed whatever applyXp returned.
        alertDialog.dismiss()
    }

    /**
     * Offers to go ahead despite the threshold warning or to start setup again, using the same
     * participant checkboxes.
     */
    fun showThresholdWarning(
        partyMembers: ArrayList<Pair<PartyMember, CheckBox>>
    ) {
        val message = activity.getString(R.string.encounter_exceeds_threshold_message)
        val title = activity.getString(R.string.warning)
        activity.alert(message, title) {
            positiveButton(android.R.string.yes) {
                // Calls applyXp again with true, opens initiative entry, then closes this warning,
                // which is the lambda's it.
                manager.applyXp(partyMembers, true); showCombatDetails(); it.dismiss()
            }
            negativeButton(android.R.string.no) {
                // Closes the stored start dialog and opens a new one, which reassigns the field;
                // it is the warning dialog itself.
                alertDialog.dismiss(); showStartCombatDialog(); it.dismiss()
            }
        }.show()
    }
}
