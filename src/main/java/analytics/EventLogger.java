package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * This is the implementation of {@link analytics.EventListener}.
 * Events are forwarded to the analytics connector with the "clx" origin.
 */
public class EventLogger implements EventListener {

    private final AnalyticsConnector analytics;

    public EventLogger(AnalyticsConnector analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String event, Bundle bundle) {
        // Every event goes out under the fixed "clx" origin, with the caller's bundle passed
        // straight through.
        analytics.logEvent("clx", event, bundle);
    }
}
