// Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reached here, so no ad
// ever loads; banners stay empty and every load reports a failure, so the app runs its own no-ad path.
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
