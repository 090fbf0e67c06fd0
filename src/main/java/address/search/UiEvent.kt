/*
 * Defines a closed set of UI events as a sealed class, so a when over UiEvent can cover every case
 * without an else branch. Objects are payload-free signals, and the data classes wrap one or more
 * values from the imported dto and entity types, with value equality.
 */
package address.search

import app.drabero.PostUpdateAction
import app.drabero.UploadPhase
import com.welroza.mybeautip.models.dto.CommentCount
import com.welroza.mybeautip.models.dto.LikeInfo
import com.welroza.mybeautip.models.dto.LiveCountInfo
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.dto.VodCountInfo
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.models.entity.LiveAlarm

sealed class UiEvent {
    object ConsumedEvent : UiEvent()
    object ClearEvent : UiEvent()
    object ResetEvent : UiEvent()
    data class RefreshEvent(val eventType: FeedContentType) : UiEvent()

    data class CommentEvent(val commentCount: CommentCount) : UiEvent()
    data class LiveCountEvent(val liveCountInfo: LiveCountInfo) : UiEvent()
    data class ScrapEvent(val scrapInfo: ScrapInfo) : UiEvent()
    data class FollowEvent(val followInfo: FollowResponse) : UiEvent()
    data class LiveAlarmEvent(val liveAlarm: LiveAlarm) : UiEvent()
    data class VideoCountEvent(val videoCountInfo: VideoCountInfo) : UiEvent()
    data class VodCountEvent(val vodCountInfo: VodCountInfo) : UiEvent()
    data class FeedLikeEvent(val likeInfo: LikeInfo) : UiEvent()
    object LiveUpdatedEvent : UiEvent()
    object VodUpdatedEvent : UiEvent()
    object LoginEvent : UiEvent()

    data class PipMode(val isPipMode: Boolean) : UiEvent()

    /**
     * Only status is required: percentage and postType default to null and progressType to
     * UploadPhase.UPLOAD, so a bare status change needs one argument.
     */
    data class UploadEvent(
        val status: UploadState,
        val percentage: Long? = null,
        val progressType: UploadPhase = UploadPhase.UPLOAD,
        val postType: PostUpdateAction? = null
    ) : UiEvent()
}
