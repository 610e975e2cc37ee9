/*
 * Forwards every change to the wrapped observer, except that a one-shot flag set at construction
 * can swallow the first call.
 */
package com.base.library.eventbus.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A non-sticky wrapper drops the value that the LiveData already held when it started observing.
 */
class EventObserverWrapper<T>(
    liveData: LiveData<T>,
    sticky: Boolean,
    private val observer: Observer<in T>
) : Observer<T> {
    /**
     * This is decided once, when the wrapper is built. A null held value means nothing is pending,
     * so the first real post is forwarded.
     */
    private var mSkipHeldValue = !sticky && liveData.value != null

    override fun onChanged(t: T) {
        if (mSkipHeldValue) {
            mSkipHeldValue = false
            return
        }
        observer.onChanged(t)
    }
}
