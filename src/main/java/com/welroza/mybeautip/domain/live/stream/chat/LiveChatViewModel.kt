/*
 * Keeps a newest-first chat list for a live stream and sends UI events through a single shared
 * flow of LiveChatAction values. Each public method launches a coroutine on the IO dispatcher in
 * viewModelScope. Local list changes run under a lock on the list and emit a copied snapshot.
 * Server-backed methods wrap a LiveChatService call in catchApiError and emit one action for each
 * value they collect.
 */
package com.welroza.mybeautip.domain.live.stream.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutine.dispatcher.CoroutineDispatchers
import app.live.data.LiveChatService
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LiveChatViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: LiveChatService
) : ViewModel() {
    /**
     * A default MutableSharedFlow has no replay and no buffer. Subscribers only see actions
     * emitted after they start collecting, and emit suspends until every current subscriber has
     * taken the value.
     */
    private val flow by lazy { MutableSharedFlow<LiveChatAction>() }
    val chatState = flow.asSharedFlow()

    /**
     * Index 0 holds the newest chat. Access is guarded by synchronized(chats) because coroutines
     * launched on the IO dispatcher may run at the same time.
     */
    private val chats = mutableListOf<LiveChat>()

    fun loadChats() {
        viewModelScope.launch(dispatchers.io()) {
            // The list is copied inside the lock so the emitted list cannot change after
            // collectors receive it.
            val snapshot = synchronized(chats) {
                // Clearing before the copy means this snapshot is always empty.
                chats.clear()
                chats.toList()
            }
            flow.emit(LiveChatAction.ChatsLoaded(snapshot))
        }
    }

    fun exileUser(streamId: Long, participant: Participant) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.requestJoin(streamId, participant.memberId)) {

            }.collect {
                flow.emit(LiveChatAction.ExileUser(participant))
            }
        }
    }

    fun loadParticipant(streamId: Long, memberId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.pinChat(streamId, memberId)) {

            }.collect {
                flow.emit(LiveChatAction.ParticipantLoaded(it))
            }
        }
    }

    fun addChat(liveChat: LiveChat) {
        viewModelScope.launch(dispatchers.io()) {
            val snapshot = synchronized(chats) {
                // Inserting at 0 keeps the list newest-first, so adding C to [B, A] emits [C, B,
                // A].
                chats.add(0, liveChat)
                chats.toList()
            }
            flow.emit(LiveChatAction.ChatsLoaded(snapshot))
        }
    }

    fun updateManager(streamId: Long, participant: Participant, manager: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.updateStreamStatus(streamId, participant.memberId, manager)) {

            }.collect {
                // The manager flag comes from the returned type, not from the manager argument. A
                // result whose type is anything but MANAGER emits false.
                flow.emit(LiveChatAction.ManagerUpdate(participant, it.type == LiveViewerType.MANAGER))
            }
        }
    }

    fun updatePin(streamId: Long, liveChat: LiveChat, pinned: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.sendChat(streamId, liveChat, pinned)) {

            }.collect {
                // The pinned value comes from the returned chat's isPin, not from the requested
                // pinned argument.
                flow.emit(LiveChatAction.PinUpdate(it, it.isPin))
            }
        }
    }

    fun updateChatHidden(streamId: Long, chat: LiveChat, visible: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.likeStream(streamId, chat.messageId, visible)) {

            }.collect {
                // Unlike the other update methods, this one echoes the caller's visible argument
                // rather than a value read from the result.
                flow.emit(LiveChatAction.ChatVisibilityUpdate(chat, visible))
            }
        }
    }

    fun updateChatSuspend(streamId: Long, participant: Participant, suspended: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.reportChat(streamId, participant.memberId, suspended)) {

            }.collect {
                // The suspended state comes from the result's isSuspended field.
                flow.emit(LiveChatAction.ChatSuspendUpdate(participant, it.isSuspended))
            }
        }
    }

    /**
     * Each subtype carries the data for one UI event, so collectors can handle every case with an
     * exhaustive when.
     */
    sealed class LiveChatAction {
        data class ChatsLoaded(val liveChats: List<LiveChat>) : LiveChatAction()
        data class ChatReport(val liveChat: LiveChat) : LiveChatAction()
        data class ExileUser(val participant: Participant) : LiveChatAction()
        data class ParticipantLoaded(val participant: Participant) : LiveChatAction()
        data class ChatVisibilityUpdate(val liveChat: LiveChat, val visible: Boolean) : LiveChatAction()
        data class ChatSuspendUpdate(val participant: Participant, val suspended: Boolean) : LiveChatAction()
        data class ManagerUpdate(val participant: Participant, val manager: Boolean) : LiveChatAction()
        data class PinUpdate(val liveChat: LiveChat, val pinned: Boolean) : LiveChatAction()
        data class ShowEtc(val liveChat: LiveChat) : LiveChatAction()
    }
}
