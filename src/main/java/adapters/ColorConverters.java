/*
 * Exposes the library's two color conversions under four extra static names, each taking an int
 * color: two return a ColorStateList and two a ColorDrawable.
 */
package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import androidx.databinding.adapters.Converters;

/**
 * The color converters of the data binding library under the names some bindings use.
 */
public class ColorConverters extends Converters {
    public static ColorStateList colorToColorStateList(int color) {
        return convertColorToColorStateList(color);
    }

    /**
     * Same result as colorToColorStateList, just as backgroundDrawable gives the same result as
     * colorToDrawable.
     */
    public static ColorStateList tintStateList(int color) {
        return convertColorToColorStateList(color);
    }

    public static ColorDrawable colorToDrawable(int color) {
        return convertColorToDrawable(color);
    }

    public static ColorDrawable backgroundDrawable(int color) {
        return convertColorToDrawable(color);
    }
}
