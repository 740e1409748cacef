package com.alrero.ddencountergenerator.utils.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Deferred

/**
 * LifecycleObserver that cancels the given deferred when the observed lifecycle is destroyed.
 */
class CoroutineLifecycleListener(
    private val deferred: Deferred<*>
) : LifecycleObserver {
    /**
     * Runs on ON_DESTROY, so the Deferred never keeps running after the observed owner is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelCoroutine() {
        if (!deferred.isCancelled) {
            deferred.cancel()
        }
    }
}
