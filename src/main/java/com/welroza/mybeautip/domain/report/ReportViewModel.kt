/*
 * Sends reports on comments, feeds, live broadcasts, live chat lines, videos and stories through
 * ReportRepository, and publishes each outcome as a ReportAction.ReportStatus on one shared event
 * stream. Each report method starts its own coroutine on the io dispatcher, collects the
 * repository flow and emits a success or failure status. Since the calls run independently,
 * statuses can arrive in an order different from the calls.
 */
package com.welroza.mybeautip.domain.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.report.ReportRepository
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.LiveReportRequest
import com.welroza.mybeautip.models.entity.LiveReportType
import com.welroza.mybeautip.models.entity.ReportReason
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ReportViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: ReportRepository
) : ViewModel() {

    /**
     * A MutableSharedFlow with no replay and no buffer drops any status emitted while nothing
     * collects state, and emit suspends until the current collectors take it.
     */
    private val events by lazy { MutableSharedFlow<ReportAction>() }
    /**
     * This is a read-only view, so only this class can emit.
     */
    val state = events.asSharedFlow()

    fun reportComment(commentType: CommentType, id: Long, postId: Long, reason: String) {
        // The coroutine is cancelled with the ViewModel, so a report still in flight at that point
        // emits nothing.
        viewModelScope.launch(dispatchers.io()) {
            repository.reportComment(commentType, id, postId, reason)
                .catchApiError {
                    events.emit(ReportAction.ReportStatus(false, it.error))
                }
                .collect {
                    events.emit(ReportAction.ReportStatus(true))
                }
        }
    }

    fun reportUser(id: Long, reason: String) {
        viewModelScope.launch(dispatchers.io()) {
            repository.reportFeed(id, reason)
                .catchApiError {
                    events.emit(ReportAction.ReportStatus(false, it.error))
                }
                .collect {
                    events.emit(ReportAction.ReportStatus(true))
                }
        }
    }

    /**
     * Builds a BROADCAST request carrying only the reason, and success is read from the collected
     * value's isSuccessful rather than assumed.
     */
    fun reportLive(reportLive: ReportType.ReportLive, reason: String) {
        viewModelScope.launch(dispatchers.io()) {
            val request = LiveReportRequest(
                LiveReportType.BROADCAST,
                reason
            )
            // Errors emit a failed status
            repository.reportLive(reportLive.liveId, request).catch {
                events.emit(ReportAction.ReportStatus(false))
            }.collect {
                events.emit(ReportAction.ReportStatus(it.isSuccessful))
            }
        }
    }

    /**
     * This is a MESSAGE request that also carries the message id, member id and chat text, which
     * ties the report to one chat line.
     */
    fun reportLiveChat(reportLiveChat: ReportType.ReportLiveChat, reason: String) {
        viewModelScope.launch(dispatchers.io()) {
            val request = LiveReportRequest(
                LiveReportType.MESSAGE,
                reason,
                reportLiveChat.messageId,
                reportLiveChat.memberId,
                reportLiveChat.chatMessage
            )
            // Errors emit a failed status
            repository.reportLive(reportLiveChat.liveId, request).catch {
                events.emit(ReportAction.ReportStatus(false))
            }.collect {
                events.emit(ReportAction.ReportStatus(it.isSuccessful))
            }
        }
    }

    /**
     * Unlike the other methods, this one takes a ReportReason rather than free text.
     */
    fun reportVideo(videoId: Long?, reason: ReportReason) {
        viewModelScope.launch(dispatchers.io()) {
            repository.reportVideo(videoId!!, reason)
                .catchApiError {
                    events.emit(ReportAction.ReportStatus(false, it.error))
                }
                .collect {
                    events.emit(ReportAction.ReportStatus(true))
                }
        }
    }

    /**
     * Failures here carry no error detail, unlike the catchApiError paths.
     */
    fun reportStory(storyId: Long, reason: String) {
        viewModelScope.launch(dispatchers.io()) {
            // Errors emit a failed status
            repository.reportVod(storyId, reason)
                .catch {
                    events.emit(ReportAction.ReportStatus(false))
                }.collect {
                    events.emit(ReportAction.ReportStatus(it.isSuccessful))
                }
        }
    }

}
