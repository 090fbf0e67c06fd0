/*
 * Implements LiveApi on top of ApiService. Each method wraps its calls in a cold flow, so nothing
 * runs until the flow is collected, and every collection repeats the requests. Results pass
 * through throwOnErrorResponse and are emitted only when non-null, so each flow emits at most
 * once. createLiveStream and reserveLive first send their thumbnail items through the shared
 * upload helper and then build their request from the list it returns.
 */
package app.live.repository

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.CreateLiveInfoSettingRequest
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStatusRequest
import com.welroza.mybeautip.models.entity.LiveStreamKeyState
import com.welroza.mybeautip.models.entity.UpdateLiveInfoSettingRequest
import com.welroza.mybeautip.util.throwOnErrorResponse
import com.welroza.mybeautip.util.toMultipartUris
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Context is used only to turn upload items into multipart URIs for the file upload.
 */
class LiveRepositoryImpl(
    private val service: ApiService,
    private val context: Context,
) : LiveApi {

    // Uploads the UPLOAD items and returns them as uploaded URLs, followed by the DELETE items unchanged.
    private suspend fun uploadAndDeleteMultipartItems(items: List<MultipartItem>?): List<MultipartItem> {
        val uploadItems = items?.filter { it.operation == MultipartItemOperation.UPLOAD }
        val result = mutableListOf<MultipartItem>()
        // With no UPLOAD items, no upload request is made. For [UPLOAD a, DELETE b, UPLOAD c], a
        // and c go up in one call; if two URLs come back, the result is [UPLOAD url1, UPLOAD url2,
        // DELETE b]. Null items give an empty list.
        if (!uploadItems.isNullOrEmpty()) {
            service
                .uploadFiles(toMultipartUris(context, uploadItems))
                .throwOnErrorResponse()?.let {
                    result.addAll(
                        it.map { imageUrl ->
                            MultipartItem(
                                operation = MultipartItemOperation.UPLOAD,
                                url = imageUrl,
                            )
                        }
                    )
                }
        }

        if (items != null) {
            result.addAll(items.filter { it.operation == MultipartItemOperation.DELETE })
        }
        return result
    }

    override fun createLiveStream(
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
    ): Flow<Live> = flow {
        // The upload must finish first because its URLs become the thumbnails; if it throws, the
        // settings update is never sent.
        val syncedItems = uploadAndDeleteMultipartItems(multipartItems)
        val request = UpdateLiveInfoSettingRequest(
            title = title,
            categoryId = categoryId,
            isStartNow = isStartNow,
            startedAt = startedAt,
            notice = notice,
            isScreenShow = isScreenShow,
            isSoundOn = isSoundOn,
            thumbnails = syncedItems,
            goodsIds = goodsIds
        )

        // If throwOnErrorResponse returns null, the flow completes without emitting.
        service.updateLiveInfoSetting(liveId = liveId, request = request)
            .throwOnErrorResponse()
            ?.let { emit(it) }
    }


    override fun fetchLiveList(): Flow<LiveStreamKeyState> = flow {
        service.getLiveStreamKeyState()
            .throwOnErrorResponse()
            ?.let { emit(it) }
    }


    /**
     * Same pattern as fetchLiveList: one request per collection, with the updated Live emitted
     * only when non-null.
     */
    override fun updateLiveStatus(id: Long, liveStatusRequest: LiveStatusRequest): Flow<Live> = flow {
        service.updateLiveStatus(id, liveStatusRequest)
            .throwOnErrorResponse()
            ?.let { emit(it) }
    }

    override fun reserveLive(
        title: String,
        categoryId: Int,
        isStartNow: Boolean,
        startedAt: String?,
        notice: String?,
        multipartItems: List<MultipartItem>?,
        goodsIds: List<Long>?
    ): Flow<Live> = flow {
        val syncedItems = uploadAndDeleteMultipartItems(multipartItems)
        // Only the first synced item is sent as the thumbnail. With no uploads but a DELETE item,
        // that DELETE item becomes the thumbnail, and an empty list sends null.
        val req = CreateLiveInfoSettingRequest(
            title = title,
            categoryId = categoryId,
            isStartNow = isStartNow,
            startedAt = startedAt,
            notice = notice,
            thumbnail = syncedItems.firstOrNull(),
            goodsIds = goodsIds,
        )
        // The created Live is emitted once; a null result ends the flow empty.
        service.createLiveInfoSetting(req)
        .throwOnErrorResponse()?.let { live ->
            emit(live)
        }
    }

}
