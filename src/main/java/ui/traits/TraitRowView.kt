package ui.traits

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.MessageUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.traits.Trait

object TraitRowView {

    /**
     * Turns line breaks into `<br>` and wraps hit bonuses, distances, damage rolls,
     * damage types, DCs, abilities and saving throws in bold tags.
     */
    private fun boldKeywords(text: String): String {
        // Escaped two-character sequences (a backslash followed by n) are converted before real
        // newline characters, so both kinds of line break in the stored text end up as <br> for
        // the HTML parser.
        var result = text.replace("\\n", "<br>")
        result = result.replace("\n", "<br>")
        // The match ignores case, but the replacement is fixed, so "hit:" also comes out as
        // "<b>Hit:</b>".
        result = result.replace("Hit:", "<b>Hit:</b>", true)
        result = result.replace(Regex("\\+\\d+ to hit")) { match ->
            "<b>${match.value}</b>"
        }
        // A whole range such as "30/120 ft." is bolded as one span, including any trailing periods
        // or commas.
        result = result.replace(Regex("\\d+\\/?\\d*\\s*(ft|feet)(\\.|,)*")) {
            "<b>${it.value}</b>"
        }
        // Bolds an average with its dice expression as one unit, for example "7 (1d8 + 3)" or "4
        // (1d6)".
        result = result.replace(Regex("\\d+\\s*\\(\\d+d\\d+\\s*(\\+|-)?\\s*\\d*\\)")) {
            "<b>${it.value}</b>"
        }
        // Each keyword pattern matches anywhere in the text, including inside longer words, and
        // keeps the original casing because it wraps the matched value.
        result = result.replace(Regex("(?i)acid")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)bludgeoning")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)cold")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)fire")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)force")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)lightning")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)necrotic")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)piercing")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)poison")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)poisoned")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)psychic")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)radiant")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)slashing")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)thunder")) {
            "<b>${it.value}</b>"
        }
        // Unlike the keyword patterns, this one is case-sensitive; it captures an optional leading
        // number and a trailing number, so "DC 13" is bolded as a whole.
        result = result.replace(Regex("\\d*\\s?DC\\s*\\d*")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)strength")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)dexterity")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)constitution")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)intelligence")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)wisdom")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)charisma")) {
            "<b>${it.value}</b>"
        }
        result = result.replace(Regex("(?i)saving throw")) {
            "<b>${it.value}</b>"
        }
        return result
    }

    /**
     * Builds one detached row for a trait: the name is rendered from its HTML form, the
     * description is passed through boldKeywords before HTML parsing, and either text view is
     * hidden when its source text is null or empty.
     */
    fun inflate(context: Context, trait: Trait, isCard: Boolean): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with a null root, so it has no parent and the caller must attach it
        // to a container.
        val traitRow = inflater.inflate(R.layout.trait_row, null)

        traitRow.findViewById<ImageView>(R.id.running_marker).apply {
            // GONE rather than INVISIBLE, so outside card mode the marker takes no space in the
            // row.
            visibility = if (isCard) View.VISIBLE else View.GONE
        }

        if (!TextUtils.isEmpty(trait.name)) {
            traitRow.findViewById<TextView>(R.id.trait_name).text = MessageUtils
                    .fromHtml(trait.nameHtml())
        } else {
            traitRow.findViewById<TextView>(R.id.trait_name).visibility = View.GONE
        }

        if (!TextUtils.isEmpty(trait.description)) {
            traitRow.findViewById<TextView>(R.id.trait_description).text = MessageUtils
                    .fromHtml(boldKeywords(trait.description))
        } else {
            traitRow.findViewById<TextView>(R.id.trait_description).visibility = View.GONE
        }

        return traitRow
    }
}
