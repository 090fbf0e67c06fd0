/*
 * Loads the member and their additional information from MemberRepository inside viewModelScope.
 * Loaded members and API errors from either load go through one replaying shared flow, exposed
 * read-only as state. The additional information only updates the Compose-observable text.
 */
package com.welroza.mybeautip.domain.myPage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member2.MemberRepository
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MypageViewModel(
    private val repository: MemberRepository
) : ViewModel() {

    /**
     * Each emission on state is one of these: a loaded member, or the error handed to the
     * catchApiError handler.
     */
    sealed class Action {
        data class ErrorAction(val error: ErrorResponse) : Action()
        data class GetMe(val member: Member) : Action()
    }

    // Replays the latest action to new collectors
    private val eventsLazy = lazy { MutableSharedFlow<Action>(replay = 1) }
    private val eventFlow: MutableSharedFlow<Action> by eventsLazy

    /**
     * This is a read-only view of eventFlow, so only this class can emit.
     */
    val state = eventFlow.asSharedFlow()

    /**
     * It starts as an empty AnnotatedString and is replaced on each additional-info emission;
     * errors there reach state and leave text unchanged.
     */
    var text by mutableStateOf(AnnotatedString.Builder().toAnnotatedString())

    /**
     * Each call launches a new collection, so calling it twice can emit duplicate GetMe actions.
     */
    fun loadMember() {
        viewModelScope.launch {
            repository.observeMember()
                .catchApiError {
                    eventFlow.emit(Action.ErrorAction(it.error))
                }
                .collect {
                    eventFlow.emit(Action.GetMe(it))
                }
        }
    }

    fun loadAdditionalInfo() {
        viewModelScope.launch {
            repository.observeAdditionalInformation()
                .catchApiError {
                    eventFlow.emit(Action.ErrorAction(it.error))
                }
                .collect {
                    text = it.getPersonalizeName()
                }
        }
    }
}
