/*
 * Thin wrappers over Firebase Analytics. logEvent sends an event with an empty parameter Bundle,
 * and the instance is fetched on every call.
 */
package app.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics {
    companion object Tracker {
        fun logEvent(context: Context, event: String) {
            logEventWithBundle(context, event, Bundle())
        }

        fun logEventWithBundle(context: Context, event: String, info: Bundle) {
            FirebaseAnalytics.getInstance(context).logEvent(event, info)
        }
    }
}
