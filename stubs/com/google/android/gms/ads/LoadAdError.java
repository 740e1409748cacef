// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached and no ad content is
// shown here. A rewarded ad loads, and showing it grants its reward at once, so the app's reward paths run;
// banners stay empty and interstitial loads report "no fill".
package com.google.android.gms.ads;

public class LoadAdError {
    /** The code the SDK gives when no ad is available for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad service in this build: no fill");
    }
}
