/*
 * A process-wide event bus maps each event name to a lazily created EventLiveData. post sets a
 * value on that channel, and observe attaches a lifecycle-bound observer together with a sticky
 * flag.
 */
package com.base.library.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.base.library.eventbus.core.EmptyMessage
import com.base.library.eventbus.core.EventLiveData
import java.util.HashMap

/**
 * 事件总线
 */
object XEventBus {
    private val channels = HashMap<String, EventLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> with(eventName: String) = synchronized(channels) {
        if (!channels.containsKey(eventName)) {
            channels[eventName] = EventLiveData<T>()
        }
        return@synchronized channels[eventName] as EventLiveData<T>
    }

    fun <T> post(eventName: String, message: T) {
        // The !! throws on a null message, and postValue hands the value to the main thread.
        with<T>(eventName).postValue(message!!)
    }

    fun <T> observe(owner: LifecycleOwner,eventName: String,sticky: Boolean = false, observer: Observer<T>){
        with<T>(eventName).observe(owner,sticky,observer)

    }
    fun post(eventName: String) {
        // Payload-free events all post the EmptyMessage singleton as their value.
        with<EmptyMessage>(eventName).postValue(EmptyMessage)
    }

    fun observe(owner: LifecycleOwner,eventName: String,sticky: Boolean = false, observer: () ->Unit){
        with<EmptyMessage>(eventName).observe(owner,sticky){observer()}

    }
}
