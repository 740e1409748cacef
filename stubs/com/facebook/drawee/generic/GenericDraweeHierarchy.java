// Stand-in for the Fresco image pipeline (not run here): an ImageView that shows local images (file,
// content and resource URIs, plain paths) and the placeholder for network URLs, which it never fetches.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private final ScalingUtils.ScaleType actualImageScaleType;
    private final ScalingUtils.ScaleType placeholderImageScaleType;
    private final Drawable placeholderImage;
    private final RoundingParams roundingParams;

    GenericDraweeHierarchy(ScalingUtils.ScaleType actualImageScaleType, ScalingUtils.ScaleType placeholderImageScaleType,
                           Drawable placeholderImage, RoundingParams roundingParams) {
        this.actualImageScaleType = actualImageScaleType;
        this.placeholderImageScaleType = placeholderImageScaleType;
        this.placeholderImage = placeholderImage;
        this.roundingParams = roundingParams;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() { return actualImageScaleType; }

    public ScalingUtils.ScaleType getPlaceholderImageScaleType() { return placeholderImageScaleType; }

    public Drawable getPlaceholderImage() { return placeholderImage; }

    public RoundingParams getRoundingParams() { return roundingParams; }
}
