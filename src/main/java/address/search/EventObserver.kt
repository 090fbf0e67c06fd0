package address.search

import androidx.lifecycle.Observer

class EventObserver2<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event2<T>> {
    override fun onChanged(t: Event2<T>) {
        handleEvent(t)
    }

    /**
     * Calls the callback only when getContentIfNotHandled yields non-null content.
     */
    fun handleEvent(event: Event2<T>) {
        val content = event.getContentIfNotHandled()
        if (null != content) {
            onEventUnhandledContent(content)
        }
    }
}
