// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached here, so no ad
// ever loads; banners stay empty and every load reports a failure, so the app runs its own no-ad path.
package com.google.ads.mediation.admob;

/** Names the AdMob network when extras are added to an ad request; it does nothing by itself. */
public final class AdMobAdapter {
    private AdMobAdapter() {}
}
