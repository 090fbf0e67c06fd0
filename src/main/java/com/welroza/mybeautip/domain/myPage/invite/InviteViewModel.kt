/*
 * Fetches invite info from the repository on the IO dispatcher and publishes either a Loaded or an
 * Error event on a shared flow that the invite dialog collects.
 */
package com.welroza.mybeautip.domain.myPage.invite

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import coroutine.dispatcher.CoroutineDispatchers
import invite.InviteRepository

@StabilityInferred(parameters = 0)
class InviteViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: InviteRepository
) : ViewModel() {

    /**
     * The flow has no replay, so events emitted while nothing is collecting are dropped and are
     * not redelivered to a later collector.
     */
    private val channel by lazy { MutableSharedFlow<InviteEvent>() }
    val state = channel.asSharedFlow()

    fun loadInvite(id: Int) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.getItemInviteInfo(id)
            ) {
                channel.emit(InviteEvent.Error(it.error))
            }.collect {
                channel.emit(InviteEvent.Loaded(it))
            }
        }
    }
}
