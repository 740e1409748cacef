package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import androidx.databinding.adapters.Converters;

/**
 * Turns a model's color into the background or tint a view takes.
 */
public class ColorBindingAdapter {
    public static ColorDrawable createBackground(int color) {
        return Converters.convertColorToDrawable(color);
    }

    public static ColorStateList createTintList(int color) {
        return Converters.convertColorToColorStateList(color);
    }

    /**
     * The background of a section, from the model's lighter background color.
     */
    public static ColorDrawable lighten(int lighterColor) {
        return Converters.convertColorToDrawable(lighterColor);
    }
}
