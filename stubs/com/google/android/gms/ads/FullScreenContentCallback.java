// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached and no ad content is
// shown here. A rewarded ad loads, and showing it grants its reward at once, so the app's reward paths run;
// banners stay empty and interstitial loads report "no fill".
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}
}
