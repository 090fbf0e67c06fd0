package address.search

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<OneShotValue<T>> {
    override fun onChanged(t: OneShotValue<T>) {
        handleEvent(t)
    }

    /**
     * Calls the callback only when take yields non-null content.
     */
    fun handleEvent(event: OneShotValue<T>) {
        val content = event.take()
        if (null != content) {
            onEventUnhandledContent(content)
        }
    }
}
