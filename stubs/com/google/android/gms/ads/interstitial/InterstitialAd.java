// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached and no ad content is
// shown here. A rewarded ad loads, and showing it grants its reward at once, so the app's reward paths run;
// banners stay empty and interstitial loads report "no fill".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** No interstitial ad can be had here: load() always reports "no fill", so no instance is ever made. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void show(Activity activity);
}
