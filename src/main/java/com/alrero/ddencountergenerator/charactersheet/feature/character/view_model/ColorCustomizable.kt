package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import android.graphics.Color
import androidx.core.graphics.toColorInt
import app.themes.CosmeticTheme
import com.alrero.ddencountergenerator.MainApplication
import ui.contract.BaseModel
import kotlin.math.roundToInt
import kotlin.math.sqrt

abstract class ColorCustomizable(colorScheme: CosmeticTheme, action: BaseModel.Action = BaseModel.Action.VIEW) : BaseModel(action) {
    /**
     * The dark mode flag is read once at construction, so later changes don't update an existing
     * instance.
     */
    val primaryColor = if (colorScheme != CosmeticTheme.DEFAULT) colorScheme.primaryColorInt else {
        if (MainApplication.darkMode) "#449C92".toColorInt() else "#4db6ac".toColorInt()
    }
    /**
     * Must stay below primaryColor, because initializers run in declaration order and an earlier
     * read would pass 0.
     */
    val primaryColorDark = primaryColorDark(colorScheme, primaryColor)
    val accentColor = if (colorScheme != CosmeticTheme.DEFAULT) colorScheme.accentColorInt else {
        if (MainApplication.darkMode) "#CA58DF".toColorInt() else "#ab47bc".toColorInt()
    }

    val backgroundColor = if (colorScheme != CosmeticTheme.DEFAULT) colorScheme.backgroundColorInt else {
        if (MainApplication.darkMode) "#424242".toColorInt() else "#ffffff".toColorInt()
    }
    /**
     * Declared after backgroundColor for the same reason: both helpers read its value at
     * construction.
     */
    val lighterBackgroundColor = lighterBackgroundColor(backgroundColor)
    val buttonSurfaceColor = buttonSurfaceColor(backgroundColor)
    val textColor = if (colorScheme != CosmeticTheme.DEFAULT) colorScheme.textColorInt else {
        if (MainApplication.darkMode) "#CCCCCC".toColorInt() else "#333333".toColorInt()
    }
    /**
     * Moves the hint away from the text's brightness. Example: #333333 gives 51 × 1.65 ≈ 84 per
     * channel, so #545454. Pure black stays black, because 0 × 1.65 is 0.
     */
    val textColorHint = if (isBrightColor(textColor)) manipulateColor(textColor, 0.65f)
    else manipulateColor(textColor, 1.65f)

    companion object {
        // Perceived brightness from weighted RGB components; transparent counts as bright
        private fun isBrightColor(color: Int): Boolean {
            if (Color.TRANSPARENT == color) return true
            val rgb = intArrayOf(Color.red(color), Color.green(color), Color.blue(color))
            // The weights sum to 1.0, so the result stays within 0..255. Example: #4db6ac gives
            // about 162, so it counts as bright.
            val brightness =
                sqrt(rgb[0] * rgb[0] * .241 + rgb[1] * rgb[1] * .691 + rgb[2] * rgb[2] * .068).toInt()

            // color is light
            return brightness >= 128
        }

        // Scales each RGB component by the factor, capped at 255, keeping alpha
        private fun manipulateColor(color: Int, factor: Float): Int {
            val a = Color.alpha(color)
            // Factors are positive, so only the upper bound needs capping.
            val r = (Color.red(color) * factor).roundToInt()
            val g = (Color.green(color) * factor).roundToInt()
            val b = (Color.blue(color) * factor).roundToInt()
            return Color.argb(a,
                r.coerceAtMost(255),
                g.coerceAtMost(255),
                b.coerceAtMost(255))
        }

        /**
         * Return color for button surfaces drawn on top of the background.
         */
        fun buttonSurfaceColor(backgroundColor: Int) = if (isBrightColor(backgroundColor)) {
            //color is bright, darken the background slightly
            manipulateColor(backgroundColor, 0.90f)
        } else {
            //color is dark, lighten the background
            manipulateColor(backgroundColor, 1.22f)
        }

        /**
         * Pushes the background further toward its own brightness: bright colors get lighter, dark ones darker.
         */
        fun lighterBackgroundColor(backgroundColor: Int) = if (isBrightColor(backgroundColor)) {
            //color is bright, lighten the background
            manipulateColor(backgroundColor, 1.18f)
        } else {
            //color is dark, darken the background
            manipulateColor(backgroundColor, 0.82f)
        }

        fun primaryColorDark(colorScheme: CosmeticTheme, primaryColor: Int): Int {
            return if (colorScheme == CosmeticTheme.DEFAULT) {
                // The DEFAULT theme ignores primaryColor and uses fixed shades.
                if (MainApplication.darkMode) "#21AC9D".toColorInt() else "#00867d".toColorInt()
            } else {
                if (isBrightColor(primaryColor)) manipulateColor(primaryColor, 0.9f)
                else manipulateColor(primaryColor, 1.1f)
            }
        }

    }
}
