/*
 * Builds one row view for an Action. It inflates the action_row layout, shows or hides the icon,
 * and fills the name and description text views, hiding either one when its text is null or empty.
 * Before the description is passed to MessageUtils.fromHtml, highlightKeywords wraps combat terms
 * in <b> tags and turns line breaks into <br>. Every call inflates a new view and keeps no state
 * between calls.
 */
package app.action.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.ResourceIds
import app.util.MessageUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.actions.Action
import kotlin.text.Regex

class ActionRowView {
    companion object {
        /**
         * Takes the given text and adds tag b (<b>) around keywords mostly relating to combat
         */
        private fun highlightKeywords(text: String): String {
            // Each step rewrites the text left by the step before, so later patterns run over text
            // that already holds tags added by earlier ones.
            var newText = text.replace("Hit:", "<b>Hit:</b>", ignoreCase = true)
            // Wraps attack bonuses; for example "+5 to hit" becomes "<b>+5 to hit</b>".
            newText = Regex("\\+\\d+ to hit").replace(newText) { match -> "<b>${match.value}</b>" }

            // Highlight distances in feet
            newText = Regex("\\d+\\/?\\d*\\s*(ft|feet)(\\.|,)*").replace(newText) { match -> "<b>${match.value}</b>" }
            // Wraps damage rolls with their average; for example "7 (1d6 + 4)" or "10 (3d6)" is
            // wrapped whole.
            newText = Regex("\\d+\\s*\\(\\d+d\\d+\\s*(\\+|-)?\\s*\\d*\\)").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)acid").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)bludgeoning").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)cold").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)fire").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)force").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)lightning").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)necrotic").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)piercing").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)poison").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)poisoned").replace(newText) { match -> "<b>${match.value}</b>" }

            newText = Regex("(?i)psychic").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)radiant").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)slashing").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)thunder").replace(newText) { match -> "<b>${match.value}</b>" }

            // Requires an uppercase "DC" but takes any digits on either side, so both "DC 13" and
            // "13 DC" are wrapped.
            newText = Regex("\\d*\\s?DC\\s*\\d*").replace(newText) { match -> "<b>${match.value}</b>" }

            newText = Regex("(?i)strength").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)dexterity").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)constitution").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)intelligence").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)wisdom").replace(newText) { match -> "<b>${match.value}</b>" }
            newText = Regex("(?i)charisma").replace(newText) { match -> "<b>${match.value}</b>" }

            newText = Regex("(?i)saving throw").replace(newText) { match -> "<b>${match.value}</b>" }

            // Replaces the two-character sequence backslash-n before real newline characters, so
            // both forms end up as <br>.
            newText = newText.replace("\\n", "<br>").replace("\n", "<br>")

            return newText
        }

        /**
         * Inflates a new row with no parent and returns it without attaching it; the caller adds
         * it to a container.
         */
        fun createActionView(context: Context, action: Action, showIcon: Boolean): View {
            val mLayoutInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val newActionEntry = mLayoutInflater
                    .inflate(R.layout.action_row, null)
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
            newActionEntry.findViewById<ImageView>(ResourceIds.actionIcon).visibility = if (showIcon) View.VISIBLE else View.GONE

            val nameTv = newActionEntry.findViewById<TextView>(ResourceIds.actionName)
            // TextUtils.isEmpty is true for both null and "", so either one hides the name view.
            if (!TextUtils.isEmpty(action.name)) {
                nameTv.text = MessageUtils.fromHtml(action.nameHtml())
            } else {
                nameTv.visibility = View.GONE
            }

            val descriptionTv = newActionEntry.findViewById<TextView>(ResourceIds.actionDescription)
            if (!TextUtils.isEmpty(action.description)) {
                // The !! is reached only after the emptiness check above has found the description
                // non-null.
                descriptionTv.text = MessageUtils.fromHtml(highlightKeywords(action.description!!))
            } else {
                descriptionTv.visibility = View.GONE
            }

            return newActionEntry
        }
    }
}
