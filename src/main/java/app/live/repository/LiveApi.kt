/*
 * Declares the live-stream operations, each returning a Flow of one server result. They cover
 * saving settings for an existing live id, reading the stream key state, changing a live's status
 * and reserving a live. Thumbnails arrive as MultipartItem lists and goods as ids; either list may
 * be null.
 */
package app.live.repository

import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStatusRequest
import com.welroza.mybeautip.models.entity.LiveStreamKeyState
import kotlinx.coroutines.flow.Flow

interface LiveApi {
    /**
     * Targets an existing live by liveId and also carries the screen and sound flags.
     */
    fun createLiveStream(
        liveId: Long,
        title: String,
        categoryId: Int,
        isStartNow: Boolean,
        startedAt: String?,
        notice: String?,
        isScreenShow: Boolean,
        isSoundOn: Boolean,
        multipartItems: List<MultipartItem>?,
        goodsIds: List<Long>?
    ): Flow<Live>

    /**
     * Yields a single LiveStreamKeyState, not a collection.
     */
    fun fetchLiveList(): Flow<LiveStreamKeyState>

    fun updateLiveStatus(id: Long, liveStatusRequest: LiveStatusRequest): Flow<Live>

    /**
     * Creates a new live; unlike createLiveStream, this takes no live id nor screen/speaker choices.
     */
    fun reserveLive(
        title: String,
        categoryId: Int,
        isStartNow: Boolean,
        startedAt: String?,
        notice: String?,
        multipartItems: List<MultipartItem>?,
        goodsIds: List<Long>?
    ): Flow<Live>
}
