package analytics;

import android.os.Bundle;

/**
 * Receives analytics events by name, with their parameters.
 */
public interface EventListener {
    void logEvent(String event, Bundle bundle);
}
