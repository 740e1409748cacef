/*
 * Exposes the suspending TopicsManager.getTopics call as a Guava ListenableFuture for callers that
 * do not use coroutines. Instances come only from Factory.create, which wraps the obtained manager
 * in the private implementation.
 */
package app.ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsResponse
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsFutures {
    /** Fetches the topics for the given request as a future. */
    abstract fun getTopicsAsync(request: TopicsRequest): ListenableFuture<TopicsResponse>

    private class Api33Impl(private val topicsManager: TopicsManager) : TopicsFutures() {
        override fun getTopicsAsync(request: TopicsRequest): ListenableFuture<TopicsResponse> {
            // Runs getTopics in a fresh main-dispatcher scope; the future carries its response or
            // exception.
            return CoroutineScope(Dispatchers.Main).async {
                topicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context): TopicsFutures? {
            // A null manager makes create return null, so callers must check before use.
            val topicsManager = TopicsManager.obtain(context) ?: return null
            return Api33Impl(topicsManager)
        }
    }
}
