package address.search

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventFlowEmitter {
    /**
     * No replay and no extra buffer (the factory's defaults), so emit suspends until every
     * collector has taken the event.
     */
    private val mutableEvents = MutableSharedFlow<Any?>()

    // Callers receive only the read-only view, so every emission goes through emit.
    val events: SharedFlow<Any?> = mutableEvents.asSharedFlow()

    // The same read-only view under the names the screens read it by.
    val flow: SharedFlow<Any?> get() = events
    val uiEventFlow: SharedFlow<Any?> get() = events
    fun events(): SharedFlow<Any?> = events

    suspend fun emit(obj: Any?) {
        mutableEvents.emit(obj)
    }
}
