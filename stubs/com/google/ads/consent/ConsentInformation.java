// Stand-in for the Google Mobile Ads consent library: no consent server is reached here and the app
// shows no consent form, so the consent status stays unknown and so does the user's location.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private ConsentInformation() {}

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
