/*
 * Holds the store's event list and a loading flag as Compose state. refresh raises the flag, then
 * loadEvents collects the repository's event flow in viewModelScope and replaces the list on each
 * emission.
 */
package com.welroza.mybeautip.domain.store

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.util.catchApiError
import com.welroza.mybeautip.models.entity.Event
import goods.GoodsRepository
import kotlinx.coroutines.launch

class StoreEventViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: GoodsRepository
) : ViewModel() {

    /**
     * Kept private so that writes go through setEvents and reads go through getEvents.
     */
    private val events = mutableStateOf<List<Event>>(listOf())
    var loading by mutableStateOf(false)

    fun getEvents() = events.value


    fun setEvents(events: List<Event>) {
        this.events.value = events
    }

    /// 이벤트 가져오기
    fun loadEvents() {
        viewModelScope.launch {

            val data = repository.getEvents()
                .catchApiError{
                    loading = false
                }

            data.collect {
                // Copying the list and then clearing it keeps none of the old items, so each
                // emitted list replaces the previous one rather than being added to it.
                val list = events.value.toMutableList()
                list.clear()
                list.addAll(it)
                setEvents(list)

                // The flag is cleared when a list arrives or the request fails.
                loading = false
            }
        }
    }

    fun refresh() {
        // The flag is raised here before loading starts, because loadEvents itself only ever
        // clears it.
        loading = true
        loadEvents()
    }
}
