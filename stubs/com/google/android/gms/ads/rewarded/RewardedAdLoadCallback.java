// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached here, so no ad
// ever loads; banners stay empty and every load reports a failure, so the app runs its own no-ad path.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
