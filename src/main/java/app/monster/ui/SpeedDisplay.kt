package app.monster.ui

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.monsters.Monster
import app.monster.data.MovementType
import app.extensions.setTextColor

/** Shows information about a monster's speeds. */
class SpeedDisplay(
        private val context: Context,
        private var monster: Monster?,
        private val speedLabel: TextView,
        private val speedMetricLabel: TextView,
        private val speedTypeLabel: TextView,
        private val speedImageView: ImageView
) : View.OnClickListener {

    private var movementType: MovementType? = null

    /**
     * Cycles null, BURROW, CLIMB, FLY, SWIM, then back to null. Types where the monster's speed is
     * 0 are skipped by recursing. Reaching null stops the recursion, so it always ends within five
     * steps.
     */
    private fun resolveMovementType() {
        movementType = when (movementType) {
            null -> MovementType.BURROW
            MovementType.BURROW -> MovementType.CLIMB
            MovementType.CLIMB -> MovementType.FLY
            MovementType.FLY -> MovementType.SWIM
            MovementType.SWIM -> null
        }

        // If the current monster does not have a movement speed of the current movementType, then
        // try to switch to the next one.
        monster?.run {
            // A null type returns from resolveMovementType itself, because run is inline. So the
            // null state is kept even though no speed is checked for it.
            if (getSpeedForType(movementType ?: return) == 0L)
                resolveMovementType()
        }
    }

    /** Updates the speed-related UI to reflect the current speed stat for the monster. */
    private fun updateSpeedViews() {
        val drawableId = when (movementType) {
            null -> R.drawable.monster_footprint
            MovementType.BURROW -> R.drawable.burrow
            MovementType.CLIMB -> R.drawable.climb
            MovementType.FLY -> R.drawable.fly
            MovementType.SWIM -> R.drawable.swim
        }

        // Set color of values according to if they are visible on the current theme or not
        // If we are in dark mode, and the movement type is flying, or no movement type is
        // selected, then it should be white, otherwise it should be the default dark color.
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val color: Int

        // The speed value to display.
        val speed: Long
        val type = movementType

        // If we are in night mode, and displaying the FLYING speed, make it white as there
        // is a dark background.
        val useDarkText = type != null && !(uiMode == Configuration.UI_MODE_NIGHT_YES
                && type == MovementType.FLY)
        // The white branch covers two cases: no type selected, and FLY in night mode. Every other
        // type uses the dark color.
        if (useDarkText) {
            // Use default color
            color = ContextCompat.getColor(context, R.color.textColorDark)
            speed = monster!!.getSpeedForType(type!!)
            speedTypeLabel.text = type.toString()
            speedImageView.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
        } else {
            color = ContextCompat.getColor(context, android.R.color.white)
            // With no type selected, the base monster speed is shown under the generic speed
            // label.
            speed = if (movementType == null)
                monster!!.speed
            else
                monster!!.getSpeedForType(movementType!!)
            speedTypeLabel.text = type?.toString() ?: context.getString(R.string.speed)
            speedImageView.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
        }
        speedLabel.text = speed.toString()
        setTextColor(speedLabel, color)
        setTextColor(speedMetricLabel, color)
    }

    /**
     * Keeps the current movementType and does not refresh the views. The next click advances from
     * the old type.
     */
    fun setMonster(monster: Monster?) {
        this.monster = monster
    }

    override fun onClick(v: View) {
        // Clicks are ignored while no monster is set. This also keeps the monster!! reads in
        // updateSpeedViews non-null.
        monster?.run {
            // Each click cycles to the monster's next speed.
            resolveMovementType()
            updateSpeedViews()
        }
    }
}
