/*
 * Holds a shared flow of arbitrary values that replays its latest value, built lazily by a factory
 * object and kept behind a read-only view.
 */
package com.welroza.mybeautip.domain.search.vod

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import search.SearchVodRepository

class SearchVodViewModel(private val repository: SearchVodRepository) : ViewModel() {

    private val channel: SharedFlow<Any>

    private val channelValue: MutableSharedFlow<Any>
            by lazy(ChannelFactory)

    init {
        // Reading the lazy delegate here creates the flow during construction, so both properties
        // refer to the same instance.
        channel = channelValue.asSharedFlow()
    }

    // Keeps the latest value for late subscribers.
    private object ChannelFactory : Function0<MutableSharedFlow<Any>> {
        override fun invoke(): MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)
    }
}
