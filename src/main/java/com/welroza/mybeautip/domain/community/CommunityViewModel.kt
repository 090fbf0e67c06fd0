/*
 * Holds the state behind the community screens: the attachments being composed for a post, a
 * refresh flag, a selection, a file-count value and a cached paging flow of posts. Picked files go
 * through a fixed chain of checks: video count, file count, GIF size, then video duration. The
 * first check that fails emits its error effect on actionFlow and stops the batch. Each accepted
 * file gets a thumbnail if it is a video being uploaded, and is then emitted alone in a
 * GetPhotosAction. Loading, deleting, scrapping, voting and event work is handed to coroutine
 * objects that receive this view model, and the checks only read multipartItems, so their counts
 * depend on what collectors put into that list.
 */
package com.welroza.mybeautip.domain.community

import android.app.Application
import android.net.Uri
import address.search.LoadState2
import address.search.getVideoDuration
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.community.CommunityRepository
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.models.dto.ItemCommunityDetail
import com.welroza.mybeautip.models.dto.ItemPostModel
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.entity.CheckReport
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.VoteResponse
import com.welroza.mybeautip.util.createTempImageFile
import com.welroza.mybeautip.util.getVideoDuration
import com.welroza.mybeautip.util.getVideoFrame
import com.welroza.mybeautip.util.isVideoFormat
import com.welroza.mybeautip.util.saveBitmapToUri
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import java.io.File
import address.search.getFileSize
import address.search.resolveMimeType

/**
 * The repository is internal rather than private, which lets code in the same module that is
 * handed this view model, such as the coroutine objects below, reach it.
 */
class CommunityViewModel(
    private val dispatchers: CoroutineDispatchers,
    internal val repository: CommunityRepository,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Set by the first createPagingFlow call and returned as is by every later call.
     */
    private var cachedPagingFlow: Flow<PagingData<ItemPostModel>>? = null

    /**
     * Each lazy holder must be declared above the line that reads it through its getter: property
     * initializers run top to bottom, so reading eventFlow before eventFlowHolder is assigned
     * would hit an uninitialised field.
     */
    private val eventFlowHolder = lazy { MutableSharedFlow<Action>() }
    private val eventStateFlow = eventFlow.asSharedFlow()
    /**
     * Created with no replay or buffer, so emit suspends until every current collector has taken
     * the value, and a value emitted while nobody collects is lost.
     */
    private val actionFlowHolder = lazy { MutableSharedFlow<ValidationEffect>() }
    private val actionStateFlow = actionFlow.asSharedFlow()
    private val statusHolder = lazy { MutableStateFlow(false) }
    private val observableStatus = statusState.asStateFlow()
    /**
     * A Compose snapshot list, so UI that reads it updates on change. Items marked DELETE stay in
     * the list but are skipped by the count checks, which frees their slot.
     */
    internal var multipartItems = mutableStateListOf<MultipartItem>()
    /**
     * Null is the cleared state that resetFileCountState restores; the flow is private and no code
     * here sets a number.
     */
    private val fileCountHolder = lazy { MutableStateFlow<Int?>(null) }
    private val fileCountStateFlow = fileCountState.asStateFlow()
    private val selectionHolder = lazy { MutableStateFlow<String?>(null) }
    private val selectionStateFlow = selectionState.asStateFlow()
    /**
     * The getters hand out these live maps rather than copies, so anything a caller writes is seen
     * by every other caller.
     */
    private val itemCache = hashMapOf<Any, Any>()
    private val urlCache = hashMapOf<Any, Any>()
    fun getMultipartItems(): SnapshotStateList<MultipartItem> = multipartItems
    fun getObservableStatus(): StateFlow<Boolean> = observableStatus
    fun getSelectionStateFlow(): StateFlow<String?> = selectionStateFlow
    fun getItemCache(): HashMap<Any, Any> = itemCache
    fun getUrlCache(): HashMap<Any, Any> = urlCache
    fun getEventSharedFlow(): SharedFlow<Action> = eventStateFlow
    fun getActionSharedFlow(): SharedFlow<ValidationEffect> = actionStateFlow
    fun getFileCountStateFlow(): StateFlow<Int?> = fileCountStateFlow
    /**
     * Each access goes through Lazy.value, which builds the flow on first use and returns the same
     * instance afterwards; lazy uses synchronized initialisation by default.
     */
    internal val eventFlow get() = eventFlowHolder.value
    internal val actionFlow get() = actionFlowHolder.value
    private val fileCountState get() = fileCountHolder.value
    internal val statusState get() = statusHolder.value
    private val selectionState get() = selectionHolder.value

    fun resetFileCountState() {
        fileCountState.value = null
    }

    fun clearSelection() {
        selectionState.value = null
    }

    /**
     * Results sent to the screen on eventFlow. ScrapCommunityAction's scrapInfo defaults to null,
     * so a status can be sent on its own.
     */
    sealed class Action {
        data class ErrorAction(val error: ErrorResponse) : Action()
        data class GetEventAction(val event: Event?) : Action()
        data class VoteImageAction(val voteResponse: VoteResponse) : Action()
        data class GetCommunityAction(
            val itemCommunityDetail: ItemCommunityDetail,
        ) : Action()

        data class ScrapCommunityAction(
            val scrapCommunityStatus: LoadState2,
            val scrapInfo: ScrapInfo? = null,
        ) : Action()

        data class DeleteCommunityAction(val deleteCommunityStatus: LoadState2) : Action()
        data class CheckReportAction(
            val checkReport: CheckReport,
        ) : Action()
    }

    /**
     * Effects sent on actionFlow. Here the Check variants are emitted only with LoadState2.ERROR,
     * at most one per batch. GetPhotosAction carries accepted items: one item per message from the
     * picker paths, and the whole list from checkAttachedFiles.
     */
    sealed class ValidationEffect {
        data class CheckVideoCount(val overVideoCount: LoadState2) : ValidationEffect()
        data class CheckFileCount(val overFileCount: LoadState2) : ValidationEffect()
        data class CheckVideoDuration(val overVideoDuration: LoadState2) : ValidationEffect()
        data class CheckPhotoSize(val overPhotoSize: LoadState2) : ValidationEffect()
        data class GetPhotosAction(val multipartItems: List<MultipartItem>) : ValidationEffect()
    }

    /**
     * Reads the duration through the content URI first. Only if that gives null does it read
     * through the raw url as a file path.
     */
    private fun resolveVideoDuration(item: MultipartItem): Long {
        val contentUri = item.url.toUri()
        return getVideoDuration(
            videoUri = contentUri,
            context = getApplication<Application>().applicationContext
        ) ?: getVideoDuration(
            context = getApplication<Application>().applicationContext,
            path = item.url
        )
    }

    /**
     * Allows one live video at most. [VIDEO/UPLOAD] plus a new VIDEO returns true, while
     * [VIDEO/DELETE] plus a new VIDEO returns false because the deleted one is not counted. A new
     * image always passes.
     */
    internal suspend fun checkVideoCount(item: MultipartItem): Boolean {
        val count = multipartItems.count {
            it.operation != MultipartItemOperation.DELETE && it.type == MultipartItemType.VIDEO
        }
        return if (count >= 1 && item.type == MultipartItemType.VIDEO) {
            actionFlow.emit(ValidationEffect.CheckVideoCount(LoadState2.ERROR))
            true
        } else {
            false
        }
    }

    /**
     * Compares the non-deleted items already present with the limit, before the candidate is
     * counted. With a limit of 5, four existing items pass and five fail.
     */
    internal suspend fun checkFileCount(multipartItemSize: Int): Boolean {
        val count = multipartItems.count {
            it.operation != MultipartItemOperation.DELETE
        }
        return if (count >= multipartItemSize) {
            actionFlow.emit(ValidationEffect.CheckFileCount(LoadState2.ERROR))
            true
        } else {
            false
        }
    }

    /**
     * Applies only to images being uploaded, and rejects only when the size is over
     * FILE_SIZE_LIMIT and the resolved type equals image/gif. A 6 MiB JPEG passes, while a 6 MiB
     * GIF (6,291,456 > 5,242,880 bytes) is rejected.
     */
    internal suspend fun checkPhotoSize(item: MultipartItem): Boolean {
        return if (item.type == MultipartItemType.IMAGE && item.operation == MultipartItemOperation.UPLOAD) {
            val uriPath = item.url.toUri()
            // Falls back to the file length of the URI path when the content resolver gives no
            // size; an unreadable path counts as zero bytes.
            val size = uriPath.getFileSize(
                getApplication<Application>().applicationContext
            ) ?: uriPath.path?.let { File(it).length() } ?: 0L

            if (size > FILE_SIZE_LIMIT &&
                resolveMimeType(getApplication<Application>().applicationContext, uriPath) == "image/gif".toMediaType()
            ) {
                actionFlow.emit(ValidationEffect.CheckPhotoSize(LoadState2.ERROR))
                true
            } else false
        } else {
            false
        }
    }

    /**
     * The bound is exclusive: 30,999 ms passes and 31,000 ms fails. A passing duration is written
     * into item.duration, so a later call reuses it instead of resolving it again. A failing
     * duration is not stored.
     */
    internal suspend fun checkVideoDuration(item: MultipartItem): Boolean {
        return if (item.type == MultipartItemType.VIDEO) {
            val duration = item.duration ?: resolveVideoDuration(item)
            if (duration < MAX_VIDEO_DURATION_MS) {
                item.duration = duration
                false
            } else {
                actionFlow.emit(ValidationEffect.CheckVideoDuration(LoadState2.ERROR))
                true
            }
        } else {
            false
        }
    }

    /**
     * Works only on videos being uploaded. The temp JPEG is created before the frame is read. If
     * no frame comes back, the thumbnail keeps its old value; if saving returns no URI, the
     * thumbnail becomes null.
     */
    internal fun generateThumbnail(item: MultipartItem) {
        if (item.type == MultipartItemType.VIDEO && item.operation == MultipartItemOperation.UPLOAD) {
            val imageUri = item.url.toUri()
            val newImageFile = getApplication<Application>().applicationContext.createTempImageFile(".jpeg")
            val bitmap = getVideoFrame(
                context = getApplication<Application>().applicationContext,
                videoUri = imageUri,
            )
            if (bitmap != null) {
                val newImageUri = bitmap.saveBitmapToUri(
                    context = getApplication<Application>().applicationContext,
                    imageFile = newImageFile
                )
                item.thumbnailUrl = newImageUri?.toString()
            }
        }
    }

    /**
     * Runs on the default dispatcher. The checks are joined with &&, so they run in order and only
     * the first failing one emits. That rejection also ends the loop via return@launch. Example:
     * three paths where the second is a 40-second video emit the first item, a duration error for
     * the second, and nothing for the third.
     */
    private fun refreshItems(
        filesUrlList: List<String>,
        multipartItemSize: Int = MULTIPART_ITEM_LIMIT
    ) {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            filesUrlList.forEach { path ->
                val multipartItem = MultipartItem(
                    type = if (path.isVideoFormat()) {
                        MultipartItemType.VIDEO
                    } else {
                        MultipartItemType.IMAGE
                    },
                    url = path,
                    thumbnailUrl = null
                )
                if (!checkVideoCount(multipartItem) &&
                    !checkFileCount(multipartItemSize) &&
                    !checkPhotoSize(multipartItem) &&
                    !checkVideoDuration(multipartItem)
                ) {
                    generateThumbnail(multipartItem)
                    actionFlow.emit(
                        ValidationEffect.GetPhotosAction(multipartItems = listOf(multipartItem))
                    )
                } else {
                    return@launch
                }
            }
        }
    }

    /**
     * Differs from refreshItems in three ways. GIFs over FILE_SIZE_LIMIT are dropped up front with
     * no effect emitted. One isVideoFormat flag sets the type for the whole list. The work runs on
     * viewModelScope's main dispatcher.
     */
    private fun dispatchItems(filesUriList: List<Uri>, isVideoFormat: Boolean) {
        viewModelScope.launch {
            // Elvis binds tighter than >, so the size after both fallbacks is what gets compared
            // with the limit.
            val removeIndexes = filesUriList.mapIndexedNotNull { index, item ->
                if (item.getFileSize(getApplication<Application>().applicationContext)
                        ?: item.path?.let { File(it).length() } ?: 0L > FILE_SIZE_LIMIT &&
                    resolveMimeType(getApplication<Application>().applicationContext, item) == "image/gif".toMediaType()
                ) {
                    index
                } else {
                    null
                }
            }
            val finalList = filesUriList.filterIndexed { index, item ->
                index !in removeIndexes
            }
            finalList.forEach { uri ->
                val path = uri.path
                // The url is the URI's path when it has one, otherwise the full URI string.
                val multipartItem = MultipartItem(
                    type = if (isVideoFormat) {
                        MultipartItemType.VIDEO
                    } else {
                        MultipartItemType.IMAGE
                    },
                    url = path ?: uri.toString()
                )
                // The remaining URIs go through the same check chain as in refreshItems, always
                // with MULTIPART_ITEM_LIMIT; the first rejection ends the rest of the list.
                if (!checkVideoCount(multipartItem) &&
                    !checkFileCount(MULTIPART_ITEM_LIMIT) &&
                    !checkPhotoSize(multipartItem) &&
                    !checkVideoDuration(multipartItem)
                ) {
                    generateThumbnail(multipartItem)
                    actionFlow.emit(
                        ValidationEffect.GetPhotosAction(multipartItems = listOf(multipartItem))
                    )
                } else {
                    return@launch
                }
            }
        }
    }

    internal fun resetState() {
        viewModelScope.launch {
            // A new list of the items not being deleted, so the photo list adapter sees a change.
            FilterDeletedItemsCoroutine(this@CommunityViewModel).run()
        }
    }

    /**
     * A StateFlow ignores a value equal to its current one, so repeating the same flag does not
     * notify collectors again.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        viewModelScope.launch {
            statusState.emit(isRefreshing)
        }
    }

    fun updateScrapStatus(id: Long, value: Boolean) {
        viewModelScope.launch {
            loadScrapCoroutine(this@CommunityViewModel, id, value)
        }
    }

    /**
     * Turns files already attached to a post into INITIALIZED items that keep their stored
     * duration and thumbnail. They are sent in a single GetPhotosAction with none of the checks
     * run.
     */
    fun checkAttachedFiles(attachedFileList: List<FeedAttachedFile>) {
        viewModelScope.launch {
            val multipartItems = attachedFileList.map { file ->
                MultipartItem(
                    url = file.url,
                    type = file.type,
                    operation = MultipartItemOperation.INITIALIZED,
                    duration = file.duration,
                    thumbnailUrl = file.thumbnailUrl,
                )
            }
            actionFlow.emit(ValidationEffect.GetPhotosAction(multipartItems))
        }
    }

    /**
     * Wraps each URL with the given operation and emits it alone, with no checks or thumbnail. The
     * type comes from the path's format.
     */
    fun applyOperation(
        urlList: List<String>,
        operation: MultipartItemOperation
    ) {
        viewModelScope.launch {
            urlList.forEachIndexed { index, path ->
                val multipartItem = MultipartItem(
                    type = if (path.isVideoFormat()) {
                        MultipartItemType.VIDEO
                    } else {
                        MultipartItemType.IMAGE
                    },
                    url = path,
                    operation = operation
                )
                actionFlow.emit(
                    ValidationEffect.GetPhotosAction(
                        multipartItems = listOf(multipartItem)
                    )
                )
            }
        }
    }

    fun processItems(
        urlList: List<String>,
        operation: MultipartItemOperation,
        isVote: Boolean = false,
        isLeft: Boolean = false
    ) {
        viewModelScope.launch {
            MultipartUploadCoroutine(urlList, isVote, this@CommunityViewModel, isLeft, operation).run()
        }
    }

    internal fun dispatchItemsOf(items: List<MultipartItem>) {
        viewModelScope.launch {
            items.uploadItemsCoroutine(this@CommunityViewModel, MULTIPART_ITEM_LIMIT)
        }
    }

    fun updateCountsFor(id: Long) {
        viewModelScope.launch {
            observeItemsCoroutine(this@CommunityViewModel, id)
        }
    }

    fun loadCommunity(id: Long) {
        viewModelScope.launch {
            ObserveItemCoroutine(this@CommunityViewModel, id).run()
        }
    }

    fun deleteCommunity(id: Long) {
        viewModelScope.launch {
            LoadingObserveCoroutine(this@CommunityViewModel, id).run()
        }
    }

    /**
     * Removes only the first item with a matching url, so duplicates of that url remain.
     * resetState runs even when nothing matched.
     */
    fun removeItemByUrl(
        url: String,
        networkVideo: Boolean,
    ) {
        multipartItems.firstOrNull { it.url == url }?.let {
            multipartItems.remove(it)
        }
        resetState()
    }

    /**
     * After the first call, the cached flow is returned whatever the arguments, so a later call
     * with another category or event gets the first category's pages. Communities are fetched only
     * for GROUP and BLIND categories and passed as placards; a null category fetches none.
     */
    suspend fun createPagingFlow(
        communityCategory: CommunityCategory?,
        event: Event? = null
    ): Flow<PagingData<ItemPostModel>> {
        cachedPagingFlow?.let { return it }

        val categoryType = communityCategory?.type
        val products =
            if (categoryType == CommunityCategoryType.GROUP || categoryType == CommunityCategoryType.BLIND) {
                repository.fetchCommunities()
            } else {
                null
            }
        val pageFlow = BannerHeaderFlow(
            repository.fetchCategoryContents(
                category = communityCategory,
                eventId = event?.id,
                placards = products
            ),
            event = event,
            category = communityCategory
        ).cachedIn(viewModelScope)


        cachedPagingFlow = pageFlow
        return pageFlow

    }

	fun loadVote(id: Long, voteId: Long) {
		viewModelScope.launch {
            ObserveRangeCoroutine(this@CommunityViewModel, id, voteId).run()
		}
	}

	fun loadEventDetail(eventId: Long?) {
		viewModelScope.launch {
			// The object is called directly through invoke, where the other loaders use run.
			ObserveContentSuspend(eventId, this@CommunityViewModel)()
		}
	}

    companion object {
        const val MULTIPART_ITEM_LIMIT = 5
        /**
         * 5 MiB, which is 5,242,880 bytes. Sizes are compared with >, so a file of exactly this
         * size passes.
         */
        const val FILE_SIZE_LIMIT = (5 * 1024 * 1024).toLong()
        const val MAX_VIDEO_DURATION_MS = 31000L
    }
}
