/*
 * Coordinates the main screen's shared work. It loads feed categories at construction, sends scrap
 * and like requests through the repository, queues feed and community posts on the uploader, and
 * decides which popup notices and bottom popup to show. Results reach screens as UiEvent values,
 * which postEvent sends through one EventFlowEmitter, each from its own viewModelScope coroutine.
 * The class is also an UploadCallback, so upload progress, errors, cancellation and completion
 * become UploadEvent values on that same emitter. Popup notices and the bottom popup travel on two
 * separate shared flows, and what was already shown is recorded in SessionManager.
 */
package com.welroza.mybeautip.domain.main

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.ItemCheckDaily
import com.welroza.mybeautip.models.dto.LikeInfo
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.BottomPopup
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.Like
import com.welroza.mybeautip.models.entity.PopupDisplayType
import com.welroza.mybeautip.models.entity.PopupInfo
import com.welroza.mybeautip.models.entity.PopupNotice
import com.welroza.mybeautip.models.entity.Scrap
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.catchApiError
import com.welroza.mybeautip.util.getCheckDaily
import address.search.ContentKind
import address.search.EventFlowEmitter
import address.search.FeedContentType
import address.search.UiEvent
import address.search.UploadState
import app.main.InteractionRepository
import app.feed.filter.ObleRexItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.drabero.FeedUploader
import upload.PostRegisterKey
import app.drabero.PostUpdateAction
import app.drabero.PostUpdateKey
import app.drabero.UploadCallback
import app.drabero.UploadPhase
import app.drabero.UploadPostInfo

class MainActivityViewModel(
    private val repository: InteractionRepository,
    private val uploadManager: FeedUploader
) : ViewModel(),
    UploadCallback {
    private val eventEmitter = EventFlowEmitter()
    /**
     * Guards loadPopupNotices. It becomes true once a non-empty notice list is emitted and goes
     * back to false only through setPopupNoticeShown or onReset.
     */
    private var popupNoticeShown = false
    /**
     * Built with no replay, so a list emitted while nothing collects is not kept for later
     * collectors.
     */
    private val noticeFlow by lazy { MutableSharedFlow<List<PopupNotice>>() }
    private val popupFlow by lazy { MutableSharedFlow<BottomPopup>() }
    private val noticeFollow = noticeFlow.asSharedFlow()
    private val popupFollow = popupFlow.asSharedFlow()
    /**
     * Compose state, so composables that read it recompose when the categories arrive. It stays
     * null until the first fetch emits.
     */
    private val feedCategories = mutableStateOf<List<FeedCategory>?>(null)

    /**
     * The category fetch starts as soon as the view model is constructed, before any screen asks
     * for the categories.
     */
    init {
        loadFeedCategories()
    }

    /**
     * Each event is emitted from its own coroutine, so callers, including upload callbacks, return
     * without waiting for the emit.
     */
    fun postEvent(event: UiEvent) {
        viewModelScope.launch {
            eventEmitter.emit(event)
        }
    }

    override fun onCancel() {
        postEvent(UiEvent.UploadEvent(status = UploadState.CANCEL))
    }

    private fun loadFeedCategories() {
        viewModelScope.launch {
            repository.fetchFeedCategories()
                .collectLatest {
                    setFeedCategories(it)
                }
        }
    }

    fun setFeedCategories(feedCategories: List<FeedCategory>?) {
        this.feedCategories.value = feedCategories
    }

    fun getFeedCategories(): List<FeedCategory>? {
        return feedCategories.value
    }

    fun scrapVideo(id: Long, isScrap: Boolean) {
        viewModelScope.launch {
            repository.scrapVideo(id, Scrap(isScrap))
                .catchApiError { }
                .collectLatest {
                    // The event carries the id and scrap flag from the response, not from the
                    // arguments.
                    postEvent(UiEvent.ScrapEvent(ScrapInfo(it.id, ContentKind.VIDEO, it.isScrap)))
                }
        }
    }

    fun scrapGoods(id: Long, isScrap: Boolean) {
        viewModelScope.launch {
            repository.scrapGoods(id, Scrap(isScrap))
                .catchApiError { }
                .collectLatest {
                    postEvent(
                        UiEvent.ScrapEvent(
                            ScrapInfo(
                                it.id,
                                ContentKind.GENERAL_PRODUCT,
                                it.isScrap
                            )
                        )
                    )
                }
        }
    }

    fun likeVideo(videoCountInfo: VideoCountInfo) {
        viewModelScope.launch {
            // The like flag sent is the one the caller already put in videoCountInfo.
            repository.likeVideo(videoCountInfo.id, Like(videoCountInfo.isLike))
                .catchApiError { }
                .collectLatest {
                    postEvent(
                        UiEvent.VideoCountEvent(
                            videoCountInfo.copy(
                                likeCount = it.likeCount,
                                isLike = videoCountInfo.isLike
                            )
                        )
                    )
                }
        }
    }

    fun likeFeed(feedId: Long, isLike: Boolean) {
        viewModelScope.launch {
            repository
                .likeFeed(feedId, Like(isLike))
                .catchApiError { }
                .collectLatest {
                    postEvent(
                        UiEvent.FeedLikeEvent(
                            LikeInfo(feedId, isLike, it.likeCount)
                        )
                    )
                }
        }
    }

    fun registerFeed(
        contentType: Int,
        obleRexItem: ObleRexItem,
        file: MutableList<MultipartItem>?,
        callback: UploadCallback?
    ) {
        // The content type becomes the register key. Only the ids of the selected products are
        // sent as goods.
        val existing = PostRegisterKey(contentType)
        val draft = UploadPostInfo(
            postType = PostUpdateAction.REGISTER,
            postRegisterKey = existing,
            contents = obleRexItem.content,
            review = obleRexItem.review,
            hashTags = obleRexItem.hashTags,
            goodsIds = obleRexItem.selectedProduct.map { it.id },
            multipartItemList = file,
            callback = callback
        )
        // Hands the draft to uploadManager. Progress and results go to the given callback, which
        // may be null.
        uploadManager.enqueue(draft)
    }

    fun updateFeed(
        feedId: Long,
        obleRexItem: ObleRexItem,
        file: MutableList<MultipartItem>?,
        callback: UploadCallback?
    ) {
        // An edit is keyed by the existing feed id rather than a content type.
        val existing = PostUpdateKey(feedId)
        val draft = UploadPostInfo(
            postType = PostUpdateAction.UPDATE,
            postUpdateKey = existing,
            contents = obleRexItem.content,
            review = obleRexItem.review,
            hashTags = obleRexItem.hashTags,
            goodsIds = obleRexItem.selectedProduct.map { it.id },
            multipartItemList = file,
            callback = callback
        )
        uploadManager.enqueue(draft)
    }

    /**
     * A community post takes the feed post's upload path, keyed by its category (or, for an edit,
     * by the post id), with its title and event and no review, hashtags or goods.
     */
    fun registerCommunity(
        categoryId: Long,
        eventId: Long?,
        title: String?,
        contents: String,
        file: MutableList<MultipartItem>?,
        callback: UploadCallback?
    ) {
        // The category id is narrowed to Int to build the register key. Only this register path
        // passes an eventId.
        uploadManager.enqueue(
            UploadPostInfo(
                postType = PostUpdateAction.REGISTER, postRegisterKey = PostRegisterKey(categoryId.toInt()),
                contents = contents, review = null, hashTags = null, goodsIds = emptyList(),
                multipartItemList = file, callback = callback, isCommunity = true, title = title, eventId = eventId
            )
        )
    }

    fun updateCommunity(
        communityId: Long,
        title: String?,
        contents: String,
        file: MutableList<MultipartItem>?,
        callback: UploadCallback?
    ) {
        // Unlike registerCommunity, no eventId is given, and the key is the community post's id.
        uploadManager.enqueue(
            UploadPostInfo(
                postType = PostUpdateAction.UPDATE, postUpdateKey = PostUpdateKey(communityId),
                contents = contents, review = null, hashTags = null, goodsIds = emptyList(),
                multipartItemList = file, callback = callback, isCommunity = true, title = title
            )
        )
    }

    fun cancelUpload() {
        uploadManager.cancel()
    }

    fun retryUpload() {
        uploadManager.retryCurrent()
    }

    override fun onProgress(progress: Long, progressType: UploadPhase) {
        postEvent(
            UiEvent.UploadEvent(
                status = UploadState.PROGRESS, percentage = progress,
                progressType = progressType
            )
        )
    }

    override fun onError(error: String, progressType: UploadPhase) {
        postEvent(UiEvent.UploadEvent(status = UploadState.ERROR, progressType = progressType))
    }

    override fun onComplete(isEdit: Boolean) {
        // SUCCESS is posted only when the uploader reports idle, and the postType reflects whether
        // this was an edit. The Clear or Refresh event below is posted either way. For example,
        // with isEdit false, SUCCESS with REGISTER is posted only if the uploader is idle, and
        // RefreshEvent(POST) is always posted.
        if (uploadManager.isIdle) {
            val postType =
                if (isEdit) {
                    PostUpdateAction.UPDATE
                } else {
                    PostUpdateAction.REGISTER
                }
            postEvent(UiEvent.UploadEvent(status = UploadState.SUCCESS, postType = postType))
        }
        if (isEdit) {
            postEvent(UiEvent.ClearEvent)
        } else {
            postEvent(UiEvent.RefreshEvent(FeedContentType.POST))
        }
    }

    /**
     * Returns this same instance, so passing it as a callback routes upload updates into this view
     * model's events.
     */
    fun getUploadCallback(): UploadCallback {
        return this
    }

    fun checkBottomPopup() {
        viewModelScope.launch {
            // The last shown popup is stored per member, keyed by the member id as a string.
            val popupInfo = SessionManager.lastPopupInfo[SessionManager.memberId.toString()]
            // The daily check is computed once from the stored time and is used both to filter the
            // popup and to record it.
            val checkDaily = getCheckDaily(popupInfo?.time)

            repository.fetchBottomPopup()
                .catchApiError { }
                .filter {
                    isPopupVisible(
                        popupInfo,
                        it,
                        checkDaily
                    )
                }
                .collect {
                    // Records the popup before emitting it, so a fetch that runs later sees it as
                    // already shown.
                    saveLastPopup(it, checkDaily)
                    popupFlow.emit(it)
                }
        }
    }

    private fun isPopupVisible(
        popupInfo: PopupInfo?,
        bottomPopup: BottomPopup,
        checkDaily: ItemCheckDaily
    ): Boolean {
        // With no record for this member, any popup is shown. Otherwise ONCE hides the popup only
        // if its id matches the last one shown (last id 5, popup id 5 is hidden, popup id 6 is
        // shown). DAILY defers to checkDaily.visible, and any other display type is always shown.
        return if (popupInfo == null) {
            true
        } else {
            when (bottomPopup.displayType) {
                PopupDisplayType.ONCE -> {
                    popupInfo.id != bottomPopup.id
                }
                PopupDisplayType.DAILY -> {
                    checkDaily.visible
                }
                else -> {
                    true
                }
            }
        }
    }

    private fun saveLastPopup(bottomPopup: BottomPopup, checkDaily: ItemCheckDaily) {
        SessionManager.run {
            // Works on a copy and assigns the whole map back, so other members' entries are kept
            // and SessionManager receives a new map.
            val popupInfo = lastPopupInfo.toMutableMap()
            popupInfo[memberId.toString()] = PopupInfo(bottomPopup.id, checkDaily.date)
            lastPopupInfo = popupInfo
        }
    }

    fun setPopupNoticeShown(popupNoticeShown: Boolean) {
        this.popupNoticeShown = popupNoticeShown
    }

    fun loadPopupNotices() {
        if (!popupNoticeShown) {
            viewModelScope.launch {
                repository.fetchPopupNotices()
                    .catchApiError { }
                    .collect { popupList ->
                        val popupListInfo = SessionManager.popupListInfo
                        // Notices already recorded under their own id are not shown again
                        val shouldShowList = popupList.filter {
                            // A notice is filtered out only when an entry stored under its id has
                            // that same id.
                            popupListInfo[it.id.toString()]?.id != it.id
                        }
                        // The sizes match when no notice was filtered out, and then the stored map
                        // is cleared. For example, with 3 fetched and 1 recorded, 2 are shown and
                        // the map is kept. With none recorded, all 3 are shown and the map is
                        // emptied.
                        if (popupList.size == shouldShowList.size) {
                            SessionManager.popupListInfo = emptyMap()
                        }
                        if (shouldShowList.isNotEmpty()) {
                            // The flag is set before emitting, so a refreshState during the
                            // suspend skips a second fetch.
                            setPopupNoticeShown(true)
                            noticeFlow.emit(shouldShowList)
                        }
                    }
            }
        }
    }

    /**
     * Fetches the popup notices and the bottom popup (MainActivity calls this on every resume).
     */
    fun refreshState() {
        loadPopupNotices()
        checkBottomPopup()
    }

    /**
     * On a reset (log in or out) the notices may be shown again to the new session.
     */
    fun onReset() {
        // Clearing the flag first lets loadPopupNotices fetch again inside refreshState.
        setPopupNoticeShown(false)
        refreshState()
    }

    /**
     * getEventEmitter, eventBus and eventBus() all return the same emitter instance.
     */
    fun getEventEmitter(): EventFlowEmitter {
        return eventEmitter
    }

    // Screens read the emitter as eventBus (property or call form).
    val eventBus: EventFlowEmitter get() = eventEmitter

    fun eventBus(): EventFlowEmitter = eventEmitter

    /**
     * Both getters return read-only views, so only this class can emit into the notice and popup
     * flows.
     */
    fun getNoticeFollow(): SharedFlow<List<PopupNotice>> {
        return noticeFollow
    }

    fun getPopupFollow(): SharedFlow<BottomPopup> {
        return popupFollow
    }
}
