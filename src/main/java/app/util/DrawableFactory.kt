/*
 * Maps a creature type name to its icon drawable.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.alrero.ddencountergenerator.R
import java.util.Locale

class DrawableFactory {
    companion object DrawableProvider {
        fun getTypeDrawable(context: Context, type: String): Drawable {
            // Matching ignores case, so "Dragon" gives the dragon icon. Any unlisted type, such as
            // "ooze", falls back to the beast icon.
            return when (type.lowercase(Locale.getDefault())) {
                "aberration" -> R.drawable.aberration
                "dragon" -> R.drawable.dragon
                "undead" -> R.drawable.undead
                "construct" -> R.drawable.construct
                "elemental" -> R.drawable.elemental
                "fey" -> R.drawable.fey
                "beast" -> R.drawable.beast
                "plant" -> R.drawable.plant
                "humanoid" -> R.drawable.humanoid
                "celestial" -> R.drawable.celestial
                else -> R.drawable.beast
            }.let { drawableId -> ContextCompat.getDrawable(context, drawableId)!! }
        }
    }
}
