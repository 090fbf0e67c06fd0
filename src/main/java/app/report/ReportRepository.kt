/*
 * Wraps each report call to ApiService in a cold flow, so no request is sent until a caller
 * collects it. reportComment, reportFeed and reportVideo pass the response through
 * throwOnErrorResponse and emit only when that returns non-null. reportLive and reportVod emit the
 * raw response unchecked.
 */
package app.report

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.entity.LiveReportRequest
import com.welroza.mybeautip.models.entity.ReportBroadcastReason
import com.welroza.mybeautip.models.entity.ReportReason
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class ReportRepository(private val service: ApiService) {

    fun reportComment(commentType: CommentType, id: Long, parentId: Long, reason: String) = flow {
        val response =
            service.reportComment(commentType.type, id, parentId, ReportReason(reason))
        // Emits Unit rather than the result, so collectors learn only that the report completed; a
        // null result ends the flow with no value.
        response.throwOnErrorResponse()?.run {
            emit(Unit)
        }
    }

    fun reportFeed(feedId: Long, reason: String) = flow {
        val response = service.reportFeed(feedId, ReportReason(reason))
        response.throwOnErrorResponse()?.run {
            emit(Unit)
        }
    }

    fun reportLive(liveId: Long, liveReportRequest: LiveReportRequest) = flow {
        val response = service.reportLive(liveId, liveReportRequest)
        emit(response)
    }

    fun reportVideo(videoId: Long, reason: ReportReason) = flow {
        val response = service.reportVideo(videoId, reason)
        response.throwOnErrorResponse()?.run {
            // Unlike the comment and feed reports, this emits the value returned by
            // throwOnErrorResponse itself.
            emit(this)
        }
    }

    fun reportVod(vodId: Long, reason: String) = flow {
        val response = service.reportVod(vodId, ReportBroadcastReason(reason))
        emit(response)
    }

}
