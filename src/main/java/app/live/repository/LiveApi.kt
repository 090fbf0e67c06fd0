package app.live.repository

import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStatusRequest
import com.welroza.mybeautip.models.entity.LiveStreamKeyState
import kotlinx.coroutines.flow.Flow

/**
 * Each call returns a cold Flow. In LiveRepositoryImpl the work runs when it is collected, and
 * nothing is emitted if the server body is null.
 */
interface LiveApi {
    fun createLiveStream(
        channelId: Long,
        title: String,
        type: Int,
        isPublic: Boolean?,
        thumbnail: String?,
        description: String?,
        isChatEnabled: Boolean,
        isNotified: Boolean,
        multipartItems: List<MultipartItem>?,
        tags: List<String>?
    ): Flow<Live>

    fun fetchLiveList(): Flow<LiveStreamKeyState>

    fun updateLiveStatus(id: Long, liveStatusRequest: LiveStatusRequest): Flow<Live>

    /**
     * Unlike createLiveStream, this takes no channel id and requires a non-null isPublic.
     */
    fun reserveLive(
        title: String,
        type: Int,
        isPublic: Boolean,
        thumbnail: String?,
        description: String?,
        multipartItems: List<MultipartItem>?,
        tags: List<String>?
    ): Flow<Live>
}
