/*
 * Passes an event's content to the callback only when getContentIfNotHandled returns a non-null
 * value.
 */
package cn.com.daltator.lib_module.viewmodel

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
