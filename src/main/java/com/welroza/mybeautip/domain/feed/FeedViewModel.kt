/*
 * Holds the Compose and flow state behind the feed screens: the paged feed list, the feed shown in
 * detail, goods search results, filter state, and a post draft made of obleRexItem plus the
 * attachment list items. Requests go to repository inside viewModelScope coroutines and take the
 * first value of each returned flow. The result goes into mutableStateOf fields or the
 * selectedFeed StateFlow, while one-off outcomes go out as FeedState on errorFlow and UploadState
 * on uiFlow. Attachments pass from updateMultipartItems to uploadItems and its checks, then into
 * items, then out as a GetPhotosAction listing the non-deleted entries. updateActivityViewModel
 * has to run before initFeed or initCategory, because those observers read activityViewModel when
 * they start and do nothing if it is null.
 */
package com.welroza.mybeautip.domain.feed

import address.search.LoadState2 as LoadState
import address.search.getFileSize
import address.search.getVideoDuration
import address.search.resolveMimeType
import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.net.toUri
import java.io.File
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.comment.LoadState2
import app.feed.filter.FeedCategoryRemover
import app.feed.filter.FeedService
import app.feed.filter.ObleRexItem
import app.feed.filter.FilterState
import app.feed.filter.GoodsCategoryItem
import app.feed.filter.Season
import app.feed.filter.SkinToneShade
import app.feed.filter.SkinType
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.CommentCount
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.LikeInfo
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.Like
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.Keyword
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.models.entity.MetricRatingInfo
import com.welroza.mybeautip.models.entity.ReviewInfo
import com.welroza.mybeautip.util.createTempImageFile
import com.welroza.mybeautip.util.getVideoDuration
import com.welroza.mybeautip.util.getVideoFrame
import com.welroza.mybeautip.util.saveBitmapToUri
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType

/**
 * dispatchers is used only for the upload and attached-file coroutines; every other launch passes
 * EmptyCoroutineContext, which adds nothing, so those run on viewModelScope's own dispatcher.
 */
class FeedViewModel constructor(
    private val dispatchers: CoroutineDispatchers,
    internal val repository: FeedService,
    application: Application
) : AndroidViewModel(application) {

    // 피드 동작 결과 이벤트
    private val errorEvents: MutableSharedFlow<FeedState> by lazy { MutableSharedFlow() }
    /**
     * The backing MutableSharedFlow has no replay and no buffer, so an event emitted while nobody
     * collects is dropped, and emit suspends until current collectors take it.
     */
    val errorFlow = errorEvents.asSharedFlow()

    // 첨부 파일 업로드 상태 이벤트
    private val uiEvents: MutableSharedFlow<UploadState> by lazy { MutableSharedFlow() }
    /**
     * Same no-replay flow as errorFlow, so the screen must be collecting before attachments are
     * added or their check results are lost.
     */
    val uiFlow = uiEvents.asSharedFlow()
    private val falseState: MutableStateFlow<Boolean> by lazy { MutableStateFlow(true) }
    private val loadingLiveData = falseState.asStateFlow()

    // 첨부 파일 목록
    var items: SnapshotStateList<MultipartItem> = mutableStateListOf()
        /**
         * Entries marked DELETE stay in this list but are left out of the file and video counts
         * and out of every GetPhotosAction; removeItemByUrl removes entries outright instead of
         * marking them.
         */
        private set

    private val nullState: MutableStateFlow<LoadState2> by lazy { MutableStateFlow(LoadState2.IDLE) }
    private val itemLoadState = nullState.asStateFlow()

    private val emptyState: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }
    private val empty = emptyState.asStateFlow()

    // 단순 캐시
    private val cache: HashMap<Any, Any> = hashMapOf()

    /**
     * Set by changeKeyword and read, trimmed, by loadFilterResults.
     */
    var keyword: String? = null
        private set
    /**
     * Read once when each observe function's coroutine starts; if it is still null then, that
     * observer ends without collecting anything.
     */
    var activityViewModel: MainActivityViewModel? = null
        private set
    /**
     * Set to true by showFeedDetail, and nothing in this class sets it back, so canSubmit stays
     * false for the rest of this view model's life.
     */
    private var fromDetail: Boolean = false

    // 목록에서 선택한 feedId
    var selectedFeedId: Long? = null
        /**
         * Only stored here, through updateSelectedFeedId; no method in this class reads it.
         */
        private set

    /**
     * filterState is the copy being edited on screen; appliedFilterState is the committed one.
     * applyFilterState writes both, and resetFilterState copies the committed one back over the
     * edits.
     */
    var filterState by mutableStateOf(FilterState())
    var appliedFilterState by mutableStateOf(FilterState())

    // 상세 화면의 피드
    private val selectedFeed = MutableStateFlow<Feed?>(null)
    /**
     * Written by loadFeed, loadFeedCount, likeFeed, followUser and the comment count helpers, each
     * replacing the whole Feed with a copy so collectors see a new value.
     */
    val selectedFeedLiveData = selectedFeed.asStateFlow()

    // Feeds
    var feeds: List<Feed> by mutableStateOf(emptyList())
    // 다음에 불러올 페이지 (0이 첫 페이지), 전체 개수, 남은 페이지 여부
    var page by mutableStateOf(0)
    /**
     * Not changed by any method in this class.
     */
    var totalCount by mutableStateOf(0)
    var hasMore by mutableStateOf(true)
    /**
     * Holds the latest loadMore job so that loadFeedPage can cancel a running page load before it
     * resets page to 0.
     */
    private var pageJob: Job? = null
    /**
     * Cleared to null by every reload path: resetAndReload, categoryChanged, applyFilter and
     * reloadFilterResults.
     */
    var pendingIndex by mutableStateOf<Int?>(null)
    /**
     * Starts true so the first screen shows as refreshing; cleared at the end of loadPage,
     * loadCategoryFeeds and loadFilterResults whether the request worked or not.
     */
    var isRefreshing by mutableStateOf(true)
    var loadState by mutableStateOf(LoadState2.IDLE)
    var isLoadingMore by mutableStateOf(false)
    var isProcessing by mutableStateOf(false)

    // Feed Write
    var obleRexItem by mutableStateOf(ObleRexItem())
    var goodsCategoryItem by mutableStateOf<GoodsCategoryItem?>(null)
    /**
     * Set through updateGoodsCategory.
     */
    var selectedGoodsCategory by mutableStateOf<GoodsCategory?>(null)
    /**
     * When non-null, addOrReplaceGoods overwrites the product at this position and then clears it;
     * when null, it appends instead.
     */
    private var editingIndex: Int? = null

    // 카테고리/정렬/카테고리 목록
    var categoryFilter by mutableStateOf<GoodsCategory?>(null)
    var sortType by mutableStateOf(SortType.CREATED_AT)
    /**
     * Filled by loadCategories; a failed request leaves the previous list in place.
     */
    var goodsCategories by mutableStateOf<List<GoodsCategory>>(emptyList())

    // 상품 검색 결과 (페이지 단위로 이어 붙임)
    var goodsList by mutableStateOf<List<Goods>>(emptyList())
        private set
    /**
     * IDLE means another page may be requested, LOADING is a first page in flight, PAGINATING a
     * later page, SUCCESS means the last page arrived (nextPage was null), and ERROR a failed
     * request.
     */
    var goodsLoadState by mutableStateOf(LoadState2.IDLE)
        private set
    private var goodsQuery: String? = null
    /**
     * One-based number of the next goods page; null once the last page has arrived, which makes
     * loadGoodsPage return without a request.
     */
    private var goodsNextPage: Int? = 1
    private var goodsJob: Job? = null

    /**
     * False once the server has reported no further page for the current query or category.
     */
    fun hasNextPage(): Boolean = goodsNextPage != null

    // 새 검색어는 첫 페이지부터, 같은 검색어는 다음 페이지를 불러옴
    fun searchGoods(query: String) {
        // A changed query cancels the running request and resets list, page and state. The reset
        // of goodsLoadState to IDLE is needed because the LOADING/PAGINATING guard in
        // loadGoodsPage would otherwise block the new query.
        if (query != goodsQuery) {
            goodsJob?.cancel()
            goodsLoadState = LoadState2.IDLE
            goodsQuery = query
            goodsNextPage = 1
            goodsList = emptyList()
        }
        // A text search sends no category id and no level; calling again with the same query
        // requests the page stored in goodsNextPage.
        loadGoodsPage(query, null, null)
    }

    // 다음 페이지를 이어 붙임 (검색어, 또는 카테고리 id와 단계로 조회)
    private fun loadGoodsPage(keyword: String, categoryId: Int?, level: Int?) {
        // The page number is read before the launch, so the request uses the page current at call
        // time.
        val page = goodsNextPage ?: return
        // A request already in flight blocks another, so repeated scroll triggers do not fetch the
        // same page twice.
        if (goodsLoadState == LoadState2.LOADING || goodsLoadState == LoadState2.PAGINATING) return
        // Page 1 gives LOADING; any later page, say 3, gives PAGINATING.
        goodsLoadState = if (page == 1) LoadState2.LOADING else LoadState2.PAGINATING
        goodsJob = viewModelScope.launch(EmptyCoroutineContext) {
            // first() takes one emission from the repository flow. The isActive checks below keep
            // a job cancelled by searchGoods or refreshGoods from writing over the state the newer
            // call has just reset.
            runCatching { repository.getFeedsByKeyword(keyword, page, categoryId, level).first() }
                .onSuccess { (nextPage, goods) ->
                    if (!isActive) return@launch
                    // Results are appended, not replaced, so the list grows page by page.
                    goodsList = goodsList + goods
                    goodsNextPage = nextPage
                    // With nextPage = 4 the state returns to IDLE and the next call fetches page
                    // 4; with nextPage = null it becomes SUCCESS and later calls stop at the null
                    // check above.
                    goodsLoadState = if (nextPage == null) LoadState2.SUCCESS else LoadState2.IDLE
                }
                .onFailure { if (isActive) goodsLoadState = LoadState2.ERROR }
            if (isActive) isGoodsRefreshing = false
        }
    }

    // 카테고리 상품 (카테고리마다 뷰모델 하나)
    var isGoodsRefreshing by mutableStateOf(false)
        /**
         * Set true by refreshGoods and set false when the page request finishes, whatever its
         * outcome, provided the job was not cancelled.
         */
        private set

    /**
     * Also true for a category with no goods at all: the last page arrives empty, nextPage is
     * null, and the state is SUCCESS.
     */
    fun isGoodsLoaded(): Boolean = goodsList.isNotEmpty() || goodsLoadState == LoadState2.SUCCESS

    fun loadGoods(goodsCategory: GoodsCategory) {
        // Uses an empty keyword with the category id and level. This shares goodsNextPage and
        // goodsList with searchGoods, so paging keeps going from wherever the last goods request
        // left off.
        loadGoodsPage("", goodsCategory.id, goodsCategory.level)
    }

    // 첫 페이지부터 다시 불러옴
    fun refreshGoods(goodsCategory: GoodsCategory) {
        // The state must go back to IDLE before loadGoods; a cancelled LOADING request would
        // otherwise leave the guard closed and the refresh would not run.
        goodsJob?.cancel()
        isGoodsRefreshing = true
        goodsNextPage = 1
        goodsList = emptyList()
        goodsLoadState = LoadState2.IDLE
        loadGoods(goodsCategory)
    }

    // 현재 검색어의 다음 페이지
    fun loadMoreGoods() {
        // Does nothing until searchGoods has set a query; after that it asks for that query's next
        // page.
        goodsQuery?.let { searchGoods(it) }
    }

    // 추천 해시태그
    var recommendedKeywords by mutableStateOf<List<Keyword>>(emptyList())
        private set

    /**
     * A failure is ignored and the previous keywords stay shown.
     */
    fun loadRecommendedKeywords() {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching { repository.getFeedFilters().first() }
                .onSuccess { recommendedKeywords = it }
        }
    }

    // 첨부 전 Thumbnail 업데이트
    private fun generateVideoThumbnail(multipartItem: MultipartItem) {
        // Only videos being newly uploaded get a thumbnail here; already registered files (NONE)
        // keep the thumbnailUrl they came with.
        if (multipartItem.type == MultipartItemType.VIDEO && multipartItem.operation == MultipartItemOperation.UPLOAD) {
            val uri = multipartItem.url.toUri()
            // The temporary file is created before the frame is read, so it is created even when
            // no frame can be taken.
            val thumbnailFile = createTempImageFile(getApplication<Application>().applicationContext, ".jpeg")
            val frame = getVideoFrame(getApplication<Application>().applicationContext, uri)
            // When no frame can be read, thumbnailUrl keeps its previous value.
            if (frame != null) {
                val thumbnailUri = saveBitmapToUri(frame, getApplication<Application>().applicationContext, thumbnailFile)
                // If saving fails and returns null, thumbnailUrl becomes null.
                multipartItem.thumbnailUrl = thumbnailUri?.toString()
            }
        }
    }

    /**
     * Copies items with toList before filtering, so the emitted list does not change if items is
     * changed afterwards.
     */
    private fun loadNonDeletedItems() {
        viewModelScope.launch(EmptyCoroutineContext) {
            items.toList()
                .filter { it.operation != MultipartItemOperation.DELETE }
                .let { nonDeletedItems ->
                    uiEvents.emit(UploadState.GetPhotosAction(nonDeletedItems))
                }
        }
    }

    /**
     * The file count is checked against items already present, before the batch and before each
     * item is added. A batch of 3 with 9 items already present adds 1 and then stops. A failed per-item check
     * stops the rest of the batch, keeps items already added, and skips the GetPhotosAction emit.
     */
    private fun uploadItems(multipartItems: List<MultipartItem>, maxCount: Int = 10) {
        // Checks run per item in this order: file count, video count, GIF size, video duration;
        // the first one that fails emits its own UploadState and ends the batch. With no video
        // present, a batch of two videos adds the first, then stops at the second with
        // CheckVideoCount.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            if (checkFileCount(maxCount)) return@launch
            multipartItems.forEach { item ->
                if (checkFileCount(maxCount)) return@launch
                if (checkVideoCount(item)) return@launch
                if (checkPhotoSize(item)) return@launch
                if (checkVideoDuration(item)) return@launch
                // The thumbnail is made only after every check has passed, so rejected videos get
                // no temporary file.
                generateVideoThumbnail(item)
                items.add(item)
            }
            // Reached only when the whole batch passed; a batch stopped early sends no
            // GetPhotosAction even for the items it did add.
            loadNonDeletedItems()
        }
    }

    /**
     * Returns true and emits CheckVideoDuration when a video is too long; images return false
     * without any lookup.
     */
    private suspend fun checkVideoDuration(multipartItems: MultipartItem): Boolean {
        if (multipartItems.type == MultipartItemType.VIDEO) {
            // A duration already stored on the item is reused, so it is looked up once per item.
            val duration = multipartItems.duration ?: videoDurationOf(multipartItems)
            // 31 * 1000 = 31000, so a duration of 31000 or more is rejected and 30999 passes.
            if (duration >= 31 * 1000) {
                uiEvents.emit(UploadState.CheckVideoDuration(LoadState.ERROR))
                return true
            }
            // Stores the looked-up duration on the item for later use.
            multipartItems.duration = duration
        }
        return false
    }

    /**
     * Tries the Uri-based duration helper first and falls back to the one that takes the url
     * string when the first returns null.
     */
    private fun videoDurationOf(item: MultipartItem): Long {
        val uri = item.url.toUri()
        return getVideoDuration(uri, getApplication<Application>().applicationContext)
            ?: getVideoDuration(getApplication<Application>().applicationContext, item.url)
    }

    private suspend fun checkPhotoSize(multipartItem: MultipartItem): Boolean {
        if (multipartItem.type == MultipartItemType.IMAGE && multipartItem.operation == MultipartItemOperation.UPLOAD) {
            val uri = multipartItem.url.toUri()
            val fileSize = uri.getFileSize(getApplication<Application>().applicationContext) ?: uri.path?.let { File(it).length() } ?: 0L
            val maxImageSize = 5 * 1024 * 1024 // 5MB
            // Only GIFs over 5 * 1024 * 1024 = 5242880 bytes are rejected. Other image types of
            // any size pass. The size falls back to the file length when the content lookup
            // returns null; an unreadable path counts as zero bytes.
            if (fileSize > maxImageSize && resolveMimeType(getApplication<Application>().applicationContext, uri) == "image/gif".toMediaType()) {
                uiEvents.emit(UploadState.CheckPhotoSize(LoadState.ERROR))
                return true
            }
        }
        return false
    }

    /**
     * Counts non-deleted entries only. With maxCount 10, ten live items plus any number of DELETE
     * entries already fail, and nine pass.
     */
    private suspend fun checkFileCount(maxCount: Int): Boolean {
        val itemCount = items.count { it.operation != MultipartItemOperation.DELETE }
        return if (itemCount >= maxCount) {
            uiEvents.emit(UploadState.CheckFileCount(LoadState.ERROR))
            true
        } else false
    }

    /**
     * Allows at most one live video: a video fails when one non-deleted video is already present,
     * and images pass whatever the count.
     */
    private suspend fun checkVideoCount(multipartItem: MultipartItem): Boolean {
        val videoCount = items.count { it.operation != MultipartItemOperation.DELETE && it.type == MultipartItemType.VIDEO }
        return if (videoCount >= 1 && multipartItem.type == MultipartItemType.VIDEO) {
            uiEvents.emit(UploadState.CheckVideoCount(LoadState.ERROR))
            true
        } else false
    }

    /**
     * Builds a new list so Compose sees a change; only the feed whose id matches gets the new
     * count and flag, and an unknown id leaves all entries as they were.
     */
    private fun updateLikeState(likeInfo: LikeInfo) {
        feeds = feeds.map { item ->
            if (item.id == likeInfo.id) {
                val requesterInfo = item.requesterRelationInfo.copy(
                    isLike = likeInfo.isLike
                )
                item.copy(likeCount = likeInfo.likeCount, requesterRelationInfo = requesterInfo)
            } else item
        }
    }

    /**
     * Same replace-by-id pattern as updateLikeState, changing only commentCount.
     */
    private fun updateCommentCount(commentCount: CommentCount) {
        feeds = feeds.map { item ->
            if (item.id == commentCount.id) {
                item.copy(commentCount = commentCount.commentCount)
            } else item
        }
    }

    /**
     * Every Check* event sent in this class carries LoadState.ERROR. GetPhotosAction carries
     * either all non-deleted items or, from uploadAttachedFiles, only the attached files just
     * added.
     */
    sealed class UploadState {
        data class GetPhotosAction(private val multipartItems: List<MultipartItem>) : UploadState()
        data class CheckFileCount(val overFileCount: LoadState) : UploadState()
        data class CheckPhotoSize(val overPhotoSize: LoadState) : UploadState()
        data class CheckVideoCount(val overVideoCount: LoadState) : UploadState()
        data class CheckVideoDuration(val overVideoDuration: LoadState) : UploadState()
    }

    /**
     * LikeFeedAction carries likeInfo only on success; DeleteFeedAction carries SUCCESS or ERROR.
     */
    sealed class FeedState {
        data class LikeFeedAction(val likeCommunityStatus: LoadState, val likeInfo: LikeInfo? = null) : FeedState()

        data class ErrorAction(private val error: ErrorResponse) : FeedState()

        data class DeleteFeedAction(val deleteCommunityStatus: LoadState) : FeedState()
    }

    /**
     * Only the first entry with the given url is removed, and GetPhotosAction is emitted even when
     * nothing matched.
     */
    fun removeItemByUrl(url: String, isVideo: Boolean) {
        items
            .firstOrNull { it.url == url }
            ?.let { addPhotoOrVideo ->
                items.remove(addPhotoOrVideo)
            }
        loadNonDeletedItems()
    }

    /**
     * Returns at once: the mapping runs in one coroutine, and uploadItems then launches another
     * for the checks.
     */
    fun updateMultipartItems(
        urlList: List<String>,
        operation: MultipartItemOperation,
    ) {
        viewModelScope.launch(EmptyCoroutineContext) {
            val newItems = urlList.map { path ->
                val uri = path.toUri()
                val mimeType =
                    resolveMimeType(getApplication<Application>().applicationContext, uri)

                // A video MIME type such as video/mp4 gives VIDEO; any other type, or none
                // resolved, gives IMAGE.
                val type =
                    if (mimeType?.type == "video") {
                        MultipartItemType.VIDEO
                    } else {
                        MultipartItemType.IMAGE
                    }
                MultipartItem(
                    type = type,
                    url = path,
                    operation = operation,
                )
            }
            uploadItems(newItems)
        }
    }

    fun updateGoodsCategory(goodsCategoryItem: GoodsCategory) {
        selectedGoodsCategory = goodsCategoryItem
    }

    /**
     * Writes the content of the response into goodsCategories on success; a failure keeps the
     * previous list.
     */
    fun loadCategories(page: Int = 2, boolean: Boolean = false) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.getLikedFeeds(page, boolean).first().content
            }.onSuccess { categoryItems ->
                goodsCategories = categoryItems
            }
        }
    }

    /**
     * Always asks for page 0 and replaces feeds instead of appending. The refreshing and
     * processing flags are cleared on success and on failure.
     */
    fun loadCategoryFeeds(keyword: String? = null, category: GoodsCategory? = null) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                // Only the trimmed keyword and the category id are filled in; every other
                // positional filter is null. A keyword of "  lip " is sent as "lip", and a null
                // keyword stays null.
                repository.searchFeeds(0, keyword?.trim(), null, null, null, null, null, null, null, category?.id, null, null).first().content
            }.onSuccess {
                feeds = it
                loadState = LoadState2.SUCCESS
            }.onFailure {
                loadState = LoadState2.ERROR
            }
            isRefreshing = false
            isProcessing = false
        }
    }

    fun loadFilterResults() {
        viewModelScope.launch(EmptyCoroutineContext) {
            // The category comes from categoryFilter and the keyword from the keyword property; the
            // lists of appliedFilterState are not sent.
            runCatching {
                repository.searchFeeds(0, keyword?.trim(), null, null, null, null, null, null, null, categoryFilter?.id, null, null).first().content
            }.onSuccess {
                feeds = it
                loadState = LoadState2.SUCCESS
            }.onFailure {
                loadState = LoadState2.ERROR
            }
            isRefreshing = false
            isProcessing = false
        }
    }

    /**
     * Goes through loadFeedPage, so it restarts paging at page 0 and cancels any running page
     * load.
     */
    fun resetAndReload() {
        isRefreshing = true
        isProcessing = true

        pendingIndex = null

        loadFeedPage()
    }

    fun updateFilterState(filterState: FilterState) {
        this.filterState = filterState
    }

    fun resetFilterState() {
        filterState = appliedFilterState
    }

    /**
     * The LikeInfo keeps the requested isLike and takes id and likeCount from the response, so the
     * list, the detail feed and the event all agree on the server's count.
     */
    fun likeFeed(feedId: Long, isLike: Boolean) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching { repository.likeFeed(feedId, Like(isLike)).first().let { LikeInfo(it.id, isLike, it.likeCount) } }
                .onSuccess { likeInfo ->
                    updateLikeState(likeInfo)
                    // The detail feed takes the same change, and the screen hears of it.
                    selectedFeed.value?.takeIf { it.id == likeInfo.id }?.let {
                        selectedFeed.value = it.copy(likeCount = likeInfo.likeCount, requesterRelationInfo = it.requesterRelationInfo.copy(isLike = likeInfo.isLike))
                    }
                    errorEvents.emit(FeedState.LikeFeedAction(LoadState.SUCCESS, likeInfo))
                }
                .onFailure {
                    errorEvents.emit(FeedState.LikeFeedAction(LoadState.ERROR))
                }
        }
    }

    /**
     * isProcessing set here is cleared by loadCategoryFeeds when its request finishes.
     */
    fun categoryChanged(category: GoodsCategory) {
        isRefreshing = true
        isProcessing = true
        pendingIndex = null
        applyFilter(category = category)
    }

    /**
     * The reload goes through the paged loader, not loadFilterResults.
     */
    fun changeSortType(sort: SortType) {
        sortType = sort
        reloadFilterResults()
    }

    fun categoryChange(category: GoodsCategory) {
        categoryFilter = category
        reloadFilterResults()
    }

    /**
     * Replaces the list through loadCategoryFeeds (a single page 0 request) rather than the paged
     * loader.
     */
    fun applyFilter(keyword: String? = null, category: GoodsCategory? = null) {
        // 대기 중인 인덱스 초기화 후 다시 로딩
        pendingIndex = null
        isRefreshing = true
        loadCategoryFeeds(keyword, category)
    }

    /**
     * Assigns a fresh empty list, so Compose sees a new obleRexItem; the review and other fields
     * stay as they are.
     */
    fun clearGoods() {
        val updatedProducts = obleRexItem.selectedProduct.toMutableList()
        updatedProducts.clear()
        obleRexItem = obleRexItem.copy(selectedProduct = updatedProducts)
    }

    fun removeGoodsAt(index: Int) {
        val updatedProducts = obleRexItem.selectedProduct.toMutableList()
        // index must lie inside selectedProduct, or removeAt throws.
        updatedProducts.removeAt(index)
        obleRexItem = obleRexItem.copy(selectedProduct = updatedProducts)
    }

    // 선택한 상품 삭제
    fun removeGoods(newItem: Goods) {
        // Removes the first product equal to newItem; if none matches, obleRexItem is still
        // reassigned with an equal list.
        val updatedProducts = obleRexItem.selectedProduct.toMutableList()
        updatedProducts.remove(newItem)
        obleRexItem = obleRexItem.copy(selectedProduct = updatedProducts)
    }

    // 피드 삭제
    fun deleteFeed(feedId: Long) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching { repository.getFeedDetail(feedId).first() }
                .onSuccess {
                    // Emits SUCCESS only when the response reports isSuccessful; an unsuccessful
                    // response and a thrown error both give ERROR.
                    errorEvents.emit(FeedState.DeleteFeedAction(if (it.isSuccessful) LoadState.SUCCESS else LoadState.ERROR))
                }
                .onFailure { errorEvents.emit(FeedState.DeleteFeedAction(LoadState.ERROR)) }
        }
    }

    // 피드 상세 정보 받아오기
    fun loadFeed(feedId: Long) {
        viewModelScope.launch(EmptyCoroutineContext) {
            // On failure loadState is set to ERROR and a selectedFeed with another id is cleared.
            // isProcessing is cleared either way.
            runCatching { repository.getFeed(feedId).first() }
                .onSuccess {
                    loadState = LoadState2.SUCCESS
                    // selectedFeed is set only after loadState, so a collector of
                    // selectedFeedLiveData sees SUCCESS already set.
                    selectedFeed.value = it
                }
                .onFailure {
                    loadState = LoadState2.ERROR
                    selectedFeed.value = selectedFeed.value?.takeIf { it.id == feedId }
                }
            isProcessing = false
        }
    }

    /**
     * Stores the id only; it triggers no load.
     */
    fun updateSelectedFeedId(feedId: Long) {
        this.selectedFeedId = feedId
    }

    // 새로고침 (첫 페이지부터 다시 로딩)
    fun refresh() {
        // Unlike resetAndReload, this leaves pendingIndex and isProcessing as they are.
        isRefreshing = true
        loadFeedPage()
    }

    // 다음 페이지를 이어 붙임
    fun loadMore() {
        // pageJob keeps the latest launch so loadFeedPage can cancel it.
        pageJob = viewModelScope.launch(EmptyCoroutineContext) { loadPage() }
    }

    // FeedPageLoader runs one page; a failed page leaves loadState LOADING/PAGINATING, so it is
    // marked ERROR here.
    private suspend fun CoroutineScope.loadPage() {
        FeedPageLoader(this@FeedViewModel)(this)
        if (loadState != LoadState2.IDLE) loadState = LoadState2.ERROR
        // Both flags are cleared after the page loader returns, whatever its outcome.
        isRefreshing = false
        isProcessing = false
    }

    // 활동 화면 이벤트(좋아요, 댓글 수) 반영 시작
    fun initFeed() {
        // activityViewModel must already be set, and each call starts a new pair of collectors.
        observeFeedsFromActivity()
        observeRefreshFromActivity()
    }

    // 편집 중인 필터를 적용된 필터로 되돌림
    fun initFilter() {
        // Throws away filter edits that were never applied.
        resetFilterState()
    }

    // 활동 화면의 카테고리 변경 반영 시작
    fun initCategory() {
        // Needs activityViewModel to be set first, like initFeed.
        observeCategoriesFromActivity()
    }

    // 선택된 필터 칩 하나를 빼고 다시 적용 (목록이 비면 ALL로 돌아감)
    fun removeFilterOption(option: Enum<*>) {
        // Starts from appliedFilterState, not filterState, so any unapplied edits are overwritten
        // by applyFilterState. Removing DRY from a skinTypes list of just DRY leaves it empty, and
        // it becomes a list of just ALL; other enum types are ignored.
        val state = appliedFilterState
        when (option) {
            is FeedCategoryType -> FeedCategoryRemover(state, ::applyFilterState).removeCategory(option)
            is SkinType -> applyFilterState(state.copy(skinTypes = (state.skinTypes - option).ifEmpty { listOf(SkinType.ALL) }))
            is SkinToneShade -> applyFilterState(state.copy(skinTones = (state.skinTones - option).ifEmpty { listOf(SkinToneShade.ALL) }))
            is Season -> applyFilterState(state.copy(personalColors = (state.personalColors - option).ifEmpty { listOf(Season.ALL) }))
            else -> Unit
        }
    }

    // 피드 카테고리 설정
    fun setFeedCategory(feedCategory: FeedCategory) {
        // 카테고리에 따른 최대/최소 상품 수 설정
        val maxProduct =
            when (feedCategory.type) {
                // The two tables give QNA between 1 and 4 products, VOTE exactly 2, and every
                // other category exactly 1.
                FeedCategoryType.QNA -> 4
                FeedCategoryType.VOTE -> 2
                else -> 1
            }
        val minProduct =
            when (feedCategory.type) {
                FeedCategoryType.QNA -> 1
                FeedCategoryType.VOTE -> 2
                else -> 1
            }
        // 기본값으로 초기화
        obleRexItem = ObleRexItem(category = feedCategory, maxCount = maxProduct, minCount = minProduct)
    }

    // 작성 중인 내용은 유지하고 카테고리만 변경
    fun updateFeedCategory(feedCategory: FeedCategory) {
        val maxProduct =
            when (feedCategory.type) {
                FeedCategoryType.QNA -> 4
                FeedCategoryType.VOTE -> 2
                else -> 1
            }
        val minProduct =
            when (feedCategory.type) {
                FeedCategoryType.QNA -> 1
                FeedCategoryType.VOTE -> 2
                else -> 1
            }
        // Keeps content, products and review; selectedProduct is not trimmed when the new maxCount
        // is smaller.
        obleRexItem = obleRexItem.copy(category = feedCategory, maxCount = maxProduct, minCount = minProduct)
    }

    fun hasRoomForGoods(): Boolean {
        // Same limit that addOrReplaceGoods applies when appending.
        return obleRexItem.selectedProduct.size < obleRexItem.maxCount
    }

    fun changeSelectedIndex(index: Int?) {
        // Passing null makes the next addOrReplaceGoods append instead of replace.
        editingIndex = index
    }

    // 상품 선택후 등록, 또는 수정
    fun addOrReplaceGoods(newItem: Goods) {
        // 카테고리에 따른 리뷰 초기화
        if (obleRexItem.category.type == FeedCategoryType.REVIEW) {
            // For REVIEW posts with metrics, the whole review is rebuilt with one entry per
            // metric, each starting at rating 0f, which drops any earlier rating and skin type. A
            // product with three metrics gives three zero ratings.
            newItem.metrics?.let { metrics ->
                obleRexItem =
                    obleRexItem.copy(
                        review =
                            ReviewInfo(
                                metricRatings =
                                    metrics.map {
                                        MetricRatingInfo(
                                            it.id,
                                            it.displayName,
                                            0f,
                                        )
                                    },
                            ),
                    )
            }
        }

        // 아이템 추가 또는 변경 처리
        editingIndex
            ?.let { index ->
                val updatedProducts =
                    obleRexItem.selectedProduct
                        .toMutableList()
                        .apply {
                            // Replacing ignores maxCount; editingIndex must lie inside
                            // selectedProduct, or the assignment throws.
                            this[index] = newItem
                        }
                // Cleared straight after use so the next pick appends.
                editingIndex = null
                obleRexItem =
                    obleRexItem.copy(
                        selectedProduct = updatedProducts,
                    )
            }
            ?: run {
                // 최대 개수보다 적은 경우에만 추가
                if (obleRexItem.selectedProduct.size < obleRexItem.maxCount) {
                    // At the limit, the new product is silently dropped.
                    val updatedProducts =
                        obleRexItem.selectedProduct
                            .toMutableList()
                            .apply {
                                add(newItem)
                            }
                    obleRexItem =
                        obleRexItem.copy(
                            selectedProduct = updatedProducts,
                        )
                }
            }
    }

    // 수정을 위해 피드 내용을 작성 상태로 옮김
    fun showFeedDetail(feed: Feed) {
        // Set first, which blocks canSubmit for the rest of this view model's life.
        fromDetail = true

        // 수정 화면으로 전달
        feed.files?.let {
            // The attachments are loaded in a coroutine, so obleRexItem below may be set before
            // items has them.
            uploadAttachedFiles(it)
        }

        // maxCount and minCount are not passed here, so they keep ObleRexItem's defaults rather
        // than the category table used in setFeedCategory.
        obleRexItem =
            ObleRexItem(
                category = feed.category,
                currentIndex = 1,
                selectedProduct = feed.goodsInfo,
                content = feed.contents,
                review = feed.review,
                hashTags = feed.hashTags,
            )
    }

    fun uploadAttachedFiles(attachedFileList: List<FeedAttachedFile>) {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // The post's attached files are already registered (NONE). They go into items, so they
            // are counted and sent with the update with their own thumbnails, and skip the size and
            // duration checks.
            val uploadedFilePaths = mutableListOf<MultipartItem>()

            attachedFileList.forEach { attachedFile ->
                val path = attachedFile.url
                val uri = path.toUri()
                val mimeType =
                    resolveMimeType(getApplication<Application>().applicationContext, uri)

                val type =
                    if (mimeType?.type == "video") MultipartItemType.VIDEO else MultipartItemType.IMAGE

                // The server thumbnail is kept; with NONE, generateVideoThumbnail makes no new
                // one.
                val item = MultipartItem(type = type, url = path, operation = MultipartItemOperation.NONE, thumbnailUrl = attachedFile.thumbnailUrl)
                generateVideoThumbnail(item)
                uploadedFilePaths.add(item)
            }
            // All attached files are added to items in one call after the whole list has been
            // built.
            items.addAll(uploadedFilePaths)

            // The event lists only the files just attached, not the whole of items.
            uiEvents.emit(UploadState.GetPhotosAction(uploadedFilePaths))
        }
    }

    // 피드 내용 업데이트
    fun updateContent(description: String) {
        obleRexItem =
            obleRexItem.copy(
                content = description,
            )
    }

    // 해시태그 업데이트
    fun updateHashTags(description: String) {
        obleRexItem =
            obleRexItem.copy(
                hashTags = description,
            )
    }

    // 기존 해시태그 뒤에 태그 추가
    fun appendHashTag(tag: String) {
        // A null hashTags counts as empty, and the tag is appended with no separator: "#a" plus
        // "#b" gives "#a#b".
        obleRexItem =
            obleRexItem.copy(
                hashTags = (obleRexItem.hashTags ?: "") + tag,
            )
    }

    fun getHashTagCount(hashTag: String): Int {
        // Counts a # followed by one or more letters or digits: "#lip #립 # #a_b" gives 3, since "#
        // " does not match and "#a_b" matches only "#a".
        return Regex("#[\\p{L}\\d]+").findAll(hashTag).count()
    }

    // 리뷰 별점 업데이트
    fun setReviewRating(totalRating: Int) {
        // With no review yet, review stays null and the rating is lost.
        obleRexItem =
            obleRexItem.copy(
                review =
                    obleRexItem.review?.copy(
                        rating = totalRating,
                    ),
            )
    }

    // update metric별 별점 계산
    fun updateMetricRating(
        position: Int,
        rating: Int,
    ) {
        // Does nothing without a review; position must lie inside metricRatings. An Int rating of
        // 4 is stored as 4.0f.
        obleRexItem.review?.metricRatings?.let { ratings ->
            val updatedRatings = ratings.toMutableList()
            updatedRatings[position] =
                updatedRatings[position].copy(
                    rating = rating.toFloat(),
                )
            obleRexItem =
                obleRexItem.copy(
                    review =
                        obleRexItem.review?.copy(
                            metricRatings = updatedRatings,
                        ),
                )
        }
    }

    // 리뷰 피부 타입 선택
    fun selectSkinType(skinType: SkinType) {
        // With no review yet, the chosen skin type is not kept.
        obleRexItem =
            obleRexItem.copy(review = obleRexItem.review?.copy(recommendSkinType = skinType))
    }

    // 피드 페이지를 업데이트하여 인덱스 증가
    fun incrementCurrentIndex() {
        // No upper bound is applied to currentIndex here.
        obleRexItem =
            obleRexItem.copy(
                currentIndex = obleRexItem.currentIndex + 1,
            )
    }

    // 피드 페이지를 업데이트하여 인덱스 감소
    fun decrementCurrentIndex() {
        // No lower bound is applied to currentIndex here.
        obleRexItem =
            obleRexItem.copy(
                currentIndex = obleRexItem.currentIndex - 1,
            )
    }

    /**
     * Must run before initFeed and initCategory for their observers to collect anything.
     */
    fun updateActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    // 수정 모드가 아니고 최소 상품 수를 채웠는지 확인
    fun canSubmit(): Boolean {
        // A post opened through showFeedDetail cannot pass this check.
        if (fromDetail) return false

        // Needs at least minCount products, so VOTE (min 2) needs 2 and other categories
        // need 1. Once showFeedDetail has run, this always returns false.
        return obleRexItem.selectedProduct.size >= obleRexItem.minCount
    }

    fun isFromDetail(): Boolean {
        return fromDetail
    }

    /**
     * On success, both the detail feed and every listed feed by that writer get the new follow
     * flag; a failure changes nothing.
     */
    fun followUser(
        followingId: Long,
        isFollow: Boolean,
    ) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.requestFollow(FollowRequest(followingId, isFollow)).first()
            }.onSuccess {
                selectedFeed.value?.takeIf { it.writerInfo.id == followingId }?.let {
                    selectedFeed.value = it.copy(writerInfo = it.writerInfo.copy(relationInfo = it.writerInfo.relationInfo.copy(isFollow = isFollow)))
                }
                feeds = feeds.map { feed ->
                    if (feed.writerInfo.id == followingId) {
                        feed.copy(
                            writerInfo =
                                feed.writerInfo.copy(
                                    relationInfo = feed.writerInfo.relationInfo.copy(isFollow = isFollow),
                                ),
                        )
                    } else {
                        feed
                    }
                }
            }
        }
    }

    // 메인 화면 이벤트에서 좋아요 변경 반영
    fun observeFeedsFromActivity() {
        // Runs for the life of viewModelScope, applying each LikeInfo event from the activity's
        // emitter to feeds.
        viewModelScope.launch {
            activityViewModel?.let { activity ->
                activity.getEventEmitter().events
                    .filterIsInstance<LikeInfo>()
                    .collectLatest { updateLikeState(it) }
            }
        }
    }

    // 메인 화면 이벤트에서 카테고리 변경 반영
    fun observeCategoriesFromActivity() {
        // Each GoodsCategory event sets categoryFilter and reloads through the paged loader.
        viewModelScope.launch {
            activityViewModel?.let { activity ->
                activity.getEventEmitter().events
                    .filterIsInstance<GoodsCategory>()
                    .collectLatest { categoryChange(it) }
            }
        }
    }

    // 메인 화면 이벤트에서 댓글 수 변경 반영
    fun observeRefreshFromActivity() {
        // Each CommentCount event updates the matching feed in feeds; selectedFeed is not touched.
        viewModelScope.launch {
            activityViewModel?.let { activity ->
                activity.getEventEmitter().events
                    .filterIsInstance<CommentCount>()
                    .collectLatest { updateCommentCount(it) }
            }
        }
    }

    fun changeKeyword(searchKeyword: String) {
        // The new keyword is stored before the reload starts.
        keyword = searchKeyword
        reloadFilterResults()
    }

    fun reloadFilterResults() {
        // Shares the reset path of loadFeedPage, so any running page load is cancelled.
        isRefreshing = true
        pendingIndex = null
        loadFeedPage()
    }

    fun applyFilterState(state: FilterState) {
        // Both states are set to the same value, so a later resetFilterState has no edits to undo.
        appliedFilterState = state
        filterState = state
        reloadFilterResults()
    }

    fun decrementCommentCount() {
        // When no feed is selected, the safe call skips copy and its argument, so the !! is not
        // reached and the value stays null.
        selectedFeed.value = selectedFeed.value?.copy(commentCount = selectedFeed.value!!.commentCount - 1)
    }

    fun incrementCommentCount() {
        // Same null handling as decrementCommentCount.
        selectedFeed.value = selectedFeed.value?.copy(commentCount = selectedFeed.value!!.commentCount + 1)
    }

    fun reloadFeed(feedId: Long) {
        // isProcessing is cleared by loadFeed when its request finishes.
        isProcessing = true
        loadFeed(feedId)
    }

    fun fetchFeed(feedId: Long) {
        viewModelScope.launch(EmptyCoroutineContext) {
            // On success the matching entry in feeds is replaced and isProcessing is left as it
            // is; on failure only isProcessing is cleared.
            runCatching { repository.getFeed(feedId).first() }
                .onFailure {
                    isProcessing = false
                }
                .onSuccess { feed ->
                    feeds = feeds.map {
                        if (it.id == feedId) {
                            feed
                        } else {
                            it
                        }
                    }
                }
        }
    }

    fun loadFeedCount(feedId: Long, restaurantId: Long) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.getFeedPage(feedId, restaurantId).first()
                repository.getFeed(feedId).first()
            }.onSuccess {
                // Replaces the detail feed with the one read back after the call for this pair of ids.
                selectedFeed.value = it
            }
        }
    }

    // 첫 페이지부터 다시 불러옴 (진행 중인 페이지 로딩은 취소)
    fun loadFeedPage() {
        // Cancels first so the old job cannot run alongside the new one. Resetting loadState to
        // IDLE keeps an earlier ERROR or in-progress state from carrying into the new load.
        pageJob?.cancel()
        page = 0
        hasMore = true
        loadState = LoadState2.IDLE
        loadMore()
    }
}
