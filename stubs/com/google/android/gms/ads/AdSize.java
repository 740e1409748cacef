// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached and no ad content is
// shown here. A rewarded ad loads, and showing it grants its reward at once, so the app's reward paths run;
// banners stay empty and interstitial loads report "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    /** An anchored banner as wide as asked, with the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
