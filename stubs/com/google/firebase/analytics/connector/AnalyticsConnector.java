// Stand-in for Firebase's AnalyticsConnector interface (Firebase is not served): the call that hands
// an event, with its origin, to analytics.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
