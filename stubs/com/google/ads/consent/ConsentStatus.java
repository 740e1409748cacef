// Stand-in for the Google Mobile Ads consent library: the consent statuses the app tests against.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
