package binding;

import android.widget.ImageView;

/**
 * Tints the image of an image button in a model's accent color.
 */
public class ImageViewTintBindingAdapter {
    public static void setDrawableTintColor(ImageView imageView, int color) {
        BindingAdaptersKt.setImageColorFilter(imageView, color);
    }
}
