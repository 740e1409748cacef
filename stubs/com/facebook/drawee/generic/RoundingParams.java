// Stand-in for the Fresco image pipeline (not run here): an ImageView that shows local images (file,
// content and resource URIs, plain paths) and the placeholder for network URLs, which it never fetches.
package com.facebook.drawee.generic;

public class RoundingParams {
    private final float cornersRadius;

    private RoundingParams(float cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    public static RoundingParams fromCornersRadius(float radius) {
        return new RoundingParams(radius);
    }

    public float getCornersRadius() {
        return cornersRadius;
    }
}
