/*
 * Lists every CosmeticTheme as a preview card of one character sheet, painted in that theme's
 * colors. onCreateViewHolder inflates a card, and onBindViewHolder passes the theme at that
 * position, together with the character, to ColorHolder.bindColor, which recolors each view and
 * fills in the stat text. Tapping a card smooth-scrolls the list to that theme. The adapter
 * reaches the RecyclerView, and each holder reaches the adapter, only through weak references, so
 * a tap does nothing once either has been collected.
 */
package com.alrero.ddencountergenerator.shop

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.themes.CosmeticTheme
import binding.setImageColorFilter
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable
import tint.setBackgroundTint
import tint.setTextTint
import java.lang.ref.WeakReference

/**
 * Adapter for showing items in a list of color schemes
 */

class ColorSchemeRecyclerAdapter(val recyclerView: WeakReference<RecyclerView>,
                                  val character: CharacterSheet
) :
    RecyclerView.Adapter<ColorSchemeRecyclerAdapter.ColorHolder>() {

    /**
     * All theme entries in declaration order; item count, binding and click scrolling all index
     * into this one array, so a position always maps to the same theme.
     */
    val colors: Array<CosmeticTheme> = CosmeticTheme.values()

    override fun getItemCount(): Int {
        return colors.size
    }

    /**
     * The character is the same for every row, so cards differ only in their colors.
     */
    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        val color: CosmeticTheme = colors[position]
        holder.bindColor(color, character)
    }

    /**
     * The second parameter gets RecyclerView's view type and is ignored, since every row uses the
     * same layout; attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ColorHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_color_scheme, parent, false)
        // A weak reference to this adapter means the holder does not keep the adapter alive.
        return ColorHolder(inflatedView, WeakReference(this))
    }

    /**
     * Ids equal positions, which stay stable because the colors array never changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    class ColorHolder(private val view: View, val adapter: WeakReference<ColorSchemeRecyclerAdapter>) : RecyclerView.ViewHolder(view) {
        /**
         * Loads the drawable, multiplies it by the parsed color and sets it as the view's
         * background; the !! throws if the resource is missing, and parseColor throws on a
         * malformed color string.
         */
        private fun setColor(view: View, resId: Int, color: String) {
            ContextCompat.getDrawable(view.context, resId)!!.apply {
                colorFilter =
                    PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY)
            }.also {
                view.background = it
            }
        }

        fun bindColor(colorScheme: CosmeticTheme, character: CharacterSheet) {
            view.apply {
                setOnClickListener {
                    // If the adapter or RecyclerView is gone, the tap is ignored; otherwise the
                    // theme's index is looked up, with -1 falling back to 0, so tapping the third
                    // theme scrolls to position 2.
                    adapter.get()?.let { theAdapter ->
                        theAdapter.recyclerView.get()?.let { theRecyclerView ->
                            (theAdapter.colors.indexOf(colorScheme).takeIf { it != -1 } ?: 0)
                                .let { theRecyclerView.smoothScrollToPosition(it) }
                        }
                    }
                }
                // Hides the cover view so the preview beneath it shows through.
                findViewById<View>(R.id.cover).visibility = View.INVISIBLE

                // Surfaces get theme-derived shades: the container uses a lighter background, the
                // button strip a button-surface color, and the three button labels a darker
                // primary.
                setBackgroundTint(findViewById(R.id.container), ColorCustomizable.lighterBackgroundColor(colorScheme.backgroundColorInt))
                findViewById<View>(R.id.main_event_box).setBackgroundColor(colorScheme.primaryColorInt)
                (findViewById<View>(R.id.clone_image) as ImageView).setImageColorFilter(colorScheme.accentColorInt)
                (findViewById<View>(R.id.share_image) as ImageView).setImageColorFilter(colorScheme.accentColorInt)
                (findViewById<View>(R.id.edit_image) as ImageView).setImageColorFilter(colorScheme.textColorInt)
                (findViewById<View>(R.id.customize) as ImageView).setImageColorFilter(colorScheme.accentColorInt)
                (findViewById<View>(R.id.toggle_daytime_lifecycle) as ImageView).setImageColorFilter(colorScheme.accentColorInt)
                // The avatar, the status circle and the fab all use the same circle drawable
                // multiplied by the theme's primary color.
                setColor(findViewById(R.id.avatarView), R.drawable.color_background_circle, colorScheme.primaryColor)
                findViewById<TextView>(R.id.main_health_bar_hitpoints_initial).setTextColor(Color.parseColor(colorScheme.textColor))
                // Shows the first letter of the character's name, or "A" when the name is empty;
                // "Bree" gives "B".
                findViewById<TextView>(R.id.main_health_bar_hitpoints_initial).text = character.name.firstOrNull()?.toString() ?: "A"
                findViewById<TextView>(R.id.main_hitpoints_header).setTextColor(Color.parseColor(colorScheme.textColor))
                findViewById<TextView>(R.id.main_hitpoints_header).text = character.name
                setBackgroundTint(findViewById(R.id.buttonContainer), ColorCustomizable.buttonSurfaceColor(colorScheme.backgroundColorInt))
                setTextTint(findViewById(R.id.informationButton), ColorCustomizable.primaryColorDark(colorScheme, colorScheme.primaryColorInt))
                setTextTint(findViewById(R.id.expButton), ColorCustomizable.primaryColorDark(colorScheme, colorScheme.primaryColorInt))
                setTextTint(findViewById(R.id.goToButton), ColorCustomizable.primaryColorDark(colorScheme, colorScheme.primaryColorInt))
                setColor(findViewById(R.id.statusAvatarCircle), R.drawable.color_background_circle, colorScheme.primaryColor)
                setBackgroundTint(findViewById(R.id.statusCard), colorScheme.backgroundColorInt)
                findViewById<TextView>(R.id.main_health_bar_header).setTextColor(Color.parseColor(colorScheme.textColor))
                // Formats current over maximum hit points, for example 12 and 20 give "12 / 20
                // HP".
                findViewById<TextView>(R.id.main_health_bar_header).text = "${character.currentHp} / ${character.maxHitPoints} HP"
                findViewById<TextView>(R.id.main_hitpoints_ac).setTextColor(Color.parseColor(colorScheme.textColor))
                findViewById<TextView>(R.id.main_hitpoints_ac).text = character.ac.toString()
                findViewById<TextView>(R.id.main_ability_bonus).setTextColor(Color.parseColor(colorScheme.textColor))
                findViewById<TextView>(R.id.main_ability_bonus).text = character.initiative.toString()
                findViewById<TextView>(R.id.main_hitpoints).setTextColor(Color.parseColor(colorScheme.textColor))
                findViewById<TextView>(R.id.main_hitpoints).text = character.walkingSpeed.toString()
                setBackgroundTint(findViewById(R.id.firstStatusRow), colorScheme.backgroundColorInt)
                findViewById<TextView>(R.id.main_prof).setTextColor(Color.parseColor(colorScheme.textColor))
                findViewById<TextView>(R.id.main_prof).text = character.walkingSpeed.toString()
                findViewById<TextView>(R.id.main_proficiency_bonus).setTextColor(Color.parseColor(colorScheme.textColor))
                findViewById<TextView>(R.id.main_proficiency_bonus).text = character.proficiencyBonus.toString()
                findViewById<TextView>(R.id.main_third_text).setTextColor(Color.parseColor(colorScheme.textColor))
                // Shows the first value in the map's iteration order, or "1" when the map is
                // empty.
                findViewById<TextView>(R.id.main_third_text).text = (character.hitDiceByDice.values.firstOrNull()?.toString() ?: "1")
                setBackgroundTint(findViewById(R.id.secondStatusRow), colorScheme.backgroundColorInt)
                setBackgroundTint(findViewById(R.id.abilityScoresCard), colorScheme.backgroundColorInt)
                findViewById<TextView>(R.id.info_gold).setTextColor(Color.parseColor(colorScheme.textColor))
                // The info_gold text gets the theme color here but no text, so it keeps whatever
                // the layout holds.
                setColor(findViewById(R.id.fab), R.drawable.color_background_circle, colorScheme.primaryColor)
            }
        }
    }
}
