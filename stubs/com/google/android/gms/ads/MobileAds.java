// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached here, so no ad
// ever loads; banners stay empty and every load reports a failure, so the app runs its own no-ad path.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        Log.d("MobileAds", "ads stand-in initialized: no ad will load");
    }
}
