// Stand-in for the Fresco image pipeline (not run here): an ImageView that shows local images (file,
// content and resource URIs, plain paths) and the placeholder for network URLs, which it never fetches.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {
    public enum ScaleType {
        FIT_XY(ImageView.ScaleType.FIT_XY),
        FIT_START(ImageView.ScaleType.FIT_START),
        FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
        FIT_END(ImageView.ScaleType.FIT_END),
        CENTER(ImageView.ScaleType.CENTER),
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

        final ImageView.ScaleType imageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }

        public ImageView.ScaleType toImageViewScaleType() {
            return imageViewScaleType;
        }
    }
}
