package drawable;

import android.widget.ImageView;

import binding.BindingAdaptersKt;

/**
 * The image tint adapter of binding/BindingAdapters.kt under the name some bindings use.
 */
public class ImageBindingAdapter {
    public static void setImageColorFilter(ImageView imageView, int color) {
        BindingAdaptersKt.setImageColorFilter(imageView, color);
    }
}
