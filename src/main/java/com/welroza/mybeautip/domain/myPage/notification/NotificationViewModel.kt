package com.welroza.mybeautip.domain.myPage.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.query.ApiErrorException
import com.welroza.mybeautip.models.entity.Notification
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import app.notification.NotificationRepository
import common.ReadType

/**
 * Gives the notification screen a paged list from the repository and runs the calls that mark one
 * or all notifications read. Each call's outcome is sent on uiEvents as a NotificationAction,
 * either a ReadNotification or an ErrorAction. uiEvents is a shared flow with no replay, so events
 * sent while nothing collects it are dropped.
 */
class NotificationViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: NotificationRepository
) : ViewModel() {

    /**
     * This must be declared before uiEvents, because uiEvents reads it during construction.
     */
    private val eventFlowLazy: Lazy<MutableSharedFlow<NotificationAction>> = lazy { MutableSharedFlow() }

    val uiEvents: SharedFlow<NotificationAction> = getEventFlow().asSharedFlow()

    private var cachedPagingData: Flow<PagingData<Notification>>? = null

    fun pagedNotifications(): Flow<PagingData<Notification>> {
        // Each call builds a new paging stream, cached in viewModelScope, so calling it twice
        // gives two separate streams.
        val newPagingData = repository.pagingFlow().cachedIn(viewModelScope)
        cachedPagingData = newPagingData

        return newPagingData
    }

    fun readAll() {
        viewModelScope.launch(dispatchers.io()) {
            // readAllNotifications runs on the IO dispatcher. A failure is caught and logged, and
            // the flow then ends, so a read event is sent only for values emitted before the
            // failure.
            val exceptionHandler = repository.readAllNotifications()
                .catch { throwable ->
                    when (throwable) {
                        is ApiErrorException -> {
                            Logger.log(throwable.error.error, throwable.error.errorDescription)
                            getEventFlow().emit(NotificationAction.ErrorAction(throwable.error))
                        }
                        else -> {
                            Logger.log(throwable.message)
                        }
                    }
                }

            // Each value the repository emits produces its own ReadNotification event.
            exceptionHandler.collect {
                getEventFlow().emit(NotificationAction.ReadNotification(ReadType.ALL))
            }
        }
    }

    fun readNotification(id: Long) {
        viewModelScope.launch(dispatchers.io()) {
            val exceptionHandler = repository.readNotification(id)
                .catch { throwable ->
                    when (throwable) {
                        is ApiErrorException -> {
                            Logger.log(throwable.error.error, throwable.error.errorDescription)
                            getEventFlow().emit(NotificationAction.ErrorAction(throwable.error))
                        }
                        else -> {
                            Logger.log(throwable.message)
                        }
                    }
                }
            exceptionHandler.collect {
                // The id is sent with the event so the UI can mark that row read, for example
                // through NotificationAdapter.markAsRead.
                getEventFlow().emit(NotificationAction.ReadNotification(ReadType.ONE, id))
            }
        }
    }

    private fun getEventFlow(): MutableSharedFlow<NotificationAction> {
        return eventFlowLazy.value
    }
}
